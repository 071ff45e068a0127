/*
 * Feeds the image entries of a business settlement record into a youth banner, one page per entry.
 * Each page is inflated from banner_image_point and filled by Glide from the entry's file URL,
 * with a placeholder while loading.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.BusinessSettlementBean;

public class ImagePointIndicatorAdapter3 extends BannerAdapter<BusinessSettlementBean.DataBean.ImagesBean, ImagePointIndicatorAdapter3.BannerViewHolder> {

    private Context context;

    public ImagePointIndicatorAdapter3(Context context, List<BusinessSettlementBean.DataBean.ImagesBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_point, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BusinessSettlementBean.DataBean.ImagesBean data, int position, int size) {
        // Every double quote character is removed from the URL before loading, so a value stored
        // with surrounding quotes loads as the bare address. getFileUrl must not be null, since
        // replace is called on its result.
        Glide.with(context).load(data.getFileUrl().replace("\"", "")).placeholder(R.drawable.zhanwei).into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
