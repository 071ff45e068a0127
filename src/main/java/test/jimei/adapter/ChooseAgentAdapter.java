/*
 * Shows agents as rows with a name, an avatar loaded by Glide with a placeholder, and a checkbox
 * icon marking the row whose index equals mPosition. The caller sets the first choice through the
 * constructor and later ones through setSelectedPosition, and must refresh the adapter itself. Row
 * taps go to the callback only when they hit a row other than the chosen one.
 */
package test.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.AgentListBean;
import test.jimei.interfaces.OnItemClickListener;

public class ChooseAgentAdapter extends RecyclerView.Adapter<ChooseAgentAdapter.ViewHolder> {

    private Context context;
    private List<AgentListBean.DataBean> data;
    private OnItemClickListener callback;
    /**
     * -1 means nothing is chosen; any value outside 0 to size - 1 leaves every row unchecked.
     */
    private int mPosition = -1;

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    public ChooseAgentAdapter(Context context, List<AgentListBean.DataBean> data, int pos) {
        this.context = context;
        this.data = data;
        Log.e("test","ChooseAgentAdapter_pos"+pos);
        this.mPosition=pos;
    }

    public void setSelectedPosition(int pos){
        // Only stores the index; the icons change on the next bind, so the caller has to notify
        // the adapter.
        this.mPosition=pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's layout attributes are not applied from the
        // RecyclerView.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_agent,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e("hxg","adapter_pos"+mPosition+" "+position);
        holder.tvName.setText(data.get(position).getMemberName());
        Glide.with(context)
                .load(data.get(position).getHeadPortrait())
                .placeholder(R.drawable.zhanwei)
                .into(holder.imgFace);
        // Both branches set the icon because recycled holders may still show the previous row's
        // state.
        if(mPosition==position) holder.imgCheckbox.setImageResource(R.drawable.icon_selected);
        else holder.imgCheckbox.setImageResource(R.drawable.icon_not_selected);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView imgFace,imgCheckbox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imgFace = itemView.findViewById(R.id.img_face);
            imgCheckbox = itemView.findViewById(R.id.img_checkbox);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback!=null){
                        // Tapping the row that is already chosen fires nothing. The adapter never
                        // changes mPosition itself; the caller does through setSelectedPosition.
                        if(getLayoutPosition()!=mPosition)
                        callback.onItemClick(itemView,getLayoutPosition());
                    }
                }
            });
        }
    }
}
