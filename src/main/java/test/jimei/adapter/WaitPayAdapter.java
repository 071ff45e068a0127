/*
 * Binds a list of order rows to a RecyclerView, filling each row with three amounts, the trade
 * order number, the creation time and a nested, non-scrolling list built from the order's model
 * entries. The constructor reads the stored role code once and turns it into a role type that
 * every bind uses to show or hide the pay and cancel controls. Taps on the detail, cancel and pay
 * views go to the callback given through setCallback, each with the row's layout position, which
 * indexes the same data list the adapter binds from. Until a callback is set, those taps do
 * nothing.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.OrderListBean;
import test.jimei.interfaces.OnItemClickListener5;
import test.jimei.util.PreferenceHelper;

public class WaitPayAdapter extends RecyclerView.Adapter<WaitPayAdapter.Holder> {

    private Context context;
    private List<OrderListBean.DataBeanX.DataBean> data;
    private OnItemClickListener5 callback;
    /**
     * Assigned only in the constructor, so a role change saved after the adapter is built shows
     * only in a new adapter.
     */
    private int type=0;//角色类型  0其他，1  boss/经纪人经理  2  经纪人/经纪人经理带单

    public WaitPayAdapter(Context context, List<OrderListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
        // The switch below compares the returned string exactly, and switching on a null String
        // throws NullPointerException, so a null role stops the adapter from being built.
        String role = PreferenceHelper.readString(context, "USER_FILE", "ROLE_CODE");
        switch (role) {
            case "director"://经纪人经理
            case "boss"://boss
                type = 1;
                break;
            case "agent_director"://经纪人经理带单
            case "agent"://经纪人
                type = 2;
                break;
            // Any other code lands here, including a known one in different letter case; for
            // example "Boss" gives type 0, not 1.
            default:
                type = 0;
                break;
        }
    }

    public void setCallback(OnItemClickListener5 callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_wait_pay, parent, false));
    }

    /**
     * Replaced on every bind, so it refers only to the child adapter of the row bound most
     * recently, not to any particular visible row.
     */
    private ItemOrderModelAdapter adapter;

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A fresh child adapter is made on each bind because the holder may be recycled from
        // another order; keeping the old one would show that order's models.
        adapter = new ItemOrderModelAdapter(context, data.get(position).getModelVos());
        adapter.isCall(false);
        holder.rvSigner.setAdapter(adapter);
        //把数据赋值给对应的布局
        holder.tvManageMoney.setText("¥ " + data.get(position).getHandlingCostsMoney());
        holder.tvEnsureMoney.setText("¥ " + data.get(position).getDeposit());
        holder.tvOrderMoney.setText("¥ " + data.get(position).getTotalMoney());
        holder.tvOrderNumber.setText(data.get(position).getPayTradeOrder());
        holder.tvCreateTime.setText(data.get(position).getCreateTime());
        // Type 0 matches neither case, so the divider and both buttons keep the visibility the
        // inflated layout gives them; because the type is fixed per adapter, a recycled holder
        // never carries another role's setting.
        switch (type) {
            case 1://显示支付和取消
                holder.line2.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvPayCancle.setVisibility(View.VISIBLE);
                break;
            case 2://隐藏支付和取消
                holder.line2.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                holder.tvPayCancle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder never
        // reads from it.
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvOrderNumber;
        public CircleImageView imgFace;
        public TextView tvCreateTime, tvManageMoney, tvEnsureMoney, tvOrderMoney;
        public TextView tv2Detail;
        public RecyclerView rvSigner;
        public TextView tvPay, tvPayCancle;
        public View line2;

        public Holder(View view) {
            super(view);
            tvOrderNumber = view.findViewById(R.id.tv_order_number);
            tvCreateTime = view.findViewById(R.id.tv_create_time);
            rvSigner = view.findViewById(R.id.rv_signer);
            tvManageMoney = view.findViewById(R.id.tv_manage_money);
            tvEnsureMoney = view.findViewById(R.id.tv_ensure_money);
            tvOrderMoney = view.findViewById(R.id.tv_order_money);
            line2 = view.findViewById(R.id.line2);
            tvPay = view.findViewById(R.id.tv_pay);
            tv2Detail = view.findViewById(R.id.tv_to_detail);
            tvPayCancle = view.findViewById(R.id.tv_pay_cancle);
            // The anonymous manager reports that it cannot scroll vertically, so the nested list
            // never scrolls on its own and vertical drags are left to the enclosing list.
            rvSigner.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvSigner.setHasFixedSize(true);
            // Listeners are attached once per holder, not per bind; getLayoutPosition is read at
            // click time, so a recycled holder reports the row it currently shows.
            tv2Detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(getLayoutPosition());
                    }
                }
            });
            // Cancel calls onItemClick2 and pay calls onItemClick3, while detail calls
            // onItemClick, so the receiver tells the three taps apart only by which method runs.
            tvPayCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick2(getLayoutPosition());
                    }
                }
            });
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick3(getLayoutPosition());
                    }
                }
            });
        }
    }

}
