/*
 * Resolves which chat an incoming intent targets and sends the user to SplashActivity, then closes
 * this screen, when no target can be found or the IM SDK is not logged in. onCreate and
 * onNewIntent both pass their intent to chat, so a reused instance works out its target again for
 * each new intent.
 */
package test.jimei.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.login.SplashActivity;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import test.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public class ChatActivity_NOUI extends BaseActivity {

    private static final String TAG = ChatActivity_NOUI.class.getSimpleName();
    private ChatInfo mChatInfo;

    @Override
    protected void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        RecyclerView rv_msg_body =  findViewById(R.id.rv_message);
        TextView tv_sender_msg =  findViewById(R.id.tv_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_myself);
        initView();
        chat(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        chat(intent);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
    }

    /**
     * The checks run in a fixed order: an intent with no extras goes to splash with nothing; a
     * parsed offline message takes priority over any CHAT_INFO already in the bundle; otherwise
     * CHAT_INFO must be present, or the user goes to splash.
     */
    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG,"bundle: "+bundle+" intent: "+intent);
        if (null == bundle) {
            startSplashActivity(null);
            return;
        } else {
            OfflineMessageBean data = OfflineMessageDispatcher.parseOfflineMessage(intent);
            if (data != null) {
                mChatInfo = new ChatInfo();
                mChatInfo.setType(data.chatType);
                mChatInfo.setId(data.sender);
                mChatInfo.setChatName(data.nickname);
                // Writing the built ChatInfo back into the bundle means the splash hand-off at the
                // login check carries this chat target forward.
                bundle.putSerializable("CHAT_INFO", mChatInfo);
                Log.i(TAG,"offline mChatInfo: "+mChatInfo);
            } else {
                mChatInfo = (ChatInfo) bundle.getSerializable("CHAT_INFO");
                if (null == mChatInfo) {
                    startSplashActivity(null);
                    return;
                }
            }

        }

        // 判断IM是否已登录
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            // Only reached once mChatInfo is resolved, so the bundle passed here always holds
            // CHAT_INFO. When the SDK is logged in, the activity simply stays open.
            startSplashActivity(bundle);
        }
    }


    /**
     * Calling finish right after startActivity takes this screen off the back stack. With null
     * extras, splash starts from a bare intent.
     */
    private void startSplashActivity(Bundle extras) {
        Intent intent = new Intent(this, SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }



}
