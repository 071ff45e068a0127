/*
 * First login step: takes a phone number, asks the server whether it is new or old, and opens
 * VerificationActivity with a type string built from that answer and the identity extra. A new
 * seeker must first enter an invite code: showInviteCode reveals the field and sets
 * isShowInviteCode, so the next login tap checks the code instead of the number, and thePhone
 * keeps the checked number so editing it forces a fresh check. Each request subscribes on the IO
 * scheduler and is handled on the main thread. The switch image relaunches this screen as
 * "business", and the back key is not handled here.
 */
package test.jimei.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.CheckShareCode;
import test.jimei.bean.Empty;
import test.jimei.network.NetWorkManager;
import test.jimei.util.StringUtils;
import test.jimei.util.ToastUtil;

public class PhoneLoginAcitvity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate so other code can reach this screen.
     */
    public static PhoneLoginAcitvity phoneLoginActivity;
    private EditText etTel;
    private EditText etInviteCode;
    private ImageView imgSwitch;
    private TextView tipCode;
    private View line2;
    private boolean isShowInviteCode = false;
    /**
     * Read from the "identity" extra; GuideActivity and the switch image pass "seeker" or
     * "business", and the routing in isFirstPhone acts only on those two values.
     */
    private String identity;
    /**
     * The number last accepted with a 200 reply; onClick compares it with the input, and the
     * verification step receives it.
     */
    private String thePhone;
    private long lastTime=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneLoginActivity = this;
        setContentView(R.layout.activity_login);
        identity = getIntent().getStringExtra("identity");
        initView();
    }

    @Override
    protected void initView() {
        etTel = (EditText) findViewById(R.id.et_tel);
        tipCode = (TextView) findViewById(R.id.tip_code);
        etInviteCode = (EditText) findViewById(R.id.et_invite_code);
        line2 = findViewById(R.id.line2);
        imgSwitch = (ImageView) findViewById(R.id.img_switch);
        imgSwitch.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // While the invite field is shown, a changed number hides the field and requires a
                // new check before any code is sent.
                if (isShowInviteCode) {
                    if (!thePhone.equals(etTel.getText().toString())) {
                        ToastUtil.showToast(this, "手机号已变动，请重新输入");
                        showInviteCode(false);
                        break;
                    }
                    // Length is counted with spaces removed (at least 6), but the text sent to the
                    // server keeps any spaces.
                    if (etInviteCode.getText().toString().replace(" ", "").length() >= 6 && !TextUtils.isEmpty(etInviteCode.getText().toString())) {
                        checkShareCode(etInviteCode.getText().toString());
                    } else {
                        ToastUtil.showToast(this, "请输入正确的邀请码");
                    }
                } else {
                    if (!TextUtils.isEmpty(etTel.getText().toString()) && StringUtils.isMobile(etTel.getText().toString())) {
                        isFirstPhone(etTel.getText().toString());
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号码");
                    }
                }
                break;
            case R.id.img_switch:
                // Relaunches this screen as "business" and finishes the current one; the image is
                // visible only while the invite field is shown.
                startActivity(new Intent(getBaseContext(), PhoneLoginAcitvity.class).putExtra("identity", "business"));
                finish();
                break;
        }
    }

    /**
     * 展示/隐藏邀请码界面
     */
    private void showInviteCode(boolean isShow) {
        // Both branches set the flag and the four views together so the flag always matches what
        // is on screen.
        if (isShow) {
            isShowInviteCode = true;
            tipCode.setVisibility(View.VISIBLE);
            etInviteCode.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            imgSwitch.setVisibility(View.VISIBLE);
            etInviteCode.requestFocus();
        } else {
            isShowInviteCode = false;
            tipCode.setVisibility(View.GONE);
            etInviteCode.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            imgSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否为首次注册
     */
    private void isFirstPhone(String phone) {
        NetWorkManager.getRequest().checkPhoneV2(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty value) {
                // Any exception thrown while routing the reply is caught and dropped, so nothing
                // is shown to the user in that case.
                try {
                    Log.e("hxg", "是否首次注册" + value);
                    if (value.getCode() == 200) {
                        thePhone = etTel.getText().toString();
                        // Routing: seeker + "new" shows the invite field, seeker + "old" goes to
                        // "old_seeker", business + "new" to "new_business", business + "old" to
                        // "old_business". Any other data value does nothing.
                        if (identity.equals("seeker")) {
                            if (value.getData().equals("new")) {
                                showInviteCode(true);
                            } else if (value.getData().equals("old")) {
                                toSMS("old_seeker", thePhone, null);
                            }
                        } else if (identity.equals("business")) {
                            if (value.getData().equals("new")) {
                                toSMS("new_business", thePhone, null);
                            } else if (value.getData().equals("old")) {
                                toSMS("old_business", thePhone, null);
                            }
                        }
                    } else {
                        if (value.getMessage() != null) {
                            ToastUtil.showToast(getBaseContext(), value.getMessage().toString());
                        }
                    }
                } catch (Exception E) {
                }
            }

            @Override
            public void onError(Throwable e) {
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                } else if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    try {
                        JSONObject object = JSON.parseObject(body.string());
                        if (object.getIntValue("code") == 403) {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
                            toLogin();
                        } else {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
                        }
                    } catch (IOException | RuntimeException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // Errors that are neither a 502 nor an HTTP error get a network toast here.
                    ToastUtil.showToast(getBaseContext(), "请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查邀请码
     */
    private void checkShareCode(final String shareCode) {
        NetWorkManager.getRequest().checkShareCodeV2(shareCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckShareCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckShareCode value) {
                Log.e("hxg", "检查邀请码" + value);
                if (value.getCode() == 200) {
                    // A 200 reply moves on as "new_seeker" with the number checked earlier and the
                    // entered code.
                    toSMS("new_seeker", thePhone, shareCode);
                } else {
                    if (value.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), value.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("hxg", "检查邀请码-onError");
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                } else if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    try {
                        JSONObject object = JSON.parseObject(body.string());
                        if (object.getIntValue("code") == 403) {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
                            toLogin();
                        } else {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
                        }
                    } catch (IOException | RuntimeException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 前往验证码页面
     */
    private void toSMS(String type, String phone, String shareCode) {
        // The shareCode extra is null for every type except "new_seeker".
        startActivity(new Intent(this, VerificationActivity.class).putExtra("type", type).putExtra("phone", phone).putExtra("shareCode", shareCode));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default key handling, so the
        // default back handling does not run from here.
        return false;
    }
}
