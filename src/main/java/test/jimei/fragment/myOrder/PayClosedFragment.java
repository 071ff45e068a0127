/*
 * Shows a paged list of orders fetched with the "CLOSE" pay-status filter inside a pull-to-refresh
 * layout. The view setup binds an adapter to the data list, fetches page 1 only when that list is
 * empty, and wires pull-to-refresh and load-more to getData. getData sends the stored token, app
 * version, platform, page and limit; its observer merges each page into data, toggles the
 * empty-state views and turns load-more off on the last page. The listeners and the observer share
 * page and allPage, and onDestroy cancels pending requests through the CompositeDisposable. One
 * static instance is handed out until that instance is destroyed.
 */
package test.jimei.fragment.myOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import test.jimei.adapter.PayClosedAdapter;
import test.jimei.bean.OrderListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class PayClosedFragment extends BaseFragment {

    /**
     * Shared instance returned by getInstance. onDestroy clears it only when it still points at
     * the object being destroyed, so a newer instance is not dropped.
     */
    private static PayClosedFragment instance;

    private RecyclerView list;
    private SmartRefreshLayout refreshLayout;
    private ImageView imgNoData;
    private TextView tipNoData;
    private Dialog dialog=null;

    private PayClosedAdapter adapter;

    /**
     * Rows shown by the list. It is passed to the adapter and refilled in place, so each change is
     * followed by notifyDataSetChanged.
     */
    private List<OrderListBean.DataBeanX.DataBean> data = new ArrayList<OrderListBean.DataBeanX.DataBean>();

    /**
     * One-based page of the latest request. Listeners move it forward or reset it, and failures
     * step it back.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last successful response, compared with page to stop load-more.
     */
    private int allPage = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText etReason;
    private TextView tvNum;
    private String modelOrderPayEnum="CLOSE";

    /**
     * Creates the fragment on the first call and returns the same object on every later call until
     * it is destroyed.
     */
    public static PayClosedFragment getInstance() {
        if (instance == null) {
            instance = new PayClosedFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so that no callback reaches the views after destruction.
        disposables.clear();
        if (instance == this) {
            instance = null;
        }
        // With data emptied and page back at 1, a later initView on this object fetches the first
        // page again.
        data.clear();
        page = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must provide img_no_data, tip_no_data, refresh_view and rv, which initView
        // looks up.
        View view = inflater.inflate(R.layout.fragment_team_application_status, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        dialog= DialogUtil.getWaitDialog(getActivity(), "请稍候...");
        imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
        tipNoData = (TextView) view.findViewById(R.id.tip_no_data);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        // The header overlays the list instead of pushing it down. The footer is 35 high.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35f);
        list = (RecyclerView) view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        adapter = new PayClosedAdapter(getContext(), data);
        list.setAdapter(adapter);


        // Fetching only when data is empty keeps the loaded rows when the view is re-created over
        // the same fragment.
        if (data.isEmpty()) {
            getData();
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 and turns load-more back on, since the last page
                // or an empty result turned it off.
                page = 1;
                PayClosedFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With allPage 3 and page 3, page becomes 4, which is beyond allPage, so no
                // request is made and the footer simply stops.
                page++;
                if (page <= allPage) {
                    getData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Restarts paging at page 1 with limit 10 and turns load-more on again, as pull-to-refresh
     * does.
     */
    public void reClosed() {
        page = 1;
        allPage = 1;
        limit = 10;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void getData() {
        // Quote characters are stripped from the stored token. The request runs on the io
        // scheduler and is observed on the main thread, so the observer can touch views.
        NetWorkManager.getRequest().getBasePageListVoV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"",""), DeviceUtil.getVersionName(getActivity()),"ANDROID",page,limit,modelOrderPayEnum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListBean bean) {
                        Log.e("test","我的订单-已取消" + bean);
                        // A response can answer either a refresh or a load-more, so both
                        // indicators are finished, whatever its code.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (bean.getCode() == 200) {
                            // Refreshed on every successful page, so the stop point follows the
                            // server's latest total_page.
                            allPage = bean.getData().getTotal_page();
                            // Page 1 replaces the rows, while later pages append. Page 2 with 10
                            // rows after 10 rows gives 20.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData().getData());
                            // An empty result after merging shows the empty state and turns off
                            // load-more, because there is nothing more to page through.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // With total_page 2, load-more turns off once page 2 arrives, so no
                            // request for page 3 is made.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                             adapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code leaves the list unchanged and steps a load-more page
                            // back. Only its message, if any, is shown.
                            if (page >= 2) page--;
                            if (bean.getMessage()!=null){
                                ToastUtil.showToast(getContext(),bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps back one page, so that the next pull requests
                        // the same page. Page 3 failing returns page to 2, and the next load-more
                        // asks for 3 again. Page 1 stays at 1.
                        if (page >= 2) {
                            page--;
                        }

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Only HTTP errors have a body to read. Other failures, such as a dropped
                        // connection, just stop the indicators without a message.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                String s = body.string();
                                Log.e("test", "商家负责人：团队申请列表 error body:" + s);
                                JSONObject jsonObject = JSON.parseObject(s);
                                // Any code other than 403 gives a generic "check network" toast,
                                // while 403 shows the server's message. A body that is unreadable
                                // or not JSON is caught and only printed.
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), "请检查网络");
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                }
                            } catch (IOException | RuntimeException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
