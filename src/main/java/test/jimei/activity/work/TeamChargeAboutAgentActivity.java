/*
 * Shows the agents that a team owner is in charge of, as a paged RecyclerView with pull-to-refresh
 * and load-more. The fields page, limit and allPage carry the paging state between calls. A
 * refresh resets to page 1 and turns load-more back on. Load-more moves to the next page and
 * fetches it only while that page is within allPage. A response for page 1 replaces the list, and
 * later pages are appended to it. After a failed load-more the page number is stepped back, so the
 * next load-more asks for the same page again. Tapping a row opens TeamMemberActivity for that
 * member.
 */
package test.jimei.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.TeamChargeAgentDirectorAdapter;
import test.jimei.bean.TeamChargeAgentDirectorListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * 团队负责人 老板查看负责经纪人列表
 */
public class TeamChargeAboutAgentActivity extends BaseActivity {

    private ImageView imgNoData;
    private TextView tipNoData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private TeamChargeAgentDirectorAdapter teamChargeAdapter;
    /**
     * The adapter receives this same list instance, so clearing or appending to it followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<TeamChargeAgentDirectorListBean.DataBeanX.DataBean>teamChargeData=new ArrayList<>();
    /**
     * The 1-based page number sent with the next request.
     */
    private int page=1;
    /**
     * The number of rows asked for per page.
     */
    private int limit =10;
    /**
     * The total page count taken from the last successful response; it is 1 until the first one
     * arrives.
     */
    private int allPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_charge_about_agent);
        initView();
    }

    @Override
    protected void initView() {
        imgNoData=findViewById(R.id.img_no_data);
        tipNoData=findViewById(R.id.tip_no_data);
        refreshLayout=findViewById(R.id.refresh_view);
        // The header draws over the list without pushing the content down.
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35.0f);
        rv=findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);
        teamChargeAdapter=new TeamChargeAgentDirectorAdapter(getBaseContext(),teamChargeData);
        teamChargeAdapter.setCallback(itemClickListener);
        rv.setAdapter(teamChargeAdapter);

        // The first load uses page 1, so the list starts out empty and is filled by the response.
        getBossLookAgentList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 makes onNext clear the list instead of appending, and
                // load-more is re-enabled in case the last page had turned it off.
                page=1;
                TeamChargeAboutAgentActivity.this.refreshLayout.setEnableLoadMore(true);
                getBossLookAgentList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is increased before the bound check. For example, with page 3 and
                // allPage 3 it becomes 4, no request is sent, and only the footer animation is
                // stopped.
                page +=1;
                if (page <=allPage){
                    getBossLookAgentList();
                }
                else
                    refreshLayout.finishLoadMore();
            }
        });
    }

    private void getBossLookAgentList() {
        NetWorkManager.getRequest().getBossLookAgentListV2(
                PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),
                DeviceUtil.getVersionName(this),
                "ANDROID",page ,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeamChargeAgentDirectorListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TeamChargeAgentDirectorListBean teamChargeAgentListBean) {

                        Log.e("hxg","经纪公司老板查看经纪人列表"+teamChargeAgentListBean);
                        // Both indicators are stopped, because this callback serves both refresh
                        // and load-more.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (teamChargeAgentListBean.getCode()==200){
                            // allPage is refreshed on every successful page, so the load-more
                            // bound follows the server's current total.
                            allPage=teamChargeAgentListBean.getData().getTotal_page();
                            // Only a first-page response clears the data, so a pull-to-refresh
                            // replaces the list and later pages add to it.
                            if (TeamChargeAboutAgentActivity.this.page ==1){
                                teamChargeData.clear();
                            }
                            teamChargeData.addAll(teamChargeAgentListBean.getData().getData());
                            // An empty list after the merge shows the no-data image and text and
                            // turns load-more off.
                            if (teamChargeData.size()==0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                TeamChargeAboutAgentActivity.this.refreshLayout.setEnableLoadMore(false);

                            }
                            else{
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Once the last page has loaded, load-more is switched off until a
                            // refresh turns it back on. For example, with a total of 3, loading
                            // page 3 disables it.
                            if (TeamChargeAboutAgentActivity.this.page ==allPage){
                                TeamChargeAboutAgentActivity.this.refreshLayout.setEnableLoadMore(false);
                            }
                            teamChargeAdapter.notifyDataSetChanged();
                        }
                        else {
                            // On a non-200 code the page is stepped back so the next load-more
                            // repeats it; it never drops below 1.
                            if (TeamChargeAboutAgentActivity.this.page >1) TeamChargeAboutAgentActivity.this.page -=1;
                            if (teamChargeAgentListBean.getMessage()!=null)
                                ToastUtil.showToast(getBaseContext(),teamChargeAgentListBean.getMessage().toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Rolled back first, so every error path below leaves the page number
                        // where it was before the failed load.
                        if (TeamChargeAboutAgentActivity.this.page >1){
                            TeamChargeAboutAgentActivity.this.page -=1;
                        }
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        // Only HTTP errors are parsed. A 403 shows the server message and then
                        // sends the user to login, while other codes only show the message.
                        if (e instanceof HttpException) {
                            ResponseBody body= ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject= JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code")!=403)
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

    /**
     * The click position indexes teamChargeData, the same list the adapter displays, to get the
     * member id passed to TeamMemberActivity.
     */
    OnItemClickListener itemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(getBaseContext(), TeamMemberActivity.class)
                    .putExtra("memberId",teamChargeData.get(position).getMemberId()));
        }
    };
}
