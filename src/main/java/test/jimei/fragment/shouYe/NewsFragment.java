/*
 * Shows the signed-in user's messaging conversation list and opens a chat screen when a row is
 * tapped. onCreateView inflates the layout and passes it to initView, which sets up the
 * conversation layout with a role code read from preferences, sets a centred title, hides both
 * side groups of the title bar and registers the row click listener. A tap goes to
 * startChatActivity, which turns the tapped ConversationInfo into a ChatInfo and hands it to
 * ChatActivity inside an intent.
 */
package test.jimei.fragment.shouYe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.lang.reflect.Field;

import test.jimei.R;
import test.jimei.activity.im.ChatActivity;
import test.jimei.fragment.BaseFragment;
import test.jimei.util.PreferenceHelper;
import test.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import test.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import test.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import test.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import test.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class NewsFragment extends BaseFragment {
    private static NewsFragment instance = null;
    /**
     * Creates the fragment on first call and returns that same object on every later call; nothing
     * in this class ever resets it.
     */
    public static NewsFragment getInstance() {
        if (instance == null) {
            instance = new NewsFragment();
        }
        return instance;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up the private child fragment manager field declared on the support Fragment
            // class and makes it accessible by reflection; if the field does not exist, the
            // checked exception is rethrown unchecked, so detaching fails.
            Field fragmentMangerField = Fragment.class.getDeclaredField("mChildFragmentManager");
            fragmentMangerField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView(View view) {
        ConversationLayout conversationLayout = view.findViewById(R.id.conversation_layout);
        // initDefault receives the string stored under "ROLE_CODE" in the "USER_FILE" preferences.
        conversationLayout.initDefault(PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE"));
        TitleBarLayout titleBarLayout = conversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setTitle("消息列表", ITitleBarLayout.POSITION.MIDDLE);
        // Both side groups are hidden, so only the centred title stays visible.
        titleBarLayout.getLeftGroup().setVisibility(View.GONE);
        titleBarLayout.getRightGroup().setVisibility(View.GONE);

        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // A group conversation opens as a group chat; every other conversation opens as a
        // one-to-one (C2C) chat.
        chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        // The conversation id and title become the chat id and chat name, so the chat screen opens
        // on the same conversation the row showed.
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("CHAT_INFO", chatInfo);
        // Tags the intent with this screen's name next to the chat details.
        intent.putExtra("from","NewsFragment");

        // The new-task flag lets the activity be started from a context that may not be an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
