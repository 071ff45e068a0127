/*
 * Shows past posts using the same row content as PostManageNowAdapter: title, up to two tags,
 * publisher line and an amount with a "K" suffix. It has no "my post" tip and reads no
 * preferences. Rows are filled from the shared list on each bind. Row taps go to the
 * OnItemClickListener set with setCallback, with the row's position read at click time.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.PostManage;
import test.jimei.interfaces.OnItemClickListener;

public class PostManageOutAdapter extends RecyclerView.Adapter<PostManageOutAdapter.Holder> {

    private Context context;
    private List<PostManage.DataBeanX.DataBean> data;
    private ItemAdapterOrderNoPay adapter;
    private int type = 0;
    private OnItemClickListener callback;

    public PostManageOutAdapter(Context context, List<PostManage.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_post_manage_out, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        holder.tvTitle.setText(data.get(i).getName());
        // The first tag fills tvWeight and the second fills tvHeight; each view is hidden when its
        // tag is missing. Tags ["x", "y", "z"] show x and y and ignore z.
        if (data.get(i).getTags().size() > 0) {
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(data.get(i).getTags().get(0));
        } else {
            holder.tvWeight.setVisibility(View.GONE);
        }
        if (data.get(i).getTags().size() > 1) {
            holder.tvHeight.setVisibility(View.VISIBLE);
            holder.tvHeight.setText(data.get(i).getTags().get(1));
        } else {
            holder.tvHeight.setVisibility(View.GONE);
        }
        // The publisher name is placed after a fixed prefix string.
        holder.tvName.setText("发布人：" + data.get(i).getPublisher());
        // "K" is appended to the amount, so 15 shows as "15K".
        holder.tvSalary.setText(data.get(i).getMoney() + "K");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if (data == null) {
            return 0;
        }
        return data.size();

    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvWeight, tvHeight, tvName, tvSalary;
        public CircleImageView imgFace;

        public View line2;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
            tvHeight = (TextView) itemView.findViewById(R.id.tv_height);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSalary = (TextView) itemView.findViewById(R.id.tv_salary);
            // The click listener is attached once when the holder is created; getLayoutPosition
            // gives the row's current position when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
