/*
 * Shows a chat screen whose target comes either from an offline push message or from a ChatInfo
 * passed in the extras. onCreate and onNewIntent both send the intent through chat, which builds
 * the ChatInfo and puts it back into the extras under CHAT_INFO. When the IM SDK reports a
 * logged-in state, chat then shows ChatFragment with those extras. Missing extras, a missing
 * ChatInfo or a logged-out state start SplashActivity and close this screen. Results for request
 * code 101 are passed on to the fragment.
 */
package test.jimei.activity.im;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMManager;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.login.SplashActivity;
import test.jimei.fragment.ChatFragment;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import test.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public class ChatActivity extends BaseActivity {

    private static final String TAG = "hxg";

    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;

    private FrameLayout flShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_chat);
        // Runs before initView, so chat may already have called finish by the time the view lookup
        // happens.
        chat(getIntent());
        initView();
    }

    @Override
    protected void initView() {
        flShadow = findViewById(R.id.fl_shadow);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "chatactivity_onNewIntent");
        super.onNewIntent(intent);
        chat(intent);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();

    }

    private void chat(Intent intent) {
        Bundle extras = intent.getExtras();
        Log.i(TAG, "bundle: " + extras + " intent: " + intent +
                " toJsonStr " + JSON.toJSONString(intent.getSerializableExtra("MODELINFOCUSTOM_INFO")));
        // Without extras there is no chat target, so the splash screen starts with nothing passed
        // on.
        if (extras == null) {
            startSplashActivity(null);
            return;
        }
        //解析离线推送消息
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        // A parsed push message sets the target: its chat type, sender id and nickname become the
        // ChatInfo.
        if (bean != null) {
            mChatInfo = new ChatInfo();
            mChatInfo.setType(bean.chatType);
            mChatInfo.setId(bean.sender);
            mChatInfo.setChatName(bean.nickname);
            // Stored back into extras so that the fragment, or the splash screen, receives the
            // same target.
            extras.putSerializable("CHAT_INFO", mChatInfo);

            //此处接收离线推送过来的参数
            Log.e("hxg","chatType:"+bean.chatType+ " sender:"+bean.sender+" nickname:"+bean.nickname);
            if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
                intent.getStringExtra("from").equals("NewsFragment");
            }
        } else {
            Log.e("hxg","bean == null");
            // With no push message, the caller must have supplied a ChatInfo under CHAT_INFO.
            if((mChatInfo=(ChatInfo)extras.getSerializable("CHAT_INFO"))==null){
                startSplashActivity(null);
                return;
            }
        }

        //判断是否已经登录，否则拉起启动页
        if (V2TIMManager.getInstance().getLoginStatus()== V2TIMManager.V2TIM_STATUS_LOGINED){
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(extras);
            // commitAllowingStateLoss lets the fragment swap go ahead even after state has been
            // saved, as can happen when onNewIntent arrives.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view,mChatFragment).commitAllowingStateLoss();
        } else {
            // When not logged in, the splash screen receives the extras, CHAT_INFO included.
            startSplashActivity(extras);
        }

    }


    private void startSplashActivity(Bundle extras) {
        Intent intent = new Intent(this, SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // Closes this chat screen so only the splash screen remains.
        finish();
    }

    private void showInterview() {
        // The shadow layer is shown while the popup is open and hidden again in onDismiss.
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater mLayoutInflater =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mMenuView = mLayoutInflater.inflate(R.layout.popup_photo, null,false);
        PopupWindow mPopupWindow = new PopupWindow(mMenuView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mMenuView, Gravity.BOTTOM, 0, 0);
        //设置监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "ChatActivity-onActivityResult");
        // Only request code 101 with RESULT_OK is passed on, and that relies on chat having
        // created mChatFragment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    mChatFragment.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
