/*
 * Lists tag strings as text rows and, when a footer view is supplied, appends it as one extra last
 * row. getItemViewType returns 2 for the position just past the data and 1 otherwise.
 * onCreateViewHolder records that type in a field that the holder constructor reads, so only
 * normal rows look up their text view.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;

public class ModelTagAdapter extends RecyclerView.Adapter<ModelTagAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    /**
     * Footer shown after the tags; when it is null, no extra row is counted.
     */
    public View footerView;
    private int type;

    public ModelTagAdapter(Context context, List<String> data, View footerView) {
        this.type = 1;
        this.context = context;
        this.data = data;
        if (footerView != null) {
            this.footerView = footerView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 2) {
            // Set before the holder is built, because the ViewHolder constructor checks this field
            // to skip the text lookup for the footer.
            this.type = 2;
            return new ViewHolder(footerView);
        } else {
            this.type = 1;
            View view = LayoutInflater.from(context).inflate(R.layout.item_model_tag1, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // The footer row has no tvTag, so binding stops here.
        if (pos == data.size()) {
            return;
        }
        holder.tvTag.setText(data.get(pos));
    }

    @Override
    public int getItemCount() {
        if (footerView == null) return data == null ? 0 : data.size();
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (position == data.size()) {
            return 2;
        }
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;


        public ViewHolder(View view) {
            super(view);
            if (type == 2) return;
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
