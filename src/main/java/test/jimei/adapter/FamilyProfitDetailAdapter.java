/*
 * Shows wallet bill rows, each with time, type text, two icons and an amount. Each bind first
 * resets icon visibility to the common layout. It then switches on the type remark to choose the
 * left icon, the plus or minus sign icon and how the amount is shown. Only one case shows the
 * source member's avatar in the round image; all other cases use the square icon. Expense cases
 * remove minus signs from the amount text and leave the direction to the minus icon.
 */
package test.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.BillBean;

/**
 * 收益明细
 */

public class FamilyProfitDetailAdapter extends RecyclerView.Adapter<FamilyProfitDetailAdapter.Holder> {
    private Context context;
    private List<BillBean.DataBeanX.DataBean> data;

    public FamilyProfitDetailAdapter(Context context, List<BillBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallet_detail, parent, false));

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvTime.setText(data.get(position).getTime());
        holder.tvType.setText(data.get(position).getTypeCodeRemarks());
        // These defaults must be set on every bind because holders are reused. Without them, a
        // recycled avatar row would keep its avatar visible and its square icon hidden.
        holder.circleImage.setVisibility(View.INVISIBLE);
        holder.img2.setVisibility(View.VISIBLE);
        // The remark text alone picks the icons and the amount format. A remark that matches none
        // of these cases shows no icons and the amount as it comes.
        switch (data.get(position).getTypeCodeRemarks()) {
            // Expense case: the minus icon is shown and every "-" is removed, so "-12.50" displays
            // as "12.50". Text without a minus sign shows unchanged.
            case "发起提现申请": //支出项
                holder.img2.setImageResource(R.drawable.icon_to_withdrawl);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            case "集镁成功":// 收入项
                // The only case that swaps visibility: the round image shows the source member's
                // avatar and the square icon is hidden.
                holder.circleImage.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.INVISIBLE);
                // getFromMember is read only in this case, so other remark types do not need a
                // source member.
                Glide.with(context)
                        .load(data.get(position).getFromMember().getHeadPortrait())
                        .placeholder(R.drawable.zhanwei)
                        .into(holder.circleImage);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                // Income amounts are shown exactly as formatted, including any sign the text
                // already carries.
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "提现失败": // 支出项
                // Same amount handling as the withdrawal request case, with its own failure icon.
                holder.img2.setImageResource(R.drawable.icon_withdrawal_fail);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            // The match is exact, so the remark needs this comma and wording exactly. Any
            // difference in punctuation falls to the default case.
            case "提现失败,退回成功": // 收入项
                holder.img2.setImageResource(R.drawable.icon_return_success);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "提现成功": // 支出项
                holder.img2.setImageResource(R.drawable.icon_withdrawal_success);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            case "订单": // 支出项
                // Orders count as expense and are shown the same way as withdrawals.
                holder.img2.setImageResource(R.drawable.icon_order);
                holder.imgType.setImageResource(R.drawable.icon_subtract);
                if (data.get(position).getFormatMoney().contains("-")) {
                    holder.tvMoney.setText(data.get(position).getFormatMoney().replace("-", ""));
                } else {
                    holder.tvMoney.setText(data.get(position).getFormatMoney());
                }
                break;
            case "家族成员集镁成功": // 收入项
                holder.img2.setImageResource(R.drawable.icon_member);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "家族管理集镁成功": // 收入项
                holder.img2.setImageResource(R.drawable.icon_admin);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;

            // Both deposit cases use the plus icon and show the amount as given.
            case "保证金冻结": // 收入项
                holder.img2.setImageResource(R.drawable.icon_frozen);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "保证金解冻": // 收入项
                holder.img2.setImageResource(R.drawable.icon_thaw);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            case "邀请新用户注册红包奖励": // 收入项
                // Uses the same member icon as the family member case.
                holder.img2.setImageResource(R.drawable.icon_member);
                holder.imgType.setImageResource(R.drawable.icon_plus30_30_288);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
            default:
                // Clearing both images keeps a reused holder from showing the previous row's
                // icons.
                holder.img2.setImageDrawable(null);
                holder.imgType.setImageDrawable(null);
                holder.tvMoney.setText(data.get(position).getFormatMoney());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView imgType;
        public CircleImageView circleImage;
        public ImageView img2;
        public TextView tvType;
        public TextView tvTime;
        public TextView tvMoney;

        public Holder(View itemView) {
            super(itemView);
            imgType = itemView.findViewById(R.id.img_type);
            circleImage = itemView.findViewById(R.id.circleImage);
            img2 = itemView.findViewById(R.id.img2);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
