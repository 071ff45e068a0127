/*
 * Shows the home-screen list of shops, of models, or both, chosen by the role code stored in
 * preferences, with an image banner above it. onCreateView reads the role, initView wires the
 * views and the refresh and load-more handlers, and identify builds the adapters and sends the
 * first getPostsList and getModelList requests. Tab clicks, a chosen city and the two filter
 * popups reset page counters and can-load-more flags before asking again. Both request callbacks
 * append to the shared lists, save page 1 as cached JSON that is shown at the next start, and
 * drive the footers and the load-more switch. Location permission leads to a one-shot fix that is
 * stored and sent to the server, and getInstance reuses one static object, so onDestroy puts the
 * filter and paging fields back to their defaults.
 */
package test.jimei.fragment.shouYe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.ChooseCityActivity1;
import test.jimei.activity.model.EditModelInfoActivity;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.activity.shop.ShopDetailActivity;
import test.jimei.adapter.ImagePointIndicatorAdapter2;
import test.jimei.adapter.ModelListAdapter;
import test.jimei.adapter.ShopListAdapter;
import test.jimei.bean.BannerBean;
import test.jimei.bean.CityLocationBean;
import test.jimei.bean.Empty;
import test.jimei.bean.ModelListBean;
import test.jimei.bean.ShopListBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.FileUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/*
* 首页:极美
* */
public class JiMeiFragment extends BaseFragment implements View.OnClickListener {
    //中介身份的模特列表数据(|商家列表数据|banner)
    private List<ModelListBean.DataBeanX.DataBean> dataModelsNowSign = new ArrayList<>();
    /**
     * Rows of the "all" model sub-tab, shown by modelAllAdapter and filled by getModelList when
     * the now-signing underline is hidden. Unlike the now-signing list, getModelList does not
     * clear it on page 1, so the callers that restart this list at page 1 clear it themselves
     * before asking.
     */
    private List<ModelListBean.DataBeanX.DataBean> dataModelsALL = new ArrayList<>();//我的模特-全部
    /**
     * Rows shown by shopAdapter. getPostsList clears it when a page-1 reply arrives, and several
     * callers also clear it before asking, so the old rows vanish at once instead of at the reply.
     */
    private List<ShopListBean.DataBeanX.DataBean> dataShops = new ArrayList<>();
    //banner数据
    private List<BannerBean.DataBeanX.DataBean> banner1Data = new ArrayList<>();

    /**
     * Each flag is turned off when its list reaches its last page or the 30-row cap, and turned
     * back on by refresh, a new city, the filters or onDestroy. The tab clicks read them to
     * restore the load-more switch and footer, because refreshLayout holds a single switch shared
     * by all the lists.
     */
    private boolean allModelCanLoadMore = true;//中介-我的模特-全部
    private boolean nowSignerCanLoadMore = true;//中介-我的模特-正在签约
    private boolean shopsCanLoadMore = true;//我的商家
    /**
     * 1 while the model tab is chosen and 2 while the shop tab is; only the cl_bd_model and
     * cl_bd_shop clicks change it, and onDestroy sets it back to 1. It picks the load-more target
     * and filter popup for agent roles, and gates the 30-row caps in both request callbacks.
     */
    private int bdPos = 1;//我的模特-全部或者正在签约，我的商家匹配

    private ImageView imgModel, imgShop, img_no_model_data, img_no_post_data, imgNowSignerLine, imgAllModelLine;
    private TextView tvModel, tvShop, tip_no_model_data, tip_no_model_data1, tvCity, tip_no_post_data, tip_no_post_data1, tvNowSigner, tvAllModel;
    private FrameLayout flShadow;
    private RecyclerView rv;
    /**
     * Both adapters are built around the same footer_no_more_models view, so the tip and image
     * views toggled in getModelList belong to the one footer both adapters were given.
     */
    private ModelListAdapter modelNowSignAdapter,modelAllAdapter;
    private ShopListAdapter shopAdapter;
    private Banner banner;
    private ConstraintLayout clLocation, clScreen, clNowSigner, clAllModel, clBdModel, clBdShop;
    private SmartRefreshLayout refreshLayout;
    /**
     * The city last returned by the city picker; only its name is used, copied into city.
     */
    private CityLocationBean.SonsBeanXX selectedCity;
    /**
     * Held by getInstance; it outlives any one view, which is why onDestroy resets the paging and
     * filter fields.
     */
    private static JiMeiFragment instance = null;
    private View footer_no_more_models;//底部暂无模特图片和提示
    private View footer_no_more_posts;//底部暂无帖子图片和提示
    /**
     * Read once in onCreateView. The values compared in this class are model, boss, director,
     * agent and agent_director; any other value matches no branch, so no list adapter is set and
     * refresh and load-more do nothing.
     */
    private String roleCode;//身份角色
    /**
     * Set only by showPerfectModelInfoDialog and dismissed when EditModelInfoActivity returns
     * RESULT_OK for request 100.
     */
    private Dialog dialog;

    /**
     * Creates the fragment on the first call and hands back that same object afterwards, so page
     * counters, filters and lists held in its fields survive a recreated view until onDestroy
     * resets them.
     */
    public static JiMeiFragment getInstance() {
        if (instance == null) {
            instance = new JiMeiFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {//只调用一次
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {//首次被创建时调用
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and the two footers, then runs initView, which needs roleCode, so the
     * role is read first. The permission request comes last; when granted it starts the one-shot
     * location in initLocation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("hxg", "JIMEIFRAGMENT-onCreateView");
        View inflate = inflater.inflate(R.layout.fragment_jimei, container, false);
        // The footers are inflated with no parent because the adapters receive them as footer
        // views and place them in their own rows.
        footer_no_more_models = inflater.inflate(R.layout.footer_no_more_models, null);
        tip_no_model_data = footer_no_more_models.findViewById(R.id.tip_no_model_data);
        img_no_model_data = footer_no_more_models.findViewById(R.id.img_no_model_data);
        tip_no_model_data1 = footer_no_more_models.findViewById(R.id.tip_no_model_data1);
        footer_no_more_posts = inflater.inflate(R.layout.footer_no_more_posts, null);
        tip_no_post_data = footer_no_more_posts.findViewById(R.id.tip_no_post_data);
        img_no_post_data = footer_no_more_posts.findViewById(R.id.img_no_post_data);
        tip_no_post_data1 = footer_no_more_posts.findViewById(R.id.tip_no_post_data1);
        roleCode = PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE");
        initView(inflate);
        // requestPermissions is called here and from the permission-failure path of the location
        // listener; onStop and onDestroy drop the location client, and initLocation builds a new
        // one when it runs again.
        requestPermissions();
        return inflate;
    }

    @Override
    public void onResume() {//会被多次调用
        super.onResume();
    }

    /**
     * Finds views and sets listeners, configures the refresh layout, shows the cached banner and
     * fetches a fresh one, then calls identify to build the role's adapters and send the first
     * requests. identify has to run after rv and refreshLayout are found, since it sets adapters
     * on rv and its request callbacks finish and toggle refreshLayout.
     */
    private void initView(View inflate) {
        Log.e("hxg", "JIMEIFRAGMENT-initView");
        clNowSigner = inflate.findViewById(R.id.cl_now_signer);
        clNowSigner.setOnClickListener(this);
        tvNowSigner = inflate.findViewById(R.id.tv_now_signer);
        imgNowSignerLine = inflate.findViewById(R.id.img_now_signer_line);
        clAllModel = inflate.findViewById(R.id.cl_all_model);
        clAllModel.setOnClickListener(this);
        tvAllModel = inflate.findViewById(R.id.tv_all_model);
        imgAllModelLine = inflate.findViewById(R.id.img_all_model_line);
        clBdModel = inflate.findViewById(R.id.cl_bd_model);
        clBdModel.setOnClickListener(this);
        tvModel = inflate.findViewById(R.id.tv_model);
        imgModel = inflate.findViewById(R.id.img_model);
        clBdShop = inflate.findViewById(R.id.cl_bd_shop);
        clBdShop.setOnClickListener(this);
        tvShop = inflate.findViewById(R.id.tv_shop);
        imgShop = inflate.findViewById(R.id.img_shop);
        flShadow = inflate.findViewById(R.id.fl_shadow);
        clLocation = inflate.findViewById(R.id.cl_location);
        clLocation.setOnClickListener(this);
        tvCity = inflate.findViewById(R.id.city);
        clScreen = inflate.findViewById(R.id.cl_screen);
        clScreen.setOnClickListener(this);
        rv = inflate.findViewById(R.id.rv);
        // Fixed size tells RecyclerView that adapter changes do not resize rv itself, so it skips
        // re-measuring on each notify.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setPrimaryColorsId();
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())).setFooterHeight(35f);
        banner = inflate.findViewById(R.id.banner);
        // The banner is filled first from banner1.txt so it shows before the network reply;
        // getBanner rebuilds it only when the reply differs from that file.
        handleBanner(FileUtil.readFileData(getContext(), "banner1.txt"), true);
        getBanner();
        identify();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned back on first because reaching the last page or the cap may
                // have switched it off for the list being refreshed.
                JiMeiFragment.this.refreshLayout.setEnableLoadMore(true);
                if (roleCode.equals("model")) {//模特
                    // Models see shops only; page 1 and the flag are reset so getPostsList
                    // replaces the list when the reply arrives.
                    dataShops.clear();
                    shopPage = 1;
                    shopsCanLoadMore = true;
                    getPostsList();
                } else if (roleCode.equals("boss") || roleCode.equals("director")) {//商家
                    dataModelsALL.clear();
                    dataModelsNowSign.clear();
                    // Both lists are emptied, so both restart at page 1. getModelList fetches only
                    // the one whose underline shows.
                    nowSignerCanLoadMore = true;
                    nowSignerPage = 1;
                    allModelCanLoadMore = true;
                    allModelPage = 1;
                    getModelList();
                } else if (roleCode.equals("agent") || roleCode.equals("agent_director")) {//中介
                    // Agents get both lists back at page 1. The shop list is not cleared here;
                    // getPostsList clears it when the page-1 reply arrives, so old shop rows stay
                    // on screen until then.
                    dataModelsALL.clear();
                    dataModelsNowSign.clear();
                    shopsCanLoadMore = true;
                    shopPage = 1;
                    getPostsList();
                    nowSignerCanLoadMore = true;
                    nowSignerPage = 1;
                    allModelCanLoadMore = true;
                    allModelPage = 1;
                    getModelList();
                }
            }
        });
        // Picks the list that gets the next page: shops for the model role and for agents on the
        // shop tab (bdPos 2), otherwise the model sub-tab whose underline is visible, matching how
        // getModelList picks which list to fetch.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (roleCode.equals("model")) {//模特
                    loadMorePostData();
                } else if (roleCode.equals("boss") || roleCode.equals("director")) {//商家
                    // For boss and director the visible underline alone picks the sub-tab, since
                    // they have no shop tab.
                    if (imgNowSignerLine.getVisibility() == View.VISIBLE) {//正在签约
                        loadMoreNowSignerData();
                    } else {//全部
                        loadMoreAllModelData();
                    }
                } else if (roleCode.equals("agent") || roleCode.equals("agent_director")) {//中介
                    //我的模特-全部或者正在签约，我的商家匹配
                    if (bdPos == 2) {
                        loadMorePostData();
                    } else if (bdPos == 1) {
                        if (imgNowSignerLine.getVisibility() == View.VISIBLE) {//正在签约
                            loadMoreNowSignerData();
                        } else { //全部
                            loadMoreAllModelData();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the city picker, the filter popup, the two model sub-tabs and the agent model
        // and shop tabs. The sub-tab cases act only when switching away from the other sub-tab,
        // and the tab cases return early when their tab is already chosen.
        switch (view.getId()) {
            case R.id.cl_location://城市定位
                Intent intent1 = new Intent(getContext(), ChooseCityActivity1.class);
                // Request code 1001 brings the chosen city back to onActivityResult.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.cl_screen://筛选（弹层输入内容，然后刷新）
                // The role is read from preferences again here rather than from roleCode; a role
                // that matches no case opens no popup.
                switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
                    case "agent":
                    case "agent_director":
                        if (bdPos == 2) {
                            showShopScreen();
                        } else if (bdPos == 1) {
                            showModelScreen();
                        }
                        break;
                    case "model":
                        showShopScreen();
                        break;
                    case "boss":
                    case "director":
                        showModelScreen();
                        break;
                }
                break;
            case R.id.cl_now_signer://正在签约
                Log.e("hxg", "情况-1");
                // Runs on every click, before the check below, so the other sub-tab's footer is
                // hidden even when nothing else changes.
                modelAllAdapter.footerView.setVisibility(View.GONE);
                int imgAllModelLineVisible = imgAllModelLine.getVisibility();
                // Acts only when switching over from the "all" sub-tab; a click on the already
                // chosen sub-tab does nothing more.
                if (imgAllModelLineVisible == View.VISIBLE) {
                    // refreshLayout has one load-more switch for all lists, so it is set from the
                    // stored flag of the list being shown; a list that already hit its last page
                    // gets its footer back.
                    if (nowSignerCanLoadMore) {//我的模特-全部和正在签约完成请求：false
                        refreshLayout.setEnableLoadMore(true);
                        modelNowSignAdapter.footerView.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        modelNowSignAdapter.footerView.setVisibility(View.VISIBLE);
                    }
                    Log.e("hxg", "情况1");
                    imgNowSignerLine.setVisibility(View.VISIBLE);
                    tvNowSigner.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvNowSigner.setTextSize(20);
                    tvNowSigner.setTextColor(Color.parseColor("#fbd771"));
                    imgAllModelLine.setVisibility(View.INVISIBLE);//全部不可见
                    tvAllModel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tvAllModel.setTextSize(20);
                    tvAllModel.setTextColor(Color.parseColor("#666666"));
                    // The underline is made visible before getModelList runs because getModelList
                    // reads it to choose the now-signing page and list. The fetch happens only
                    // when the list is empty, so switching back keeps the pages already loaded.
                    rv.setAdapter(modelNowSignAdapter);
                    if (dataModelsNowSign.size() == 0) {
                        getModelList();
                    }
                }
                break;
            case R.id.cl_all_model://所有模特
                Log.e("hxg", "情况-2");
                modelNowSignAdapter.footerView.setVisibility(View.GONE);
                int imgNowSignerLineVisible = imgNowSignerLine.getVisibility();
                if (imgNowSignerLineVisible == View.VISIBLE) {
                    if (allModelCanLoadMore) {//我的模特-全部和正在签约完成请求：false
                        Log.e("hxg", "情况a");
                        refreshLayout.setEnableLoadMore(true);
                        modelAllAdapter.footerView.setVisibility(View.GONE);
                    } else {
                        Log.e("hxg", "情况b");
                        refreshLayout.setEnableLoadMore(false);
                        modelAllAdapter.footerView.setVisibility(View.VISIBLE);
                    }
                    Log.e("hxg", "情况2");
                    imgAllModelLine.setVisibility(View.VISIBLE);
                    tvAllModel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    tvAllModel.setTextSize(20);
                    tvAllModel.setTextColor(Color.parseColor("#fbd771"));
                    imgNowSignerLine.setVisibility(View.INVISIBLE);//全部不可见
                    tvNowSigner.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tvNowSigner.setTextSize(20);
                    tvNowSigner.setTextColor(Color.parseColor("#666666"));
                    // Same as the now-signing case: the underline must be set before getModelList,
                    // which reads it, and an already filled list is shown without a new request.
                    rv.setAdapter(modelAllAdapter);
                    if (dataModelsALL.size() == 0) {
                        getModelList();
                    }
                }
                break;
            case R.id.cl_bd_model://我的模特
                // The sub-tabs are shown even when the model tab is already chosen and the method
                // returns below.
                clNowSigner.setVisibility(View.VISIBLE);
                clAllModel.setVisibility(View.VISIBLE);
                if (bdPos == 1) {//防止多次点击出现bug
                    return;
                }
                if (bdPos == 2) {
                    // The model sub-tab that was chosen before the shops tab is shown again. Keeps
                    // the 30-entry cap for IS_BD users when its list has already hit it.
                    boolean nowSigning = imgNowSignerLine.getVisibility() == View.VISIBLE;
                    if ((nowSigning ? dataModelsNowSign : dataModelsALL).size() == 30 && PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD") == 1) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // From here the model tab is chosen; the adapter put back is the one whose
                    // underline stayed visible while the shop tab was shown.
                    bdPos = 1;
                    tvShop.setTextColor(Color.parseColor("#999999"));
                    imgShop.setVisibility(View.GONE);
                    tvModel.setTextColor(Color.parseColor("#fbd771"));
                    imgModel.setVisibility(View.VISIBLE);
                    rv.setAdapter(nowSigning ? modelNowSignAdapter : modelAllAdapter);
                }
                break;
            case R.id.cl_bd_shop://我的商家
                // Load-more and the footer are restored from the shop flag before the early return
                // below, so they are reset even when the shop tab was already chosen.
                if (shopsCanLoadMore) {//我的商家和服务请求：false
                    refreshLayout.setEnableLoadMore(true);
                    shopAdapter.footerView.setVisibility(View.GONE);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    shopAdapter.footerView.setVisibility(View.VISIBLE);
                }
                // The model sub-tabs are hidden because the shop list has none.
                clNowSigner.setVisibility(View.GONE);
                clAllModel.setVisibility(View.GONE);
                if (bdPos == 2) {//防止多次点击出现bug
                    return;
                }
                if (bdPos == 1) {
                    // Keeps the shop list's 30-row cap for IS_BD users: with 10 rows a page, three
                    // loaded pages give 30 and load-more stays off.
                    if (dataShops.size() == 30 && PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD") == 1) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // The adapter is swapped without a request; the shop list was already filled
                    // by identify.
                    bdPos = 2;
                    tvShop.setTextColor(Color.parseColor("#fbd771"));
                    imgShop.setVisibility(View.VISIBLE);
                    tvModel.setTextColor(Color.parseColor("#999999"));
                    imgModel.setVisibility(View.GONE);
                    rv.setAdapter(shopAdapter);
                }
                break;
        }
    }

    /**
     * 页面item初始化
     */
    private void initModel() {//显示模特
        // The now-signing adapter is attached before the cache is read because handleCachedModelList
        // notifies whatever adapter rv holds. Both model adapters are given the same footer view.
        modelNowSignAdapter = new ModelListAdapter(getContext(), dataModelsNowSign, footer_no_more_models);
        modelNowSignAdapter.setCallback(modelNowSignClickListener);
        modelNowSignAdapter.footerView.setVisibility(View.GONE);
        rv.setAdapter(modelNowSignAdapter);
        handleCachedModelList(FileUtil.readFileData(getContext(), "modelslist.txt"));
        // This adapter is not put on rv here; rv shows it only after the "all" sub-tab is clicked
        // or the model tab restores it.
        modelAllAdapter = new ModelListAdapter(getContext(), dataModelsALL, footer_no_more_models);
        modelAllAdapter.setCallback(modelAllClickListener);
        modelAllAdapter.footerView.setVisibility(View.GONE);
        //匹配
        initHeight();
        // The picker builders append to their lists, so each initModel call adds a full set of
        // entries; onDestroy clears them so the next view creation starts from empty lists.
        initWeight();
        initBottomSalary();
    }

    /**
     * Builds the shop adapter, appends the cached first page to dataShops and fills the salary
     * picker lists. It does not put shopAdapter on rv; identify does that after calling it.
     */
    private void initShop() {//商家列表
        shopAdapter = new ShopListAdapter(getContext(), dataShops, footer_no_more_posts);
        shopAdapter.setCallback(shopClickListener);
        shopAdapter.footerView.setVisibility(View.GONE);
        handleCachedPostList(FileUtil.readFileData(getContext(), "postslist.txt"));
        //匹配
        initComprehensiveSalary();//综合收益
    }

    /**
     * 根据身份角色展示相关页面
     */
    private void identify() {
        // Sets up the tabs and lists for the stored role. Models get only the shop list, boss and
        // director get only the two model sub-tabs, and agents get both tabs.
        switch (roleCode) {
            case "model"://模特
                clNowSigner.setVisibility(View.GONE);
                clAllModel.setVisibility(View.GONE);
                clBdModel.setVisibility(View.GONE);
                clBdShop.setVisibility(View.GONE);
                initShop();//商家列表
                rv.setAdapter(shopAdapter);
                getPostsList();//商家数据请求
                // The dialog opens only when the stored IMAGES value is empty.
                showPerfectModelInfoDialog();//内测名额dialog
                break;
            case "boss"://商家
            case "director":
                clNowSigner.setVisibility(View.VISIBLE);
                clAllModel.setVisibility(View.VISIBLE);
                clBdModel.setVisibility(View.GONE);
                clBdShop.setVisibility(View.GONE);
                initModel();//模特列表
                getModelList();//模特数据请求
                break;
            case "agent"://中介
                clNowSigner.setVisibility(View.GONE);
                clAllModel.setVisibility(View.GONE);
                clBdModel.setVisibility(View.VISIBLE);
                clBdShop.setVisibility(View.VISIBLE);
                initShop();//商家列表
                initModel();//模特列表
                // The agent role starts on the shop list although both lists are fetched now, so
                // the model tab already has rows when it is chosen.
                rv.setAdapter(shopAdapter);
                getPostsList();//商家数据请求
                getModelList();//模特数据请求
                break;
            case "agent_director"://中介总监
                // With IS_BD equal to 1 the model sub-tabs, city picker and filter are hidden and
                // the shop list is shown; otherwise all controls are visible and the now-signing
                // list is shown first.
                if (PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD") == 1) {
                    clNowSigner.setVisibility(View.GONE);
                    clAllModel.setVisibility(View.GONE);
                    clLocation.setVisibility(View.INVISIBLE);
                    clScreen.setVisibility(View.INVISIBLE);
                    clBdModel.setVisibility(View.VISIBLE);
                    clBdShop.setVisibility(View.VISIBLE);
                    initShop();//商家列表
                    initModel();//模特列表
                    rv.setAdapter(shopAdapter);
                    getPostsList();//商家数据请求
                    getModelList();//模特数据请求
                } else {
                    clNowSigner.setVisibility(View.VISIBLE);
                    clAllModel.setVisibility(View.VISIBLE);
                    clLocation.setVisibility(View.VISIBLE);
                    clScreen.setVisibility(View.VISIBLE);
                    clBdModel.setVisibility(View.VISIBLE);
                    clBdShop.setVisibility(View.VISIBLE);
                    initShop();//商家列表
                    initModel();//模特列表
                    rv.setAdapter(modelNowSignAdapter);
                    getPostsList();//商家数据请求
                    getModelList();//模特数据请求
                }
                break;
        }
    }


    //加载更多商家
    private void loadMorePostData() {
        // Raises the page first and asks only while it is within the total from the last reply.
        // Example: with shopAllPage 3 and shopPage 3, the page becomes 4, no request is sent, the
        // flag and load-more are switched off, and shopPage stays 4 until a reset sets it to 1.
        shopPage++;
        if (shopPage <= shopAllPage) {
            getPostsList();
        } else {
            shopsCanLoadMore = false;
            refreshLayout.setEnableLoadMore(false);
        }
    }

    //加载正在签约更多页数据
    private void loadMoreNowSignerData() {
        // Same pattern for the now-signing list: the page is raised before the check, and
        // getModelList reads nowSignerPage because the now-signing underline is visible when this
        // is called.
        nowSignerPage++;
        if (nowSignerPage <= nowSignerAllPage) {
            getModelList();
        } else {
            refreshLayout.setEnableLoadMore(false);
            nowSignerCanLoadMore = false;
        }
    }

    //加载全部页数据
    private void loadMoreAllModelData() {
        // Same pattern for the "all" list; getModelList uses allModelPage because the now-signing
        // underline is hidden when this is called.
        allModelPage++;
        if (allModelPage <= allModelAllPage) {
            getModelList();
        } else {
            refreshLayout.setEnableLoadMore(false);
            allModelCanLoadMore = false;
        }
    }

    /**
     * 完善模特资料
     */
    private void showPerfectModelInfoDialog() {
        // A non-empty IMAGES value in preferences skips the dialog entirely.
        if (!TextUtils.isEmpty(PreferenceHelper.readString(getContext(), "USER_FILE", "IMAGES"))) {
            return;
        }
        dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed and outside touches do not cancel, so the dialog stays
                // until the edit screen returns RESULT_OK for request 100.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(getContext(), R.layout.dialog_public2, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText("内测名额开放中，");
        TextView tv_tip2 = view.findViewById(R.id.tv_tip2);
        tv_tip2.setText("完善资料获得现金奖励！");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvEdit = view.findViewById(R.id.tv_next);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditModelInfoActivity.class);
                // Request code 100 is matched in onActivityResult, which dismisses this dialog.
                startActivityForResult(intent, 100);
            }
        });
        dialog.show();
    }


    /**
     * Handles results with RESULT_OK only: request 100 dismisses the profile dialog and request
     * 1001 applies the chosen city. Other results and codes go straight to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("hxg", "jimei-onActivityResult" + data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100://模特修改资料成功
                    dialog.dismiss();
                    break;
                case 1001://选择城市
                    // The chosen city comes back as a serializable extra under queryCity; only its
                    // name is kept and shown.
                    selectedCity = (CityLocationBean.SonsBeanXX) data.getSerializableExtra("queryCity");
                    city = selectedCity.getName();
                    tvCity.setText(city);
                    // A new city restarts every list: pages and totals go to 1 and every flag to
                    // true before any list is fetched.
                    nowSignerPage = 1;
                    allModelPage = 1;
                    shopPage = 1;
                    //初始化页数
                    nowSignerAllPage = 1;
                    allModelAllPage = 1;
                    shopAllPage = 1;
                    //初始化底部显示
                    allModelCanLoadMore = true;
                    nowSignerCanLoadMore = true;
                    shopsCanLoadMore = true;
                    refreshLayout.setEnableLoadMore(true);
                    // Lists are cleared before the requests so the old city's rows disappear at
                    // once; each role reloads only the lists it shows.
                    switch (roleCode) {
                        case "boss":
                        case "director":
                            dataModelsNowSign.clear();//清空后重新获取数据
                            dataModelsALL.clear();
                            getModelList();
                            break;
                        case "model":
                            dataShops.clear();
                            getPostsList();
                            break;
                        case "agent":
                            dataShops.clear();
                            dataModelsNowSign.clear();
                            dataModelsALL.clear();
                            getPostsList();
                            getModelList();
                            break;
                        case "agent_director":
                            if (PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD") == 0) {
                                dataShops.clear();
                                dataModelsNowSign.clear();
                                dataModelsALL.clear();
                                getPostsList();
                                getModelList();
                            } else {
                                dataShops.clear();
                                dataModelsNowSign.clear();
                                dataModelsALL.clear();
                                getPostsList();
                                getModelList();
                            }
                            break;
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fetches one page of models for whichever sub-tab is underlined and appends it to that list.
     * The same request serves both sub-tabs, told apart by the intention flag sent to the server.
     */
    private void getModelList() {
        // The nationwide choice is sent as no city at all: city becomes null and stays null until
        // another city is picked.
        if (null != city && city.equals("全国")) {
            city = null;
        }
        // The now-signing underline decides both the list and the page: visible means intention
        // true and nowSignerPage, hidden means intention false and allModelPage.
        int page = 0;
        //我的模特-全部，我的模特-正在签约，商家匹配模特，我的模特-首页正在签约
        if (imgNowSignerLine.getVisibility() == View.VISIBLE) {
            intention = true;
            page = nowSignerPage;
        } else {
            intention = false;
            page = allModelPage;
        }
        // A filter of "-" is what the confirm button builds when both ends are unlimited ("不限-不限"
        // with "不限" removed), so it is turned into null and sent as no filter.
        if (null != height && height.equals("-")) {
            height = null;
        }
        if (null != weight && weight.equals("-")) {
            weight = null;
        }
        if (null != bottomSalary && bottomSalary.equals("-")) {
            bottomSalary = null;
        }
        // The response goes to the list that it was asked for, even if the sub-tab changes before
        // it arrives and the next request overwrites the field.
        final boolean intention = this.intention;
        // The stored token has its quote characters stripped before use; pages hold 10 rows, which
        // is how the 30-row caps below are reached after three pages.
        NetWorkManager.getRequest().getBaseModelListV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(getActivity()), "ANDROID", page, 10, city, height, weight, intention, bottomSalary)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModelListBean modelListBean) {
                        // Both indicators are finished before the code is checked, so a non-200
                        // reply does not leave them spinning.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (modelListBean.getCode() == 200) {
                            String s = JSON.toJSONString(modelListBean.getData());
                            Log.e("hxg", "艺人列表:intention-" + intention + "," + s);
                            // Only page 1 of the now-signing list is cached to modelslist.txt,
                            // rewritten only when it changed; it is also the only case where a
                            // list is cleared on reply, which is what lets the cached rows from
                            // initModel be replaced.
                            if (intention && nowSignerPage == 1) {//正在签约
                                if (!s.equals(FileUtil.readFileData(getContext(), "modelslist.txt"))) {
                                    FileUtil.writeFileData(getContext(), "modelslist.txt", s);
                                }
                                dataModelsNowSign.clear();
                            }
                            if (intention) {
                                //我的模特-全部和正在签约完成请求：false
                                if (nowSignerCanLoadMore) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // The load-more switch is first set from the flag above and may be
                                // turned off again below by the cap or the last page.
                                nowSignerAllPage = modelListBean.getData().getTotal_page();
                                dataModelsNowSign.addAll(modelListBean.getData().getData());
                                // With 10 rows a page the now-signing list hits 30 after three
                                // pages; for IS_BD users on the model tab the footer shows the end
                                // tip and no more pages are asked for.
                                if ((bdPos == 1) & (dataModelsNowSign.size() == 30) && PreferenceHelper.readInt(
                                        getContext(), "USER_FILE", "IS_BD") == 1) {
                                    tip_no_model_data.setVisibility(View.VISIBLE);
                                    img_no_model_data.setVisibility(View.GONE);
                                    tip_no_model_data1.setVisibility(View.GONE);
                                    modelNowSignAdapter.footerView.setVisibility(View.VISIBLE);
                                    tip_no_model_data.setVisibility(View.VISIBLE);
                                    img_no_model_data.setVisibility(View.GONE);
                                    tip_no_model_data1.setVisibility(View.GONE);
                                    refreshLayout.setEnableLoadMore(false);
                                    nowSignerCanLoadMore = false;
                                } else if (dataModelsNowSign.size() == 0) {
                                    // An empty list shows the footer with the empty-state image
                                    // and second tip instead of the end tip.
                                    modelNowSignAdapter.footerView.setVisibility(View.VISIBLE);
                                    tip_no_model_data.setVisibility(View.GONE);
                                    img_no_model_data.setVisibility(View.VISIBLE);
                                    tip_no_model_data1.setVisibility(View.VISIBLE);
                                }
                                // Reaching the total page shows the end tip and stops loading.
                                // This runs after the empty check, so with page 1 of total 1 and
                                // no rows the end tip replaces the empty image; with a total of 0
                                // the pages never match and the empty image stays.
                                if (nowSignerPage == nowSignerAllPage) {
                                    Log.e("hxg", "情况3");
                                    modelNowSignAdapter.footerView.setVisibility(View.VISIBLE);
                                    tip_no_model_data.setVisibility(View.VISIBLE);
                                    img_no_model_data.setVisibility(View.GONE);
                                    tip_no_model_data1.setVisibility(View.GONE);
                                    refreshLayout.setEnableLoadMore(false);
                                    nowSignerCanLoadMore = false;
                                }
                                modelNowSignAdapter.notifyDataSetChanged();
                            } else {
                                //我的模特-全部和正在签约完成请求：false
                                if (allModelCanLoadMore) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // Same steps as above for the "all" list, using allModelPage,
                                // allModelAllPage and the allModelCanLoadMore flag.
                                allModelAllPage = modelListBean.getData().getTotal_page();
                                dataModelsALL.addAll(modelListBean.getData().getData());
                                if ((bdPos == 1) & (dataModelsALL.size() == 30) && PreferenceHelper.readInt(
                                        getContext(), "USER_FILE", "IS_BD") == 1) {
                                    tip_no_model_data.setVisibility(View.VISIBLE);
                                    img_no_model_data.setVisibility(View.GONE);
                                    tip_no_model_data1.setVisibility(View.GONE);
                                    modelAllAdapter.footerView.setVisibility(View.VISIBLE);
                                    refreshLayout.setEnableLoadMore(false);
                                    allModelCanLoadMore = false;
                                } else if (dataModelsALL.size() == 0) {
                                    // An empty "all" list shows the empty-state image and second
                                    // tip.
                                    tip_no_model_data.setVisibility(View.GONE);
                                    img_no_model_data.setVisibility(View.VISIBLE);
                                    tip_no_model_data1.setVisibility(View.VISIBLE);
                                    modelAllAdapter.footerView.setVisibility(View.VISIBLE);
                                }
                                // Last page of the "all" list, checked after the empty case so the
                                // end tip wins when both apply.
                                if (allModelPage == allModelAllPage) {
                                    Log.e("hxg", "情况4");
                                    modelAllAdapter.footerView.setVisibility(View.VISIBLE);
                                    tip_no_model_data.setVisibility(View.VISIBLE);
                                    img_no_model_data.setVisibility(View.GONE);
                                    tip_no_model_data1.setVisibility(View.GONE);
                                    refreshLayout.setEnableLoadMore(false);
                                    allModelCanLoadMore = false;
                                }
                                modelAllAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Load-more raised the page before asking, so a failed reply steps it
                            // back to let the next load-more ask the same page again. Example:
                            // page 3 fails, the counter goes back to 2, and the next load-more
                            // asks for 3 again; page 1 is never lowered.
                            if (intention && nowSignerPage >= 2) nowSignerPage -= 1;
                            if (!intention && allModelPage >= 2) allModelPage -= 1;
                            if (null != modelListBean.getMessage()) {
                                ToastUtil.showToast(getContext(), modelListBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当页面失败的时候，页面-1
                        if (intention) {
                            // On a network or HTTP error the same page is stepped back as for a
                            // non-200 reply; no message is shown for this request.
                            if (nowSignerPage >= 2) {
                                nowSignerPage -= 1;
                            }
                        } else {
                            if (allModelPage >= 2) {
                                allModelPage -= 1;
                            }
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches one page of shops for shopPage with the current city and salary filters and appends
     * it to dataShops, mirroring getModelList for a single list.
     */
    private void getPostsList() {
        if (null != city && city.equals("全国")) {
            city = null;
        }
        // "-" comes from a salary confirm with both ends unlimited and is sent as no salary
        // filter.
        if (null != salary && salary.equals("-")) {
            salary = null;
        }
        NetWorkManager.getRequest().getShopListV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(getActivity()),
                        "ANDROID", shopPage, 10, keyWord, city, salary, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopListBean postsListBean) {
                        // Load more is set from the flag and both indicators are finished before the
                        // response code is checked, so both apply even for a non-200 reply.
                        if (shopsCanLoadMore) {//我的商家和服务请求：false
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (postsListBean.getCode() == 200) {
                            String s = JSON.toJSONString(postsListBean.getData());
                            Log.e("test", "商家列表" + s);
                            // The total from this reply is what loadMorePostData compares the next
                            // page against.
                            shopAllPage = postsListBean.getData().getTotal_page();//总页数
                            // Page 1 is written to postslist.txt when it changed and replaces the
                            // list, which also drops the cached rows added by initShop.
                            if (shopPage == 1) {
                                if (!s.equals(FileUtil.readFileData(getContext(), "postslist.txt"))) {
                                    FileUtil.writeFileData(getContext(), "postslist.txt", s);
                                }
                                dataShops.clear();
                            }
                            dataShops.addAll(postsListBean.getData().getData());
                            // The 30-row cap applies only while the shop tab is chosen and the
                            // user has IS_BD set to 1; with 10 rows a page that is the third page.
                            if ((bdPos == 2) & (dataShops.size() == 30) && PreferenceHelper.readInt(
                                    getContext(), "USER_FILE", "IS_BD") == 1) {
                                tip_no_post_data.setVisibility(View.VISIBLE);
                                img_no_post_data.setVisibility(View.GONE);
                                tip_no_post_data1.setVisibility(View.GONE);
                                shopAdapter.footerView.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                                shopsCanLoadMore = false;
                            }
                            // Chooses between the empty-state image and the end tip for the footer
                            // text; the footer itself is made visible here only for an empty list.
                            if (dataShops.size() == 0) {
                                tip_no_post_data.setVisibility(View.GONE);
                                img_no_post_data.setVisibility(View.VISIBLE);
                                tip_no_post_data1.setVisibility(View.VISIBLE);
                                shopAdapter.footerView.setVisibility(View.VISIBLE);
                            } else {
                                tip_no_post_data.setVisibility(View.VISIBLE);
                                img_no_post_data.setVisibility(View.GONE);
                                tip_no_post_data1.setVisibility(View.GONE);
                            }
                            // On the last page the footer shows and loading stops. Example:
                            // total_page 2 after the second page gives 2 == 2, so the flag goes
                            // false.
                            if (shopPage == shopAllPage) {
                                shopAdapter.footerView.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                                shopsCanLoadMore = false;
                            }
                            shopAdapter.notifyDataSetChanged();
                        } else {
                            // As in getModelList, a non-200 reply undoes the raise made by
                            // load-more, never going below page 1.
                            if (shopPage >= 2) shopPage -= 1;
                            if (null != postsListBean.getMessage()) {
                                ToastUtil.showToast(getContext(), postsListBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (shopPage >= 2) {
                            shopPage -= 1;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A 502 is recognised by the exception message alone and only toasted.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        } else if (e instanceof HttpException) {
                            // Other HTTP errors carry a JSON body whose message is toasted; code
                            // 403 in that body also calls toLogin from the base class. A body that
                            // cannot be read or parsed is printed and ignored.
                            HttpException exception = (HttpException) e;
                            ResponseBody responseBody = exception.response().errorBody();
                            try {
                                //判断是否有错误内容
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                if (jsonObject.getIntValue("code") == 403) {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                    toLogin();
                                } else {
                                    ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                }
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the first page of up to 10 banners and refreshes the banner only when the reply
     * differs from the cached file.
     */
    private void getBanner() {
        NetWorkManager.getRequest().getBannerV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(getActivity()), "ANDROID", 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannerBean bannerBean) {
                        Log.e("hxg", "banner请求" + JSON.toJSONString(bannerBean.getData()));

                        if (bannerBean.getCode() == 200) {
                            String s = JSON.toJSONString(bannerBean.getData());
                            // When nothing is new, the banner that handleBanner built from the
                            // cache is left as it is.
                            if (!s.equals(FileUtil.readFileData(getContext(), "banner1.txt"))) {
                                FileUtil.writeFileData(getContext(), "banner1.txt", s);
                                handleBanner(s, true);
                            }
                            // The reply's rows are also put into banner1Data; the remaining lines
                            // here only log them.
                            banner1Data.clear();
                            banner1Data.addAll(bannerBean.getData().getData());
                            Log.e("zz", "banner1Data.size" + banner1Data.size());
                            for (int i = 0; i < banner1Data.size(); i++) {
                                Log.e("zz", banner1Data.get(i).getImg());
                            }
                        } else {
                            if (null != bannerBean.getMessage()) {
                                ToastUtil.showToast(getContext(), bannerBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as getPostsList, except that a 403 in the error body
                        // does not call toLogin.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                            return;
                        } else if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            ResponseBody responseBody = exception.response().errorBody();
                            try {
                                //判断是否有错误内容
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses the data array out of a banner JSON string, gives it to a new adapter and starts the
     * banner. banner1Data is replaced with an empty list before parsing, so a string that fails to
     * parse leaves it empty while the banner keeps its previous adapter; the exception is only
     * printed.
     */
    private void handleBanner(String string, boolean useCache) {
        try {
            banner1Data = new ArrayList<>();
            JSONObject jObj = JSON.parseObject(string);
            List<BannerBean.DataBeanX.DataBean> dataBeans1 = JSON.parseArray(jObj.getString("data"), BannerBean.DataBeanX.DataBean.class);
            banner1Data.addAll(dataBeans1);
            Log.e("zz", "handleBanner" + banner1Data.size());
            banner.setAdapter(new ImagePointIndicatorAdapter2(getContext(), banner1Data));
            banner.setIndicator(new CircleIndicator(getContext()));
            banner.setIndicatorSelectedColorRes(R.color.circle_FBD771);
            banner.setIndicatorNormalColorRes(R.color.c999999);
            banner.setIndicatorWidth(30, 30);
            banner.setIndicatorSpace(34);
            IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
            margins.bottomMargin = 42;
            banner.setIndicatorMargins(margins);
            banner.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the banner and the location client when the fragment leaves the screen; the client is
     * set to null so initLocation builds a new one if it runs again.
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient = null; //销毁定位
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Field childFragmentManager = null;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears the lists and picker entries and restores the paging, filter and tab fields; the
     * comment below says why the fields matter for the shared instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("zz", "jimeifragmen-onDestroy");
        dataModelsNowSign.clear();
        dataModelsALL.clear();
        dataShops.clear();
        // The picker lists are cleared because initModel and initShop append to them, and the next
        // view creation would otherwise double their entries.
        minComprehensiveSalaryItems.clear();
        maxComprehensiveSalaryItems.clear();
        minHeightItems.clear();
        maxHeightItems.clear();
        minWeightItems.clear();
        maxWeightItems.clear();
        minBottomSalaryItems.clear();
        maxBottomSalaryItems.clear();
        // getInstance hands back the same static object, so filters, pages, load-more flags and the
        // tab position are put back to their defaults here. Otherwise they would carry over to the next time
        // the fragment is shown.
        city = null;
        weight = "";
        height = "";
        bottomSalary = "";
        nowSignerPage = 1;//我的模特正在签约
        nowSignerAllPage = 1;
        allModelPage = 1;//我的模特全部
        allModelAllPage = 1;
        intention = true;
        keyWord = null;
        salary = null;
        status = 1;
        shopPage = 1;
        shopAllPage = 1;
        allModelCanLoadMore = true;
        nowSignerCanLoadMore = true;
        shopsCanLoadMore = true;
        bdPos = 1;//我的模特正在签约匹配
        // Unlike onStop, which only stops the banner, this releases it through destroy.
        banner.destroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient = null; //销毁定位
        }
    }

    public JiMeiFragment() {
        // Required empty public constructor
    }

    /**
     * The clicked position indexes dataModelsNowSign directly, so it must be the list the adapter
     * draws; the model id goes to ModelDetailActivity as the id extra.
     */
    OnItemClickListener modelNowSignClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            startActivity(new Intent(getActivity(), ModelDetailActivity.class).putExtra("id", dataModelsNowSign.get(position).getId()));
        }
    };
    OnItemClickListener modelAllClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            startActivity(new Intent(getActivity(), ModelDetailActivity.class).putExtra("id", dataModelsALL.get(position).getId()));
        }
    };
    /**
     * Opens the shop detail with isShowEdit false and the id of the shop at the clicked position
     * in dataShops.
     */
    OnItemClickListener shopClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            startActivity(new Intent(getActivity(), ShopDetailActivity.class).putExtra("isShowEdit", false).putExtra("id", dataShops.get(position).getId()));
        }
    };


    /**
     * City name sent with both list requests; null means no city filter and is also what the
     * nationwide choice becomes.
     */
    String city = null;
    /**
     * Model filters in "min-max" form with units stripped, such as "160-175", or "160-" when only
     * a minimum is set; the confirm button builds them and getModelList turns "-" into null.
     */
    String weight = "";
    String height = "";
    String bottomSalary = "";

    /**
     * Current page of each model sub-tab; load-more raises it, failures lower it again and resets
     * set it to 1.
     */
    private int nowSignerPage = 1;//我的模特-正在签约
    /**
     * total_page from the last reply for that sub-tab, used by load-more as the upper bound.
     */
    private int nowSignerAllPage = 1;
    private int allModelPage = 1;//我的模特-全部
    private int allModelAllPage = 1;
    /**
     * Set by getModelList from the now-signing underline just before each request; the callback
     * works from a final copy.
     */
    private boolean intention = true;
    //我的商家筛选
    String keyWord = null;//关键字
    /**
     * Salary range in "min-max" form built by the shop filter's confirm button, e.g. "10-30"; "-"
     * is turned into null by getPostsList.
     */
    String salary = null;//1-5;5-10;
    Integer status = 1;    //招聘状态

    /**
     * Shop paging, handled like the model pages: raised by load-more, lowered on failure, reset to
     * 1 by refresh, city and filters.
     */
    private int shopPage = 1;
    private int shopAllPage = 1;

    /**
     * 中介-我的商家-筛选
     */
    private List<String> minComprehensiveSalaryItems = new ArrayList<>();
    /**
     * Second-level lists for the salary picker: entry i lists the maximum choices offered when the
     * minimum wheel is at index i. initComprehensiveSalary builds both so their sizes match.
     */
    private ArrayList<List<String>> maxComprehensiveSalaryItems = new ArrayList<>();
    /**
     * Labels last confirmed in the salary filter; showShopScreen looks them up by indexOf to put
     * the wheels back where they were, and reset sets them to null.
     */
    private String minSalary = null;
    private String maxSalary = null;
    //中介-我的模特-筛选（和商家匹配）
    private List<String> minHeightItems = new ArrayList<>();
    /**
     * Built like the salary lists: entry i of each max list holds the choices for the minimum at
     * index i.
     */
    private ArrayList<List<String>> maxHeightItems = new ArrayList<>();
    private List<String> minWeightItems = new ArrayList<>();
    private ArrayList<List<String>> maxWeightItems = new ArrayList<>();
    private List<String> minBottomSalaryItems = new ArrayList<>();
    private ArrayList<List<String>> maxBottomSalaryItems = new ArrayList<>();
    /**
     * Labels last confirmed in the model filter, kept so the popup opens at the previous choices;
     * reset sets them all to null.
     */
    private String minHeight = null;
    private String maxHeight = null;
    private String minWeight = null;
    private String maxWeight = null;
    private String minBottomSalary = null;
    private String maxBottomSalary = null;
    private int typeHW = 1;//1身高2体重3保底薪资

    /**
     * Created in initLocation and set back to null by onStop and onDestroy after stopping.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Made once and reused: initLocation applies the same options to it each time.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Receives the one-shot fix. On success the longitude, latitude and city are saved as strings
     * in preferences and the coordinates are sent to the server; a permission error asks for
     * permission again, which leads back to initLocation when granted.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                    amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                    amapLocation.getFloor();//获取当前室内定位的楼层
                    amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                    Log.e("AmapSuccess", "定位lat:" + amapLocation.getLatitude() + " lng:" + amapLocation.getLongitude() + " address:" + amapLocation.getAddress());
                    // Values are stored through String.valueOf, so a null city is stored as the
                    // text "null".
                    PreferenceHelper.write(getContext(), "USER_FILE", "LOC_LNG", String.valueOf(amapLocation.getLongitude()));
                    PreferenceHelper.write(getContext(), "USER_FILE", "LOC_LAT", String.valueOf(amapLocation.getLatitude()));
                    PreferenceHelper.write(getContext(), "USER_FILE", "LOC_CITY", String.valueOf(amapLocation.getCity()));
                    //调用更新接口
                    NetWorkManager.getRequest().updateMemberLocationV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                                    DeviceUtil.getVersionName(getActivity()), "ANDROID", amapLocation.getLatitude(), amapLocation.getLongitude())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Empty>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Empty empty) {
                                    // The update reply is only logged on success or toasted;
                                    // nothing else on this screen depends on it.
                                    if (empty.getCode() == 200) {
                                        Log.e("hxg", "更新用户坐标位置成功");
                                    } else {
                                        if (null != empty.getMessage()) {
                                            ToastUtil.showToast(getContext(), empty.getMessage().toString());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("hxg", "更新用户坐标位置失败");
                                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                        ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                                        return;
                                    } else if (e instanceof HttpException) {
                                        HttpException exception = (HttpException) e;
                                        ResponseBody responseBody = exception.response().errorBody();
                                        try {
                                            //判断是否有错误内容
                                            JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                            // A 403 in the error body sends the user to login
                                            // through toLogin, as in getPostsList.
                                            if (jsonObject.getIntValue("code") == 403) {
                                                ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                                toLogin();
                                            } else {
                                                ToastUtil.showToast(getContext(), jsonObject.getString("message"));
                                            }
                                        } catch (IOException | RuntimeException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    // Only the permission error asks again; other errors are logged and end there.
                    if (amapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                        requestPermissions();
                    }
                }

            }
        }
    };

    /**
     * Asks for fine and coarse location together; RxPermissions emits true only when both are
     * granted, and only then is location started. A refusal does nothing further.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initLocation();
                        }
                    }
                });
    }

    /**
     * Makes the client on first use, attaches the listener and sets a one-shot, high-accuracy
     * request with address and a 20-second network timeout, then starts it. The single fix arrives
     * in mLocationListener.
     */
    private void initLocation() {
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(getContext());
        }

        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // The option object is kept across calls; the settings below are applied to it every time.
        if (mLocationOption == null) {
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为true，允许模拟位置
        mLocationOption.setMockEnable(true);
        //单位是毫秒，默认30000毫秒，建议超时时间不要低于8000毫秒。
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Builds the two-level salary lists. Minimums run "不限", 10K, 15K up to 50K (10 entries), and
     * entry i of the max list starts one step above the minimum at index i. Example: minimum "10K"
     * is index 1 and its max list is "不限", 15K ... 50K; minimum "50K" is index 9 and gets only
     * "不限"; minimum "不限" at index 0 gets "不限", 10K ... 50K.
     */
    private void initComprehensiveSalary() {
        //第一层数组
        minComprehensiveSalaryItems.add("不限");
        for (int i = 10; i < 51; i += 5) {
            minComprehensiveSalaryItems.add(i + "K");
            //第二层数组
            List<String> item2 = new ArrayList<>();
            item2.add("不限");
            for (int j = i; j < 51; j += 5) {
                item2.add(j + "K");
            }
            maxComprehensiveSalaryItems.add(item2);
        }
        // The last minimum has nothing above it, so its list holds only "不限"; without it the max
        // list would be one entry short of the minimum list.
        List<String> item2 = new ArrayList<>();
        item2.add("不限");
        maxComprehensiveSalaryItems.add(item2);
    }

    /**
     * Same shape for height: minimums "不限" and 155cm to 180cm in steps of 5 (7 entries). Example:
     * "155cm" at index 1 gets "不限", 160cm ... 180cm, and "180cm" at index 6 gets only "不限".
     */
    private void initHeight() {
        minHeightItems.add("不限");
        for (int i = 155; i < 181; i += 5) {
            minHeightItems.add(i + "cm");
            List<String> item2 = new ArrayList<>();
            item2.add("不限");
            for (int j = i; j < 181; j += 5) {
                item2.add(j + "cm");
            }
            maxHeightItems.add(item2);
        }
        List<String> item2 = new ArrayList<>();
        item2.add("不限");
        maxHeightItems.add(item2);
    }

    /**
     * Same shape for weight: minimums "不限" and 40kg to 65kg in steps of 5 (7 entries); "40kg" at
     * index 1 gets "不限", 45kg ... 65kg.
     */
    private void initWeight() {
        minWeightItems.add("不限");
        for (int i = 40; i < 66; i += 5) {
            minWeightItems.add(i + "kg");
            List<String> item2 = new ArrayList<>();
            item2.add("不限");
            for (int j = i; j < 66; j += 5) {
                item2.add(j + "kg");
            }
            maxWeightItems.add(item2);
        }
        List<String> item2 = new ArrayList<>();
        item2.add("不限");
        maxWeightItems.add(item2);
    }

    /**
     * Same shape for the minimum salary but in steps of 1: "不限" and 10K to 20K (12 entries); "10K"
     * at index 1 gets "不限", 11K ... 20K, and "20K" at index 11 gets only "不限".
     */
    private void initBottomSalary() {
        minBottomSalaryItems.add("不限");
        for (int i = 10; i < 21; i++) {
            minBottomSalaryItems.add(i + "K");
            List<String> maxBottomSalaryItems2 = new ArrayList<>();
            maxBottomSalaryItems2.add("不限");
            for (int j = i; j < 21; j++) {
                maxBottomSalaryItems2.add(j + "K");
            }
            maxBottomSalaryItems.add(maxBottomSalaryItems2);
        }
        List<String> maxBottomSalaryItems2 = new ArrayList<>();
        maxBottomSalaryItems2.add("不限");
        maxBottomSalaryItems.add(maxBottomSalaryItems2);
    }

    /**
     * Opens the salary filter under the location bar with a shadow behind it. Confirm or reset
     * stores the salary filter, restarts the shop list at page 1, and for agents also restarts
     * both model lists.
     */
    private void showShopScreen() {
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        // 填充布局
        View contentView = inflater.inflate(R.layout.popup_shop_screen, null, false);
        // 构造PopupWindow并指定宽高
        final PopupWindow screenPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //初始化综合收益选择器
        WheelView wheelview_min_salary = contentView.findViewById(R.id.wheelview_min_salary);
        wheelview_min_salary.setTextSize(16);
        wheelview_min_salary.setLineSpacingMultiplier(2.0f);
        wheelview_min_salary.setCyclic(false);
        wheelview_min_salary.setDividerWidth(0);
        wheelview_min_salary.setDividerColor(0xFF232426);
        wheelview_min_salary.setTextColorCenter(0xFFFBD771);
        wheelview_min_salary.setTextColorOut(0xFFCCCCCC);
        WheelView wheelview_max_salary = contentView.findViewById(R.id.wheelview_max_salary);
        wheelview_max_salary.setTextSize(16);
        wheelview_max_salary.setLineSpacingMultiplier(2.0f);
        wheelview_max_salary.setCyclic(false);
        wheelview_max_salary.setDividerWidth(0);//删除预加载分界线
        wheelview_max_salary.setDividerColor(0xFF232426);//分界线颜色修改为背景色
        wheelview_max_salary.setTextColorCenter(0xFFFBD771);
        wheelview_max_salary.setTextColorOut(0xFFCCCCCC);
        // The wheels are put back at the last confirmed labels, found by indexOf in the same lists
        // the adapters use.
        if (minSalary != null) {
            wheelview_min_salary.setCurrentItem(minComprehensiveSalaryItems.indexOf(minSalary));
        }
        if (maxSalary != null) {
            // The max position is looked up in the max list that belongs to the confirmed minimum.
            wheelview_max_salary.setCurrentItem(maxComprehensiveSalaryItems.get(minComprehensiveSalaryItems.indexOf(minSalary)).indexOf(maxSalary));
        }
        wheelview_min_salary.setAdapter(new ArrayWheelAdapter(minComprehensiveSalaryItems));//设置数据源
        Log.e("hxg", "minComprehensiveSalaryItems.size" + minComprehensiveSalaryItems.size() + "maxComprehensiveSalaryItems.size" + maxComprehensiveSalaryItems.size());
        // The max wheel starts with the choices for the minimum wheel's current position.
        wheelview_max_salary.setAdapter(new ArrayWheelAdapter(maxComprehensiveSalaryItems.get(wheelview_min_salary.getCurrentItem())));//和第一个联动

        // Moving the minimum swaps the max wheel's choices; its position is not reset, so it can
        // point past the new list, which the confirm button checks.
        wheelview_min_salary.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheelview_max_salary.setAdapter(new ArrayWheelAdapter(maxComprehensiveSalaryItems.get(index)));
            }
        });
        wheelview_max_salary.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

        //重置按钮
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the salary choice and the filter value, so the next shop request is
                // sent without a salary.
                minSalary = null;
                maxSalary = null;
                salary = null;
                screenPopupWindow.dismiss();
                if (roleCode.equals("model")) {//模特
                    shopPage = 1;
                    shopsCanLoadMore = true;
                } else if (roleCode.equals("agent") || roleCode.equals("agent_director")) {//中介
                    shopsCanLoadMore = true;
                    shopPage = 1;
                    nowSignerCanLoadMore = true;
                    nowSignerPage = 1;
                    dataModelsNowSign.clear();
                    allModelCanLoadMore = true;
                    allModelPage = 1;
                    dataModelsALL.clear();
                    getModelList();
                }
                // Every role that opens this popup reaches here: load-more is turned back on and
                // the shop list restarts from page 1.
                refreshLayout.setEnableLoadMore(true);
                dataShops.clear();
                getPostsList();
            }
        };
        contentView.findViewById(R.id.btn_re).setOnClickListener(clickListener);//重置

        //确认按钮
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops with the popup still open when the max position lies beyond the current
                // max list. Example: max at index 5 under minimum "10K", then the minimum moves to
                // "45K" (index 8), whose list is "不限", 50K; 5 >= 2, so nothing is applied.
                if (wheelview_max_salary.getCurrentItem() >= maxComprehensiveSalaryItems.get(wheelview_min_salary.getCurrentItem()).size()) {
                    return;
                }
                screenPopupWindow.dismiss();
                minSalary = minComprehensiveSalaryItems.get(wheelview_min_salary.getCurrentItem());
                maxSalary = maxComprehensiveSalaryItems.get(wheelview_min_salary.getCurrentItem()).get(wheelview_max_salary.getCurrentItem());
                Log.e("hxg", "筛选选中的是" + minSalary + "-" + maxSalary);
                if (minSalary == null) {
                    minSalary = "";
                }
                if (maxSalary == null) {
                    maxSalary = "";
                }
                // Units and "不限" are stripped from "min-max". Example: "10K" and "30K" give
                // "10-30", "15K" and "不限" give "15-", and two "不限" give "-", which getPostsList
                // sends as null.
                salary = (minSalary + "-" + maxSalary).replace("不限", "").replace("K", "");
                if (roleCode.equals("model")) {//模特
                    shopPage = 1;
                    shopsCanLoadMore = true;//请求商家和服务 = true
                    refreshLayout.setEnableLoadMore(true);
                } else if (roleCode.equals("agent") || roleCode.equals("agent_director")) {//中介
                    shopsCanLoadMore = true;
                    shopPage = 1;
                    nowSignerCanLoadMore = true;
                    nowSignerPage = 1;
                    dataModelsNowSign.clear();
                    allModelCanLoadMore = true;
                    allModelPage = 1;
                    dataModelsALL.clear();
                    getModelList();
                }
                // Load-more is turned on for every role that opens this popup, after the
                // role-specific resets above.
                refreshLayout.setEnableLoadMore(true);
                dataShops.clear();
                getPostsList();
            }
        });
        screenPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        screenPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        screenPopupWindow.setTouchable(true); // 设置PopupWindow可触摸
        screenPopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // The popup hangs below the location bar; dismissing it by either button or an outside
        // touch hides the shadow through the listener set below.
        screenPopupWindow.showAsDropDown(clLocation);
        screenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the model filter with three wheel pairs for height, weight and minimum salary, one
     * pair visible at a time through the three labels. Confirm needs all three pairs in range;
     * confirm and reset then restart the model lists at page 1, and for agents the shop list too.
     */
    private void showModelScreen() {
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        // 填充布局
        View contentView = inflater.inflate(R.layout.popup_model_screen, null, false);
        // 构造PopupWindow并指定宽高
        final PopupWindow screenPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //选项
        TextView tip_height = contentView.findViewById(R.id.tip_height);
        ImageView img_height = contentView.findViewById(R.id.img_height);
        ImageView icon_line_height = contentView.findViewById(R.id.icon_line_height);
        WheelView wheelview_min_height = contentView.findViewById(R.id.wheelview_min_height);
        wheelview_min_height.setTextSize(16);
        wheelview_min_height.setLineSpacingMultiplier(2.0f);
        wheelview_min_height.setCyclic(false);
        wheelview_min_height.setDividerWidth(0);
        wheelview_min_height.setDividerColor(0xFF232426);
        wheelview_min_height.setTextColorCenter(0xFFFBD771);
        wheelview_min_height.setTextColorOut(0xFFCCCCCC);
        WheelView wheelview_max_height = contentView.findViewById(R.id.wheelview_max_height);
        wheelview_max_height.setTextSize(16);
        wheelview_max_height.setLineSpacingMultiplier(2.0f);
        wheelview_max_height.setCyclic(false);
        wheelview_max_height.setDividerWidth(0);//删除预加载分界线
        wheelview_max_height.setDividerColor(0xFF232426);//分界线颜色修改为背景色
        wheelview_max_height.setTextColorCenter(0xFFFBD771);
        wheelview_max_height.setTextColorOut(0xFFCCCCCC);
        // The wheels are put back at the last confirmed labels, found by indexOf in the lists the
        // adapters use; the same is done for weight and minimum salary below.
        if (minHeight != null) {
            wheelview_min_height.setCurrentItem(minHeightItems.indexOf(minHeight));
        }
        if (maxHeight != null) {
            wheelview_max_height.setCurrentItem(maxHeightItems.get(minHeightItems.indexOf(minHeight)).indexOf(maxHeight));
        }
        wheelview_min_height.setAdapter(new ArrayWheelAdapter(minHeightItems));//设置数据源
        wheelview_max_height.setAdapter(new ArrayWheelAdapter(maxHeightItems.get(wheelview_min_height.getCurrentItem())));//和第一个联动
        // As in the salary filter, moving the minimum swaps the max list without resetting the max
        // position.
        wheelview_min_height.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheelview_max_height.setAdapter(new ArrayWheelAdapter(maxHeightItems.get(index)));
            }
        });
        wheelview_max_height.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        TextView tip_weight = contentView.findViewById(R.id.tip_weight);
        ImageView img_weight = contentView.findViewById(R.id.img_weight);
        ImageView icon_line_weight = contentView.findViewById(R.id.icon_line_weight);
        WheelView wheelview_min_weight = contentView.findViewById(R.id.wheelview_min_weight);
        wheelview_min_weight.setTextSize(16);
        wheelview_min_weight.setLineSpacingMultiplier(2.0f);
        wheelview_min_weight.setCyclic(false);
        wheelview_min_weight.setDividerWidth(0);
        wheelview_min_weight.setDividerColor(0xFF232426);
        wheelview_min_weight.setTextColorCenter(0xFFFBD771);
        wheelview_min_weight.setTextColorOut(0xFFCCCCCC);
        WheelView wheelview_max_weight = contentView.findViewById(R.id.wheelview_max_weight);
        wheelview_max_weight.setTextSize(16);
        wheelview_max_weight.setLineSpacingMultiplier(2.0f);
        wheelview_max_weight.setCyclic(false);
        wheelview_max_weight.setDividerWidth(0);//删除预加载分界线
        wheelview_max_weight.setDividerColor(0xFF232426);//分界线颜色修改为背景色
        wheelview_max_weight.setTextColorCenter(0xFFFBD771);
        wheelview_max_weight.setTextColorOut(0xFFCCCCCC);
        if (minWeight != null) {
            wheelview_min_weight.setCurrentItem(minWeightItems.indexOf(minWeight));
        }
        if (maxWeight != null) {
            wheelview_max_weight.setCurrentItem(maxWeightItems.get(minWeightItems.indexOf(minWeight)).indexOf(maxWeight));
        }
        wheelview_min_weight.setAdapter(new ArrayWheelAdapter(minWeightItems));
        wheelview_max_weight.setAdapter(new ArrayWheelAdapter(maxWeightItems.get(wheelview_min_weight.getCurrentItem())));
        wheelview_min_weight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheelview_max_weight.setAdapter(new ArrayWheelAdapter(maxWeightItems.get(index)));
            }
        });
        wheelview_max_weight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

        TextView tip_bottom_salary = contentView.findViewById(R.id.tip_bottom_salary);
        ImageView img_bottom_salary = contentView.findViewById(R.id.img_bottom_salary);
        ImageView icon_line_bottom_salary = contentView.findViewById(R.id.icon_line_bottom_salary);
        WheelView wheelview_min_bottom_salary = contentView.findViewById(R.id.wheelview_min_bottom_salary);
        wheelview_min_bottom_salary.setTextSize(16);
        wheelview_min_bottom_salary.setLineSpacingMultiplier(2.0f);
        wheelview_min_bottom_salary.setCyclic(false);
        wheelview_min_bottom_salary.setDividerWidth(0);
        wheelview_min_bottom_salary.setDividerColor(0xFF232426);
        wheelview_min_bottom_salary.setTextColorCenter(0xFFFBD771);
        wheelview_min_bottom_salary.setTextColorOut(0xFFCCCCCC);
        WheelView wheelview_max_bottom_salary = contentView.findViewById(R.id.wheelview_max_bottom_salary);
        wheelview_max_bottom_salary.setTextSize(16);
        wheelview_max_bottom_salary.setLineSpacingMultiplier(2.0f);
        wheelview_max_bottom_salary.setCyclic(false);
        wheelview_max_bottom_salary.setDividerWidth(0);//删除预加载分界线
        wheelview_max_bottom_salary.setDividerColor(0xFF232426);//分界线颜色修改为背景色
        wheelview_max_bottom_salary.setTextColorCenter(0xFFFBD771);
        wheelview_max_bottom_salary.setTextColorOut(0xFFCCCCCC);
        if (minBottomSalary != null) {
            wheelview_min_bottom_salary.setCurrentItem(minBottomSalaryItems.indexOf(minBottomSalary));
        }
        if (maxBottomSalary != null) {
            wheelview_max_bottom_salary.setCurrentItem(maxBottomSalaryItems.get(minBottomSalaryItems.indexOf(minBottomSalary)).indexOf(maxBottomSalary));
        }
        wheelview_min_bottom_salary.setAdapter(new ArrayWheelAdapter(minBottomSalaryItems));
        wheelview_max_bottom_salary.setAdapter(new ArrayWheelAdapter(maxBottomSalaryItems.get(wheelview_min_bottom_salary.getCurrentItem())));
        wheelview_min_bottom_salary.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheelview_max_bottom_salary.setAdapter(new ArrayWheelAdapter(maxBottomSalaryItems.get(index)));
            }
        });
        wheelview_max_bottom_salary.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
        //选项点击切换
        tip_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the height pair and hides the other two; the weight and minimum-salary
                // labels do the same for their own pairs. Hidden wheels keep their positions, and
                // all three pairs are read on confirm.
                typeHW = 1;
                tip_height.setTextColor(Color.parseColor("#fbd771"));
                tip_height.getPaint().setFakeBoldText(true);
                wheelview_min_height.setVisibility(View.VISIBLE);
                wheelview_max_height.setVisibility(View.VISIBLE);
                img_height.setVisibility(View.VISIBLE);
                icon_line_height.setVisibility(View.VISIBLE);
                tip_weight.setTextColor(Color.parseColor("#e6e6e6"));
                tip_weight.getPaint().setFakeBoldText(false);
                wheelview_min_weight.setVisibility(View.GONE);
                wheelview_max_weight.setVisibility(View.GONE);
                img_weight.setVisibility(View.INVISIBLE);
                icon_line_weight.setVisibility(View.GONE);
                tip_bottom_salary.setTextColor(Color.parseColor("#E6E6E6"));
                tip_bottom_salary.getPaint().setFakeBoldText(false);
                wheelview_min_bottom_salary.setVisibility(View.GONE);
                wheelview_max_bottom_salary.setVisibility(View.GONE);
                img_bottom_salary.setVisibility(View.INVISIBLE);
                icon_line_bottom_salary.setVisibility(View.GONE);
            }
        });
        tip_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeHW = 2;
                tip_height.setTextColor(Color.parseColor("#E6E6E6"));
                tip_height.getPaint().setFakeBoldText(false);
                wheelview_min_height.setVisibility(View.GONE);
                wheelview_max_height.setVisibility(View.GONE);
                img_height.setVisibility(View.INVISIBLE);
                icon_line_height.setVisibility(View.GONE);

                tip_weight.setTextColor(Color.parseColor("#fbd771"));
                tip_weight.getPaint().setFakeBoldText(true);
                wheelview_min_weight.setVisibility(View.VISIBLE);
                wheelview_max_weight.setVisibility(View.VISIBLE);
                img_weight.setVisibility(View.VISIBLE);
                icon_line_weight.setVisibility(View.VISIBLE);

                tip_bottom_salary.setTextColor(Color.parseColor("#E6E6E6"));
                tip_bottom_salary.getPaint().setFakeBoldText(false);
                wheelview_min_bottom_salary.setVisibility(View.GONE);
                wheelview_max_bottom_salary.setVisibility(View.GONE);
                img_bottom_salary.setVisibility(View.INVISIBLE);
                icon_line_bottom_salary.setVisibility(View.GONE);
            }
        });
        tip_bottom_salary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeHW = 3;
                tip_height.setTextColor(Color.parseColor("#E6E6E6"));
                tip_height.getPaint().setFakeBoldText(false);
                wheelview_min_height.setVisibility(View.GONE);
                wheelview_max_height.setVisibility(View.GONE);
                img_height.setVisibility(View.INVISIBLE);
                icon_line_height.setVisibility(View.GONE);

                tip_weight.setTextColor(Color.parseColor("#e6e6e6"));
                tip_weight.getPaint().setFakeBoldText(false);
                wheelview_min_weight.setVisibility(View.GONE);
                wheelview_max_weight.setVisibility(View.GONE);
                img_weight.setVisibility(View.INVISIBLE);
                icon_line_weight.setVisibility(View.GONE);

                tip_bottom_salary.setTextColor(Color.parseColor("#fbd771"));
                tip_bottom_salary.getPaint().setFakeBoldText(true);
                wheelview_min_bottom_salary.setVisibility(View.VISIBLE);
                wheelview_max_bottom_salary.setVisibility(View.VISIBLE);
                img_bottom_salary.setVisibility(View.VISIBLE);
                icon_line_bottom_salary.setVisibility(View.VISIBLE);
            }
        });
        //重置按钮
        contentView.findViewById(R.id.btn_re).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset drops all three filters; the null values make getModelList send no height,
                // weight or minimum salary.
                minHeight = null;
                maxHeight = null;
                minWeight = null;
                maxWeight = null;
                minBottomSalary = null;
                maxBottomSalary = null;
                height = null;
                weight = null;
                bottomSalary = null;
                screenPopupWindow.dismiss();
                //选择模特不影响
                if (!roleCode.equals("model")) {
                    // Boss and director only need the model pages reset; agents also restart and
                    // reload the shop list. The model role never opens this popup.
                    if (roleCode.equals("boss") || roleCode.equals("director")) {//商家
                        nowSignerPage = 1;
                        allModelPage = 1;
                        allModelCanLoadMore = true;
                        nowSignerCanLoadMore = true;

                    } else if (roleCode.equals("agent") || roleCode.equals("agent_director")) {//中介
                        shopsCanLoadMore = true;
                        shopPage = 1;
                        dataShops.clear();

                        nowSignerCanLoadMore = true;
                        nowSignerPage = 1;
                        allModelCanLoadMore = true;
                        allModelPage = 1;
                        getPostsList();
                    }
                }
                // All roles that reach here clear both model lists before getModelList, which
                // fetches the sub-tab whose underline is visible.
                refreshLayout.setEnableLoadMore(true);
                dataModelsNowSign.clear();
                dataModelsALL.clear();
                getModelList();
            }
        });

        //确认按钮
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pair is checked before anything is stored, so a max position left past its
                // list after moving the minimum keeps the popup open and the old filters in place.
                if (wheelview_max_height.getCurrentItem() >= maxHeightItems.get(wheelview_min_height.getCurrentItem()).size()) {
                    return;
                }
                if (wheelview_max_weight.getCurrentItem() >= maxWeightItems.get(wheelview_min_weight.getCurrentItem()).size()) {
                    return;
                }
                if (wheelview_max_bottom_salary.getCurrentItem() >= maxBottomSalaryItems.get(wheelview_min_bottom_salary.getCurrentItem()).size()) {
                    return;
                }
                screenPopupWindow.dismiss();
                minHeight = minHeightItems.get(wheelview_min_height.getCurrentItem());
                maxHeight = maxHeightItems.get(wheelview_min_height.getCurrentItem()).get(wheelview_max_height.getCurrentItem());
                minWeight = minWeightItems.get(wheelview_min_weight.getCurrentItem());
                maxWeight = maxWeightItems.get(wheelview_min_weight.getCurrentItem()).get(wheelview_max_weight.getCurrentItem());
                minBottomSalary = minBottomSalaryItems.get(wheelview_min_bottom_salary.getCurrentItem());
                maxBottomSalary = maxBottomSalaryItems.get(wheelview_min_bottom_salary.getCurrentItem()).get(wheelview_max_bottom_salary.getCurrentItem());
                Log.e("hxg", "筛选选中的身高是" + minHeight + "-" + maxHeight + "体重：" + minWeight + "-" + maxWeight + "保底薪资" + minBottomSalary + "-" + maxBottomSalary);
                if (minHeight == null) {
                    minHeight = "";
                }
                if (maxHeight == null) {
                    maxHeight = "";
                }
                if (minWeight == null) {
                    minWeight = "";
                }
                if (maxWeight == null) {
                    maxWeight = "";
                }
                if (minBottomSalary == null) {
                    minBottomSalary = "";
                }
                if (maxBottomSalary == null) {
                    maxBottomSalary = "";
                }
                // Units and "不限" are removed from each range. Example: "160cm" and "175cm" give
                // "160-175", "160cm" and "不限" give "160-", and two "不限" give "-", which
                // getModelList sends as null.
                height = (minHeight + "-" + maxHeight).replace("不限", "").replace("cm", "");
                weight = (minWeight + "-" + maxWeight).replace("不限", "").replace("kg", "");
                bottomSalary = (minBottomSalary + "-" + maxBottomSalary).replace("不限", "").replace("K", "");
                //选择模特不影响
                if (!roleCode.equals("model")) {
                    if (roleCode.equals("boss") || roleCode.equals("director")) {//商家
                        nowSignerPage = 1;
                        allModelPage = 1;
                        allModelCanLoadMore = true;
                        nowSignerCanLoadMore = true;
                    } else if (roleCode.equals("agent") || roleCode.equals("agent_director")) {//中介
                        shopsCanLoadMore = true;
                        shopPage = 1;
                        dataShops.clear();
                        nowSignerCanLoadMore = true;
                        nowSignerPage = 1;
                        allModelCanLoadMore = true;
                        allModelPage = 1;
                        getPostsList();
                    }
                }
                // Both model lists are emptied so whichever sub-tab is shown later starts from
                // page 1 of the new filter; only the underlined one is fetched now.
                refreshLayout.setEnableLoadMore(true);
                dataModelsNowSign.clear();
                dataModelsALL.clear();
                getModelList();
            }
        });
        screenPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        screenPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        screenPopupWindow.setTouchable(true); // 设置PopupWindow可触摸
        screenPopupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        screenPopupWindow.showAsDropDown(clLocation);
        screenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills dataShops from the cached first page written by getPostsList. The rows are appended
     * before rv's adapter is notified; a missing or unreadable cache, or any failure in the
     * notify, is caught and printed.
     */
    private void handleCachedPostList(String string) {
        try {
            JSONObject jObj = JSON.parseObject(string);
            List<ShopListBean.DataBeanX.DataBean> dataBeans1 = JSON.parseArray(jObj.getString("data"), ShopListBean.DataBeanX.DataBean.class);
            dataShops.addAll(dataBeans1);
            rv.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the now-signing list from modelslist.txt, written by getModelList for page 1 of that
     * sub-tab; the cached rows are replaced when a successful page-1 reply comes back. Failures
     * are caught and printed.
     */
    private void handleCachedModelList(String string) {
        try {
            JSONObject jObj = JSON.parseObject(string);
            List<ModelListBean.DataBeanX.DataBean> dataBeans1 = JSON.parseArray(jObj.getString("data"), ModelListBean.DataBeanX.DataBean.class);
            dataModelsNowSign.addAll(dataBeans1);
            rv.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
