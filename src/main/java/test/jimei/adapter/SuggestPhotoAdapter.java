/*
 * Shows a grid of picked photos, up to nine, followed by an add-photo cell while there is still
 * room. getItemCount returns the number of photos plus one, capped at mCountLimit.
 * onBindViewHolder treats the last cell as the add button whenever the list holds fewer than nine
 * photos. Taps go to the OnItemClickListener set with setOnItemClickListener: onAddPhotoClick for
 * the add cell and onItemDelClick with the bound position for a photo's delete icon.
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

public class SuggestPhotoAdapter extends RecyclerView.Adapter<SuggestPhotoAdapter.MyViewHolder> {

    private Context context;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This caps the number of cells; once nine or more photos exist, the add cell is dropped.
     */
    private final int mCountLimit=9;

    public SuggestPhotoAdapter(Context context, List<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_suggest_photo, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
     // The last cell is the "add photo" button while under the limit
     if (position==getItemCount()-1&&(mData==null||mData.size()<mCountLimit)) {
            holder.imgPhoto.setImageResource(R.drawable.my_advice_img_add_pic);
            holder.imgDel.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This call has no null check, so the listener must be set before the add cell
                    // can be tapped.
                    mOnItemClickListener.onAddPhotoClick();
                  }
            });
        } else {
            Log.e("test","photo_url:"+mData.get(position).replace("\"","").trim());
            // Double quotes are removed and spaces trimmed from the URL before Glide loads it, so
            // a value like "\"http…\" " loads as a plain URL.
            Glide.with(context).load(mData.get(position).replace("\"","").trim()).placeholder(R.drawable.zhanwei).into(holder.imgPhoto);
            holder.imgDel.setVisibility(View.VISIBLE);
            // A no-op listener replaces the add action a recycled holder may still carry from its
            // time as the add cell.
            holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reports the position captured at bind time, so the list must be rebound
                    // after a delete to keep positions correct.
                    mOnItemClickListener.onItemDelClick(view,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With nine or more photos, exactly nine cells show and there is no add cell; with twelve
        // photos, only the first nine are shown.
        if (mData!=null&&mData.size()>=mCountLimit){
            return mCountLimit;
        }
        // Below the limit, one cell is added for the add button: 4 photos give 5 cells, and a null
        // list gives 1 cell, which is only the add cell.
        return mData != null ? mData.size() + 1 : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
             public ImageView imgPhoto;
       public     ImageView imgDel;


        private MyViewHolder(View view) {
            super(view);
            imgPhoto = view.findViewById(R.id.img_photo);
            imgDel = view.findViewById(R.id.img_del);
        }
    }
    /**
     * ItemClick的回调接口
     */
    public interface OnItemClickListener {
        /**
         * This is called when the add-photo cell is tapped.
         */
        void onAddPhotoClick();

        /**
         * This gets the delete icon view and the position of the photo to remove.
         */
        void onItemDelClick(View view, int position);

    }

}
