/*
 * Shows a paged, pull-to-refresh list of team members for the team id stored in preferences, with
 * role code "model" and fixed filter values. initView sets up the SmartRefreshLayout and
 * RecyclerView and makes the first request. After that, the refresh and load-more gestures move
 * the shared page counter and call getBossLookAgentList again. Each response arrives on the main
 * thread, where allPage, the teamChargeData list and the empty-state views are updated together,
 * and load-more is switched off on the last page. Tapping a row opens TeamManageActivity with that
 * member's memberId.
 */
package test.jimei.activity.work;

import android.content.Intent;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.TeamChargeDirectorAdapter;
import test.jimei.bean.TeamChargeDirectorListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class TeamChargeAboutBusinessActivity extends BaseActivity {
    private ImageView imgNoData;
    private TextView tipNoData1, tipNoData2, tipNoData3;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private TeamChargeDirectorAdapter teamChargeAdapter;
    /**
     * Backing list handed to the adapter in initView. Responses change it in place and then call
     * notifyDataSetChanged, and those changes happen only in main-thread callbacks.
     */
    private List<TeamChargeDirectorListBean.DataBeanX.DataBean> teamChargeData = new ArrayList<>();

    /**
     * page is the 1-based page being requested. allPage is the last page reported by the server
     * and starts at 1, so a load-more gesture before any response stops after page 1.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent together with page.
     */
    private int limit = 10;
    private int allPage = 1;
    private String keyWord = null;
    private int teamId;
    private String roleCode = "model";
    private int superiorId = 0;
    private int groupId = 0;
    private int status = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_charge_about_business);
        // The team id is read once and sent with every page request, so a later change in
        // preferences only takes effect in a new activity.
        teamId = PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "TEAM_ID");

        initView();
    }

    @Override
    protected void initView() {
        imgNoData = findViewById(R.id.img_no_data);
        tipNoData1 = findViewById(R.id.tip_no_data1);
        tipNoData2 = findViewById(R.id.tip_no_data2);
        tipNoData3 = findViewById(R.id.tip_no_data3);

        refreshLayout = findViewById(R.id.refresh_view);
        // Content stays in place while the Material header is pulled. The classic footer below
        // serves the load-more gesture.
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);

        teamChargeAdapter = new TeamChargeDirectorAdapter(getBaseContext(), teamChargeData);
        teamChargeAdapter.setCallback(itemClickListener);
        rv.setAdapter(teamChargeAdapter);
        // The first load runs with page 1 before the listeners are attached. Its response also
        // ends any refresh or load-more state.
        getBossLookAgentList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 so the response replaces the list. Load-more is
                // enabled again because an earlier last-page or empty result may have turned it
                // off.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getBossLookAgentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example with allPage 3: from page 2 the gesture moves to 3 and fetches it. From
                // page 3 it moves to 4, which exceeds allPage, so the footer is only closed and no
                // request is made.
                page++;
                if (page <= allPage) {
                    getBossLookAgentList();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    //分页获取团队成员列表
    private void getBossLookAgentList() {
        // Double quotes are stripped from the stored token before it is sent as the header value.
        String headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        NetWorkManager.getRequest().getTeamMemberList(headerToken, page, limit, keyWord, teamId, roleCode, superiorId, groupId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeamChargeDirectorListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TeamChargeDirectorListBean bean) {
                        Log.e("hxg", "商家老板查看负责人列表" + bean);
                        // Both indicators are finished because this one callback serves the first
                        // load, refresh and load-more alike.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (bean.getCode() == 200) {
                            // allPage is taken from every successful response, so the load-more
                            // bound follows the server's current page count.
                            allPage = bean.getData().getTotal_page();
                            // Page 1 replaces the list; higher pages append to it.
                            if (page == 1) {
                                teamChargeData.clear();
                            }
                            teamChargeData.addAll(bean.getData().getData());
                            // An empty list shows the four no-data views and turns load-more off,
                            // since there is nothing further to page through.
                            if (teamChargeData.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData1.setVisibility(View.VISIBLE);
                                tipNoData2.setVisibility(View.VISIBLE);
                                tipNoData3.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData1.setVisibility(View.GONE);
                                tipNoData2.setVisibility(View.GONE);
                                tipNoData3.setVisibility(View.GONE);
                            }
                            // On the last page, for example page 3 with total_page 3, load-more
                            // stays disabled until a refresh re-enables it.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }

                            teamChargeAdapter.notifyDataSetChanged();
                        } // 错误信息提示
                        else {
                            // A failed page is rolled back so the next load-more asks for the same
                            // page again. A failure on page 2 returns page to 1, and the next
                            // gesture requests 2.
                            if (page > 1) page--;
                            if (bean.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same cleanup as the failure branch of onNext: stop both indicators and
                        // undo the page increment.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (page > 1) {
                            page--;
                        }
                        // 502错误
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            //捕获异常中的错误页面，显示提示信息
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = JSON.parseObject(errorBody.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //rv点击
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // position indexes teamChargeData directly. TeamManageActivity compares this memberId
            // extra against 0 to choose its member-list branch.
            startActivity(new Intent(getBaseContext(), TeamManageActivity.class).putExtra("memberId", teamChargeData.get(position).getMemberId()));
        }
    };
}
