/*
 * Shows a searchable list of posts loaded from the server, lets the user mark one row, and sends
 * that post's id together with the launching Intent's "id" extra through sendRecruitInfoV2. On
 * success the screen closes. Every reload (first open, pull-to-refresh, search, clearing the
 * search) resets page to 1, empties data and calls getData. getData keeps requesting the next page
 * until total_page is reached. The data list is shared with the adapter, so it is changed in place
 * and followed by notifyDataSetChanged. Requests are collected in compositeDisposable and cleared
 * in onDestroy.
 */
package test.jimei.activity.im;

import android.content.Intent;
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
import test.jimei.activity.shop.ShopDetailActivity;
import test.jimei.adapter.SelectCustomPostCardAdapter;
import test.jimei.bean.Empty;
import test.jimei.bean.PostsBean;
import test.jimei.interfaces.OnItemClickListener3;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class SelectCustomPostCardActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgNoData;
    private TextView tipNoData;
    private RecyclerView rvPost;
    private ImageView imgClose;
    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference. Pages are appended to it and it is cleared
     * on every reload, but it is never reassigned.
     */
    private List<PostsBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * 1-based page that getData requests next. The success handler advances it while more pages
     * remain.
     */
    private int page = 1;
    private int limit = 100;
    /**
     * Last page number, taken from total_page in each successful response. It stays 1 until the
     * first response arrives.
     */
    private int allPage = 1;
    /**
     * Search filter passed to the list request. Null means no filter, and it is set to null
     * whenever the trimmed search text is empty.
     */
    private String keyWord = null;
    private SelectCustomPostCardAdapter adapter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Subscription of the latest list request, kept so that a new first-page load can cancel it.
     */
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_custom_post_card);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending send and list requests so their callbacks no longer reach the views of
        // a destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        imgNoData = findViewById(R.id.img_no_data);
        tipNoData = findViewById(R.id.tip_no_data);
        findViewById(R.id.img_search).setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext()))
                .setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext()))
                .setFooterHeight(35f);
        rvPost = findViewById(R.id.rv_post);
        rvPost.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        rvPost.setHasFixedSize(true);
        adapter=new SelectCustomPostCardAdapter(getBaseContext(),data);
        adapter.setCallback(itemClickListener);
        rvPost.setAdapter(adapter);
        // selectIndex still holds its initializer value -1 here, so the adapter starts with no row
        // marked.
        adapter.setPosition(selectIndex);
        // data is empty on first creation, so the first page is requested at once.
        if (data.isEmpty()) {
            getData();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Pull-to-refresh restarts from page 1 with the current keyWord. Load-more is
                // re-enabled because getData turns it off after the last page or on an empty
                // result.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                data.clear();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Example: allPage is 3 and page is already 3, so page becomes 4, which is past
                // allPage, and only the footer is closed.
                page++;
                if (page <= allPage) {
                    getData();
                } else {
                    refresh.finishLoadMore();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Log.e("hxg", "触发搜索按钮");
                // Returning true consumes the action so the keyboard's search key triggers
                // search() only once.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("hxg", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("hxg", "文字变化");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("hxg", "输入后");
                // The clear icon shows only while the field holds text. The visibility checks skip
                // redundant setVisibility calls.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (imgClose.getVisibility() == View.VISIBLE) {
                        imgClose.setVisibility(View.GONE);
                    }
                } else {
                    if (imgClose.getVisibility() == View.GONE) {
                        imgClose.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Row callbacks from the adapter. onItemClick opens ShopDetailActivity for that row's id with
     * isShowEdit false. onItemClick2 makes the row the single selection and redraws the list to
     * move the mark.
     */
    OnItemClickListener3 itemClickListener = new OnItemClickListener3() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(getBaseContext(), ShopDetailActivity.class)
                    .putExtra("isShowEdit",false).putExtra("id",data.get(position).getId()));
        }

        @Override
        public void onItemClick2(View view, int position) {
            selectIndex = position;
            adapter.setPosition(selectIndex);
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Position in data of the chosen row, or -1 for none. Every first-page load resets it to -1 so
     * it cannot point into an older list.
     */
    private int selectIndex = -1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                search();
                break;
            case R.id.img_close:
                // Setting the text also fires afterTextChanged, but the close icon is hidden here
                // as well. The list is then reloaded without a filter.
                etSearch.setText("");
                imgClose.setVisibility(View.GONE);
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                data.clear();
                keyWord = null;
                getData();
                break;
            case R.id.tv_send:
                // Sending needs a chosen row. selectIndex returns to -1 on each reload, so a row
                // must be picked again after a search or refresh.
                if (selectIndex==-1||data.size()==0){
                    ToastUtil.showToast(getBaseContext(),"请选择求职者");
                }else {
                    sendPostCard();
                }
                break;
        }
    }

    /**
     * Sends the chosen post with the stored token (double quotes removed), the app version and
     * "ANDROID". The launching Intent must carry "id" as a numeric string, because
     * Integer.parseInt throws on null or non-digit text.
     */
    private void sendPostCard() {
        String token = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN");
        NetWorkManager.getRequest().sendRecruitInfoV2(token.replace("\"", ""), DeviceUtil.getVersionName(SelectCustomPostCardActivity.this),
                "ANDROID", data.get(selectIndex).getId(),Integer.parseInt(getIntent().getStringExtra("id"))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Empty empty) {
                Log.e("hxg", "卡片发送结果" + empty);
                // Only code 200 closes the screen. Any other code keeps it open and shows the
                // server message when there is one.
                if (empty.getCode() == 200) {
                    finish();
                } else {
                    if (empty.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A 502 is matched on the exception message text. Other HttpExceptions have their
                // error body parsed as JSON with "code" and "message", and a 403 also calls
                // toLogin. Unreadable bodies are only printed. Errors of any other kind show
                // nothing.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                } else if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    JSONObject object = null;
                    try {
                        object = JSON.parseObject(body.string());
                        int code = object.getIntValue("code");
                        if (code != 403) {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
                        } else {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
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


    /**
     * Turns the trimmed search text into keyWord, or null when blank, and reloads from page 1.
     */
    private void search() {
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            keyWord = null;
        } else {
            keyWord = etSearch.getText().toString().trim();
        }
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        data.clear();
        getData();
    }

    private void getData() {
        // A first-page load starts a new list. CompositeDisposable.remove also disposes the
        // previous list request, and the selection is cleared so no stale index survives.
        if (page == 1) {
            if (loadDisposable != null) {
                compositeDisposable.remove(loadDisposable);
            }
            selectIndex = -1;
            adapter.setPosition(selectIndex);
            adapter.notifyDataSetChanged();
        }
      NetWorkManager.getRequest().getAgentShareShopPositionList(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
              DeviceUtil.getVersionName(this),
              "ANDROID", page, limit,keyWord).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PostsBean>() {
          @Override
          public void onSubscribe(Disposable d) {
              compositeDisposable.add(d);
              loadDisposable = d;
          }

          @Override
          public void onNext(PostsBean postsBean) {
              // Both indicators are closed on every response, whether it came from refresh,
              // load-more or the chained page fetch.
              refreshLayout.finishLoadMore();
              refreshLayout.finishRefresh();
              Log.e("hxg", "获取招聘信息列表"+postsBean);
              if (postsBean.getCode()==200){
                  data.addAll(postsBean.getData().getData());
                  adapter.notifyDataSetChanged();
                  // If nothing has been loaded, the no-data image and tip are shown and load-more
                  // is disabled.
                  if (data.size() == 0) {
                      imgNoData.setVisibility(View.VISIBLE);
                      tipNoData.setVisibility(View.VISIBLE);
                      refreshLayout.setEnableLoadMore(false);
                      adapter.notifyDataSetChanged();
                  } else {
                      imgNoData.setVisibility(View.GONE);
                      tipNoData.setVisibility(View.GONE);
                  }
                  // Example: with total_page 3, after page 1 the page becomes 2 and getData runs
                  // again, then 3. At page 3 the chain stops and load-more is switched off, so all
                  // pages end up in data. With total_page 0, neither branch runs.
                  allPage = postsBean.getData().getTotal_page();
                  if (page < allPage) {
                      page++;
                      getData();
                  } else if (page == allPage) {
                      adapter.notifyDataSetChanged();
                      refreshLayout.setEnableLoadMore(false);
                      return;
                  }
              }else {
                  // A non-200 code adds nothing to data and stops the page chain.
                  if (postsBean.getMessage()!=null){
                      ToastUtil.showToast(getBaseContext(), postsBean.getMessage().toString());
                  }
              }
          }

          @Override
          public void onError(Throwable e) {
              // Indicators are closed first so a failed request never leaves the spinner running.
              refreshLayout.finishLoadMore();
              refreshLayout.finishRefresh();
              if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                  ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
              } else if (e instanceof HttpException) {
                  ResponseBody body = ((HttpException) e).response().errorBody();
                  JSONObject object = null;
                  try {
                      object = JSON.parseObject(body.string());
                      int code = object.getIntValue("code");
                      if (code != 403) {
                          ToastUtil.showToast(getBaseContext(), object.getString("message"));
                      } else {
                          ToastUtil.showToast(getBaseContext(), object.getString("message"));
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
