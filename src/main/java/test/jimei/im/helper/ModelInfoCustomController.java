/*
 * Draws a job-seeker card with avatar, nickname, height and weight into a chat bubble. Tapping it
 * opens ModelDetailActivity with the whole decoded bean as an extra. Null data produces the
 * placeholder name and a toast on tap.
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

import test.jimei.MyApplication;
import test.jimei.R;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.bean.im.ModelInfoCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ModelInfoCustomController{

    private static final String TAG = ModelInfoCustomController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, ModelInfoCustom data, Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.model_info_layout, null, false);
        parent.addMessageContentView(view);

        ImageView img_face = view.findViewById(R.id.img_face);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_height = view.findViewById(R.id.tv_height);
        TextView tv_weight = view.findViewById(R.id.tv_weight);

        if (data == null) {
            tv_name.setText("不支持的自定义消息");
        } else {
            Log.e("hh","求职者卡片数据"+data.getNickName()+","+data.getSenderId()+","+data.getReceiverId());
            // Glide is bound to the application instance rather than the passed context, so the
            // load is not tied to that context's lifecycle. The zhanwei drawable stands in until
            // the picture arrives.
            Glide.with(MyApplication.getInstance()).load(data.getPicture()).placeholder(R.drawable.zhanwei).into(img_face);
            tv_name.setText(data.getNickName());
            // Units are appended only to non-empty values. For example, height "168" shows as
            // "168cm", while a null or empty height leaves tv_height as inflated instead of
            // showing a bare "cm".
            if (!TextUtils.isEmpty(data.getHeight())) {
                tv_height.setText(data.getHeight() + "cm");
            }
            if (!TextUtils.isEmpty(data.getWeight())) {
                tv_weight.setText(data.getWeight() + "kg");
            }


        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    Log.e(TAG,"Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                } else {
                    Log.e("test", "model-id" + data.getModelId());
                    Intent intent = new Intent(context,
                            ModelDetailActivity.class);
                    // The bean is passed whole under "modelInfoCustom", so ModelInfoCustom must be
                    // Serializable or Parcelable for this putExtra overload. The receiving screen
                    // reads it by that key.
                    intent.putExtra("modelInfoCustom",data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });




    }

}
