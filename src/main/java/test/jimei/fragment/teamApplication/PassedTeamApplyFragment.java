/*
 * Pages through the team applications the server returns for status 1 and shows them in a
 * pull-to-refresh list. initView builds the list and the refresh header and footer, and fetches
 * page 1 only when no rows are held yet. Pull-down restarts at page 1, while pull-up advances page
 * and fetches only while it stays within allPage. getData sends the request and, back on the main
 * thread, either replaces the rows (page 1) or appends them, toggles the empty placeholder and
 * turns off load-more on the last page. Failures step a load-more page back, and a 403 error body
 * also calls toLogin. page and allPage are shared between the listeners and the request callbacks.
 */
package test.jimei.fragment.teamApplication;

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
import test.jimei.adapter.PassedTeamApplyAdapter;
import test.jimei.bean.TeamApplyListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class PassedTeamApplyFragment extends BaseFragment {
    private static PassedTeamApplyFragment instance = null;

    /**
     * Returns one shared fragment; onDestroy clears it, so the next call after destruction builds
     * a fresh one.
     */
    public static PassedTeamApplyFragment getInstance() {
        if (instance == null) {
            instance = new PassedTeamApplyFragment();
        }
        return instance;
    }

    private Dialog dialog = null;
    private SmartRefreshLayout refreshLayout;
    private PassedTeamApplyAdapter adapter;
    private RecyclerView list;
    private TextView tvNum;
    private EditText etReason;
    private ImageView imgNoData;
    private TextView tipNoData;
    /**
     * The same list is given to the adapter at construction; getData clears and appends it in
     * place and then calls notifyDataSetChanged.
     */
    private List<TeamApplyListBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * page is 1-based and is sent with each request; allPage holds the server's total_page from
     * the last successful response.
     */
    private int page = 1;
    private int limit = 10;
    private int allPage = 1;
    /**
     * Status filter sent with every request; this screen asks for status 1.
     */
    private int status = 1;
    /**
     * Collects each request's subscription so onDestroy can dispose any still pending and their
     * callbacks no longer run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // Emptying the rows means a later initView fetches again, because it only requests when
        // data is empty.
        data.clear();
        page = 1;
        // The shared reference is cleared only when it still points at this object, so a newer
        // instance created by getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Restarts from page 1 for callers outside this class. Load-more is turned back on because
     * getData turns it off at the last page. refreshLayout must already exist, so this may only be
     * called after onCreateView has run.
     */
    public void rePassed(){
        page = 1;
        allPage = 1;
        limit = 10;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_application_status, container, false);
        initView(view);
        return view;
    }
    private void initView(View view) {
        dialog = DialogUtil.getWaitDialog(getActivity(),"请稍候...");
        imgNoData = view.findViewById(R.id.img_no_data);
        tipNoData = view.findViewById(R.id.tip_no_data);

        refreshLayout = view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35);
        list = view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        adapter = new PassedTeamApplyAdapter(getContext(), data);
        list.setAdapter(adapter);

        // Rows that are already held are shown again without a request, which happens when the
        // cached instance builds its view a second time.
        if (data.isEmpty()) {
            getData();
        }

        /** 下拉刷新和上拉加载 */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always reloads page 1; load-more is turned back on because reaching
                // the last page turned it off.
                page = 1;
                PassedTeamApplyFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failure steps it back. Past
                // allPage no request is made and the footer is simply closed.
                page++;
                // Example: with allPage 3, pulls on pages 1 and 2 fetch pages 2 and 3; at page 3
                // getData has already turned load-more off.
                if (page <= allPage) {
                    getData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    private void getData() {

        // The stored token has its double-quote characters removed before it is sent. The request
        // runs on the io scheduler and its callbacks run on the main thread, so they can update
        // views.
        NetWorkManager.getRequest().getTeamApplyListV2(PreferenceHelper.readString(getContext(),"USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(getActivity()),
                "ANDROID", page, limit, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeamApplyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TeamApplyListBean teamApplyList) {
                        Log.e("test", "商家负责人：已通过的申请列表" + teamApplyList);
                        // Both indicators are closed on every response, because the request may
                        // have come from either a pull-down or a pull-up.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (teamApplyList.getCode() == 200) {
                            allPage = teamApplyList.getData().getTotal_page();
                            // Page 1 replaces the rows and later pages append. Example: with limit
                            // 10, page 2 adds rows 11 to 20 after the first ten.
                            if (page == 1){
                                data.clear();
                            }
                            data.addAll(teamApplyList.getData().getData());
                            // With no rows the placeholder image and text are shown and load-more
                            // is turned off, since there is nothing to page through.
                            if (data.size() == 0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // This is an equality check, so load-more is turned off only when the
                            // page just loaded is exactly the last one the server reported.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code keeps the current rows, steps a load-more page back
                            // and shows the message only when one is present.
                            if (page >= 2) page--; //取消自动增加的页数
                            if(teamApplyList.getMessage() != null){
                                ToastUtil.showToast(getContext(), teamApplyList.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stepping back makes the next pull retry the page that failed; on page 1
                        // page stays 1.
                        if (page >= 2) page--; //取消自动增加的页数
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is recognised only by its exact message text; it shows a toast and
                        // returns without reading any body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // Only an HTTP error has its body parsed; any other failure just closes
                        // the indicators with no message.
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            try {
                                String str = responseBody.string();
                                JSONObject jsonObject = JSON.parseObject(str);
                                // Both branches show the server's message; code 403 also calls
                                // toLogin.
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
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
