/*
 * Shows the signed-in user's profile page. It fills the header from values cached in the
 * "USER_FILE" preferences and uses the stored role code to choose which rows, badges and labels
 * are visible. When a cached value is missing or unconfirmed, a request runs on the io scheduler
 * and delivers its result on the main thread. The result updates the views and is written back
 * into the same preferences, so later reads find it. Row clicks open other screens, and the share
 * icon opens a bottom popup for sending an invitation link to WeChat or saving a poster. Returning
 * from an edit screen with request code 100 and RESULT_OK runs setBaseInfo again to refresh the
 * header.
 */
package test.jimei.fragment.shouYe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.rxbinding2.view.RxView;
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
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.model.EditModelInfoActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.activity.wode.ContactUsActivity;
import test.jimei.activity.wode.EditOtherInfoActivity;
import test.jimei.activity.wode.FunctionIntroduceActivity;
import test.jimei.activity.wode.MyFamilyActivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.activity.wode.MyShareActivity;
import test.jimei.activity.wode.MyWalletActivity;
import test.jimei.activity.wode.SettingActivity;
import test.jimei.activity.wode.SuggestActivity;
import test.jimei.adapter.FlexTagAdapter;
import test.jimei.bean.ShopStatus;
import test.jimei.bean.SomeOneInfoBean;
import test.jimei.bean.UserInfoBean2;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.ApiUrl;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.SaveNetPhotoUtils;
import test.jimei.util.ToastUtil;
import test.jimei.wxapi.WXUtil;

/**
 * 我的
 */
public class WodeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Dimming overlay that showSharePop makes visible; the popup's dismiss listener hides it
     * again.
     */
    private FrameLayout flShadow;
    private CircleImageView profileImage;
    private TextView tvNickName, tvID, tvShareCode, tvCompanyName,tipCompanyName;
    private RecyclerView rvTag;
    private ImageView imgIsAssign;
    private ConstraintLayout clMyWallet, clMyFunction, clMySetting, clMySuggest, clContact, clMyFamily, clMyOrder, clBossInfo;
    /**
     * Replaced on every showSharePop call. The cancel and WeChat cases in onClick dismiss it, so
     * those buttons are only wired up while a popup built here exists.
     */
    private PopupWindow sharePopupWindow;
    private FlexTagAdapter adapter;
    private int mTargetScene = 0;

    /**
     * Shared holder that getInstance fills on its first call.
     */
    private static WodeFragment instance;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static WodeFragment getInstance() {
        if (instance == null) {
            instance = new WodeFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Looks up the child FragmentManager field declared on the support Fragment class and makes it
     * accessible. If the linked library has no field with that name, the NoSuchFieldException is
     * rethrown unchecked.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        //通过反射取得子FragmentManager字段并设为可访问
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("WodeFragment","wode-resume");
        // Re-reads SHOP_NAME every time the page returns to the foreground, so a name cached by
        // sendHttpRequestGetUserInfo or by another screen appears. The text is set even when
        // setBaseInfo has hidden this view.
        tvCompanyName.setText(PreferenceHelper.readString(getContext(), "USER_FILE", "SHOP_NAME"));
    }

    /**
     * Binds every view field before setBaseInfo writes to them. Each clickable row registers this
     * fragment, and onClick tells the rows apart by view id.
     */
    private void initView(View view) {
        flShadow = view.findViewById(R.id.fl_shadow);
        view.findViewById(R.id.mc_info).setOnClickListener(this);
        profileImage = view.findViewById(R.id.profile_image);
        tvNickName = view.findViewById(R.id.tv_nick_name);
        imgIsAssign = view.findViewById(R.id.img_is_assign);
        tvID = view.findViewById(R.id.tv_ID);
        tvShareCode = view.findViewById(R.id.tv_share_code);
        rvTag = view.findViewById(R.id.rv_tag);
        view.findViewById(R.id.img_share2).setOnClickListener(this);
        view.findViewById(R.id.cl_share).setOnClickListener(this);//分享

        clMyFamily = view.findViewById(R.id.cl_my_family);//我的家族
        clMyFamily.setOnClickListener(this);
        clMyWallet = view.findViewById(R.id.cl_my_wallet);//我的钱包
        clMyWallet.setOnClickListener(this);
        clMyFunction = view.findViewById(R.id.cl_my_function);//功能介绍
        clMyFunction.setOnClickListener(this);
        clMySetting = view.findViewById(R.id.cl_my_setting);//系统设置
        clMySetting.setOnClickListener(this);
        clMySuggest = view.findViewById(R.id.cl_my_suggest);//意见反馈
        clMySuggest.setOnClickListener(this);
        clContact = view.findViewById(R.id.cl_contact);//联系我们
        clContact.setOnClickListener(this);
        tipCompanyName = view.findViewById(R.id.tip_company_name);
        tvCompanyName = view.findViewById(R.id.tv_company_name);
        clMyOrder = view.findViewById(R.id.cl_my_order);//我的订单
        clMyOrder.setOnClickListener(this);
        clBossInfo = view.findViewById(R.id.cl_boss_info);//商户信息管理
        clBossInfo.setOnClickListener(this);

        // Runs last because it touches nearly every field bound above.
        setBaseInfo();
    }

    /**
     * Reads the cached profile and applies it to the header, then sets visibility per ROLE_CODE.
     * The switch on a String needs readString to return non-null for ROLE_CODE, and a role not
     * listed keeps the layout's own visibility. It may start up to two requests: a role-specific
     * one (model info or shop status) and the user-info fetch at the end.
     */
    private void setBaseInfo() {
        //获取基本信息
        String headPortrait = PreferenceHelper.readString(getContext(), "USER_FILE", "HEAD_PORTRAIT");//头像地址
        String nickName = PreferenceHelper.readString(getContext(), "USER_FILE", "NICKNAME");//昵称
        int isAssign = PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_ASSIGN");//是否签约
        int id = PreferenceHelper.readInt(getContext(), "USER_FILE", "ID");
        String shareCode = PreferenceHelper.readString(getContext(), "USER_FILE", "SHARE_CODE");
        String tags = PreferenceHelper.readString(getContext(), "USER_FILE", "TAGS"); //获取tag标签信息
        String shopName = PreferenceHelper.readString(getContext(), "USER_FILE", "SHOP_NAME");

        // Double quotes are stripped from the stored portrait address before loading. For example,
        // a value stored as "\"a.png\"" loads as a.png. The placeholder shows until the image
        // arrives.
        Glide.with(getContext())
                .load(headPortrait.replace("\"", ""))
                .centerCrop()
                .placeholder(R.drawable.zhanwei)
                .into(profileImage);
        tvNickName.setText(nickName);

        // Displays the numeric ID after a fixed prefix, for example ID：123.
        tvID.setText("ID：" + id);
        tvShareCode.setText("邀请码：" + shareCode);

        switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
            // For models, the signed badge shows only when IS_ASSIGN is nonzero. Tags are split on
            // commas, so "a,b,c" gives three items laid out in one horizontal row (span count 1,
            // horizontal orientation). An empty tag string hides the list.
            case "model"://模特身份
                if (isAssign == 0) {
                    imgIsAssign.setVisibility(View.GONE);
                } else {
                    imgIsAssign.setVisibility(View.VISIBLE);
                    imgIsAssign.setImageResource(R.drawable.assign_black);
                }
                tipCompanyName.setVisibility(View.GONE);
                tvCompanyName.setVisibility(View.GONE);
                if (TextUtils.isEmpty(tags)) {
                    rvTag.setVisibility(View.GONE);
                } else {
                    rvTag.setVisibility(View.VISIBLE);
                    rvTag.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    rvTag.setHasFixedSize(true);
                    adapter = new FlexTagAdapter(getContext(), tags.split(","));
                    rvTag.setAdapter(adapter);
                }
                clMyOrder.setVisibility(View.GONE);
                clBossInfo.setVisibility(View.GONE);
                // Reads the same key as isAssign. A zero means the cache has no record of signing,
                // so getModelInfo asks the server, and the server's answer can turn the badge on.
                if (PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_ASSIGN") == 0) {
                    getModelInfo();
                }
                break;
            case "director"://主管-业务员身份
            case "agent":
            case "agent_director":
                // Both the IS_BD and the other branch show the badge and show the shop name only
                // when it is non-empty. They differ only in the order row: hidden when IS_BD is 1,
                // visible otherwise.
                if (PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD") == 1) {
                    imgIsAssign.setVisibility(View.VISIBLE);
                    rvTag.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(shopName)) {
                        tipCompanyName.setVisibility(View.GONE);
                        tvCompanyName.setVisibility(View.GONE);
                    } else {
                        tipCompanyName.setVisibility(View.VISIBLE);
                        tvCompanyName.setVisibility(View.VISIBLE);
                        tvCompanyName.setText(shopName);
                    }
                    clMyOrder.setVisibility(View.GONE);
                    clBossInfo.setVisibility(View.GONE);
                } else {
                    imgIsAssign.setVisibility(View.VISIBLE);
                    rvTag.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(shopName)) {
                        tipCompanyName.setVisibility(View.GONE);
                        tvCompanyName.setVisibility(View.GONE);
                    } else {
                        tipCompanyName.setVisibility(View.VISIBLE);
                        tvCompanyName.setVisibility(View.VISIBLE);
                        tvCompanyName.setText(shopName);
                    }
                    clMyOrder.setVisibility(View.VISIBLE);
                    clBossInfo.setVisibility(View.GONE);
                }
                break;
            case "boss"://商户身份
                // A cached SHOP_STATUS of 1 shows the badge at once. Any other value asks the
                // server through isPass, which can leave this page if nothing was ever submitted.
                if (PreferenceHelper.readInt(getContext(), "USER_FILE", "SHOP_STATUS") == 1) {
                    imgIsAssign.setVisibility(View.VISIBLE);
                } else {
                    isPass();//获取商户信息
                }
                rvTag.setVisibility(View.GONE);
                // Unlike the other roles, the company line stays visible for a boss even with no
                // cached name. The check at the end of this method then fetches the name.
                tipCompanyName.setVisibility(View.VISIBLE);
                tvCompanyName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(shopName)) {
                    tvCompanyName.setText(shopName);
                }
                clMyOrder.setVisibility(View.VISIBLE);
                clBossInfo.setVisibility(View.VISIBLE);
                break;
        }
        // Among the listed roles, only a boss with an empty cached shop name reaches this request,
        // because the other branches hide the line whenever the name is empty.
        if (tvCompanyName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(shopName)){
            sendHttpRequestGetUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void sendHttpRequestGetUserInfo() {
        // Sends the token with its quotes stripped, plus the app version name and the platform
        // string. Results are observed on the main thread so the callbacks can touch views
        // directly.
        NetWorkManager.getRequest()
                .getUserInfoV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean2 userInfoBean) {
                        Log.e("WodeFragment", "获取用户信息"+ userInfoBean);
                        // Only a 200 code with a non-empty shop name changes anything. Caching
                        // SHOP_NAME and SHOP_ID means the next setBaseInfo and onResume find the
                        // name and skip this request.
                        if (userInfoBean.getCode() == 200 && !TextUtils.isEmpty(userInfoBean.getData().getShopName())){
                            tvCompanyName.setText(userInfoBean.getData().getShopName());
                            PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_NAME",userInfoBean.getData().getShopName());
                            PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_ID",userInfoBean.getData().getShopId());//存入SHOPID
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 502 is recognised by its exact message text. Other HTTP errors have
                        // their error body parsed as JSON, and the server's message is shown. Code
                        // 403 also calls toLogin. Failures that are not HTTP errors show nothing.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        }else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if (jsonObject.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                }
                            } catch (IOException | RuntimeException e1) {
                                // If the error body cannot be read or parsed, the failure is only logged and
                                // no toast is shown.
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
        // Page rows and popup buttons both register this listener, so one switch on the view id
        // serves both.
        switch (v.getId()) {
            case R.id.btn_cancel://取消分享
                sharePopupWindow.dismiss();
                break;
            case R.id.cl_boss_info://商户信息管理
                // While SHOP_CHECK is true and SHOP_STATUS is 0 (under review), editing is blocked
                // with a toast. Otherwise only the boss role opens the settlement screen in edit
                // mode, and other roles get no response.
                if (PreferenceHelper.readBoolean(getContext(), "USER_FILE", "SHOP_CHECK") && PreferenceHelper.readInt(getContext(), "USER_FILE", "SHOP_STATUS") == 0) {
                    ToastUtil.showToast(getContext(), "资料已提交，请等待审核");
                } else {
                    if (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE").equals("boss")) {
                        startActivity(new Intent(getContext(), BusinessSettlementAvtivity.class).putExtra("isEdit", true));
                    }
                }
                break;
            case R.id.cl_contact://联系我们
                startActivity(new Intent(getContext(), ContactUsActivity.class));
                break;
            case R.id.tip_pyq:
            case R.id.img_pyq://分享朋友圈
                // Both share cases build the same web-page message. Only the target scene differs:
                // the timeline here, the friend chat below.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID",false);
                WXWebpageObject webpage = new WXWebpageObject();
                // The invitation link carries the cached share code as its query value.
                webpage.webpageUrl ="http://share.sample-app.example/#/login?shareCode="  + PreferenceHelper.readString(getContext(), "USER_FILE", "SHARE_CODE");
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "加入星禾，赢取丰富奖励！";
                msg.description = "现在加入，拉新挣现金、星禾签约季，多重活动火热开启中！";
                // The logo is decoded, scaled with filtering to a THUMB_SIZE square, and the
                // full-size source is recycled because only the scaled copy is used afterwards.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.img_logo);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Tags the request with the type plus the current time, so each share gets a
                // distinct transaction.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);
                // The popup is closed right after handing the request to WeChat, and its dismiss
                // listener then hides the shadow.
                sharePopupWindow.dismiss();
                break;
            case R.id.cl_share://分享
                startActivity(new Intent(getContext(), MyShareActivity.class));
                break;
            case R.id.img_share2:
                showSharePop();
                break;
            case R.id.tip_wx:
            case R.id.img_wx://分享微信好友
                IWXAPI wxapi1 = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID",false);
                WXWebpageObject webpage1 = new WXWebpageObject();
                webpage1.webpageUrl ="http://share.sample-app.example/#/login?shareCode="  + PreferenceHelper.readString(getContext(), "USER_FILE", "SHARE_CODE");
                WXMediaMessage msg1 = new WXMediaMessage(webpage1);
                msg1.title = "加入星禾，赢取丰富奖励！";
                msg1.description = "现在加入，拉新挣现金、星禾签约季，多重活动火热开启中！";
                Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.drawable.img_logo);
                Bitmap thumbBmp1 = Bitmap.createScaledBitmap(thumb1, THUMB_SIZE, THUMB_SIZE, true);
                thumb1.recycle();
                msg1.thumbData = WXUtil.bmpToByteArray(thumbBmp1, true);

                SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                req1.transaction = buildTransaction("webpage");
                req1.message = msg1;
                // Same message as the timeline case, sent to a single chat instead.
                req1.scene = SendMessageToWX.Req.WXSceneSession;//分享微信好友
                wxapi1.sendReq(req1);
                sharePopupWindow.dismiss();
                break;
            case R.id.cl_my_order://我的订单
                startActivity(new Intent(getContext(), MyOrderActivity.class)
                        .putExtra("role_code", PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")));//用于区分模特和商家端
                break;
            case R.id.mc_info://编辑资料
                switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
                    case "model"://模特身份
                        // Request code 100 matches the check in onActivityResult, so saving on
                        // either edit screen refreshes this header. Models get their own editor,
                        // and every other role gets the general one.
                        startActivityForResult(new Intent(getContext(), EditModelInfoActivity.class), 100);
                        break;
                    default:
                        startActivityForResult(new Intent(getContext(), EditOtherInfoActivity.class), 100);
                        break;
                }
                break;
            case R.id.cl_my_family://我的家族
                startActivity(new Intent(getContext(), MyFamilyActivity.class));
                break;
            case R.id.cl_my_wallet://我的钱包
                startActivity(new Intent(getContext(), MyWalletActivity.class));
                break;
            case R.id.cl_my_function://功能介绍
                startActivity(new Intent(getContext(), FunctionIntroduceActivity.class));
                break;
            case R.id.cl_my_setting://系统设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.cl_my_suggest://意见反馈
                startActivity(new Intent(getContext(), SuggestActivity.class));
                break;
        }
    }

    /**
     * Width and height, in pixels, of the square thumbnail attached to shared links.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Appends the current time in milliseconds to the type. For example, "webpage" at 1234 ms
     * gives "webpage1234". A null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a new popup on every call and shows the shadow first. The popup's buttons route back
     * to onClick through the sharePopupWindow field set here.
     */
    private void showSharePop() {
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popu = inflater.inflate(R.layout.popup_share, null, false);
        sharePopupWindow = new PopupWindow(popu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        ImageView img_save = popu.findViewById(R.id.img_save);
        TextView tip_save = popu.findViewById(R.id.tip_save);
        // throttleFirst lets the first tap through and drops further taps for the next 4 seconds,
        // so one poster download is not started several times.
        RxView.clicks(img_save).throttleFirst(4, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // Above API 21, if write permission is missing, read and write are requested with
                // request code 1. Below Q the tap then ends, and the user must tap again after
                // granting. On Q and later the download goes ahead straight after the request.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
                    }
                }
                ToastUtil.showToast(getContext(), "正在下载海报，请稍等...");
                // The poster address is the base URL, then the share-image path, then the cached
                // user ID. For example, ID 42 ends the path with 42.
                SaveNetPhotoUtils.savePhoto(getActivity(),NetWorkManager.baseUrl() + ApiUrl.member_v2_shareImages+PreferenceHelper.readInt(getContext(), "USER_FILE", "ID"));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The text label beside the save icon runs the same throttled permission-and-download flow
        // as the icon.
        RxView.clicks(tip_save).throttleFirst(4, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
                    }
                }
                ToastUtil.showToast(getContext(), "正在下载海报，请稍等...");
                SaveNetPhotoUtils.savePhoto(getActivity(),NetWorkManager.baseUrl() + ApiUrl.member_v2_shareImages+PreferenceHelper.readInt(getContext(), "USER_FILE", "ID"));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // WeChat and cancel buttons go through onClick rather than their own listeners, so they
        // rely on the sharePopupWindow field assigned above.
        popu.findViewById(R.id.img_pyq).setOnClickListener(this);
        popu.findViewById(R.id.tip_pyq).setOnClickListener(this);
        popu.findViewById(R.id.img_wx).setOnClickListener(this);
        popu.findViewById(R.id.tip_wx).setOnClickListener(this);
        popu.findViewById(R.id.btn_cancel).setOnClickListener(this);

        // The transparent background lets the popup layout draw its own look. Turning off focus
        // and outside touches after construction means taps outside do not close it, so cancel or
        // a share button must dismiss it.
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setOutsideTouchable(false);
        sharePopupWindow.setFocusable(false);
        sharePopupWindow.setTouchable(true);
        sharePopupWindow.showAtLocation(popu, Gravity.BOTTOM, 0, 0);
        // Registered after showing; it runs on every dismissal path and hides the shadow shown at
        // the start.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only request code 100 with RESULT_OK reloads the header from the cache. Other results are
     * only logged before being passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("WodeFragment","wode-onActivityResult"+data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Log.e("WodeFragment", "wode-修改资料");
            setBaseInfo();//编辑资料后重新获取基本信息
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

     /**
      * Asks the server for the merchant's review state and caches it in SHOP_STATUS. A state of -1
      * opens the settlement screen in create mode and finishes the host activity. A state of 1
      * also shows the badge. States 0 and 2 are only stored. Errors are ignored.
      */
     private void isPass() {
     NetWorkManager.getRequest()
                .getShopStatusV2(PreferenceHelper.readString(getContext(), "USER_FILE","TOKEN").replace("\"",""),
                        DeviceUtil.getVersionName(getActivity()), "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(ShopStatus shopStatusBean) {
                        // Results can arrive after the fragment is detached. Without an activity,
                        // the navigation and finish below cannot run, so the result is dropped.
                        if (getActivity() == null) return;
                        Log.e("test", "商家入驻状态验证-wode" + shopStatusBean.toString());
                        switch (shopStatusBean.getData()) {
                            case -1://没有提交过资料
                                PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_STATUS", -1);//-1未提交，0审核中 1 已签约 2未通过
                                startActivity(new Intent(getContext(), BusinessSettlementAvtivity.class).putExtra("isEdit", false));
                                getActivity().finish();
                                break;
                            case 0:
                                PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_STATUS", 0);
                                break;
                            case 1:
                                PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_STATUS", 1);
                                imgIsAssign.setVisibility(View.VISIBLE);
                                break;
                            case 2://审核未通过
                                PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_STATUS", 2);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
        }

    /**
     * Asks the server for this user's record by the cached ID. Only a model marked as assigned (1)
     * updates the cache and shows the badge. Because setBaseInfo calls this only while IS_ASSIGN
     * is 0, later loads skip the request once 1 is cached.
     */
    public void getModelInfo() {//通过模特id获取模特信息
        NetWorkManager.getRequest()
                .getModelV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),DeviceUtil.getVersionName(getActivity()),"ANDROID",PreferenceHelper.readInt(getContext(), "USER_FILE", "ID"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SomeOneInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SomeOneInfoBean someOneInfoBean) {
                        Log.e("WodeFragment", "根据用户id获取某用户的信息-身份" );
                        if (someOneInfoBean.getCode() == 200) {
                            if (someOneInfoBean.getData().getRoleCode().equals("model") && someOneInfoBean.getData().getIsAssign() == 1) {
                                PreferenceHelper.write(getContext(), "USER_FILE", "IS_ASSIGN", someOneInfoBean.getData().getIsAssign());
                                imgIsAssign.setVisibility(View.VISIBLE);
                                imgIsAssign.setImageResource(R.drawable.assign_black);
                            }
                        } else if (someOneInfoBean.getMessage() != null) {
                            ToastUtil.showToast(getContext(), someOneInfoBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
