/*
 * Shows at most the first three model entries of a list, each as an avatar and nickname row.
 * getItemCount caps the count at three. onBindViewHolder loads each head portrait with Glide and
 * shows a placeholder until the image arrives.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.im.ModelOrderInfoCustom;

public class MoiccAdpter extends RecyclerView.Adapter<MoiccAdpter.ViewHolder> {
    private Context context;

    /**
     * Source entries; items past index 2 are never displayed.
     */
    private List<ModelOrderInfoCustom.ModelInfoVo> data;

    public MoiccAdpter(Context context, List<ModelOrderInfoCustom.ModelInfoVo> data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moicc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

       // Only positions 0 to 2 are bound. getItemCount reports no more than three rows.
       if (pos>2){
           return;
       }
        // Glide shows the placeholder drawable while the portrait loads.
        Glide.with(context).load(data.get(pos).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(data.get(pos).getNickname());

    }

    @Override
    public int getItemCount() {
        // e.g. 5 entries give 3 rows, 2 entries give 2, and a null list gives 0.
        return data==null?0:Math.min(data.size(),3);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImage;
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            circleImage = view.findViewById(R.id.circleImage);
            tvName = view.findViewById(R.id.tv_name);
        }

    }
}
