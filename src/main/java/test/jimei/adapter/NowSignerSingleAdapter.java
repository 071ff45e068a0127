/*
 * Lists today's sign-ups as avatar and nickname rows with a single selection mark. A tap only
 * reports the row's position to the callback. The marked row follows selectedPos, which
 * setPosition changes and getPosition reads back.
 */
package test.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.bean.SignUpModelsBean;
import test.jimei.interfaces.OnItemClickListener;

public class NowSignerSingleAdapter extends RecyclerView.Adapter<NowSignerSingleAdapter.ViewHolder> {
    private Context context;


    private int lastPosition = 0;


    private List<SignUpModelsBean.DataBeanX.DataBean> checkedData = new ArrayList<>();
    private OnItemClickListener callback;
    private List<SignUpModelsBean.DataBeanX.DataBean> mData;

    //统一判定选中位置
    private int selectedPos = -1;

    public NowSignerSingleAdapter(Context context, List<SignUpModelsBean.DataBeanX.DataBean> mData) {
        this.context = context;
        this.mData = mData;

    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_singer_model_single, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        Log.e("hxg", "pos" + pos);
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        Glide.with(context).load(mData.get(pos).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(mData.get(pos).getNickname());

        //选择item时根据getPosition设置checkbox
        if (selectedPos != -1 && selectedPos == pos) {
            holder.imgCb.setImageResource(R.drawable.img_mask);
        } else {
            holder.imgCb.setImageResource(R.drawable.trans_circle_50);
        }

    }

    /**
     * Only stores the index; the marks change when rows are bound again, such as after
     * notifyDataSetChanged.
     */
    public void setPosition(int pos) {
        this.selectedPos = pos;
    }

    public int getPosition() {
        return selectedPos;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public ImageView imgCb;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            imgCb = (ImageView) itemView.findViewById(R.id.img_cb);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // getLayoutPosition gives the row's position in the layout at the moment
                        // of the tap.
                        callback.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

}
