/*
 * Shows the user's orders in a paged list fetched with the filter value held in modelOrderPayEnum,
 * and lets each order be opened, cancelled or paid. getData fills the shared data list that
 * WaitPayAdapter renders; page and allPage drive pull-to-refresh and load-more; the adapter
 * callbacks index into that same list by position. Cancelling or paying asks the server, removes
 * the row on success and shows a result dialog whose confirm button calls back into
 * MyOrderActivity. The startZfbPay path runs PayTask on a worker thread and hands its result to
 * mHandler, while startWXPay sends a PayReq through IWXAPI and finishes the activity. Every
 * request subscription goes into disposables, which onDestroy clears.
 */
package test.jimei.fragment.myOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.shop.OrderDetailActivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.adapter.WaitPayAdapter;
import test.jimei.bean.Empty;
import test.jimei.bean.OrderListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener5;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.wxapi.WxPay;
import test.jimei.zfb.AuthResult;
import test.jimei.zfb.PayResult;

public class WaitPayFragment extends BaseFragment {
    /**
     * Shared instance handed out by getInstance and cleared by onDestroy, so callers get the same
     * fragment and its loaded rows until it is destroyed.
     */
    private static WaitPayFragment instance;
    private String headerToken;
    private RecyclerView list;
    private WaitPayAdapter adapter;
    private Dialog dialog = null;
    private SmartRefreshLayout refreshLayout;
    private ImageView imgNoData;
    private TextView tipNoData;
    private EditText etReason;
    private TextView tvNum;
    /**
     * Rows shown by the list. It is passed to WaitPayAdapter, and every change made here is
     * followed by notifyDataSetChanged so the list redraws from it.
     */
    private List<OrderListBean.DataBeanX.DataBean> data = new ArrayList<>();
    /**
     * page is the 1-based page last requested, limit the page size sent to the server, and allPage
     * the total_page from the latest successful response.
     */
    private int page = 1, limit = 10,allPage =1;
    /**
     * Sent as the last argument of every list request; nothing here changes it.
     */
    private String modelOrderPayEnum = "NO";
    private FrameLayout flShadow;
    private PopupWindow payWayPopupWindow;
    /**
     * Row index of the order being paid. onItemClick3 sets it before opening the payment popup,
     * and mHandler reads it to remove that row after a successful payment; -1 means no row.
     */
    private int thePayPosition = -1;
    /**
     * Holds each request's Disposable so onDestroy can stop all pending callbacks at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates the fragment on first call and then returns the same object until onDestroy sets
     * instance back to null.
     */
    public static  WaitPayFragment getInstance(){
        if(instance == null){
            instance = new WaitPayFragment();
        }
        return  instance;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared reference when it points at this object, so destroying some other
        // instance leaves the current shared one in place.
        if (instance == this) {
            instance = null;
        }
        // clear() disposes every pending subscription so no response touches views after
        // destruction; the list and page are then reset to an empty first page.
        disposables.clear();
        data.clear();
        page = 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_pay_status,container,false);
        // Every double quote is stripped from the stored token before it is kept for the cancel
        // and pay requests.
        headerToken = PreferenceHelper.readString(getContext(), "USER_FILE","TOKEN").replace("\"","");
        initView(v);


        return  v;
    }

    private void initView(View v) {
        flShadow = v.findViewById(R.id.fl_shadow);
        dialog = DialogUtil.getWaitDialog(getActivity(),"请稍候...");
        imgNoData = (ImageView)v.findViewById(R.id.img_no_data);
        tipNoData = (TextView)v.findViewById(R.id.tip_no_data);
        refreshLayout = (SmartRefreshLayout)v.findViewById(R.id.refresh_view);
        // The refresh header is drawn over the list without pushing the content down.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext())).setEnableHeaderTranslationContent(false);
        // A classic footer with a height of 35 shows progress while the next page loads.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35);
        list = (RecyclerView)v.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        // The adapter receives the data list itself and reports taps through itemClickListener.
        adapter = new WaitPayAdapter(getContext(),data);
        adapter.setCallback(itemClickListener);
        list.setAdapter(adapter);

        // Fetches only when there are no rows, so a new view built on an instance that still holds
        // rows shows them without a request.
        if(data.isEmpty()){
            getData();
        }

        // Pull-to-refresh always restarts from the first page through reData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the check. For example, with allPage 3 and page 3 it
                // becomes 4, which is past the last page, so no request is made and only the
                // footer spinner stops.
                page++;
                if (page<=allPage){
                    getData();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Starts again at page 1 and turns load-more back on, since getData disables it on the last
     * page or when the list is empty.
     */
    public void reData(){
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
    }


    /**
     * Asks for page number page with limit rows. A first page replaces the list, while later pages
     * are appended to it.
     */
    private void getData() {

        // The token is read again from preferences on each call instead of using headerToken, with
        // the same quote stripping.
        NetWorkManager.getRequest().getBasePageListVoV2(PreferenceHelper.readString(getContext(), "USER_FILE","TOKEN").replace("\"",""),
                DeviceUtil.getVersionName(getActivity()),"ANDROID",page,limit,modelOrderPayEnum)

                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListBean response) {
                        Log.e("test","我的订单-待付款"+response);
                        // Only code 200 counts as success; anything else rolls back the page and
                        // shows the server message.
                        if (response.getCode() == 200){
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            // allPage is refreshed on every success, so the load-more limit
                            // follows the server's current total.
                            allPage = response.getData().getTotal_page();
                            // For example, after three pages of 10 are loaded, a refresh clears
                            // all 30 rows before the first 10 are added again.
                            if(page == 1){
                                data.clear();
                            }
                            data.addAll(response.getData().getData());

                            // An empty result shows the no-data image and tip and turns off
                            // load-more, because there is nothing to page through.
                            if (data.size() == 0){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                imgNoData.setVisibility(View.GONE);
                                tipNoData.setVisibility(View.GONE);
                            }
                            // Load-more stops exactly on the last page; with total_page 2 it is
                            // turned off once page 2 has loaded. A total of 0 never equals page,
                            // but the empty branch above has already disabled load-more.
                            if (page == allPage){
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();


                        }else {
                            // Undoes the increment made in onLoadMore so the next pull asks for
                            // the same page again; page 1 is never lowered.
                            if (page>=2){
                                page--;
                            }
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            if (response.getMessage() != null){
                                ToastUtil.showToast(getContext(),response.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same rollback as the non-200 branch, so a failed load-more can be
                        // retried on the same page.
                        if (page>=2){
                            page--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is recognised by the exception's message text alone; it shows a
                        // toast and skips reading the error body.
                        if ("HTTP 502 Bad Gateway".equals(t.getMessage())){
                            ToastUtil.showToast(getContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (t instanceof HttpException) {
                            // The HTTP error body is parsed as JSON with code and message fields.
                            // Every code shows the message, and 403 also calls toLogin; a body
                            // that is null or not JSON ends up in the catch and is only printed.
                            ResponseBody body = ((HttpException) t).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));

                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adapter callbacks; each position indexes data. onItemClick opens details, onItemClick3 pays
     * and onItemClick2 cancels.
     */
    OnItemClickListener5 itemClickListener = new OnItemClickListener5() {
        @Override
        public void onItemClick(int position) {
            // The order detail screen is given the row's order id under the key "id".
            Intent intent = new Intent(getContext(), OrderDetailActivity.class).putExtra("id",data.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onItemClick3(int position) {
            // An order without a business confirm time cannot be paid here, so the detail screen
            // opens instead of the payment popup.
            if (data.get(position).getBusinessConfirmTime() == null){
                Intent intent = new Intent(getContext(), OrderDetailActivity.class).putExtra("id",data.get(position).getId());
                startActivity(intent);
            }else {
                // Stored so that mHandler, which gets no position, knows which row to remove once
                // payment succeeds.
                thePayPosition = position;
                showPayWayPopup(position);
            }

        }

        @Override
        public void onItemClick2(int position) {
            // Cancels right away; no confirmation is asked here.
            cancelPay(position);

        }
    };

    /**
     * 取消艺人订单
     */
    private void cancelPay(int position) {
        // Uses the token cached in onCreateView and the order id of the tapped row.
        NetWorkManager.getRequest().modelOrderCancelV2(headerToken, DeviceUtil.getVersionName(getActivity()),"ANDROID",data.get(position).getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty response) {
                        Log.e("hxg","取消艺人订单"+response);
                        if (response.getCode() == 200){
                            // The success dialog is shown first, then the row at the tapped
                            // position is removed by index and the list redraws.
                            showDialog(1);
                            data.remove(position);
                            adapter.notifyDataSetChanged();
                            // Removing the last row shows the no-data placeholder; load-more is
                            // not changed here as it is in getData.
                            if(data.size() ==0 ){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            }
                        }else {
                            if (response.getMessage() != null){
                                ToastUtil.showToast(getContext(),response.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every error shows the cancel-failed dialog first, so a toast from the
                        // 502 or HTTP handling below can appear as well.
                        showDialog(2);
                        if ("HTTP 502 Bad Gateway".equals(t.getMessage())){
                            ToastUtil.showToast(getContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (t instanceof HttpException) {
                            ResponseBody body = ((HttpException) t).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));

                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a modal result message chosen by type: 1 for cancel success, 2 for cancel failure, 3
     * for payment success, 4 for payment failure. Any other value leaves the layout's text
     * unchanged.
     */
    private void showDialog(int type){
        Dialog tipDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        // Consuming the back key, together with setCanceledOnTouchOutside(false) below, leaves the
        // confirm button as the only way to close the dialog.
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        View dialogView = View.inflate(getContext(), R.layout.dialog_simple,null);
        TextView tip = dialogView.findViewById(R.id.tip_pls);
        switch (type){
            case 1:
                tip.setText("订单取消成功!");
                break;
            case 2:
                tip.setText("订单取消失败，请重试");
                break;
            case 3:
                tip.setText("订单支付成功");
                break;
            case 4:
                tip.setText("订单支付失败，请重试");
                break;
            default:
                break;
        }
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // The host activity must be MyOrderActivity for this cast to succeed.
                MyOrderActivity activity = (MyOrderActivity) getActivity();
                switch (type){
                    // After a successful cancel or payment, the activity is told through reClosed
                    // or rePayed; the failure types 2 and 4 only dismiss the dialog.
                    case 1:
                        activity.reClosed();
                        break;
                    case 2:

                        break;
                    case 3:
                        activity.rePayed();
                        break;
                    case 4:

                        break;
                    default:
                        break;
                }
            }
        });
        tipDialog.setContentView(dialogView);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * Chosen payment method, where 1 leads to startZfbPay and 2 to startWXPay. Because it is a
     * field, the next popup opens with the last choice already ticked.
     */
    private int now_selected = 1;

    /**
     * Builds a fresh popup on each call and shows the shadow overlay behind it; the dismiss
     * listener set at the end hides the shadow again.
     */
    private void showPayWayPopup(int position){
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popup_choose_pay_way,null,false);
        // The true passed for focusable is overridden to false further down.
        payWayPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView spend = (TextView)v.findViewById(R.id.tv_should_pay);
        // Shows the row's total money through String.valueOf.
        spend.setText(String.valueOf(data.get(position).getTotalMoney()));

        ConstraintLayout clZfb = (ConstraintLayout)v.findViewById(R.id.cl_zfb);
        ImageView imgCbZfb = (ImageView)v.findViewById(R.id.img_cb_zfb);
        ConstraintLayout clWx = (ConstraintLayout)v.findViewById(R.id.cl_wx);
        ImageView imgCbWx = (ImageView)v.findViewById(R.id.img_cb_wx);

        // The tick icons start out matching the method chosen last time.
        switch (now_selected){
            case 1:
                imgCbZfb.setImageResource(R.drawable.icon_selected);
                imgCbWx.setImageResource(R.drawable.icon_not_selected);
                break;
            case 2:
                imgCbZfb.setImageResource(R.drawable.icon_not_selected);
                imgCbWx.setImageResource(R.drawable.icon_selected);
                break;
            default:
                break;
        }

        // Tapping a method row moves the tick and records the choice for the confirm button.
        clZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCbZfb.setImageResource(R.drawable.icon_selected);
                imgCbWx.setImageResource(R.drawable.icon_not_selected);
                now_selected = 1;
            }
        });

        clWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCbZfb.setImageResource(R.drawable.icon_not_selected);
                imgCbWx.setImageResource(R.drawable.icon_selected);
                now_selected = 2;
            }
        });

        // Because back presses and outside touches do not dismiss the popup, this close button is
        // the user's way out.
        v.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWayPopupWindow.dismiss();
            }
        });

        // Confirm starts the chosen payment but leaves the popup open; the startZfbPay path
        // dismisses it in mHandler on success, and startWXPay finishes the activity.
        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(now_selected == 1){
                    startZfbPay(position);
                }else {
                    startWXPay(position);
                }
            }
        });

        payWayPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 点击回退或外部，不消失

        payWayPopupWindow.setOutsideTouchable(false);
        payWayPopupWindow.setFocusable(false);
        payWayPopupWindow.setTouchable(true);
        payWayPopupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);

        // The listener is attached after showAtLocation, and it still runs on any later dismiss to
        // hide the shadow.
        payWayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });


    }



    /**
     * Message codes that tell mHandler whether msg.obj holds a payment result or an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Receives the result that the pay thread in startZfbPay posts, so the popup, list and dialog
     * are updated on this Handler's thread instead of the worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, as put there by the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("zfb","情况1");
                        // On success the popup is dismissed, which hides the shadow, then the paid
                        // row is removed and the success dialog follows. Any other status is only
                        // logged, so the popup stays open for another try.
                        payWayPopupWindow.dismiss();
                        // -1 means no row was recorded, so nothing is removed.
                        if(thePayPosition != -1){
                            data.remove(thePayPosition );
                            adapter.notifyDataSetChanged();
                            if(data.size() ==0 ){
                                imgNoData.setVisibility(View.VISIBLE);
                                tipNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        showDialog(3);
                    } else {
                        Log.e("zfb","情况2");
                    }
                    break;
                }
                // The auth branch only logs its outcome and changes no state.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("zfb","情况3");
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("zfb","情况4");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


    /**
     * The server returns the order string in the response's data. payV2 waits until the payment
     * ends, so it runs on a new Thread and sends its result back to mHandler.
     */
    private void startZfbPay(int position) {
        NetWorkManager.getRequest().payModelOrderV2(headerToken, DeviceUtil.getVersionName(getActivity()),"ANDROID",data.get(position).getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Empty response) {

                        Log.e("hxg","艺人订单支付宝支付"+response);
                        if (response.getCode() == 200){
                            // Order string produced by the server, handed to PayTask below without
                            // other changes.
                            String orderInfo = response.getData();

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // PayTask is built with the host activity on the worker
                                    // thread.
                                    PayTask alipay = new PayTask(getActivity());

                                    // Removes every "amp;" so escaped ampersands become plain
                                    // ones, for example "a=1&amp;b=2" becomes "a=1&b=2".
                                    Map<String, String> result = alipay.payV2(orderInfo.replace("amp;", ""), true);
                                    Log.i("msp", result.toString());

                                    // The result map travels as msg.obj under SDK_PAY_FLAG, which
                                    // is the case that handleMessage casts back to a Map.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();


                        }else {
                            // A non-200 response only shows the server message; no payment is
                            // started and the popup stays open.
                            if (response.getMessage() != null){
                                ToastUtil.showToast(getContext(),response.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if ("HTTP 502 Bad Gateway".equals(t.getMessage())){
                            ToastUtil.showToast(getContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (t instanceof HttpException) {
                            ResponseBody body = ((HttpException) t).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));

                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Errors that are not HTTP errors show the payment-failed dialog; HTTP
                            // errors only show a toast, or send the user to login on 403.
                            showDialog(4);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The server returns signed payment parameters that are copied field by field into a PayReq
     * and sent through IWXAPI.
     */
    private void startWXPay(int position) {
        NetWorkManager.getRequest().payModelOrderxWxV2(headerToken, DeviceUtil.getVersionName(getActivity()),"ANDROID",data.get(position).getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxPay>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxPay response) {

                        Log.e("hxg","艺人订单微信支付"+response);
                        if (response.getCode() == 200){
                            PayReq request = new PayReq();

                            // The API object is created and registered with the app id from the
                            // response before the request is sent.
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), response.getData().getAppid());
                            api.registerApp(response.getData().getAppid());


                            // Every PayReq field comes from the response unchanged, so the
                            // signature covers exactly what the server produced.
                            request.appId = response.getData().getAppid();
                            request.partnerId = response.getData().getPartnerid();
                            request.prepayId = response.getData().getPrepayid();
                            request.nonceStr = response.getData().getNoncestr();
                            request.timeStamp = response.getData().getTimestamp();
                            request.packageValue = response.getData().getPackageX();
                            request.sign = response.getData().getSign();


                            // Only the request is sent; no payment result is handled here.
                            api.sendReq(request);

                            // The host activity is finished right after sending, so this path
                            // neither removes the row nor shows a result dialog.
                            getActivity().finish();
                        }else {
                            if (response.getMessage() != null){
                                ToastUtil.showToast(getContext(),response.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if ("HTTP 502 Bad Gateway".equals(t.getMessage())){
                            ToastUtil.showToast(getContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (t instanceof HttpException) {
                            ResponseBody body = ((HttpException) t).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));

                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // As on the other payment path, only errors that are not HTTP errors
                            // show the payment-failed dialog.
                            showDialog(4);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
