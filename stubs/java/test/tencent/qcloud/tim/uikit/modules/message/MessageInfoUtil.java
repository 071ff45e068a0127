// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// builds MessageInfo objects for sending and from received IM messages.
package test.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createTextMessage(message));
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(message);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra("[自定义消息]");
        return info;
    }

    /** Null when there is no image (uri null). */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        if (uri == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        // The kit turns the uri into a file path, content URIs included; this stub uses
        // uri.getPath() as it is, which is a file path only for file URIs.
        info.setTimMessage(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()));
        info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
        info.setDataPath(uri.getPath());
        info.setExtra("[图片]");
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setDataPath(timMessage.getImageUrl());
                info.setExtra("[图片]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[自定义消息]");
                break;
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(timMessage.getText());
        }
        return info;
    }
}
