/*
 * Shows a company's achievement total and a per-member list for one year-month, and lets the user
 * pick another month. onCreate inflates a header view that the adapter shows with the list.
 * initView wires the list, then fills the month choices and fetches data. The chosen month lives
 * in queryDate: the picker callback writes it and calls getCompanyAchievement again, which
 * replaces the list contents and the total shown in the header. Tapping a row opens
 * AgentDirectorAchievementActivity for that member.
 */
package test.jimei.activity.work;

import android.content.Intent;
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
import test.jimei.adapter.CompanyAchievementAdapter;
import test.jimei.bean.CompanyAchievementBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class CompanyAchievementActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv;
    private CompanyAchievementAdapter companyAchievementAdapter;
    /**
     * Backing list shared by reference with the adapter. It is cleared and refilled in place, so
     * the adapter keeps the same list and only needs notifyDataSetChanged.
     */
    private List<CompanyAchievementBean.DataBean.ListBean> companyAchievementData = new ArrayList<>();

    private View headerView;
    private TextView tvDate;
    private TextView tvAchievement;
    private ConstraintLayout father;

    //时间段选择
    private List<String> dateItems;
    /**
     * Year-month sent with the request. It is null until the first fetch, which fills in the
     * current month, and afterwards the picker sets it.
     */
    private String queryDate = null;
    /**
     * Current year-month, used only to build the first label in initTimeItems.
     */
    private String selectDate;


    /**
     * Position indexes companyAchievementData directly, and that member's name, id and team id are
     * passed as extras.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getBaseContext(), AgentDirectorAchievementActivity.class).
                    putExtra("memberName", companyAchievementData.get(position).getMemberName()).
                    putExtra("agentId", companyAchievementData.get(position).getMemberId()).
                    putExtra("teamId", companyAchievementData.get(position).getTeamId());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_achievement);
        // Inflated before initView because initView looks up tvDate and tvAchievement inside this
        // header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_company_achievement,null);
        initView();
    }

    @Override
    protected void initView() {
        father = findViewById(R.id.father);

        tvDate = headerView.findViewById(R.id.tv_date);
        tvDate.setOnClickListener(this);

        tvAchievement = headerView.findViewById(R.id.tv_achievement);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);
        companyAchievementAdapter = new CompanyAchievementAdapter(getBaseContext(),companyAchievementData,headerView);
        companyAchievementAdapter.setCallback(itemClickListener);
        rv.setAdapter(companyAchievementAdapter);

        // Runs after tvDate is found, since it writes the first label. It also runs before any
        // picker can open, since showDatePicker reads dateItems.
        initTimeItems();
        getCompanyAchievement();
    }

    private void initTimeItems() {
        selectDate = DeviceUtil.getNowYM();
        // Index 5 is the first month digit after a four-digit year and a dash. When it is '0',
        // replacing "-0" with 年 drops the leading zero; otherwise only "-" is replaced. 月 is then
        // appended.
        if ("0".equals(""+selectDate.charAt(5)))
            tvDate.setText(selectDate.replace("-0","年") + "月");
        else
            tvDate.setText(selectDate.replace("-","年") + "月");

        dateItems = new ArrayList<>();
        try {
            // Month choices run from the year-month of the stored CREATE_TIME up to now. Any
            // failure is only printed and leaves dateItems empty; in that case the picker callback
            // falls back to the current month.
            dateItems.addAll(DeviceUtil.getMonthBetween(DeviceUtil.getYM(PreferenceHelper.readString(getBaseContext(),"USER_FILE","CREATE_TIME")),DeviceUtil.getNowYM()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCompanyAchievement(){
        // The first call has no picked month yet, so the current one is used.
        if (queryDate == null)
            queryDate = DeviceUtil.getNowYM();
        // The stored token has its double quotes removed before it is sent.
        NetWorkManager.getRequest().getTeamMemberCompanyListV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""), DeviceUtil.getVersionName(this),
                "ANDROID", queryDate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CompanyAchievementBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CompanyAchievementBean companyAchievementBean) {
                Log.e("hxg","公司业绩"+companyAchievementBean);
                tvAchievement.setText(companyAchievementBean.getData().getTotalMoney());
                // Clearing and then calling addAll keeps the list instance the adapter holds, so
                // one notify redraws every row.
                companyAchievementData.clear();
                companyAchievementData.addAll(companyAchievementBean.getData().getList());
                companyAchievementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Only HTTP errors get a toast. The error body is parsed as JSON: a code of 403
                // shows the server's message, and any other code shows a generic network prompt.
                // Read or parse failures are only printed.
                if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    try {
                        String string = body.string();
                        Log.e("test", "error body" + string);
                        JSONObject js = JSON.parseObject(string);
                        if (js.getIntValue("code") != 403) {
                            ToastUtil.showToast(getBaseContext(), "请检查网络");
                        } else {
                            ToastUtil.showToast(getBaseContext(), js.getString("message"));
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_date:
              showDatePicker();
              break;

        }

    }

    /**
     * Stays 0 until the picker has been shown once. It stops a later pick of index 0 from being
     * taken as "nothing chosen yet", which would reset datePos1 to the last entry.
     */
    private int dateSelected = 0 ; //避免重复设置 0-日期未选择， 1-已选择
    private int datePos1  = 0;   //记录选择日期的选中项
    private void showDatePicker(){
        // On first open the highlighted row is the last entry of dateItems. With an empty list
        // this gives -1.
        if (datePos1 == 0 && dateSelected == 0)
            datePos1 = dateItems.size() -1;
        OptionsPickerView view = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // dateSelected is set to 1 right after show, so by the time a choice is confirmed
                // this branch runs. The picked index is then kept as the starting row for the next
                // opening.
                if (dateSelected  == 1 )
                    datePos1 = options1;
                queryDate = dateItems.size() > 0 ? dateItems.get(options1) : DeviceUtil.getNowYM();
                if ("0".equals(""+queryDate.charAt(5)))
                    tvDate.setText(queryDate.replace("-0","年") + "月");
                else
                    tvDate.setText(queryDate.replace("-","年") + "月");
                // Refetches with the new month; the list and total are replaced when the response
                // arrives.
                getCompanyAchievement();
            }
        }).setTitleText("选择时间").setTitleColor(0xffE6E6E6).setTitleSize(18).setDividerColor(0xff454545).
                setTextColorCenter(0xffFBD771).setContentTextSize(16).setSubmitColor(0xffFBD771).
                setCancelColor(0xff999999).setTitleBgColor(0xff232426).setBgColor(0xff232426).setDecorView(father).setSelectOptions(datePos1).build();
        view.setPicker(dateItems);
        view.show();
        dateSelected = 1;
    }
}
