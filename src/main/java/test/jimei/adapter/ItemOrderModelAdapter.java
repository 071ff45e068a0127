/*
 * Lists the models of an order, each row from item_order_model showing nickname and portrait, plus
 * a call icon whose visibility one flag switches for all rows. The owner sets that flag with
 * isCall and the listener with setCallback. A tap on the call icon, not on the rest of the row,
 * reports the row and its position to that listener.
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
import test.jimei.bean.OrderListBean;
import test.jimei.interfaces.OnItemClickListener;

public class ItemOrderModelAdapter extends RecyclerView.Adapter<ItemOrderModelAdapter.ViewHolder> {

    //上下文
    private Context context;
    //数据
    private List<OrderListBean.DataBeanX.DataBean.ModelVosBean> data;
    /**
     * Shared by every row. It defaults to false, so the call icon stays hidden until isCall(true)
     * is called.
     */
    private boolean isCall = false;
    private OnItemClickListener callback;

    public ItemOrderModelAdapter(Context context, List<OrderListBean.DataBeanX.DataBean.ModelVosBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    /**
     * Only stores the flag; rows already on screen change only when they are bound again, for
     * example after the owner notifies the adapter.
     */
    public void isCall(boolean isCall) {
        this.isCall = isCall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_model, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(data.get(position).getNickname());
        Glide.with(context).load(data.get(position).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.imgFace);
        // Both branches set visibility, so a reused holder never keeps the icon state of its
        // previous row.
        if (isCall) {
            holder.imgCall.setVisibility(View.VISIBLE);
        } else {
            holder.imgCall.setVisibility(View.GONE);
        }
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
                public void onClick(View view) {
                    if (callback != null) {
                        // Passes itemView, the whole row, rather than the tapped icon, together
                        // with the row's layout position. With no callback set, the tap does
                        // nothing.
                        callback.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
}
