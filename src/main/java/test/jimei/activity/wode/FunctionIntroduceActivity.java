/*
 * Shows a paged, searchable list of articles from the server, with pull-to-refresh, load-more, a
 * wait dialog shown during each request and an empty-state image and tip. initView wires the
 * search box, the clear icon, the list and the refresh listeners, then requests page 1. The
 * keyboard search action and the search icon reset paging and call getList, which sends the
 * current text of the search box and a fixed argument of 5. The observer on the main thread
 * replaces or appends rows and caps load-more at the server's page count, or rolls the page back
 * on failure. Subscriptions are collected in one CompositeDisposable that onDestroy disposes.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.FunctionIntroduceAdapter;
import test.jimei.bean.ArticleBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class FunctionIntroduceActivity extends BaseActivity implements View.OnClickListener{

    private FunctionIntroduceAdapter adapter;
    private EditText etSearch;//搜索框
    private int page=1;//请求的页码数
    private int limit=10;//一页的数据数量
    private int allPage=1;//总页数
    /**
     * The last search term the user submitted, trimmed, or null before any search. The search icon
     * uses it only to tell whether a click repeats the same search; the request itself reads the
     * search box text.
     */
    private String keyWord=null;//关键字
    /**
     * Backing list shared with the adapter and mutated in place, so it must stay the same
     * instance.
     */
    private List<ArticleBean.DataBeanX.DataBean> data=new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    /**
     * Created once in initView; shown at the start of every getList and dismissed in both onNext
     * and onError.
     */
    private Dialog waitDialog;
    /**
     * Disposed in onDestroy so a response that arrives late does not touch dismissed dialogs or
     * destroyed views.
     */
    private final CompositeDisposable compositeDisposable=new CompositeDisposable();

    private ImageView imgNoData;//没有数据的图片
    private TextView tipNoData;//没有数据的提示语
    private ImageView imgClose;//清空搜索栏的叉叉



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_introduce);
        initView();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        waitDialog=DialogUtil.getWaitDialog(this,"请稍等...");

        ImageView searchImg=(ImageView) findViewById(R.id.img_search);
        etSearch=(EditText) findViewById(R.id.et_search);
        imgClose=(ImageView) findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);

        searchImg.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling. This path runs even when the box is empty or
                // the term is unchanged, unlike the search icon.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyWord=etSearch.getText().toString().trim();
                    page=1;
                    // Paging is fully reset so the new search starts at page 1 and the old page
                    // count does not limit load-more.
                    limit=10;
                    allPage=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前确认执行该方法
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入过程中执行该方法
                Log.e("输入过程中执行该方法", "文字变化");
            }

            // The clear icon is shown only while the box holds text. The visibility checks skip
            // redundant updates, and this also fires when img_close empties the box.
            @Override
            public void afterTextChanged(Editable s) {
                //输入结束执行该方法
                if(TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (imgClose.getVisibility() == View.VISIBLE){
                        imgClose.setVisibility(View.GONE);
                    }
                } else {
                    if (imgClose.getVisibility() == View.GONE){
                        imgClose.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        imgNoData=(ImageView) findViewById(R.id.img_no_data);
        tipNoData=(TextView) findViewById(R.id.tip_no_data);
        refreshLayout=(SmartRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);

        list=(RecyclerView) findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        list.setHasFixedSize(true);
        adapter=new FunctionIntroduceAdapter(getBaseContext(),data);
        list.setAdapter(adapter);

        // The list is still empty here, so the screen opens with page 1 for the current, empty
        // search text.
        if(data.isEmpty()){
            getList();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of whatever text is in the box now and re-enables
                // load-more in case it was disabled.
                page=1;
                refreshLayout.setEnableLoadMore(true);
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with allPage 2 and page 1, a pull requests page 2; a further pull makes
                // page 3, which exceeds allPage, so the footer is only closed.
                page++;
                if(page<=allPage){
                    getList();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getList(){
        waitDialog.show();
        // The term sent is the live search box text, not keyWord, so text typed after the last
        // search also affects refresh and load-more. Quotes are stripped from the stored token.
        NetWorkManager.getRequest().getListV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""), DeviceUtil.getVersionName(this), "ANDROID",page,limit,etSearch.getText().toString(),5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArticleBean articleBean) {
                        // The dialog is dismissed before the code is checked, so it closes on
                        // success and on a server-side failure alike.
                        waitDialog.dismiss();
                        if (articleBean.getCode()==200){
                            Log.e("test","获取文章列表"+articleBean);
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            allPage=articleBean.getData().getTotal_page();
                            // Page 1 replaces the old results, which is what turns a new search or
                            // a refresh into a fresh list; later pages are appended.
                            if(page==1){
                                data.clear();
                            }
                            data.addAll(articleBean.getData().getData());

                            // No results at all: show the placeholder and block load-more, since
                            // there are no further pages.
                            if(data.size()==0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }

                            // Reaching the server's last page disables the footer until a refresh
                            // or a new search enables it again.
                            if(page==allPage){
                                refreshLayout.setEnableLoadMore(false);
                            }

                            adapter.notifyDataSetChanged();
                        }else {
                            // The indicators must also be closed on a non-200 code, because the
                            // success branch only closes them for code 200.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            // Takes back the page++ from load-more so the failed page is retried
                            // on the next pull; page 1 stays as is.
                            if (page>1){
                                page--;
                            }
                            if (articleBean.getMessage()!=null){
                                ToastUtil.showToast(getBaseContext(),articleBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        waitDialog.dismiss();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (page>1){
                            page--;
                        }
                        // This exact message string gets its own toast and skips parsing the body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }

                        // The error body is parsed as JSON and its message shown; code 403
                        // additionally calls toLogin. Read or parse errors are only printed, and
                        // errors that are not HTTP errors get no toast.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.img_close:
                // Clearing the text also triggers afterTextChanged; keyWord and the current
                // results are left unchanged.
                etSearch.setText("");
                imgClose.setVisibility(View.GONE);
                break;
            case R.id.img_search:
                // The first search with the icon needs non-blank text; otherwise a toast asks for
                // a keyword and no request is made.
                if (keyWord==null){
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                        ToastUtil.showToast(getBaseContext(),"请输入关键字");
                        return;
                    }else {
                        keyWord=etSearch.getText().toString().trim();
                        page=1;
                        limit=10;
                        allPage=1;
                        getList();
                        return;
                    }
                }else {
                    // The same trimmed term as the last search only shows a toast that results are
                    // already on screen, so no duplicate request is sent.
                    if(keyWord.equals(etSearch.getText().toString().trim())){
                        ToastUtil.showToast(getBaseContext(),"已为您展示搜索结果");
                        return;
                    }else {
                        // A different term replaces keyWord and restarts paging from page 1 before
                        // the request.
                        keyWord=etSearch.getText().toString().trim();
                        page=1;
                        limit=10;
                        allPage=1;
                        getList();
                    }
                }
                break;
        }


    }
}
