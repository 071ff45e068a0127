/*
 * Shows a paged, pull-to-refresh list of interview orders requested with status 2. initView sets
 * up the list and triggers the first load, and the refresh and load-more listeners adjust page
 * before calling getData. The observer merges results, updates the empty placeholder and
 * load-more, and reports errors. disposable is set when a request starts and cleared when it
 * errors or completes, so onDestroyView cancels and rolls back page only for a request still
 * pending.
 */
package test.jimei.fragment.interviewCheck;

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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.adapter.RefusedInterviewCheckAdapter;
import test.jimei.bean.InterviewOrderList;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * 试镜检查里的已拒绝申请列表
 */
public class RefusedInterviewCheckFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RefusedInterviewCheckAdapter adapter;
    private RecyclerView list;
    private Dialog dialog = null;
    /**
     * Backing list for the adapter. It is cleared on page 1 and appended to on later pages, and it
     * is kept across view recreation.
     */
    private List<InterviewOrderList.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * Page most recently requested. Load-more raises it first, and failures or cancellation lower
     * it again when it is 2 or more.
     */
    private int page = 1;
    private int limit = 10;           //每页显示条数
    /**
     * Total page count from the last successful response.
     */
    private int allPage = 1;          //总页数
    private String keyWord = null;
    private int teamId = 0;
    private ImageView imgNoData;                      //缺省图
    private TextView tipNoData, tvNum;                      //缺省提示
    private EditText etReason;                     //原因
    private String roleCode = "model";         //类型筛选
    private int superiorId = 0;
    private int groupId = 0;
    /**
     * Non-null only while a getData request is pending, because onError and onComplete reset it.
     */
    private Disposable disposable;
    /**
     * Status value sent with every request from this fragment.
     */
    private int status = 2;

    private static RefusedInterviewCheckFragment instance;

    /**
     * Returns one shared fragment, creating it on first use, until onDestroy of that object clears
     * the field.
     */
    public static RefusedInterviewCheckFragment getInstance() {
        if (instance == null) {
            instance = new RefusedInterviewCheckFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared field if it still points to this object, so a newer instance
        // stays registered.
        if (instance == this) {
            instance = null;
        }
        // Resets rows and paging for this lifetime.
        data.clear();
        page = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A non-null disposable means the request never finished. Cancelling it loses that page,
        // so page steps back, for example from 3 to 2. It is then nulled so a second call does
        // nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            if (page >= 2) {
                page--;
            }
        }
    }

    /*
    重新请求
     */
    public void reRefused() {

        // Starts over from page 1 with load-more re-enabled. It uses refreshLayout, so it needs
        // onCreateView to have run.
        page = 1;
        allPage = 1;
        limit = 10;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_interview_check, container, false);

        initView(view);


        return view;
    }


    private void initView(View view) {
        dialog = DialogUtil.getWaitDialog(getActivity(), "请稍候...");

        imgNoData = view.findViewById(R.id.img_no_data);
        tipNoData = view.findViewById(R.id.tip_no_data);

        refreshLayout = view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35f);
        list = view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        adapter = new RefusedInterviewCheckAdapter(getContext(),data);
        list.setAdapter(adapter);
        // Skips the fetch when rows from an earlier view of this instance are still held.
        if (data.isEmpty()) {
            getData();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes onNext replace the rows, and re-enables
                // load-more.
                page = 1;
                RefusedInterviewCheckFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. Beyond allPage it only stops the footer, for
                // example page 4 with allPage 3.
                page++;
                if (page <= allPage) {
                    getData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    private void getData(){
        // Sends the token with double-quote characters stripped, the version, platform name, page,
        // limit and status. The response is observed on the main thread.
        NetWorkManager.getRequest().getInterviewOrderList(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(getActivity()), "ANDROID",page,limit,status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InterviewOrderList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(InterviewOrderList bean) {

                Log.e("hxg","商家负责人：已拒绝的申请列表" + bean);
                // On code 200, stops both animations and stores the new total page count.
                if (bean.getCode() == 200) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    allPage = bean.getData().getTotal_page();

                    // Page 1 means a fresh load, so stale rows are removed before merging.
                    if (page == 1) {
                        data.clear();
                    }

                    data.addAll(bean.getData().getData());

                    // With no rows at all, the placeholder shows and load-more is turned off.
                    if (data.size() == 0) {
                        imgNoData.setVisibility(View.VISIBLE);
                        tipNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        imgNoData.setVisibility(View.GONE);
                        tipNoData.setVisibility(View.GONE);
                    }
                    // On the final page load-more is switched off: with total_page 1, the first
                    // page already disables it.
                    if (page == allPage){
                        refreshLayout.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // The server rejected the page, so a load-more increment is undone and its
                    // message is toasted.
                    if (page >= 2) {
                        page--;
                    }
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (bean.getMessage() != null) {
                        ToastUtil.showToast(getContext(), bean.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The request has ended, so onDestroyView must not roll page back again.
                disposable = null;
                if (page >=2){
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // This exact message is toasted directly with no body parsing.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                    ToastUtil.showToast(getContext(),e.getMessage());
                    return;
                }

                // The HTTP error body is parsed as JSON and its message shown. Code 403
                // additionally calls toLogin.
                if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    ResponseBody body = exception.response().errorBody();
                    try {
                        JSONObject jsonObject = JSON.parseObject(body.string());
                        if (jsonObject.getIntValue("code") != 403) {
                            ToastUtil.showToast(getContext(),jsonObject.getString("message"));
                        } else {
                            ToastUtil.showToast(getContext(),jsonObject.getString("message"));
                            toLogin();
                        }
                    } catch (IOException | RuntimeException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Clears the finished request so a later onDestroyView neither disposes it nor
                // lowers page.
                disposable = null;
            }
        });
    }
}
