/*
 * Shows a list of tags, draws those found in a checked list with a highlight color and background,
 * and reports row taps. onBindViewHolder first resets each row to the plain style, then overrides
 * it when the tag text equals any checked entry. Taps go through the holder to the
 * OnItemClickListener callback with the row's layout position.
 */
package test.jimei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.interfaces.OnItemClickListener;

public class ModelTagAdapter2 extends RecyclerView.Adapter<ModelTagAdapter2.Holder> {
    private Context context;
    private List<String> data;
    private OnItemClickListener callback;
    /**
     * Tags to highlight, matched by string equality; the list stays empty until setCheckedTags
     * replaces it.
     */
    private List<String> checked_tags = new ArrayList<>();


    public ModelTagAdapter2(Context context, List<String> data) {
        this.context = context;
        this.data = data;

    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    /**
     * Replaces the held reference; rows show the new selection only after they are bound again.
     */
    public void setCheckedTags(List<String> checked_tags) {
        this.checked_tags = checked_tags;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {
        holder.tvTag.setText(data.get(pos));
        // Resetting to the plain style first keeps a reused row from carrying over an earlier
        // highlight.
        holder.tvTag.setTextColor(Color.parseColor("#ffcfb6"));
        holder.tvTag.setBackgroundResource(R.drawable.shape3);
        //初始化一开始checked的item
        for (int i = 0; i < checked_tags.size(); i++) {
            if (checked_tags.get(i).equals(data.get(pos))) {
                holder.tvTag.setTextColor(Color.parseColor("#ffefec"));
                holder.tvTag.setBackgroundResource(R.drawable.gradients_shape_pink2);
            }

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //ItemView事件处理
    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvTag;

        public Holder(View view) {
            super(view);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While no callback is set, taps are ignored.
                    if (callback != null)
                        callback.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
