/*
 * Draws a team-join request card showing the applicant's picture and nickname; tapping the card
 * opens TeamApplyActivity. With null data, nothing is filled in, so the card shows the layout's
 * defaults, and a tap only shows a toast.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import test.jimei.R;
import test.jimei.activity.work.TeamApplyActivity;
import test.jimei.bean.im.JoinTeamCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class JoinTeamCustomController {
    private static final String TAG = JoinTeamCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, JoinTeamCustom data, Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.join_team_custom_layout, null, false);
        parent.addMessageContentView(view);

        ImageView img_face = view.findViewById(R.id.img_face);
        TextView tv_name = view.findViewById(R.id.tv_name);

        if (data != null) {
            // Glide shows the zhanwei drawable until the picture URL loads, so the avatar slot is
            // never empty while loading.
            Glide.with(context).load(data.getPicture()).placeholder(R.drawable.zhanwei).into(img_face);
            tv_name.setText(data.getNickname());

        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    Log.e(TAG,"Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    // No extras are passed, so the opened screen does not receive the applicant
                    // from this card. NEW_TASK allows starting it from a non-Activity context.
                    context.startActivity(new Intent(context, TeamApplyActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            }
        });
    }

}
