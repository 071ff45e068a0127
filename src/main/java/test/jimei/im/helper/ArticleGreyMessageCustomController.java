/*
 * Renders an article notice as a grey system line in the chat: it inflates grey_message_layout,
 * adds it with addMessageItemView rather than the addMessageContentView that the card controllers
 * use, and picks the prompt text from the stored role.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import test.jimei.R;
import test.jimei.bean.im.ArticleGreyMessageCustom;
import test.jimei.util.PreferenceHelper;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class ArticleGreyMessageCustomController {
    private static final String TAG = ArticleGreyMessageCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, ArticleGreyMessageCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.grey_message_layout, null, false);
        parent.addMessageItemView(view);

        TextView tvGrey = view.findViewById(R.id.tv_grey);
        if (data == null) {
            tvGrey.setText("不支持的自定义消息");
        } else {
            // 按当前角色显示不同的提示
            switch (PreferenceHelper.readString(context, "USER_FILE", "ROLE_CODE")) {
                // A model account gets the model prompt and an agent_director account gets the
                // other prompt. Any other role value matches no case, so tv_grey keeps whatever
                // text the layout inflated with.
                case "model":
                    tvGrey.setText(data.getModelPrompt());
                    break;
                case "agent_director":
                    tvGrey.setText(data.getOtherPrompt());
                    break;
            }
        }

    }
}
