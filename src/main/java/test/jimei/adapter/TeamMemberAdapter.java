/*
 * Shows a header view supplied by the caller above a list of team members, each row with an
 * avatar, a name and two day counts. Position 0 is always the header and list item i sits at
 * adapter position i+1. For that reason getItemCount adds one, onBindViewHolder subtracts one and
 * the click handler reports position minus one. onCreateViewHolder stores the type it is building
 * in the shared type field just before it constructs ViewHolder, and the constructor reads that
 * field to decide whether to look up row views.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.TeamMemberListBean;
import test.jimei.interfaces.OnItemClickListener;

public class TeamMemberAdapter  extends RecyclerView.Adapter<TeamMemberAdapter.ViewHolder>{
    private OnItemClickListener callback;
    public View headerView;
    private List<TeamMemberListBean.DataBeanX.DataBean> data;
    private Context context;
    // View type being created; the holder skips view lookups for the header (0)
    private int type=1;
    public TeamMemberAdapter(Context context, List<TeamMemberListBean.DataBeanX.DataBean> data,View headerView) {
        this.context =  context;
        this.data = data;
        this.headerView =  headerView;
    }


    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 maps to view type 0, so the single header view is returned as is and
        // never inflated.
        if(viewType == 0){
            type = 0;
            return new ViewHolder(headerView);
        }else {
            // This must be set before the ViewHolder constructor runs, because the constructor
            // reads it.
            type = 1;
            View view = LayoutInflater.from(context).inflate(R.layout.item_team_model, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header holder's fields stay null, so binding has to stop here for position 0.
        if (position == 0) return;
        Glide.with(context).load(data.get(position-1).getHeadPortrait())
                .placeholder(R.drawable.zhanwei).into(holder.imgFace);
        holder.tvName.setText(data.get(position-1).getMemberName());

        // If getDays throws, the stack trace is printed, tvDay1 keeps whatever text it had, and
        // binding goes on to tvDay2.
        try{
            holder.tvDay1.setText(String.valueOf(data.get(position-1).getDays()));
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.tvDay2.setText(String.valueOf(data.get(position-1).getSurplusDay()));
    }

    @Override
    public int getItemCount() {
        // The count is always at least one for the header: a null list shows only the header, and
        // three members give 4.
        return data != null ? data.size() + 1 : 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgFace;
        TextView tvName,tvDay1,tvDay2;


        public ViewHolder(View itemView) {
            super(itemView);
            // Header holders get no view lookups and no click listener, so taps on the header are
            // never reported.
            if(type == 0){
                return;
            }
            imgFace = itemView.findViewById(R.id.img_face);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDay1 = itemView.findViewById(R.id.tv_day1);
            tvDay2 = itemView.findViewById(R.id.tv_day2);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Subtracting one turns the adapter position into the data index; for
                        // example, tapping the first member row (position 1) reports 0.
                        callback.onItemClick(v, getLayoutPosition()-1);
                    }
                }
            });
        }
    }
}
