/*
 * Shows a paged list of team applications still waiting for a decision and lets the user confirm
 * or refuse each one. The list request always sends status 0. getData fetches the page held in
 * page: page 1 replaces the list and later pages append to it. Pull-to-refresh goes through
 * reData, and load-more moves page forward up to allPage. The adapter's item callbacks lead either
 * straight to confirmApply, or to showReasonDialog, which collects a length-limited reason before
 * refuseApply sends it. A successful decision removes the row locally and opens a tip dialog that
 * calls back into the hosting TeamApplyActivity.
 */
package test.jimei.fragment.teamApplication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import test.jimei.activity.work.TeamApplyActivity;
import test.jimei.adapter.WaitPassTeamApplyAdapter;
import test.jimei.bean.Empty;
import test.jimei.bean.TeamApplyListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener3;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class WaitPassTeamApplyFragment extends BaseFragment {
    /**
     * A single shared instance is kept until onDestroy, so its list and page outlive a destroyed
     * view. This is why onDestroy resets them.
     */
    private static WaitPassTeamApplyFragment instance = null;

    private ImageView imgNoData;
    private TextView tipNoData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    private WaitPassTeamApplyAdapter adapter;
    /**
     * The adapter is given this same list object, so every change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<TeamApplyListBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * page is the 1-based page to request next and allPage is the page count last reported by the
     * server. Ten rows are asked for per page.
     */
    private int page = 1, limit = 10, allPage = 1;
    /**
     * Sent as the filter of every list request, so only applications in state 0 are fetched.
     */
    private int status = 0;
    /**
     * Holds every request subscription of this fragment so onDestroy can dispose them all
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates the instance lazily on the first call and after onDestroy. Later calls return the
     * same object with whatever state its fields still hold.
     */
    public static WaitPassTeamApplyFragment getInstance() {
        if (instance == null) {
            instance = new WaitPassTeamApplyFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_team_application_status, container, false);
        initView(root);
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from later touching views and a context
        // that are gone.
        disposables.clear();
        // The guard makes sure a newer instance is not dropped by an older one being destroyed.
        if (instance == this) instance = null;
        data.clear();
        page = 1;
    }

    private Dialog dialog = null;

    private void initView(View root) {

        dialog = DialogUtil.getWaitDialog(getActivity(), "请稍候...");
        imgNoData = root.findViewById(R.id.img_no_data);
        tipNoData = root.findViewById(R.id.tip_no_data);

        refreshLayout = root.findViewById(R.id.refresh_view);
        // The header draws over the list instead of pushing the rows down.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35);
        list = root.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        //定义Adapter
        adapter = new WaitPassTeamApplyAdapter(getContext(), data);
        adapter.setCallback(itemClickListener);
        list.setAdapter(adapter);
        // The shared instance can get a new view while data still holds rows. In that case the
        // rows are reused and no request is made; a fetch happens only when the list is empty.
        if (data.isEmpty()) {
            getData();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                reData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page moves forward before the check. If the request then fails, the page steps
                // back so the same page is asked for again next time.
                page++;
                if (page <= allPage) {
                    getData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Load-more is turned back on here because getData turns it off after the last page or an
     * empty result, and a refresh starts again from page 1.
     */
    public void reData() {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    /**
     * 网络请求获取数据
     */
    private void getData() {

        // The stored token is stripped of double quotes before it is sent, along with the app
        // version, the platform name and the page, limit and status values. The request runs on
        // the IO scheduler and its results are delivered on the main thread, where the views are
        // touched.
        NetWorkManager.getRequest().getTeamApplyListV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(getActivity()), "ANDROID", page, limit, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeamApplyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TeamApplyListBean bean) {
                        Log.e("hxg", "商家负责人：团队申请列表" + bean);
                        // Both indicators are stopped whatever started the request, because
                        // refresh and load-more share this one method.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (bean.getCode() == 200) {
                            // allPage is refreshed on every successful response, so the page count
                            // can grow or shrink between loads.
                            allPage = bean.getData().getTotal_page();
                            // On page 1 the old rows are dropped first, so a refresh replaces the
                            // list instead of adding duplicates.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData().getData());
                            // An empty result shows the no-data views and stops load-more, since
                            // there is no next page to ask for.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Example: with total_page 3, load-more is disabled once page 3
                            // arrives. If total_page is 0, page 1 never equals it, but the
                            // empty-list branch above has already disabled load-more.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code leaves the shown list as it was, steps a load-more
                            // page back and shows the message, if there is one.
                            if (page >= 2) page--;
                            if (bean.getMessage() != null)
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The guard keeps page from dropping below 1 when the first page fails.
                        // Only a load-more page is stepped back.
                        if (page >= 2) page--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // A 502 is recognised by the exception message text alone, and the method
                        // returns before any attempt to read an error body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // Only HTTP errors are examined further. Any other failure, such as a
                        // network exception, just stops the indicators with no message.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            ResponseBody body = httpException.response().errorBody();
                            try {
                                // The error body is parsed as JSON and its message is shown. A
                                // code of 403 also sends the user to login. A failure to read or
                                // parse the body is printed and otherwise ignored.
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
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


    //回调监听
    OnItemClickListener3 itemClickListener = new OnItemClickListener3() {
        @Override
        public void onItemClick(View view, int position) {
            //确认
            confirmApply(position);
        }

        @Override
        public void onItemClick2(View view, int position) {
            //拒绝
            showReasonDialog(position);
        }
    };

    //入职确认
    private void confirmApply(int position) {
        // The id of the clicked application is sent with a trailing 0. The position captured at
        // click time is used again for removal when the answer arrives.
        NetWorkManager.getRequest().teamConfirmV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(getActivity()), "ANDROID", data.get(position).getId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty empty) {
                        Log.e("hxg", "入职确认" + empty);
                        if (empty.getCode() == 200) {
                            // The row is removed locally instead of reloading the page, so page
                            // and allPage stay as they were.
                            data.remove(position);
                            adapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            }
                            // Type 1 makes the tip dialog call rePassed on the activity once the
                            // user confirms.
                            showDialog(1);
                        } else {
                            if (empty.getMessage() != null)
                                ToastUtil.showToast(getContext(), empty.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            ResponseBody body = httpException.response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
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


    //拒绝入职
    private void refuseApply(int position, Dialog dialog) {

        // The reason is read from the current etReason at request time, trimmed, so it comes from
        // the most recently opened reason dialog.
        NetWorkManager.getRequest().teamRefuseV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(getActivity()), "ANDROID", etReason.getText().toString().trim(), data.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty empty) {
                        Log.e("hxg", "拒绝入职" + empty);
                        if (empty.getCode() == 200) {
                            data.remove(position);
                            adapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Type 3 shows the same success text as type 1, but on confirm it
                            // calls reRefused instead of rePassed.
                            showDialog(3);
                        } else {
                            if (empty.getMessage() != null)
                                ToastUtil.showToast(getContext(), empty.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            ResponseBody body = httpException.response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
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
     * 弹窗提示
     */
    private void showDialog(final int type) {
        final Dialog tipDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg2) {
                // Consuming the back key, together with blocking outside touches, leaves the
                // confirm button as the only way to close the tip.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        View view = View.inflate(getContext(), R.layout.dialog_simple, null);
        TextView tipText = view.findViewById(R.id.tip_pls);
        // type decides both the text shown here and the activity callback run on confirm below.
        // Type 2 shows the failure text and runs no callback.
        switch (type) {
            case 1:
                tipText.setText("团队申请处理成功!");
                break;
            case 2:
                tipText.setText("团队申请处理失败，请重试");
                break;
            case 3:
                tipText.setText("团队申请处理成功!");
                break;
            default:
                break;
        }
        View tvYes = view.findViewById(R.id.tv_confirm);
        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tipDialog.dismiss();
                // The cast requires the fragment to be hosted by TeamApplyActivity; any other host
                // would throw ClassCastException here.
                TeamApplyActivity activity = (TeamApplyActivity) getActivity();
                switch (type) {
                    case 1:
                        activity.rePassed();
                        break;
                    case 2:
                        break;
                    case 3:
                        activity.reRefused();
                        break;
                    default:
                        break;
                }
            }
        });

        tipDialog.setContentView(view);
        // 设置点击外部的监听
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * 输入拒绝原因
     */
    private EditText etReason;
    private TextView tvNum;

    private void showReasonDialog(final int pos) {
        final Dialog reasonDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        reasonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        View view = View.inflate(getContext(), R.layout.dialog_simple2, null);

        etReason = view.findViewById(R.id.et_reason);
        // The same watcher instance is attached to each new reason field, and it reads etReason,
        // the field most recently assigned.
        etReason.addTextChangedListener(mTextWatcher);
        etReason.setSelection(etReason.length());
        tvNum = view.findViewById(R.id.tv_num);
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A reason made only of spaces counts as empty, so a request is never sent without
                // a reason.
                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入拒绝原因");
                    return;
                }
                // The dialog closes before the request goes out, so a failed refusal leaves it
                // closed and the user has to open it again.
                reasonDialog.dismiss();
                refuseApply(pos, reasonDialog);//拒绝
            }
        });

        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reasonDialog.dismiss();
            }
        });

        reasonDialog.setContentView(view);
        // 设置点击外部的监听
        reasonDialog.setCanceledOnTouchOutside(false);
        reasonDialog.show();
    }

    /**
     * Returns a weighted length: characters with codes 1 to 126 count as half a unit and all
     * others, such as CJK characters, count as one. Math.round rounds halves up. Example: "ab中"
     * counts 0.5 + 0.5 + 1 = 2, and "abc" counts 1.5, which rounds to 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    private int editStart;
    private int editEnd;
    /**
     * The limit is in weighted units, so it allows about 60 ASCII characters or 30 CJK characters.
     */
    private static final int MAX_COUNT = 30;//最大输入字符限制
    /**
     * Enforces MAX_COUNT after each edit by trimming characters just before the cursor, then
     * updates the counter view.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            editStart = etReason.getSelectionStart();
            editEnd = etReason.getSelectionEnd();
            // The watcher detaches itself while it edits s, so its own deletions do not call
            // afterTextChanged again. It is attached again once the text fits.
            etReason.removeTextChangedListener(mTextWatcher);
            // Each pass deletes the range from one character before the selection start to the
            // selection end, then moves both ends left by one. Example: with 30 CJK characters and
            // one more typed at the end, the weighted length is 31, so one pass removes the new
            // character and the loop stops at 30.
            while (calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // The cursor is put back where the trimming stopped, so the user keeps typing at the
            // same spot.
            etReason.setSelection(editStart);
            etReason.addTextChangedListener(mTextWatcher);
            showInputCount();
        }
    };

    //设置已输入的字符数量
    private void showInputCount() {
        // Shows the weighted length from calculateLength, not the raw character count.
        tvNum.setText(String.valueOf(getInputCount()));
    }

    //输入的字符
    private long getInputCount() {
        // Reads the current text of the latest reason field, so the count matches what the watcher
        // has just trimmed.
        return calculateLength(etReason.getText().toString());
    }
}
