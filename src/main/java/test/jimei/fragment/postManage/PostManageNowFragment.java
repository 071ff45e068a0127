/*
 * Shows a paged, pull-to-refresh list of posts fetched with status 1, with an empty-state panel
 * and an add button. getData asks for the current page. Its observer either replaces the list
 * (page 1) or appends to it, then updates allPage and the footer's load-more switch. The refresh
 * and load-more listeners only move the shared page counter before calling getData. The list, page
 * and allPage are fields, so they outlive the view and are reset only in onDestroy. Results from
 * the add screen (code 100) and the detail screen (code 101) reload this list and ask the host
 * PostManageActivity to reload its other lists.
 */
package test.jimei.fragment.postManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.shop.AddPositionActivity;
import test.jimei.activity.shop.PostManageActivity;
import test.jimei.activity.shop.ShopDetailActivity;
import test.jimei.adapter.PostManageNowAdapter;
import test.jimei.bean.PostManage;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * 已上架
 */
public class PostManageNowFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Session token read when the view is created, with double quotes removed; getData reads the
     * preference again on every request instead of using this field.
     */
    private String headerToken;
    /**
     * Shared instance handed out by getInstance and dropped again in onDestroy.
     */
    private static PostManageNowFragment instance;
    private PostManageNowAdapter adapter;
    /**
     * Backing list passed to the adapter by reference, so each change here must be followed by
     * notifyDataSetChanged to appear on screen.
     */
    private List<PostManage.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * One-based number of the page last requested; load-more raises it before asking, and failed
     * requests step it back.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last successful response; load-more stops requesting once page
     * goes past it.
     */
    private int allPage = 1;
    /**
     * Status filter sent with every request: 1 here, 0 in PostManageOutFragment.
     */
    private int status = 1;
    /**
     * Collects each request's subscription so onDestroy can cancel replies that would otherwise
     * touch views that no longer exist.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private RecyclerView list;
    private SmartRefreshLayout refreshLayout;
    private ImageView imgNoData;
    private TextView tip1NoData,tip2NoData;
    private TextView tvAdd;

    public static PostManageNowFragment getInstance() {
        if (instance == null)
            instance = new PostManageNowFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // Only drop the shared reference if it still points here, so an instance created later is
        // not lost.
        if (instance == this) {
            instance = null;
        }
        // Reset the kept state so a later instance of the screen starts from an empty list on page
        // 1.
        data.clear();
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_manage_now, container, false);
        headerToken = PreferenceHelper.readString(getContext(), "USER_FILE",
                "TOKEN").replace("\"", "");
        initView(view);
        return view;
    }

    private void initView(View view) {
        imgNoData = view.findViewById(R.id.img_no_data);
        tip1NoData = view.findViewById(R.id.tip1);
        tip2NoData = view.findViewById(R.id.tip2);
        tvAdd = view.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);

        refreshLayout = view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35f);

        list = view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);

        adapter = new PostManageNowAdapter(getContext(), data);
        adapter.setCallback(itemClickListener);
        list.setAdapter(adapter);

        // Fetch only when nothing is held yet; when the view is recreated, the kept list is shown
        // again without a new request.
        if (data.isEmpty())
            getData();


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: with allPage 3 and page 3, page becomes 4, which is past allPage, so
                // the footer is simply finished and no request is sent.
                page++;
                if (page <= allPage) {
                    getData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    public void reData() {
        // Restart from page 1 and turn load-more back on, since an empty or last page turned it
        // off; the old items stay until the page-1 reply clears them.
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加岗位
            case R.id.tv_add:
                // Request code 100 is matched in onActivityResult to reload after a post is added.
                startActivityForResult(new Intent(getContext(), AddPositionActivity.class), 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The host must be PostManageActivity, whose reNow, reOut and reOut2 reload the other
            // lists.
            PostManageActivity activity = (PostManageActivity) getActivity();
            switch (requestCode) {
                // 添加岗位
                case 100:
                    /**
                     * 回调通知：
                     * 更新已上架、已下架的展示内容
                     */
                    reData();
                    activity.reOut2();
                    break;
                // 详情
                case 101:
                    Log.e("xx", "101");
                    // 编辑岗位 获取数据
                    if (!TextUtils.isEmpty(data.getStringExtra("type"))) {
                        String type = data.getStringExtra("type");
                        switch (type) {
                            // 岗位已上架
                            case "toNow":
                                Log.e("xx", "101_toNow");
                                reData();
                                activity.reNow();
                                activity.reOut2();
                                break;
                            // 岗位已下架
                            case "toOut":
                                Log.e("xx", "101_toOut");
                                reData();
                                activity.reOut();
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取岗位列表信息
     */
    private void getData() {
        // The token is read fresh from preferences on each call; the work runs on the io scheduler
        // and the reply is delivered on the main thread, where the views are updated.
        NetWorkManager.getRequest().
                getPositionListV2(PreferenceHelper.readString(getContext(), "USER_FILE",
                        "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(getActivity()),
                        "ANDROID", page, limit, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostManage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PostManage postManage) {
                        Log.e("hxg", "已发布" + postManage);
                        // Both indicators are finished whatever the code. A code other than 200
                        // steps a load-more page back and shows the message. The list and allPage
                        // stay unchanged.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (postManage.getCode() == 200) {
                            // Example: total_page 2 on page 1 sets allPage to 2, so one more
                            // load-more request is allowed.
                            allPage = postManage.getData().getTotal_page();
                            // Page 1 is a fresh load or a refresh, so the reply replaces the list;
                            // later pages are appended.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(postManage.getData().getData());

                            // An empty result shows the empty-state views and the add button, and
                            // turns load-more off because there is nothing more to page through.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tip1NoData.setVisibility(View.VISIBLE);
                                tip2NoData.setVisibility(View.VISIBLE);
                                tvAdd.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tip1NoData.setVisibility(View.GONE);
                                tip2NoData.setVisibility(View.GONE);
                                tvAdd.setVisibility(View.GONE);
                            }
                            // On the last page load-more is turned off; example: allPage 2 and
                            // page 2 disables the footer until reData turns it back on.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            if (page >= 2) page--;
                            if (postManage.getMessage() != null) {
                                ToastUtil.showToast(getContext(), postManage.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Step a failed load-more back, so the next pull asks for the same page
                        // again; example: page 3 fails, page becomes 2, and the next pull asks for
                        // 3.
                        if (page >= 2) page--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // This exact message gets its own toast and returns before the error body
                        // is read.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // Only HTTP errors carry a JSON body with code and message; any other
                        // error, apart from the one above, shows nothing.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                // Code 403 shows the message and also sends the user to login
                                // through toLogin.
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 自定义
     * RecyclerView 的条目点击事件
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Opens the detail screen in edit mode for the tapped item's id; request code 101
            // brings back the "type" handled in onActivityResult.
            startActivityForResult(new Intent(getContext(), ShopDetailActivity.class)
                            .putExtra("isShowEdit", true)
                            .putExtra("id", data.get(position).getId())
                    , 101);
        }
    };

}
