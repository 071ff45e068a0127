/*
 * Draws an order card: a non-scrolling list of the order's models, a "more" indicator when there
 * are over three, and the total amount. Tapping the card opens MyOrderActivity with the current
 * role code. Every field step checks data for null separately, so a null bean yields an empty card
 * whose tap only shows a toast.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import test.jimei.R;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.adapter.MoiccAdpter;
import test.jimei.bean.im.ModelOrderInfoCustom;
import test.jimei.util.PreferenceHelper;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ModelOrderInfoCustomController {
    private static final String TAG = ModelOrderInfoCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, ModelOrderInfoCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.model_order_info_custom_layout, null, false);
        parent.addMessageContentView(view);

        RecyclerView  rv_adopts = view.findViewById(R.id.rv_model);
        // Vertical scrolling is turned off for this nested list, so it cannot scroll on its own
        // inside the chat list.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_adopts.setLayoutManager(manager);
        // Fixed size tells RecyclerView that adapter changes won't change its own size.
        rv_adopts.setHasFixedSize(true);
        if (data != null) {
            // MoiccAdpter gets the order's model list directly; the list is set only when data
            // exists, so a null bean leaves the RecyclerView without an adapter.
            MoiccAdpter moiccAdpter = new MoiccAdpter(context, data.getModel());
            rv_adopts.setAdapter(moiccAdpter);
        }

        ImageView img_point = view.findViewById(R.id.img_point);
        // The indicator shows only for more than three models. For example, a size of 4 makes it
        // visible, while a size of 3 hides it. This relies on getModel() being non-null whenever
        // data is.
        if (data != null && data.getModel().size() > 3) {
            img_point.setVisibility(View.VISIBLE);
        } else {
            img_point.setVisibility(View.GONE);
        }

        TextView tv_order_money = view.findViewById(R.id.tv_order_money);
        if (data != null) {
            // The amount is shown after a yen sign and a space; for example, a total of 500
            // displays as "¥ 500".
            tv_order_money.setText("¥ " + data.getTotalMoney());
        }

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    Log.e(TAG,"Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    // The role code is read from preferences at tap time and passed as
                    // "role_code", so the order screen receives the role current at that moment.
                    context.startActivity(new Intent(context, MyOrderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("role_code", PreferenceHelper.readString(context, "USER_FILE", "ROLE_CODE")));
                }

            }
        });
    }
}
