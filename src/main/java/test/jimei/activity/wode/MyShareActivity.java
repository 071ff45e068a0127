/*
 * Shows the user's share poster and invite link, both built from values stored in preferences. The
 * poster URL is the base URL, the share-image path and the stored user id, loaded with a
 * placeholder. The link text is the share login address followed by the stored share code.
 */
package test.jimei.activity.wode;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.network.ApiUrl;
import test.jimei.network.NetWorkManager;
import test.jimei.util.Constant;
import test.jimei.util.PreferenceHelper;

/**
 * 我的分享：显示本人的分享海报和邀请链接（与“我的”页分享弹窗所用的海报地址和链接相同）
 */
public class MyShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        initView();
    }

    @Override
    protected void initView() {
        ImageView imgPoster = findViewById(R.id.img_poster);
        TextView tvLink = findViewById(R.id.tv_link);
        //分享海报
        Glide.with(this)
                .load(NetWorkManager.baseUrl() + ApiUrl.member_v2_shareImages + PreferenceHelper.readInt(getBaseContext(), Constant.USER_FILE, Constant.ID))
                .placeholder(R.drawable.zhanwei)
                .into(imgPoster);
        //邀请链接
        tvLink.setText(ApiUrl.loginShare + PreferenceHelper.readString(getBaseContext(), Constant.USER_FILE, Constant.SHARE_CODE));
    }
}
