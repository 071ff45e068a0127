/*
 * Shows a paged, pull-to-refresh list of clock-in review records fetched with status 1, and keeps
 * one shared fragment instance so the loaded list survives view recreation. initView builds the
 * views and calls getData only when the cached list is empty. Pull-down restarts at page 1,
 * pull-up advances the page, and rePassed lets other code force a reload. getData sends the stored
 * token, app version, page, limit and status, then merges the response into the list the adapter
 * shares. A failed request steps the page back so the same page is asked for again, and an HTTP
 * error body with code 403 leads to toLogin.
 */
package test.jimei.fragment.clockExamine;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import test.jimei.adapter.PassedClockExamineAdapter;
import test.jimei.bean.ClockExamineListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class PassedClockExamineFragment extends BaseFragment {
    /**
     * Single cached instance handed out by getInstance; onDestroy clears it only when it still
     * points at the fragment being destroyed, so an older fragment cannot drop a newer one.
     */
    private static PassedClockExamineFragment instance;
    private Dialog dialog = null;
    private ImageView imgNoData;
    private TextView tipNoData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    private PassedClockExamineAdapter adapter;
    /**
     * The adapter holds this same list object, so it is only cleared and appended to, never
     * reassigned, and notifyDataSetChanged then shows its current contents.
     */
    private List<ClockExamineListBean.DataBeanX.DataBean> data = new ArrayList<>();

    /**
     * The 1-based page last requested; limit is the page size, allPage the total page count
     * reported by the server, and status the filter sent with every request.
     */
    private int page=1;
    private int limit=10;
    private int allPage=1;
    private int status=1;
    /**
     * Collects every request subscription so onDestroy can cancel pending ones before their
     * callbacks touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static PassedClockExamineFragment getInstance() {
        if (instance == null) {
            instance = new PassedClockExamineFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops in-flight responses from updating views or the list after
        // destruction.
        disposables.clear();
        if (instance == this) {
            instance = null;
        }
        data.clear();
        page=1;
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
        adapter = new PassedClockExamineAdapter(getContext(), data);
        list.setAdapter(adapter);
        // The instance and its list can outlive the view, so a recreated view reuses the cached
        // rows and only an empty list triggers a request.
        if (data.isEmpty()){
            getData();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //页码情况
                page=1;
                // Load-more is switched off after an empty result or the last page, so a refresh
                // turns it back on before fetching page 1.
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //页码情况
                page+=1;
                // Requests only pages the server reported; for example, with allPage 3, moving
                // from page 3 to page 4 skips the request and just closes the footer's loading
                // state.
                if (page<=allPage){
                    getData();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Public reload entry point: resets paging to page 1 with allPage 1 and the default limit of
     * 10, re-enables load-more and fetches again.
     */
    public void rePassed(){
        page=1;
        allPage=1;
        limit=10;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void getData(){
        // The stored token has its double quotes stripped before it is sent. The call runs on the
        // IO scheduler, and results are observed on the main thread because every callback updates
        // views.
        NetWorkManager.getRequest().getSignedExamineListV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(getActivity()), "ANDROID",page,limit,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClockExamineListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ClockExamineListBean clockExamineListBean) {
                        Log.e("test","商家负责人：已通过的打卡审核列表"+clockExamineListBean);
                        // One observer serves both pull-to-refresh and load-more, so both
                        // indicators are stopped whichever one started the call.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (clockExamineListBean.getCode()==200){
                            // allPage is updated on each success so the next load-more check uses
                            // the latest total_page.
                            allPage=clockExamineListBean.getData().getTotal_page();
                            // Page 1 replaces the rows and later pages append; for example, a
                            // refresh after two full pages of 10 leaves only the new first page.
                            if (page==1){
                                data.clear();
                            }
                            data.addAll(clockExamineListBean.getData().getData());
                            // An empty list after merging shows the no-data image and tip and
                            // turns off load-more; otherwise both placeholders are hidden.
                            if (data.size()==0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Reaching the last page disables load-more; for example, with
                            // total_page 2, loading page 2 stops further requests until a refresh
                            // or rePassed.
                            if (page==allPage){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            // A non-200 code undoes the increment made by load-more, so the next
                            // pull-up asks for the same page; page 1 is never lowered.
                            if (page>=2){
                                page=page-1;
                            }
                            if (clockExamineListBean.getMessage()!=null)
                            ToastUtil.showToast(getContext(),clockExamineListBean.getMessage().toString());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request rolls the page back in the same way as a non-200
                        // response.
                        if (page>=2){
                            page=page-1;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is recognised by its exact exception message and shown as a toast
                        // without reading any body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        } else {
                            // For other HTTP errors, the JSON error body's message is shown as a
                            // toast; code 403 also calls the base fragment's toLogin. Errors that
                            // are not HttpException show no toast.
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
                                    // An IOException from reading the body or a RuntimeException
                                    // from parsing it is only printed, so no toast appears.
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
