/*
 * Shows a sign-in application notice as a grey centred line, added with addMessageItemView as the
 * other grey notices are.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import test.jimei.R;
import test.jimei.bean.im.SignApplyMessageCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class SignApplyMessageCustomController {
    private static final String TAG = SignApplyMessageCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, SignApplyMessageCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.grey_message_layout, null, false);
        parent.addMessageItemView(view);

        TextView tvGrey = view.findViewById(R.id.tv_grey);
        if (data == null) {
            tvGrey.setText("不支持的自定义消息");
        } else {
            // The payload's fields are not used; any decoded SignApplyMessageCustom gets this same
            // fixed text.
            tvGrey.setText("签到申请-待渲染");
        }

    }
}
