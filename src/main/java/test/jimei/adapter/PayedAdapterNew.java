/*
 * Shows paid orders in a shorter row: three amounts, an order number, a pay time and a nested
 * linear list of models through ItemOrderModelAdapter with isCall(true). Two click paths reach the
 * OnItemClickListener6 set with setCallback. A tap inside the nested list gives onItemClick with
 * the outer and inner positions. A tap on the tv_to_detail view gives onItemClick2 with the row's
 * position. Both paths read the callback at tap time.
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

import java.util.List;

import test.jimei.R;
import test.jimei.bean.OrderListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.interfaces.OnItemClickListener6;

public class PayedAdapterNew extends RecyclerView.Adapter<PayedAdapterNew.Holder> {

    private Context context;
    private List<OrderListBean.DataBeanX.DataBean> data;
    /**
     * Refers only to the nested adapter made by the latest bind; each bind replaces it.
     */
    private ItemOrderModelAdapter adapter;
    private OnItemClickListener6 callback;

    public void setCallback(OnItemClickListener6 callback) {
        this.callback = callback;
    }

    public PayedAdapterNew(Context context, List<OrderListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_payed_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        adapter = new ItemOrderModelAdapter(context, data.get(position).getModelVos());
        // Keeps the outer position from this bind and pairs it with the inner position the nested
        // adapter reports. A tap reported as 0 in the row bound at 4 calls onItemClick(4, 0).
        adapter.setCallback(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                if (callback != null) {
                    callback.onItemClick(position, position1);
                }

            }
        });
        // Passed true here, while PayClosedAdapter passes false for the same nested adapter type.
        adapter.isCall(true);
        holder.rvSigner.setAdapter(adapter);
        // Amounts come from the String getters with a "¥ " prefix, as in PayClosedAdapter.
        holder.tvManageMoney.setText("¥ " + data.get(position).getHandlingCostsMoneyString());
        holder.tvEnsureMoney.setText("¥ " + data.get(position).getDepositString());
        holder.tvOrderMoney.setText("¥ " + data.get(position).getTotalMoneyString());
        holder.tvOrderNumber.setText(data.get(position).getPayTradeOrder());
        holder.tvPayTime.setText(data.get(position).getPayTime().toString());

    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView tvManageMoney, tvEnsureMoney, tvOrderMoney,tvPayTime,tvOrderNumber;
        public RecyclerView rvSigner;

        public Holder(View itemView) {
            super(itemView);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvPayTime = (TextView) itemView.findViewById(R.id.tv_pay_time);
            rvSigner = (RecyclerView) itemView.findViewById(R.id.rv_signer);
            tvManageMoney = (TextView) itemView.findViewById(R.id.tv_manage_money);
            tvEnsureMoney = (TextView) itemView.findViewById(R.id.tv_ensure_money);
            tvOrderMoney = (TextView) itemView.findViewById(R.id.tv_order_money);
            // Vertical scrolling is off for the nested list, so vertical drags go to the outer
            // list.
            rvSigner.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvSigner.setHasFixedSize(true);
            // The listener is set once per holder, and getLayoutPosition is read at click time.
            // This keeps the reported row correct after the holder is recycled for another
            // position.
            itemView.findViewById(R.id.tv_to_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick2(getLayoutPosition());
                    }
                }
            });
        }
    }

}
