/*
 * Shows the signed-in user's team QR code. It first fetches the user's info with the stored token.
 * If the user has a team, it requests the QR image for that team and user, decodes the response
 * bytes into a bitmap and shows it. Both requests run on the io scheduler, report on the main
 * thread and add their subscriptions to one CompositeDisposable, which is cleared on destroy. The
 * wait dialog is shown around each request.
 */
package test.jimei.activity.work;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.UserInfoBean2;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class QrCodeActivity extends BaseActivity {

    private ImageView imgQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // The dialog is built before initView runs, because initView shows it at once.
        waitDialog = DialogUtil.getWaitDialog(this,"请稍等...");
        initView();
    }

    /**
     * One dialog serves both requests: each request shows it and dismisses it in its onNext or
     * onError.
     */
    private Dialog waitDialog;
    /**
     * Holds the subscriptions of both the user-info request and the nested QR request, so that
     * onDestroy can cancel whichever is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposing here keeps the callbacks from touching the dialog or views after the activity
        // is gone; clear() leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        imgQR=findViewById(R.id.img_qr_code);

        waitDialog.show();
        // The stored token has its double-quote characters stripped before it is sent, along with
        // the app version name and the platform string "ANDROID".
        NetWorkManager.getRequest().getUserInfoV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),DeviceUtil.getVersionName(this),"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfoBean2 userInfoBean) {
                        waitDialog.dismiss();
                        Log.e("test","商家本人信息"+userInfoBean);
                        // A code of 200 is success; any other code only shows the server message,
                        // if there is one.
                        if (userInfoBean.getCode()==200){
                            // A team id of 0 means the user has no team, so a toast is shown and
                            // no QR request is made.
                            if (userInfoBean.getData().getTeamId() == 0 ){
                                ToastUtil.showToast(getBaseContext(),"您尚无团队，请联系客服");
                                return;
                            }

                            // Shown again because onNext has just dismissed it for the first
                            // request.
                            waitDialog.show();
                            // The last argument joins the team id and the stored user ID with an
                            // underscore, so team 12 and ID 345 give "12_345". The ID falls back
                            // to 0 when none is stored.
                            NetWorkManager.getRequest().getQrCodeV2(
                                    PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),
                                    DeviceUtil.getVersionName(QrCodeActivity.this),
                                    "ANDROID",userInfoBean.getData().getTeamId()+"_"+PreferenceHelper.readInt(getBaseContext(),"USER_FILE","ID",0))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<ResponseBody>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            disposables.add(d);
                                        }

                                        @Override
                                        public void onNext(ResponseBody responseBody) {

                                            Log.e("hxg","获取自定义二维码"+responseBody);
                                            // The response stream is decoded into a Bitmap here on
                                            // the main thread, and Glide then puts that bitmap
                                            // into imgQR.
                                            Glide.with(getBaseContext()).load(BitmapFactory.decodeStream(responseBody.byteStream())).into(imgQR);
                                            waitDialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            waitDialog.dismiss();
                                            // Only HTTP errors get a message; any other failure
                                            // just closes the dialog.
                                            if (e instanceof HttpException) {
                                                ResponseBody body= ((HttpException) e).response().errorBody();
                                                try {
                                                    JSONObject jsonObject= JSON.parseObject(body.string());
                                                    // A 403 shows the server's own message. Every other
                                                    // code shows a generic network toast. A body that
                                                    // fails to read or parse is only printed.
                                                    if (jsonObject.getIntValue("code")!=403)
                                                        ToastUtil.showToast(getBaseContext(),"请检查网络");
                                                    else{
                                                        ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));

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
                        else if (userInfoBean.getMessage()!=null)
                            ToastUtil.showToast(getBaseContext(),userInfoBean.getMessage().toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        waitDialog.dismiss();
                        // A 502 is recognised by the exception message text and reported before
                        // any attempt to parse an error body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                        return;}
                        if (e instanceof HttpException) {
                            ResponseBody body= ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject= JSON.parseObject(body.string());
                                // Both branches show the server message, and only a 403 also sends
                                // the user to login through the base activity.
                                if (jsonObject.getIntValue("code")!=403)
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                else{
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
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
}
