/*
 * Shows refused clock-in review entries. Each row has the member's avatar and nickname from
 * getMember(), the clock time from getAddTime(), the refusal time from getConfirmTime() and the
 * reason from getData(). The list is read by reference on each bind, and rows have no click
 * handling.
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
import test.jimei.bean.ClockExamineListBean;

public class RefusedClockExamineAdapter extends RecyclerView.Adapter<RefusedClockExamineAdapter.Holder> {

    private Context context;
    private List<ClockExamineListBean.DataBeanX.DataBean> data;

    public RefusedClockExamineAdapter(Context context, List<ClockExamineListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_refused_clock_examine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide shows the placeholder while the member's avatar loads, covering any image left
        // from a recycled row.
        Glide.with(context).load(data.get(position).getMember().getHeadPortrait())
                .placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(position).getMember().getNickname());
        holder.tvClockTime.setText(data.get(position).getAddTime());
        // toString() turns each value into text for setText, both here and on the next line for
        // the reason.
        holder.tvRefusedTime.setText(data.get(position).getConfirmTime().toString());
        holder.tvRefuseReason.setText(data.get(position).getData().toString());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data is set.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public CircleImageView circleImage;
        public TextView tvName, tvClockTime, tvRefuseReason, tvRefusedTime;

        public Holder(View itemView) {
            super(itemView);
            // Views are found once per holder; binding only sets their content.
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvClockTime = (TextView) itemView.findViewById(R.id.tv_clock_time);
            tvRefusedTime = (TextView) itemView.findViewById(R.id.tv_refused_time);
            tvRefuseReason = (TextView) itemView.findViewById(R.id.tv_refuse_reason);
        }
    }


}
