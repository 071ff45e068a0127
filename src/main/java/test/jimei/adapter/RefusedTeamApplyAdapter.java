/*
 * Shows a list of refused team applications, one row per application, with the applicant's avatar,
 * name, time added and refusal reason. It works like the refused interview list and shares its row
 * layout, but reads the avatar and name straight from each item rather than through a nested
 * member. RecyclerView sizes the list with getItemCount, builds rows through onCreateViewHolder
 * and Holder, and fills them in onBindViewHolder.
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
import test.jimei.bean.TeamApplyListBean;

public class RefusedTeamApplyAdapter extends RecyclerView.Adapter<RefusedTeamApplyAdapter.Holder>{
    private Context context;
    /**
     * This holds the caller's own list; a null list shows nothing.
     */
    private List<TeamApplyListBean.DataBeanX.DataBean> data;

    public RefusedTeamApplyAdapter(Context context, List<TeamApplyListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row layout is the one the refused interview list also inflates, so both lists need
        // the same view ids.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_refused_team_apply, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // The head portrait string goes to Glide as the load source, and the placeholder drawable
        // stays in view until it loads.
        Glide.with(context).load(data.get(i).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(i).getMemberName());
        holder.tvTime.setText(data.get(i).getAddTime());
        holder.tvRefuseReason.setText(data.get(i).getReason());

    }

    @Override
    public int getItemCount() {
        // Null is treated as zero items rather than an error.
        return data == null ? 0 : data.size();
    }

    /**
     * Binds the circle avatar and three text views by id; if the layout lacked an id, its field
     * would be null and binding would fail.
     */
    public class Holder extends RecyclerView.ViewHolder{

        public CircleImageView circleImage;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvRefuseReason;


        public Holder(View view) {
            super(view);
            circleImage= (CircleImageView) view.findViewById(R.id.circleImage);
            tvName= (TextView) view.findViewById(R.id.tv_name);
            tvTime= (TextView) view.findViewById(R.id.tv_time);
            tvRefuseReason= (TextView) view.findViewById(R.id.tv_refuse_reason);
        }
    }
}
