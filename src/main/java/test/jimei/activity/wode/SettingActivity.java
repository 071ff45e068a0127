/*
 * Settings screen with two handled actions, wired in initView after onCreate sets the layout. The
 * exit button sends a logout request on an IO thread and, without waiting for the reply, wipes the
 * stored USER_FILE preferences, closes this screen and the main screen, and opens the guide screen
 * with isShowBtn set to true. The cache row opens a modal dialog showing a success message, and
 * only that dialog's own button can close it.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.login.GuideActivity;
import test.jimei.bean.Empty;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

//设置界面
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.cl_clear_cache).setOnClickListener(this);
        tvCache = findViewById(R.id.tv_cache);
        findViewById(R.id.cl_about).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The logout call sends the USER_FILE token with its double quotes stripped, the app
            // version name and the fixed platform string ANDROID.
            case R.id.btn_exit:
                //退出登录,调用退出接口,失败时提示错误信息
                NetWorkManager.getRequest().loginOutV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"",""),DeviceUtil.getVersionName(SettingActivity.this),"ANDROID")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Empty>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Empty Result) {
                                // Code 200 needs no action because the local logout below runs
                                // whatever the reply; any other code only toasts the server
                                // message when one is present.
                                if (Result.getCode() == 200){//退出成功
                                }else {//退出失败
                                    if (Result.getMessage()!=null){//提示错误信息
                                        ToastUtil.showToast(getBaseContext(),Result.getMessage().toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                // This runs right after subscribing, not inside a callback, so the user is logged
                // out locally even if the request fails or has not returned; the token was already
                // read into the request above, so wiping it here does not affect the call.
                PreferenceHelper.clean(getBaseContext(),"USER_FILE");

                finish();

                // Reaches the main screen through a static field, so it throws
                // NullPointerException if that field is null at this point.
                MainActivity.mainActivity.finish();
                startActivity(new Intent(getBaseContext(),
                        GuideActivity.class).putExtra("isShowBtn",true));
                break;

            case R.id.cl_clear_cache:
                //清除手机缓存信息
                final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
                // Returning true for the back key consumes it, so together with
                // setCanceledOnTouchOutside(false) the dialog's own button is the only way to
                // close it.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                            return true;
                        }
                        return false;
                    }
                });
                View view = this.getLayoutInflater().inflate(
                        R.layout.dialog_perfect_model_info, null);
                TextView tip_pls = (TextView) view.findViewById(R.id.tip_pls);
                tip_pls.setText("清理缓存成功");
                TextView tv_right_now = view.findViewById(R.id.tv_right_now);
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                tv_right_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }
}
