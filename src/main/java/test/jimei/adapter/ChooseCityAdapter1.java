/*
 * Shows a single-choice list of cities whose selected flag is kept on each CityLocationBean; the
 * chosen row is bold and gold and shows its marker image. lastId remembers the chosen index so a
 * tap can clear it, select the tapped row, redraw everything and report the index through
 * OnItemClickRecyclerView. reSet moves the choice back to the first row.
 */
package test.jimei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.CityLocationBean;
import test.jimei.interfaces.OnItemClickRecyclerView;

public class ChooseCityAdapter1 extends RecyclerView.Adapter<ChooseCityAdapter1.Holder> {

    private Context context;
    private List<CityLocationBean> data;
    /**
     * Index of the row last marked selected, 0 at start; only this row's flag is cleared on the
     * next tap, so it must match the flags in data.
     */
    private int lastId;
    private OnItemClickRecyclerView onItemClickRecyclerView;

    public void setOnItemClickRecyclerView(OnItemClickRecyclerView onItemClickRecyclerView) {
        this.onItemClickRecyclerView = onItemClickRecyclerView;
    }

    public ChooseCityAdapter1(Context context, List<CityLocationBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_city1,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv.setText(data.get(position).getName());

        // Every attribute is set in both branches because holders are recycled between selected
        // and unselected rows.
        if(data.get(position).isSelected()) {
            holder.tv.getPaint().setFakeBoldText(true);
            holder.tv.setTextColor(Color.parseColor("#fbd771"));
            holder.img.setVisibility(View.VISIBLE);
        }
        else {
            holder.tv.getPaint().setFakeBoldText(false);
            holder.tv.setTextColor(Color.parseColor("#e6e6e6"));
            // INVISIBLE keeps the image's space, so names line up whether selected or not.
            holder.img.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Clears the flag at lastId, selects row 0 and sets lastId to 0; an empty list is left as is.
     * If lastId is out of range the exception is printed, row 0 is not selected, yet lastId still
     * becomes 0. Redrawing is left to the caller.
     */
    public void reSet(){
        if(data.isEmpty())return;
        try {
            data.get(lastId).setSelected(false);
            data.get(0).setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastId=0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView tv;
        public ImageView img;

        public Holder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            img = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The old flag is cleared before the new one is set, so tapping the chosen row
                    // leaves it selected.
                    data.get(lastId).setSelected(false);
                    data.get(getLayoutPosition()).setSelected(true);
                    lastId=getLayoutPosition();
                    // Two rows change, so the whole list is redrawn.
                    notifyDataSetChanged();

                    if(onItemClickRecyclerView!=null)onItemClickRecyclerView.OnItemClick(getLayoutPosition());
                }
            });
        }
    }


}
