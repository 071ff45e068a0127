/*
 * Lets the user pick one job seeker from a full-screen grid and returns the pick to the calling
 * activity. showOrder loads the list page by page, each successful reply requesting the next page,
 * until the last page is reached and the adapter is refreshed. search and the clear icon reset the
 * page, the list and the keyword, then raise requestGen so replies from an earlier run are
 * dropped, and start loading again. A tap on a grid cell records selectedPos, and the confirm
 * button returns that entry and its index as the result.
 */
package test.jimei.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.NowSignerSingleAdapter;
import test.jimei.bean.SignUpModelsBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class ToastSignerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgClear;
    private EditText etSearch;
    private RecyclerView rvNowSigner;
    private NowSignerSingleAdapter nowSignerSingleAdapter;
    /**
     * Handed to the adapter when it is created. After that it is only cleared and appended to,
     * never reassigned.
     */
    private List<SignUpModelsBean.DataBeanX.DataBean> signerData = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Each successful reply below the last page advances it
     * by one.
     */
    private int page = 1;
    /**
     * Generation counter. search and clear raise it, and showOrder drops a reply whose captured
     * value no longer matches, so a page for an older keyword is never appended to the new list.
     */
    private int requestGen = 0;
    /**
     * Page size sent with every request.
     */
    private int limit = 100;
    private int allPage = 1;//总页数
    /**
     * Search text sent to the server. It is null when the box is empty or blank after trimming,
     * which requests the unfiltered list.
     */
    private String keyWord = null;
    /**
     * Index into signerData of the tapped entry. It stays -1 until the first tap in this screen.
     */
    private int selectedPos = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast_signer);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_search).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        imgClear = findViewById(R.id.img_clear);
        imgClear.setOnClickListener(this);
        findViewById(R.id.img_pop_close).setOnClickListener(this);
        findViewById(R.id.btn_pop_confirm).setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("hxg", "触发搜索按钮");
                // Only the keyboard's search action triggers a search and consumes the event.
                // Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("hxg", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("hxg", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("hxg", "输入后");
                // The icon hides while the box is empty and shows once it holds any text. The
                // check is untrimmed, so spaces alone also show it.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (imgClear.getVisibility() == View.VISIBLE) {
                        imgClear.setVisibility(View.GONE);
                    }
                } else {
                    if (imgClear.getVisibility() == View.GONE) {
                        imgClear.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        rvNowSigner = findViewById(R.id.rv_now_signer);
        rvNowSigner.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        rvNowSigner.setHasFixedSize(true);
        nowSignerSingleAdapter = new NowSignerSingleAdapter(getBaseContext(), signerData);
        nowSignerSingleAdapter.setCallback(callback);
        // The adapter highlights the index passed by the caller as "selected_pos" (-1 when
        // absent). selectedPos itself stays -1 until the user taps an entry, so confirm needs a
        // tap here.
        nowSignerSingleAdapter.setPosition(getIntent().getIntExtra("selected_pos", -1));
        rvNowSigner.setAdapter(nowSignerSingleAdapter);

        // Initial load: page 1, no keyword, generation 0.
        showOrder();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Resets the same state as search, but forces the keyword to null so the reload
                // lists everyone. Setting the text to "" also runs afterTextChanged, which hides
                // the icon as well.
                etSearch.setText("");
                imgClear.setVisibility(View.GONE);
                page = 1;
                requestGen++;
                signerData.clear();
                nowSignerSingleAdapter.notifyDataSetChanged();
                keyWord = null;
                showOrder();
                break;
            case R.id.img_search:
            case R.id.tv_search:
                search();
                break;
            case R.id.img_pop_close:
                finish();
                break;
            case R.id.btn_pop_confirm:
                // The bounds checks also cover a selectedPos left over from before a new search,
                // which may point past the end of the shorter new list.
                if (selectedPos == -1 || signerData.size() == 0 || selectedPos >= signerData.size()) {
                    ToastUtil.showToast(getBaseContext(), "请选择求职者");
                } else {
                    // The entry goes back under "selected_data" and its index under
                    // "selected_pos". That is the same extra name initView reads for the initial
                    // highlight.
                    Intent intent = new Intent();
                    intent.putExtra("selected_data", signerData.get(selectedPos));
                    intent.putExtra("selected_pos", selectedPos);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trimmed text becomes the keyword, and blank text means no keyword. page returns to 1,
     * requestGen rises, and the list is emptied and redrawn before reloading, so replies still in
     * flight for the old keyword are ignored.
     */
    private void search() {
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            keyWord = null;
        } else {
            keyWord = etSearch.getText().toString().trim();
        }
        page = 1;
        requestGen++;
        signerData.clear();
        rvNowSigner.getAdapter().notifyDataSetChanged();
        showOrder();
    }

    //处理点击事件
    OnItemClickListener callback = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            // Stores the tapped index, then redraws the whole grid so the adapter can move the
            // highlight.
            selectedPos = pos;
            nowSignerSingleAdapter.setPosition(selectedPos);
            nowSignerSingleAdapter.notifyDataSetChanged();
        }
    };

    //获取求职者列表，逐页加载直到最后一页
    private void showOrder() {
        // Captures the generation when the request is sent, for comparison in onNext.
        final int gen = requestGen;
        NetWorkManager.getRequest().getSignUpNotShopIdV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this),
                "ANDROID", page, limit, keyWord
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignUpModelsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SignUpModelsBean bean) {
                        // A reply from before a later search or clear is dropped here. Because it
                        // returns before requesting the next page, that old chain stops.
                        if (gen != requestGen) {
                            return;
                        }
                        Log.e("hxg", "获取艺人列表" + bean);
                        if (bean.getCode() == 200) {//请求成功
                            // Example: with total_page 3, the chain requests pages 1, 2 and 3,
                            // appending up to 100 entries each. Only the page-3 reply notifies the
                            // adapter, so the grid redraws once with all entries. If total_page is
                            // 0, page 1 is above it and neither branch runs, so the grid keeps
                            // showing the list as the caller left it.
                            signerData.addAll(bean.getData().getData());
                            Log.e("hxg", "signerData" + signerData.size());
                            allPage = bean.getData().getTotal_page();
                            if (page < allPage) {
                                page++;
                                showOrder();
                            } else if (page == allPage) {
                                rvNowSigner.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the page chain, since only onNext requests the next page.
                        // The 502 text and the JSON error body are handled the same way as in the
                        // other requests.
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

}
