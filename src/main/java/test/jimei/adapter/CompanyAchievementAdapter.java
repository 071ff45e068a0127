/*
 * Lists member achievements, each with avatar, name, deal count and money figure, below a fixed
 * header view at row 0. Row positions are one ahead of the data list: row p shows data entry p-1,
 * and clicks report p-1 to the callback. The type field links onCreateViewHolder to the ViewHolder
 * constructor. It is set just before each holder is built, so the header holder skips the item
 * view lookups.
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
import test.jimei.bean.CompanyAchievementBean;
import test.jimei.interfaces.OnItemClickListener;

/**
 * 企业成就适配器
 */

public class CompanyAchievementAdapter extends RecyclerView.Adapter<CompanyAchievementAdapter.ViewHolder> {
    private Context context;
    private List<CompanyAchievementBean.DataBean.ListBean> data;
    private int type = 1;
    public View headerView;
    private OnItemClickListener callback;

    public CompanyAchievementAdapter(Context context, List<CompanyAchievementBean.DataBean.ListBean> data, View headerView) {
        this.context = context;
        this.data = data;
        this.headerView = headerView;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes only from position 0, so the supplied header view is wrapped as it is
        // instead of inflating a layout.
        if (viewType == 0) {
            type = 0;
            return new ViewHolder(headerView);
        }
        type = 1;
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_achievement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header holder has no views to fill; its fields stay null.
        if (position == 0) return;
        Glide.with(context)
                .load(data.get(position - 1).getHeadPortrait())
                .placeholder(R.drawable.zhanwei)
                .into(holder.imgFace);
        holder.tvName.setText(data.get(position - 1).getMemberName());
        try {
            // Any exception here is only printed, and the count text keeps whatever the reused
            // holder showed last.
            holder.tvNum.setText(data.get(position - 1).getDealNumberOfPeople() + "人");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvAchievement.setText(String.valueOf(data.get(position - 1).getMoney()));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            // One row for the header plus one per entry: 3 entries give 4 rows, and a null list
            // still shows the header alone.
            return 1 + data.size();
        }
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFace;
        TextView tvName;
        TextView tvNum;
        TextView tvAchievement;


        public ViewHolder(View itemView) {
            super(itemView);
            if (type == 0)
                return;

            imgFace = (ImageView) itemView.findViewById(R.id.img_face);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvAchievement = itemView.findViewById(R.id.tv_achievement);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Subtracting one turns the row into a data index, so the first item row
                        // reports 0.
                        callback.onItemClick(v, getLayoutPosition() - 1);
                    }
                }
            });
        }
    }
}
