/*
 * Lists the models attached to an order, one row per model from item_singer_model3, showing the
 * model's head portrait in a circular image and its nickname. Rows are bound straight from the
 * list given to the constructor, by index.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.OrderListBean;
import test.jimei.interfaces.OnItemClickListener2;

public class ItemAdapterOrderNoPay extends RecyclerView.Adapter<ItemAdapterOrderNoPay.ViewHolder> {

    //上下文
    private Context context;
    //数据
    private List<OrderListBean.DataBeanX.DataBean.ModelVosBean> mData;
    private int lastPosition = 0;
    private OnItemClickListener2 callback;

    /**
     * Keeps a reference to the caller's list itself, so changes the caller makes to that list show
     * once the adapter is notified.
     */
    public ItemAdapterOrderNoPay(Context context, List<OrderListBean.DataBeanX.DataBean.ModelVosBean> data) {
        this.context = context;
        this.mData = data;
    }

    public void setCallback(OnItemClickListener2 callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_model3, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the portrait URL asynchronously and shows the zhanwei placeholder until the
        // image arrives.
        Glide.with(context).load(mData.get(position).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(mData.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView circleImage;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast relies on the circleImage id in item_singer_model3 being a CircleImageView.
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
