/*
 * Shows each string of an array as a tag label, one row per element, laid out by whatever layout
 * manager the RecyclerView uses.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import test.jimei.R;

public class FlexTagAdapter extends RecyclerView.Adapter<FlexTagAdapter.ViewHolder> {
    private Context context;
    /**
     * The array is kept as given, so changes to it appear once the adapter is notified.
     */
    private String[] data;


    public FlexTagAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_model_tag_wode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTag.setText(data[position]);
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder is never reached without data.
        return data == null ? 0 : data.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
