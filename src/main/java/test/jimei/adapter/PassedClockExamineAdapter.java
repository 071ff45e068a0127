/*
 * Lists approved check-in records, one row per record with the member's avatar and nickname and
 * the record's add time. The adapter only reads the list passed in. Each bind takes the portrait
 * and name from the record's nested member, and the time text from the record itself.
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

/**
 * @function 已通过打卡
 */
public class PassedClockExamineAdapter extends RecyclerView.Adapter<PassedClockExamineAdapter.Holder> {
    /**
     * Records in display order; a null list gives zero rows.
     */
    private List<ClockExamineListBean.DataBeanX.DataBean> data;
    private Context context;


    public PassedClockExamineAdapter(Context context, List<ClockExamineListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;


    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_passed_clock_examine, parent, false);
        return new PassedClockExamineAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int pos) {

        // Glide shows the placeholder until the portrait loads into the row's circular image view.
        Glide.with(context).load(data.get(pos).getMember().getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText( data.get(pos).getMember().getNickname());
        // The add time is shown exactly as the record supplies it, with no formatting here.
        holder.tvTime.setText( data.get(pos).getAddTime());
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public TextView tvTime;
        public TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
