/*
 * Shows an item's tags as text labels from item_model_tag0, filling each label with the element's
 * toString value; only the first three labels are made visible.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import test.jimei.R;

public class ItemTagAdapter extends RecyclerView.Adapter<ItemTagAdapter.ItemHolder> {

    private Context context;
    private Object[] data;
    private int fu_pos;

    public ItemTagAdapter(Context context, Object[] data, int fu_pos) {
        this.context = context;
        this.data = data;
        this.fu_pos = fu_pos;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_model_tag0, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Positions 0, 1 and 2 show their tag and any later position hides it, yet getItemCount
        // still counts every element. With five tags, rows 3 and 4 exist but their labels are
        // GONE. The else branch resets visibility for a reused holder.
        if (position > 2) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(data[position].toString());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView tvTag;

        public ItemHolder(View view) {
            super(view);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
