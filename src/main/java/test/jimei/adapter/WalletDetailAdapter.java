/*
 * Shows wallet bill entries in a RecyclerView, one row per entry with its time, its remark text,
 * two images and its amount. Each bind first hides the circular avatar and shows the second image,
 * then picks both images and the amount text by matching the entry's remark against fixed strings.
 * For the four kinds that get the subtract image, every minus sign is stripped from the formatted
 * amount, while the other kinds show it unchanged. One kind reverses the image setup and loads the
 * source member's head portrait into the avatar with Glide.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.BillBean;

public class WalletDetailAdapter extends RecyclerView.Adapter<WalletDetailAdapter.Holder> {
    private Context context;
    private List<BillBean.DataBeanX.DataBean> data;

    public WalletDetailAdapter(Context context, List<BillBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallet_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every row view is written on each bind because holders are reused across entries; a view
        // left unwritten would keep the previous entry's value.
        holder.tvTime.setText(data.get(position).getTime());
        holder.tvType.setText(data.get(position).getTypeCodeRemarks());
        // These two resets must run before the switch: only the avatar case changes them, and
        // without the reset a holder recycled from an avatar row would keep the avatar shown and
        // img2 hidden.
        holder.circleImage.setVisibility(View.INVISIBLE);
        holder.img2.setVisibility(View.VISIBLE);
        // Matching is on exact text. An unlisted remark reaches default, which clears img2 and
        // imgType and shows the amount as it comes. A null remark makes this switch throw
        // NullPointerException.
        switch (data.get(position).getTypeCodeRemarks()) {
            case "保证金冻结":
                holder.img2.setImageResource(R.drawable.icon_frozen);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "保证金解冻":
                holder.img2.setImageResource(R.drawable.icon_thaw);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "家族管理集镁成功":
                holder.img2.setImageResource(R.drawable.icon_admin);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "家族成员集镁成功":
                holder.img2.setImageResource(R.drawable.icon_member);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            // Uses the same icon_member as the case above, so these two kinds differ on screen
            // only in their remark text.
            case "邀请新用户注册红包奖励":
                holder.img2.setImageResource(R.drawable.icon_member);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            // This case and the three others that set icon_subtract share the same amount
            // handling, so a change to how those amounts show must be made in all four.
            case "提现成功":
                holder.img2.setImageResource(R.drawable.icon_withdrawal_success);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                // String.replace removes every minus sign, not only a leading one; for example
                // "-50.00" shows as "50.00" next to the subtract image. A null formatted amount
                // throws NullPointerException at contains.
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            // This label holds an ASCII comma, so a remark written with a different comma
            // character matches no case and falls to default.
            case "提现失败,退回成功":
                holder.img2.setImageResource(R.drawable.icon_return_success);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "提现失败":
                holder.img2.setImageResource(R.drawable.icon_withdrawal_fail);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            case "发起提现申请":
                holder.img2.setImageResource(R.drawable.icon_to_withdrawl);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            case "订单":
                holder.img2.setImageResource(R.drawable.icon_order);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            // Here the avatar is shown and img2 hidden, the reverse of the resets made before the
            // switch; a null fromMember throws NullPointerException before Glide is reached.
            case "集镁成功":
                //显示来源用户头像
                holder.circleImage.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.INVISIBLE);
                // Glide shows the placeholder while the image loads; a new load into the same
                // recycled view replaces the earlier request, so a late image from a previous
                // entry does not overwrite this one.
                Glide.with(context).load(data.get(position).getFromMember().getHeadPortrait()).placeholder(R.drawable.zhanwei).into(holder.circleImage);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            default:
                holder.img2.setImageDrawable(null);
                holder.imgType.setImageDrawable(null);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and onBindViewHolder needs no null check
        // of its own.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the six row views once per holder, so each bind sets them without repeated
     * findViewById calls.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public ImageView imgType, img2;
        public CircleImageView circleImage;
        public TextView tvType, tvTime,tvMoney;

        public Holder(View view) {
            super(view);
            imgType = view.findViewById(R.id.img_type);
            circleImage = view.findViewById(R.id.circleImage);
            img2 = view.findViewById(R.id.img2);
            tvType = view.findViewById(R.id.tv_type);
            tvTime = view.findViewById(R.id.tv_time);
            tvMoney = view.findViewById(R.id.tv_money);
        }
    }

}
