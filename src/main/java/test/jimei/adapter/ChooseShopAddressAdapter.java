/*
 * Shows a list of shops with name and address and lets the user pick one, marking the pick with a
 * check image. The selection lives in each Tip2's selected flag. lastId remembers the row last
 * picked, so a tap can clear that row before setting the new one. After each tap every row is
 * redrawn and the optional callback receives the tapped position; setLast and getLast let callers
 * reset or read the remembered row.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.Tip2;
import test.jimei.interfaces.OnItemClickRecyclerView;

public class ChooseShopAddressAdapter extends RecyclerView.Adapter<ChooseShopAddressAdapter.Holder> {
    private Context context;
    private List<Tip2> data;
    /**
     * Position of the row last picked by a tap. It starts at 0, so the first tap clears the flag
     * on item 0 whatever was marked before.
     */
    private int lastId;
    private OnItemClickRecyclerView onItemClickRecyclerView;

    public void setOnItemClickRecyclerView(OnItemClickRecyclerView onItemClickRecyclerView) {
        this.onItemClickRecyclerView = onItemClickRecyclerView;
    }

    public ChooseShopAddressAdapter(Context context, List<Tip2> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public ChooseShopAddressAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ChooseShopAddressAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_shop_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseShopAddressAdapter.Holder holder, int position) {
        holder.tvShopName.setText(data.get(position).getName());
        // Appending an empty string turns a null address into the text "null" rather than passing
        // null to setText.
        holder.tvShopAddress.setText(data.get(position).getAddress()+"");
        if(data.get(position).isSelected()){
            holder.imgSelected.setVisibility(View.VISIBLE);
        }else{
            holder.imgSelected.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView imgSelected;
        public TextView tvShopName;
        public TextView tvShopAddress;
        public Holder(View itemView) {
            super(itemView);

            imgSelected = itemView.findViewById(R.id.img_selected);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvShopAddress = itemView.findViewById(R.id.tv_shop_address);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the old row first leaves only one item flagged after a tap. Tapping
                    // the row that is already selected clears it and then sets it again, so it
                    // stays selected.
                    data.get(lastId).setSelected(false);
                    data.get(getLayoutPosition()).setSelected(true);
                    lastId = getLayoutPosition();
                    notifyDataSetChanged();
                    if(onItemClickRecyclerView != null)
                        onItemClickRecyclerView.OnItemClick(getLayoutPosition());
                }
            });
        }
    }
    /**
     * Resets the remembered row to 0 without touching any selected flags.
     */
    public void setLast(){
        lastId = 0;
    }
    public int getLast(){
        return lastId;
    }

}
