/*
 * Shows a paged list of orders fetched with the "YES" pay-status filter inside a pull-to-refresh
 * layout, with the same paging flow as the closed-order list. The view setup binds an adapter to
 * the data list, registers an item callback, fetches page 1 when the list is empty and wires
 * refresh and load-more to getData. The observer merges each page into data and toggles the empty
 * state and load-more. The item callback reads rows from that same data list by position, either
 * to open the dialer with a contact's number or to open the order detail screen. HTTP errors show
 * the server's message, and a 403 also calls toLogin.
 */
package test.jimei.fragment.myOrder;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import test.jimei.activity.shop.OrderDetailActivity;
import test.jimei.adapter.PayedAdapterNew;
import test.jimei.bean.OrderListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener6;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class PayedFragment extends BaseFragment {
    /**
     * Held for getInstance and cleared in onDestroy only when it is this object.
     */
    private static PayedFragment instance;
    private Dialog dialog=null;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView list;
    private SmartRefreshLayout refreshLayout;
    private ImageView imgNoData;
    private TextView tipNoData;
    private PayedAdapterNew adapter;
    /**
     * Rows shown by the list. Positions reported by the item callback index into this list, so it
     * must match what the adapter shows.
     */
    private List<OrderListBean.DataBeanX.DataBean> data = new ArrayList<OrderListBean.DataBeanX.DataBean>();

    /**
     * One-based page of the latest request. It is shared by the listeners, rePayed and the
     * observer.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total pages from the last successful response. Load-more stops once page reaches it.
     */
    private int allPage = 1;
    private EditText etReason;
    private TextView tvNum;
    /**
     * Pay-status filter sent as the last request argument.
     */
    private String modelOrderPayEnum="YES";

    /**
     * Created on first call. Later calls, until it is destroyed, return the same fragment with
     * whatever rows and page it still holds.
     */
    public static PayedFragment getInstance() {
        if (instance == null) {
            instance = new PayedFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that none of them touches views after destruction.
        disposables.clear();
        if (instance == this) {
            instance = null;
        }
        // Emptying data and resetting page make a later initView on this object load page 1 again.
        data.clear();
        page = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must supply img_no_data, tip_no_data, refresh_view and rv.
        View view = inflater.inflate(R.layout.fragment_order_pay_status, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        dialog= DialogUtil.getWaitDialog(getActivity(), "请稍候...");
        imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
        tipNoData = (TextView) view.findViewById(R.id.tip_no_data);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35f);
        list = (RecyclerView) view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        adapter = new PayedAdapterNew(getContext(), data);
        // itemClickListener is an instance field set up at construction, so it is already non-null
        // when initView runs.
        adapter.setCallback(itemClickListener);
        list.setAdapter(adapter);

        // The first page is fetched only when no rows are held, so a re-created view keeps what
        // was loaded.
        if (data.isEmpty()) {
            getData();

        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling to refresh restarts at page 1 and turns load-more back on after the last
                // page or an empty result turned it off.
                page = 1;
                PayedFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With allPage 2 and page 2, page becomes 3. That exceeds allPage, so only the
                // footer is finished.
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
    public void rePayed() {
        page = 1;
        allPage = 1;
        limit = 10;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }


    private void getData() {
        // Quote characters are removed from the stored token before it is sent. Work runs on the
        // io scheduler and results arrive on the main thread for view updates.
        NetWorkManager.getRequest().getBasePageListVoV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"",""), DeviceUtil.getVersionName(getActivity()),"ANDROID",page,limit,modelOrderPayEnum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListBean bean) {
                        Log.e("test","我的订单-已付款" + bean);
                        // A response can answer either a refresh or a load-more, so both
                        // indicators are finished, whatever its code.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (bean.getCode() == 200) {
                            // total_page from each successful response sets where load-more stops.
                            allPage = bean.getData().getTotal_page();
                            // Page 1 replaces the list, while later pages append to it. Ten rows
                            // plus a second page of 10 gives 20.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData().getData());
                            // No rows after merging shows the empty state and turns off load-more.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // On the last page, load-more turns off. With total_page 1, the first
                            // response already turns it off.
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
                        // A failed load-more steps back a page so that the next pull retries it.
                        // Page 1 is never stepped below 1.
                        if (page >= 2) {
                            page--;
                        }

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // An error whose message is exactly this 502 text is toasted as is, and no
                        // response body is read.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getContext(),"HTTP 502 Bad Gateway");
                        }else {
                            if (e instanceof HttpException) {
                                // Only HTTP errors carry a body. Other failures only stop the
                                // indicators.
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                try {
                                    // The error body is read once and parsed as JSON. Read or
                                    // parse failures are caught below and only printed.
                                    JSONObject jsonObject = JSON.parseObject(body.string());
                                    // Both branches show the server's message. A 403 also calls
                                    // toLogin after the toast.
                                    if (jsonObject.getIntValue("code") != 403) {
                                        ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    } else {
                                        ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                        toLogin();
                                    }
                                } catch (IOException | RuntimeException ioe) {
                                    ioe.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Receives clicks from the adapter with positions into data.
     */
    OnItemClickListener6 itemClickListener = new OnItemClickListener6() {

        //拨打电话
        @Override
        public void onItemClick(int position, int childPosition) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // childPosition indexes that order's getModelVos list. ACTION_DIAL opens the dialer
            // with the number filled in rather than placing the call.
            intent.setData(Uri.parse("tel:" + data.get(position).getModelVos().get(childPosition).getMobile()));
            startActivity(intent);
        }

        //跳转到详情
        @Override
        public void onItemClick2(int position) {
            // Passes the row's getId as the "id" extra to the detail screen.
            Intent intent=new Intent(getContext(), OrderDetailActivity.class).putExtra("id",data.get(position).getId());
            startActivity(intent);
        }
    };

}
