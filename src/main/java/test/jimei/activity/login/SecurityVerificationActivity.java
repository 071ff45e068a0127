/*
 * Sends an SMS code to the stored phone, collects the typed code from a SecurityCodeView and
 * checks it with the server, using one of two request pairs chosen by the "from" intent extra
 * ("bind_zfb"/"bind_wx" or "change_phone"). sendSms starts the request and, through the Handler, a
 * countdown on the resend button; both share the isGetCode flag and the seconds counter. When all
 * digits are entered, inputComplete passes the code to confirmInfo, which on success opens either
 * BindCashWayActivity for a result or ChangePhoneActivity. Each request turns HTTP errors into
 * toasts from the server's JSON error body and sends the user to login on code 403.
 */
package test.jimei.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import test.jimei.activity.wode.BindCashWayActivity;
import test.jimei.bean.Empty;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.widget.SecurityCodeView;

public class SecurityVerificationActivity extends BaseActivity implements SecurityCodeView.InputCompleteListener {
    private SecurityCodeView securityCodeView;
    private TextView tvPhone, reGetCode;
    /**
     * Flow selector read from the "from" extra in onCreate; it must be non-null before sendSms or
     * confirmInfo run, because a switch on a null String throws NullPointerException.
     */
    private String from_type = null;
    private Dialog waitDialog;
    /**
     * Guard that makes sendSms return early while a send is in progress. It is cleared by a
     * response handler or by Handler message 102.
     */
    private boolean isGetCode = false;
    /**
     * Countdown value shown on the resend button; message 101 decrements it and message 102 puts
     * it back to 60.
     */
    private int seconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_vertification);

        // Read before initView, because initView calls sendSms, which switches on this value.
        from_type = getIntent().getStringExtra("from");
        initView();
    }

    @Override
    protected void initView() {
        // Created before sendSms is called below, since sendSms shows this dialog straight away.
        waitDialog = DialogUtil.getWaitDialog(SecurityVerificationActivity.this, "请稍等...");
        tvPhone = findViewById(R.id.tv_phone);
        securityCodeView = findViewById(R.id.et_number);
        securityCodeView.setInputCompleteListener2(this, this);
        reGetCode = findViewById(R.id.re_get_code);
        reGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });

        // A code is requested as soon as the screen opens; the resend button only repeats this
        // call.
        sendSms();
    }

    /**
     * 点击完成后验证
     *
     * @param smsCode
     */
    private void confirmInfo(final String smsCode) {
        waitDialog.show();
        // Only "bind_zfb", "bind_wx" and "change_phone" start a request; any other non-null value
        // matches no case.
        switch (from_type) {
            case "bind_zfb":
            case "bind_wx":
                // The stored token has double-quote characters stripped before it is sent; the
                // same token read appears in every request here.
                NetWorkManager.getRequest().checkPhoneCode(PreferenceHelper.readString(getBaseContext(),
                        "USER_FILE", "TOKEN").replace("\"", ""), smsCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBody body) {
                                waitDialog.dismiss();
                                // Request code 100 is matched in onActivityResult, so a successful
                                // bind also closes this screen. The code is forwarded along with
                                // the flow type.
                                startActivityForResult(new Intent(getBaseContext(), BindCashWayActivity.class)
                                        .putExtra("from_type", from_type)
                                        .putExtra("smsCode", smsCode), 100);
                            }

                            @Override
                            public void onError(Throwable e) {
                                waitDialog.dismiss();
                                // The gateway error is detected by exact message text. Otherwise,
                                // only an HttpException is handled: its error body is parsed as
                                // JSON and its "message" is shown. A "code" of 403 also calls
                                // toLogin. A read or parse failure is only printed, and other
                                // exception types show nothing.
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                } else {
                                    if (e instanceof HttpException) {
                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                        try {
                                            JSONObject dataJson = JSON.parseObject(body.string());
                                            if (dataJson.getIntValue("code") != 403) {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                            } else {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                                toLogin();
                                            }
                                        } catch (IOException | RuntimeException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case "change_phone":
                // The phone-change check sends the token, the app version name, the fixed platform
                // "ANDROID", the stored phone number and the entered code.
                NetWorkManager.getRequest().changeSmsIdentityV2(PreferenceHelper.readString(getBaseContext(),
                        "USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(this),
                        "ANDROID", PreferenceHelper.readString(getBaseContext(),
                                "USER_FILE", "PHONE"), smsCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Empty>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Empty empty) {
                                waitDialog.dismiss();
                                // A code of 200 in the returned Empty means the check passed; any
                                // other code shows the server message only when one is present.
                                if (empty.getCode() == 200) {
                                    startActivity(new Intent(getBaseContext(), ChangePhoneActivity.class));
                                } else if (empty.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                waitDialog.dismiss();
                                // Same error handling as in the bind branch: exact 502 text, then
                                // the JSON error body, with 403 leading to login.
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                } else {
                                    if (e instanceof HttpException) {
                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                        try {
                                            JSONObject dataJson = JSON.parseObject(body.string());
                                            if (dataJson.getIntValue("code") != 403) {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                            } else {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                                toLogin();
                                            }
                                        } catch (IOException | RuntimeException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from request 100, the bind screen, is acted on. This screen then reports
        // RESULT_OK to its own caller and closes, so a cancelled bind leaves the user here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求短信接口
     */
    private void sendSms() {
        // Returns early while a send is in progress. After a successful send the flag is cleared,
        // but the button stays disabled until the countdown ends, so a click cannot trigger a new
        // send before then.
        if (isGetCode) {
            return;
        }
        isGetCode = true;
        // The countdown starts before the request, so the resend button is disabled at once rather
        // than after the response.
        handler.sendEmptyMessage(100);
        waitDialog.show();
        switch (from_type) {
            case "bind_wx":
            case "bind_zfb":
                // The bind flow sends the token and the stored phone number to request the SMS.
                NetWorkManager.getRequest().sendBindingAccountSms(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), PreferenceHelper.readString(getBaseContext(), "USER_FILE", "PHONE")).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBody body) {
                                waitDialog.dismiss();
                                try {
                                    // The success body is read and discarded; only the fact that a
                                    // response arrived is used.
                                    body.string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                ToastUtil.showToast(getBaseContext(), "短信已发送");
                                isGetCode = false;
                                String phone = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "PHONE");
                                // Masks the stored number by keeping characters 0–2 and 7–10, so
                                // it needs at least 11 characters. For example, "12345678901" is
                                // shown as "+86 123****8901".
                                tvPhone.setText("+86 " + phone.charAt(0) + phone.charAt(1) + phone.charAt(2) + "****" + phone.charAt(7) + phone.charAt(8) + phone.charAt(9) + phone.charAt(10));
                            }

                            @Override
                            public void onError(Throwable e) {
                                waitDialog.dismiss();
                                // The network toast is shown for every error, before any more
                                // specific message from the checks below.
                                ToastUtil.showToast(getBaseContext(), "请检查网络");
                                isGetCode = false;
                                // A failed send ends the countdown early through message 102,
                                // which re-enables the button and resets the flag and counter.
                                handler.sendEmptyMessage(102);
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                } else {
                                    if (e instanceof HttpException) {
                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                        try {
                                            JSONObject dataJson = JSON.parseObject(body.string());
                                            if (dataJson.getIntValue("code") != 403) {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                            } else {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                                toLogin();
                                            }
                                        } catch (IOException | RuntimeException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case "change_phone":
                // The phone-change flow sends no phone number: only the token, the version name
                // and the platform string.
                NetWorkManager.getRequest().sendChangePhoneSmsV2(
                        PreferenceHelper.readString(
                                getBaseContext(), "USER_FILE", "TOKEN")
                                .replace("\"", ""),
                        DeviceUtil.getVersionName(this),
                        "ANDROID").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Empty>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Empty empty) {
                                waitDialog.dismiss();
                                if (empty.getCode() == 200) {
                                    ToastUtil.showToast(getBaseContext(), "短信已发送");
                                    // The flag is cleared only on code 200. On any other code it
                                    // stays set, so sendSms keeps returning early until message
                                    // 102 resets it when the countdown ends.
                                    isGetCode = false;
                                    String phone = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "PHONE");
                                    tvPhone.setText("+86 " + phone.charAt(0) + phone.charAt(1) + phone.charAt(2) + "****" + phone.charAt(7) + phone.charAt(8) + phone.charAt(9) + phone.charAt(10));
                                } else if (empty.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                waitDialog.dismiss();
                                isGetCode = false;
                                // As in the bind branch, an error stops the countdown and restores
                                // the button through message 102.
                                handler.sendEmptyMessage(102);
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                } else {
                                    if (e instanceof HttpException) {
                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                        try {
                                            JSONObject dataJson = JSON.parseObject(body.string());
                                            if (dataJson.getIntValue("code") != 403) {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                            } else {
                                                ToastUtil.showToast(getBaseContext(), dataJson.getString("message"));
                                                toLogin();
                                            }
                                        } catch (IOException | RuntimeException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed 101 message, so the countdown does not touch views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void inputComplete() {
        // Shows the entered code in a long toast before it is checked.
        Toast.makeText(getApplicationContext(), "验证码是：" + securityCodeView.getEditContent(), Toast.LENGTH_LONG).show();
        // Starts the check as soon as the last digit is entered; there is no separate confirm
        // button.
        confirmInfo(securityCodeView.getEditContent());

    }

    /**
     * Runs the resend-button countdown on the main thread. Message 100 starts it, 101 ticks once a
     * second, and 102 ends it. Ticks reschedule themselves, so only one 101 should be pending at a
     * time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Disables the button and shows the full 60 seconds. The first tick is scheduled
                // one second later.
                case 100:
                    reGetCode.setEnabled(false);
                    reGetCode.setText("60s后重新获取");
                    reGetCode.setTextColor(Color.parseColor("#666666"));
                    reGetCode.setBackgroundResource(R.drawable.shape_no_background);
                    handler.sendEmptyMessageDelayed(101, 1000);
                    break;
                case 101:
                    // Starting from 60, the first tick shows 59. After 60 ticks the button reads
                    // "0s", and the next tick takes seconds to -1 and sends 102, so the button is
                    // re-enabled after about 61 seconds.
                    seconds--;
                    if (seconds < 0) {
                        handler.sendEmptyMessage(102);
                    } else {
                        reGetCode.setText(seconds + "s后重新获取");
                        reGetCode.setTextColor(Color.parseColor("#666666"));
                        reGetCode.setBackgroundResource(R.drawable.shape_no_background);
                        handler.sendEmptyMessageDelayed(101, 1000);
                    }
                    break;
                case 102:
                    // Clears any pending tick, because 102 can also arrive from a failed send
                    // while the countdown is still running.
                    handler.removeMessages(101);
                    // Resetting the flag and counter here lets the next sendSms start a full
                    // 60-second countdown again.
                    isGetCode = false;
                    seconds = 60;
                    reGetCode.setText(R.string.re_get_code);
                    reGetCode.setTextColor(Color.parseColor("#fbd771"));
                    reGetCode.setBackgroundResource(R.drawable.shape_fbd771_1_12_np);
                    reGetCode.setEnabled(true);
                    break;
            }
        }
    };
}
