/*
 * Shows a list of members as rows with a round avatar, a name and a number, and reports taps on
 * whole rows to an optional listener. The list given to the constructor is kept by reference and
 * read at bind time. onCreateViewHolder inflates one row layout, Holder finds the three views once
 * and wires the row click, and onBindViewHolder fills them from the item at the same position.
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
import test.jimei.bean.TeamChargeDirectorListBean;
import test.jimei.interfaces.OnItemClickListener;

public class TeamChargeDirectorAdapter extends RecyclerView.Adapter<TeamChargeDirectorAdapter.Holder> {
    private List<TeamChargeDirectorListBean.DataBeanX.DataBean> data;
    private Context context;
    private OnItemClickListener callback;

    /**
     * Can be set or replaced at any time, because the click handler reads the field only when a
     * tap happens; while it is null, taps do nothing.
     */
    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    public TeamChargeDirectorAdapter(Context context, List<TeamChargeDirectorListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_team_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Glide shows the placeholder drawable until the avatar image has loaded into the circular
        // view.
        Glide.with(context).load(data.get(position).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(position).getMemberName());
        // The number is turned into text first, because passing a bare int to setText would be
        // taken as a string resource id.
        holder.tvNum.setText(String.valueOf(data.get(position).getNum()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public TextView tvName, tvNum;

        public Holder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.circleImage);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // With no header row, the layout position is also the index into the data
                        // list.
                        callback.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
