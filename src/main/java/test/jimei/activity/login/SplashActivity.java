/*
 * Picks and opens the app's first screen at launch. If acceptance has not been stored, it shows an
 * agreement dialog; its three titles open AgreementActivity with ids 10, 11 and 12. Accepting
 * stores a flag and moves on, and refusing closes the activity. Once acceptance is stored, later
 * launches fade the root layout in for one second and move on when the fade ends. The next step
 * reads login state and role from the "USER_FILE" preferences and starts the TUIKit IM login. It
 * then routes to MainActivity or GuideActivity, or, for a "boss" whose cached shop status is not
 * 1, asks the server first and may open BusinessSettlementAvtivity.
 */
package test.jimei.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import test.jimei.R;
import test.jimei.activity.AgreementActivity;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.im.OfflineMessageDispatcher;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.bean.ShopStatus;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.tencent.qcloud.tim.uikit.TUIKit;
import test.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import test.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * @ClassName SplashActivity
 * @Description 闪屏页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Root layout of activity_splash, the view the fade-in runs on; initView must assign it before
     * startAnimation is called.
     */
    private ConstraintLayout cl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // initView is called after setContentView because findViewById only finds views in the
        // inflated layout.
        initView();
    }

    @Override
    protected void initView() {
        cl = (ConstraintLayout)findViewById(R.id.cl);
        // "IS_ACCEPT1" is set to true by the accept button in showAgreement, so a fresh install or
        // cleared app data takes the dialog path.
        boolean isAccept = PreferenceHelper.readBoolean(getBaseContext(), "USER_FILE", "IS_ACCEPT1");
        if(isAccept){
            // Accepted before: show the fade, then navigate.
            startAnimation();
        }else{
            // Not accepted yet: navigation waits for the user to press a dialog button.
            showAgreement();
        }
    }

    private void startAnimation(){
        // Fades from 30% to full opacity over 1000 ms, so the splash stays visible for about one
        // second before navigation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1000L);
        cl.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation starts only here, after the fade finishes, so the splash cannot be
                // skipped.
                jump2Next();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    private void showAgreement(){
        // Back is consumed and touches outside the dialog are ignored, so the user can only leave
        // through one of the two buttons.
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back so the dialog cannot be dismissed without a choice;
                // any other key returns false and is handled normally.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(this, R.layout.dialog_welcome, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // tip2 holds the notice text with three bracketed titles that are turned into tappable
        // links below.
        TextView tv = view.findViewById(R.id.tip2);
        int index1 = tv.getText().toString().indexOf("《用户协议》");
        int index2 = tv.getText().toString().indexOf("《隐私政策》");
        int index3 = tv.getText().toString().indexOf("《集镁平台增值服务协议》");
        // Links are added only when all three titles appear in the text; otherwise the text stays
        // plain and both buttons still work.
        if (index1 != -1 && index2 != -1 && index3 != -1) {
            // The third title is 12 characters including its 《》 brackets, so end3 is its exclusive
            // end; for example, with index3 = 40 the link covers characters 40 to 51.
            int end3 = index3 + 12;
            // Built from a plain String copy, so any styling already on tv's text is replaced by
            // the spans set here.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv.getText().toString());
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Each link opens AgreementActivity with an "id" that picks the document: 10
                    // here, and 11 and 12 for the other two titles.
                    startActivity(new Intent(getBaseContext(), AgreementActivity.class).putExtra("id", 10));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overrides the default link look: no underline, colour circle_FBD771.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.circle_FBD771));
                }
            };
            // The first two titles are 6 characters with brackets, hence the +6 end;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges.
            spannableStringBuilder.setSpan(clickableSpan1, index1, index1+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(getBaseContext(), AgreementActivity.class).putExtra("id", 11));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.circle_FBD771));
                }
            };
            spannableStringBuilder.setSpan(clickableSpan2, index2, index2+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(getBaseContext(), AgreementActivity.class).putExtra("id", 12));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.circle_FBD771));
                }
            };
            spannableStringBuilder.setSpan(clickableSpan3, index3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#fbd771"));
            // A single colour span runs from the start of the first title to the end of the third,
            // so the text between the titles is tinted yellow too.
            spannableStringBuilder.setSpan(foregroundColorSpan, index1, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what sends taps to ClickableSpan.onClick; without it the links
            // are drawn but do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableStringBuilder);
        }
        view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing stores nothing, so the dialog shows again on the next launch.
                dialog.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is written before navigating so later launches take the fade path; this
                // path skips the animation.
                PreferenceHelper.write(getBaseContext(), "USER_FILE", "IS_ACCEPT1", true);
                jump2Next();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到下一界面
     */
    private void jump2Next(){
        Boolean isLogin = PreferenceHelper.readBoolean(getBaseContext(), "USER_FILE", "IS_LOGIN");
        if(isLogin){
            // Signature and numeric user id saved at login; the id is stored as an int and
            // converted to a String for the IM login.
            String USER_SIG = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "USER_SIG");
            String USER_ID = String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID"));
            //腾讯云IM登录
            TUIKit.login(USER_ID, USER_SIG, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // Both callbacks only log, so the IM login result has no effect on the route
                    // chosen below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("hxg", "闪屏页IM登录失败");
                        }
                    });
                }
                @Override
                public void onSuccess(Object data) {
                    Log.e("hxg", "闪屏页IM登录成功");
                }
            });

            // The role picks the destination: "boss" goes through isPass, the four listed staff
            // roles go straight to MainActivity, and any other role goes to GuideActivity.
            String roleCode = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE");
            Log.e("test", "jump2Next " + isLogin + " " + roleCode);
            switch (roleCode){
                case "boss":
                   // isPass starts the next screen and finishes this activity itself, in some
                   // cases only after a network round trip.
                   isPass();
                   break;
                case "director":
                    //跳转到主页面
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    finish();
                    break;
                case "agent":
                    //跳转到主页面
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    finish();
                    break;
                case "model":
                    //跳转到主页面
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    finish();
                    break;
                case "agent_director":
                    //跳转到主页面
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    finish();
                    break;
                default:
                    //游客或无角色
                    startActivity(new Intent(getBaseContext(), GuideActivity.class)
                                        .putExtra("param1", "data"));
                    // Each navigation finishes the splash, so Back from the next screen does not
                    // return here.
                    finish();
                    break;
            }
        }else{
            //游客或无角色
            startActivity(new Intent(SplashActivity.this, GuideActivity.class)
                    .putExtra("param1", "data"));
            // Not logged in: same guide screen and extra as the default role branch.
            finish();
        }
    }


    /**
     * 是否通过
     *
     * 确认入驻状态
     *
     */
    private void isPass() {
        // A cached status of 1 skips the network and opens MainActivity at once; any other stored
        // value triggers a fresh query.
        int SHOP_STATUS = PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_STATUS");
        if (SHOP_STATUS == 1) {
            Log.e("hxg", "splash-情况a");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Log.e("hxg", "splash-情况b");
            // The stored token has its double quotes removed before it is sent, together with the
            // app version name and "ANDROID". The request runs on the io scheduler and results are
            // handled on the main thread, because they start activities.
            NetWorkManager.getRequest().getShopStatusV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShopStatus>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ShopStatus shopStatus) {
                            Log.e("test", "商家入驻状态验证-splash" + shopStatus.toString());
                            // Each handled status is cached before navigating, so a later launch
                            // that reads 1 takes the fast path in isPass. -1 opens the settlement
                            // form as new (isEdit false), 2 opens it for editing (isEdit true),
                            // and 0 and 1 open MainActivity.
                            switch (shopStatus.getData()) {
                                case -1:
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", -1);
                                    startActivity(new Intent(SplashActivity.this, BusinessSettlementAvtivity.class)
                                            .putExtra("isEdit", false));
                                    finish();
                                    break;
                                case 0:
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 0);
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                    break;
                                case 1:
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 1);
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                    break;
                                case 2:
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 2);
                                    startActivity(new Intent(SplashActivity.this, BusinessSettlementAvtivity.class)
                                            .putExtra("isEdit", true));
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // String.valueOf turns a null message into "null", which falls to
                            // default instead of throwing. "HTTP 403 " must match exactly,
                            // trailing space included. Both branches open MainActivity; only the
                            // 403 branch first shows the login-expired toast.
                            switch (String.valueOf(e.getMessage())) {
                                    case "HTTP 403 ": //登录失效
                                        ToastUtil.showToast(getBaseContext(), "登录已失效，请重新登录");
                                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                        finish();
                                        break;
                                    default:
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onComplete() {


                        }
                    });
        }
    }

    private void startMain(){
        Log.e("zz", "1");
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
        if(bean!=null){
            Log.e("zz", "2");
            OfflineMessageDispatcher.redirect(bean);
            this.finish();
        }else{
            Log.e("zz", "3");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

}
