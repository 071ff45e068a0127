/*
 * Shows a read-only list of signed-up models, one row per model, with avatar and nickname. It
 * reuses a row layout that contains a checkbox. Each bind disables and hides that checkbox, so the
 * rows offer no selection. RecyclerView sizes the list with getItemCount, builds rows through
 * onCreateViewHolder and ViewHolder, and fills them in onBindViewHolder.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.SignUpModelsBean;

public class SelectedSignerAdapter extends RecyclerView.Adapter<SelectedSignerAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list object; null counts as empty.
     */
    private List<SignUpModelsBean.DataBeanX.DataBean> mData;

    public SelectedSignerAdapter(Context context, List<SignUpModelsBean.DataBeanX.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row layout includes a checkbox, so ViewHolder must find R.id.cb even though it is
        // never shown.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_model, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The placeholder shows until the head portrait loads, and it covers the old image on a
        // recycled row.
        Glide.with(context).load(mData.get(i).getHeadPortrait()).placeholder(R.drawable.zhanwei).into(viewHolder.circleImage);
        viewHolder.tvName.setText(mData.get(i).getNickname());
        // The checkbox is disabled and hidden on every bind, so no recycled row can show it and no
        // tap can toggle it.
        viewHolder.cb.setEnabled(false);
        viewHolder.cb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return mData==null?0:mData.size();
    }

    /**
     * Holds the avatar, the checkbox and the name view; only the avatar and name carry data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView circleImage;
        public CheckBox cb;
        public TextView tvName;
        public ViewHolder(View view) {
            super(view);
            circleImage= (CircleImageView) view.findViewById(R.id.circleImage);
            cb= (CheckBox) view.findViewById(R.id.cb);
            tvName= (TextView) view.findViewById(R.id.tv_name);

        }
    }
}
