/*
 * Lets a user replace the account's phone number: they type a new number, request an SMS code for
 * it, then submit the number and the code. The handler runs a 60-second resend countdown on the
 * get-code view through messages 100, 101 and 102, and isGetCode blocks a second code request
 * while one is pending. Both requests send the stored token with double quotes stripped, the app
 * version name and the platform string, run on the IO scheduler and report back on the main
 * thread, with the wait dialog shown in between. A successful change opens a dialog whose button
 * clears saved user data and restarts at the guide screen; errors show the failure dialog or a
 * toast, and a 403 error body also calls toLogin.
 */
package test.jimei.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import test.jimei.activity.MainActivity;
import test.jimei.bean.Empty;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.StringUtils;
import test.jimei.util.ToastUtil;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText etNumber;
    private TextView tvGetCode;
    private Button btnConfirm;
    private EditText etSmsCode;
    /**
     * Set when a code request starts; sendSms returns early while it is true. It is cleared by a
     * 200 reply, by an error, or when the countdown ends with message 102.
     */
    private boolean isGetCode = false;
    /**
     * Seconds left in the countdown. Message 101 decrements it and message 102 restores it to 60.
     */
    private int seconds = 60;
    private Dialog dialog;
    private Dialog waitDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity (the
     * main thread), so every case may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts the countdown: the view is disabled, shows 60 seconds, and the first tick
                // is scheduled one second later.
                case 100:
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(60 + "s后重新获取");
                    tvGetCode.setTextColor(Color.parseColor("#666666"));
                    tvGetCode.setBackgroundResource(R.drawable.shape_no_background);
                    handler.sendEmptyMessageDelayed(101, 1000);
                    break;
                case 101:
                    seconds--;
                    // Trace: ticks show 59 down to 0; about 61 seconds after the start, seconds
                    // reaches -1 and 102 is sent. Returning here without rescheduling 101 ends the
                    // tick chain.
                    if (seconds < 0) {
                        handler.sendEmptyMessage(102);
                        return;
                    }
                    tvGetCode.setText(seconds + "s后重新获取");
                    tvGetCode.setTextColor(Color.parseColor("#666666"));
                    tvGetCode.setBackgroundResource(R.drawable.shape_no_background);
                    handler.sendEmptyMessageDelayed(101, 1000);
                    break;
                case 102:
                    // Message 102 can also come from the request error callbacks while a tick is
                    // still queued; removing pending 101 messages keeps the old countdown from
                    // running on after the reset.
                    handler.removeMessages(101);
                    isGetCode = false;
                    seconds = 60;
                    tvGetCode.setText(R.string.re_get_code);
                    tvGetCode.setTextColor(Color.parseColor("#fbd771"));
                    tvGetCode.setBackgroundResource(R.drawable.shape_fbd771_1_12_np);
                    tvGetCode.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick so no delayed message touches the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // One wait dialog is created here and shared by both requests.
        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");
        etNumber = (EditText) findViewById(R.id.et_number);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_get_code:
                // A code is requested only when the number is non-empty and passes
                // StringUtils.isMobile.
                if (!TextUtils.isEmpty(etNumber.getText().toString()) && StringUtils.isMobile(etNumber.getText().toString())) {
                    sendSms();
                } else {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                }
                break;
            case R.id.btn_confirm:
                if (!TextUtils.isEmpty(etNumber.getText().toString()) && StringUtils.isMobile(etNumber.getText().toString())) {
                    // The code must be non-empty and at least 6 characters once trimmed; the
                    // untrimmed text is what confirm sends.
                    if (!TextUtils.isEmpty(etSmsCode.getText().toString()) && etSmsCode.getText().toString().trim().length() >= 6) {
                        confirm();
                    } else {
                        ToastUtil.showToast(getBaseContext(), "请输入正确的验证码");
                    }
                } else {
                    ToastUtil.showToast(getBaseContext(), "请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * 更换手机号码
     */
    private void confirm() {
        waitDialog.show();
        // Arguments in order: token from the USER_FILE preferences with double quotes removed, app
        // version name, "ANDROID", new number, SMS code.
        NetWorkManager.getRequest().changePhoneV2(PreferenceHelper.readString(getBaseContext(),
                "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(ChangePhoneActivity.this), "ANDROID",
                etNumber.getText().toString(), etSmsCode.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty value) {
                waitDialog.dismiss();
                // Only code 200 opens the success dialog; any other code shows the server message
                // if there is one and leaves the screen as it is.
                if (value.getCode() == 200) {
                    showTipDialog(true);
                } else {
                    if (value.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), value.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                waitDialog.dismiss();
                // The countdown is reset and the failure dialog is shown before the error is
                // examined, so every error gets the dialog.
                handler.sendEmptyMessage(102);
                showTipDialog(false);
                // A 502 is recognised by the exception message text. Other HTTP errors have their
                // body parsed as JSON and its message shown, and a 403 code also calls toLogin.
                // Read or parse failures are only printed.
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
     * 验证码
     */
    private void sendSms() {
        // Guards against a second request while one is pending or the countdown has not been
        // reset.
        if (isGetCode) {
            return;
        }
        isGetCode = true;
        // The countdown starts before the request is sent, so it runs while the server is still
        // answering.
        handler.sendEmptyMessage(100);
        waitDialog.show();
        NetWorkManager.getRequest().sendChangeNewPhoneSmsV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(ChangePhoneActivity.this), "ANDROID", etNumber.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty value) {
                waitDialog.dismiss();
                if (value.getCode() == 200) {
                    ToastUtil.showToast(getBaseContext(), "短信已发送");
                    // The flag is cleared on success, but the get-code view stays disabled until
                    // message 102, so the countdown still gates the next request.
                    isGetCode = false;
                } else {
                    if (value.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), value.getMessage().toString());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                waitDialog.dismiss();
                // On failure the flag and the countdown are both reset so the user can ask for a
                // code again at once.
                isGetCode = false;
                handler.sendEmptyMessage(102);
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
     * A new Dialog is built on each call and stored in dialog, which the failure button dismisses.
     * Consuming the back key and ignoring outside touches leave the button as the only way to
     * close it.
     */
    private void showTipDialog(final boolean success) {
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return i == KeyEvent.KEYCODE_BACK;
            }
        });
        View contentView = getLayoutInflater().inflate(R.layout.dialog_perfect_model_info, null);
        TextView tipPls = (TextView) contentView.findViewById(R.id.tip_pls);
        TextView tvRightNow = (TextView) contentView.findViewById(R.id.tv_right_now);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        if (success) {
            tipPls.setText("修改手机号成功!请重新登录");
            tvRightNow.setText("确定");
            contentView.findViewById(R.id.tv_right_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the saved user data, starts MainActivity, finishes its static
                    // instance, then opens GuideActivity with isShowBtn set to true.
                    PreferenceHelper.clean(getBaseContext(), "USER_FILE");
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    MainActivity.mainActivity.finishMainActivity();
                    startActivity(new Intent(getBaseContext(), GuideActivity.class).putExtra("isShowBtn", true));
                }
            });
        } else {
            tipPls.setText("修改手机号失败，请重试");
            tvRightNow.setText("确定");
            contentView.findViewById(R.id.tv_right_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
