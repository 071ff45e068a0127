/*
 * Lists clock-in requests awaiting review, page by page, and lets the reviewer approve one with a
 * tap or reject it with a typed reason. initView builds the pull-to-refresh list and calls
 * getData, which fetches the current page and either replaces or extends the shared data list that
 * the adapter draws. Adapter callbacks go straight to confirmClock to approve, or through
 * showReasonDialog to reject, which first stores the reason in remark. confirmClock removes the
 * handled row and opens a result dialog. Every request is held in disposables, which is cleared
 * when the view is destroyed.
 */
package test.jimei.fragment.clockExamine;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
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
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.work.ClockExamineActivity;
import test.jimei.adapter.WaitPassClockExamineAdapter;
import test.jimei.bean.ClockExamineListBean;
import test.jimei.bean.Empty;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener3;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class WaitPassClockExamineFragment extends BaseFragment {

    /**
     * Limit on the rejection reason in calculateLength units, so up to 60 ASCII characters or 30
     * other characters fit.
     */
    private static final int MAX_COUNT = 30;
    /**
     * One shared instance, handed out by getInstance; its fields, including data, outlive each
     * recreated view.
     */
    private static WaitPassClockExamineFragment instance;
    private SmartRefreshLayout refreshLayout;
    private ImageView imgNoData;
    private TextView tipNoData;
    private Dialog dialog = null;
    private RecyclerView list;

    private EditText etReason;
    private TextView tvNum;

    private WaitPassClockExamineAdapter adapter;

    /**
     * Backing list passed by reference to the adapter, so every change here must be followed by an
     * adapter notify call.
     */
    private List<ClockExamineListBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * Page currently requested, starting at 1; load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last successful response, used to stop load-more once the last
     * page is reached.
     */
    private int allPage = 1;
    /**
     * Sent unchanged as the status argument of every list request; nothing in this class changes
     * it.
     */
    private int status = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set while a confirm or reject request is in flight, so extra taps are ignored; cleared on
     * reply, on error and in onDestroyView.
     */
    private boolean confirming = false;

    public static WaitPassClockExamineFragment getInstance() {
        if (instance == null) {
            instance = new WaitPassClockExamineFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared slot only if it still points to this instance, so a newer instance is
        // not dropped.
        if (instance == this) {
            instance = null;
        }
        data.clear();
        page = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests here also fires getData's doOnDispose, and resetting
        // confirming keeps a cancelled confirm from blocking later taps.
        disposables.clear();
        confirming = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_examine_status, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        dialog = DialogUtil.getWaitDialog(getActivity(), "请稍候...");
        imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
        tipNoData = (TextView) view.findViewById(R.id.tip_no_data);

        refreshLayout = view.findViewById(R.id.refresh_view);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35);

        list = view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        list.setLayoutManager(linearLayoutManager1);
        list.setHasFixedSize(true);
        adapter = new WaitPassClockExamineAdapter(getContext(), data);
        adapter.setCallback(itemClickListener);
        list.setAdapter(adapter);

        // Because the instance and its data survive view recreation, a new view reuses already
        // loaded rows and fetches only when the list is empty.
        if(data.isEmpty()){
            getData();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with allPage 3 and page 3, page becomes 4, which is past the end, so
                // the footer is simply closed without a request.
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
     * Restarting at page 1 makes getData replace the list rather than append to it, and re-enables
     * load-more, which may have been turned off at the last page.
     */
    public void reData() {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void getData() {
        // Every double quote is stripped from the stored token before it is sent, here and in
        // confirmClock.
        NetWorkManager.getRequest().getSignedExamineListV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN")
                        .replace("\"", ""),
                DeviceUtil.getVersionName(getActivity()), "ANDROID", page,limit,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        // A cancelled load leaves the list to be fetched again from page 1 by the
                        // next created view.
                        data.clear();
                        page = 1;
                    }
                })
                .subscribe(new Observer<ClockExamineListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ClockExamineListBean response) {
                        Log.e("test", "商家负责人：待确认-签到列表" + response);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        //成功获取
                        if (response.getCode() == 200) {
                            // Read before the page checks below, so they compare against the
                            // current total.
                            allPage = response.getData().getTotal_page();
                            // Page 1 replaces the list (refresh or first load), while later pages
                            // are appended to what is already shown.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(response.getData().getData());

                            // An empty result shows the no-data image and text and turns off
                            // load-more, since nothing further can be paged in.
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Reaching the last page turns off load-more; for example, total_page
                            // 2 and page 2 hides the footer so no third request is made.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Undoes the increment made by load-more so the same page is requested
                            // again next time, for example failing on page 3 leaves page at 2.
                            if (page >= 2) page--;
                            if (response.getMessage() != null) {
                                ToastUtil.showToast(getContext(), response.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a non-200 reply; page 1 is never lowered, so the
                        // value stays at least 1.
                        if (page >= 2) {
                            page--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is matched by its message text and only toasted; its error body is
                        // not parsed.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(body.string());
                                // Both branches toast the server's message; only a body whose code
                                // is 403 also calls toLogin(). An unreadable or unparsable body is
                                // caught and only printed.
                                if(jsonObject.getIntValue("code") != 403){
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                }else{
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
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
     * Approves (status 1) or rejects (status 2) the row at pos; dialog2 is the reason dialog to
     * close after a successful reject, null when approving.
     */
    private void confirmClock(int pos, int status, Dialog dialog2) {
        if (confirming) {
            return;
        }
        confirming = true;
        // The row object is captured now, so the later removal targets this entry even if the list
        // has been refreshed or reordered meanwhile.
        final ClockExamineListBean.DataBeanX.DataBean item = data.get(pos);
        // remark is shared with showReasonDialog, so approving clears any reason left over from an
        // earlier reject.
        if (status == 1) {//通过
            remark = null;
        }
        NetWorkManager.getRequest().confirmV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN")
                        .replace("\"", "")
                , DeviceUtil.getVersionName(getActivity()), "ANDROID", item.getId(), status, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty response) {
                        confirming = false;
                        Log.e("debug", "确认/拒绝签到" + response);
                        if (response.getCode() == 200) {
                            // Remove the same row whose id was sent, wherever it now sits in the
                            // list.
                            data.remove(item);
                            adapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            } else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // A successful reject only closes the reason dialog; a successful
                            // approve, or a reject with no dialog, falls through to the success
                            // dialog.
                            if (status == 2) {
                                if (dialog2 != null) {
                                    dialog2.dismiss();
                                    return;
                                }
                            }
                            showDialog(1);
                        } else {
                            if (response.getMessage() != null) {
                                ToastUtil.showToast(getContext(), response.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        confirming = false;
                        // The retry dialog opens for every error, before the error-specific toasts
                        // below.
                        showDialog(2);
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(body.string());
                                if(jsonObject.getIntValue("code") != 403){
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                }else{
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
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
     * Shows a one-button result dialog: type 1 says the request was handled, type 2 says it
     * failed; other values leave the layout's default text.
     */
    private void showDialog(int type) {
        //type=1：确认签到，要刷新页面
        //type=2：重试
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallowing the back key, together with setCanceledOnTouchOutside(false), means
                // only the confirm button can close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(getContext(), R.layout.dialog_simple, null);
        TextView tipText = view.findViewById(R.id.tip_pls);
        switch (type) {
            case 1:
                tipText.setText("打卡申请已处理");
                break;
            case 2:
                tipText.setText("打卡申请处理失败，请重试");
                break;
            default:
                break;
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The host activity is cast to ClockExamineActivity, so this fragment must be
                // shown inside that activity; type 1 calls rePassed and type 2 calls reRefused.
                ClockExamineActivity clockExamineActivity = (ClockExamineActivity) getActivity();
                switch (type) {
                    case 1:
                        clockExamineActivity.rePassed();
                        break;
                    case 2:
                        clockExamineActivity.reRefused();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Opens the rejection dialog for the row at pos; it stays open, with the same back-key and
     * outside-touch rules, until a reject succeeds or the user cancels.
     */
    private void showReasonDialog(int pos) {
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
        View contentView = View.inflate(getContext(), R.layout.dialog_simple2, null);
        // etReason and tvNum are fields so mTextWatcher and showInputCount can reach the views of
        // the dialog that is currently open.
        etReason = contentView.findViewById(R.id.et_reason);
        etReason.addTextChangedListener(mTextWatcher);
        etReason.setSelection(etReason.length());
        etReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Any focus change on the reason box asks the window to keep the soft keyboard
                // visible.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        etReason.requestFocus();
        tvNum = contentView.findViewById(R.id.tv_num);
        contentView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-space reason is refused with a toast; otherwise the trimmed text
                // becomes remark before the reject is sent.
                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入拒绝原因");
                } else {
                    remark = etReason.getText().toString().trim();
                    confirmClock(pos, 2, dialog);
                }

            }
        });
        contentView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Adapter callbacks: onItemClick approves the row at once, while onItemClick2 first asks for a
     * reason.
     */
    OnItemClickListener3 itemClickListener = new OnItemClickListener3() {
        @Override
        public void onItemClick(View v, int pos) {
            confirmClock(pos, 1, null);
        }

        @Override
        public void onItemClick2(View v, int pos) {
            showReasonDialog(pos);
        }
    };

    String remark = null;

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Trims the reason back to MAX_COUNT units by deleting the character just before the
        // cursor, one at a time, so the text typed last is removed first.
        public void afterTextChanged(Editable s) {
            editStart = etReason.getSelectionStart();
            editEnd = etReason.getSelectionEnd();
            // The watcher is detached while it edits s, since each delete would otherwise call
            // afterTextChanged again from inside this method.
            etReason.removeTextChangedListener(mTextWatcher);
            // Example: pasting the 61st ASCII letter gives 30.5, rounded to 31, which is over 30,
            // so one character is deleted and the total drops to 30.
            while (calculateLength(s.toString()) > MAX_COUNT) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Moves the cursor to where the deletions stopped, then reattaches the watcher so
            // later typing is checked again.
            etReason.setSelection(editStart);
            etReason.addTextChangedListener(mTextWatcher);

            showInputCount();
        }
    };

    // ASCII characters count as half, everything else as one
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
        // Rounding happens once over the whole total, so "ab" counts 1, "abc" counts 2 (1.5
        // rounded up), and "ab" plus one Chinese character counts 2.
        return Math.round(len);
    }

    /**
     * Shows the counter in the same rounded units as the MAX_COUNT check, so it never shows more
     * than 30 after trimming.
     */
    private void showInputCount() {
        tvNum.setText(String.valueOf((getInputCount())));
    }


    private long getInputCount() {
        return calculateLength(etReason.getText().toString());
    }


}
