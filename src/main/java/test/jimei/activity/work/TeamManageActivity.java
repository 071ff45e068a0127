/*
 * Shows a list of team members under a header that counts them, in one of two modes chosen by the
 * memberId intent extra. With a nonzero memberId it swaps in TeamMemberAdapter and makes one
 * request for that member's "model" list. Without one, it keeps TeamModelAdapter and makes one
 * request for the team id stored in preferences. Each response is appended to its own list on the
 * main thread, and the header count is set from that list's size. Subscriptions are collected in a
 * CompositeDisposable that onDestroy clears, and a tap opens CheckInStatisticsActivity for the
 * tapped row.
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
import test.jimei.adapter.TeamMemberAdapter;
import test.jimei.adapter.TeamModelAdapter;
import test.jimei.bean.TeamMemberListBean;
import test.jimei.bean.TeamModelListBean;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class TeamManageActivity extends BaseActivity {
    private RecyclerView rv;
    /**
     * One header view, inflated in onCreate, is given to whichever adapter is attached. tvSum
     * lives inside this header, not in the activity layout.
     */
    private View headerView;
    private TextView tvSum;
    private TeamMemberAdapter teamMemberAdapter;
    private TeamModelAdapter teamModelAdapter;
    /**
     * modelData backs TeamModelAdapter and memberData backs TeamMemberAdapter. Only the list
     * matching the chosen branch is filled, and each click listener reads its own list.
     */
    private List<TeamModelListBean.DataBean> modelData = new ArrayList<>();
    String  roleCode  = null;
    private List<TeamMemberListBean.DataBeanX.DataBean> memberData = new ArrayList<>();
    private String headerToken;
    private int queryTeamId;
    /**
     * Holds whichever subscription is made so onDestroy can dispose it and stop its callbacks from
     * reaching the views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_team);
        // The header must be inflated before initView, which looks up tvSum inside it. Because the
        // parent is null, the header root's own layout parameters are not applied.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_team_model_num, null);
        // The token is read once, with double quotes stripped, and reused by both request
        // branches.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        initView();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the pending request but leaves the container usable. It runs before
        // super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tvSum = headerView.findViewById(R.id.tv_sum);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rv.setHasFixedSize(true);

        // TeamModelAdapter is attached first. getTeamModelList replaces it right away when a
        // memberId is present, so this adapter stays on screen only in the team branch.
        teamModelAdapter = new TeamModelAdapter(getBaseContext(), modelData, headerView);
        teamModelAdapter.setCallback(modelItemClickListener);
        rv.setAdapter(teamModelAdapter);

        getTeamModelList();
    }

    //查看团队在职销售
    private void getTeamModelList() {
        // getIntExtra defaults to 0, so a launch with no memberId extra, or with 0, takes the team
        // branch below. TeamChargeAboutBusinessActivity launches with a member's id.
        if (getIntent().getIntExtra("memberId", 0) != 0) {
            // The member adapter reuses the same headerView and replaces the model adapter on the
            // RecyclerView before the request starts.
            teamMemberAdapter = new TeamMemberAdapter(getBaseContext(), memberData, headerView);
            teamMemberAdapter.setCallback(memberItemClickListener);
            rv.setAdapter(teamMemberAdapter);

            // The arguments after the platform string are fixed (1, 100, "model", the memberId and
            // 1). Exactly one request is made, and nothing asks for more later.
            NetWorkManager.getRequest().getTeamModelListV2(headerToken, DeviceUtil.getVersionName(this),
                    "ANDROID", 1, 100, "model", getIntent().getIntExtra("memberId", 0), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TeamMemberListBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Stored so onDestroy can dispose this request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(@NonNull TeamMemberListBean bean) {
                            Log.e("hxg", "boss-在职销售" + bean);
                            if (bean.getCode() == 200) {
                                // Results are appended because this request runs once per activity
                                // on an empty list. tvSum then shows the list size, for example
                                // "7" after seven rows arrive.
                                memberData.addAll(bean.getData().getData());
                                teamMemberAdapter.notifyDataSetChanged();
                                tvSum.setText(String.valueOf(memberData.size()));
                            } //错误信息提示
                            else if (bean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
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
        } else {
            // The team id comes from preferences with a default of 0, and "model" is sent as the
            // role code. Here the response's data is a plain list rather than a nested page
            // object.
            NetWorkManager.getRequest().getTeamGroupsMemberListV2(headerToken, DeviceUtil.getVersionName(this),
                    "ANDROID", PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "TEAM_ID", 0),
                    "model").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TeamModelListBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(@NonNull TeamModelListBean bean) {
                            Log.e("hxg", "商家/代理公司团队用户列表" + bean);
                            if (bean.getCode() == 200) {
                                // As in the member branch, rows are appended and the header count
                                // is set from modelData.size().
                                modelData.addAll(bean.getData());
                                teamModelAdapter.notifyDataSetChanged();
                                tvSum.setText(String.valueOf(modelData.size()));
                            } //错误信息提示
                            else if (bean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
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

    }

    /**
     * Used in the team branch. position indexes modelData, and only the memberId is passed on.
     */
    OnItemClickListener modelItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            startActivity(new Intent(getBaseContext(), CheckInStatisticsActivity.class)
                    .putExtra("memberId", modelData.get(position).getMemberId()));
        }
    };

    /**
     * Used in the member branch. Besides memberId, it passes the row's days and surplusDay values
     * to CheckInStatisticsActivity.
     */
    OnItemClickListener memberItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            startActivity(new Intent(getBaseContext(), CheckInStatisticsActivity.class)
                    .putExtra("memberId", memberData.get(position).getMemberId())
                    .putExtra("days", memberData.get(position).getDays())
                    .putExtra("surplusDay", memberData.get(position).getSurplusDay()));
        }
    };
}
