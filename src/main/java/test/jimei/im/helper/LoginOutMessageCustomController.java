/*
 * Shows a login-elsewhere notice as a grey centred line, added with addMessageItemView.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import test.jimei.R;
import test.jimei.bean.im.LoginOutMessageCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class LoginOutMessageCustomController {
    private static final String TAG = LoginOutMessageCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, LoginOutMessageCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.grey_message_layout, null, false);
        parent.addMessageItemView(view);

        TextView tvGrey = view.findViewById(R.id.tv_grey);
        if (data == null) {
            tvGrey.setText("不支持的自定义消息");
        } else {
            // The payload's fields are not read here; any decoded LoginOutMessageCustom shows the
            // same fixed text.
            tvGrey.setText("其他设备登录-待渲染");
        }

    }
}
