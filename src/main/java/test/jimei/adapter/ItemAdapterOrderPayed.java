/*
 * Lists the models of a paid order, each row from item_singer_model2 showing the model's head
 * portrait and nickname. A tap anywhere on a row goes to the callback, when one is set, with the
 * row view and its position, so the screen that owns the adapter decides what a tap does.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.OrderListBean;
import test.jimei.interfaces.OnItemClickListener;

/**
 * 已支付的订单适配器
 */
public class ItemAdapterOrderPayed extends RecyclerView.Adapter<ItemAdapterOrderPayed.ViewHolder> {

    //上下文
    private Context context;
    //数据
    private List<OrderListBean.DataBeanX.DataBean.ModelVosBean> mData;
    private int lastPosition = 0;
    /**
     * Public as well as settable through setCallback; while it is null, taps are ignored.
     */
    public OnItemClickListener callback;

    public ItemAdapterOrderPayed(Context context, List<OrderListBean.DataBeanX.DataBean.ModelVosBean> data) {
        this.context = context;
        this.mData = data;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_model2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(mData.get(position).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(mData.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView circleImage;
        public TextView tvName;
        public ImageView imgPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imgPhone = (ImageView) itemView.findViewById(R.id.img_phone);
            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        // getLayoutPosition is the position as currently drawn, which can differ
                        // from the data index while adapter updates are still pending.
                        callback.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
}
