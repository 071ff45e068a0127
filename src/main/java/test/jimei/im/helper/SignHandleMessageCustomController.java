/*
 * Inflates the grey notice layout, adds it to the parent as a whole message item, and fills its
 * single text view with a fixed notice; a null message shows an unsupported-message label instead.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import test.jimei.R;
import test.jimei.bean.im.SignHandleMessageCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 签到处理后自定义消息视图
 */
public class SignHandleMessageCustomController {

    private static final String TAG = SignHandleMessageCustomController.class.getSimpleName();


    public static void onDraw(ICustomMessageViewGroup parent, SignHandleMessageCustom data, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.grey_message_layout, null, false);
        // The view is attached before its text is set, so even the null branch below leaves a
        // visible grey item.
        parent.addMessageItemView(view);
        TextView textView = (TextView) view.findViewById(R.id.tv_grey);
        if (data == null) {
            textView.setText("不支持的自定义消息");
            return;
        }
        // No field of data is read, so every non-null message shows the same text.
        textView.setText("签到处理通知-待渲染");
    }


}
