/*
 * Shows one order's details, picked by the int "id" intent extra, and lets a user whose stored
 * role is boss or director confirm the order or pay for it. initView binds every view and then
 * starts getOrderDetail. Its response sets status (1 to confirm, 2 to pay), switches between the
 * unpaid and paid layouts, and fills the model list and the price fields. The bottom button reads
 * status to call confirmOrder or to open the payment popup, where now_selected sends the user to
 * zfbPay or wxPay. The Alipay result comes back to mHandler from a worker thread, and a successful
 * confirm reopens this screen through showTipDialog.
 */
package test.jimei.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.adapter.OrderModelAdapter;
import test.jimei.bean.Empty;
import test.jimei.bean.OrderDetail;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.wxapi.WxPay;
import test.jimei.zfb.AuthResult;
import test.jimei.zfb.PayResult;

/**
 * 商家 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list shared with orderModelAdapter, which is built on this same instance. Appending
     * here and then calling notifyDataSetChanged is how rows reach the screen, and the item-click
     * listener indexes it by adapter position. It is only ever appended to, never cleared.
     */
    private List<OrderDetail.DataBean.ModelVosBean> modelData = new ArrayList<>();
    private RecyclerView rvSigner;
    private OrderModelAdapter orderModelAdapter;
    private TextView tvManageMoney, tvEnsureMoney, tvOrderMoney, tipPayTime, tvPayTime, tipPayWay, tvPayWay, tipPayFrom, tvPayFromName, tvMinSalary, tvDrinkMoney; //  价格成本
    private TextView tipOrderNumber2, tvOrderNumber2, tipCreateTime2, tvCreateTime2, tvDrinkPricePer1, tvDrinkPricePer2, tvDrinkPricePer3;
    private TextView tipOrderNumber, tvOrderNumber, tipCreateTime, tvCreateTime, tvMinShare, tvStandard, tvSubsidy;
    private View line2, line;
    private ImageView imgCar, imgTrain, imgAircraft, imgPayFromFace, imgPayType;
    private Button btn; //  底部按钮
    private PopupWindow payWayPopupWindow;
    private FrameLayout flShadow;
    /**
     * Action for the bottom button. It is 0 until a detail response arrives, 1 when the order has
     * no business confirm time, and 2 when it is confirmed but unpaid. onClick ignores any other
     * value, so the button does nothing before the response is in.
     */
    private int status;
    private CircleImageView imgFace;
    /**
     * Only the detail request's subscription is kept. onDestroy disposes it so a late response
     * does not write to the views of a destroyed activity.
     */
    private Disposable orderDetailDisposable;

    /**
     * Values for Message.what that tell mHandler which kind of result map msg.obj holds. Only
     * SDK_PAY_FLAG is sent by this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops onNext from running after the activity is gone. Dismissing a popup that
        // is still showing avoids leaking its window once the activity is destroyed.
        if (orderDetailDisposable != null) {
            orderDetailDisposable.dispose();
        }
        if (payWayPopupWindow != null && payWayPopupWindow.isShowing()) {
            payWayPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Dimming overlay. showPayWayPopup makes it visible and the popup's dismiss listener hides
        // it again.
        flShadow = findViewById(R.id.fl_shadow);
        tipOrderNumber2 = findViewById(R.id.tip_order_number2); //  未付款
        tvOrderNumber2 = findViewById(R.id.tv_order_number2);
        tipCreateTime2 = findViewById(R.id.tip_create_time2);
        tvCreateTime2 = findViewById(R.id.tv_create_time2);
        line2 = findViewById(R.id.line2);
        // The order number and create time have two sets of views. The "2" set belongs to the
        // unpaid layout and this set to the paid one. onNext writes the same values to both sets,
        // so whileNoPay and whilePayed only have to change visibility.
        tipOrderNumber = findViewById(R.id.tip_order_number); //  已付款（除了未付款、未确认订单显示的控件）
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tipCreateTime = findViewById(R.id.tip_create_time);
        tvCreateTime = findViewById(R.id.tv_create_time);

        rvSigner = findViewById(R.id.rv_model);
        // The list never scrolls by itself, so its rows move with the rest of the page.
        // setHasFixedSize says that changes to the items do not change the RecyclerView's own
        // size.
        rvSigner.setLayoutManager(new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSigner.setHasFixedSize(true);
        orderModelAdapter = new OrderModelAdapter(getBaseContext(), modelData);
        // The field initializer has already run before onCreate, so onItemClickListener is
        // non-null here. Tapping a row dials that model's phone number.
        orderModelAdapter.setCallback(onItemClickListener);
        rvSigner.setAdapter(orderModelAdapter);

        tvManageMoney = findViewById(R.id.tv_manage_money);
        tvEnsureMoney = findViewById(R.id.tv_ensure_money);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        line = findViewById(R.id.line);
        tipPayTime = findViewById(R.id.tip_pay_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tipPayWay = findViewById(R.id.tip_pay_way);
        tvPayWay = findViewById(R.id.tv_pay_way);
        imgPayType = findViewById(R.id.img_pay_type);
        tipPayFrom = findViewById(R.id.tip_pay_from);
        // imgPayFromFace and imgFace below both look up R.id.img_face, so they hold the same view.
        // Glide loads the payer's portrait through imgPayFromFace.
        imgPayFromFace = findViewById(R.id.img_face);
        tvPayFromName = findViewById(R.id.tv_pay_from_name);

        imgFace = findViewById(R.id.img_face);

        tvMinSalary = findViewById(R.id.tv_min_salary);
        tvDrinkMoney = findViewById(R.id.tv_drink_money); //  饮品补贴
        tvDrinkPricePer1 = findViewById(R.id.tv_drink_price_per1);
        tvDrinkPricePer2 = findViewById(R.id.tv_drink_price_per2);
        tvDrinkPricePer3 = findViewById(R.id.tv_drink_price_per3);
        tvMinShare = findViewById(R.id.tv_min_share);
        tvStandard = findViewById(R.id.tv_standard);
        tvSubsidy = findViewById(R.id.tv_subsidy);
        imgCar = findViewById(R.id.img_car);
        imgTrain = findViewById(R.id.img_train);
        imgAircraft = findViewById(R.id.img_aircraft);

        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);

        // The request starts only after every view field is bound, because its onNext writes to
        // nearly all of them.
        getOrderDetail();
    }

    /**
     * Hides the unpaid-only order number and time views and shows the paid block: order number,
     * times, payment way and payer. Used when the pay status is "YES", whether or not the order is
     * confirmed.
     */
    private void whilePayed() {
        tipOrderNumber2.setVisibility(View.GONE); //  未付款
        tvOrderNumber2.setVisibility(View.GONE);
        tipCreateTime2.setVisibility(View.GONE);
        tvCreateTime2.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        tipOrderNumber.setVisibility(View.VISIBLE); //  已付款（除了未付款、未确认订单显示的控件）
        tvOrderNumber.setVisibility(View.VISIBLE);
        tipCreateTime.setVisibility(View.VISIBLE);
        tvCreateTime.setVisibility(View.VISIBLE);
        tipPayTime.setVisibility(View.VISIBLE);
        tvPayTime.setVisibility(View.VISIBLE);
        tipPayWay.setVisibility(View.VISIBLE);
        imgPayFromFace.setVisibility(View.VISIBLE);
        tvPayWay.setVisibility(View.VISIBLE);
        tipPayFrom.setVisibility(View.VISIBLE);

        imgPayFromFace.setVisibility(View.VISIBLE);
        tvPayFromName.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of whilePayed. It shows the unpaid order number and time and hides the payment
     * details. It is also applied first to every unconfirmed order and to closed orders.
     */
    private void whileNoPay() {
        tipOrderNumber2.setVisibility(View.VISIBLE); //  未付款
        tvOrderNumber2.setVisibility(View.VISIBLE);
        tipCreateTime2.setVisibility(View.VISIBLE);
        tvCreateTime2.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        tipOrderNumber.setVisibility(View.GONE); //  已付款（除了未付款、未确认订单显示的控件）
        tvOrderNumber.setVisibility(View.GONE);
        tipCreateTime.setVisibility(View.GONE);
        tvCreateTime.setVisibility(View.GONE);
        tipPayTime.setVisibility(View.GONE);
        tvPayTime.setVisibility(View.GONE);
        tipPayWay.setVisibility(View.GONE);
        imgPayFromFace.setVisibility(View.GONE);
        imgPayType.setVisibility(View.GONE);
        tvPayWay.setVisibility(View.GONE);
        tipPayFrom.setVisibility(View.GONE);

        imgPayFromFace.setVisibility(View.GONE);
        tvPayFromName.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * 订单详情
     */
    private void getOrderDetail() {
        // The token is read from preferences with every double quote removed, so a stored
        // "\"abc\"" is sent as abc. The app version name, the platform "ANDROID" and the order id
        // go with it; the id defaults to 0 when the extra is missing. The work runs on the io
        // scheduler and is observed on the main thread, so onNext can touch views.
        NetWorkManager.getRequest().getModelOrderV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this), "ANDROID",
                getIntent().getIntExtra("id", 0))  //  订单id
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request.
                        orderDetailDisposable = d;
                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        Log.e("hxg", "获取艺人订单详情" + orderDetail);
                        // A code of 200 means the data is usable. Any other code only shows the
                        // message as a toast, if there is one.
                        if (orderDetail.getCode() == 200) {
                            // A null business confirm time means the order is not yet confirmed,
                            // so status is 1. The "confirm order" button is shown only when
                            // ROLE_CODE is boss or director; for other roles it keeps its layout
                            // visibility.
                            if (orderDetail.getData().getBusinessConfirmTime() == null) {
                                status = 1;
                                if (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("boss") ||
                                        PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("director")) {
                                    btn.setVisibility(View.VISIBLE);
                                    btn.setText("确认订单");
                                }
                                // The unpaid layout is the default here. "NO" leaves it as it is,
                                // and a pay status not listed below also keeps it along with the
                                // current button state.
                                whileNoPay();  //  未确认时先按未付款显示
                                switch (orderDetail.getData().getPayStatus()) {
                                    case "NO"://未付款:
                                        break;
                                    case "CLOSE"://交易关闭
                                        btn.setVisibility(View.GONE);
                                        whileNoPay();
                                        break;
                                    case "YES"://已付款
                                        btn.setVisibility(View.GONE);
                                        whilePayed();
                                        // Both paid branches call isCall(true) on the adapter
                                        // before the list is filled further down.
                                        orderModelAdapter.isCall(true);
                                        break;
                                }
                            } else {
                                // The order is confirmed. status becomes 2 only for an unpaid
                                // order, and the "pay" button is again limited to boss or
                                // director. For "YES" and "CLOSE" the button is hidden, so the
                                // earlier status value can no longer be acted on.
                                switch (orderDetail.getData().getPayStatus()) {
                                    case "NO":
                                        status = 2;
                                        if (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("boss") ||
                                                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("director")) {
                                            btn.setVisibility(View.VISIBLE);
                                            btn.setText("付款");
                                        }
                                        whileNoPay();
                                        break;
                                    case "YES":
                                        btn.setVisibility(View.GONE);
                                        whilePayed();
                                        orderModelAdapter.isCall(true);
                                        break;
                                    case "CLOSE":
                                        btn.setVisibility(View.GONE);
                                        whileNoPay();
                                        break;
                                }
                            }

                            /*
                             *   订单模块
                             */
                            modelData.addAll(orderDetail.getData().getModelVos());
                            // Rows are appended to the shared list and the adapter is told to
                            // redraw. getModelVos() must be non-null for addAll.
                            rvSigner.getAdapter().notifyDataSetChanged();

                            /*
                             *  价格成本 费用
                             */
                            tvOrderNumber2.setText(orderDetail.getData().getPayTradeOrder());
                            // These unpaid-layout views get the values even when they are hidden.
                            // The paid-layout copies below get the same text.
                            tvCreateTime2.setText(orderDetail.getData().getCreateTime());

                            // Money strings are displayed exactly as the server sends them, with
                            // no formatting here.
                            tvManageMoney.setText(orderDetail.getData().getHandlingCostsMoneyString());
                            tvEnsureMoney.setText(orderDetail.getData().getDepositString());
                            tvOrderMoney.setText(orderDetail.getData().getTotalMoneyString());

                            tvOrderNumber.setText(orderDetail.getData().getPayTradeOrder());
                            tvCreateTime.setText(orderDetail.getData().getCreateTime());
                            // Pay time and pay way are written only when present. Otherwise the
                            // views keep their layout text.
                            if (orderDetail.getData().getPayTime() != null) {
                                tvPayTime.setText(orderDetail.getData().getPayTime());
                            }
                            if (orderDetail.getData().getPayType() != null) {
                                // "zfb" maps to the Alipay label and icon, and "wx" to the WeChat
                                // label and icon. Any other value leaves both views unchanged.
                                switch (orderDetail.getData().getPayType()) {
                                    case "zfb":
                                        tvPayWay.setText("支付宝");
                                        imgPayType.setImageResource(R.drawable.icon_zhifubao);
                                        break;
                                    case "wx":
                                        tvPayWay.setText("微信");
                                        imgPayType.setImageResource(R.drawable.icon_weixin);
                                        break;
                                }
                            }
                            // getToMember() is dereferenced without a check, so it must be
                            // non-null for a successful response. Only the portrait and nickname
                            // themselves are null-checked.
                            if (orderDetail.getData().getToMember().getHeadPortrait() != null) {
                                Glide.with(getBaseContext()).load(orderDetail.getData().getToMember().getHeadPortrait()).into(imgPayFromFace);
                            }
                            if (orderDetail.getData().getToMember().getNickname() != null) {
                                tvPayFromName.setText(orderDetail.getData().getToMember().getNickname());
                            }

                            /*
                             *  基本待遇
                             */
                            if (orderDetail.getData().getSalary() != 0) {
                                // A salary of zero is shown as blank rather than as 0元. Any other
                                // value is shown as its string form followed by 元.
                                tvMinSalary.setText(orderDetail.getData().getSalary() + "元");
                            } else {
                                tvMinSalary.setText("");
                            }
                            if (orderDetail.getData().getMarketingMoney() != 0) {
                                // Same rule as the salary: zero shows blank, and any other value
                                // is shown followed by 元/场 (yuan per session).
                                tvDrinkMoney.setText(orderDetail.getData().getMarketingMoney() + "元/场");
                            } else {
                                tvDrinkMoney.setText("");
                            }

                            // Each of the three divide items shows blank when null, or else its
                            // toString() form, with no unit added.
                            if (orderDetail.getData().getDivideItemOne() == null) {
                                tvDrinkPricePer1.setText("");
                            } else {
                                tvDrinkPricePer1.setText(orderDetail.getData().getDivideItemOne().toString());
                            }
                            if (orderDetail.getData().getDivideItemTwo() == null) {
                                tvDrinkPricePer2.setText("");
                            } else {
                                tvDrinkPricePer2.setText(orderDetail.getData().getDivideItemTwo().toString());
                            }
                            if (orderDetail.getData().getDivideItemThree() == null) {
                                tvDrinkPricePer3.setText("");
                            } else {
                                tvDrinkPricePer3.setText(orderDetail.getData().getDivideItemThree().toString());
                            }
                            if (orderDetail.getData().getProportion() == null) {
                                tvMinShare.setText("");
                            } else {
                                // The proportion is shown followed by a percent sign, or blank
                                // when null.
                                tvMinShare.setText(orderDetail.getData().getProportion().toString() + "%");
                            }
                            if (orderDetail.getData().getStay() != null || orderDetail.getData().getStayData() != null) {
                                // Objects.toString turns a null part into "", and trim removes the
                                // space left behind. For example, a null stay and a stayData of X
                                // give " X", which becomes "X". Blank is shown only when both
                                // parts are null.
                                tvStandard.setText((Objects.toString(orderDetail.getData().getStay(), "") + " " + Objects.toString(orderDetail.getData().getStayData(), "")).trim());
                            } else {
                                tvStandard.setText("");
                            }
                            if (orderDetail.getData().getSubsidy() == null) {
                                tvSubsidy.setText("");

                            } else {
                                tvSubsidy.setText(orderDetail.getData().getSubsidy().toString());
                            }
                            // Each transport keyword (aircraft, bullet train, car) found in the
                            // traffic text makes its icon visible. Several can show at once. Icons
                            // are only ever shown here, never hidden, so unmatched icons keep
                            // their layout visibility.
                            if (orderDetail.getData().getTraffic() != null) {
                                if (orderDetail.getData().getTraffic().toString().contains("飞机")) {
                                    imgAircraft.setVisibility(View.VISIBLE);
                                }
                                if (orderDetail.getData().getTraffic().toString().contains("动车")) {
                                    imgTrain.setVisibility(View.VISIBLE);
                                }
                                if (orderDetail.getData().getTraffic().toString().contains("汽车")) {
                                    imgCar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A failed response shows its message as a toast and nothing else
                            // changes, so status stays 0.
                            if (orderDetail.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), orderDetail.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hxg", "订单详情error");
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject object = JSON.parseObject(body.string());
                                if (object.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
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
        // Only the bottom button is handled. status picks the action, and a status of 0 or any
        // other value makes the click do nothing.
        switch (v.getId()) {
            case R.id.btn:
                switch (status) {
                    case 1://确认订单
                        confirmOrder();
                        break;
                    case 2://付款
                        showPayWayPopup();
                        break;
                }
                break;
        }
    }

    /**
     * Chosen payment way: 1 for Alipay, 2 for WeChat, with 1 as the default. As a field it keeps
     * the last choice when the popup is opened again in the same activity.
     */
    private int now_selected = 1;

    /**
     * Each call inflates a new popup and replaces payWayPopupWindow. The shadow is shown first and
     * hidden by the dismiss listener.
     */
    private void showPayWayPopup() {
        flShadow.setVisibility(View.VISIBLE);
        View popView = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_choose_pay_way, null, false);
        payWayPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvShouldPay = popView.findViewById(R.id.tv_should_pay); //  应付款
        // The amount due is copied from the order total text already on screen, not fetched again.
        tvShouldPay.setText(tvOrderMoney.getText().toString());
        ConstraintLayout clZfb = popView.findViewById(R.id.cl_zfb);
        ImageView imgCbZfb = popView.findViewById(R.id.img_cb_zfb);
        ConstraintLayout clWx = popView.findViewById(R.id.cl_wx);
        ImageView imgCbWx = popView.findViewById(R.id.img_cb_wx);

        // The checkmarks start from the last choice, so reopening the popup shows what was picked
        // before.
        switch (now_selected) {
            case 1: //  支付宝
                imgCbZfb.setImageResource(R.drawable.icon_selected);
                imgCbWx.setImageResource(R.drawable.icon_not_selected);
                break;
            case 2: //  微信
                imgCbZfb.setImageResource(R.drawable.icon_not_selected);
                imgCbWx.setImageResource(R.drawable.icon_selected);
                break;
        }
        // Tapping a row updates both checkmarks and now_selected together, so the icons and the
        // value always agree.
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
        ImageView imgClose = popView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWayPopupWindow.dismiss();
            }
        });
        Button btnRight = popView.findViewById(R.id.btn_confirm);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 goes to WeChat. The popup stays open while the payment
                // request runs.
                if (now_selected == 1) {
                    zfbPay();
                } else {
                    wxPay();
                }
            }
        });

        // These are set before showAtLocation, so they take effect for this showing. With outside
        // touches off, the popup closes through the close icon or through onDestroy when a
        // successful payment finishes the activity.
        payWayPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        payWayPopupWindow.setOutsideTouchable(false);
        payWayPopupWindow.setFocusable(false);
        payWayPopupWindow.setTouchable(true);
        payWayPopupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        // The listener is attached after showAtLocation, but dismissal can only happen later, so
        // it still runs and hides the shadow.
        payWayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    // 支付宝支付
    private void zfbPay() {
        // Asks the server for an Alipay order string for this order id, using the same token,
        // version and platform arguments as the detail request. On code 200, that string is handed
        // to the SDK on a new thread.
        NetWorkManager.getRequest().payModelOrderV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this), "ANDROID",
                getIntent().getIntExtra("id", 0))  //  订单id
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Empty empty) {
                        Log.e("hxg", "支付宝支付订单" + empty);
                        if (empty.getCode() == 200) {

                            final String orderInfo = empty.getData(); // 订单信息
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask is given this activity so the SDK can show its
                                    // payment screens on top of it.
                                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                                    // payV2 blocks until the payment UI returns, so this runs on
                                    // its own thread. Removing "amp;" turns an escaped "&amp;"
                                    // back into "&", e.g. "a=1&amp;b=2" becomes "a=1&b=2". The
                                    // second argument asks the SDK to show its loading view.
                                    Map<String, String> result = alipay.payV2(orderInfo.replace("amp;", ""), true);
                                    Log.i("msp", result.toString());

                                    // The result map crosses back to the main thread as msg.obj.
                                    // Its what value tells mHandler to handle it as a payment
                                    // result.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            if (empty.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject object = JSON.parseObject(body.string());
                                if (object.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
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
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may finish the activity and touch other activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only the status string decides the outcome here. On success this activity
                    // finishes, and if the static MyOrderActivity instance exists, its reWait and
                    // rePayed are called. Any other status is only logged.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("zfb", "情况1");
                        finish();
                        if (MyOrderActivity.myOrderActivity != null) {
                            MyOrderActivity.myOrderActivity.reWait();
                            MyOrderActivity.myOrderActivity.rePayed();
                        }
                    } else {
                        Log.e("zfb", "情况2");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("zfb", "情况3");
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("zfb", "情况4");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 微信支付
    private void wxPay() {
        // Asks the server for WeChat payment parameters for this order id. On code 200 they are
        // copied field by field into a PayReq and sent through the SDK.
        NetWorkManager.getRequest().payModelOrderxWxV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this), "ANDROID",
                getIntent().getIntExtra("id", 0))  //  订单id
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxPay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxPay wxPay) {
                        Log.e("hxg", "艺人订单微信支付" + wxPay);
                        if (wxPay.getCode() == 200) {
                            // The SDK object is created and registered with the app id taken from
                            // the response before sendReq, so the same id is used for registration
                            // and for the request.
                            final IWXAPI wxapi = WXAPIFactory.createWXAPI(getBaseContext(), wxPay.getData().getAppid());
                            wxapi.registerApp(wxPay.getData().getAppid());
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPay.getData().getAppid();
                            payReq.partnerId = wxPay.getData().getPartnerid();
                            payReq.prepayId = wxPay.getData().getPrepayid();
                            payReq.nonceStr = wxPay.getData().getNoncestr();
                            payReq.timeStamp = wxPay.getData().getTimestamp();
                            payReq.packageValue = wxPay.getData().getPackageX();
                            payReq.sign = wxPay.getData().getSign();
                            wxapi.sendReq(payReq);

                            // This activity and the MyOrderActivity instance, if there is one, are
                            // finished right after sendReq, without waiting for any payment
                            // result.
                            finish();
                            if (MyOrderActivity.myOrderActivity != null) {
                                MyOrderActivity.myOrderActivity.finish();
                            }

                        } else {
                            if (wxPay.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), wxPay.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject object = JSON.parseObject(body.string());
                                if (object.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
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
     * 商家对订单进行确认
     */
    private void confirmOrder() {
        // Sends the business confirmation for this order id. On code 200 the success dialog opens;
        // failures are reported the same way as in the other requests.
        NetWorkManager.getRequest().businessConfirmV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(this), "ANDROID",
                getIntent().getIntExtra("id", 0)) //  订单id
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Empty empty) {
                        Log.e("hxg", "商家确认订单" + empty);
                        if (empty.getCode() == 200) {
                            showTipDialog(1);
                        } else {
                            if (empty.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject object = JSON.parseObject(body.string());
                                if (object.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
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
     * A modal notice. The back key is consumed and outside touches are ignored, so only the
     * confirm text closes it. For type 1 it shows "order confirmed" and reopens this screen when
     * dismissed; other types keep the layout text and only dismiss.
     */
    private void showTipDialog(int type) {
        Dialog dialog = new Dialog(OrderDetailActivity.this, R.style.MyDialogStyle);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        View view = View.inflate(OrderDetailActivity.this, R.layout.dialog_simple, null);
        TextView tipPrice = view.findViewById(R.id.tip_pls);
        switch (type) {
            case 1:
                tipPrice.setText("订单确认成功！");
                break;
        }
        TextView textView = view.findViewById(R.id.tv_confirm);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (type) {
                    case 1:
                        OrderDetailActivity.this.finish();
                        // A new instance is started for the same order id instead of calling
                        // getOrderDetail again. modelData is only appended to, so refetching in
                        // place would duplicate rows, while the new instance reloads with the
                        // confirmed status. finish() does not stop this method, so startActivity
                        // still runs.
                        startActivity(new Intent(OrderDetailActivity.this, OrderDetailActivity.class).putExtra("id", getIntent().getIntExtra("id", 0)));
                        break;
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // 点击艺人条目拨打其电话
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + modelData.get(position).getMobile()));
            startActivity(intent);
        }
    };
}
