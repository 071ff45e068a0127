/*
 * Lists sales staff page by page with pull-to-refresh and load-more, and shows the total count in
 * a header view. The intent extra "from" picks the endpoint: "boss" and "agent" call different
 * team-model requests with the stored user id. page, allPage and memberData are shared between the
 * refresh and load-more listeners and the response handlers. A refresh restarts at page 1, a
 * load-more advances page, and a failed request steps page back so the same page is asked for
 * again. Tapping a row opens CheckInStatisticsActivity for that member.
 */
package test.jimei.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.TeamMemberAdapter;
import test.jimei.bean.TeamMemberListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class CompanySaleActivity extends BaseActivity {

    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;

    private TeamMemberAdapter teamMemberAdapter;
    /**
     * Accumulates rows across pages. It is shared by reference with the adapter, so it is changed
     * in place and then notified.
     */
    private List<TeamMemberListBean.DataBeanX.DataBean> memberData = new ArrayList<>();

    /**
     * One-based page number of the latest request. It is advanced before a load-more fetch and
     * rolled back on failure.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last successful response. It starts at 1, so a load-more before
     * any response stops at once.
     */
    private int allPage = 1;

    boolean fin = false;

    /**
     * Read once in onCreate with double quotes stripped, then reused by every request.
     */
    private String headerToken;
    private View headerView;
    private TextView tvSum;

    /**
     * Position indexes memberData directly; only the member id is passed on.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getBaseContext(), CheckInStatisticsActivity.class);
            intent.putExtra("memberId", memberData.get(position).getMemberId());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_sale);
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        // Inflated before initView, which finds tvSum inside it and hands the view to the adapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_team_model_num, null);
        initView();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_view);
        // The refresh header is shown without pushing the list content down.
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);

        tvSum = headerView.findViewById(R.id.tv_sum);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);
        teamMemberAdapter = new TeamMemberAdapter(getBaseContext(), memberData, headerView);
        teamMemberAdapter.setCallback(itemClickListener);
        rv.setAdapter(teamMemberAdapter);

        // The first page is fetched before the listeners are attached, while page is still 1.
        getCompanySaleList();
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts paging. Load-more is turned back on because an earlier last page or
                // empty result may have disabled it.
                page = 1;
                CompanySaleActivity.this.refreshLayout.setEnableLoadMore(true);
                getCompanySaleList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced first. Example with allPage 3: from page 2 it becomes 3 and
                // fetches, while going past 3 only closes the footer.
                ++page;
                if (page <= allPage)
                    getCompanySaleList();
                else
                    refreshLayout.finishLoadMore();
            }
        });
    }

    private void getCompanySaleList() {
        // Chooses the endpoint. A string other than "boss" or "agent" sends no request.
        String from = getIntent().getStringExtra("from");
        switch (from) {
            case "boss":
                //总部打开
                NetWorkManager.getRequest().getTeamModelListV2(headerToken, DeviceUtil.getVersionName(this),
                        "ANDROID", page, limit, "model", PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID"), 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TeamMemberListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeamMemberListBean teamMemberListBean) {
                        Log.e("hxg", "boss-在职销售" + teamMemberListBean);
                        // Both indicators are closed first, whichever gesture started the request
                        // and whatever code came back.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        if (teamMemberListBean.getCode() == 200) {
                            // allPage and the total count are taken from every successful page, so
                            // they follow changes on the server side.
                            allPage = teamMemberListBean.getData().getTotal_page();
                            tvSum.setText(String.valueOf(teamMemberListBean.getData().getData_total()));

                            // Page 1 replaces the list and later pages append. Example: with limit
                            // 10, pages 1 and 2 leave up to 20 rows.
                            if (page == 1)
                                memberData.clear();
                            memberData.addAll(teamMemberListBean.getData().getData());
                            // Load-more is turned off when the list is still empty, or when the
                            // page just loaded is the last one.
                            if (memberData.size() == 0)
                                refreshLayout.setEnableLoadMore(false);
                            if (page == allPage)
                                refreshLayout.setEnableLoadMore(false);
                            teamMemberAdapter.notifyDataSetChanged();
                        } else {
                            // Non-200 code: page is stepped back so the next load-more asks for
                            // the same page again. Page 1 is never lowered.
                            if (page > 1)
                                --page;
                            if (teamMemberListBean.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), teamMemberListBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Same rollback as for a non-200 code. Example: a failing page 3 leaves
                        // page at 2, so the next load-more tries 3 again.
                        if (page > 1)
                            --page;
                        // A 502 is recognised by the exception message and gets a toast of that
                        // text without reading the body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // Other HTTP errors show the server message from the JSON body, and code
                        // 403 also calls toLogin. Read or parse failures are only printed.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                String string = body.string();
                                JSONObject js = JSON.parseObject(string);
                                if (js.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), js.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), js.getString("message"));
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
                break;
            case "agent":
                //经纪公司打开
                NetWorkManager.getRequest().getAgentTeamModelListV2(headerToken, DeviceUtil.getVersionName(this),
                        "ANDROID", page, limit, PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TeamMemberListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeamMemberListBean teamMemberListBean) {
                        Log.e("hxg", "经纪公司-在职销售" + teamMemberListBean);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // Success handling matches the headquarters branch: update allPage and the
                        // sum, replace on page 1, append otherwise, and disable load-more when
                        // empty or on the last page.
                        if (teamMemberListBean.getCode() == 200) {
                            allPage = teamMemberListBean.getData().getTotal_page();
                            tvSum.setText(String.valueOf(teamMemberListBean.getData().getData_total()));
                            if (page == 1)
                                memberData.clear();
                            memberData.addAll(teamMemberListBean.getData().getData());
                            if (memberData.size() == 0)
                                refreshLayout.setEnableLoadMore(false);
                            if (page == allPage)
                                refreshLayout.setEnableLoadMore(false);
                            teamMemberAdapter.notifyDataSetChanged();
                        } else {
                            if (page > 1)
                                --page;
                            if (teamMemberListBean.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), teamMemberListBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Same rollback and error handling as the headquarters branch, including
                        // 403 leading to toLogin.
                        if (page > 1)
                            --page;
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                String string = body.string();
                                JSONObject js = JSON.parseObject(string);
                                if (js.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), js.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), js.getString("message"));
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
                break;
        }
    }


}
