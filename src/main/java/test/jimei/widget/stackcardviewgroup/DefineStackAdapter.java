/*
 * Binds a list of image URLs to card views. Glide loads each URL with a placeholder and a center
 * crop, and a counter shows the card's place in the original set of photos. The counter uses the
 * size given to setSize instead of the list length, so a list that repeats the photos still counts
 * from 1 to size.
 */
package test.jimei.widget.stackcardviewgroup;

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

/**
 * 层叠卡片的照片：每张卡片显示图片和 "第几张/共几张"
 */
public class DefineStackAdapter extends RecyclerView.Adapter<DefineStackAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    /**
     * 0 until setSize is called; while it is 0 the counter text is left unchanged.
     */
    private int size;

    public DefineStackAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 原始照片张数；列表会循环追加，序号按它取余
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_define_stack, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(data.get(position)).placeholder(R.drawable.zhanwei).centerCrop().into(holder.imgPhoto);
        if (size > 0) {
            // Example: with size 4, position 5 gives 5 % 4 + 1 = 2 and shows "2/4".
            holder.tvNum.setText((position % size + 1) + "/" + size);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views come from the item_define_stack layout inflated in onCreateViewHolder.
            imgPhoto = itemView.findViewById(R.id.img_photo);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
