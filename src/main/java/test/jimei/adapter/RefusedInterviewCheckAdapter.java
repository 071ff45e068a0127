/*
 * Shows a list of refused interview orders, one row per order, with the member's avatar, nickname,
 * time added and refusal reason. The constructor keeps the caller's list. RecyclerView asks
 * getItemCount for the row count, calls onCreateViewHolder to inflate a row and Holder to look up
 * its views, then calls onBindViewHolder to copy one order's values into them. It uses the same
 * row layout as the refused team apply list.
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
import test.jimei.bean.InterviewOrderList;

public class RefusedInterviewCheckAdapter extends RecyclerView.Adapter<RefusedInterviewCheckAdapter.Holder>{
    private Context context;
    /**
     * This is the caller's list object, not a copy, and it may be null.
     */
    private List<InterviewOrderList.DataBeanX.DataBean> data;

    public RefusedInterviewCheckAdapter(Context context, List<InterviewOrderList.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the layout's own size params, while
        // RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_refused_team_apply, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // Every order must carry a member object, because the avatar and nickname are read through
        // getMember(); the placeholder shows until Glide finishes loading.
        Glide.with(context).load(data.get(i).getMember().getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(i).getMember().getNickname());
        holder.tvTime.setText(data.get(i).getAddTime());
        holder.tvRefuseReason.setText(data.get(i).getReason());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the four row views once per inflated row, so rebinding a recycled row during
     * scrolling only sets values.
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
