/*
 * Base class for the app's screens. It keeps the screen on and, for as long as each screen lives,
 * listens on a local broadcast for push messages. On each message the receiver shows a banner at
 * the top with the message text. It parses the extras JSON against several push payload classes
 * and picks a clickType from the first type string that matches, sometimes acting at once (logging
 * out, switching the main screen's tab, saving shop status). Tapping the banner dismisses it and
 * routes by that clickType; otherwise a three-second timer dismisses it. The receiver is
 * registered in onCreate and unregistered in onDestroy, and the static isForeground flag is set
 * while an activity of this type is resumed.
 */
package test.jimei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import test.jimei.R;
import test.jimei.activity.login.GuideActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.activity.wode.MyWalletActivity;
import test.jimei.activity.work.ClockExamineActivity;
import test.jimei.activity.work.TeamApplyActivity;
import test.jimei.bean.jpush.ArticleGreyPush;
import test.jimei.bean.jpush.InterviewPush;
import test.jimei.bean.jpush.LoginOutPush;
import test.jimei.bean.jpush.ModelOrderPush;
import test.jimei.bean.jpush.ShopHandlePush;
import test.jimei.bean.jpush.SignApplyPush;
import test.jimei.bean.jpush.TeamApplyPush;
import test.jimei.bean.jpush.TeamApplyResultPush;
import test.jimei.jpush.ExampleUtil;
import test.jimei.jpush.LocalBroadcastManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;

/**
 * Subclasses must implement initView, but this class never calls it, so each subclass decides when
 * its own setup runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity instance registers its own receiver here and drops it in onDestroy, so
        // every live screen built on this class listens, not only the visible one.
        registerMessageReceiver();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        System.gc();
    }

    /**
     * 初始化设置
     */
    protected abstract void initView();

    /*##############################################基础Activity的命令####################################*/
    /**
     * 返回箭头
     */
    public void back(View view) {
        finish();
    }

    /**
     * The stored user file is cleared before the guide screen opens, and NEW_TASK with CLEAR_TASK
     * empties the back stack so Back cannot return to screens that assumed a logged-in user.
     */
    public void toLogin() {
        PreferenceHelper.clean(getBaseContext(), "USER_FILE");
        Intent intent = new Intent(this, GuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /*##############################################在前台和后台的设置，以及生命周期的设置######################*/

    @Override
    protected void onResume() {
        // isForeground is static and shared by all subclasses: it is set here and cleared in
        // onPause, so it reflects the most recent resume or pause of any such screen.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // The null check plus resetting the field make unregistering happen at most once per
        // instance, even if onDestroy runs without a receiver having been registered.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroy();
        System.gc();
    }


    /*######################################################################################################*/
    public static final String MESSAGE_RECEIVED_ACTION = "cn.jiguang.demo.jpush.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static boolean isForeground = false;

    /**
     * Owned by this activity: created in registerMessageReceiver and released in onDestroy.
     */
    private BaseActivity.MessageReceiver messageReceiver;

    /**
     * 注册极光推送 本地广播
     */
    public void registerMessageReceiver() {
        messageReceiver = new BaseActivity.MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The high priority only orders this filter against other receivers registered for the
        // same action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    /**
     * 用来接收极光推送的本地广播的类
     */
    public class MessageReceiver extends BroadcastReceiver implements View.OnClickListener {

        /**
         * Runs inside the activity that owns this receiver, so getSystemService, startActivity,
         * finish and the popup and clickType fields all belong to that activity. Any exception
         * thrown anywhere in the handler is swallowed by the outer catch, and the banner is then
         * not shown for that message.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("hxg", "BaseActivity-onReceive");
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }

                    LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    //参数2:PopupWindow的View的宽，也可以通过View.LayoutParams.WRAP_CONTENT设置为包裹内容
                    //参数3:PopupWindow的View的高，也可以通过View.LayoutParams.WRAP_CONTENT设置为包裹内容
                    View popupView = mLayoutInflater.inflate(R.layout.popup_push_foreground, null, false);
                    // The last constructor argument makes the window focusable, but focus is
                    // turned off again before it is shown, so the screen underneath keeps
                    // receiving key input.
                    pushPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    TextView textView = popupView.findViewById(R.id.tv_content);
                    try {
                        // The text is set only when the message is non-empty, so an empty or
                        // missing message leaves the layout's own text in place.
                        if (!TextUtils.isEmpty(intent.getStringExtra("message"))) {
                            textView.setText(intent.getStringExtra("message"));
                        }
                    } catch (Exception e) {
                    }

                    // All eight payload objects start as null, and the branches below read them
                    // only when the extras string is non-empty.
                    LoginOutPush loginOutPush = null;
                    ModelOrderPush modelOrderPush = null;
                    TeamApplyResultPush teamApplyResultPush = null;
                    TeamApplyPush teamApplyPush = null;
                    SignApplyPush signApplyPush = null;
                    InterviewPush interviewPush = null;
                    ShopHandlePush shopHandlePush = null;
                    ArticleGreyPush articleGreyPush = null;
                    if (!TextUtils.isEmpty(intent.getStringExtra("extras"))) {
                        // The same JSON string is parsed once for each payload class. The else-if
                        // chain below then tests them in a fixed order, and only the first
                        // matching branch runs, so later checks never see a message that matched
                        // earlier.
                        try {
                            loginOutPush = new Gson().fromJson(intent.getStringExtra("extras"), LoginOutPush.class);
                            modelOrderPush = new Gson().fromJson(intent.getStringExtra("extras"), ModelOrderPush.class);
                            teamApplyResultPush = new Gson().fromJson(intent.getStringExtra("extras"), TeamApplyResultPush.class);
                            teamApplyPush = new Gson().fromJson(intent.getStringExtra("extras"), TeamApplyPush.class);
                            signApplyPush = new Gson().fromJson(intent.getStringExtra("extras"), SignApplyPush.class);
                            interviewPush = new Gson().fromJson(intent.getStringExtra("extras"), InterviewPush.class);
                            shopHandlePush = new Gson().fromJson(intent.getStringExtra("extras"), ShopHandlePush.class);
                            articleGreyPush = new Gson().fromJson(intent.getStringExtra("extras"), ArticleGreyPush.class);
                        } catch (Exception e) {
                        }
                        //退出登录通知
                        if (loginOutPush.getType() != null && loginOutPush.getType().equals("LoginOutMessageData")) {
                            Log.e("hxg", "断点data1");
                            //点击跳转
                            clickType = 1;
                            //登录相关页面在前台时关闭弹窗
                            switch (DeviceUtil.getTopActivity(getBaseContext())) {
                                case "test.jimei.activity.login.SplashActivity":
                                case "test.jimei.activity.login.PhoneLoginAcitvity":
                                case "test.jimei.activity.login.VerificationActivity":
                                    pushPopupWindow.dismiss();
                                    break;
                                default:
                                    break;
                            }

                            PreferenceHelper.clean(getBaseContext(), "USER_FILE");
                            finish();
                            MainActivity.mainActivity.finish();
                            startActivity(new Intent(getBaseContext(), GuideActivity.class).putExtra("isShowBtn", true)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else if (modelOrderPush.getType() != null && modelOrderPush.getType().equals("OrderMessageData")) {
                            // An order message only records clickType 2; the order screen is
                            // opened or refreshed when the banner is tapped.
                            clickType = 2;
                        } else if (modelOrderPush.getType() != null && modelOrderPush.getType().equals("ModelOrderMessageData")) {
                            clickType = 3;
                            // The main screen's second tab is refreshed at once only when the main
                            // screen is on top and already showing position 2; otherwise nothing
                            // changes until the tap.
                            if (DeviceUtil.getTopActivity(context).equals("test.jimei.activity.MainActivity")) {
                                if (MainActivity.mainActivity.getNowPos() == 2) {
                                    MainActivity.mainActivity.toBox2();
                                }
                            }
                        }
                        //模特审核通知
                        else if (teamApplyResultPush.getType() != null && teamApplyResultPush.getType().equals("TeamApplyMessageData") && teamApplyResultPush.getStatus() != null) {
                            // Only users whose stored ROLE_CODE is "model" get clickType 4. For
                            // other roles this branch is still taken because its condition
                            // matched, so clickType keeps its earlier value.
                            Log.e("hxg", "断点data3");
                            if (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("model")) {
                                clickType = 4;
                                if (DeviceUtil.getTopActivity(context).equals("test.jimei.activity.MainActivity")) {
                                    if (MainActivity.mainActivity.getNowPos() == 2) {
                                        MainActivity.mainActivity.toBox2();
                                    }
                                }
                            }
                        } else if (teamApplyPush.getType() != null && teamApplyPush.getType().equals("TeamApplyMessageData")) {
                            // This branch shares the type string with the branch above, so it is
                            // reached only when that branch's status was null. For example, a
                            // TeamApplyMessageData payload with no status gets clickType 10.
                            Log.e("hxg", "断点data4");
                            clickType = 10;
                            Log.e("hxg", "执行了clickType = 10");
                        }
                        //签约审核请求通知
                        else if (signApplyPush.getType() != null && signApplyPush.getType().equals("SignApplyMessageData")) {
                            Log.e("hxg", "断点data5");
                            clickType = 11;
                        }
                        //签约审核结果通知
                        else if (signApplyPush.getType() != null && signApplyPush.getType().equals("SignHandleMessageData")) {
                            Log.e("hxg", "断点data6");
                            // Status "1" sets clickType 12 and switches the main screen to its
                            // second tab at once. Status "2" sets 5 and refreshes only if the main
                            // screen is on top at position 2. Any other status leaves clickType
                            // unchanged.
                            switch (signApplyPush.getStatus()) {
                                case "1":
                                    clickType = 12;
                                    MainActivity.mainActivity.toBox2();
                                    break;
                                case "2":
                                    clickType = 5;
                                    if (DeviceUtil.getTopActivity(context).equals("test.jimei.activity.MainActivity")) {
                                        if (MainActivity.mainActivity.getNowPos() == 2) {
                                            MainActivity.mainActivity.toBox2();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                        //面试通知
                        else if (interviewPush.getType() != null && interviewPush.getType().equals("InterviewMessageData")) {
                            Log.e("hxg", "断点data7");
                            clickType = 7;
                        }
                        //商家条件审核通知
                        else if (shopHandlePush.getType() != null && shopHandlePush.getType().equals("ShopHandleMessageData")) {
                            Log.e("hxg", "断点data8");
                            // "true" stores SHOP_STATUS 1 and closes the main screen's dialog,
                            // with clickType 8. onClick has no case for 8, so a tap only dismisses
                            // the banner. "false" stores 2 and opens the settlement screen in edit
                            // mode without changing clickType.
                            switch (shopHandlePush.getStatus()) {
                                case "true":
                                    clickType = 8;
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 1);
                                    MainActivity.mainActivity.dismissDialog();
                                    break;
                                case "false":
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 2);
                                    startActivity(new Intent(getBaseContext(), BusinessSettlementAvtivity.class).putExtra("isEdit", true));
                                    break;
                                default:
                                    break;
                            }
                        }
                        //资讯审核通知
                        else if (articleGreyPush.getType() != null && articleGreyPush.getType().equals("ArticleGreyMessageData")) {
                            // Article messages set clickType 9, which onClick handles like 7 by
                            // opening the main screen on its first tab.
                            Log.e("hxg", "断点data9");
                            clickType = 9;
                        }
                    }
                    // The banner is shown only after classification, so a tap uses the clickType
                    // chosen for this message. Outside touches pass through, and the banner view
                    // itself takes the tap, handled by onClick below.
                    try {
                        popupView.setOnClickListener(this);
                        pushPopupWindow.setOutsideTouchable(false);
                        pushPopupWindow.setFocusable(false);
                        pushPopupWindow.setTouchable(true);
                        //显示在顶部
                        pushPopupWindow.showAtLocation(popupView, Gravity.TOP, 0, 0);
                        // Starts the three-second countdown whose finish dismisses whichever popup
                        // pushPopupWindow holds at that moment.
                        timer.start();

                    } catch (Exception e) {
                    }

                }


            } catch (Exception e) {
            }

        }


        /**
         * Tapping always dismisses the banner first. Cases 2, 10, 11 and 12 refresh the target
         * screen through its static instance when it is already on top, and start it otherwise.
         * Cases 3, 4 and 5 open the main screen on its second tab, and 7 and 9 on its first. Cases
         * 1 and 8, and values with no case, do nothing more.
         */
        @Override
        public void onClick(View v) {
            pushPopupWindow.dismiss();
            Log.e("hxg", "当前clickType" + clickType);
            switch (clickType) {
                case 1:
                    break;
                //2、订单页已在前台则刷新，否则打开
                case 2:
                    if (DeviceUtil.getTopActivity(getBaseContext()).equals("test.jimei.activity.wode.MyOrderActivity")) {
                        MyOrderActivity.myOrderActivity.reWait();
                    } else {
                        startActivity(new Intent(getBaseContext(), MyOrderActivity.class)
                                .putExtra("role_code", PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")));
                    }
                    break;
                //3、4、5：打开主页并切换到第二个标签
                case 3:
                case 4:
                case 5:
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    // toBox2 is called on the existing static main instance right after
                    // startActivity, without waiting for the new intent to be delivered.
                    MainActivity.mainActivity.toBox2();
                    break;
                //7、9：打开主页并切换到第一个标签
                case 7:
                case 9:
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    MainActivity.mainActivity.toBox1();
                    break;
                //10、页面已在前台则刷新，否则打开
                case 10:
                    if (DeviceUtil.getTopActivity(getBaseContext()).equals("test.jimei.activity.work.TeamApplyActivity")) {
                        TeamApplyActivity.teamApplyActivity.reWait();
                    } else {
                        startActivity(new Intent(getBaseContext(), TeamApplyActivity.class));
                    }
                    break;
                //11、页面已在前台则刷新，否则打开
                case 11:
                    if (DeviceUtil.getTopActivity(getBaseContext()).equals("test.jimei.activity.work.ClockExamineActivity")) {
                        ClockExamineActivity.clockExamineActivity.reWait();
                    } else {
                        startActivity(new Intent(getBaseContext(), ClockExamineActivity.class));
                    }
                    break;
                //12、页面已在前台则刷新，否则打开
                case 12:
                    if (DeviceUtil.getTopActivity(getBaseContext()).equals("test.jimei.activity.wode.MyWalletActivity")) {
                        MyWalletActivity.myWalletActivity.reData();
                    } else {
                        startActivity(new Intent(getBaseContext(), MyWalletActivity.class));
                    }
                    break;


                default:
                    break;
            }
        }
    }


    //推送弹窗，显示3秒后自动消失
    int clickType = 0;
    private PopupWindow pushPopupWindow;

    /**
     * Total duration 3000 ms with 100 ms ticks. onTick does nothing, so only onFinish matters, and
     * it dismisses the current popup.
     */
    CountDownTimer timer = new CountDownTimer(3000, 100) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            pushPopupWindow.dismiss();
        }

    };

}
