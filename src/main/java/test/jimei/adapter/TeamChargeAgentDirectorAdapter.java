/*
 * Shows a list of team directors or agents, one row per person, with avatar, name and a count. The
 * constructor keeps the caller's list. onBindViewHolder fills each row from its item, and each row
 * forwards taps with its layout position to the OnItemClickListener set through setCallback.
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
import test.jimei.bean.TeamChargeAgentDirectorListBean;
import test.jimei.interfaces.OnItemClickListener;

public class TeamChargeAgentDirectorAdapter extends RecyclerView.Adapter<TeamChargeAgentDirectorAdapter.Holder > {
private Context context;
/**
 * This is the caller's list object; null shows no rows.
 */
private List<TeamChargeAgentDirectorListBean.DataBeanX.DataBean> data;
    private OnItemClickListener callback;

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    public TeamChargeAgentDirectorAdapter(Context context, List<TeamChargeAgentDirectorListBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item_team_charge row is inflated without attaching it to the parent, as RecyclerView
        // expects.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_team_charge,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // The placeholder covers the avatar until Glide loads the head portrait.
        Glide.with(context).load(data.get(i).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(i).getMemberName());
        // String.valueOf turns the count into text; if the count is an int, passing it straight to
        // setText would pick the overload that takes a resource id.
        holder.tvNum.setText(String.valueOf(data.get(i).getNum()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data==null?0:data.size();
    }

    /**
     * Looks up the avatar, name and count views once per row and wires the row's click.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public TextView tvName;
        public TextView tvNum;
        public Holder(View view) {
            super(view);
            circleImage= (CircleImageView) view.findViewById(R.id.circleImage);
            tvName= (TextView) view.findViewById(R.id.tv_name);
            tvNum= (TextView) view.findViewById(R.id.tv_num);
            // The whole row takes the tap, and it is ignored while no callback is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClick(view, getLayoutPosition());
                    }
                }
            });


        }
    }
}
