/*
 * Shows the sub-areas of a city as tags, gold on a gradient when selected and grey otherwise,
 * keeping the selected flag on each SonsBeanXX. A tap clears the flag at lastId, sets the tapped
 * one, redraws and reports both index and name through OnItemClickRecyclerView2. reSet only clears
 * the current choice, leaving no tag selected, while setLast and getLast set and read the
 * remembered index.
 */
package test.jimei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.CityLocationBean;
import test.jimei.interfaces.OnItemClickRecyclerView2;

public class ChooseCityAdapter2 extends RecyclerView.Adapter<ChooseCityAdapter2.Holder> {

    private Context context;
    private List<CityLocationBean.SonsBeanXX> data;
    /**
     * Index of the tag last selected, 0 at start; a tap clears only this one's flag.
     */
    private int lastId;
    private OnItemClickRecyclerView2 onItemClickRecyclerView;

    public void setOnItemClickRecyclerView(OnItemClickRecyclerView2 onItemClickRecyclerView) {
        this.onItemClickRecyclerView = onItemClickRecyclerView;
    }

    public ChooseCityAdapter2(Context context, List<CityLocationBean.SonsBeanXX> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_city2,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvTag.setText(data.get(position).getName());
        // Both branches set colour and background because holders are recycled.
        if(data.get(position).isSelected()){
            holder.tvTag.setTextColor(Color.parseColor("#fbd771"));
            holder.tvTag.setBackgroundResource(R.drawable.gradients_shape1_r4);
        }else{
            holder.tvTag.setTextColor(Color.parseColor("#cccccc"));
            holder.tvTag.setBackgroundResource(R.drawable.shape_333333_r4);
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    public void setLast(){
        // Sets the index to 0 without touching any flag; a later tap then clears tag 0's flag
        // instead of the one chosen before.
        lastId=0;
    }

    public int getLast(){
        return lastId;
    }

    public void reSet(){
        // Unlike the city list, nothing is selected afterwards; lastId becomes 0 even if clearing
        // failed, and redrawing is left to the caller.
        if(data.isEmpty())return;

        try {
            data.get(lastId).setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastId=0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView tvTag;

        public Holder(View itemView) {
            super(itemView);

            tvTag = itemView.findViewById(R.id.tv_tag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing comes before setting, so tapping the chosen tag keeps it selected.
                    data.get(lastId).setSelected(false);
                    data.get(getLayoutPosition()).setSelected(true);
                    lastId=getLayoutPosition();
                    notifyDataSetChanged();

                    // The name is passed with the index so the listener need not read the list.
                    if(onItemClickRecyclerView!=null)
                        onItemClickRecyclerView.OnItemClick(getLayoutPosition(),data.get(getLayoutPosition()).getName());
                }
            });
        }
    }


}
