/*
 * Shows one interview invitation in a full-screen window and lets the user accept or refuse it.
 * initView binds the views and calls getDetail, which fetches the order by the "id" extra, fills
 * the text fields and passes the reply to update. The two buttons call updateStatus with 1 or 2,
 * and that reply also goes through update. update shows or hides the buttons and the state image
 * from the order's model status and the stored role. Every request is tracked in
 * requestDisposables, which onDestroy disposes.
 */
package test.jimei.activity.im;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.lzy.okhttputils.OkHttpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.InterviewOrderBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class ToastInterviewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvName;
    private TextView tvTel;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvNote;
    private Button btnRefuse;
    private Button btnAccept;
    private ImageView imgInterviewState;
    /**
     * Holds the subscription of each request started here, so that disposing it in onDestroy stops
     * pending results from reaching the views afterwards.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast_interview);
        // The window fills the screen both ways instead of wrapping its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no request callback sets text or shows a toast while
        // the activity is being torn down.
        requestDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_close).setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        tvTel = findViewById(R.id.tv_tel);
        tvTime = findViewById(R.id.tv_time);
        tvAddress = findViewById(R.id.tv_address);
        tvNote = findViewById(R.id.tv_note);
        btnRefuse = findViewById(R.id.btn_refuse);
        btnRefuse.setOnClickListener(this);
        btnAccept = findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(this);
        imgInterviewState = findViewById(R.id.img_interview_state);

        // Loading starts only after every view field is bound, because the response handler writes
        // into those fields.
        getDetail();
    }

    @Override
    public void onClick(View view) {
        // Refuse sends status 2 and accept sends 1. These are the same codes update reads back
        // from the model status to pick the refuse or accept image.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_refuse:
                updateStatus(2);
                break;
            case R.id.btn_accept:
                updateStatus(1);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the order with the stored token (double quotes removed), the app version name, the
     * platform string "ANDROID" and the "id" intent extra, which falls back to 0 when absent. Work
     * runs on the io scheduler and results arrive on the main thread, so the callbacks can set
     * view text directly.
     */
    private void getDetail() {
        NetWorkManager.getRequest().getInterviewOrderVoV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this),
                "ANDROID",
                getIntent().getIntExtra("id", 0)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterviewOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(InterviewOrderBean bean) {
                        Log.e("hxg", "面试邀约详情" + bean);
                        // A reply with code 200 fills the five text fields and then refreshes the
                        // buttons. Any other code only shows the server's message, and only when
                        // it has one.
                        if (bean.getCode() == 200) {//请求成功
                            tvName.setText(bean.getData().getAgentMember().getNickname());
                            tvTel.setText(bean.getData().getAgentMemberPhone());
                            tvTime.setText(bean.getData().getInterviewTime());
                            tvAddress.setText(bean.getData().getAddress());
                            tvNote.setText(bean.getData().getRemarks());
                            update(bean);
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(OkHttpUtils.getContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are checked in order. An exception whose message is exactly "HTTP
                        // 502 Bad Gateway" gets a fixed toast. An HttpException has its error body
                        // parsed as JSON and its "message" shown, and code 403 also sends the user
                        // to login. Any other error shows nothing.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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
     * Sends the new status for the same order id, with the same token, version and platform values
     * as getDetail. A code 200 reply is passed to update, so the buttons and image follow the
     * status the server returns rather than the tapped button.
     */
    private void updateStatus(int status) {
        NetWorkManager.getRequest().updateStatusV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this),
                "ANDROID", getIntent().getIntExtra("id", 0), status
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterviewOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(InterviewOrderBean bean) {
                        Log.e("test", "艺人更新面试邀请状态" + bean);
                        if (bean.getCode() == 200) {//请求成功
                            update(bean);
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(OkHttpUtils.getContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handled the same way as in getDetail, including the 403 path to login.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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

    //刷新状态
    private void update(InterviewOrderBean bean) {
        // Picks the screen state from the order's model status. Status 0 means no answer yet. For
        // it, the "model" role sees both buttons and no state image, the "agent_director" role
        // sees neither button, and other roles leave the views unchanged. Status 1 and 2 hide both
        // buttons and show the accept or refuse image, and other values change nothing. Example:
        // after a tap on accept, a reply with status 1 hides the buttons and shows img_accept.
        switch (bean.getData().getModelStatus()) {
            case 0:
                String role = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE");
                switch (role) {
                    case "model":
                        btnRefuse.setVisibility(View.VISIBLE);
                        btnAccept.setVisibility(View.VISIBLE);
                        imgInterviewState.setVisibility(View.INVISIBLE);
                        break;
                    case "agent_director":
                        btnRefuse.setVisibility(View.INVISIBLE);
                        btnAccept.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case 1://接受
                btnRefuse.setVisibility(View.INVISIBLE);
                btnAccept.setVisibility(View.INVISIBLE);
                imgInterviewState.setVisibility(View.VISIBLE);
                imgInterviewState.setImageResource(R.drawable.img_accept);
                break;
            case 2://拒绝
                btnRefuse.setVisibility(View.INVISIBLE);
                btnAccept.setVisibility(View.INVISIBLE);
                imgInterviewState.setVisibility(View.VISIBLE);
                imgInterviewState.setImageResource(R.drawable.img_refuse);
                break;
            default:
                break;
        }
    }
}
