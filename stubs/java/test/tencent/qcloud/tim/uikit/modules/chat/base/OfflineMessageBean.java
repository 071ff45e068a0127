// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the payload of an offline push that opens a chat (the "entity" of the push's "ext" JSON).
package test.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class OfflineMessageBean {
    public static final int DEFAULT_VERSION = 1;
    public static final int REDIRECT_ACTION_CHAT = 1;

    public int version = DEFAULT_VERSION;
    public int chatType = V2TIMConversation.V2TIM_C2C;
    public int action = REDIRECT_ACTION_CHAT;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    public long sendTime = 0;

    @Override
    public String toString() {
        return "OfflineMessageBean{version=" + version + ", chatType=" + chatType + ", action=" + action
                + ", sender=" + sender + ", nickname=" + nickname + ", content=" + content + ", sendTime=" + sendTime + "}";
    }
}
