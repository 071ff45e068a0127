// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the message list: one row per message, own messages on the right. Text as a TextView, images as an
// ImageView (Glide), custom messages drawn by the custom draw listener into the row (ICustomMessageViewGroup).
// Item positions given to the listener count from 1 (the kit's list has a header row).
package test.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Renders the message list as plain views inside a ScrollView, rebuilding every row on each
 * setMessages and then scrolling to the bottom, where the real kit uses a recycled list. Avatars
 * are coloured squares with no face image. Images and custom messages get their own views, and
 * every other type is shown as its extra in plain text. The long-press menu offers only copy, only
 * for text, without the real kit's delete or recall. Setting the custom draw listener redraws the
 * current messages so existing custom rows use it. If the listener adds no view, a custom row
 * shows its extra as text.
 */
public class MessageLayout extends ScrollView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onZDYClick(View view, int position, MessageInfo messageInfo);
    }

    private final LinearLayout list;
    private final List<MessageInfo> messages = new ArrayList<>();
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int fontSize = 14;
    private int leftFontColor = 0xFF333333;
    private int rightFontColor = 0xFF333333;
    private int avatarRadius;
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessages(List<MessageInfo> infos) {
        messages.clear();
        messages.addAll(infos);
        list.removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            list.addView(buildRow(messages.get(i), i + 1));
        }
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_DOWN);
            }
        });
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private View buildRow(final MessageInfo info, final int position) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dp(10), dp(6), dp(10), dp(6));
        boolean self = info.isSelf();
        row.setGravity(self ? Gravity.END : Gravity.START);

        ImageView avatar = new ImageView(getContext());
        avatar.setBackgroundColor(self ? 0xFFFBD771 : 0xFF666666);
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, info);
                }
            }
        });
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        avatarParams.setMargins(dp(6), 0, dp(6), 0);

        final FrameLayout content = new FrameLayout(getContext());
        Drawable bubble = self ? rightBubble : leftBubble;
        if (bubble != null) {
            content.setBackground(bubble.getConstantState() != null ? bubble.getConstantState().newDrawable() : bubble);
        }
        content.setPadding(dp(8), dp(6), dp(8), dp(6));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);

        if (!self) {
            row.addView(avatar, avatarParams);
        }
        row.addView(content, contentParams);
        if (self) {
            row.addView(avatar, avatarParams);
        }

        switch (info.getMsgType()) {
            case MessageInfo.MSG_TYPE_IMAGE:
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0xFF454545);
                content.addView(image, new FrameLayout.LayoutParams(dp(120), dp(120)));
                if (info.getDataPath() != null) {
                    Glide.with(getContext()).load(info.getDataPath()).into(image);
                }
                break;
            case MessageInfo.MSG_TYPE_CUSTOM:
                ICustomMessageViewGroup group = new ICustomMessageViewGroup() {
                    @Override
                    public void addMessageItemView(View view) {
                        row.removeAllViews();
                        row.setGravity(Gravity.CENTER_HORIZONTAL);
                        row.addView(view);
                    }

                    @Override
                    public void addMessageContentView(View view) {
                        content.removeAllViews();
                        content.addView(view);
                    }
                };
                if (onCustomMessageDrawListener != null) {
                    onCustomMessageDrawListener.onDraw(group, info);
                }
                if (content.getChildCount() == 0 && row.indexOfChild(content) >= 0) {
                    content.addView(textView(String.valueOf(info.getExtra()), self));
                }
                content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onZDYClick(v, position, info);
                        }
                    }
                });
                break;
            default:
                content.addView(textView(String.valueOf(info.getExtra()), self));
        }
        content.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            }
        });
        return row;
    }

    private TextView textView(String text, boolean self) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tv.setTextColor(self ? rightFontColor : leftFontColor);
        return tv;
    }

    /** The menu of a message's row: text messages can be copied. */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || messageInfo.getMsgType() != MessageInfo.MSG_TYPE_TEXT) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                return true;
            }
        });
        menu.show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
        setMessages(new ArrayList<>(messages));
    }

    public void setLeftBubble(Drawable drawable) {
        this.leftBubble = drawable;
    }

    public void setRightBubble(Drawable drawable) {
        this.rightBubble = drawable;
    }

    public void setChatContextFontSize(int size) {
        this.fontSize = size;
    }

    public void setLeftChatContentFontColor(int color) {
        this.leftFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        this.rightFontColor = color;
    }

    /** Avatars are plain squares here; the radius is only kept. */
    public void setAvatarRadius(int radius) {
        this.avatarRadius = radius;
    }
}
