// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the list of conversations: one clickable row per conversation (avatar, title, last message, time, unread count).
package test.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import test.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Unlike the kit's ConversationListLayout, which is a RecyclerView that takes its rows from an
 * adapter, this one is a ScrollView, and setConversations builds every row at once with no
 * recycling.
 */
public class ConversationListLayout extends ScrollView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    private final LinearLayout list;
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setConversations(List<ConversationInfo> infos) {
        conversations.clear();
        conversations.addAll(infos);
        list.removeAllViews();
        for (int i = 0; i < conversations.size(); i++) {
            final ConversationInfo info = conversations.get(i);
            final int position = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));

            ImageView avatar = new ImageView(getContext());
            avatar.setBackgroundColor(0xFF666666);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));
            if (info.getIconUrl() != null && !info.getIconUrl().isEmpty()) {
                Glide.with(getContext()).load(info.getIconUrl()).into(avatar);
            }

            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(10), 0, dp(10), 0);
            TextView title = new TextView(getContext());
            title.setText(info.getTitle());
            title.setTextColor(0xFFE6E6E6);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TextView last = new TextView(getContext());
            last.setText(info.getLastMessage() == null ? "" : String.valueOf(info.getLastMessage().getExtra()));
            last.setTextColor(0xFF999999);
            last.setSingleLine(true);
            texts.addView(title);
            texts.addView(last);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(getContext());
            time.setTextColor(0xFF999999);
            if (info.getLastMessageTime() > 0) {
                time.setText(DateFormat.format("MM-dd HH:mm", info.getLastMessageTime() * 1000));
            }
            TextView unread = new TextView(getContext());
            unread.setTextColor(0xFF333333);
            unread.setBackgroundColor(0xFFFBD771);
            unread.setPadding(dp(5), 0, dp(5), 0);
            unread.setText(String.valueOf(info.getUnRead()));
            unread.setVisibility(info.getUnRead() > 0 ? VISIBLE : GONE);
            side.addView(time);
            side.addView(unread);
            row.addView(side);

            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, info);
                    }
                }
            });
            list.addView(row);
        }
    }
}
