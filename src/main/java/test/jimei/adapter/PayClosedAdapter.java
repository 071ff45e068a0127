/*
 * Shows closed orders: each row has three money amounts, an order number, a creation time, an
 * optional cancel time and a nested list of models shown through ItemOrderModelAdapter.
 * onCreateViewHolder inflates the row, and the Holder sets up the nested list with a non-scrolling
 * linear layout manager. onBindViewHolder then builds a fresh nested adapter for that order and
 * fills the text views. The order list is shared with the caller by reference and read on every
 * bind.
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
import test.jimei.interfaces.OnItemClickListener3;

public class PayClosedAdapter extends RecyclerView.Adapter<PayClosedAdapter.Holder> {

    private Context context;
    private List<OrderListBean.DataBeanX.DataBean> data;
    /**
     * Refers only to the nested adapter made by the latest bind, since each bind replaces it, so
     * it doesn't belong to any particular row.
     */
    private ItemOrderModelAdapter adapter;
    private OnItemClickListener3 callback;

    public void setCallback(OnItemClickListener3 callback) {
        this.callback = callback;
    }

    public PayClosedAdapter(Context context, List<OrderListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_pay_closed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new nested adapter on each bind means a recycled holder never keeps the previous
        // order's model list.
        adapter = new ItemOrderModelAdapter(context, data.get(position).getModelVos());
        // Called with false here, while PayedAdapterNew passes true for the same adapter type.
        adapter.isCall(false);
        holder.rvSigner.setAdapter(adapter);
        // The String getters are shown after a "¥ " prefix, so a value of "12.50" appears as "¥
        // 12.50".
        holder.tvManageMoney.setText("¥ " + data.get(position).getHandlingCostsMoneyString());
        holder.tvEnsureMoney.setText("¥ " + data.get(position).getDepositString());
        holder.tvOrderMoney.setText("¥ " + data.get(position).getTotalMoneyString());
        holder.tvOrderNumber.setText(data.get(position).getPayTradeOrder());
        holder.tvCreateTime.setText(data.get(position).getCreateTime());
        // Cancel time is optional, so it is written when getCancelTime() is not null and cleared otherwise.
        if (data.get(position).getCancelTime() != null) {
            holder.tvCancelTime.setText(data.get(position).getCancelTime().toString());
        } else {
            holder.tvCancelTime.setText("");
        }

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

        public TextView tvOrderNumber, tvCreateTime, tvManageMoney, tvEnsureMoney, tvOrderMoney, tvCancelTime;
        public RecyclerView rvSigner;

        public Holder(View itemView) {
            super(itemView);
            rvSigner = (RecyclerView) itemView.findViewById(R.id.rv_signer);
            tvManageMoney = (TextView) itemView.findViewById(R.id.tv_manage_money);
            tvEnsureMoney = (TextView) itemView.findViewById(R.id.tv_ensure_money);
            tvOrderMoney = (TextView) itemView.findViewById(R.id.tv_order_money);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvCancelTime = (TextView) itemView.findViewById(R.id.tv_cancel_time);
            // Vertical scrolling is turned off for the nested list, so vertical drags are left to
            // the outer list that holds the row.
            rvSigner.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Tells RecyclerView that changes to the nested adapter's content don't change the
            // nested list's own size, so it can skip re-measuring on such changes.
            rvSigner.setHasFixedSize(true);
        }
    }

}
