/*
 * Feeds a list of image URL strings into a youth banner. The banner asks onCreateHolder for a page
 * view inflated from banner_image_point, then calls onBindView with each URL, and Glide loads that
 * URL into the page's image with a placeholder showing until it arrives.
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

public class ImagePointIndicatorAdapter extends BannerAdapter<String, ImagePointIndicatorAdapter.BannerViewHolder> {

    private Context context;

    public ImagePointIndicatorAdapter(Context context, List<String> list) {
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
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Glide uses the Context passed to the constructor, while the page layout is inflated from
        // the parent's context.
        Glide.with(context).load(data).placeholder(R.drawable.zhanwei).into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
