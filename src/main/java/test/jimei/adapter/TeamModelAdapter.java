/*
 * Shows a header view supplied by the caller above team member rows, each with an avatar, a name
 * and two values worked out from the member's confirm and end times through DeviceUtil. Position 0
 * is the header and list item i is at position i+1. The shared type field, set in
 * onCreateViewHolder, tells the holder constructor whether to look up row views. Binding first
 * tries getBzTime on the confirm time. A non-empty result is read as a whole number and subtracted
 * from getMonthDays to give the second value. An empty or failing result falls back to getBzTime2,
 * and the second value becomes 0.
 */
package test.jimei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.TeamModelListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.util.DeviceUtil;

public class TeamModelAdapter extends RecyclerView.Adapter<TeamModelAdapter.ViewHolder>{
    private OnItemClickListener callback;
    public View headerView;
    private List<TeamModelListBean.DataBean> data;
    private Context context;
    // View type being created; the holder skips view lookups for the header (0)
    private int type=1;
    public TeamModelAdapter(Context context, List<TeamModelListBean.DataBean> data,View headerView) {
        this.context =  context;
        this.data = data;
        this.headerView =  headerView;
    }


    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 yields view type 0, so the one header view instance is returned without
        // inflation.
        if(viewType == 0){
            type = 0;
            return new ViewHolder(headerView);
        }else {
            // This must be set before new ViewHolder, because the constructor reads it.
            type = 1;
            View view = LayoutInflater.from(context).inflate(R.layout.item_team_model, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header holder has null fields, so nothing is bound at position 0.
        if (position == 0) return;
        Glide.with(context).load(data.get(position-1).getHeadPortrait())
                .placeholder(R.drawable.zhanwei).into(holder.imgFace);
        holder.tvName.setText(data.get(position-1).getMemberName());

        // A failure clears the text, so the empty check below takes the fallback path instead of
        // keeping a recycled row's old value.
        try{
            holder.tvDay1.setText(DeviceUtil.getBzTime(data.get(position-1).getConfirmTime()));
        }catch (Exception e){
            holder.tvDay1.setText("");
            e.printStackTrace();
        }
        // Empty text, whether getBzTime returned it or the catch above set it, selects the
        // getBzTime2 fallback.
        if(TextUtils.isEmpty(holder.tvDay1.getText().toString())){
            try{
                // If this call also throws, tvDay1 stays empty and only tvDay2 is set.
                holder.tvDay1.setText(DeviceUtil.getBzTime2(data.get(position-1).getConfirmTime(),data.get(position-1).getEndTime()));
            }catch (Exception e){
                e.printStackTrace();
            }

            // In the fallback path the second column is fixed at zero.
            holder.tvDay2.setText("0");
        }else{
            // The text of tvDay1 is parsed back into an integer; for example, if getMonthDays
            // returns 30 and tvDay1 reads 12, tvDay2 shows 18. Text that is not a whole number
            // makes Integer.valueOf throw here, outside any try.
            int remainingDays = DeviceUtil.getMonthDays()-Integer.valueOf(holder.tvDay1.getText().toString());
            holder.tvDay2.setText(String.valueOf(remainingDays));
        }

    }

    @Override
    public int getItemCount() {
        // There is one extra slot for the header, so a null list shows just the header.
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
            // Header holders skip the view lookups and the click listener, so taps on the header
            // are not reported.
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
                        // Minus one maps the adapter position to the data index; for example, the
                        // first member row, at position 1, reports 0.
                        callback.onItemClick(v, getLayoutPosition()-1);
                    }
                }
            });
        }
    }
}
