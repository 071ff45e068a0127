/*
 * Shows the models of an order as rows of nickname and avatar, each with a call icon whose
 * visibility isCall switches for all rows at once. A tap on the call icon goes to the
 * OnItemClickListener with the whole row view and its layout position, which index the same list
 * the adapter was given.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.OrderDetail;
import test.jimei.interfaces.OnItemClickListener;

public class OrderModelAdapter extends RecyclerView.Adapter<OrderModelAdapter.ViewHolder> {
    private Context context;
    private List<OrderDetail.DataBean.ModelVosBean> data;
    private OnItemClickListener callback;
    /**
     * One flag shared by every row; it is false by default, so the call icon stays hidden until
     * isCall(true).
     */
    private boolean isCall = false;

    public OrderModelAdapter(Context context, List<OrderDetail.DataBean.ModelVosBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    /**
     * Stores the flag; rows already on screen update only when they are bound again.
     */
    public void isCall(boolean isCall) {
        this.isCall = isCall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent as root applies the layout_ attributes of the item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.tvName.setText(data.get(pos).getNickname());
        Glide.with(context).load(data.get(pos).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.imgFace);
        if (isCall)
            holder.imgCall.setVisibility(View.VISIBLE);
        else
            holder.imgCall.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView imgFace;
        public ImageView imgCall;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgFace = (ImageView) itemView.findViewById(R.id.img_face);
            imgCall = (ImageView) itemView.findViewById(R.id.img_call);
            imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The row view, not the tapped icon, is passed, and nothing happens while
                        // no callback is set.
                        callback.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }

}
