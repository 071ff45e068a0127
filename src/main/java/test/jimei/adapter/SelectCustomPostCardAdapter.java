/*
 * Shows a single-choice list of job post cards with shop title, city, publisher nickname, salary,
 * optional height and weight, and a select icon. It follows the model-card selector exactly. fmPos
 * marks the row drawn as selected and is read and written through getPosition and setPosition.
 * Taps on the post info area go to onItemClick and taps on the select icon go to onItemClick2,
 * each passing the row's layout position. The caller must rebind the list after changing the
 * selection.
 */
package test.jimei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.PostsBean;
import test.jimei.interfaces.OnItemClickListener3;

public class SelectCustomPostCardAdapter extends RecyclerView.Adapter<SelectCustomPostCardAdapter.Holder> {
    private Context context;
    /**
     * This is the caller's list object; null shows no rows.
     */
    private List<PostsBean.DataBeanX.DataBean> data;
    private OnItemClickListener3 callback;
    /**
     * It defaults to 0, so the first post looks selected before any choice is made.
     */
    private int fmPos;
    public void setCallback(OnItemClickListener3 callback) {
        this.callback = callback;
    }


    public SelectCustomPostCardAdapter(Context context, List<PostsBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_select_custom_post_card, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every post needs both a shop object and a director object, since the title, city and
        // publisher name are read through them.
        holder.tvShopName.setText(data.get(position).getShopVo().getTitle());
        holder.tvCity.setText(data.get(position).getShopVo().getCity());
        // The director's nickname is shown after a fixed label prefix.
        holder.tvPublisher.setText("发布人:"+data.get(position).getDirector().getNickname());
        // The salary is shown followed by "K", so a salary of 8 is shown as "8K".
        holder.tvPrice.setText(data.get(position).getSalary()+"K");

        // A null or empty height hides the view, and a value such as "165" becomes "165cm"; weight
        // below works the same way with "kg".
        if (!TextUtils.isEmpty(data.get(position).getHeight())){
            holder.tvHeight.setVisibility(View.VISIBLE);
            holder.tvHeight.setText(data.get(position).getHeight()+"cm");
        }else {
            holder.tvHeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.get(position).getWeight())){
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(data.get(position).getWeight()+"kg");
        }else {
            holder.tvWeight.setVisibility(View.GONE);
        }
        // Setting the icon in both branches clears any selected look left on a recycled row.
        if (fmPos==position){
            holder.imgSelect.setImageResource(R.drawable.message_order_icon_selected);

        }else {
            holder.imgSelect.setImageResource(R.drawable.message_order_icon_not_selected);


        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps clPostInfo as a field, unlike the model-card holder, though it is still only used to
     * take clicks.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public ConstraintLayout clPostInfo;
        public TextView tvWeight;
        public TextView tvHeight;
        public TextView tvPublisher;
        public TextView tvCity;
        public TextView tvPrice;
        public TextView tvShopName;
        public ImageView imgSelect;


        public Holder(View view) {
            super(view);
             clPostInfo= (ConstraintLayout) view.findViewById(R.id.cl_post_info);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvHeight = (TextView) view.findViewById(R.id.tv_height);
            tvPublisher = (TextView) view.findViewById(R.id.tv_publisher);
            tvCity = (TextView) view.findViewById(R.id.tv_city);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            imgSelect = (ImageView) view.findViewById(R.id.img_select);
            // Taps anywhere in the post info block go to onItemClick with the current layout
            // position.
            clPostInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClick(view, getLayoutPosition());
                    }
                }
            });
            // Taps on the select icon go to onItemClick2, which is the path the caller can use to
            // change the selection.
            imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClick2(view, getLayoutPosition());
                    }
                }
            });



        }
    }
    /**
     * Stores the index without redrawing; the caller must rebind the list to move the selected
     * icon.
     */
    public void setPosition(int pos){
        this.fmPos=pos;
    }
    /**
     * Returns the stored index, with no range check against the list.
     */
    public int getPosition(){
        return fmPos;
    }
}
