// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the one-to-one chat panel: title bar, at-info bar, message list and input bar. It loads the conversation's
// messages on setChatInfo, reloads after each send and polls for new ones every 3 s while shown.
package test.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImHttp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import test.jimei.R;
import test.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import test.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Shows one chat by reloading up to 1000 history messages when setChatInfo is called, after each
 * successful send, and every 3 s while attached. It redraws only when the list of message IDs
 * changes. The real kit instead receives new messages through SDK listeners and loads history in
 * pages. Here history is always fetched as one-to-one, whatever the chat type, and sendMessage
 * ignores its retry argument.
 */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final TextView atInfoLayout;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private String shownSignature = "";
    private ScheduledExecutorService poller;
    /** Set once the layout left its window: answers still on their way are then dropped. */
    private boolean detached;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tim_chat_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        atInfoLayout = findViewById(R.id.chat_at_text_view);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
    }

    public void initDefault() {
        titleBar.getRightGroup().setVisibility(GONE);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        loadMessages();
        startPolling();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public TextView getAtInfoLayout() {
        return atInfoLayout;
    }

    /** Sends msg to the chat's peer and reloads the list; images are uploaded with the app's token first. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null || chatInfo == null) {
            return;
        }
        String token = getContext().getSharedPreferences("USER_FILE", Context.MODE_PRIVATE).getString("TOKEN", "");
        V2TIMManager.getMessageManager().setUploadAuthorization(token == null ? "" : token.replace("\"", ""));
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                loadMessages();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("发送失败 " + code + " " + desc);
            }
        });
    }

    public void loadMessages() {
        if (chatInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 1000, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                StringBuilder signature = new StringBuilder();
                for (V2TIMMessage m : list) {
                    signature.append(m.getMsgID()).append(',');
                }
                if (detached || signature.toString().equals(shownSignature)) {
                    return;
                }
                shownSignature = signature.toString();
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage m : list) {
                    infos.add(MessageInfoUtil.TIMMessage2MessageInfo(m));
                }
                messageLayout.setMessages(infos);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void startPolling() {
        if (poller != null || chatInfo == null || !isAttachedToWindow()) {
            return;
        }
        poller = Executors.newSingleThreadScheduledExecutor(ImHttp.DAEMON);
        poller.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                loadMessages();
            }
        }, 3, 3, TimeUnit.SECONDS);
    }

    private void stopPolling() {
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        startPolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        stopPolling();
        super.onDetachedFromWindow();
    }

    public void exitChat() {
        stopPolling();
    }
}
