/*
 * Shows the user's wallet bill history as a paged list with pull-to-refresh and load-more.
 * initView binds the list to the shared data list and triggers the first page load. It also
 * registers refresh and load-more listeners that set page and then call getBill. getBill fetches
 * one page of limit items, replaces data on page 1 or appends otherwise, stores total_page in
 * allPage, and toggles the empty-state views and load-more. Each request's subscription is kept in
 * disposables, which onDestroy clears.
 */
package test.jimei.activity.wode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import test.jimei.adapter.WalletDetailAdapter;
import test.jimei.bean.BillBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class WalletDetailActivity extends BaseActivity {
    private ImageView imgNoData;
    private TextView tipNoData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    private WalletDetailAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so getBill changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<BillBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * One-based page to request next. Refresh resets it to 1, load-more increments it, and a
     * failed request rolls it back.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last successful response; load-more only sends a request while
     * page stays at or below it.
     */
    private int allPage = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests here stops their callbacks from touching the views of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        imgNoData = findViewById(R.id.img_no_data);
        tipNoData = findViewById(R.id.tip_no_data);
        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);
        list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        list.setHasFixedSize(true);
        adapter = new WalletDetailAdapter(getBaseContext(), data);
        list.setAdapter(adapter);
        // data starts empty on a fresh instance, so the first page is fetched here.
        if (data.isEmpty()) {
            getBill();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page and turns load-more back on, since
                // reaching the last page or an empty result turns it off.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getBill();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with allPage 3 and page 3 already shown, page becomes 4 and fails the
                // check, so the footer is closed without a request.
                page++;
                if (page <= allPage) {
                    getBill();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getBill() {
        // Sends the stored token with quote characters stripped, the app version, the platform,
        // and page and limit. The network call runs on the io scheduler and results arrive on the
        // main thread, where views may be updated.
        NetWorkManager.getRequest().getBill2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", page, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BillBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BillBean billBean) {
                Log.e("hxg", "钱包明细" + billBean);
                // Both indicators are closed on every response, whichever gesture started the
                // request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (billBean.getCode() == 200) {
                    allPage = billBean.getData().getTotal_page();
                    // Page 1 replaces the list so a refresh does not duplicate rows; later pages
                    // append.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(billBean.getData().getData());
                    if (data.size() == 0) {
                        imgNoData.setVisibility(View.VISIBLE);
                        tipNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        imgNoData.setVisibility(View.GONE);
                        tipNoData.setVisibility(View.GONE);
                    }
                    // Example: with total_page 3, load-more is turned off once the third page has
                    // loaded.
                    if (page == allPage) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolling back makes the next load-more ask for the same page again. For
                    // example, a failed page 2 returns page to 1, and the next gesture requests 2.
                    if (page > 1) page--;
                    if (billBean.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), billBean.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
                // A 502 is recognised by the exception message and only reported, without reading
                // a body.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                    return;
                }
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException)e;
                    ResponseBody responseBody = httpException.response().errorBody();
                    try {
                        // The error body is parsed as JSON and its message toasted; code 403 also
                        // sends the user to login through toLogin. Read or parse failures are only
                        // printed.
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
}
