/*
 * Shows current posts. Each row has a title, up to two tags, a publisher line and an amount with a
 * "K" suffix. For a user whose stored role is "boss", the first row also shows a "my post" tip
 * when that user published it. Each bind reads the role and user id from PreferenceHelper, so a
 * change to those stored values shows after the next rebind. Row taps go to the
 * OnItemClickListener set with setCallback, together with the tapped row's position.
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
import test.jimei.util.PreferenceHelper;

public class PostManageNowAdapter extends RecyclerView.Adapter<PostManageNowAdapter.Holder> {

    private Context context;
    private List<PostManage.DataBeanX.DataBean> data;
    private OnItemClickListener callback;

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    public PostManageNowAdapter(Context context, List<PostManage.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_post_manage_added, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // The "my post" tip only shows on the first item, and only for a boss who published it
        String role_code = PreferenceHelper.readString(context, "USER_FILE", "ROLE_CODE");
        // Both the role and the stored "ID" must match. With role "boss" and stored id 7, a row
        // whose publisher id is 7 shows the tip only at position 0; the same match at position 3
        // is hidden.
        if (role_code.equals("boss") && data.get(i).getPublisherId() == PreferenceHelper.readInt(context, "USER_FILE", "ID")) {
            if (i == 0) {
                holder.tipMy.setVisibility(View.VISIBLE);
            } else {
                holder.tipMy.setVisibility(View.GONE);
            }
        } else {
            holder.tipMy.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(data.get(i).getName());
        // The first tag goes to tvWeight and the second to tvHeight. Tags ["a"] show only
        // tvWeight, and an empty list hides both. Views are shown or hidden on every bind so
        // recycled rows don't keep an old visibility.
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
        // The publisher name follows a fixed prefix string.
        holder.tvName.setText("发布人：" + data.get(i).getPublisher());
        // The amount is followed by "K", so 8 shows as "8K".
        holder.tvSalary.setText(data.get(i).getMoney() + "K");
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }

    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvWeight, tvHeight, tvName, tvSalary,

        tipMy;
        public CircleImageView imgFace;

        public View line2;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tipMy = (TextView) itemView.findViewById(R.id.tip_my);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
            tvHeight = (TextView) itemView.findViewById(R.id.tv_height);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSalary = (TextView) itemView.findViewById(R.id.tv_salary);
            // Set once per holder, and the position is taken at click time with getLayoutPosition,
            // so it stays right after recycling.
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
