/*
 * Shows model cards with a photo, name, height and weight, expected work place, salary, tags and
 * an assigned badge, followed by one footer row that wraps the view passed to the constructor. The
 * footer always takes the last position: getItemCount adds one to the data size and
 * getItemViewType marks that position as 2. onCreateViewHolder records the type in a field that
 * the ViewHolder constructor reads to skip the card lookups. Taps on cards go to the callback set
 * through setCallback.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.ModelListBean;
import test.jimei.interfaces.OnItemClickListener;

public class ModelListAdapter extends RecyclerView.Adapter<ModelListAdapter.ViewHolder> {

    /**
     * Written by onCreateViewHolder just before it builds a holder, and read only inside the
     * ViewHolder constructor. It must be written first, or the footer holder would run the card
     * view lookups.
     */
    private int type = 1;
    private Context context;
    private List<ModelListBean.DataBeanX.DataBean> data;
    private OnItemClickListener callback;
    public View footerView;

    public ModelListAdapter(Context context, List<ModelListBean.DataBeanX.DataBean> data, View footerView) {
        this.context = context;
        this.data = data;
        this.footerView = footerView;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            type = 2;
            // The footer holder wraps the very footerView instance given to the constructor, not a
            // freshly inflated view.
            return new ViewHolder(footerView);
        } else {
            type = 1;
            View view = LayoutInflater.from(context).inflate(R.layout.item_model_info, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The footer has nothing to bind. With a null list, the only row is the footer at position
        // 0, so nothing is bound at all.
        if (position == getItemCount() - 1) {
            //最后一个位置
            return;
        }

        // The cover is the image at getCoverIndex within getImageList, so that index must lie
        // within the list's bounds.
        Glide.with(context)
                .load(data.get(position).getImageList().get(data.get(position).getCoverIndex()))
                .placeholder(R.drawable.home_applicant_img_default)
                .into(holder.photo);
        holder.tvName.setText(data.get(position).getNickname());
        // Example: height 170 and weight 55 give "170cm | 55kg", and a salary of 8 shows as "8K".
        holder.tvHeightWeight.setText(data.get(position).getHeight() + "cm" + " | " + data.get(position).getWeight() + "kg");
        holder.tvAddress.setText("期望入职地 - " + data.get(position).getExpectWorkAddress());
        holder.tvSalary.setText(data.get(position).getExpectMoney() + "K");
        if (data.get(position).getTags() == null) {
            holder.rvTag.setVisibility(View.GONE);
        } else {
            holder.rvTag.setVisibility(View.VISIBLE);
            // A new ItemTagAdapter is built on each bind from the tags as an array, so a card
            // shows at most its first three tags.
            holder.rvTag.setAdapter(new ItemTagAdapter(context, data.get(position).getTags().toArray(), position));
        }
        if (data.get(position).getIsAssign() == 1) {
            //已指定
            holder.imgAssign.setVisibility(View.VISIBLE);
        } else {
            //未指定
            holder.imgAssign.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 1 : (data.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAssign;
        ImageView photo;
        TextView tvName;
        TextView tvHeightWeight;
        TextView tvAddress;
        TextView tvSalary;
        RecyclerView rvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            if (type == 2) {
                //最后一个
                return;
            }

            imgAssign = itemView.findViewById(R.id.img_assign);
            photo = itemView.findViewById(R.id.photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHeightWeight = itemView.findViewById(R.id.tv_height_weight);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvSalary = itemView.findViewById(R.id.tv_salary);
            rvTag = itemView.findViewById(R.id.rv_tag);
            // One span in horizontal orientation lays the tags out in a single row that scrolls
            // sideways.
            rvTag.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            rvTag.setHasFixedSize(true);

            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        // The footer holder returns before the listener is set, so only card rows
                        // report taps.
                        callback.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

}
