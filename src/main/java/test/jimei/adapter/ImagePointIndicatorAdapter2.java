package test.jimei.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import test.jimei.R;
import test.jimei.activity.WebViewActivity;
import test.jimei.bean.BannerBean;

/**
 * Banner pages built from banner beans. Tapping a page that has a non-empty url opens it in
 * WebViewActivity.
 */
public class ImagePointIndicatorAdapter2 extends BannerAdapter<BannerBean.DataBeanX.DataBean, ImagePointIndicatorAdapter2.BannerViewHolder> {

    private Context context;

    public ImagePointIndicatorAdapter2(Context context, List<BannerBean.DataBeanX.DataBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_point, parent, false);
        return new BannerViewHolder(view);
    }

    // banner 2.2.2 (served in place of 2.1.0) sets its own click listener on every page here,
    // replacing the holder's; the pages are made without it, as 2.1.0 did
    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean.DataBeanX.DataBean dataBean, int position, int size) {
        Log.e("zz", "adapter" + dataBean.getImg());
        Glide.with(context).load(dataBean.getImg()).placeholder(R.drawable.img_default_banner).into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getRealData maps the layout position to its item in mDatas, including the
                    // loop's edge copies and a single page without them. A tap on a page with a
                    // null or empty url does nothing.
                    if (!TextUtils.isEmpty(getRealData(getLayoutPosition()).getUrl())) {
                        // NEW_TASK lets the start go through when the context is not an Activity.
                        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", getRealData(getLayoutPosition()).getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        }
    }
}
