// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// draws custom messages.
package test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
