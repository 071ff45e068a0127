/*
 * Lists family members below a fixed header view at row 0; each row has an avatar, a nickname and
 * the getSuperiorA value. Row p shows data entry p-1. The type field is set in onCreateViewHolder
 * just before each holder is built and tells the constructor to skip item view lookups for the
 * header. Tapping a member row opens ModelDetailActivity with that member's id.
 */
package test.jimei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.bean.MyFamilyBean;

/**
 * 家族成员适配器
 */

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder> {
    private Context context;
    private List<MyFamilyBean.DataBeanX.SubordinateBean.DataBean> data;
    /**
     * Set by onCreateViewHolder for the holder built right after it: 0 means header and 1 means
     * member row.
     */
    private int type = 1;
    public View headerView;

    public FamilyMemberAdapter(Context context, List<MyFamilyBean.DataBeanX.SubordinateBean.DataBean> data, View headerView) {
        this.context = context;
        this.data = data;
        this.headerView = headerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            type = 0;
            // inflated without a parent, the header has no width of its own: it spans the list
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The same header view instance is used each time a header holder is created.
            return new ViewHolder(headerView);
        }
        type = 1;
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row 0 is the header, whose holder fields stay null.
        if (position == 0) return;
        Glide.with(context)
                .load(data.get(position - 1).getHeadPortrait())
                .placeholder(R.drawable.zhanwei)
                .into(holder.imgFace);
        holder.tvName.setText(data.get(position - 1).getNickname());
        holder.tvNum.setText(String.valueOf(data.get(position - 1).getSuperiorA()));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            // Header plus one row per member; with a null list only the header shows.
            return 1 + data.size();
        }
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFace;
        TextView tvName;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            if (type == 0)
                return;
            imgFace = (ImageView) itemView.findViewById(R.id.img_face);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Layout position minus one gives the data index. FLAG_ACTIVITY_NEW_TASK lets
                    // the launch work when context is not an Activity.
                    context.startActivity(new Intent(context, ModelDetailActivity.class)
                            .putExtra("id", data.get(getLayoutPosition() - 1).getId())
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
    }


}
