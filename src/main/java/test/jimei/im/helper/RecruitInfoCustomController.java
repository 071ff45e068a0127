/*
 * Draws a recruitment card with shop name, required height and weight, city and salary into a chat
 * bubble. Tapping it opens ShopDetailActivity for the decoded bean in read-only mode; null data
 * gives the placeholder text and a toast on tap.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import test.jimei.R;
import test.jimei.activity.shop.ShopDetailActivity;
import test.jimei.bean.im.RecruitInfoCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class RecruitInfoCustomController {

    private static final String TAG = RecruitInfoCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, RecruitInfoCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.merchant_info_layout, null, false);
        parent.addMessageContentView(view);

        TextView tv_address = view.findViewById(R.id.tv_address);
        TextView tv_publisher = view.findViewById(R.id.tv_publisher);
        TextView tv_height = view.findViewById(R.id.tv_height);
        TextView tv_weight = view.findViewById(R.id.tv_weight);
        TextView tv_city = view.findViewById(R.id.tv_city);
        TextView tv_price = view.findViewById(R.id.tv_price);

        if (data == null) {
            // The shop-name field doubles as the placeholder slot when there is no data.
            tv_address.setText("不支持的自定义消息");
        } else {
            tv_address.setText(data.getShopName());
            // Units are appended without checking for empty values. For example, weight 50, height
            // 170 and salary 8 show as "50kg", "170cm" and "8K".
            tv_weight.setText(data.getWeight() + "kg");
            tv_height.setText(data.getHeight() + "cm");
            tv_city.setText(data.getCity());
            tv_price.setText(data.getSalary() + "K");
        }
        // This makes the whole card respond to taps, not just child views.
        view.setClickable(true);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    Log.e(TAG,"Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    Intent intent = new Intent(context,
                            ShopDetailActivity.class);
                    // The bean is passed whole under "recruitInfoCustom", so RecruitInfoCustom
                    // must be Serializable or Parcelable. Setting "isShowEdit" to false tells the
                    // detail screen not to offer editing when it is opened from chat.
                    intent.putExtra("recruitInfoCustom",data);
                    intent.putExtra("isShowEdit",false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });

    }

}
