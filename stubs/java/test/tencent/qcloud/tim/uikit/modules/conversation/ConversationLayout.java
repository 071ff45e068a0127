// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the conversation list screen: title bar (conversation_title) and the list, loaded from the IM replacement when
// shown and polled every 3 s while attached.
package test.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.ImHttp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import test.jimei.R;
import test.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Fills the list from the IM conversation list on initDefault, again on each re-attach after that,
 * and every 3 s while attached. It redraws only when some conversation's ID, last time, unread
 * count or name changes. The real kit updates the list from SDK conversation listeners instead of
 * polling.
 */
public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout conversationList;
    private String shownSignature = "";
    private ScheduledExecutorService poller;
    /** Set once the layout left its window: answers still on their way are then dropped. */
    private boolean detached;
    private boolean initialized;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tim_conversation_layout, this);
        conversationList = findViewById(R.id.conversation_list);
    }

    /** Every role sees the same list of its one-to-one conversations. */
    public void initDefault(String roleCode) {
        initialized = true;
        loadConversation();
        startPolling();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void loadConversation() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                if (!isAttachedToWindow()) {
                    return; // the screen closed while the list was on its way
                }
                StringBuilder signature = new StringBuilder();
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation c : list) {
                    ConversationInfo info = new ConversationInfo();
                    info.setId(c.getUserID());
                    info.setTitle(c.getShowName());
                    info.setIconUrl(c.getFaceUrl());
                    info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
                    info.setUnRead(c.getUnreadCount());
                    info.setLastMessageTime(c.getLastTime() / 1000);
                    info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMessage()));
                    infos.add(info);
                    signature.append(c.getUserID()).append(':').append(c.getLastTime()).append(':').append(c.getUnreadCount())
                            .append(':').append(c.getShowName()).append(',');
                }
                if (detached || signature.toString().equals(shownSignature)) {
                    return;
                }
                shownSignature = signature.toString();
                conversationList.setConversations(infos);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void startPolling() {
        if (poller != null || !initialized || !isAttachedToWindow()) {
            return;
        }
        poller = Executors.newSingleThreadScheduledExecutor(ImHttp.DAEMON);
        poller.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                loadConversation();
            }
        }, 3, 3, TimeUnit.SECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        if (initialized) {
            loadConversation();
        }
        startPolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
        super.onDetachedFromWindow();
    }
}
