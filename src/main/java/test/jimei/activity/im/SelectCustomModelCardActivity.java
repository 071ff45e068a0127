/*
 * Lets the user pick one person's card from a server list and send it, closing the screen when the
 * send succeeds. getData fills the shared data list, which the adapter draws. Search, the clear
 * icon and pull-to-refresh each reset page to 1, empty data and call getData again, and a page-1
 * load also drops the selection. The adapter's second click callback sets selectIndex, and
 * sendModelCard reads it. Both requests add their subscriptions to disposables, which onDestroy
 * clears.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.adapter.SelectCustomModelCardAdapter;
import test.jimei.bean.AgentShareModel;
import test.jimei.bean.Empty;
import test.jimei.interfaces.OnItemClickListener3;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/*
 * 选择模特卡片并发送
 *
 * */

public class SelectCustomModelCardActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;
    private RecyclerView rvSigner;
    private SelectCustomModelCardAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AgentShareModel.DataBeanX.DataBean> data = new ArrayList<>();

    /**
     * The next page to request. allPage holds total_page from the last successful response, and
     * limit asks for up to 100 rows per request.
     */
    private int page = 1;
    private int limit = 100;
    private int allPage = 1;
    /**
     * A null keyWord sends no search term, so the list is unfiltered.
     */
    private String keyWord = null;
    private ImageView imgClose, imgNoData;
    private TextView tipNoData;

    /**
     * onItemClick opens ModelDetailActivity for the tapped row's id. onItemClick2 records that row
     * as the one to send.
     */
    OnItemClickListener3 itemClickListener = new OnItemClickListener3() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(getBaseContext(), ModelDetailActivity.class)
                    .putExtra("id", data.get(position).getId()));
        }

        @Override
        public void onItemClick2(View view, int position) {
            selectIndex = position;
            // The full redraw lets the adapter clear the previous highlight as well as draw the
            // new one.
            adapter.setPosition(selectIndex);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * -1 means nothing is selected. The send button refuses to act while it is -1.
     */
    private int selectIndex = -1;

    /**
     * Clearing this in onDestroy disposes any request still running, so its callbacks cannot touch
     * views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_custom_model_card);
        initView();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        imgNoData = findViewById(R.id.img_no_data);
        tipNoData = findViewById(R.id.tip_no_data);
        findViewById(R.id.img_search).setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);

        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);
        rvSigner = findViewById(R.id.rv_signer);
        rvSigner.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rvSigner.setHasFixedSize(true);
        adapter = new SelectCustomModelCardAdapter(getBaseContext(), data);
        adapter.setCallback(itemClickListener);
        rvSigner.setAdapter(adapter);
        adapter.setPosition(selectIndex);
        // Loads only when the list is empty, so the first request starts here.
        if (data.isEmpty()) {
            getData();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                data.clear();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // getData already follows every page and leaves page equal to allPage, so this
                // usually goes past it and just stops the footer. For example, with allPage 3,
                // page becomes 4 and finishLoadMore runs.
                page++;
                if (page <= allPage) {
                    getData();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("hxg", "触发搜索按钮");
                // Only the keyboard's search action starts a search. Other actions return false,
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("hxg", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("hxg", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("hxg", "输入后");
                // The clear icon is shown only while the box holds text.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (imgClose.getVisibility() == View.GONE) {
                        imgClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (imgClose.getVisibility() == View.VISIBLE) {
                        imgClose.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                search();
                break;
            case R.id.img_close:
                // Clearing returns to the unfiltered list: keyWord goes back to null and page 1 is
                // loaded again.
                etSearch.setText("");
                imgClose.setVisibility(View.GONE);
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                data.clear();
                keyWord = null;
                getData();
                break;
            case R.id.tv_send:
                // Each reload sets selectIndex back to -1, so a row index from an earlier list is
                // never sent.
                if (selectIndex == -1 || data.size() == 0) {
                    ToastUtil.showToast(getBaseContext(), "请选择求职者");
                    return;
                }
                sendModelCard();
                break;
        }
    }

    private void sendModelCard() {
        // The token is read from preferences with its double quotes stripped. The last argument
        // comes from the launching intent's "id" extra, which must be a decimal string or
        // Integer.parseInt throws before any request is made.
        NetWorkManager.getRequest().sendUserInfoV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(SelectCustomModelCardActivity.this), "ANDROID", data.get(selectIndex).getId(),Integer.parseInt(getIntent().getStringExtra("id")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty model) {
                        Log.e("hxg", "卡片发送结果" + model);
                        // A code of 200 in the body means the card was sent, so the screen closes.
                        // Any other code shows the server's message, if one is present.
                        if (model.getCode() == 200) {
                            finish();
                        } else {
                            if (model.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), model.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exact message "HTTP 502 Bad Gateway" is checked first. An
                        // HttpException has its error body parsed as JSON, and code 403 also calls
                        // toLogin after the toast. A failed read or parse only prints the stack
                        // trace, and any other throwable shows nothing.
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

    private void search() {
        // A blank or whitespace-only query is sent as null, not as an empty string.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            keyWord = null;
        } else {
            keyWord = etSearch.getText().toString().trim();
        }
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        data.clear();
        getData();
    }

    private void getData() {
        if (page == 1) { // a reload: the old selection and rows are gone
            selectIndex = -1;
            adapter.setPosition(selectIndex);
            adapter.notifyDataSetChanged();
        }
        // Requests one page for the current keyWord. The response handler may call getData again,
        // so one trigger can produce several requests in a row.
        NetWorkManager.getRequest().getAgentShareModel(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(SelectCustomModelCardActivity.this),
                "ANDROID", page, limit, keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgentShareModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AgentShareModel model) {
                        // Both indicators stop on every response, whichever one started the load.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        Log.e("hxg", "经纪人查看自己邀请的求职者列表" + model);
                        if (model.getCode() == 200) {
                            // Rows are appended because page 1 emptied the list beforehand and
                            // each later page continues it.
                            data.addAll(model.getData().getData());
                            // An empty list after appending shows the no-data image and tip and
                            // turns off load-more.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // With total_page 3, the page-1 response sets allPage to 3 and
                            // requests page 2, then page 3. At page 3 the adapter is notified once
                            // and load-more is turned off. So one refresh pulls every page, and
                            // new rows are drawn only after the last one arrives.
                            allPage = model.getData().getTotal_page();
                            if (page < allPage) {
                                page += 1;
                                getData();
                            } else if (page == allPage) {
                                adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (model.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), model.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicators stop here too, so a failed load does not leave the
                        // spinner running. The error handling below matches sendModelCard.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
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
