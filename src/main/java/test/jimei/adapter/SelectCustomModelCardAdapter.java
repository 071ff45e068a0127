/*
 * Shows a single-choice list of model cards with avatar, nickname, optional height and weight, and
 * a select icon. The index in fmPos decides which row shows the selected icon. The caller changes
 * it with setPosition and reads it back with getPosition. Clicks go out through an
 * OnItemClickListener3: tapping the card's info area calls onItemClick, and tapping the select
 * icon calls onItemClick2. Each call passes the row's layout position, so the caller can update
 * the selection and rebind the list.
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

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.AgentShareModel;
import test.jimei.interfaces.OnItemClickListener3;

public class SelectCustomModelCardAdapter extends RecyclerView.Adapter<SelectCustomModelCardAdapter.Holder> {
    private Context context;
    /**
     * This is the caller's list object; null means no rows.
     */
    private List<AgentShareModel.DataBeanX.DataBean> data;
    /**
     * This may stay null; both click handlers check for that and then do nothing.
     */
    private OnItemClickListener3 callback;
    /**
     * It starts at 0, so the first card shows as selected until setPosition is called.
     */
    private int fmPos;
    public void setCallback(OnItemClickListener3 callback) {
        this.callback = callback;
    }


    public SelectCustomModelCardAdapter(Context context, List<AgentShareModel.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated against the parent without attaching it, which RecyclerView
        // requires for its own rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_custom_model_card, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Unlike the other lists, no placeholder is set here, so a recycled row can briefly keep
        // its old face until the new image loads.
        Glide.with(context).load(data.get(position).getHeadPortrait()).into(holder.imgFace);
        holder.tvName.setText(data.get(position).getNickname());

        // TextUtils.isEmpty is true for null or "", so a missing height hides the view. For
        // example, height "170" is shown as "170cm".
        if (!TextUtils.isEmpty(data.get(position).getHeight())){
            holder.tvHeight.setVisibility(View.VISIBLE);
            holder.tvHeight.setText(data.get(position).getHeight()+"cm");
        }else {
            holder.tvHeight.setVisibility(View.GONE);
        }
        // Weight works the same way: "50" is shown as "50kg", and an empty value hides the view
        // with GONE, so the space it used closes up.
        if (!TextUtils.isEmpty(data.get(position).getWeight())){
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(data.get(position).getWeight()+"kg");
        }else {
            holder.tvWeight.setVisibility(View.GONE);

        }
        // Both branches set the icon, so a recycled row never keeps the previous row's selection
        // state.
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
     * Wires two separate click targets for each row, and each one reports the position at the
     * moment of the click, not at bind time.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public CircleImageView imgFace;
        public TextView tvName;
        public TextView tvWeight;
        public TextView tvHeight;
        public ImageView imgSelect;


        public Holder(View view) {
            super(view);
            // The info container is only used as a click target, so it is kept in a local variable
            // rather than a field.
            ConstraintLayout clModelInfo= (ConstraintLayout) view.findViewById(R.id.cl_model_info);
            imgFace = (CircleImageView) view.findViewById(R.id.img_face);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvHeight = (TextView) view.findViewById(R.id.tv_height);
            imgSelect = (ImageView) view.findViewById(R.id.img_select);
            // Clicking the card body (face, name, height, weight) reports through onItemClick.
            clModelInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClick(view, getLayoutPosition());
                    }
                }
            });
            // Clicking the select icon reports through the second callback, onItemClick2, so the
            // caller can treat selecting apart from opening.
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
     * Only stores the index; the icons change only after the caller tells the adapter to rebind,
     * for example with notifyDataSetChanged.
     */
    public void setPosition(int pos){
        this.fmPos=pos;
    }
    /**
     * Returns the stored index, 0 if it has never been set; it is not checked against the list
     * size.
     */
    public int getPosition(){
        return fmPos;
    }
}
