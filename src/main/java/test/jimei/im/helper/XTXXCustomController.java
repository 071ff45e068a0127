/*
 * Builds a card for a custom message with picture, title and summary. It attaches the card as the
 * message's content view, then fills it from the data. A click opens the message's url in
 * WebViewActivity, but only when the role code stored in preferences is one of two values. For
 * null data the card shows an unsupported-message label, and a click only logs and shows a toast.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import test.jimei.R;
import test.jimei.activity.WebViewActivity;
import test.jimei.bean.im.XTTXCustom;
import test.jimei.util.PreferenceHelper;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Draws the custom message with picture, title and summary, and opens its url on click for certain roles.
 */
public class XTXXCustomController {

    private static final String TAG = XTXXCustomController.class.getSimpleName();


    public static void onDraw(ICustomMessageViewGroup parent, XTTXCustom data, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_xtxx, null, false);
        // Unlike an item view, this places the card inside the message content area; the fields
        // are filled after it is attached.
        parent.addMessageContentView(view);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        if (data == null) {
            content.setText("不支持的自定义消息");
        } else {
            // A null or empty picture hides the image entirely, so the card collapses to text.
            // Otherwise Glide loads the picture into img asynchronously, after onDraw returns.
            if (data.getPicture() != null&&!TextUtils.isEmpty(data.getPicture())) {
                Glide.with(context).load(data.getPicture()).into(img);
            } else {
                img.setVisibility(View.GONE);
            }
            title.setText(data.getTitle());
            content.setText(data.getSummary());
        }
        view.setClickable(true);
        // The listener captures data and context, so the null check is made again at click time
        // rather than when the card is drawn.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    Log.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    // The role is read from the "USER_FILE" preferences under "ROLE_CODE". For any
                    // role other than these two, the click does nothing.
                    if (PreferenceHelper.readString(context,"USER_FILE","ROLE_CODE").equals("model") ||
                            PreferenceHelper.readString(context,"USER_FILE","ROLE_CODE").equals("agent_director") ){//模特和排序经纪人
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", data.getUrl());
                        // Android requires this flag when starting an activity from a context that
                        // may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }

            }
        });

    }

}
