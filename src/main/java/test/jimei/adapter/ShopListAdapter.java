/*
 * Shows a list of shops, one row per item, followed by a single footer row made from a view the
 * caller supplies. getItemCount adds one slot for the footer, and getItemViewType marks the last
 * index as type 2. Before building each holder, onCreateViewHolder records the type in the type
 * field, and the ViewHolder constructor reads it to skip view lookups and the click listener for
 * the footer. Tapping a shop row reports its layout position through OnItemClickListener.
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
import test.jimei.bean.ShopListBean;
import test.jimei.interfaces.OnItemClickListener;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> {
    private Context context;
    private List<ShopListBean.DataBeanX.DataBean> data;
    /**
     * The caller creates this view and the adapter uses it as is for the footer holder.
     */
    public View footerView;
    /**
     * This passes the type of the holder being built from onCreateViewHolder to the ViewHolder
     * constructor. It works because ViewHolder is an inner class, and the field must be set just
     * before each holder is created.
     */
    private int type = 1;
    private OnItemClickListener callback;

    public ShopListAdapter(Context context, List<ShopListBean.DataBeanX.DataBean> data, View footerView) {
        this.context = context;
        this.data = data;
        this.footerView = footerView;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 reuses the supplied footerView instead of inflating a layout.
        if (viewType == 2) {
            type = 2;
            return new ViewHolder(footerView);
        } else {
            type = 1;
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_info, parent, false);
            return new ViewHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The footer row sits at the last index. Its holder has no item views, so binding stops
        // here.
        if (position == getItemCount() - 1) {
            return;
        }
        // Each shop item needs a shop object; the default business image shows until the thumbnail
        // loads.
        Glide.with(context).load(data.get(position).getShopVo().getThumbnail()).placeholder(R.drawable.home_business_img_default).into(holder.imgPhoto);
        holder.tvShopName.setText(data.get(position).getShopVo().getTitle());
        holder.tvAddress.setText(data.get(position).getShopVo().getCity());
        // The raw values get units added: weight 50, height 168 and salary 6 are shown as "50kg",
        // "168cm" and "6K".
        holder.tvWeight.setText(data.get(position).getWeight() + "kg");
        holder.tvHeight.setText(data.get(position).getHeight() + "cm");
        holder.tvSalary.setText(data.get(position).getSalary() + "K");
    }


    @Override
    public int getItemCount() {
        // This counts one extra row for the footer, so 3 shops give 4 rows, and a null list gives
        // 1 row, which is only the footer.
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last index. With 3 shops, positions 0 to 2 return type 1 and
        // position 3 returns type 2.
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Field views stay null for the footer holder, which onBindViewHolder never fills.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        TextView tvShopName;
        TextView tvAddress;
        TextView tvHeight;
        TextView tvWeight;
        TextView tvSalary;

        public ViewHolder(View view) {
            super(view);
            // The footer holder has none of the item views
            if (type == 2) {
                return;
            }

            imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
            tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvHeight = (TextView) view.findViewById(R.id.tv_height);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvSalary = (TextView) view.findViewById(R.id.tv_salary);
            // The whole row takes the click, and positions run from 0 up to the last shop because
            // the footer has no listener.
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
