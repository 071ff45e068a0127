/*
 * Lists achievement records under a fixed header view: position 0 is the header and position n
 * shows data.get(n - 1). Each row shows time, amount and a Chinese description chosen by the
 * record's type code; for three codes the description embeds an order number, shop name or member
 * nickname, drawn in a light grey span. Whether a holder is header or row reaches its constructor
 * through the type field, which onCreateViewHolder sets just before building it.
 */
package test.jimei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import test.jimei.R;
import test.jimei.bean.AgentDirectorAchievementBean;

public class AgentDirectorAchievementAdapter extends RecyclerView.Adapter<AgentDirectorAchievementAdapter.ViewHolder> {

    private Context context;
    private List<AgentDirectorAchievementBean.DataBeanX.CompanyTransactionPageBean.DataBean> data;
    public View headerView;
    /**
     * Created once in the constructor and attached to each highlighted description.
     */
    private final ForegroundColorSpan color_eeeee;
    /**
     * Written by onCreateViewHolder just before a holder is built and read in the ViewHolder
     * constructor; 0 makes that holder skip the row view lookups.
     */
    private int type=1;

    public AgentDirectorAchievementAdapter(Context context, List<AgentDirectorAchievementBean.DataBeanX.CompanyTransactionPageBean.DataBean> data,View headerView) {
        this.context = context;
        this.data = data;
        this.headerView=headerView;
        color_eeeee = new ForegroundColorSpan(Color.parseColor("#eeeeee"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType gives view type 0 only to position 0, so the single header view is
        // returned as is.
        if (viewType == 0) {
            type=0;
            return new ViewHolder(headerView);
        }
        type=1;
        View view = LayoutInflater.from(context).inflate(R.layout.item_agent_director_achievement,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header row has no data, and rows are offset by one: position 3 shows data.get(2).
        if(position==0) return;

        holder.tvTime.setText(data.get(position-1).getAddTime());
        holder.tvMoney.setText(data.get(position-1).getMoney());

        int typeIndex;
        // Maps the server type code to a case below. An unknown code becomes -1, which clears the
        // content text.
        switch (data.get(position-1).getTypeCode()){
            case "GLF_DEAL_AGENT_BOSS": typeIndex=0; break;
            case "GLF_DEAL_AGENT_USER": typeIndex=1; break;
            case "GLF_SHOP_AGENT_BOSS": typeIndex=2; break;
            case "GLF_SHOP_AGENT_USER": typeIndex=3; break;
            case "GLF_FROM_AGENT_BOSS": typeIndex=4; break;
            case "GLF_FROM_AGENT_USER": typeIndex=5; break;
            case "GLF_SYSTEM": typeIndex=6; break;
            default: typeIndex=-1; break;
        }
        switch (typeIndex){
            case 0: holder.tvContent.setText("订单成交-经纪公司分红"); break;
            case 1: {
                holder.tvContent.setText("订单 "+ data.get(position-1).getFromModelOrder()+" 完成");
                String tip = "订单 "+ data.get(position-1).getFromModelOrder()+" 完成";
                // indexOf runs on the same text that was just set, so the offsets found are valid
                // for the builder made from tvContent.
                int start = tip.indexOf(data.get(position-1).getFromModelOrder());
                if (start != -1) {
                    // Colours the order number. The prefix "订单 " is 3 characters, so the span
                    // starts at 3 and covers the whole order number.
                    int end = start + data.get(position-1).getFromModelOrder().length();//个数有几个就是几（如果是一个汉字就+1）
                    SpannableStringBuilder style = new SpannableStringBuilder(holder.tvContent.getText().toString());
                    style.setSpan(color_eeeee, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvContent.setText(style);
                }
                break;
            }
            case 2: holder.tvContent.setText("经纪人导入的商家-成交后经济公司分红"); break;
            case 3: {
                holder.tvContent.setText("邀请商家 " + data.get(position-1).getFromShopName() + " 招聘成功");
                String tip = "邀请商家 " + data.get(position-1).getFromShopName() + " 招聘成功";
                int start = tip.indexOf(data.get(position-1).getFromShopName());
                if (start != -1) {
                    // Colours the shop name. The prefix "邀请商家 " is 5 characters, so the span
                    // starts at 5 and covers the whole shop name.
                    int end = start + data.get(position-1).getFromShopName().length();//个数有几个就是几（如果是一个汉字就+1）
                    SpannableStringBuilder style = new SpannableStringBuilder(holder.tvContent.getText().toString());
                    style.setSpan(color_eeeee, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvContent.setText(style);
                }
                break;
            }
            case 4: holder.tvContent.setText("经纪人导入的求职者-成交后经纪公司分红"); break;
            case 5: {
                holder.tvContent.setText("邀请求职者 " + data.get(position-1).getFromMemberNickName() + " 入职成功");
                String tip = "邀请求职者 " + data.get(position-1).getFromMemberNickName() + " 入职成功";
                int start = tip.indexOf(data.get(position-1).getFromMemberNickName());
                if (start != -1) {
                    // The prefix "邀请求职者 " is 6 characters, so for nickname "ab" the span starts at
                    // 6 and ends at 8.
                    int end = start + data.get(position-1).getFromMemberNickName().length();
                    SpannableStringBuilder style = new SpannableStringBuilder(holder.tvContent.getText().toString());
                    style.setSpan(color_eeeee, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvContent.setText(style);
                }
                break;
            }
            case 6: holder.tvContent.setText("订单成交-平台分红"); break;
            // Clearing the text stops a recycled row from keeping the description of an earlier
            // record.
            default: holder.tvContent.setText(""); break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra item counts the header, so null data still shows the header alone.
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvMoney,tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header holder has no text views; onBindViewHolder returns at position 0 before
            // it would use them.
            if (type == 0) return;
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
