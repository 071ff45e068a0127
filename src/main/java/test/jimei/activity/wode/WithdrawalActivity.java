/*
 * Lets the user withdraw wallet balance to an Alipay or WeChat account passed in through intent
 * extras. onCreate reads the accounts, balance and token, builds the screen with initView, then
 * calls getCashModel, whose response sets the per-withdrawal limit dayMaxMoney. now_selected picks
 * the destination: reClAccount renders it masked, and showAccountsPopup lets the user change it
 * when both accounts exist. Submitting checks the amount against the limit, withdrawal asks for
 * confirmation and sends the request, and showResultDialog reports the outcome and finishes the
 * activity, returning RESULT_OK only on success.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import test.jimei.bean.Empty;
import test.jimei.bean.MaxCashBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTip, tvType, tvAccount;
    private ImageView imgType;
    private FrameLayout flShadow;
    private EditText etMoney;
    /**
     * typeCode defaults to "ali" and is overwritten from now_selected each time the confirm dialog
     * is built.
     */
    private String headerToken, zfb_account = null, wx_account = null, typeCode = "ali";
    private String balance = null;
    /**
     * Stays 0.0 until getCashModel succeeds, so until then the submit check rejects any positive
     * amount.
     */
    private double dayMaxMoney;//提现金额上限
    /**
     * Drives reClAccount, the popup check marks and the typeCode sent in withdrawal; only initView
     * and the popup's confirm button change it.
     */
    private int now_selected = 1;//1zfb 2wx
    /**
     * Recreated on each showAccountsPopup call and kept in a field so the popup's own buttons can
     * dismiss it.
     */
    private PopupWindow accountsPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        zfb_account = getIntent().getStringExtra("zfb_account");
        wx_account = getIntent().getStringExtra("wx_account");
        balance = getIntent().getStringExtra("balance");
        // Token read once with quote characters stripped, then reused by both requests.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        initView();
        // Runs after initView because its callback writes into tvTip.
        getCashModel();
    }

    @Override
    protected void initView() {
        flShadow = findViewById(R.id.fl_shadow);
        imgType = findViewById(R.id.img_type);
        tvType = findViewById(R.id.tv_type);
        tvAccount = findViewById(R.id.tv_account);
        ImageView arrow = findViewById(R.id.arrow);
        etMoney = findViewById(R.id.et_money);
        findViewById(R.id.tv_withdrawal_in_full).setOnClickListener(this);
        tvTip = findViewById(R.id.tv_tip);
        findViewById(R.id.btn_tx).setOnClickListener(this);

        //默认选中
        if (zfb_account != null) {
            // Alipay is preferred when present; otherwise WeChat is selected and its account is
            // rendered.
            now_selected = 1;
            reClAccount(1);
        } else {
            now_selected = 2;
            reClAccount(2);
        }
        // Switching is offered only when both accounts exist: the row gets a click listener and
        // the arrow shows. Otherwise the row has no listener and the arrow is hidden.
        if (zfb_account != null && wx_account != null) {
            findViewById(R.id.cl_account).setOnClickListener(this);
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_account:
                // 选择支付方式
                showAccountsPopup();
                break;
            case R.id.tv_withdrawal_in_full:
                // 全额提现
                etMoney.setText(String.valueOf((int)Double.parseDouble(balance)));
                // The field is still filled when the balance is above the limit. The tip only
                // warns, and the submit check below blocks the request.
                if (Double.parseDouble(balance) > dayMaxMoney) {
                    tvTip.setText("单笔提现限额 ¥" + dayMaxMoney);
                }
                break;
            case R.id.btn_tx:
                // 提现
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    ToastUtil.showToast(getBaseContext(), "请填写提现金额");
                    return;
                }
                // An amount exactly equal to dayMaxMoney passes; only larger amounts are refused.
                if (Double.parseDouble(etMoney.getText().toString()) > dayMaxMoney) {
                    ToastUtil.showToast(getBaseContext(), "单笔提现限额 ¥" + dayMaxMoney);
                    return;
                }
                withdrawal();
                break;
        }
    }

    /**
     * 提现请求
     */
    private void withdrawal() {
        // 向用户确认是否提现
        Dialog askDialog = new Dialog(this, R.style.MyDialogStyle);
        // Returning true for the back key consumes it. Together with
        // setCanceledOnTouchOutside(false), this means neither back nor outside taps close the
        // dialog.
        askDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        View askView = View.inflate(this, R.layout.dialog_cash_ask, null);
        askDialog.setContentView(askView);
        askDialog.setCanceledOnTouchOutside(false);
        TextView tvTipAsk = askView.findViewById(R.id.tv_tip);
        ImageView imgAskType = askView.findViewById(R.id.img_type);
        TextView tvAskAccount = askView.findViewById(R.id.tv_account);
        // The prompt repeats the typed amount and the already masked account text from tvAccount.
        tvTipAsk.setText("确定提现 ¥" + etMoney.getText().toString() + "至");
        tvAskAccount.setText(tvAccount.getText().toString() + "？");
        // typeCode is taken from now_selected here, so it matches the destination shown when the
        // dialog opens.
        switch (now_selected) {
            case 1:
                typeCode = "ali";
                imgAskType.setImageResource(R.drawable.icon_zhifubao);
                break;
            case 2:
                typeCode = "wx";
                imgAskType.setImageResource(R.drawable.icon_weixin);
                break;
        }

        askView.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // The button is disabled during the request to block repeated submissions. It is
            // enabled again only when the server answers with a non-200 code, so the user can
            // retry.
            v.setEnabled(false);
            // Sends the token, version, platform, the amount parsed from the field and the chosen
            // typeCode. The result is delivered on the main thread.
            NetWorkManager.getRequest().applyCashV2(headerToken, DeviceUtil.getVersionName(WithdrawalActivity.this), "ANDROID", Double.parseDouble(etMoney.getText().toString()), typeCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty empty) {
                Log.e("hxg", "提现结果" + empty);
                if (empty.getCode() == 200) {
                    showResultDialog(1);
                } else {
                    v.setEnabled(true);
                    if (empty.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure first opens the failure dialog, then adds a toast with the detail
                // below.
                showResultDialog(2);
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                    return;
                }
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException)e;
                    ResponseBody responseBody = httpException.response().errorBody();
                    try {
                        // For HTTP errors the JSON error body's message is toasted, and code 403
                        // also routes to login.
                        JSONObject jObjError = JSON.parseObject(responseBody.string());
                        if (jObjError.getIntValue("code") != 403) {
                            ToastUtil.showToast(getBaseContext(), jObjError.getString("message"));
                        } else {
                            ToastUtil.showToast(getBaseContext(), jObjError.getString("message"));
                            toLogin();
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
        });
        askView.findViewById(R.id.btn_no).setOnClickListener(v -> askDialog.dismiss());
        askDialog.show();
    }

    /**
     * 提现结果
     * @param result 根据结果显示不同提示
     */
    private void showResultDialog(int result) {
        // Built like the confirm dialog: back and outside taps are ignored, so the confirm button
        // is the only way out.
        Dialog tipDialog = new Dialog(WithdrawalActivity.this, R.style.MyDialogStyle);
        tipDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        View tipView = View.inflate(WithdrawalActivity.this, R.layout.dialog_simple, null);
        TextView tvTipPls = tipView.findViewById(R.id.tip_pls);
        switch (result) {
            case 1:
                tvTipPls.setText("提现成功!");
                break;
            case 2:
                tvTipPls.setText("抱歉，提现失败，请重试");
                break;
        }
        tipView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            tipDialog.dismiss();
            // Both outcomes close the activity; only success sets RESULT_OK, so the caller can
            // tell them apart.
            switch (result) {
                case 1:
                    // 提现成功
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    // 提现失败
                    finish();
                    break;
            }
        });
        tipDialog.setContentView(tipView);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * 获取常量、提现规则
     */
    private void getCashModel() {
        NetWorkManager.getRequest().getCashModelV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MaxCashBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MaxCashBean maxCashBean) {
                Log.e("test", "个人可提现参数" + maxCashBean);
                if (maxCashBean.getCode() == 200) {
                    // Stores the server limit, and only then shows the balance in the tip.
                    dayMaxMoney = maxCashBean.getData().getDayMaxMoney();
                    tvTip.setText("钱包余额 ¥" + balance);
                } else {
                    // A non-200 reply leaves dayMaxMoney unchanged and shows the server message if
                    // there is one.
                    if (maxCashBean.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), maxCashBean.getMessage().toString());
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
                    HttpException httpException = (HttpException)e;
                    ResponseBody responseBody = httpException.response().errorBody();
                    try {
                        JSONObject jObjError = JSON.parseObject(responseBody.string());
                        if (jObjError.getIntValue("code") != 403) {
                            ToastUtil.showToast(getBaseContext(), jObjError.getString("message"));
                        } else {
                            ToastUtil.showToast(getBaseContext(), jObjError.getString("message"));
                            toLogin();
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
     * 根据选中的类型刷新界面
     *
     * @param type 微信：2   支付宝：1
     */
    private void reClAccount(int type) {
        switch (type) {
            case 1:
                imgType.setImageResource(R.drawable.icon_zhifubao);
                tvType.setText("支付宝");
                if (zfb_account.contains(".com") && zfb_account.length() >= 8) {
                    StringBuilder emailAccount = new StringBuilder(zfb_account);
                    emailAccount.replace(zfb_account.length() - 8, zfb_account.length() - 4, "****");
                    tvAccount.setText(emailAccount);
                } else {
                    // Values shorter than 8 characters are shown as they are.
                    if (zfb_account.length() < 8 ) {
                        tvAccount.setText(zfb_account);
                    } else {
                        // Longer values are treated like phone numbers, with indices 3 to 7
                        // replaced. For example, "13812345678" shows as "138****5678".
                        StringBuilder mobileAccount = new StringBuilder(zfb_account);
                        mobileAccount.replace(3, 7, "****");
                        tvAccount.setText(mobileAccount);
                    }
                }
                break;
            case 2:
                imgType.setImageResource(R.drawable.icon_weixin);
                tvType.setText("微信");
                // Same masking rules as the Alipay case, applied to the WeChat account.
                if (wx_account.contains(".com") && wx_account.length() >= 8) {
                    StringBuilder emailAccount = new StringBuilder(wx_account);
                    emailAccount.replace(wx_account.length() - 8, wx_account.length() - 4, "****");
                    tvAccount.setText(emailAccount);
                } else {
                    if (wx_account.length() < 8) {
                        tvAccount.setText(wx_account);
                    } else {
                        StringBuilder mobileAccount = new StringBuilder(wx_account);
                        mobileAccount.replace(3, 7, "****");
                        tvAccount.setText(mobileAccount);
                    }
                }
                break;
        }
    }

    /**
     * 底部弹出账户选择界面
     */
    private void showAccountsPopup() {
        // The shadow overlay is shown while the popup is open, and the dismiss listener hides it
        // again.
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_accounts_list, null, false);
        accountsPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ConstraintLayout clZfb = layout.findViewById(R.id.cl_zfb);
        TextView tvZfbPhone = layout.findViewById(R.id.tv_zfb_phone);
        ImageView imgCbZfb = layout.findViewById(R.id.img_cb_zfb);
        ConstraintLayout clWx = layout.findViewById(R.id.cl_wx);
        TextView tvWxPhone = layout.findViewById(R.id.tv_wx_phone);
        ImageView imgCbWx = layout.findViewById(R.id.img_cb_wx);
        // Check marks start from the committed selection.
        switch (now_selected) {
            case 1:
                imgCbZfb.setImageResource(R.drawable.icon_selected);
                imgCbWx.setImageResource(R.drawable.icon_not_selected);
                break;
            case 2:
                imgCbZfb.setImageResource(R.drawable.icon_not_selected);
                imgCbWx.setImageResource(R.drawable.icon_selected);
                break;
        }
        // A one-element array holds the pending choice, because the anonymous listeners can only
        // capture effectively final locals. It starts at now_selected, so confirming without a tap
        // keeps the current account.
        final int[] picked = {now_selected};
        clZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCbZfb.setImageResource(R.drawable.icon_selected);
                imgCbWx.setImageResource(R.drawable.icon_not_selected);
                // Row taps only move the check mark. now_selected and the shown account change
                // only through the confirm button.
                picked[0] = 1;
            }
        });
        clWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCbZfb.setImageResource(R.drawable.icon_not_selected);
                imgCbWx.setImageResource(R.drawable.icon_selected);
                picked[0] = 2;
            }
        });
        layout.findViewById(R.id.img_close).setOnClickListener(v -> accountsPopupWindow.dismiss());
        // Confirm commits the pending choice, re-renders the account row and closes the popup. The
        // close button dismisses without committing.
        layout.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            now_selected = picked[0];
            if (now_selected == 1) {
                reClAccount(1);
            } else if (now_selected == 2) {
                reClAccount(2);
            }
            accountsPopupWindow.dismiss();
        });
        accountsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        accountsPopupWindow.setOutsideTouchable(false);
        accountsPopupWindow.setFocusable(false);
        accountsPopupWindow.setTouchable(true);
        accountsPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        // Registered after showing, which still covers each later dismissal through close or
        // confirm.
        accountsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }
}
