/*
 * Shows up to nine photo URLs plus a trailing add tile while fewer than nine are held, and marks
 * one photo as the cover. getItemCount decides whether the last slot is the add tile, and
 * onBindViewHolder fills either that tile or a photo row. The cover mark is drawn from fmPos,
 * which setPosition sets. Photo taps, delete taps and add taps all go to the OnItemClickListener,
 * which has to be registered before any row is clicked.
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

public class ModelPhotoAdapter extends RecyclerView.Adapter<ModelPhotoAdapter.MyViewHolder> {
    /**
     * Photo URLs, read at bind time, so later edits show only after the adapter is notified.
     */
    private List<String> mData;
    /**
     * Maximum number of slots; once the list holds nine URLs, the add tile is no longer shown.
     */
    private final int mCountLimit = 9;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the cover photo; it starts at 0, so the first photo is marked as cover until
     * setPosition changes it.
     */
    private int fmPos;

    public ModelPhotoAdapter(Context context, List<String> mData) {
        this.context = context;
        this.mData = mData;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        //设置item不可回收
        holder.setIsRecyclable(false);
        // The add tile takes the last slot only while the list is under the limit; e.g. with 4
        // URLs the count is 5 and position 4 is the add tile, while with 9 URLs every slot is a
        // photo.
        if (position == getItemCount() - 1 && mData.size() < mCountLimit) {
            holder.imgPhoto.setImageResource(R.drawable.img_add_pic);
            holder.imgDel.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onAddPhotoClick();
                }
            });
            //添加按钮判断为非封面
            holder.imgFmStatus.setVisibility(View.INVISIBLE);
        } else {
            // Double quotes are stripped and whitespace trimmed from each URL before it is logged
            // and loaded.
            Log.e("hxg", "photo_url:" + mData.get(position).replace("\"", "").trim());
            Glide.with(context).load(mData.get(position).replace("\"", "").trim()).placeholder(R.drawable.zhanwei).into(holder.imgPhoto);
            holder.imgDel.setVisibility(View.VISIBLE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position this row was bound with, not a fresh
                    // lookup at tap time.
                    mOnItemClickListener.onPhotoClicked(position);
                }
            });
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemDelClick(v, position);
                }
            });

            //经过判断 如果fmPos与recyclerview的position相等则判定为封面
            if (fmPos == position) {
                Log.e("hxg", "封面的pos" + position);
                holder.imgFmStatus.setImageResource(R.drawable.my_personal_edit_img_cover_used);
            } else {
                Log.e("hxg", "不是封面的pos" + position);
                holder.imgFmStatus.setImageResource(R.drawable.my_personal_edit_img_cover_unused);
            }
        }
    }


    /**
     * Stores the cover index only; each row redraws its cover mark when it is next bound.
     */
    public void setPosition(int position) {
        this.fmPos = position;
    }

    public int getPosition() {
        return fmPos;
    }

    @Override
    public int getItemCount() {
        // e.g. 3 URLs give 4 rows, 9 or more give 9 rows, and a null list gives the single add
        // slot.
        if (mData != null && mData.size() >= mCountLimit) {

            return mCountLimit;

        } else if (mData != null) {
            return mData.size() + 1;
        }

        return 1;
    }


    public interface OnItemClickListener {
        void onItemDelClick(View view, int position);

        void onPhotoClicked(int position);

        void onAddPhotoClick();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPhoto, imgDel, imgFmStatus;

        private MyViewHolder(View itemView) {
            super(itemView);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
            imgDel = (ImageView) itemView.findViewById(R.id.img_del);
            imgFmStatus = (ImageView) itemView.findViewById(R.id.img_fm_status);
        }
    }
}
