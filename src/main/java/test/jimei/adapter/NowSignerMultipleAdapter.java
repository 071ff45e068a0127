/*
 * Lists today's sign-ups with avatar, nickname and a checkbox, and keeps a running list of checked
 * entries. onBindViewHolder sets each checkbox from checkedData by id. The change listener it
 * installs adds or removes the row's entry and then passes the whole checked list to
 * OnItemClickListener2. The checked list belongs to the adapter, so it outlives row recycling
 * while the checkbox views do not.
 */
package test.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.bean.SignUpModelsBean;
import test.jimei.interfaces.OnItemClickListener2;

/**
 * @function 今日报名
 */
public class NowSignerMultipleAdapter extends RecyclerView.Adapter<NowSignerMultipleAdapter.ViewHolder> {
    private Context context;

    private List<SignUpModelsBean.DataBeanX.DataBean> mData;
    private int lastPosition = 0;

    private OnItemClickListener2 callback;
    /**
     * Entries currently ticked; this same list object is handed to the callback on every change.
     */
    private List<SignUpModelsBean.DataBeanX.DataBean> checkedData = new ArrayList<>();


    public NowSignerMultipleAdapter(Context context, List<SignUpModelsBean.DataBeanX.DataBean> mData) {
        this.context = context;
        this.mData = mData;

    }

    public void setCallback(OnItemClickListener2 callback) {
        this.callback = callback;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_singer_model, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {


        Log.e("hxg", "pos" + pos);

        Glide.with(context).load(mData.get(pos).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
        holder.tvName.setText(mData.get(pos).getNickname());
        // Clearing the old listener first stops setChecked below from firing a listener left from
        // this holder's previous row, which would edit checkedData for the wrong entry.
        holder.cb.setOnCheckedChangeListener(null);
        boolean checked = false;
        for (SignUpModelsBean.DataBeanX.DataBean d : checkedData) {
            // Membership is decided by id rather than by the entry object, so an entry from a
            // refreshed list still counts as checked.
            if (mData.get(pos).getId() == d.getId()) {
                checked = true;
            }
        }
        holder.cb.setChecked(checked);
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Removes every entry with this row's id; stepping i back after a removal
                    // keeps the next element, now shifted into index i, from being skipped.
                    for (int i = 0; i < checkedData.size(); i++) {
                        if (mData.get(pos).getId() == checkedData.get(i).getId()) {
                            checkedData.remove(i);
                            i = i - 1;
                        }
                    }
                } else
                    checkedData.add(mData.get(pos));

                if (callback != null) {
                    // The position passed is the one the row was bound with.
                    callback.onItemClick(pos, checkedData);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public CheckBox cb;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImage = (CircleImageView) itemView.findViewById(R.id.circleImage);
            cb = (CheckBox) itemView.findViewById(R.id.cb);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }

}
