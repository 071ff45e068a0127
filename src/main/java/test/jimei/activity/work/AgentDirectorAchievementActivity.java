/*
 * Shows one member's monthly achievement as a paged list with a month picker, loading each page
 * from the director company endpoint for the agentId and teamId passed in the intent. onCreate
 * inflates the header (date label and total) before initView, which wires the refresh layout, the
 * list and the picker, then requests page 1 for the current month. Pull-to-refresh, load-more and
 * a picked month all change page or queryDate and call getAgentAchievement. Its observer appends
 * or replaces rows, updates allPage and the total, and turns load-more off on the last page. The
 * shared CompositeDisposable is disposed in onDestroy.
 */
package test.jimei.activity.work;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.AgentDirectorAchievementAdapter;
import test.jimei.bean.AgentDirectorAchievementBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class AgentDirectorAchievementActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle,tvDate, tvAchievement;
    private View headerView;
    private RecyclerView rv;
    private ConstraintLayout father;
    private SmartRefreshLayout refreshLayout;
    private AgentDirectorAchievementAdapter agentAchievementAdapter;
    /**
     * Rows list shared by reference with the adapter, so it is cleared and appended in place and
     * then notifyDataSetChanged is called, never reassigned.
     */
    private List<AgentDirectorAchievementBean.DataBeanX.CompanyTransactionPageBean.DataBean> agentDirectorAchievementData = new ArrayList<>();
    /**
     * page is the next page to request, starting at 1; allPage is the server's total_page from the
     * last good response, and load-more compares against it.
     */
    private int page = 1, limit = 10, allPage = 1, agentId, teamId;
    /**
     * Month sent to the server; null until the first request fills in the current month, and later
     * set by the picker.
     */
    private String queryDate = null;
    private List<String> dateItems;
    private String selectDate;//当前年月
    /**
     * datePos1 is the picker row to preselect; dateSelected turns 1 after the first showing, so
     * later picks are remembered instead of reset to the last row.
     */
    private int dateSelected = 0, datePos1 = 0;//时间选择器
    /**
     * Holds every request subscription so that onDestroy can dispose them and no late response
     * reaches views that are gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_director_achievement);
        // Inflated before initView because initView looks up tvDate and tvAchievement inside this
        // header, not in the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_agent_director_achievement, null);
        agentId = getIntent().getIntExtra("agentId", 0);
        teamId = getIntent().getIntExtra("teamId", 0);
        initView();
    }

    @Override
    protected void initView() {
        tvDate = headerView.findViewById(R.id.tv_date);
        tvDate.setOnClickListener(this);
        tvAchievement = headerView.findViewById(R.id.tv_achievement);

        father = findViewById(R.id.father);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("memberName") + "业绩");

        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);
        agentAchievementAdapter = new AgentDirectorAchievementAdapter(getBaseContext(), agentDirectorAchievementData,headerView);
        rv.setAdapter(agentAchievementAdapter);

        initTimeItems();//初始化时间选择器
        getAgentAchievement();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh reloads from page 1, which makes onNext clear the list, and re-enables
                // load-more in case the last page had turned it off.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getAgentAchievement();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Advances first and requests only while still within allPage; past the end it
                // just stops the footer animation without a request.
                page++;
                if (page <= allPage) {
                    getAgentAchievement();
                } else {
                    layout.finishLoadMore();
                }
            }
        });
    }

    //初始化时间选择器
    private void initTimeItems() {
        //获得当前系统的年月
        selectDate = DeviceUtil.getNowYM();
        // Index 5 is the first month digit of a yyyy-MM string, so a string like yyyy-03 becomes
        // yyyy年3月 with the leading zero dropped, while yyyy-11 becomes yyyy年11月.
        if ("0".equals(selectDate.charAt(5) + "")) {
            tvDate.setText(selectDate.replace("-0", "年") + "月");
        } else {
            tvDate.setText(selectDate.replace("-", "年") + "月");
        }
        //时间选择器
        dateItems = new ArrayList<>();
        try {
            // Picker rows run from the month of the stored CREATE_TIME to the current month; if
            // that throws, the list is left empty or partly filled and the picker handles the
            // empty case.
            dateItems.addAll(DeviceUtil.getMonthBetween(DeviceUtil.getYM(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "CREATE_TIME")), DeviceUtil.getNowYM()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取经纪人业绩列表
    private void getAgentAchievement() {
        if (queryDate == null) {
            queryDate = DeviceUtil.getNowYM();
        }
        NetWorkManager.getRequest().getDirectorCompanyListV2(PreferenceHelper.readString(
                getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this),
                "ANDROID", page, limit, agentId, teamId, queryDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgentDirectorAchievementBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AgentDirectorAchievementBean response) {
                        Log.e("hxg", "经纪公司老板获取经纪人业绩" + response);
                        // Both animations stop on every response, since a reply may follow either
                        // a refresh or a load-more.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (response.getCode() == 200) {
                            // allPage and the total are taken from each successful reply, so a
                            // month change updates them too.
                            allPage = response.getData().getCompanyTransactionPage().getTotal_page();
                            tvAchievement.setText(response.getData().getTotalMoney());
                            // Page 1 means a refresh or a new month, so old rows are dropped
                            // before the new ones are added; higher pages append.
                            if (page == 1) {
                                agentDirectorAchievementData.clear();
                            }
                            agentDirectorAchievementData.addAll(response.getData().getCompanyTransactionPage().getData());
                            // Load-more is turned off for an empty result, and also when this page
                            // equals allPage, for example page 3 of 3.
                            if(agentDirectorAchievementData.size()==0){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            agentAchievementAdapter.notifyDataSetChanged();
                        } else {
                            // Failure rolls page back so the next load-more asks for the same page
                            // again.
                            if (page > 1) page--;
                            if (response.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), response.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Rolled back as in onNext, so a failed load-more can be retried for the
                        // same page.
                        if (page > 1) {
                            page--;
                        }
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // For HTTP errors the error body is parsed as JSON and its message is
                        // shown; code 403 additionally sends the user to login. Other throwables
                        // only stop the animations.
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            ResponseBody body = exception.response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException exception1) {
                                exception1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showDatePicker();
        }
    }

    private void showDatePicker() {
        // On the first opening with nothing chosen yet, the last row, which is the current month,
        // is preselected.
        if (datePos1 == 0 && dateSelected == 0) {
            datePos1 = dateItems.size() - 1;
        }
        OptionsPickerView optionsPicker = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (dateSelected == 1) {
                    datePos1 = options1;
                }
                // An empty month list leaves queryDate and the list unchanged.
                if (dateItems.size() == 0) {
                    return;
                }
                // Picking a month restarts from page 1 with load-more on, relabels the header and
                // reloads.
                queryDate = dateItems.get(options1);
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                // Same leading-zero rule as initTimeItems: a zero at index 5 means "-0" is
                // replaced so the month shows without it.
                if (queryDate.startsWith("0", 5)) {
                    tvDate.setText(queryDate.replace("-0", "年") + "月");
                } else {
                    tvDate.setText(queryDate.replace("-", "年") + "月");
                }
                getAgentAchievement();
            }
        })
                .setTitleText("选择时间")
                .setTitleColor(0xffe6e6e6)
                .setTitleSize(18)
                .setDividerColor(0xff454545)
                .setTextColorCenter(0xfffbd771)
                .setContentTextSize(16)
                .setSubmitColor(0xfffbd771)
                .setCancelColor(0xff999999)
                .setTitleBgColor(0xff232426)
                .setBgColor(0xff232426)
                .setDecorView(father)
                .setSelectOptions(datePos1)
                .build();
        optionsPicker.setPicker(dateItems);
        optionsPicker.show();
        // Set after the first show, so later picks store their row in datePos1 for the next
        // opening.
        dateSelected = 1;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no pending request can update this activity's views
        // afterwards.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
