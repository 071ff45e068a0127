/*
 * Shows the signed-in user's wallet figures and the Alipay and WeChat accounts bound for payouts,
 * and lets the user bind, unbind and withdraw. On start, initView calls reData, which fires two
 * independent requests: getMyWallet fills the balance and earnings views, and getCashBindingList
 * sets zfbBindType, wxBindType and the account ids and names that the click handlers read. Clicks
 * branch on those bind states: Alipay binding fetches a signed string, runs the SDK auth on a
 * worker thread and returns through mHandler to post the auth code, while WeChat binding and
 * withdrawal open other screens whose RESULT_OK triggers a refresh in onActivityResult. Unbinding
 * goes through a confirm dialog to deletBindingAccount, which reloads the bind list on success.
 * Every request sends the stored login token, the app version and the fixed platform string, runs
 * on the IO scheduler and is handled on the main thread.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.login.SecurityVerificationActivity;
import test.jimei.bean.AliSign;
import test.jimei.bean.CashBindListBean;
import test.jimei.bean.Empty;
import test.jimei.bean.MyWalletBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.zfb.AuthResult;

/**
 * Implements the click listener itself, so one onClick serves the detail row, the withdraw button
 * and both bind/unbind labels.
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle on the live instance so other code can reach it, for example to call reData;
     * set in onCreate and cleared in onDestroy.
     */
    public static MyWalletActivity myWalletActivity;
    /**
     * Read once in onCreate from the USER_FILE preferences with every double quote stripped, then
     * sent on all requests except getMyWallet, which reads the preference again.
     */
    private String headerToken; // 用户登录的凭证
    /**
     * Balance text from the last successful wallet response; null until then, and passed as-is to
     * the withdrawal screen.
     */
    private String balance;
    private Dialog waitDialog;
    private TextView tvMoney;
    private TextView tipYesterday;
    private TextView tvYesterday;
    private TextView tvCumulative;
    /**
     * Bind entries received from the server; only entries with type code ali or wx affect the
     * screen.
     */
    private List<CashBindListBean.DataBean> data = new ArrayList<>();
    private ConstraintLayout clZFB;
    private TextView tvZfbPhone;
    private TextView tvBindZFB;
    private ConstraintLayout clWX;
    private TextView tvWxPhone;
    private TextView tvBindWX;
    /**
     * Value 0 persists until a bind-list response contains an entry of this type; while it is 0
     * the bind label's click does nothing, and only value 1 lets the withdraw button through. The
     * same holds for wxBindType.
     */
    private int zfbBindType = 0; // 绑定支付宝 0-未绑定，1-已绑定并展示支付宝昵称，2-展示绑定两个字
    private int wxBindType = 0; // 绑定微信  0-未绑定，1-已绑定，展示电话，2-展示绑定两个字
    /**
     * Server-side ids of the bound entries, passed through showAskDialog to deletBindingAccount
     * when unbinding; they keep their last value once set.
     */
    private int zfb_id = 0; // 支付宝id
    private int wx_id = 0; // 微信id
    /**
     * Both are sent to the withdrawal screen and stay null until a bound entry of that type is
     * seen.
     */
    private String zfb_account = null; // 支付宝昵称
    private String wx_account = null; // 微信号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        myWalletActivity = this;
        // Must run before initView, because the bind-list request fired from there reads
        // headerToken.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"","");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points at this instance, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (myWalletActivity == this) {
            myWalletActivity = null;
        }
    }

    @Override
    protected void initView() {
        // Created here but shown only by getCashBindingList, which dismisses it in both onNext and
        // onError.
        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");
        findViewById(R.id.cl_detail).setOnClickListener(this);
        findViewById(R.id.btn_tx).setOnClickListener(this);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tipYesterday = (TextView) findViewById(R.id.tip_yesterday);
        tvYesterday = (TextView) findViewById(R.id.tv_yesterday);
        tvCumulative = (TextView) findViewById(R.id.tv_cumulative);
        clZFB = (ConstraintLayout) findViewById(R.id.cl_zfb);
        tvZfbPhone = (TextView) findViewById(R.id.tv_zfb_phone);
        tvBindZFB = (TextView) findViewById(R.id.tv_bind_zfb);
        tvBindZFB.setOnClickListener(this);
        clWX = (ConstraintLayout) findViewById(R.id.cl_wx);
        tvWxPhone = (TextView) findViewById(R.id.tv_wx_phone);
        tvBindWX = (TextView) findViewById(R.id.tv_bind_wx);
        tvBindWX.setOnClickListener(this);
        // Must come last: the response callbacks write into the views looked up above.
        reData();
    }

    /**
     * Public refresh entry point; the two requests run independently and may finish in either
     * order, since each callback touches different views and fields.
     */
    public void reData() {
        getMyWallet();
        getCashBindingList();
    }

    /**
     * 获取收款绑定的信息
     * */
    private void getCashBindingList() {
        // Called on start, after a successful Alipay bind, after the WeChat binding screen returns
        // RESULT_OK, and after a successful unbind.
        waitDialog.show();
        NetWorkManager.getRequest().getCashBindingListV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID")
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Observer<CashBindListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CashBindListBean bean) {
                        // Dismissed first so every response, successful or not, closes the wait
                        // dialog.
                        waitDialog.dismiss();
                        Log.e("hxg", "个人绑定的微信支付宝列表" + bean);
                        // Any code other than 200 leaves the bind states and labels as they were
                        // and only shows the server message if one is present.
                        if (bean.getCode() == 200) {
                            data.addAll(bean.getData());
                            // With no entries both account rows are hidden and the bind states
                            // keep their current values, so on first load they stay 0 and
                            // withdrawal is refused.
                            if (data.size() == 0) {
                                clWX.setVisibility(View.GONE);
                                clZFB.setVisibility(View.GONE);
                            } else {
                                // Entries are applied in list order, so when several share a type
                                // code the later one decides the state; type codes other than ali
                                // and wx are ignored.
                                for (int i = 0; i < data.size(); i++) {
                                    switch (data.get(i).getTypeCode()) {
                                        case "ali":
                                            // A bound entry sets state 1, keeps its id for
                                            // unbinding, shows its name and offers unbinding; an
                                            // unbound one sets state 2 with an empty name and a
                                            // bind label.
                                            if (data.get(i).isExist()) {
                                                zfbBindType = 1;
                                                zfb_id = data.get(i).getId();
                                                zfb_account = data.get(i).getName();
                                                tvZfbPhone.setText(zfb_account);
                                                tvBindZFB.setText("解绑");
                                            } else {
                                                zfbBindType = 2;
                                                tvZfbPhone.setText("");
                                                tvBindZFB.setText("绑定");
                                            }
                                            break;

                                        case "wx":
                                            if (data.get(i).isExist()) {
                                                wx_id = data.get(i).getId();
                                                wxBindType = 1;

                                                // The account is converted to text and masked only
                                                // for display; the unmasked string is what goes to
                                                // the withdrawal screen.
                                                wx_account = data.get(i).getAccount().toString();
                                                tvBindWX.setText("解绑");
                                                if (wx_account.contains(".com")) {
                                                    StringBuilder stringBuilder = new StringBuilder(wx_account);
                                                    stringBuilder.replace(wx_account.length() - 8, wx_account.length() - 4, "****");
                                                    tvWxPhone.setText(stringBuilder);
                                                } else {
                                                    //wx号显示位数判断
                                                    if (wx_account.length() < 8){
                                                        tvWxPhone.setText(wx_account);
                                                    }else{
                                                        // Other accounts of 8 or more characters have
                                                        // indices 3 to 6 replaced, e.g. 13812345678 becomes
                                                        // 138****5678; shorter ones are shown unmasked.
                                                        StringBuilder stringBuilder = new StringBuilder(wx_account);
                                                        stringBuilder.replace(3, 7, "****");
                                                        tvWxPhone.setText(stringBuilder);
                                                    }

                                                }

                                            } else {
                                                wxBindType = 2;
                                                tvWxPhone.setText("");
                                                tvBindWX.setText("绑定");
                                            }
                                            break;
                                    }
                                }
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                            }
                        }
                        Log.e("zz", "a");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed before anything else so the wait dialog never stays up after a
                        // failure.
                        waitDialog.dismiss();
                        // Matches the exception message text exactly; this case returns before any
                        // error body is read.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // Only HTTP errors get a message; other failures, such as a lost
                        // connection, end here silently. The error body is parsed as JSON and its
                        // message shown, and code 403 also calls the inherited toLogin.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject data = JSON.parseObject(body.string());
                                if (data.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                    toLogin();
                                }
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
     * 获取我的钱包
     * */
    private void getMyWallet() {
        // Reads the token from preferences again instead of using headerToken, stripped the same
        // way; no wait dialog is shown for this request.
        NetWorkManager.getRequest().getWalletV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID")
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Observer<MyWalletBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyWalletBean bean) {
                        Log.e("hxg", "个人钱包" + bean);
                        if (bean.getCode() == 200) {
                            // Kept in a field because the withdraw click passes it along.
                            balance = bean.getData().getWallet().getBalance();
                            tvMoney.setText(balance);
                            tvCumulative.setText(bean.getData().getHistoricalEarnings());
                            // The second figure depends on the stored role code: earnings roles
                            // see yesterday's earnings, director and boss see the frozen deposit,
                            // and any other role leaves that label and value as the layout defined
                            // them.
                            switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
                                case "agent":
                                case "model":
                                case "agent_director":
                                    tipYesterday.setText("昨日收益（元）");
                                    tvYesterday.setText(bean.getData().getDayEarnings());
                                    break;

                                case "director":
                                case "boss":
                                    tipYesterday.setText("冻结保证金（元）");
                                    tvYesterday.setText(bean.getData().getWallet().getFreezing());
                                    break;
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the bind-list request, without a dialog to
                        // dismiss.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject data = JSON.parseObject(body.string());
                                if (data.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                    toLogin();
                                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_detail:
                startActivity(new Intent(this, WalletDetailActivity.class));
                // 进入收益详情
                break;

            case R.id.btn_tx:
                // 1.验证两个号是否绑定
                if (zfbBindType == 1 || wxBindType == 1) {
                    // Request code 101: a RESULT_OK return reloads only the wallet figures.
                    startActivityForResult(new Intent(this, WithdrawalActivity.class)
                            .putExtra("balance", balance)
                            .putExtra("zfb_account", zfb_account)
                            .putExtra("wx_account", wx_account), 101);
                } else {
                    ToastUtil.showToast(getBaseContext(), "至少绑定一个到款账户");
                }
                break;

            case R.id.tv_bind_zfb:
                // State 0 has no case, so a tap before the bind list has loaded does nothing.
                switch (zfbBindType) {
                    // 支付宝绑定
                    case 2:
                        // 发送签名请求
                        NetWorkManager.getRequest().getAliSignV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID")
                                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                                .subscribe(new Observer<AliSign>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(AliSign bean) {
                                        Log.e("hxg", "阿里授权签名" + bean);
                                        // On success the data field is the signed auth string,
                                        // handed to authV2, which runs the SDK off the main
                                        // thread.
                                        if (bean.getCode() == 200) {
                                            // Every "amp;" is removed, so each "&amp;" in the
                                            // signed string becomes "&" before the string reaches
                                            // the auth SDK.
                                            authV2(bean.getData().replace("amp;",""));
                                        } else {
                                            if (bean.getMessage() != null) {
                                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                                            }
                                        }
                                    }

                                    // Same 502, HTTP error and 403 handling as the other requests.
                                    @Override
                                    public void onError(Throwable e) {
                                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                            return;
                                        }
                                        if (e instanceof HttpException) {
                                            ResponseBody body = ((HttpException) e).response().errorBody();
                                            try {
                                                JSONObject data = JSON.parseObject(body.string());
                                                if (data.getIntValue("code") != 403) {
                                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                                } else {
                                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                                    toLogin();
                                                }
                                            } catch (IOException | RuntimeException ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                        break;
                    // 支付宝解绑
                    case 1:
                        // Passes the stored Alipay entry id; the dialog's confirm button sends it
                        // to deletBindingAccount.
                        showAskDialog(zfb_id);
                        break;
                }
                break;

            case R.id.tv_bind_wx:
                switch (wxBindType) {
                    // 微信绑定
                    case 2:
                        // Request code 100: a RESULT_OK return from the verification screen
                        // reloads the bind list in onActivityResult.
                        startActivityForResult(new Intent(this, SecurityVerificationActivity.class).putExtra("from", "bind_wx"), 100);
                        break;
                    // 微信解绑
                    case 1:
                        showAskDialog(wx_id);
                        break;
                }
                break;
        }
    }

    /**
     * 支付宝授权回调
     */
    private Handler mHandler = new Handler() {
        // Created on the main thread during activity construction, so messages sent from the auth
        // worker thread are handled on the main thread, where views and dialogs may be touched.
        // The pay flag is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultCode = authResult.getResultCode();
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        Log.e("zz", "支付宝授权成功-结果：" + authResult);
                        // Posts the auth code from the SDK result to bind the account; on a 200
                        // reply the bind list is reloaded so the Alipay row switches to state 1.
                        NetWorkManager.getRequest().bindAliAccountV2(headerToken, DeviceUtil.getVersionName(MyWalletActivity.this), "ANDROID", authResult.getAuthCode())
                                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                                .subscribe(new Observer<Empty>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Empty bean) {
                                        Log.e("hxg", "绑定支付宝账号" + bean);
                                        if (bean.getCode() == 200) {
                                            getCashBindingList();
                                            if (bean.getMessage() != null) {
                                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                                            }
                                        } else {
                                            if (bean.getMessage() != null) {
                                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Same error handling as the other requests.
                                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                            return;
                                        }
                                        if (e instanceof HttpException) {
                                            ResponseBody body = ((HttpException) e).response().errorBody();
                                            try {
                                                JSONObject data = JSON.parseObject(body.string());
                                                if (data.getIntValue("code") != 403) {
                                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                                } else {
                                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                                    toLogin();
                                                }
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
                        // 其他状态值则为授权失败
                        ToastUtil.showToast(getBaseContext(), "支付宝授权失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝授权
     */
    public void authV2(final String param) {
        Log.e("zz","param" + param);
        // param 是后台提供的授权信息
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // authV2 returns its result map synchronously, so it runs on its own thread and
                // hands the map back through mHandler.
                AuthTask authTask = new AuthTask(MyWalletActivity.this);
                Map<String, String> result = authTask.authV2(param, true);
                // The what value selects the auth branch in mHandler and obj carries the result
                // map.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload, so a cancelled return leaves the screen as it was;
        // code 100 comes from WeChat binding and 101 from withdrawal.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    getCashBindingList();
                    break;

                case 101:
                    getMyWallet();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept as a field because deletBindingAccount's callbacks must dismiss the dialog that started
     * the request.
     */
    private Dialog askDialog;

    /**
     * 确认是否解除收款账户绑定
     * */
    private void showAskDialog(int id){
        askDialog = new Dialog(this, R.style.MyDialogStyle);
        // Consumes the back key, so together with the disabled outside touch the dialog closes
        // only through its buttons or the request result.
        askDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        View view = View.inflate(this, R.layout.dialog_unbind_account, null);
        askDialog.setContentView(view);
        askDialog.setCanceledOnTouchOutside(false);
        ((TextView)view.findViewById(R.id.tv_tip)).setText("是否解除该收款账号绑定？");
        // The confirm button leaves the dialog open; it is dismissed when the delete request
        // reports success, a server error or a failure.
        view.findViewById(R.id.btn_yes).setOnClickListener(v -> deletBindingAccount(id));
        view.findViewById(R.id.btn_no).setOnClickListener(v -> {
            askDialog.dismiss();
        });
        askDialog.show();
    }

    /**
     * 删除收款绑定的账户
     * */
    private void deletBindingAccount(int id){
        // Deletes the bound entry by id. A 200 reply shows the success dialog and reloads the bind
        // list, any other code only toasts the message, and a failed request shows the failure
        // dialog before the usual error toasts.
        NetWorkManager.getRequest().deleteBindingAccount(headerToken, DeviceUtil.getVersionName(this), "ANDROID", id)
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求结果
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Empty bean) {
                        askDialog.dismiss();
                        if (bean.getCode() == 200){
                            showResultDialog(true);
                            getCashBindingList();
                        }else{
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        askDialog.dismiss();
                        // The failure dialog appears for every error, including the 502 case that
                        // returns just below.
                        showResultDialog(false);
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject data = JSON.parseObject(body.string());
                                if (data.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), data.getString("message"));
                                    toLogin();
                                }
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
     * 显示解绑结果
     *
     * */
    private void showResultDialog(boolean isSuccess){
        // Builds a new dialog per call that closes only via its button, since back is consumed and
        // outside touches are ignored; the two outcomes differ only in the tip text.
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        View view = View.inflate(this, R.layout.dialog_public, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tipView = view.findViewById(R.id.tv_tip);
        if (isSuccess){
            tipView.setText("解除绑定成功！");
            view.findViewById(R.id.tv_next).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }else{
            tipView.setText("解除绑定失败，请重试");
            view.findViewById(R.id.tv_next).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    /**
     * Values for Message.what; they are compile-time constants, so the switch in mHandler can use
     * them even though they are declared after it. Only the auth flag is ever sent.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
}
