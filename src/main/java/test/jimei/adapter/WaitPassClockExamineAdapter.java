/*
 * Shows pending clock-in examination entries, each with the member's avatar, nickname and the time
 * the entry was added, plus confirm and refuse buttons. Holder looks up the views once and gives
 * each button its own click handler. Confirm calls the listener's onItemClick and refuse calls
 * onItemClick2, both with the row's layout position, which equals the data index because there is
 * no header. onBindViewHolder reads the avatar and nickname through getMember on each item.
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
import test.jimei.bean.ClockExamineListBean;
import test.jimei.interfaces.OnItemClickListener3;

public class WaitPassClockExamineAdapter extends RecyclerView.Adapter<WaitPassClockExamineAdapter.Holder> {
    private List<ClockExamineListBean.DataBeanX.DataBean> data;
    private Context context;
    private OnItemClickListener3 callback;

    /**
     * The listener is read at click time, so it can be set after rows exist; while it is null,
     * both buttons do nothing.
     */
    public void setCallback(OnItemClickListener3 callback) {
        this.callback = callback;
    }

    public WaitPassClockExamineAdapter(Context context, List<ClockExamineListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wait_pass_clock_examine, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Avatar and nickname come from the nested member object rather than the item itself, and
        // the placeholder shows until Glide loads the image.
        Glide.with(context).load(data.get(position).getMember().getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(position).getMember().getNickname());
        // The added time is shown exactly as getAddTime returns it.
        holder.tvTime.setText(data.get(position).getAddTime());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public TextView tvName, tvTime, tvConfitm, tvRefuse;

        public Holder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.circleImage);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvConfitm = itemView.findViewById(R.id.tv_confirm);
            tvRefuse = itemView.findViewById(R.id.tv_refuse);

            // Only the two buttons report taps; the row itself gets no click listener.
            tvConfitm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(v, getLayoutPosition());
                    }
                }
            });
            // Refuse goes to a separate listener method, so one listener can tell the two actions
            // apart by which method is called.
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick2(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
