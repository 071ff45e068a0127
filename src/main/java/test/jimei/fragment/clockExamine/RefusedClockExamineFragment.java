/*
 * Lists clock-in review records requested with status 2 in a paged pull-to-refresh view, using one
 * shared fragment instance whose loaded data survives view recreation. initView fetches only when
 * nothing is cached. Pull-down restarts at page 1, pull-up moves to the next page, and reRefused
 * gives outside code a full reload. Each fetch goes through getData, which sends the stored token,
 * app version, page, limit and status and merges the results into the list the adapter reads. A
 * failed fetch steps the page back for retry, and an HTTP error body with code 403 routes to
 * toLogin.
 */
package test.jimei.fragment.clockExamine;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import test.jimei.adapter.RefusedClockExamineAdapter;
import test.jimei.bean.ClockExamineListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class RefusedClockExamineFragment extends BaseFragment {
    /**
     * Shared instance from getInstance; onDestroy clears it only if it still points at this
     * object, so destroying an old fragment cannot discard a newer one.
     */
    private static RefusedClockExamineFragment instance;
    private Dialog dialog = null;
    private TextView tvNum;
    private ImageView imgNoData;
    private TextView tipNoData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    private RefusedClockExamineAdapter adapter;
    private EditText etReason;
    /**
     * Shared by reference with the adapter; it is only cleared and appended to, never replaced, so
     * notifyDataSetChanged shows the latest rows.
     */
    private List<ClockExamineListBean.DataBeanX.DataBean> data = new ArrayList<>();

    /**
     * Starts at 1 and tracks the last requested page; limit is rows per page, allPage the server's
     * total page count, and status the list filter sent on every call.
     */
    private int page=1;
    private int limit=10;
    private int allPage=1;
    private int status=2;
    /**
     * Collects request subscriptions so they can be cancelled together when the fragment is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static RefusedClockExamineFragment getInstance() {
        if (instance == null) {
            instance = new RefusedClockExamineFragment();
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs every resume under the tag "hxg".
        Log.e("hxg","RefusedClockExamineFragment-resume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling subscriptions first keeps late responses from writing to views that are gone.
        disposables.clear();
        // Clearing the cached list and page makes the next view load page 1 again.
        data.clear();
        page=1;
        // The identity check means only the instance being destroyed releases the static slot.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_examine_status, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        dialog = DialogUtil.getWaitDialog(getActivity(), "请稍候...");
        imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
        tipNoData = (TextView) view.findViewById(R.id.tip_no_data);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35);
        list = (RecyclerView) view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        adapter = new RefusedClockExamineAdapter(getContext(), data);
        list.setAdapter(adapter);
        // Because the same instance and list can outlive the view, a recreated view reuses the
        // cached rows and requests data only when the list is empty.
        if (data.isEmpty()){
            getData();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //页码情况
                page=1;
                // Load-more is turned off after an empty list or the last page, so a refresh must
                // turn it on again.
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //页码情况
                page+=1;
                // Requests only while the new page is within allPage; past it, only the footer's
                // loading state is closed. For example, with allPage 2, moving from page 2 to page
                // 3 sends no request.
                if (page<=allPage){
                    getData();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Restores the paging defaults (page 1, allPage 1, limit 10), enables load-more and refetches
     * from the first page.
     */
    public void reRefused(){
        page=1;
        allPage=1;
        limit=10;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void getData(){
        // Quotes are removed from the saved token before use. Subscribing on the IO scheduler
        // keeps the call off the main thread, and results come back on the main thread because
        // each callback touches views.
        NetWorkManager.getRequest().getSignedExamineListV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(getActivity()), "ANDROID",page,limit,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClockExamineListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the composite so onDestroy can dispose it.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(ClockExamineListBean clockExamineListBean) {
                        Log.e("test","商家负责人：已拒绝的签到列表"+clockExamineListBean);
                        // The same observer handles refresh and load-more, so both indicators are
                        // stopped regardless of which one started the call.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (clockExamineListBean.getCode()==200){
                            // allPage follows the latest total_page, and later load-more checks
                            // compare against it.
                            allPage=clockExamineListBean.getData().getTotal_page();
                            // Clearing on page 1 makes a refresh replace rows instead of
                            // appending; with limit 10 and full pages, page 3 appends after the 20
                            // rows already shown.
                            if (page==1){
                                data.clear();
                            }
                            data.addAll(clockExamineListBean.getData().getData());
                            // When the merged list is empty, the placeholders are shown and
                            // load-more is turned off; otherwise the placeholders are hidden.
                            if (data.size()==0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Hitting the last page turns load-more off; with total_page 1, the
                            // first load already disables it.
                            if (page==allPage){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            // On a non-200 code, the increment from load-more is undone so that
                            // pulling up again retries the same page; page never drops below 1.
                            if (page>=2){
                                page=page-1;
                            }
                            // The server message is shown only when it is non-null.
                            if (clockExamineListBean.getMessage()!=null)
                            ToastUtil.showToast(getContext(),clockExamineListBean.getMessage().toString());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any failure rolls the page back the same way as a non-200 response.
                        if (page>=2){
                            page=page-1;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is detected by its exact exception message and shown directly.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        } else {
                            // For other HTTP errors, the JSON body's message is shown as a toast,
                            // and code 403 also calls toLogin from the base fragment. Errors other
                            // than HttpException show nothing.
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                ResponseBody body = exception.response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(body.string());
                                    if (jsonObject.getIntValue("code") != 403) {
                                        ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    } else {
                                        ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                        toLogin();
                                    }
                                } catch (IOException | RuntimeException e1) {
                                    // Failures reading or parsing the error body are only printed,
                                    // leaving the user without a toast.
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
