/*
 * Shows team-apply entries in a RecyclerView, one row per element of the list given to the
 * constructor. Each row shows a round avatar loaded by Glide, a member name and an added time. The
 * list is kept by reference and read again on every bind, so a caller that changes it must then
 * notify the adapter to refresh the rows.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.TeamApplyListBean;

public class PassedTeamApplyAdapter extends RecyclerView.Adapter<PassedTeamApplyAdapter.Holder> {

    private Context context;
    /**
     * Held as passed in; null is allowed and makes getItemCount return 0, so no rows are bound.
     */
    private List<TeamApplyListBean.DataBeanX.DataBean> data;

    public PassedTeamApplyAdapter(Context context, List<TeamApplyListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_passed_team_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide shows the placeholder drawable while the avatar loads, so a recycled row doesn't
        // briefly show the image of its previous entry.
        Glide.with(context).load(data.get(position).getHeadPortrait())
                .placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(position).getMemberName());
        holder.tvTime.setText(data.get(position).getAddTime());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing, so the adapter can be attached before
        // data arrives.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public CircleImageView circleImage;
        public TextView tvName, tvTime;

        public Holder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here, so binding only has to set their content.
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
