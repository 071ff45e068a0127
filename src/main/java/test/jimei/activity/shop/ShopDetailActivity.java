/*
 * Displays one recruitment post loaded by id and turns its bottom button into the action that fits
 * the logged-in role: publishing or stopping the post for its owner, or opening a one-to-one chat.
 * initView takes the id either from a serialized RecruitInfoCustom extra or from an int "id" extra
 * and sets the button's first visibility. getShopInfo then fills the views and caches the
 * director's id and name and the shop id. onClick reads that cached state, so it only works fully
 * once the post has loaded. Models pick an agent from a popup list before startChatActivity opens
 * the chat.
 */
package test.jimei.activity.shop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.im.ChatActivity;
import test.jimei.activity.model.EditModelInfoActivity;
import test.jimei.adapter.ChooseAgentAdapter;
import test.jimei.adapter.ImagePointIndicatorAdapter;
import test.jimei.bean.AgentListBean;
import test.jimei.bean.Empty;
import test.jimei.bean.Empty2;
import test.jimei.bean.ModelBean;
import test.jimei.bean.ShopBean;
import test.jimei.bean.SomeOneInfoBean;
import test.jimei.bean.im.ModelInfoCustom;
import test.jimei.bean.im.ModelToAgentSendMessage;
import test.jimei.bean.im.RecruitInfoCustom;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Network work runs in RxJava observers that subscribe on the io scheduler and deliver on the main
 * thread, so the callbacks below may touch views directly. Most of them handle errors the same
 * way: a 502 message shows a toast, and a 403 code in the error body shows the server message and
 * also calls toLogin.
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvDrinkPricePer1;
    private TextView tvPublisher;
    private TextView tvDrinkPricePer2;
    private TextView tvDrinkPricePer3;
    private TextView tvEdit;
    private TextView tvShopName;
    private Banner banner;
    private TextView tvAddress;
    private TextView tvSalary;
    private TextView tvMinSalary;
    private TextView tvDrinkMoney;
    private TextView tvMinShare;
    private TextView tvStandard;
    private TextView tvSubsidy;
    private ImageView imgCar;
    private ImageView imgTrain;
    private ImageView imgAircraft;
    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvCycle;
    private FrameLayout flShadow;
    private Button btn_yp;

    /**
     * Session token read once in onCreate with every double quote removed. The getModelV2 lookups,
     * both calls in modelToAgentBySeverSendMessage and the agent_director branch of
     * startChatActivity use it, while the other requests read and strip the token again
     * themselves.
     */
    private String headerToken;
    /**
     * The query fields are copied from the loaded post in getShopInfo and stay null until that
     * response arrives.
     */
    private String queryAddress;
    /**
     * Shop id stored as a string by getShopInfo; the model branch of onClick passes it to
     * getRecommendServiceForShopV2, so that branch needs the post to have loaded first.
     */
    private String queryShopId;//门店id
    private String queryHeight;
    private String queryWeight;
    private String querySalary;
    private String queryLabelArray[];
    private String queryCity;
    /**
     * Set in getShopInfo from the int "id" extra, so it reads 0 when the page was opened with a
     * recruitInfoCustom extra instead.
     */
    private String queryInformationId;
    /**
     * Director of the post, copied from the response; it is the chat partner in both
     * agent_director chat paths and stays 0 until getShopInfo succeeds.
     */
    private int directorID;//店长ID
    private String directorName;//店长

    /**
     * Rebuilt on each showAgents call; the close and confirm buttons dismiss whichever instance is
     * current.
     */
    private PopupWindow agentsPopupWindow;
    /**
     * Recommended agents shown in the popup. The same list instance is handed to
     * ChooseAgentAdapter, so the fetch clears and refills it rather than replacing it, and
     * mPosition indexes into it.
     */
    private List<AgentListBean.DataBean> agentsData = new ArrayList<>();
    private ChooseAgentAdapter chooseAgentAdapter;
    /**
     * Set only in the agent_director branch of initView, when the sender of the shared post has
     * role "model"; onClick then routes the button straight to startChatActivity.
     */
    private boolean agent2director = false;//是否从艺人到店长

    /**
     * Holds the owner's publish status from getShopInfo and is flipped by setPostStatus; its value
     * before a failed toggle decides which failure message setPostStatus shows.
     */
    private int postStatus;//0未发布，1已发布

    /**
     * Kept in a field by showPerfectModelInfoDialog, while the two tip dialogs keep theirs in
     * local variables.
     */
    private Dialog dialog;//弹框提示艺人完善个人信息
    /**
     * Post id sent to getShopV2, setStatusV2, the edit screen and, as the recruit id, the
     * model-to-agent message; 0 when the int "id" extra is missing.
     */
    int id = 0;
    /**
     * Holds the last JSON body built in modelToAgentBySeverSendMessage.
     */
    String modelToAgentJson=null;
    /**
     * One instance reused for every send, so each call overwrites the six fields it sets before
     * serializing.
     */
    private ModelToAgentSendMessage modelToAgentSendMessage = new ModelToAgentSendMessage();
    /**
     * Index of the agent chosen in the popup, with -1 meaning none. Neither closing the popup nor
     * refetching agents resets it, so a later opening passes the earlier choice to the new
     * adapter.
     */
    int mPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Removes every double quote, so a stored value such as "\"abc\"" becomes abc. This must
        // run before initView, which already uses headerToken in its role lookups.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        // initView binds the views and also starts the first network requests.
        initView();
    }

    @Override
    protected void initView() {
        tvPublisher = findViewById(R.id.tv_publisher);
        tvDrinkPricePer1 = findViewById(R.id.tv_drink_price_per1);
        tvDrinkPricePer2 = findViewById(R.id.tv_drink_price_per2);
        tvDrinkPricePer3 = findViewById(R.id.tv_drink_price_per3);
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        tvShopName = findViewById(R.id.tv_shop_name);
        banner = findViewById(R.id.banner);
        tvAddress = findViewById(R.id.tv_address);
        tvSalary = findViewById(R.id.tv_salary);
        tvMinSalary = findViewById(R.id.tv_min_salary);
        tvDrinkMoney = findViewById(R.id.tv_drink_money);
        tvMinShare = findViewById(R.id.tv_min_share);
        tvStandard = findViewById(R.id.tv_standard);
        tvSubsidy = findViewById(R.id.tv_subsidy);
        imgCar = findViewById(R.id.img_car);
        imgTrain = findViewById(R.id.img_train);
        imgAircraft = findViewById(R.id.img_aircraft);
        tvHeight = findViewById(R.id.tv_height);
        tvWeight = findViewById(R.id.tv_weight);
        tvCycle = findViewById(R.id.tv_cycle);
        flShadow = findViewById(R.id.fl_shadow);
        btn_yp = findViewById(R.id.btn_yp);
        // The one onClick handles both the edit link and the bottom button, switching on the view
        // id.
        btn_yp.setOnClickListener(this);
        // A RecruitInfoCustom extra takes priority over the int "id" extra; only when it is absent
        // is the int extra read.
        Serializable serializable = getIntent().getSerializableExtra("recruitInfoCustom");
        if (serializable != null) {//说明是从聊天页面进入的，或者经纪人二级菜单进入的
            RecruitInfoCustom recruitInfoCustom = (RecruitInfoCustom) getIntent().getSerializableExtra("recruitInfoCustom");
            // The post id arrives as a string inside the custom message and Integer.valueOf parses
            // it, so a non-numeric value throws NumberFormatException here.
            id = Integer.valueOf(recruitInfoCustom.getInformationId());
            // Unlike the switch in the other branch, this one has no default, so roles not listed,
            // such as "agent", keep whatever visibility the layout gives the button.
            switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
                case "model":
                    btn_yp.setVisibility(View.GONE);//艺人端不显示按钮
                    break;
                case "boss":
                    btn_yp.setVisibility(View.GONE);//店长端不显示按钮
                    break;
                case "director":
                    btn_yp.setVisibility(View.GONE);//执行总监端不显示按钮
                    break;
                // Here visibility needs up to two lookups. First the sender's role is fetched, and
                // a model sender turns the button into a chat button. If the sender is this same
                // agent_director account, a second lookup of the receiver's role shows the button
                // only for a model receiver.
                case "agent_director":
                    //根据发送者ID获取发送者的角色，看是模特还是其他用户
                    NetWorkManager.getRequest().getModelV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID", Integer.valueOf(recruitInfoCustom.getSenderId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SomeOneInfoBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(SomeOneInfoBean someOneInfoBean) {
                                    Log.e("test", "根据用户id获取某用户的信息-身份");
                                    // Any code other than 200 only shows the server message and
                                    // leaves the button as it was.
                                    if (someOneInfoBean.getCode() == 200) {
                                        String roleCode = someOneInfoBean.getData().getRoleCode();
                                        if (roleCode.equals("model")) {
                                            btn_yp.setVisibility(View.VISIBLE);//艺人展示立即沟通按钮
                                            // Only this case sets agent2director, which makes
                                            // onClick skip the later agent_director branch and
                                            // call startChatActivity.
                                            agent2director = true;//从经纪人导航过来看招聘信息，从而判断是不是从经纪人到店长
                                            btn_yp.setText("立即沟通");
                                        } else if (roleCode.equals("agent_director")) {//同时经纪人端查看艺人简历的情况下展示 立即沟通
                                            int idPuber = someOneInfoBean.getData().getId();
                                            // Compares the sender's id with the logged-in account
                                            // ID from preferences to learn whether this
                                            // agent_director sent the post.
                                            int idMy = PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID");
                                            if (idPuber == idMy) {//发送者是当前登录的经纪人
                                                // An IS_BD value of exactly 1 hides the button; any
                                                // other value goes on to the receiver lookup.
                                                if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "IS_BD") == 1) {
                                                    btn_yp.setVisibility(View.GONE);//BD不显示立即沟通按钮
                                                } else {//需要根据接收者的ID获取接收者的身份，如果是模特则显示立即沟通按钮
                                                    // The second request is started from inside the
                                                    // first callback, so it runs only once the sender is
                                                    // known to be this account.
                                                    NetWorkManager.getRequest().getModelV2(headerToken, DeviceUtil.getVersionName(ShopDetailActivity.this), "ANDROID", Integer.valueOf(recruitInfoCustom.getReceiverId()))
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Observer<SomeOneInfoBean>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @Override
                                                                public void onNext(SomeOneInfoBean someOneInfoBean) {
                                                                    Log.e("hxg", "根据接收方idid获取某用户的信息-身份");
                                                                    if (someOneInfoBean.getCode() == 200) {
                                                                        // A receiver with any role other than "model" hides
                                                                        // the button.
                                                                        if (someOneInfoBean.getData().getRoleCode().equals("model")) {
                                                                            btn_yp.setVisibility(View.VISIBLE);//艺人展示立即沟通按钮
                                                                        } else {
                                                                            btn_yp.setVisibility(View.GONE);//其他，不展示立即沟通按钮
                                                                        }
                                                                    } else {
                                                                        if (someOneInfoBean.getMessage() != null) {
                                                                            ToastUtil.showToast(getBaseContext(), someOneInfoBean.getMessage().toString());
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // Only an error whose message equals the 502 text
                                                                    // shows a toast; any other failure leaves the button
                                                                    // untouched and shows nothing.
                                                                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                                                        ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                                                    }
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                }
                                                            });
                                                }

                                            } else {//其他，不展示立即沟通按钮
                                                btn_yp.setVisibility(View.GONE);
                                            }
                                        } else {//不显示
                                            btn_yp.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (someOneInfoBean.getMessage() != null) {
                                            ToastUtil.showToast(getBaseContext(), someOneInfoBean.getMessage().toString());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Same narrow handling as the inner lookup: no 403 check and
                                    // no toLogin here.
                                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                        ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
            }
        } else {
            // Without the custom extra the id comes from the int extra, defaulting to 0.
            id = getIntent().getIntExtra("id", 0);
            // This switch has a default, so any role not listed, including "boss", hides the
            // button at this stage.
            switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
                case "model":
                    btn_yp.setVisibility(View.VISIBLE);//艺人端显示按钮
                    break;
                case "agent":
                    btn_yp.setVisibility(View.GONE);//经纪人端不显示按钮
                    break;
                case "director":
                    btn_yp.setVisibility(View.GONE);//执行总监端不显示按钮
                    break;
                case "agent_director":
                    // An IS_BD value of 1 hides the button for the agent_director; any other value
                    // shows it.
                    if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "IS_BD") == 1) {
                        btn_yp.setVisibility(View.GONE);//BD不显示立即沟通按钮
                    } else {
                        btn_yp.setVisibility(View.VISIBLE);//经纪人端从招聘列表进入招聘详情显示立即沟通操作
                    }
                    break;
                default:
                    btn_yp.setVisibility(View.GONE);
                    break;
            }
        }
        // Called after id is set on either path, because getShopV2 sends it.
        getShopInfo();//根据id拉取发布的招聘信息
    }

    /**
     * Loads the post by id. On code 200 it fills the banner and every text field, decides the edit
     * link and the owner's button, and caches the values onClick needs later.
     */
    private void getShopInfo() {
        // Reads and strips the token again rather than using headerToken.
        String token = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        NetWorkManager.getRequest().getShopV2(token, DeviceUtil.getVersionName(this), "ANDROID", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopBean shopBean) {
                        Log.e("hxg", "单个招聘信息");
                        // A non-200 response only shows its message; nothing is filled, so
                        // directorID and queryShopId keep their defaults.
                        if (shopBean.getCode() == 200) {
                            List<String> images = new ArrayList<>();
                            // Collects the image URLs in server order for the banner.
                            for (int i = 0; i < shopBean.getData().getShopVo().getImages().size(); i++) {
                                Log.e("test", "url:" + shopBean.getData().getShopVo().getImages().get(i).getFileUrl());
                                images.add(shopBean.getData().getShopVo().getImages().get(i).getFileUrl());
                            }
                            // Adapter, indicator, colours, size, spacing and bottom margin are all
                            // set before banner.start begins the carousel.
                            banner.setAdapter(new ImagePointIndicatorAdapter(getBaseContext(), images));
                            banner.setIndicator(new CircleIndicator(getBaseContext()));
                            banner.setIndicatorSelectedColorRes(R.color.circle_FBD771);
                            banner.setIndicatorNormalColorRes(R.color.c999999);
                            banner.setIndicatorWidth(30, 30);
                            banner.setIndicatorSpace(34);
                            IndicatorConfig.Margins margin = new IndicatorConfig.Margins();
                            margin.bottomMargin = 42;
                            banner.setIndicatorMargins(margin);
                            banner.start();

                            // This runs after initView, so for the post's own director it
                            // overrides the button visibility chosen there.
                            if (shopBean.getData().getDirector().getId() == PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID")) {//登录账号是否是当前登录店长
                                // Even the owner sees the edit link and the publish button only
                                // when the opener passed isShowEdit as true; otherwise both are
                                // hidden.
                                if (getIntent().getBooleanExtra("isShowEdit", false)) {//判断是否显示编辑按钮
                                    tvEdit.setVisibility(View.VISIBLE);
                                    btn_yp.setVisibility(View.VISIBLE);//是店长显示按钮
                                    //店长发布查看招聘的时候，判断当前岗位是否发布 0未发布，1发布
                                    postStatus = shopBean.getData().getStatus();//记录发布状态
                                    // Status 0 labels the button as publish now and 1 as stop
                                    // recruiting; any other value keeps the layout's label.
                                    switch (postStatus) {
                                        case 0:
                                            btn_yp.setText("立即发布");
                                            break;
                                        case 1:
                                            btn_yp.setText("停止招聘");
                                            break;
                                    }
                                } else {
                                    tvEdit.setVisibility(View.GONE);
                                    btn_yp.setVisibility(View.GONE);
                                }
                            } else {//不是店长，直接隐藏
                                // For other viewers only the edit link is hidden; the button keeps
                                // the visibility that initView chose.
                                tvEdit.setVisibility(View.GONE);
                            }

                            tvPublisher.setText(shopBean.getData().getDirector().getNickname());
                            // Empty or "0" shows 未设置 (not set). For example "0" gives 未设置 and "15"
                            // is shown as 15. The next two tiers follow the same rule.
                            if (TextUtils.isEmpty(shopBean.getData().getOneProportion()) || shopBean.getData().getOneProportion().equals("0")) {
                                tvDrinkPricePer1.setText("未设置");
                            } else {
                                tvDrinkPricePer1.setText(shopBean.getData().getOneProportion());
                            }
                            if (TextUtils.isEmpty(shopBean.getData().getTwoProportion()) || shopBean.getData().getTwoProportion().equals("0")) {
                                tvDrinkPricePer2.setText("未设置");
                            } else {
                                tvDrinkPricePer2.setText(shopBean.getData().getTwoProportion());
                            }
                            if (TextUtils.isEmpty(shopBean.getData().getThreeProportion()) || shopBean.getData().getThreeProportion().equals("0")) {
                                tvDrinkPricePer3.setText("未设置");
                            } else {
                                tvDrinkPricePer3.setText(shopBean.getData().getThreeProportion());
                            }
                            queryAddress = shopBean.getData().getShopVo().getAddress();
                            // Stored as a string because getRecommendServiceForShopV2 takes the
                            // shop id in that form.
                            queryShopId = String.valueOf(shopBean.getData().getShopId());
                            queryInformationId = String.valueOf(getIntent().getIntExtra("id", 0));
                            queryWeight = shopBean.getData().getWeight();
                            queryHeight = shopBean.getData().getHeight();
                            querySalary = shopBean.getData().getSalary();
                            queryCity = shopBean.getData().getShopVo().getCity();
                            // These two feed the ChatInfo built for chats with the director in
                            // onClick and startChatActivity.
                            directorID = shopBean.getData().getDirector().getId();
                            directorName = shopBean.getData().getDirector().getNickname();

                            //店铺信息
                            tvShopName.setText(shopBean.getData().getShopVo().getTitle());
                            // Only the city is shown; the street address is kept in queryAddress.
                            tvAddress.setText(queryCity);

                            //工资
                            tvSalary.setText(querySalary + "K");
                            // Both salaries get a K suffix, so "8" is shown as 8K.
                            tvMinSalary.setText(shopBean.getData().getMinSalary() + "K");

                            //驻场饮品额度
                            if (shopBean.getData().getMarketingMoney().equals("面议")) {
                                // The value 面议 (negotiable) is shown unchanged; any other value
                                // gets a per-session suffix, so "300" becomes 300元/场.
                                tvDrinkMoney.setText("面议");
                            } else {
                                tvDrinkMoney.setText(shopBean.getData().getMarketingMoney() + "元/场");
                            }
                            //最低提成
                            tvMinShare.setText(shopBean.getData().getMinProportion() + "%");

                            // The standard line is written only when both stay fields are
                            // non-empty, joined by one space; otherwise the layout's text remains.
                            if (!TextUtils.isEmpty(shopBean.getData().getStay()) && !TextUtils.isEmpty(shopBean.getData().getStayData()))
                                tvStandard.setText(shopBean.getData().getStay() + " " + shopBean.getData().getStayData());

                            tvSubsidy.setText(shopBean.getData().getSubsidy());

                            // Traffic is matched by substring against 飞机 (plane), 动车 (bullet
                            // train) and 汽车 (car), so one string can turn on several icons. Icons
                            // are only made visible here and are never hidden, so their starting
                            // state comes from the layout.
                            if (!TextUtils.isEmpty(shopBean.getData().getTraffic())) {
                                if (shopBean.getData().getTraffic().contains("飞机")) {
                                    imgAircraft.setVisibility(View.VISIBLE);
                                }
                                if (shopBean.getData().getTraffic().contains("动车")) {
                                    imgTrain.setVisibility(View.VISIBLE);
                                }
                                if (shopBean.getData().getTraffic().contains("汽车")) {
                                    imgCar.setVisibility(View.VISIBLE);
                                }
                            }

                            //身材要求
                            tvHeight.setText(queryHeight + "cm");
                            tvWeight.setText(queryWeight + "kg");

                            //合同周期
                            if (!TextUtils.isEmpty(shopBean.getData().getCycle())) {
                                // Only the exact value "1" gets the month suffix and becomes 1个月;
                                // any other non-empty value is shown unchanged, and an empty one
                                // leaves the layout's text.
                                if (shopBean.getData().getCycle().equals("1")) {
                                    tvCycle.setText(shopBean.getData().getCycle() + "个月");
                                } else {
                                    tvCycle.setText(shopBean.getData().getCycle());
                                }
                            }
                        } else {
                            if (shopBean.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), shopBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The 502 case is recognised by its exact message text; other
                        // HttpExceptions are decoded from their error body, and any remaining
                        // error shows nothing.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            // The error body is read once with string() and parsed as JSON.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                // Both branches toast the server message; only code 403 also calls
                                // toLogin.
                                if (jsonObject.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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

    /**
     * Dispatches the two clickable views; the bottom button's meaning depends on the stored role
     * and on state left by initView and getShopInfo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit://编辑门店信息
                // Request code 100 lets onActivityResult close this page and the manage page after
                // a successful edit.
                startActivityForResult(new Intent(getBaseContext(), AddPositionActivity.class).
                        putExtra("id", id), 100);
                break;
            case R.id.btn_yp:
                // The order of checks matters. Owner roles toggle publishing first, then
                // agent2director leads to startChatActivity, then a non-BD agent_director chats
                // with the director, and every other role, "model" included, falls to the last
                // branch.
                if (PreferenceHelper.readString(this, "USER_FILE", "ROLE_CODE").equals("boss") ||
                        PreferenceHelper.readString(this, "USER_FILE", "ROLE_CODE").equals("director")//执行总监端点击可直接获取权限
                ) {//店长端
                    setPostStatus();
                } else if (agent2director) {//艺人端直接点击立即沟通
                    Log.e("xx", "情况1");
                    startChatActivity();
                } else if (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("agent_director") &&
                        PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "IS_BD") != 1) {//经纪人端点击立即沟通
                    // Present only when the page came from chat or the agent menu; null when it
                    // was opened from the recruitment list.
                    RecruitInfoCustom info = (RecruitInfoCustom) getIntent().getSerializableExtra("recruitInfoCustom");
                    //显示店长信息，发送模特信息
                    Log.e("xx", "情况3");
                    // 组装聊天所需的基础数据
                    ChatInfo chatInfo = new ChatInfo();
                    // One-to-one conversation with the post's director, using directorID and
                    // directorName cached by getShopInfo.
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(String.valueOf(directorID));
                    chatInfo.setChatName(directorName);
                    if (info == null) {//从招聘列表进入，直接与店长沟通
                        Intent chatIntent = new Intent(getBaseContext(), ChatActivity.class);
                        chatIntent.putExtra("CHAT_INFO", chatInfo);
                        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(chatIntent);
                        // This break leaves the whole switch, so the model-info request below is
                        // skipped for list entries.
                        break;
                    }
                    //用这个收件人id查询收件人（艺人）头像，昵称
                    //组装模特信息（艺人用户信息）
                    final ModelInfoCustom modelInfoCustom = new ModelInfoCustom();
                    modelInfoCustom.setTitle("求职者信息");
                    modelInfoCustom.setCellName("ModelMessageData");
                    modelInfoCustom.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
                    modelInfoCustom.setReceiverId(String.valueOf(directorID));
                    // Here the RecruitInfoCustom's receiver is treated as the model whose details
                    // are fetched, so its id must parse as an int.
                    NetWorkManager.getRequest().getBaseModelV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", Integer.parseInt(info.getReceiverId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ModelBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ModelBean modelBean) {
                                    Log.e("hxg", "该艺人信息" + modelBean);
                                    if (modelBean.getCode() == 200) {
                                        modelInfoCustom.setPicture(modelBean.getData().getHeadPortrait());
                                        modelInfoCustom.setNickName(modelBean.getData().getNickname());
                                        // Height and weight are copied only when non-empty, so the
                                        // card otherwise keeps its own values.
                                        if (!TextUtils.isEmpty(modelBean.getData().getHeight())) {
                                            modelInfoCustom.setHeight(modelBean.getData().getHeight());
                                        }
                                        if (!TextUtils.isEmpty(modelBean.getData().getWeight())) {
                                            modelInfoCustom.setWeight(modelBean.getData().getWeight());
                                        }
                                        modelInfoCustom.setModelId(Integer.valueOf(info.getReceiverId()));

                                        // setSenderId first writes the current account ID, then
                                        // setReceiverId copies that same new value, so both ids on
                                        // the forwarded info end up equal to this account's ID.
                                        info.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
                                        info.setReceiverId(info.getSenderId());
                                        // The chat opens only after the model lookup succeeds,
                                        // carrying the ChatInfo, the updated RecruitInfoCustom and
                                        // the card.
                                        Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                                        intent.putExtra("CHAT_INFO", chatInfo);
                                        intent.putExtra("RECRUITINFOCUSTOM_INFO", info);
                                        intent.putExtra("MODELINFOCUSTOM_INFO", modelInfoCustom);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        if (modelBean.getMessage() != null) {
                                            ToastUtil.showToast(getBaseContext(), modelBean.getMessage().toString());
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
                                            JSONObject jsonObject = JSON.parseObject(body.string());
                                            if (jsonObject.getIntValue("code") != 403) {
                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                            } else {
                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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

                } else {//艺人端点击立即沟通
                    // Reached by "model" and by any role not matched above.
                    Log.e("xx", "情况2");
                    //当前艺人信息不完善
                    if (TextUtils.isEmpty(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "IMAGES"))) {
                        //提示艺人完善基本信息，弹框
                        showPerfectModelInfoDialog();
                    } else {
                        //获取推荐的经纪人接口
                        String token = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
                        // Recommended agents for this shop; queryShopId comes from getShopInfo.
                        NetWorkManager.getRequest().getRecommendServiceForShopV2(token, DeviceUtil.getVersionName(this), "ANDROID", queryShopId).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<AgentListBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(AgentListBean agentListBean) {
                                        Log.e("hxg", "艺人查看招聘信息获取推荐经纪人列表" + agentListBean);
                                        if (agentListBean.getCode() == 200) {
                                            // Cleared first, so pressing the button again does not
                                            // duplicate entries.
                                            agentsData.clear();
                                            //获取到经纪人信息，未拉取到经纪人头像，昵称不显示
                                            for (int i = 0; i < agentListBean.getData().size(); i++) {
                                                // Agents missing either a member name or a head
                                                // portrait are dropped, so the popup can list fewer
                                                // agents than were returned, or none.
                                                if (agentListBean.getData().get(i).getMemberName() != null && agentListBean.getData().get(i).getHeadPortrait() != null) {
                                                    agentsData.add(agentListBean.getData().get(i));
                                                }
                                            }
                                            // The popup opens even when the filtered list is
                                            // empty.
                                            showAgents();
                                        } else {
                                            if (agentListBean.getMessage() != null) {
                                                ToastUtil.showToast(getBaseContext(), agentListBean.getMessage().toString());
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
                                                JSONObject jsonObject = JSON.parseObject(body.string());
                                                if (jsonObject.getIntValue("code") != 403) {
                                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                } else {
                                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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
                break;
        }
    }

    /**
     * Toggles the post's status on the server. The response's data flag gives the new state: true
     * means now published and false means now closed. The label and postStatus follow that answer,
     * not the old local value.
     */
    private void setPostStatus() {
        NetWorkManager.getRequest().setStatusV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty2>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty2 empty2) {
                Log.e("hxg", "处理结果" + empty2);
                if (empty2.getCode() == 200) {
                    if (empty2.isData()) {
                        btn_yp.setText("停止招聘");
                        // The success dialog's confirm button finishes this page with type
                        // "toNow".
                        showTipDialog(3);
                        postStatus = 1;//更变发布状态
                    } else {
                        btn_yp.setText("立即发布");
                        //弹出弹框关闭招聘信息
                        showTipDialog2();
                        postStatus = 0;//更变发布状态
                    }
                } else {
                    if (empty2.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), empty2.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // 1 招聘信息关闭失败    // 2 发布招聘信息失败，请重试
                if (postStatus == 0) {
                    showTipDialog(2);
                } else {
                    showTipDialog(1);
                }
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                } else if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    try {
                        JSONObject jsonObject = JSON.parseObject(body.string());
                        if (jsonObject.getIntValue("code") != 403) {
                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                        } else {
                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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

    /**
     * Shows a result dialog: type 1 is close failed, 2 is publish failed and 3 is publish
     * succeeded; any other value leaves the layout's text. Back and outside taps are ignored, so
     * only the confirm button closes it.
     */
    private void showTipDialog(int type) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so the dialog cannot be closed that
                    // way.
                    return true;
                }
                return false;//默认返回 false 表示不拦截back事件传递给父辈元素，也就是让back正常工作(模态对话框可能会监听back)，
            }
        });

        View view = View.inflate(this, R.layout.dialog_simple, null);
        TextView tip_pls = view.findViewById(R.id.tip_pls);
        switch (type) {
            case 1:
                tip_pls.setText("招聘信息关闭失败请重试");
                break;
            case 2:
                tip_pls.setText("发布招聘信息失败，请重试");
                break;
            case 3:
                tip_pls.setText("发布招聘信息成功！");
                break;
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only type 3 returns RESULT_OK with type "toNow" and finishes; the failure types
                // just dismiss, leaving the user on the page to try again.
                if (type == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "toNow");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击弹窗以外的区域，弹窗不消失
        dialog.show();
    }

    /**
     * Tells the owner the post is now closed. Its only button returns RESULT_OK with type "toOut"
     * and finishes the page; back and outside taps are ignored as in showTipDialog.
     */
    private void showTipDialog2() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;//默认返回 false 表示不拦截back事件传递给父辈元素，也就是让back正常工作(模态对话框可能会监听back)，
            }
        });

        View view = View.inflate(this, R.layout.dialog_public2, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tv_tip2 = view.findViewById(R.id.tv_tip2);
        tv_tip.setText("招聘信息已关闭，");
        tv_tip2.setText("可随时在待发布中重新发布");
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("type", "toOut");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击弹窗以外的区域，弹窗不消失
        dialog.show();
    }

    /**
     * Prompts an incomplete profile. Back is blocked, but setCanceledOnTouchOutside(true) lets an
     * outside tap close it.
     */
    private void showPerfectModelInfoDialog() {//弹框提示艺人完善个人信息
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;//默认返回 false 表示不拦截back事件传递给父辈元素，也就是让back正常工作(模态对话框可能会监听back)，
            }
        });
        View view = View.inflate(this, R.layout.dialog_perfect_model_info, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.tv_right_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 is not handled in onActivityResult, which acts only on 100, so
                // returning from the editor changes nothing on this page.
                startActivityForResult(new Intent(getBaseContext(), EditModelInfoActivity.class), 1001);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fires two independent requests about the agent at mPosition: one posts a JSON message with
     * the recruit id and this user's ids, the other asks the server to have that agent send an
     * automatic message. mPosition must be a valid index into agentsData. Neither response is
     * awaited by startChatActivity, and they may finish in either order.
     */
    private void modelToAgentBySeverSendMessage(){
        Gson gson = new Gson();
        modelToAgentSendMessage.setIsModel(true);
        modelToAgentSendMessage.setIsRecruit(true);
        // Member id and sender id are both the current account ID, which is 0 when none is stored.
        modelToAgentSendMessage.setMemberId(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0));
        // Receiver is the chosen agent's member id, turned into a string.
        modelToAgentSendMessage.setReceiverId(String.valueOf(agentsData.get(mPosition).getMemberId()));
        modelToAgentSendMessage.setRecruitId(id);
        modelToAgentSendMessage.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
        modelToAgentJson = gson.toJson(modelToAgentSendMessage);
        // The body is sent as UTF-8 JSON; this request passes only the token, without the version
        // and platform values the other calls send.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), modelToAgentJson);
        NetWorkManager.getRequest().modelToAgentSendMessageV2(headerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Empty empty) {
                        Log.e("hxg", "艺人选择经纪人发送招聘信息和个人信息"+empty);
                        // Only a non-200 response is reported; success is silent.
                        if (empty.getCode()!=200){
                            ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if(jsonObject.getIntValue("code")!=403){
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                }else{
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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

        // Second request, keyed by the same agent's member id and started without waiting for the
        // first.
        NetWorkManager.getRequest().sendAgentsInfoV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID", agentsData.get(mPosition).getMemberId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Empty bean) {
                        Log.e("test", "用户和经纪人聊天，经纪人发送自动消息" + bean);
                        if(bean.getCode()!=200){
                            ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                if(jsonObject.getIntValue("code")!=403){
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                }else{
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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
    /**
     * Records the tapped index and redraws the whole list so the adapter can move its highlight;
     * no chat starts until the confirm button is pressed.
     */
    OnItemClickListener chooseAgentItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Log.e("test","pos"+position);
            mPosition=position;
            chooseAgentAdapter.setSelectedPosition(position);
            chooseAgentAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Shows the dimming overlay, then a bottom popup listing agentsData. Confirm requires a
     * selection and calls startChatActivity.
     */
    private void showAgents() {
        flShadow.setVisibility(View.VISIBLE);
        //底部弹框选择经纪人
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_agent_list, null, false);
        // Full-width popup whose height wraps its content.
        agentsPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agentsPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no agent has been tapped yet, so the popup stays open with a prompt.
                if (mPosition == -1) {
                    ToastUtil.showToast(getBaseContext(), "请选择一位经纪人");
                } else {
                        // The chat starts before the popup is dismissed; the dismissal then hides
                        // the overlay through the listener set below.
                        startChatActivity();//跳转页面
                        agentsPopupWindow.dismiss();

                }
            }
        });

        RecyclerView rv = contentView.findViewById(R.id.agent_rv);
        rv.setLayoutManager(new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                // Always allows vertical scrolling of the agent list.
                return true;
            }
        });
        rv.setHasFixedSize(true);
        // The adapter gets the shared list and the current mPosition as its first selection.
        chooseAgentAdapter = new ChooseAgentAdapter(getBaseContext(), agentsData,mPosition);
        chooseAgentAdapter.setCallback(chooseAgentItemClickListener);
        rv.setAdapter(chooseAgentAdapter);
        chooseAgentAdapter.notifyDataSetChanged();
        agentsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        agentsPopupWindow.setOutsideTouchable(false);
        // The constructor was given focusable true; this call sets it to false before the popup is
        // shown, so the shown popup is not focusable.
        agentsPopupWindow.setFocusable(false);
        agentsPopupWindow.setTouchable(true);
        agentsPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        // The overlay is hidden on every dismissal, whether by close, confirm or any other path.
        agentsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Branches on the stored role. A "model" chats with the agent picked in the popup, an
     * agent_director chats with the director after fetching the model's details, and any other
     * role does nothing.
     */
    private void startChatActivity() {//艺人向经纪人投传简历,跳到聊天界面
        String roleCode = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE");
        switch (roleCode) {
            case "model":
                // 组装聊天所需的基础数据
                ChatInfo modelChatInfo = new ChatInfo();
                modelChatInfo.setType(V2TIMConversation.V2TIM_C2C);
                // mPosition must index agentsData here; the confirm check ensures this when the
                // call comes from the popup.
                modelChatInfo.setId(String.valueOf(agentsData.get(mPosition).getMemberId()));//聊天身份ID
                modelChatInfo.setChatName(agentsData.get(mPosition).getMemberName());//会话聊天对象昵称
                // The server messages are requested first, but the chat screen opens at once
                // without waiting for them.
                modelToAgentBySeverSendMessage();    //调用后台接口发送招聘信息和个人信息，并让经纪人发送自动消息
                Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                intent.putExtra("CHAT_INFO", modelChatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case "agent_director":
                // 组装聊天所需的基础数据
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(String.valueOf(directorID));
                chatInfo.setChatName(directorName);

                // Here the RecruitInfoCustom's sender is treated as the model, whereas the onClick
                // branch uses its receiver. This path is reached through agent2director, which is
                // set when the sender's role was "model".
                RecruitInfoCustom info = (RecruitInfoCustom) getIntent().getSerializableExtra("recruitInfoCustom");
                //获取艺人信息，并发送模特信息
                NetWorkManager.getRequest().getBaseModelV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID", Integer.valueOf(info.getSenderId())).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ModelBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ModelBean modelBean) {
                                Log.e("test", "根据用户id获取某用户的信息-身份");
                                if (modelBean.getCode() == 200) {
                                    String picture = modelBean.getData().getHeadPortrait();
                                    String nickname = modelBean.getData().getNickname();
                                    //组装模特信息
                                    final ModelInfoCustom modelInfoCustom = new ModelInfoCustom();
                                    modelInfoCustom.setTitle("求职者信息");
                                    modelInfoCustom.setCellName("ModelMessageData");
                                    modelInfoCustom.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
                                    modelInfoCustom.setReceiverId(String.valueOf(directorID));
                                    modelInfoCustom.setPicture(picture);
                                    modelInfoCustom.setNickName(nickname);
                                    if (!TextUtils.isEmpty(modelBean.getData().getHeight())) {
                                        modelInfoCustom.setHeight(modelBean.getData().getHeight());
                                    }
                                    if (!TextUtils.isEmpty(modelBean.getData().getWeight())) {
                                        modelInfoCustom.setWeight(modelBean.getData().getWeight());
                                    }
                                    modelInfoCustom.setModelId(Integer.valueOf(info.getSenderId()));//发送方是艺人

                                    // As in onClick, the receiver is set from the sender just
                                    // overwritten, so both ids equal this account's ID.
                                    info.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
                                    info.setReceiverId(info.getSenderId());
                                    // The chat opens only after a successful lookup, with the
                                    // ChatInfo, the updated info and the card as extras.
                                    Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                                    intent.putExtra("CHAT_INFO", chatInfo);
                                    intent.putExtra("RECRUITINFOCUSTOM_INFO", info);
                                    intent.putExtra("MODELINFOCUSTOM_INFO", modelInfoCustom);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    if (modelBean.getMessage() != null) {
                                        ToastUtil.showToast(getBaseContext(), modelBean.getMessage().toString());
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
                                        JSONObject jsonObject = JSON.parseObject(body.string());
                                        if (jsonObject.getIntValue("code") != 403) {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                        } else {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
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

                break;
        }
    }


    /**
     * Acts only on request code 100 with RESULT_OK from the edit screen; other results, such as
     * 1001 from the profile editor, fall through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在编辑招聘信息完成，关闭本页面和招聘管理页面
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();//编辑完就销毁本页面
            // Through the static postManageActivity reference, the manage page is closed as well,
            // so the user returns past both pages.
            PostManageActivity.postManageActivity.finish();
        }
    }
}
