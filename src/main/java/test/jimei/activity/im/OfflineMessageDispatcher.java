package test.jimei.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushMessage;

import test.tencent.qcloud.tim.uikit.TUIKit;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import test.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads the chat target of an offline IM push from the intent that a push opened, and opens that chat.
 * The push carries JSON {"entity": OfflineMessageBean} under the extra "ext" (Xiaomi: in the extras of the
 * MiPushMessage under "key_message"; vivo: kept by VIVOPushMessageReceiverImpl when the intent has no extras).
 */
public class OfflineMessageDispatcher {
    private static final String TAG = OfflineMessageDispatcher.class.getSimpleName();

    private static class OfflineMessageContainerBean {
        OfflineMessageBean entity;
    }

    /** Null when the intent carries no offline message. */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String ext;
        if (bundle == null) {
            ext = VIVOPushMessageReceiverImpl.getParams();
        } else {
            ext = bundle.getString("ext");
            if (TextUtils.isEmpty(ext) && bundle.getSerializable("key_message") instanceof MiPushMessage) {
                ext = ((MiPushMessage) bundle.getSerializable("key_message")).getExtra().get("ext");
            }
        }
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            OfflineMessageContainerBean container = new Gson().fromJson(ext, OfflineMessageContainerBean.class);
            OfflineMessageBean bean = container == null ? null : container.entity;
            if (bean == null || bean.version != OfflineMessageBean.DEFAULT_VERSION) {
                Log.e(TAG, "unsupported offline message: " + ext);
                return null;
            }
            return bean;
        } catch (Exception e) {
            Log.e(TAG, "invalid offline message: " + ext);
            return null;
        }
    }

    /** Opens the chat with the sender; false for actions other than a chat. */
    public static boolean redirect(OfflineMessageBean bean) {
        if (bean.action != OfflineMessageBean.REDIRECT_ACTION_CHAT) {
            return false;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(bean.chatType);
        chatInfo.setId(bean.sender);
        chatInfo.setChatName(bean.nickname);
        Context context = TUIKit.getAppContext();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("CHAT_INFO", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
