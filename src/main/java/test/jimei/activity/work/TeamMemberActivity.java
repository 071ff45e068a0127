/*
 * Shows a paged list of team members for the agent whose id arrives in the "memberId" intent
 * extra, with the total count in a header view above the rows. onCreate reads the id and inflates
 * the header, then initView wires the pull-to-refresh layout and the RecyclerView and fetches page
 * 1. Pull-down resets page to 1 and pull-up advances it; both go through getTeamModelList, whose
 * main-thread handler replaces or appends rows in memberData, the list shared with the adapter,
 * and turns load-more off on the last page. Tapping a row opens that member's check-in statistics.
 */
package test.jimei.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.TeamMemberAdapter;
import test.jimei.bean.TeamMemberListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class TeamMemberActivity extends BaseActivity {

    /**
     * The adapter reads this same list, so rows are cleared and added here in place and the
     * adapter is then notified; putting a new list in this field would leave the adapter showing
     * the old one.
     */
    private List<TeamMemberListBean.DataBeanX.DataBean> memberData=new ArrayList<>();
    /**
     * page is the 1-based page requested last or next, limit is the page size sent to the server,
     * and allPage is the page count from the last successful reply, which bounds load-more.
     */
    private int page=1, limit=10, allPage=1;
    boolean fin=false;
    private SmartRefreshLayout refreshLayout;
    private View headerView;
    private RecyclerView rv;
    private TeamMemberAdapter teamMemberAdapter;
    private TextView tvSum;
    /**
     * Sent as the agent id of the query; it is 0 when the extra is absent.
     */
    private int agentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        agentId=getIntent().getIntExtra("memberId",0);
        // Inflated with no parent so the adapter can place it as its header row; tvSum is looked
        // up inside it in initView.
        headerView= LayoutInflater.from(this).inflate(R.layout.header_team_model_num, null);
        initView();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_view);
        // Turning off header content translation keeps the list still while the material header is
        // pulled down.
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);

        // tvSum lives in the header view, not in the activity layout, so it must be found on
        // headerView.
        tvSum = headerView.findViewById(R.id.tv_sum);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);
        // The adapter gets memberData and headerView, so it shows the header and the shared rows.
        teamMemberAdapter = new TeamMemberAdapter(getBaseContext(),memberData, headerView);
        teamMemberAdapter.setCallback(itemClickListener);
        rv.setAdapter(teamMemberAdapter);

        // The first load runs here with page still 1, before the refresh and load-more listeners
        // are set.
        getTeamModelList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext clear memberData before adding rows, and
                // load-more is turned back on because the last page of the previous pass may have
                // turned it off.
                page=1;
                TeamMemberActivity.this.refreshLayout.setEnableLoadMore(true);
                getTeamModelList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the check: with allPage 3 and page 3, page becomes 4,
                // no request is made and the footer is only closed.
                page++;
                if(page<=allPage){
                    getTeamModelList();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Reads the member at the given position straight from memberData and passes its id, days and
     * surplusDay to CheckInStatisticsActivity.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //查看成员的打卡统计
            startActivity(new Intent(getBaseContext(), CheckInStatisticsActivity.class).
                    putExtra("memberId", memberData.get(position).getMemberId()).
                    putExtra("days", memberData.get(position).getDays()).
                    putExtra("surplusDay", memberData.get(position).getSurplusDay()));
        }
    };

    /**
     * Requests page number page of size limit for agentId on an IO thread and handles the reply on
     * the main thread, so the callbacks may touch views and memberData. The token is read from
     * preferences with every double quote stripped, and the app version name and "ANDROID" are
     * sent with it.
     */
    private void getTeamModelList() {
        NetWorkManager.getRequest()
                .getAgentTeamModelListV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),
                        DeviceUtil.getVersionName(this),"ANDROID",page,limit,agentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeamMemberListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeamMemberListBean teamMemberListBean) {
                        Log.e("test", "商家/代理公司团队用户列表"+teamMemberListBean);
                        // One request serves both refresh and load-more, so both indicators are
                        // closed whatever the reply code is.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if(teamMemberListBean.getCode()==200){
                            // The page count and the total shown in the header come from each
                            // successful reply.
                            allPage=teamMemberListBean.getData().getTotal_page();
                            tvSum.setText(String.valueOf(teamMemberListBean.getData().getData_total()));
                            // Page 1 replaces the rows; later pages are appended to them.
                            if(page==1)memberData.clear();
                            memberData.addAll(teamMemberListBean.getData().getData());
                            // An empty list or reaching the last page turns load-more off; for
                            // example, with total_page 2, loading page 2 disables it, so the
                            // footer stops asking for more.
                            if(memberData.size()==0){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if(page==allPage){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            teamMemberAdapter.notifyDataSetChanged();
                        }else{
                            // A non-200 code undoes the increment from onLoadMore, so the next
                            // pull-up asks for the same page again; page 1 is never lowered.
                            if(page>1)page--;
                            if(teamMemberListBean.getMessage()!=null)
                                ToastUtil.showToast(getBaseContext(),teamMemberListBean.getMessage().toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // The page is rolled back here just as for a non-200 reply.
                        if(page>1)page--;

                        // A 502 is matched by the exception message text and only toasted; no body
                        // is read.
                        if("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        // For other HTTP errors the error body is parsed as JSON and its message
                        // is shown; code 403 also sends the user to login through toLogin. Read or
                        // parse failures and errors that are not HTTP show nothing.
                        if(e instanceof HttpException){
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if(jsonObject.getIntValue("code")!=403)
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                else{
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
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
