/*
 * Shows a grid of at most nine photos, each with a delete button and a cover marker, followed by
 * an add tile while there are fewer than nine. getItemCount decides whether the extra tile exists
 * and onBindViewHolder treats it as the last row, so both depend on the same limit. Taps on the
 * add tile, a photo or its delete button go to the listener interface along with the position from
 * bind time. fmPos marks which photo is drawn as the cover.
 */
package test.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.BusinessSettlementBean;

/**
 * 企业相册
 */

public class CompanyPhotoAdapter extends RecyclerView.Adapter<CompanyPhotoAdapter.MyViewHolder> {
    private Context context;
    private List<BusinessSettlementBean.DataBean.ImagesBean> mData;
    /**
     * Upper bound on shown tiles; a full list leaves no room for the add tile.
     */
    private final int mCountLimit = 9;

    /**
     * Position drawn as the cover. It starts at 0, so the first photo shows as the cover until
     * setPosition is called.
     */
    private int fmPos;

    public CompanyPhotoAdapter(Context context, List<BusinessSettlementBean.DataBean.ImagesBean> data) {
        this.context = context;
        this.mData = data;
    }

    public interface OnItemClickListener {
        void onAddPhotoClick();

        void onItemDelClick(View view, int pos);

        void onPhotoClicked(int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each holder is kept out of RecyclerView's recycle pool, so holders are not reused for
        // other positions.
        holder.setIsRecyclable(false);

        // With 4 photos there are 5 rows and row 4 is the add tile. With 9 or more photos this
        // test fails on every row, so all rows show photos.
        if (position == getItemCount() - 1 && (mData == null || mData.size() < mCountLimit)) {
            holder.imgPhoto.setImageResource(R.drawable.add);
            holder.imgDel.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before the grid can be tapped, since it is called
                    // directly.
                    mOnItemClickListener.onAddPhotoClick();
                }
            });
            holder.imgFmStatus.setVisibility(View.INVISIBLE);
        } else {
            Log.e("hxg", position + " url" + mData.get(position).getFileUrl().replace("\"", "").trim());

            // Double quotes are removed and surrounding whitespace trimmed from the stored URL
            // before loading; the log line above prints the same cleaned text.
            Glide.with(context)
                    .load(mData.get(position).getFileUrl().replace("\"", "").trim())
                    .placeholder(R.drawable.zhanwei)
                    .into(holder.imgPhoto);
            holder.imgDel.setVisibility(View.VISIBLE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the callback gets that index until the
                    // row is bound again.
                    mOnItemClickListener.onPhotoClicked(position);
                }
            });
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemDelClick(v, position);
                }
            });
            if (fmPos == position) {
                holder.imgFmStatus.setImageResource(R.drawable.my_personal_edit_img_cover_used);
            } else {
                holder.imgFmStatus.setImageResource(R.drawable.my_personal_edit_img_cover_unused);
            }
        }
    }

    public void setPosition(int pos) {
        this.fmPos = pos;
    }

    public int getPosition() {
        return fmPos;
    }

    @Override
    public int getItemCount() {
        // Twelve photos give nine rows, showing only the first nine; a null list gives the single
        // add tile.
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        }
        return (mData != null) ? 1 + mData.size() : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPhoto;
        public ImageView imgDel;
        public ImageView imgFmStatus;

        private MyViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            imgDel = itemView.findViewById(R.id.img_del);
            imgFmStatus = itemView.findViewById(R.id.img_fm_status);
        }
    }
}
