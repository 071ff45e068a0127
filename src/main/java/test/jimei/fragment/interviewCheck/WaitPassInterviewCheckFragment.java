/*
 * Shows a paged list of interview orders awaiting review and lets the user approve or reject each
 * one. getData fetches a page with the stored token and merges it into data, which the adapter
 * displays. Pull-to-refresh restarts at page 1, and load-more advances page while it stays within
 * allPage. Row clicks go either to confirmApply for approval or to showReasonDialog, whose confirm
 * button calls refuseApply with the typed reason. Every request is added to disposables so
 * onDestroy can cancel it, and approval or request failure ends in a dialog that reports back to
 * the host activity.
 */
package test.jimei.fragment.interviewCheck;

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
import android.view.WindowManager;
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
import test.jimei.activity.work.InterviewCheckActivity;
import test.jimei.adapter.WaitPassInterviewCheckAdapter;
import test.jimei.bean.Empty;
import test.jimei.bean.InterviewOrderList;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener3;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class WaitPassInterviewCheckFragment extends BaseFragment {

    /**
     * A single shared instance is reused until it is destroyed. onDestroy also resets data and page
     * so any later use starts again from page 1.
     */
    private static WaitPassInterviewCheckFragment instance = null;

    /**
     * Lazily creates the shared instance. After onDestroy clears it, the next call builds a fresh
     * fragment.
     */
    public static WaitPassInterviewCheckFragment getInstance() {
        if (instance == null) {
            instance = new WaitPassInterviewCheckFragment();
        }
        return instance;
    }

    private Dialog dialog = null;
    private ImageView imgNoData;
    private TextView tipNoData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView list;
    private WaitPassInterviewCheckAdapter adapter;
    /**
     * Rows fed to the adapter. getData replaces them on page 1 and appends on later pages, and
     * approve or refuse removes single rows.
     */
    private List<InterviewOrderList.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * Page to request next, starting at 1. It is moved back by one when a later page fails, so
     * load-more retries that page.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int limit = 10;
    /**
     * Total page count from the last successful response. Load-more stops requesting once page
     * passes it.
     */
    private int allPage = 1;
    /**
     * Passed to the list request alongside a literal 1, and never changed in this class.
     */
    private int status = 0;

    /**
     * Token read in onCreateView with double quotes stripped. Approve and refuse requests send it,
     * while getData reads its own copy each time.
     */
    private String headerToken;

    /**
     * Holds each request's subscription so onDestroy can dispose them all, stopping callbacks that
     * would touch views already gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Data and page are reset here because the same instance may be used again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        data.clear();
        page = 1;
        // Clears the static reference only if it still points to this fragment, so a newer
        // instance created by getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_interview_check, container, false);
        // The stored token may carry surrounding quotes, so every double quote is removed before
        // it is sent as a header.
        headerToken = PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", "");
        initView(view);
        return view;
    }

    private void initView(View view) {

        dialog = DialogUtil.getWaitDialog(getActivity(), "请稍候...");
        imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
        tipNoData = (TextView) view.findViewById(R.id.tip_no_data);
        refreshLayout = view.findViewById(R.id.refresh_view);
        // The header overlays the list instead of pushing the content down, and the footer gets a
        // fixed height of 35.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35);
        list = (RecyclerView) view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        adapter = new WaitPassInterviewCheckAdapter(getContext(), data);
        adapter.setCallback(itemCallback);
        list.setAdapter(adapter);

        // Fetch only when the list is empty. If the view is rebuilt while this fragment still
        // holds rows, they are shown again without a new request.
        if (data.isEmpty()) {
            getData();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, since getData switches
                // it off at the last page or when the list is empty.
                page = 1;
                WaitPassInterviewCheckFragment.this.refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced first, and a request is made only while it does not exceed
                // allPage; otherwise the footer is just closed. With allPage 3 and page 3, the
                // next pull makes page 4 and loads nothing.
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
     * Requests the current page and handles the reply on the main thread. Code 200 closes both
     * refresh indicators, updates allPage, toggles the empty placeholder and may disable
     * load-more. Any other code, or an error, rolls page back and shows a message.
     */
    private void getData() {
        // This local shadows the field, so the token is read fresh for every page.
        String headerToken = PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", "");
        NetWorkManager.getRequest().getInterviewOrderList2(headerToken, DeviceUtil.getVersionName(getActivity()), "ANDROID", page, limit, status, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InterviewOrderList>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InterviewOrderList bean) {
                        Log.e("test", "商家负责人：团队申请列表" + bean);
                        if (bean.getCode() == 200) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            allPage = bean.getData().getTotal_page();
                            // Page 1 comes from the first load or a refresh, so old rows are
                            // dropped before the new ones are appended.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(bean.getData().getData());

                            // data can only be empty here when page 1 returned no rows; then the
                            // placeholder shows and load-more is disabled.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Reaching the last page turns load-more off, for example total_page 2
                            // with page 2; a refresh turns it back on.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            // Roll back a failed later page so the next load-more asks for it
                            // again. Page 1 is never lowered.
                            if (page >= 2) {
                                page--;
                            }
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a non-200 reply: a failed page 3 sets page back to
                        // 2, and the next load-more increments it to 3 again.
                        if (page >= 2) {
                            page--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is detected by the exception message and only toasted, skipping
                        // error-body parsing.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        // For HTTP errors the body is parsed as JSON and its message toasted, and
                        // code 403 also calls toLogin. Read or parse failures are only printed,
                        // and other non-HTTP errors show nothing.
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject json = JSON.parseObject(errorBody.string());
                                if (json.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                } else {
                                    ToastUtil.showToast(getContext(), json.getString("message"));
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
     * Adapter callback. The first click action approves the row at position, and the second opens
     * the rejection reason dialog for that row.
     */
    OnItemClickListener3 itemCallback = new OnItemClickListener3() {
        @Override
        public void onItemClick(View view, int position) {
            confirmApply(position);
        }

        @Override
        public void onItemClick2(View view, int position) {
            showReasonDialog(position);
        }
    };

    /**
     * The row is taken at click time. On success, that row is removed and a success dialog
     * follows.
     */
    private void confirmApply(final int position) {
        // The row object is captured now and later removed by object rather than by index.
        final InterviewOrderList.DataBeanX.DataBean item = data.get(position);
        NetWorkManager.getRequest().interviewAdoptV2(headerToken, DeviceUtil.getVersionName(getActivity()), "ANDROID", item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty bean) {
                        Log.e("test", "面试邀请-审核通过" + bean);
                        // Only a 200 reply removes the row. Any other code leaves the list
                        // unchanged and toasts the server message if there is one.
                        if (bean.getCode() == 200) {
                            data.remove(item);
                            adapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            }
                            showDialog(1);
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the failure dialog before any toast, so its
                        // confirm button leads to reRefused on the host activity.
                        showDialog(2);
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject json = JSON.parseObject(errorBody.string());
                                if (json.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                } else {
                                    ToastUtil.showToast(getContext(), json.getString("message"));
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
     * Sends the rejection with the trimmed text of etReason, so showReasonDialog must have set
     * that field first. On success the row is removed and the given reason dialog dismissed. On
     * error the failure dialog opens while the reason dialog stays up.
     */
    private void refuseApply(final int position, final Dialog dialog) {
        final InterviewOrderList.DataBeanX.DataBean item = data.get(position);
        NetWorkManager.getRequest().interviewRefuseV2(headerToken, DeviceUtil.getVersionName(getActivity()), "ANDROID", item.getId(), etReason.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty bean) {
                        Log.e("test", "拒绝入职" + bean);
                        if (bean.getCode() == 200) {
                            data.remove(item);
                            adapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showDialog(2);
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject json = JSON.parseObject(errorBody.string());
                                if (json.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                } else {
                                    ToastUtil.showToast(getContext(), json.getString("message"));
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
     * Shows a modal result dialog where type 1 means success and type 2 failure. The back key is
     * consumed and outside taps are ignored, so only the confirm button closes it, which then
     * calls rePassed or reRefused on the host. Any other type keeps the layout's text and calls
     * nothing.
     */
    private void showDialog(final int type) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(getContext(), R.layout.dialog_simple, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tip_pls);
        if (type == 1) {
            tvTip.setText("面试认证成功!");
        } else if (type == 2) {
            tvTip.setText("面试审核处理失败，请重试");
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The host activity must be an InterviewCheckActivity, or this cast throws.
                InterviewCheckActivity activity = (InterviewCheckActivity) getActivity();
                if (type == 1) {
                    activity.rePassed();
                } else if (type == 2) {
                    activity.reRefused();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each call inflates a new layout and reassigns etReason and tvNum, so the shared watcher and
     * refuseApply work on the most recent dialog's views.
     */
    private void showReasonDialog(final int pos) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(getContext(), R.layout.dialog_simple2, null);
        etReason = (EditText) view.findViewById(R.id.et_reason);
        etReason.addTextChangedListener(mTextWatcher);
        etReason.setSelection(etReason.length());
        etReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On any focus change of the field, the soft keyboard is forced visible for this
                // dialog's window.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        etReason.requestFocus();
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only reason is rejected with a toast and no request is
                // sent.
                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入拒绝原因");
                    return;
                }
                refuseApply(pos, dialog);
            }
        });
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //输入框
    private TextView tvNum;
    private EditText etReason;
    /**
     * Limit in the weighted units of calculateLength: up to 60 characters with codes 1 to 126, or
     * 30 other characters.
     */
    private static final int MAX_COUNT = 30;
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        // Cuts characters before the cursor until the weighted length fits MAX_COUNT, then
        // restores the cursor and refreshes the counter. Pasting 70 letters at the end gives 35
        // units, and characters are removed from the end until 60 remain: 61 letters give 30.5,
        // which rounds to 31, while 60 give exactly 30.
        public void afterTextChanged(Editable s) {

            editStart = etReason.getSelectionStart();
            editEnd = etReason.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            etReason.removeTextChangedListener(mTextWatcher);
            // 注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
            // 因为是中英文混合，单个字符而言，calculateLength函数都会返回1
            while (calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
                // With a collapsed cursor at offset n, this removes the character at n-1. Both
                // marks then move left to follow the removal.
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // The cursor goes back to where trimming stopped, or stays where it was when nothing
            // was cut.
            etReason.setSelection(editStart);

            // 恢复监听器
            etReason.addTextChangedListener(mTextWatcher);

            showInputCount();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };

    /**
     * Puts the rounded weighted count, not the raw character count, into tvNum.
     */
    private void showInputCount() {
        tvNum.setText(String.valueOf(getInputCount()));
    }

    private long getInputCount() {
        return calculateLength(etReason.getText().toString());
    }

    /**
     * 计算输入内容的字数，一个汉字=两个英文字母 一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后都是1
     */
    private long calculateLength(CharSequence c) {
        // Characters with codes 1 to 126 add half a unit and every other char adds one, and the
        // sum is rounded half up. "ab" gives 1, "abc" gives 1.5 and rounds to 2, and two CJK
        // characters give 2. A character stored as a surrogate pair counts as two chars, so it
        // adds 2.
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
}
