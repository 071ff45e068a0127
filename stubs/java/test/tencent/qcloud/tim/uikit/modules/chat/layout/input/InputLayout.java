// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// the input bar: text input (chat_message_input), send button (send_btn "发送"), "+" (more_btn) opening the
// panel of actions (more_groups): the photo action (a picture pick, result 101 to the activity) and the added actions.
package test.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.util.GlideEngine;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Offers only a text box with a send button and a "+" panel. The panel holds a photo pick plus any
 * actions added through addAction; the real kit's input bar also has voice input, emoji, camera,
 * video and file actions. Send hands any text that is not blank to the handler and clears the box.
 * The picked photo is not sent here but returned to the hosting activity as request 101. The
 * start-activity listener is stored but never called, so unlike the real kit, typing @ opens no
 * member picker.
 */
public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    private final EditText input;
    private final LinearLayout moreGroups;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private boolean sendPhotoDisable;
    private MessageHandler messageHandler;
    private onStartActivityListener startActivityListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tim_chat_input_layout, this);
        input = findViewById(R.id.chat_message_input);
        moreGroups = findViewById(R.id.more_groups);
        findViewById(R.id.send_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
                    return;
                }
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                input.setText("");
            }
        });
        findViewById(R.id.more_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreGroups.getVisibility() == VISIBLE) {
                    moreGroups.setVisibility(GONE);
                } else {
                    showMoreActions();
                    moreGroups.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void showMoreActions() {
        moreGroups.removeAllViews();
        if (!sendPhotoDisable) {
            addActionView(0, getContext().getString(R.string.tim_input_photo), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = activity();
                    if (activity != null) {
                        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.SINGLE).compress(true).forResult(101);
                    }
                }
            });
        }
        for (InputMoreActionUnit unit : actions) {
            addActionView(unit.getIconResId(), getContext().getString(unit.getTitleId()), unit.getOnClickListener());
        }
    }

    private void addActionView(int iconResId, String title, final OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextColor(0xFFCCCCCC);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 8, 16, 8);
        if (iconResId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreGroups.setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        moreGroups.addView(view);
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        this.startActivityListener = listener;
    }

    public void addAction(InputMoreActionUnit action) {
        actions.add(action);
        if (moreGroups.getVisibility() == VISIBLE) {
            showMoreActions();
        }
    }

    public void disableSendPhotoAction(boolean disable) {
        sendPhotoDisable = disable;
    }

    /** There is no camera, file or video action in this kit, so these only accept the setting. */
    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    /** Calls need a call service that this app's servers do not have, so no call action is added. */
    public void enableAudioCall() {
    }

    public void enableVideoCall() {
    }

    /** Puts the @ of a picked member into the input. */
    public void updateInputText(String names, String ids) {
        if (TextUtils.isEmpty(names)) {
            return;
        }
        input.append("@" + names + " ");
    }
}
