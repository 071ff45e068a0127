/*
 * Draws an interview card (date, address, note) into a chat bubble and opens the interview screen
 * when the card is tapped. Tapping does something only for model or agent_director roles, which it
 * reads from preferences at click time rather than when the card is drawn.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import test.jimei.R;
import test.jimei.activity.im.ToastInterviewActivity;
import test.jimei.bean.im.InterviewCustom;
import test.jimei.util.PreferenceHelper;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class InterviewCustomController{

    private static final String TAG = InterviewCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, InterviewCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.custom_layout, null, false);
        // The card goes into the message content area, unlike the grey notices, which use
        // addMessageItemView.
        parent.addMessageContentView(view);

        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_address = view.findViewById(R.id.tv_address);
        TextView tv_note = view.findViewById(R.id.tv_note);

        // With no data, the placeholder text goes into the address field and the time and note
        // fields stay as inflated.
        if (data == null) {
            tv_address.setText("不支持的自定义消息");
        } else {
            tv_time.setText(data.getDate());
            tv_address.setText(data.getAddress());
            tv_note.setText(data.getNote());

        }
        // The listener captures data and context, so a tap uses the values from this draw call.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    Log.e(TAG,"Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    // The role is read from preferences on each tap, so a role change takes effect
                    // without redrawing. For any role other than the two listed, the tap does
                    // nothing.
                    if (PreferenceHelper.readString(context,"USER_FILE","ROLE_CODE").equals("model")||
                            PreferenceHelper.readString(context,"USER_FILE","ROLE_CODE").equals("agent_director")){
                        Intent intent = new Intent(context,
                                ToastInterviewActivity.class);
                        intent.putExtra("id", data.getCustomId());
                        Log.e("test","此面试信息id "+data.getCustomId());
                        // Needed because the context may not be an Activity, and starting an
                        // activity from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

            }
        });

    }
}
