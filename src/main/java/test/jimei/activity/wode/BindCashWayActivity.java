/*
 * Lets the user bind a payout account of one of two kinds by entering a payee name and an account.
 * The kind comes from the "from_type" intent extra. initView sets the title, icon and hints for
 * that kind and stores its type code. The submit handler sends the code with the saved token, the
 * user id and the caller's "smsCode" extra. The request runs on an IO thread and its result comes
 * back on the main thread, where showSimpleDialog reports success or failure, and success returns
 * RESULT_OK to the caller.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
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
import test.jimei.network.NetWorkManager;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class BindCashWayActivity extends BaseActivity {
    /**
     * Type code sent with the bind request, "ali" or "wx"; the switch has no default, so any other
     * from_type leaves it null.
     */
    private String queryTypeCode;
    /**
     * Handle of the bind request; only the latest subscription is kept, and onDestroy disposes it
     * so the callbacks stop once the activity is gone.
     */
    private Disposable bindDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cash_way);
        initView();

    }

    @Override
    protected void initView() {
        TextView tvTitle=(TextView) findViewById(R.id.tv_title);
        EditText etName=(EditText) findViewById(R.id.et_name);
        ImageView imgPay=(ImageView) findViewById(R.id.img_pay);
        TextView tipPay=(TextView)findViewById(R.id.tip_pay);
        EditText etAccount=(EditText) findViewById(R.id.et_account);
        String fromType=getIntent().getStringExtra("from_type");
        switch (fromType){
            case "bind_zfb":
                queryTypeCode="ali";
                tvTitle.setText("绑定支付宝");
                tipPay.setText("支付宝");
                imgPay.setImageResource(R.drawable.icon_zhifubao);
                etName.setHint(new SpannableString("请输入支付宝收款人姓名"));
                etAccount.setHint(new SpannableString("请输入支付宝账号"));
                break;
            case "bind_wx":
                queryTypeCode="wx";
                tvTitle.setText("绑定微信");
                tipPay.setText("微信");
                imgPay.setImageResource(R.drawable.icon_weixin);
                etName.setHint(new SpannableString("请输入微信收款人姓名"));
                etAccount.setHint(new SpannableString("请输入微信账号"));
                break;
        }

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty; the name is checked first, so at most one toast shows per tap.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showToast(getBaseContext(),"姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtil.showToast(getBaseContext(),"账号不能为空");
                    return;
                }
                // Double quotes are stripped from the stored token before use; a saved value "abc"
                // wrapped in quotes is sent as abc.
                String token= PreferenceHelper.readString(getBaseContext(), "USER_FILE","TOKEN").replace("\"","");
                String accoutQuery=etAccount.getText().toString().trim();
                String account_nameQuery=etName.getText().toString().trim();
                String smsCode=getIntent().getStringExtra("smsCode");
                int userId=PreferenceHelper.readInt(getBaseContext(),"USER_FILE","ID");
                // The call runs on the IO scheduler and is observed on the main thread, because
                // the callbacks show dialogs and toasts.
                NetWorkManager.getRequest2().bindingAccountV2(token,accoutQuery,account_nameQuery,queryTypeCode,userId,smsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        bindDisposable=d;
                    }

                    @Override
                    public void onNext( String string) {
                        // Any emitted value counts as success; the response string is only logged,
                        // never inspected.
                        Log.e("test","绑定结果"+string);
                        //绑定成功
                        showSimpleDialog(true);
                    }

                    @Override
                    public void onError( Throwable e) {
                        //绑定失败
                        showSimpleDialog(false);
                        // The failure dialog shows for every error, but only HTTP errors add a
                        // toast. A body with code 403 shows its message field; another code, or a
                        // body that parses to null, shows the network hint. Read or parse
                        // exceptions are only printed. Errors that are not HTTP errors get no
                        // toast.
                        if(e instanceof HttpException){
                            ResponseBody body=((HttpException)e).response().errorBody();
                            try {
                                String s=body.string();
                                Log.e("test","error body"+s);
                                JSONObject jsonObject=JSON.parseObject(s);
                                if(jsonObject==null || jsonObject.getIntValue("code")!=403){
                                    ToastUtil.showToast(getBaseContext(),"请检查网络");
                                }else {
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                }
                            } catch (IOException | RuntimeException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Still null if submit was never pressed, because onSubscribe is what sets it.
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showSimpleDialog(boolean success){
        // The back key is swallowed and outside taps do not cancel, so the dialog closes only
        // through its tv_next button, which also finishes the activity.
        Dialog dialog=new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        View v=View.inflate(this,R.layout.dialog_public,null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTip=(TextView) v.findViewById(R.id.tv_tip);
        if(success){
            //绑定成功
            tvTip.setText("绑定成功！");
            v.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Only the success path sets RESULT_OK; the failure path finishes without
                    // setting a result, so the caller receives RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }else{
            //绑定失败
            tvTip.setText("抱歉，绑定失败，请重试");
            v.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

        }
        dialog.show();
    }

}
