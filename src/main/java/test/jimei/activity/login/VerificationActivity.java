/*
 * Runs the SMS verification step of login: it shows the masked phone number, requests a code when
 * the screen opens and each time the resend label is tapped, and drives a 60-second resend
 * countdown through Handler messages. When six digits have been entered, regist() calls one of two
 * login endpoints, depending on the "type" extra and whether a share code is present. On success,
 * start() saves the member's profile under the "USER_FILE" preferences, starts an IM login in the
 * background, and then picks the next screen from "type" and the stored shop status. Picking the
 * next screen also finishes the earlier guide and phone-login screens.
 */
package test.jimei.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.bean.Empty;
import test.jimei.bean.UserInfoBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.widget.SecurityCodeView;
import test.tencent.qcloud.tim.uikit.TUIKit;
import test.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import test.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * 输入验证码
 */

public class VerificationActivity extends BaseActivity implements SecurityCodeView.InputCompleteListener {

    /**
     * Six-digit code input; this activity receives inputComplete() from it because it is
     * registered as its listener.
     */
    private SecurityCodeView securityCodeView;
    private TextView tvPhone, reGetCode;

    /**
     * Cleared only by a successful send, by a send error, or by the countdown reset (message 102);
     * while it is set, sendSMS() returns without sending.
     */
    private boolean isGetCode = false;//是否正在获取验证码
    /**
     * Remaining countdown value shown on the resend label; message 101 lowers it and message 102
     * sets it back to 60.
     */
    private int seconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        initView();
    }

    @Override
    protected void initView() {
        tvPhone = findViewById(R.id.tv_phone);
        securityCodeView = findViewById(R.id.et_number);
        securityCodeView.setInputCompleteListener(this,this);
        reGetCode = findViewById(R.id.re_get_code);
        // The "phone" extra must be present and hold at least 11 characters, or the charAt calls
        // throw. For "13812345678", indices 3 to 6 are hidden, giving "+86 138****5678".
        String phone = getIntent().getStringExtra("phone");
        tvPhone.setText("+86 " + phone.charAt(0) + phone.charAt(1) + phone.charAt(2) + "****" + phone.charAt(7) + phone.charAt(8) +
                phone.charAt(9)  + phone.charAt(10));
        // A code is requested as soon as the screen opens, so the countdown starts without a tap.
        sendSMS();
        reGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS();
            }
        });
    }

    /**
     * Message 100 starts the countdown, 101 is the once-per-second tick, and 102 resets it. After
     * 100 shows "60s", each 101 posts the next one a second later, so the label counts 59 down to
     * 0. The tick that would reach -1 sends 102 instead, so the button is re-enabled about 61
     * seconds after the start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    reGetCode.setEnabled(false);
                    reGetCode.setText("60s后重新获取");
                    handler.sendEmptyMessageDelayed(101, 1000);
                    break;
                case 101:
                    seconds--;
                    // Checking for below zero rather than at zero lets "0s" stay on screen for one
                    // full tick before the reset.
                    if (seconds < 0) {
                        handler.sendEmptyMessage(102);
                        return;
                    }
                    reGetCode.setText(seconds + "s后重新获取");
                    handler.sendEmptyMessageDelayed(101, 1000);
                    break;
                case 102:
                    // Drops any tick still queued. When 102 comes from a failed send, a 101 is
                    // usually pending, and without this the countdown would go on running over the
                    // restored label.
                    handler.removeMessages(101);
                    isGetCode = false;
                    seconds = 60;
                    reGetCode.setText(R.string.re_get_code);
                    reGetCode.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * The countdown starts before the request is made. The request runs on the io scheduler, and
     * its results come back on the main thread so the callbacks can touch views and the handler.
     */
    private void sendSMS() {
        if (isGetCode) {
            return;
        }
        isGetCode = true;
        handler.sendEmptyMessage(100);
        NetWorkManager.getRequest().sendLoginSms(getIntent().getStringExtra("phone"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Empty empty) {
                        // On success the flag is cleared, but the label stays disabled until the
                        // countdown ends, so the user still cannot resend early. On a non-200 code
                        // the flag stays set, and the countdown reset clears it later.
                        if (empty.getCode() == 200) {
                            ToastUtil.showToast(getBaseContext(), "短信已发送");
                            isGetCode = false;
                        } else {
                            if (empty.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or HTTP failure resets both the flag and the countdown, so
                        // the user can ask for a new code at once instead of waiting out the 60
                        // seconds.
                        isGetCode = false;
                        handler.sendEmptyMessage(102);
                        // A 502 is detected by the exception's message text; it gets a fixed toast
                        // and the error body is not read.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // For other HTTP errors, the body is read as JSON and its "message" field
                        // is shown. A read or parse failure is only printed, and no toast appears.
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(errorBody.string());
                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The push registration ID goes with the login so the server can link this device. An empty or
     * null shareCode selects loginPhone2; otherwise loginPhoneV2 also sends the invite code. Both
     * observers handle the result in the same way.
     */
    private void regist(String phone, String code, String shareCode) {
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.e("hxg", "Verification主动获取的registrationID" + registrationID);
        if (TextUtils.isEmpty(shareCode)) {
            NetWorkManager.getRequest().loginPhone2(phone, code,registrationID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserInfoBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserInfoBean userInfoBean) {
                            Log.e("hxg", "登录注册结果" );
                            // start() is called before IS_ACCEPT1 is written. start() may already
                            // have called finish(), but the write still runs because finish() does
                            // not end the current method.
                            if (userInfoBean.getCode() == 200) {
                                //登录成功
                                start(userInfoBean, getIntent().getStringExtra("type"));
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "IS_ACCEPT1", true);
                            } else {
                                if (userInfoBean.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), userInfoBean.getMessage().toString());
                                }
                            }
                        }

                        // Unlike the SMS error path, a login failure leaves the countdown
                        // untouched; the user can correct the code and trigger inputComplete()
                        // again.
                        @Override
                        public void onError(Throwable e) {
                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                return;
                            }
                            if (e instanceof HttpException) {
                                ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(errorBody.string());
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } catch (IOException | RuntimeException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            NetWorkManager.getRequest().loginPhoneV2(phone, code, shareCode,registrationID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserInfoBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserInfoBean userInfoBean) {
                            Log.e("hxg", "登录注册结果（传邀请码）" + userInfoBean);
                            if (userInfoBean.getCode() == 200) {
                                //登录成功
                                start(userInfoBean, getIntent().getStringExtra("type"));
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "IS_ACCEPT1", true);
                            } else {
                                if (userInfoBean.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), userInfoBean.getMessage().toString());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                return;
                            }
                            if (e instanceof HttpException) {
                                ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(errorBody.string());
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } catch (IOException | RuntimeException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Every profile value is written to "USER_FILE" before routing, so the next screen can read
     * it. getData() and getMember() must be non-null, or this throws before anything is saved.
     */
    private void start(UserInfoBean userInfoBean, String type) {
        UserInfoBean.DataBean.MemberBean bean = userInfoBean.getData().getMember();

        PreferenceHelper.write(getBaseContext(), "USER_FILE", "IS_LOGIN", true);
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "TOKEN", userInfoBean.getData().getToken());
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "ROLE_CODE", String.valueOf(bean.getRoleCode()));
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHARE_CODE", String.valueOf(bean.getShareCode()));
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "NICKNAME", String.valueOf(bean.getNickname()));
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "HEAD_PORTRAIT", String.valueOf(bean.getHeadPortrait()));

        PreferenceHelper.write(getBaseContext(), "USER_FILE", "ID", bean.getId());
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "IS_OFFER", bean.isOffer());

        PreferenceHelper.write(getBaseContext(), "USER_FILE", "IS_ASSIGN", bean.getIsAssign());

        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_NAME", String.valueOf(bean.getShopName()));
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_CHECK", bean.isShopCheck());


        // The tag list is stored as its toString() without the brackets; for example, the list [a,
        // b] is saved as "a, b".
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "TAGS", bean.getTags()
                .toString()
                .replace("[", "")
                .replace("]", "")
        );

        PreferenceHelper.write(getBaseContext(), "USER_FILE", "PHONE", bean.getPhone());
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_ID", bean.getShopId());
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "HEIGHT", bean.getHeight());
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "WEIGHT", bean.getWeight());

        PreferenceHelper.write(getBaseContext(), "USER_FILE", "TEAM_ID", bean.getTeamId());
        PreferenceHelper.write(getBaseContext(), "USER_FILE", "USER_SIG", userInfoBean.getData().getUserSig());
        PreferenceHelper.write(getBaseContext(), "USER_FILE","CREATE_TIME",bean.getCreateTime());
        PreferenceHelper.write(getBaseContext(), "USER_FILE","IS_BD",bean.getIsBd());
        // IMAGES is written only when images are present, so a null list leaves any earlier stored
        // value in place.
        if(bean.getImages()!=null){
            PreferenceHelper.write(getBaseContext(), "USER_FILE", "IMAGES", bean.getImages().toString());
        }

        String userSig = userInfoBean.getData().getUserSig();
        Log.e("hxg", "本地生成的userSig" + (TextUtils.isEmpty(userSig) ? "为空" : "已获取"));
        // The IM login uses the member id as the user ID, together with the server-issued userSig.
        // It runs asynchronously, and the routing below does not wait for it. A failure is only
        // logged. A success sets the IM nickname and avatar, and then copies them into the TUIKit
        // general config when that call also succeeds.
        TUIKit.login(String.valueOf(bean.getId()), userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("hxg", "登录页IM登录失败, errCode =" + errCode + ", errInfo = " + errMsg);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                v2TIMUserFullInfo.setFaceUrl(String.valueOf(bean.getHeadPortrait()));
                v2TIMUserFullInfo.setNickname(String.valueOf(bean.getNickname()));
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(String.valueOf(bean.getHeadPortrait()));
                        TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(String.valueOf(bean.getNickname()));

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }
        });

        // A null type throws here, because switching on a null String throws. A type that matches
        // no case starts no screen and leaves this activity open.
        switch (type) {
            case "new_business":
                //商家未进行入驻
                Log.e("test", "商家入驻" + type);
                startActivity(new Intent(getBaseContext(), BusinessSettlementAvtivity.class).putExtra( "isEdit",false));
                // This branch, and each old_business branch, expects GuideActivity.guideActivity
                // and PhoneLoginAcitvity.phoneLoginActivity to be non-null. Only the seeker branch
                // checks the guide screen.
                GuideActivity.guideActivity.finish();
                PhoneLoginAcitvity.phoneLoginActivity.finish();
                // A value of -1 marks a business that has not settled yet; a later old_business
                // login reads it to send the user back to settlement.
                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", -1);
                finish();
                break;
            case "old_business":
                //老用户登录
                Log.e("test", "团队");
                Log.e("test", "boolean" + PreferenceHelper.readBoolean(getBaseContext(), "USER_FILE", "SHOP_CHECK", bean.isShopCheck()));

                // This routes on the SHOP_STATUS saved by an earlier session, not on the login
                // response. A value of -1 opens a new settlement form, 2 opens it in edit mode,
                // and 0 or 1 opens MainActivity. Each case writes back the same value, and any
                // other value starts no screen.
                switch (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_STATUS")) {
                    case -1:
                        startActivity(new Intent(getBaseContext(), BusinessSettlementAvtivity.class).putExtra( "isEdit",false));
                        GuideActivity.guideActivity.finish();
                        PhoneLoginAcitvity.phoneLoginActivity.finish();
                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", -1);
                        finish();
                        break;
                    case 0:
                        startActivity(new Intent(getBaseContext(), MainActivity.class));
                        GuideActivity.guideActivity.finish();
                        PhoneLoginAcitvity.phoneLoginActivity.finish();
                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 0);
                        finish();
                        break;
                    case 1:
                        startActivity(new Intent(getBaseContext(), MainActivity.class));
                        GuideActivity.guideActivity.finish();
                        PhoneLoginAcitvity.phoneLoginActivity.finish();
                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 1);
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(getBaseContext(), BusinessSettlementAvtivity.class).putExtra( "isEdit",true));
                        GuideActivity.guideActivity.finish();
                        PhoneLoginAcitvity.phoneLoginActivity.finish();
                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 2);
                        finish();
                        break;
                }
                break;
            // Both seeker types go to MainActivity; no shop status is read or written.
            case "old_seeker":
            case "new_seeker":
                //进入招聘列表页
                Log.e("test", "招聘列表页" + type);
                startActivity(new Intent(getBaseContext(), MainActivity.class));
                if(GuideActivity.guideActivity!=null) {
                    GuideActivity.guideActivity.finish();
                }
                PhoneLoginAcitvity.phoneLoginActivity.finish();
                finish();
                break;
        }
    }

    /**
     * This runs only when the view holds exactly six characters. new_business falls through to
     * old_business, and that path and old_seeker log in without a share code. new_seeker passes
     * the "shareCode" extra, which still picks loginPhone2 when it is empty. A null "type" extra
     * throws here.
     */
    @Override
    public void inputComplete() {
        if (!TextUtils.isEmpty(securityCodeView.getEditContent()) && securityCodeView.getEditContent().length() == 6) {
            //新用户求职者带邀请码登录注册，其余仅用手机号和验证码
            switch (getIntent().getStringExtra("type")) {
                case "new_business":
                    //商家未进行入驻
                    //老用户登录
                case "old_business":
                    regist(getIntent().getStringExtra("phone"), securityCodeView.getEditContent(), null);
                    break;
                case "old_seeker":
                    regist(getIntent().getStringExtra("phone"), securityCodeView.getEditContent(), null);
                    break;
                case "new_seeker":
                    regist(getIntent().getStringExtra("phone"), securityCodeView.getEditContent(), getIntent().getStringExtra("shareCode"));
                    break;
            }
        }

    }

    /**
     * Deleting digits needs no handling; only a completed six-digit entry triggers a login.
     */
    @Override
    public void deleteContent(boolean isDelete) {

    }

}
