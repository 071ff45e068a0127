/*
 * Shows the user's family screen: a header with the avatar, a money total and two head counts,
 * above a paged list of subordinate members that pull-to-refresh and load-more fill through
 * getMyFamily. Paging state is shared across page, limit and allPage. Refresh resets page to 1 and
 * load-more advances it. The response handler then replaces or appends memberData, while failures
 * step page back. The share button opens a bottom popup whose buttons route back to onClick to
 * send a WeChat webpage link to Moments or a chat, or save a poster image after a
 * storage-permission check. A rule dialog colours amounts in its tips.
 */
package test.jimei.activity.wode;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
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
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.FamilyMemberAdapter;
import test.jimei.bean.MyFamilyBean;
import test.jimei.network.ApiUrl;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.SaveNetPhotoUtils;
import test.jimei.util.ToastUtil;
import test.jimei.wxapi.WXUtil;

/**
 * 功能：我的家族
 */

public class MyFamilyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before initView runs, because initView reads the summary widgets from
     * it and hands it to FamilyMemberAdapter so the header is shown with the member list.
     */
    private View headerView;
    /**
     * Changed only in place by getMyFamily, which clears or appends and then calls
     * notifyDataSetChanged on the adapter built from this list.
     */
    private List<MyFamilyBean.DataBeanX.SubordinateBean.DataBean> memberData = new ArrayList<>();
    private CircleImageView imgFace;
    private TextView tvMoney, tvManageNum, tvModelNum;
    private FamilyMemberAdapter familyMemberAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent with the next request; refresh sets it to 1, load-more increments it, and
     * a failed load steps it back so a retry asks for the same page again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Total page count from the last successful response; it starts at 1, so a load-more before
     * any reply arrives finds page 2 above it and makes no request.
     */
    private int allPage = 1;
    /**
     * Dim overlay made visible while the share popup is open and hidden again by the popup's
     * dismiss listener.
     */
    private FrameLayout flShadow;
    /**
     * Recreated on every showSharePop call; the cancel and share cases in onClick dismiss
     * whichever instance was shown last.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Width and height in pixels of the square logo thumbnail attached to WeChat share messages.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Colour span applied to the amount text in the rule dialog's tips.
     */
    ForegroundColorSpan color_fbd771 = new ForegroundColorSpan(Color.parseColor("#fbd771"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_family);
        // Inflated with no parent, so it is attached later by the adapter rather than placed into
        // a container here.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_family, null);
        initView();
    }

    @Override
    protected void initView() {
        headerView.findViewById(R.id.img_rule).setOnClickListener(this);
        headerView.findViewById(R.id.cl_detail).setOnClickListener(this);
        imgFace = headerView.findViewById(R.id.img_face);
        tvMoney = headerView.findViewById(R.id.tv_money);
        tvManageNum = headerView.findViewById(R.id.tv_manage_num);
        tvModelNum = headerView.findViewById(R.id.tv_model_num);
        flShadow = findViewById(R.id.fl_shadow);
        findViewById(R.id.tv_share).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_view);
        // Turning off header translation makes the MaterialHeader appear over the list instead of
        // pushing the list content down.
        refreshLayout.setRefreshHeader(new MaterialHeader(getBaseContext())).setEnableHeaderTranslationContent(false);
        // Footer height is given in dp to SmartRefreshLayout.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getBaseContext())).setFooterHeight(35);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setHasFixedSize(true);
        familyMemberAdapter = new FamilyMemberAdapter(getBaseContext(), memberData, headerView);
        recyclerView.setAdapter(familyMemberAdapter);
        // First load runs with page still 1, so its result replaces memberData.
        getMyFamily();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled here because a previous last-page or empty response
                // switched it off.
                page = 1;
                MyFamilyActivity.this.refreshLayout.setEnableLoadMore(true);
                getMyFamily();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increment first, then compare: with allPage 3 and page 3, page becomes 4, no
                // request is sent and only the footer is closed.
                page++;
                if (page <= allPage) {
                    getMyFamily();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取家族数据
     */
    private void getMyFamily() {
        // The stored token has its double quotes stripped before use; the request also carries the
        // app version, the platform string, page and limit, runs on the IO scheduler and delivers
        // on the main thread so the handlers can update views directly.
        NetWorkManager.getRequest().getFamilyV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFamilyBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull MyFamilyBean myFamilyBean) {
                        Log.e("hxg", "我的家族信息" + myFamilyBean);
                        // Only code 200 updates the screen; any other code is treated like a
                        // failed page load.
                        if (myFamilyBean.getCode() == 200) {
                            // The avatar comes from preferences, not from the response.
                            Glide.with(getBaseContext()).load(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "HEAD_PORTRAIT")).placeholder(R.drawable.zhanwei).into(imgFace);
                            tvMoney.setText(myFamilyBean.getData().getHistoryMoney());
                            tvManageNum.setText(myFamilyBean.getData().getSuperiorA() + "人");
                            tvModelNum.setText(myFamilyBean.getData().getSuperiorB() + "人");
                            // Both finish calls are made whichever gesture started the load, so
                            // the active indicator always stops.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            allPage = myFamilyBean.getData().getSubordinate().getTotal_page();
                            // Page 1 replaces the list and later pages append; after a refresh
                            // returns 10 members and a load-more returns 4, memberData holds 14.
                            if (page == 1) {
                                memberData.clear();//清空旧数据
                            }
                            memberData.addAll(myFamilyBean.getData().getSubordinate().getData());
                            if (memberData.size() == 0) {//如果没有数据就不让它上拉加载更多了
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // Reaching the last reported page switches load-more off; with
                            // total_page 3 this happens after page 3 arrives, and refresh switches
                            // it back on.
                            if (page == allPage) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            familyMemberAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            // Undo the load-more increment so the next attempt requests the same
                            // page; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            // The message is shown only when the server sent one.
                            if (myFamilyBean.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), myFamilyBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Same rollback as for a non-200 code.
                        if (page > 1) {
                            page--;
                        }
                        // A 502 is recognised only by the exception's message text and shown as
                        // is.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else {
                            // Errors that are not HttpException, such as connection failures, only
                            // stop the indicators and show nothing.
                            if (e instanceof HttpException) {
                                // The error body is parsed as JSON with code and message fields;
                                // code 403 shows the message and then calls the inherited toLogin,
                                // any other code just shows the message.
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(body.string());
                                    if (jsonObject.getIntValue("code") == 403) {
                                        ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                        toLogin();
                                    } else {
                                        ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    }
                                } catch (IOException | RuntimeException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // One handler serves the header, the share button and the popup buttons; the popup cases
        // depend on sharePopupWindow, which showSharePop creates before those buttons get this
        // listener.
        switch (view.getId()) {
            case R.id.img_rule://制度规则
                showRuleDialog();
                break;
            case R.id.cl_detail://家族收益明细
                startActivity(new Intent(this, FamilyProfitDetailActivity.class));
                break;
            case R.id.tv_share:
                showSharePop();
                break;
            case R.id.btn_cancel://关闭分享弹层
                sharePopupWindow.dismiss();
                break;
            case R.id.img_pyq:
            case R.id.tip_pyq://分享朋友圈
                //2.注册到微信,初始化IWXAPI
                IWXAPI wxApi = WXAPIFactory.createWXAPI(getBaseContext(), "WX_APP_ID_PLACEHOLDER", false);
                //3.初始化一个WXWebpageObject对象,填写url
                WXWebpageObject webpage = new WXWebpageObject();
                // The link carries the user's stored share code as a query parameter.
                webpage.webpageUrl = "http://share.company.example/#/login?shareCode=" + PreferenceHelper.readString(getBaseContext(), "USER_FILE", "SHARE_CODE");
                //4.用WXWebpageObject对象初始化一个WXMediaMessage对象,填写标题、描述
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "加入集镁，赢取丰富奖励！";
                msg.description = "现在加入，拉新挣现金、集镁签约季，多重活动火热开启中！";
                //生成缩略图
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_logo);
                // The logo is scaled to a THUMB_SIZE square, and the full-size bitmap is recycled
                // at once because only the thumbnail is sent.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                //5.构造一个Req，发起请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "webpage" plus the current milliseconds.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // The timeline scene posts to Moments; the chat case below builds the same message
                // and differs only in using WXSceneSession.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
                // Dismissing also runs the popup's dismiss listener, which hides the shadow.
                sharePopupWindow.dismiss();
                break;
            // Sends the same link, title and thumbnail to a single chat.
            case R.id.img_wx:
            case R.id.tip_wx:
                //2.注册到微信,初始化IWXAPI
                IWXAPI wxApi1 = WXAPIFactory.createWXAPI(getBaseContext(), "WX_APP_ID_PLACEHOLDER", false);
                //3.初始化一个WXWebpageObject对象,填写url
                WXWebpageObject webpage1 = new WXWebpageObject();
                webpage1.webpageUrl = "http://share.company.example/#/login?shareCode=" + PreferenceHelper.readString(getBaseContext(), "USER_FILE", "SHARE_CODE");
                //4.用WXWebpageObject对象初始化一个WXMediaMessage对象,填写标题、描述
                WXMediaMessage msg1 = new WXMediaMessage(webpage1);
                msg1.title = "加入集镁，赢取丰富奖励！";
                msg1.description = "现在加入，拉新挣现金、集镁签约季，多重活动火热开启中！";
                //生成缩略图
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.img_logo);
                Bitmap thumbBmp1 = Bitmap.createScaledBitmap(bmp1, THUMB_SIZE, THUMB_SIZE, true);
                bmp1.recycle();
                msg1.thumbData = WXUtil.bmpToByteArray(thumbBmp1, true);
                //5.构造一个Req，发起请求
                SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                req1.transaction = buildTransaction("webpage");
                req1.message = msg1;
                req1.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi1.sendReq(req1);
                sharePopupWindow.dismiss();
                break;
        }
    }

    private String buildTransaction(String type) {
        // With a null type the id is the bare millisecond count; otherwise the type comes first,
        // so "webpage" gives "webpage" followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享弹窗
     */
    private void showSharePop() {
        // The shadow is shown first; the dismiss listener set at the end hides it again.
        flShadow.setVisibility(View.VISIBLE);
        // 创建PopupWindow对象
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View pop = layoutInflater.inflate(R.layout.popup_share, null, false);
        // The popup spans the full width at its content height; the focusable flag passed here is
        // set back to false further down.
        sharePopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView imgSave = pop.findViewById(R.id.img_save);
        TextView tipSave = pop.findViewById(R.id.tip_save);
        // The save icon and its label each get their own click stream; throttleFirst drops further
        // taps for 4 seconds after one is handled, so quick taps do not start several poster
        // downloads.
        RxView.clicks(imgSave).throttleFirst(4, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                //动态获取读写权限
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (ActivityCompat.checkSelfPermission(MyFamilyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyFamilyActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
                    }
                }
                ToastUtil.showToast(getBaseContext(), "正在下载海报，请稍等...");
                // Poster URL is the base URL, then the share-image path, then the user's stored
                // numeric ID.
                SaveNetPhotoUtils.savePhoto(MyFamilyActivity.this, NetWorkManager.baseUrl() + ApiUrl.member_v2_shareImages + PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID"));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Same handling for the text label beside the save icon.
        RxView.clicks(tipSave).throttleFirst(4, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                //动态获取读写权限
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (ActivityCompat.checkSelfPermission(MyFamilyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyFamilyActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
                    }
                }
                ToastUtil.showToast(getBaseContext(), "正在下载海报，请稍等...");
                SaveNetPhotoUtils.savePhoto(MyFamilyActivity.this, NetWorkManager.baseUrl() + ApiUrl.member_v2_shareImages + PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID"));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The share and cancel buttons are routed to this activity's onClick.
        pop.findViewById(R.id.img_pyq).setOnClickListener(this);
        pop.findViewById(R.id.tip_pyq).setOnClickListener(this);
        pop.findViewById(R.id.img_wx).setOnClickListener(this);
        pop.findViewById(R.id.tip_wx).setOnClickListener(this);
        pop.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The transparent background with outsideTouchable off keeps outside taps from dismissing
        // the popup, so cancel or a share action closes it.
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setOutsideTouchable(false);
        sharePopupWindow.setFocusable(false);
        sharePopupWindow.setTouchable(true);
        //控制位置
        sharePopupWindow.showAtLocation(pop, Gravity.BOTTOM, 0, 0);
        // Runs on every way of dismissing the popup and hides the shadow.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 规则说明弹窗
     */
    private void showRuleDialog() {
        // The dialog ignores the back key and outside taps, so only the close icon dismisses it.
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes back presses; any other key falls through to default
                // handling.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        View view = View.inflate(this, R.layout.dialog_rule, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tip1 = view.findViewById(R.id.tip1);
        TextView tip2 = view.findViewById(R.id.tip2);
        TextView tip3 = view.findViewById(R.id.tip3);
        // Finds the first "8元" in the layout text and colours those two characters; with text
        // "每人8元" the index is 2 and the span covers 2 to 4, and if the text is absent the tip
        // stays plain.
        int tip1flag = tip1.getText().toString().indexOf("8元");
        if (tip1flag != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(tip1.getText().toString());
            builder.setSpan(color_fbd771, tip1flag, tip1flag + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip1.setText(builder);
        }
        int tip2flag = tip2.getText().toString().indexOf("8元");
        if (tip2flag != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(tip2.getText().toString());
            builder.setSpan(color_fbd771, tip2flag, tip2flag + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip2.setText(builder);
        }
        // The third tip looks for "4元" instead of "8元".
        int tip3flag = tip3.getText().toString().indexOf("4元");
        if (tip3flag != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(tip3.getText().toString());
            builder.setSpan(color_fbd771, tip3flag, tip3flag + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip3.setText(builder);
        }
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
