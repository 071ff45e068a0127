/*
 * Loads bill records page by page from the server into a pull-to-refresh list, and shows an
 * empty-state image and tip when the list ends up empty. initView binds the adapter to the shared
 * data list, requests the first page and wires refresh (back to page 1) and load-more (next page)
 * to getBill. getBill's observer runs on the main thread: on success it replaces or appends rows,
 * takes the page count from the response and turns load-more off on the last page; on failure it
 * steps page back so the same page is requested again. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package test.jimei.activity.wode;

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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.FamilyProfitDetailAdapter;
import test.jimei.bean.BillBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class FamilyProfitDetailActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter by reference; it is cleared or appended in place and
     * then the adapter is notified, so it must never be reassigned.
     */
    private List<BillBean.DataBeanX.DataBean> data = new ArrayList<>();
    private RecyclerView list;
    private FamilyProfitDetailAdapter adapter;
    private int page = 1;//请求的页码数
    private int limit = 10;//一页的数据数量
    /**
     * Overwritten by total_page on each successful response; starting at 1 means a load-more
     * before the first reply asks for page 2, which is above 1, so no request is sent.
     */
    private int allPage = 1;//总页数

    private ImageView imgNoData;//没有数据的图片
    private TextView tipNoData;//没有数据的提示语

    /**
     * Collects every request subscription so one dispose call in onDestroy drops results that
     * arrive after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_profit_detail);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no observer callback touches the views of a finished
        // activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        imgNoData=(ImageView) findViewById(R.id.img_no_data);
        tipNoData=(TextView) findViewById(R.id.tip_no_data);
        refreshLayout=(SmartRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);

        list=(RecyclerView) findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        list.setHasFixedSize(true);
        adapter=new FamilyProfitDetailAdapter(getBaseContext(),data);
        list.setAdapter(adapter);

        // The list is new and empty at this point, so opening the screen always requests page 1.
        if(data.isEmpty()){
            getBill();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier
                // last-page or empty result may have switched off.
                page=1;
                refreshLayout.setEnableLoadMore(true);
                getBill();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with allPage 3 and page 2, a pull makes page 3 and requests it; a
                // further pull makes page 4, which fails the check, so the footer is just closed.
                page++;
                if(page<=allPage){
                    getBill();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    private void getBill(){

        // The stored token has its double quotes stripped before sending; page and limit pick the
        // slice, and "signed" is passed as a fixed argument on every call.
        NetWorkManager.getRequest().getBill(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""), DeviceUtil.getVersionName(this),"ANDROID",page,limit,"signed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BillBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BillBean billBean) {

                        Log.e("hxg","家族收益明细"+billBean);
                        // Both indicators are closed on every response, since the same observer
                        // serves both refresh and load-more.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (billBean.getCode()==200){
                            allPage=billBean.getData().getTotal_page();
                            // Page 1 replaces the list, whether it came from the first load or
                            // from a refresh; any later page is appended.
                            if(page==1){
                                data.clear();
                            }
                            data.addAll(billBean.getData().getData());

                            // An empty result shows the placeholder and blocks load-more, because
                            // there is nothing to page through.
                            if(data.size()==0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }

                            // Example: total_page 2 and page 2 just loaded, so the footer is
                            // disabled until the next refresh turns it back on.
                            if(page==allPage){
                                refreshLayout.setEnableLoadMore(false);
                            }

                            adapter.notifyDataSetChanged();

                        }else {
                            // Undoes the page++ from load-more so the next pull asks for the same
                            // page again; page 1 is never lowered.
                            if (page>1){
                                page--;
                            }
                            if (billBean.getMessage()!=null){
                                ToastUtil.showToast(getBaseContext(),billBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (page>1){
                            page--;
                        }

                        // This message string is matched before any body parsing, and the method
                        // returns after the toast.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }

                        // An HTTP error body is read as JSON and its message shown; code 403 also
                        // calls toLogin. Read or parse failures are only printed. Errors that are
                        // not HTTP errors just close the indicators and roll back the page,
                        // without a toast.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject object = JSON.parseObject(body.string());
                                if (object.getIntValue("code")!=403){
                                    ToastUtil.showToast(getBaseContext(),object.getString("message"));
                                }else {
                                    ToastUtil.showToast(getBaseContext(),object.getString("message"));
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


}
