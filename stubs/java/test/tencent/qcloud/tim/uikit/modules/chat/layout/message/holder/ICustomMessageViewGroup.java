// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the row of a custom message into which the draw listener puts its views.
package test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Replaces the whole row (avatar and bubble) with view. */
    void addMessageItemView(View view);

    /** Puts view into the message bubble. */
    void addMessageContentView(View view);
}
