/*
 * Loads one platform document by the "id" extra and shows its title and HTML body. initView starts
 * the request, which runs on the io scheduler and delivers its result on the main thread, where
 * the two text views found in initView are filled. A non-200 code or a failed request only shows a
 * toast.
 */
package test.jimei.activity;

import android.os.Bundle;
import android.text.Html;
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
import test.jimei.bean.ArticleOne;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * 协议详情：shows the platform document whose id is passed as the "id" extra (10 用户协议,
 * 11 隐私政策, 12 集镁平台增值服务协议, 13 公司资料填写规则, 14 从业人员承诺书).
 */
public class AgreementActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Without the extra the id is 0, and that value is sent as it is.
        getDocument(getIntent().getIntExtra("id", 0));
    }

    /**
     * 获取文章详情
     */
    private void getDocument(int id) {
        // The stored token has its double quotes stripped before it goes out, together with the
        // app version name and the platform string "ANDROID".
        NetWorkManager.getRequest().getDocumentDetailV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this), "ANDROID", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleOne>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleOne articleOne) {
                        // Only code 200 fills the views; any other code toasts the server's
                        // message when there is one and leaves the views unchanged.
                        if (articleOne.getCode() == 200) {
                            tvTitle.setText(articleOne.getData().getTitle());
                            // The content is HTML, as in the article list.
                            tvContent.setText(Html.fromHtml(articleOne.getData().getContent()));
                        } else {
                            if (articleOne.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), articleOne.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 502 is recognised by the exception's message text and gets a fixed
                        // toast, and this check runs before the HttpException branch that would
                        // otherwise handle it.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            // For other HTTP errors the error body is parsed as JSON and its
                            // "message" field is toasted; a body that can't be read or parsed is
                            // only logged, and failures that are not HTTP errors show nothing.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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
}
