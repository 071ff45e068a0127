/*
 * Shows paid orders. Each row has a people count, three amounts, an order number, creation and pay
 * times, a pay-type label and icon, and the counterpart's nickname and avatar. It also holds a
 * three-column grid of models shown through ItemAdapterOrderPayed. Taps inside that grid reach the
 * OnItemClickListener4 set with setCallback as the outer row position and the inner position. The
 * field is read at tap time, so setCallback may be called before or after binding.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.OrderListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.interfaces.OnItemClickListener4;

public class PayedAdapter extends RecyclerView.Adapter<PayedAdapter.Holder> {

    private Context context;
    private List<OrderListBean.DataBeanX.DataBean> data;
    /**
     * Refers only to the grid adapter made by the latest bind; each bind replaces it.
     */
    private ItemAdapterOrderPayed adapter;
    private OnItemClickListener4 callback;

    public void setCallback(OnItemClickListener4 callback) {
        this.callback = callback;
    }

    public PayedAdapter(Context context, List<OrderListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_payed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        adapter = new ItemAdapterOrderPayed(context, data.get(position).getModelVos());
        // The anonymous listener keeps the outer position this row was bound at and pairs it with
        // the position the nested adapter reports. For example, if the nested adapter reports 2
        // for a tap in the row bound at position 1, the callback gets (1, 2).
        adapter.setCallback(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // Checked at tap time, so taps before setCallback is called do nothing.
                if (callback != null) {
                    callback.onItemClick(position, position1);
                }

            }
        });
        holder.rv_signer.setAdapter(adapter);
        // The model count is followed by "人", so 3 shows as "3人".
        holder.tvPeopleNum.setText(data.get(position).getModelNumber() + "人");
        // These use the numeric getters, unlike the String getters in PayClosedAdapter, so the
        // text is whatever string concatenation gives for the returned type.
        holder.tvManageMoney.setText("¥ " + data.get(position).getHandlingCostsMoney());
        holder.tvEnsureMoney.setText("¥ " + data.get(position).getDeposit());
        holder.tvOrderMoney.setText("¥ " + data.get(position).getTotalMoney());
        holder.tvOrderNumber.setText(data.get(position).getPayTradeOrder());
        holder.tvCreateTime.setText(data.get(position).getCreateTime());
        holder.tvPayTime.setText(data.get(position).getPayTime().toString());
        // The pay type is matched as text. Only "zfb" and "wx" have cases, each setting its own
        // label and drawable; any other value leaves both views unchanged by this bind.
        switch (data.get(position).getPayType().toString()) {
            case "zfb":
                holder.tvPayWay.setText("支付宝");
                holder.imgPayType.setImageResource(R.drawable.icon_zhifubao);
                break;
            case "wx":
                holder.tvPayWay.setText("微信");
                holder.imgPayType.setImageResource(R.drawable.icon_weixin);
                break;
        }
        // Name and avatar both come from getToMember(), and the avatar uses the same placeholder
        // as the other adapters while it loads.
        holder.tvPayFromName.setText(data.get(position).getToMember().getNickname());
        Glide.with(context).load(data.get(position).getToMember().getHeadPortrait())
                .placeholder(R.drawable.zhanwei).into(holder.imgFace);

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public LinearLayoutManager mLayoutManager;
        public CircleImageView imgFace;

        public TextView tvPeopleNum, tvOrderNumber, tvCreateTime, tvManageMoney, tvEnsureMoney, tvOrderMoney,
                tvPayTime, tvPayWay, tvPayFromName;

        public ImageView imgPayType;
        public RecyclerView rv_signer;

        public Holder(View itemView) {
            super(itemView);
            rv_signer = (RecyclerView) itemView.findViewById(R.id.rv_signer);
            tvPeopleNum = (TextView) itemView.findViewById(R.id.tv_people_num);
            tvManageMoney = (TextView) itemView.findViewById(R.id.tv_manage_money);
            tvEnsureMoney = (TextView) itemView.findViewById(R.id.tv_ensure_money);
            tvOrderMoney = (TextView) itemView.findViewById(R.id.tv_order_money);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvPayTime = (TextView) itemView.findViewById(R.id.tv_pay_time);
            tvPayWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
            imgPayType = (ImageView) itemView.findViewById(R.id.img_pay_type);
            tvPayFromName = (TextView) itemView.findViewById(R.id.tv_pay_from_name);
            imgFace = (CircleImageView) itemView.findViewById(R.id.img_face);

            // A three-column grid with vertical scrolling turned off, so models wrap into rows of
            // three and vertical drags go to the outer list.
            rv_signer.setLayoutManager(new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_signer.setHasFixedSize(true);

        }
    }

}
