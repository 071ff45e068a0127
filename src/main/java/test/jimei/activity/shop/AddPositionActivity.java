/*
 * Shows a form for publishing a recruitment post, collects salary, base salary, drink price, three
 * share choices, above-base share, lodging, travel subsidy, transport, height and weight through
 * wheel pickers and check boxes, and submits them with addPositionV2. On start it loads the
 * location and banner images, then prefills the form either from the post whose id arrives in the
 * intent extra "id" or from the user's latest post, keeping a nonzero server id in queryID so the
 * submit sends it back. Each picker writes both a TextView, which send() checks for emptiness, and
 * a query string field, which send() passes to the request. Every request runs on the io
 * scheduler, delivers on the main thread and registers its Disposable in one CompositeDisposable
 * that onDestroy clears.
 */
package test.jimei.activity.shop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.ImagePointIndicatorAdapter3;
import test.jimei.bean.BusinessSettlementBean;
import test.jimei.bean.Empty;
import test.jimei.bean.LastPost;
import test.jimei.bean.ShopBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * 发布招聘信息活动
 */
public class AddPositionActivity extends BaseActivity implements View.OnClickListener{

    private Banner banner;
    private TextView tvLocation,tvComprehensiveSalary, tvMinSalary, tvDrinkPrice, tvDrinkPrice1,
            tvDrinkPrice2,tvDrinkPrice3,tvMinShare, tvAccommodationStandards, tvTravelSubsidy, tvHeight,tvWeight;
    private ConstraintLayout father, clComprehensiveSalary, clMinSalary, clDrinkPrice,
            clMinShare, clAccommodationStandards, clTravelSubsidy, clHeight, clWeight;
    private ImageView imgCar, imgTrain, imgAircraft;
    private CheckBox cbCar, cbTrain, cbAircraft;
    private Button btnSend;

    /**
     * Every network subscription in this class adds its Disposable here in onSubscribe, so a
     * single clear() in onDestroy stops all pending callbacks from touching views of a destroyed
     * activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Scratch list that send() clears and refills from the three transport check boxes before
     * joining it into queryTravelWay.
     */
    private List<String> dataTravelSubsidy = new ArrayList<>();
    /**
     * Index-aligned pair: maxComprehensiveSalaryItems.get(i) holds the maxima offered when
     * minComprehensiveSalaryItems.get(i) is picked in the first wheel, which is the shape the
     * two-level setPicker call expects.
     */
    private List<Integer> minComprehensiveSalaryItems = new ArrayList<>();
    private ArrayList<List<Integer>> maxComprehensiveSalaryItems = new ArrayList<>();
    private List<Integer> minSalaryItems = new ArrayList<>();
    /**
     * Strings rather than integers because the first entry is the literal "面议" and the rest are
     * decimal amounts; the picker stores the chosen entry unchanged in queryDrinkPrice.
     */
    private List<String> drinkPriceItems = new ArrayList<>();
    /**
     * One option list shared by all three per-session share pickers; the grade passed to
     * showDrinkPricePerPicker decides which query field and TextView receive the choice.
     */
    private List<String> drinkPricePerItems = new ArrayList<>();
    private List<Integer> minShareItems = new ArrayList<>();
    /**
     * accommodationStandardItems2 is aligned with accommodationStandardItems1: index 0 maps to
     * bedItems and index 1 to numberOfPeopleItems, so the second wheel changes with the first.
     */
    private List<String> accommodationStandardItems1 = new ArrayList<>();
    private List<String> bedItems = new ArrayList<>();
    private List<String> numberOfPeopleItems = new ArrayList<>();
    private List<List<String>> accommodationStandardItems2 = new ArrayList<>();
    private List<String> travelSubsidyItems = new ArrayList<>();
    /**
     * Same min/max pairing as the salary lists: maxHeightItems.get(i) and maxWeightItems.get(i)
     * hold the maxima valid for the i-th minimum.
     */
    private List<Integer> minHeightItems = new ArrayList<>();
    private ArrayList<List<Integer>> maxHeightItems = new ArrayList<>();
    private List<Integer> minWeightItems = new ArrayList<>();
    private ArrayList<List<Integer>> maxWeightItems = new ArrayList<>();

    /**
     * Written only by the salary, height and weight picker callbacks; they stay 0 until the
     * matching picker is confirmed, and send() uses them only when the related query string is
     * still empty.
     */
    private int minComprehensiveSalary, maxComprehensiveSalary, minHeight, maxHeight, minWeight, maxWeight;
    /**
     * Values passed to addPositionV2. They are filled either from a loaded post or by the picker
     * callbacks; salary, height and weight use the "min-max" form, and queryCity is written only
     * by a successful banner response.
     */
    private String queryTravelWay, querySalary ,queryMinSalary, queryMinShare,
            queryStay ,queryStayData ,queryTravelSubsidy,queryHeight, queryWeight,queryDrinkPrice,queryPublisher,queryCity
            ,queryOneProportion,queryTwoProportion,queryThreeProportion;

    /**
     * queryID 0 means no existing post was loaded; a loaded post replaces it with the server id.
     * queryStatus is never changed here, so the request always carries 1.
     */
    int queryID = 0, queryStatus = 1;

    /**
     * Banner images from the shop settlement response; appended to on each successful initBanner
     * response and handed to the banner adapter.
     */
    private List<BusinessSettlementBean.DataBean.ImagesBean> bannerData = new ArrayList<>();

    /**
     * Each picker has a Selected flag and remembered wheel positions. The flag turns 1 right after
     * the picker is first shown, and the positions feed setSelectOptions so the wheel reopens on
     * the last confirmed choice; drinkPricePerPos is a shared slot loaded from the grade-specific
     * position before each share picker is built.
     */
    private int comprehensiveSalarySelected = 0, comprehensiveSalaryPos1 = 0, comprehensiveSalaryPos2 = 0,
            minSalarySelected = 0, minSalaryPos1 = 0, drinkPriceSelected = 0, drinkPricePos1 = 0,
            drinkPricePer1Selected = 0, drinkPricePer1Pos1 = 0,
            drinkPricePer2Selected = 0, drinkPricePer2Pos1 = 0,
            drinkPricePer3Selected = 0, drinkPricePer3Pos1 = 0,
            drinkPricePerPos = 0,
            minShareSelected = 0, minSharePos1 = 0,
            accommodationStandardSelected = 0, accommodationStandardPos1 = 0, accommodationStandardPos2 = 0,
            travelSubsidySelected = 0, travelSubsidyPos1 = 0,
            heightSelected = 0, heightPos1 = 0, heightPos2 = 0,
            weightSelected = 0, weightPos1 = 0, weightPos2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, which looks up every view by id and attaches
        // click listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_position);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy() ensures no observer can still deliver to views once
        // the activity is torn down; clear() also leaves the container reusable.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Binds views and listeners, stores the publisher name read from the "NICKNAME" preference
     * into queryPublisher while displaying it, builds every picker list, then starts the network
     * loads.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_publisher)).setText(queryPublisher = PreferenceHelper.readString(getBaseContext(),"USER_FILE","NICKNAME"));

        findViewById(R.id.cl_drink_price).setOnClickListener(this);
        tvDrinkPrice = findViewById(R.id.tv_drink_price);
        findViewById(R.id.cl_drink_price1).setOnClickListener(this);
        tvDrinkPrice1 = findViewById(R.id.tv_drink_price1);
        findViewById(R.id.cl_drink_price2).setOnClickListener(this);
        tvDrinkPrice2 = findViewById(R.id.tv_drink_price2);
        findViewById(R.id.cl_drink_price3).setOnClickListener(this);
        tvDrinkPrice3 = findViewById(R.id.tv_drink_price3);
        father = findViewById(R.id.father);
        banner = findViewById(R.id.banner);
        tvLocation = findViewById(R.id.tv_location);
        clComprehensiveSalary = findViewById(R.id.cl_comprehensive_salary);
        clComprehensiveSalary.setOnClickListener(this);
        tvComprehensiveSalary = findViewById(R.id.tv_comprehensive_salary);
        clMinSalary = findViewById(R.id.cl_min_salary);
        clMinSalary.setOnClickListener(this);
        tvMinSalary = findViewById(R.id.tv_min_salary);
        clMinShare = findViewById(R.id.cl_min_share);
        clMinShare.setOnClickListener(this);
        tvMinShare = findViewById(R.id.tv_min_share);
        clAccommodationStandards = findViewById(R.id.cl_accommodation_standards);
        clAccommodationStandards.setOnClickListener(this);
        tvAccommodationStandards = findViewById(R.id.tv_accommodation_standards);
        clTravelSubsidy = findViewById(R.id.cl_travel_subsidy);
        clTravelSubsidy.setOnClickListener(this);
        tvTravelSubsidy = findViewById(R.id.tv_travel_subsidy);
        imgCar = findViewById(R.id.img_car);
        imgCar.setOnClickListener(this);
        cbCar = findViewById(R.id.cb_car);
        imgTrain = findViewById(R.id.img_train);
        imgTrain.setOnClickListener(this);
        cbTrain = findViewById(R.id.cb_train);
        imgAircraft = findViewById(R.id.img_aircraft);
        imgAircraft.setOnClickListener(this);
        cbAircraft = findViewById(R.id.cb_aircraft);
        clHeight = findViewById(R.id.cl_height);
        clHeight.setOnClickListener(this);
        tvHeight = findViewById(R.id.tv_height);
        clWeight = findViewById(R.id.cl_weight);
        clWeight.setOnClickListener(this);
        tvWeight = findViewById(R.id.tv_weight);

        btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);

        // The list builders run here, before any click can open a picker, so the size() > 0
        // fallbacks in the picker callbacks are reached only if a list were emptied.
        initBanner();
        initComprehensiveSalary();
        initMinSalary();
        initDrinkPrice();
        initDrinkPricePer();
        initMinShare();
        initAccommodationStandard();
        initTravelSubsidy();
        initHeight();
        initWeight();


        // Runs last so every TextView and check box the load callbacks write to is already bound.
        isEdit();
    }

    /**
     * Chooses the source for prefilling: a nonzero "id" extra loads that post through getShopInfo;
     * a missing or zero extra loads the user's most recent post instead.
     */
    private void isEdit() {
        if (getIntent().getIntExtra("id",0)!=0){
            Log.e("hxg","1");
            getShopInfo(getIntent().getIntExtra("id",0));
        }else {
            Log.e("hxg","2");
            getLastShopPositionToEdit();
        }
    }

    /**
     * Loads one post by id and copies each field into the query strings and the form. A response
     * with data id 0 only resets queryID, leaving the form empty for a new post.
     */
    private void getShopInfo(int id){
        // The stored token has any double quotes removed before it is sent; the version name and
        // the literal "ANDROID" go along with it as request arguments.
        NetWorkManager.getRequest().getShopV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),
                DeviceUtil.getVersionName(AddPositionActivity.this),"ANDROID",id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShopBean shopBean) {
                        Log.e("hxg","单个招聘信息");
                        // Only code 200 fills the form; any other code shows the server message
                        // when one is present and leaves the form untouched.
                        if (shopBean.getCode()==200){
                            if (shopBean.getData().getId()==0){
                                Log.e("hxg","3");
                                queryID = 0;
                            }else {
                                Log.e("hxg","4");
                                // Keeping the server id means the later addPositionV2 call in
                                // send() carries this post's id instead of 0.
                                queryID = shopBean.getData().getId();
                                queryHeight = shopBean.getData().getHeight();
                                queryWeight = shopBean.getData().getWeight();
                                querySalary = shopBean.getData().getSalary();
                                queryMinSalary = shopBean.getData().getMinSalary();
                                queryMinShare = shopBean.getData().getMinProportion();
                                queryStay = shopBean.getData().getStay();
                                queryStayData = shopBean.getData().getStayData();
                                queryTravelSubsidy = shopBean.getData().getSubsidy();
                                queryTravelWay = shopBean.getData().getTraffic();
                                queryDrinkPrice = shopBean.getData().getMarketingMoney();

                                queryOneProportion = shopBean.getData().getOneProportion();
                                queryTwoProportion = shopBean.getData().getTwoProportion();
                                queryThreeProportion = shopBean.getData().getThreeProportion();

                                // Loaded strings are shown with the same unit suffixes the pickers
                                // use, e.g. a salary "20-35" shows as "20-35K".
                                tvComprehensiveSalary.setText(querySalary+"K");
                                tvMinSalary.setText(queryMinSalary+"K");
                                // The negotiable literal is shown bare; any other amount gets the
                                // per-session unit appended, matching showDrinkPricePicker.
                                if (queryDrinkPrice.equals("面议")){
                                    tvDrinkPrice.setText("面议");
                                }else {
                                    tvDrinkPrice.setText(queryDrinkPrice+"元/每场");
                                }
                                // An empty or "0" share value leaves its TextView blank, so send()
                                // will stop at that share until the user picks one.
                                if (!TextUtils.isEmpty(queryOneProportion)){
                                    if (!queryOneProportion.equals("0")){
                                        tvDrinkPrice1.setText(queryOneProportion);
                                    }
                                }
                                if (!TextUtils.isEmpty(queryTwoProportion)){
                                    if (!queryTwoProportion.equals("0")){
                                        tvDrinkPrice2.setText(queryTwoProportion);
                                    }
                                }
                                if (!TextUtils.isEmpty(queryThreeProportion)){
                                    if (!queryThreeProportion.equals("0")){
                                        tvDrinkPrice3.setText(queryThreeProportion);
                                    }
                                }

                                // Lodging is shown as type and room detail separated by one space,
                                // the same format showAccommodationStandardsPicker writes.
                                tvMinShare.setText(queryMinShare+"%");
                                tvAccommodationStandards.setText(queryStay+" "+queryStayData);
                                tvTravelSubsidy.setText(queryTravelSubsidy);
                                // The traffic string is matched by substring against the three
                                // literals send() joins, so "飞机, 汽车" checks both the aircraft and
                                // car boxes; boxes are only ever set to checked here, never
                                // cleared.
                                if (queryTravelWay.contains("飞机")){
                                    cbAircraft.setChecked(true);
                                }
                                if (queryTravelWay.contains("动车")){
                                    cbTrain.setChecked(true);
                                }
                                if (queryTravelWay.contains("汽车")){
                                    cbCar.setChecked(true);
                                }
                                // Height and weight are shown with "-" between the bounds as
                                // loaded, while the pickers display "~"; only the query string
                                // format reaches the server.
                                tvHeight.setText(queryHeight+"cm");
                                tvWeight.setText(queryWeight+"kg");

                            }
                        }else {
                            if (shopBean.getMessage()!=null){
                                ToastUtil.showToast(getBaseContext(),shopBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 502 is detected by its exact exception message and reported as is; any
                        // other non-HTTP error, such as a network failure, shows nothing.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else {
                            // For other HTTP errors the error body is read as JSON; its "message"
                            // is shown, and a body code of 403 additionally calls toLogin() from
                            // BaseActivity.
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ResponseBody responseBody = httpException.response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                    if (jsonObject.getIntValue("code") != 403) {
                                        ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    } else {
                                        ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                        toLogin();
                                    }
                                } catch (IOException | RuntimeException e1) {
                                    // A body that cannot be read or parsed as JSON is only
                                    // printed, so the user sees no message in that case.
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

    /**
     * Loads the user's most recent post when no id came with the intent and prefills the form
     * exactly as getShopInfo does, including setting queryID when the returned id is nonzero.
     */
    private void getLastShopPositionToEdit() {
        NetWorkManager.getRequest().getLastShopPositionV2_1_3_0(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),
                DeviceUtil.getVersionName(AddPositionActivity.this),"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LastPost>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LastPost lastPost) {
                        // The log guards against null data, but the code check below still calls
                        // getData().getId() on a 200 response.
                        Log.e("hxg","获取自己发布的招聘信息用于编辑"+(lastPost.getData()!=null?lastPost.getData().getId():null));
                        if (lastPost.getCode()==200){
                            // An id of 0 means there is no earlier post to edit, so queryID stays
                            // 0 and send() submits a new post.
                            if (lastPost.getData().getId()==0){
                                queryID = 0;
                            }else {
                                queryID = lastPost.getData().getId();
                                queryHeight = lastPost.getData().getHeight();
                                queryWeight = lastPost.getData().getWeight();
                                querySalary = lastPost.getData().getSalary();
                                queryMinSalary = lastPost.getData().getMinSalary();
                                queryMinShare = lastPost.getData().getMinProportion();
                                queryStay = lastPost.getData().getStay();
                                queryStayData = lastPost.getData().getStayData();
                                queryTravelSubsidy = lastPost.getData().getSubsidy();
                                queryTravelWay = lastPost.getData().getTraffic();
                                queryDrinkPrice = lastPost.getData().getMarketingMoney();

                                queryOneProportion = lastPost.getData().getOneProportion();
                                queryTwoProportion = lastPost.getData().getTwoProportion();
                                queryThreeProportion = lastPost.getData().getThreeProportion();

                                tvComprehensiveSalary.setText(querySalary+"K");
                                tvMinSalary.setText(queryMinSalary+"K");
                                // Same display rules as getShopInfo: negotiable shown bare,
                                // amounts with the per-session unit, blank share fields for empty
                                // or "0".
                                if (queryDrinkPrice.equals("面议")){
                                    tvDrinkPrice.setText("面议");
                                }else {
                                    tvDrinkPrice.setText(queryDrinkPrice+"元/每场");
                                }
                                if (!TextUtils.isEmpty(queryOneProportion)){
                                    if (!queryOneProportion.equals("0")){
                                        tvDrinkPrice1.setText(queryOneProportion);
                                    }
                                }
                                if (!TextUtils.isEmpty(queryTwoProportion)){
                                    if (!queryTwoProportion.equals("0")){
                                        tvDrinkPrice2.setText(queryTwoProportion);
                                    }
                                }
                                if (!TextUtils.isEmpty(queryThreeProportion)){
                                    if (!queryThreeProportion.equals("0")){
                                        tvDrinkPrice3.setText(queryThreeProportion);
                                    }
                                }

                                tvMinShare.setText(queryMinShare+"%");
                                tvAccommodationStandards.setText(queryStay+" "+queryStayData);
                                tvTravelSubsidy.setText(queryTravelSubsidy);
                                // Substring matching against the joined transport names sets the
                                // matching check boxes.
                                if (queryTravelWay.contains("飞机")){
                                    cbAircraft.setChecked(true);
                                }
                                if (queryTravelWay.contains("动车")){
                                    cbTrain.setChecked(true);
                                }
                                if (queryTravelWay.contains("汽车")){
                                    cbCar.setChecked(true);
                                }
                                tvHeight.setText(queryHeight+"cm");
                                tvWeight.setText(queryWeight+"kg");

                            }
                        }else {
                            // Non-200 responses only surface the server message; the form keeps
                            // whatever it already shows.
                            if (lastPost.getMessage()!=null){
                                ToastUtil.showToast(getBaseContext(),lastPost.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling matches getShopInfo: 502 by message text, HTTP errors by
                        // parsed body with toLogin() on code 403.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ResponseBody responseBody = httpException.response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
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
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Routes each clickable row to its picker and each transport icon to a toggle; the send
        // button triggers validation and submission.
        switch (view.getId()) {
            case R.id.cl_drink_price:
                showDrinkPricePicker();
                break;
            case R.id.cl_drink_price1:
                // The grade 1, 2 or 3 selects which of the three share fields the shared share
                // picker writes.
                showDrinkPricePerPicker(1);
                break;
            case R.id.cl_drink_price2:
                showDrinkPricePerPicker(2);
                break;
            case R.id.cl_drink_price3:
                showDrinkPricePerPicker(3);
                break;
            case R.id.cl_comprehensive_salary:
                showComprehensiveSalaryPicker();
                break;
            case R.id.cl_min_salary:
                showMinSalaryPicker();
                break;
            case R.id.cl_min_share:
                showMinSharePicker();
                break;
            case R.id.cl_accommodation_standards:
                showAccommodationStandardsPicker();
                break;
            case R.id.cl_travel_subsidy:
                showTravelSubsidyPicker();
                break;
            case R.id.cl_height:
                showHeightPicker();
                break;
            case R.id.cl_weight:
                showWeightPicker();
                break;
            // Clicks arrive on the icons, not the check boxes, so setCheckBox flips the matching
            // box.
            case R.id.img_car:
                setCheckBox("car");
                break;
            case R.id.img_train:
                setCheckBox("train");
                break;
            case R.id.img_aircraft:
                setCheckBox("aircraft");
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    /**
     * Validates the form in a fixed order, stopping at the first empty field with a toast, fills
     * any still-empty range strings from the picked ints, rebuilds the transport string, then
     * submits everything with addPositionV2.
     */
    private void send() {
        // Emptiness is judged from the displayed text, not the query field, so a prefilled form
        // passes as long as its TextViews were set.
        if (TextUtils.isEmpty(tvComprehensiveSalary.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择综合薪资");
            return;
        }else {
            // querySalary is composed from the picked bounds only when nothing set it, e.g. min 15
            // and max 30 give "15-30"; a loaded or picked value is kept as it is.
            if (TextUtils.isEmpty(querySalary)) {
                querySalary = minComprehensiveSalary+"-"+maxComprehensiveSalary;
            }
        }
        if (TextUtils.isEmpty(tvMinSalary.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择保底薪资");
            return;
        }
        if (TextUtils.isEmpty(tvDrinkPrice.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择酒水营销费");
            return;
        }
        // The three share fields must all be chosen; a loaded post whose share was "0" or empty
        // leaves that TextView blank and stops here.
        if (TextUtils.isEmpty(tvDrinkPrice1.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择第一场酒水营销费分成");
            return;
        }
        if (TextUtils.isEmpty(tvDrinkPrice2.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择第二场酒水营销费分成");
            return;
        }
        if (TextUtils.isEmpty(tvDrinkPrice3.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择第三场酒水营销费分成");
            return;
        }
        if (TextUtils.isEmpty(tvMinShare.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择超保底分成");
            return;
        }
        if (TextUtils.isEmpty(tvAccommodationStandards.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择住宿标准");
            return;
        }
        if (TextUtils.isEmpty(tvTravelSubsidy.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择差旅补助");
            return;
        }
        // At least one transport box must be checked; the order of the adds below fixes the order
        // of names in the joined string.
        if (!cbAircraft.isChecked() && !cbTrain.isChecked() && !cbCar.isChecked()) {
            ToastUtil.showToast(getBaseContext(),"请选择交通方式");
            return;
        }
        // Cleared first so repeated taps on send do not accumulate duplicate names from earlier
        // attempts.
        dataTravelSubsidy.clear();
        if (cbAircraft.isChecked()) {
            dataTravelSubsidy.add("飞机");
        }

        if (cbTrain.isChecked()) {
            dataTravelSubsidy.add("动车");
        }

        if (cbCar.isChecked()) {
            dataTravelSubsidy.add("汽车");
        }

        // Copies the list into an array so Arrays.toString can produce the bracketed,
        // comma-separated form.
        String[] stringArray = new String[dataTravelSubsidy.size()];
        for (int i = 0; i < dataTravelSubsidy.size(); i++) {
            stringArray[i] = dataTravelSubsidy.get(i);
        }

        // Rebuilds queryTravelWay from the check boxes. Arrays.toString gives "[飞机, 汽车]", and
        // removing the brackets leaves "飞机, 汽车".
        //根据勾选生成交通方式
        queryTravelWay = Arrays.toString(stringArray).replace("[", "").replace("]", "");

        Log.e("hxg","交通方式"+queryTravelWay);
        // Height and weight checks run after the transport string is rebuilt, so an early return
        // here still leaves queryTravelWay updated.
        if (TextUtils.isEmpty(tvHeight.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择身高");
            return;
        }else {
            // Same fallback as salary: "160-175" is built from minHeight 160 and maxHeight 175
            // only when queryHeight is still empty.
            if (TextUtils.isEmpty(queryHeight)) {
                queryHeight = minHeight+"-"+maxHeight;
            }
        }
        if (TextUtils.isEmpty(tvWeight.getText().toString())) {
            ToastUtil.showToast(getBaseContext(),"请选择体重");
            return;
        }else {
            if (TextUtils.isEmpty(queryWeight)) {
                queryWeight = minWeight+"-"+maxWeight;
            }
        }

        // The publishing user's numeric id comes from the "ID" preference and is sent alongside
        // the nickname in queryPublisher.
        int id = PreferenceHelper.readInt(getBaseContext(),"USER_FILE","ID");

        // Arguments are positional: queryID selects the post (0 for new), the category literal,
        // "1" and null are fixed, and queryCity is null if the banner request has not succeeded
        // yet.
        NetWorkManager.getRequest().addPositionV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE",
                "TOKEN").replace("\"",""), DeviceUtil.getVersionName(this), "ANDROID",
                queryID,"酒水营销",queryHeight,queryWeight,"1",
                null,querySalary, queryMinSalary,  queryMinShare,
                 queryStay,  queryStayData, queryTravelSubsidy,
                queryTravelWay, id,queryPublisher,queryDrinkPrice,
                queryOneProportion,queryTwoProportion,queryThreeProportion,queryStatus,queryCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Empty empty) {
                        Log.e("hxg","发布招聘信息结果"+empty);
                        // Code 200 opens the success dialog; any other code shows the server
                        // message and leaves the form for another attempt.
                        if (empty.getCode() == 200) {
                            showTipDialog(true);
                        } else {
                            if (empty.getMessage()!=null){
                                ToastUtil.showToast(getBaseContext(),empty.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure opens the failure dialog first, then adds a toast
                        // for 502 or a parsed HTTP error message.
                        showTipDialog(false);
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ResponseBody responseBody = httpException.response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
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
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showTipDialog(boolean isSuccess) {
        // The dialog can only be closed through its tv_next button: back is consumed below and
        // outside touches do not cancel it.
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        // Returning true for the back key consumes it, so the dialog cannot be dismissed that way;
        // other keys fall through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View inflate = View.inflate(this, R.layout.dialog_public, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTip = inflate.findViewById(R.id.tv_tip);
        // Success and failure share one layout and differ only in the tip text and in what tv_next
        // does.
        if (isSuccess) {
            tvTip.setText("发布招聘信息成功！");

            inflate.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // On success the caller receives RESULT_OK with the extra "type" set to
                    // "AddModelInfo", and the activity finishes.
                    Intent intent = new Intent();
                    intent.putExtra("type", "AddModelInfo");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            tvTip.setText("发布招聘信息失败，请重试");
            inflate.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On failure tv_next only closes the dialog, leaving the filled form for
                    // another submission.
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    /**
     * Loads shop details for the header: on code 200 it starts the image banner and builds the
     * location text that is also submitted as queryCity.
     */
    private void initBanner() {
        NetWorkManager.getRequest().getFrontShopDtoV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE",
                "TOKEN").replace("\"",""), DeviceUtil.getVersionName(this),"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusinessSettlementBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BusinessSettlementBean businessSettlementBean) {
                        if (businessSettlementBean.getCode() == 200) {
                            // Images are appended, not replacing earlier ones, before the adapter
                            // is created with the list.
                            bannerData.addAll(businessSettlementBean.getData().getImages());
                            banner.setAdapter(new ImagePointIndicatorAdapter3(getBaseContext(), bannerData));
                            banner.setIndicator(new CircleIndicator(getBaseContext()));
                            banner.setIndicatorSelectedColorRes(R.color.circle_FBD771);//指定的指示点选中点颜色
                            banner.setIndicatorNormalColorRes(R.color.c454545);//指定的指示点未选中颜色
                            banner.setIndicatorWidth(30, 30);//未选中和选中指示点的宽度
                            banner.setIndicatorSpace(34);//指示点点点之间的间距
                            IndicatorConfig.Margins margins = new IndicatorConfig.Margins();//指示点相对于底部的边距
                            margins.bottomMargin = 42;
                            banner.setIndicatorMargins(margins);
                            banner.start();
                            // The city and address strings are joined with no separator, and the
                            // same value is both displayed and sent in send().
                            queryCity = businessSettlementBean.getData().getCity()+businessSettlementBean.getData().getAddress();
                            tvLocation.setText(queryCity);
                        } else {
                            if (businessSettlementBean.getMessage()!=null){
                                ToastUtil.showToast(getBaseContext(),businessSettlementBean.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ResponseBody responseBody = httpException.response().errorBody();
                                try {
                                    JSONObject jsonObject = JSON.parseObject(responseBody.string());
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
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds salary ranges in steps of 5K: minima 10 to 45, each paired with maxima from min+5 up
     * to 50, so 10 gets 15..50 (eight entries) and 45 gets only 50; a maximum is always above its
     * minimum.
     */
    private void initComprehensiveSalary() {
        int max = 50;
        // i < max - 4 stops the minima at 45, since a minimum of 50 would have no larger maximum
        // left.
        for (int i = 10; i < max - 4; i += 5) {
            minComprehensiveSalaryItems.add(i);  //最小起始值
            List<Integer> position = new ArrayList<>();
            for (int j = i + 5; j < max + 1; j += 5) {
                position.add(j);
            }
            maxComprehensiveSalaryItems.add(position);  //按照min的下标存入每个max
        }
    }

    /**
     * Produces the three base-salary options 10, 15 and 20 (in K).
     */
    private void initMinSalary() {
        int max = 20;
        for (int i = 10; i < max + 1; i += 5) {
            minSalaryItems.add(i);
        }
    }

    /**
     * The negotiable literal sits at index 0, followed by 400 to 2000 in steps of 100, giving 18
     * entries in all.
     */
    private void initDrinkPrice() {
        drinkPriceItems.add("面议");
        int max = 2000;
        for (int i = 400; i < max + 1; i += 100) {
            drinkPriceItems.add(String.valueOf(i));
        }
    }

    /**
     * The three share options offered for each of the three sessions.
     */
    private void initDrinkPricePer() {
        drinkPricePerItems.add("充保底");
        drinkPricePerItems.add("55分成");
        drinkPricePerItems.add("酒水销售自得");
    }

    /**
     * Above-base share in steps of 10 percent: 50, 60, 70, 80, 90 and 100.
     */
    private void initMinShare() {
        int max = 100;
        for (int i = 50; i < max + 1; i += 10) {
            minShareItems.add(i);
        }
    }

    /**
     * Two lodging types; the second wheel shows bed types for the first and room sizes for the
     * second.
     */
    private void initAccommodationStandard() {
        accommodationStandardItems1.add("酒店");
        accommodationStandardItems1.add("公寓");

        bedItems.add("大床房");
        bedItems.add("标间");
        bedItems.add("其他");
        numberOfPeopleItems.add("2人间");
        numberOfPeopleItems.add("4人间");
        numberOfPeopleItems.add("其他");
        // Order matters: the index of each inner list must match its type's index in
        // accommodationStandardItems1.
        accommodationStandardItems2.add(bedItems);
        accommodationStandardItems2.add(numberOfPeopleItems);
    }

    /**
     * Two travel subsidy options, stored and sent as the chosen string.
     */
    private void initTravelSubsidy() {
        travelSubsidyItems.add("单程");
        travelSubsidyItems.add("往返");
    }

    /**
     * Minima 155 to 175 in steps of 5, each with maxima from min+5 up to 180, so 155 gets 160..180
     * and 175 gets only 180.
     */
    private void initHeight() {
        int max = 175;
        for (int i = 155; i < max + 1; i += 5) {
            minHeightItems.add(i);
            List<Integer> position = new ArrayList<>();
            // The bound max + 6 lets the maxima reach 180, 5 above the largest minimum, so every
            // minimum has at least one maximum.
            for (int j = i + 5; j < max + 6; j += 5) {
                position.add(j);
            }
            maxHeightItems.add(position);
        }
    }

    /**
     * Minima 40 to 60 in steps of 5, each with maxima from min+5 up to 65; for example 60 gets
     * only 65.
     */
    private void initWeight() {
        int max = 60;
        for (int i = 40; i < max + 1; i += 5) {
            minWeightItems.add(i);
            List<Integer> position = new ArrayList<>();
            for (int j = i + 5; j < max + 6; j += 5) {
                position.add(j);
            }
            maxWeightItems.add(position);
        }
    }

    /**
     * Flips the named transport check box; an unknown name changes nothing.
     */
    private void setCheckBox(String string) {
        switch (string) {
            case "car":
                if (cbCar.isChecked()) {
                    cbCar.setChecked(false);
                } else {
                    cbCar.setChecked(true);
                }
                break;
            case "train":
                if (cbTrain.isChecked()) {
                    cbTrain.setChecked(false);
                } else {
                    cbTrain.setChecked(true);
                }
                break;
            case "aircraft":
                if (cbAircraft.isChecked()) {
                    cbAircraft.setChecked(false);
                } else {
                    cbAircraft.setChecked(true);
                }
                break;
        }
    }

    /**
     * Opens a two-wheel min/max salary picker attached to the father layout, starting from the
     * last confirmed positions; confirming writes the ints, the display text and querySalary.
     */
    private void showComprehensiveSalaryPicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The flag is set right after show(), before any confirmation can arrive,
                        // so confirmed positions are stored on every confirm, including the first.
                        if (comprehensiveSalarySelected == 1) {
                            //这部分是记录上次的选择,如果不为1时,始终为默认
                            comprehensiveSalaryPos1 = options1;
                            comprehensiveSalaryPos2 = option2;
                        }

                        //返回的分别是三个级别的选选中位置
                        minComprehensiveSalary = minComprehensiveSalaryItems.size() > 0 ?
                                minComprehensiveSalaryItems.get(options1) : 10;

                        // option2 indexes the maxima list belonging to the chosen minimum, e.g.
                        // options1 1 (min 15) and option2 0 give max 20.
                        maxComprehensiveSalary = maxComprehensiveSalaryItems.size() > 0 &&
                                maxComprehensiveSalaryItems.get(options1).size() > 0 ?
                                maxComprehensiveSalaryItems.get(options1).get(option2) : 10;
                        // The display adds the unit, e.g. "15-20K", while querySalary below keeps
                        // the bare "15-20" that send() submits.
                        tvComprehensiveSalary.setText(minComprehensiveSalary + "-" + maxComprehensiveSalary + "K");

                        querySalary = minComprehensiveSalary+"-"+maxComprehensiveSalary;
                    }
                }).setTitleText("综合薪资范围（K）")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(comprehensiveSalaryPos1, comprehensiveSalaryPos2)
                        .build();
        // Both lists are handed over after build(); the second-level list must stay index-aligned
        // with the first.
        pvOptions.setPicker(minComprehensiveSalaryItems, maxComprehensiveSalaryItems);
        pvOptions.show();
        comprehensiveSalarySelected = 1;
    }

    /**
     * Single-wheel picker for base salary; the chosen number becomes queryMinSalary as a string
     * and is shown with the K suffix.
     */
    private void showMinSalaryPicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (minSalarySelected == 1) {
                            minSalaryPos1 = options1;
                        }
                        // options1 is the index into minSalaryItems, so index 2 gives "20"; the
                        // literal 10 applies only to an empty list.
                        queryMinSalary = minSalaryItems.size() > 0 ? String.valueOf(minSalaryItems.get(options1)) : String.valueOf(10);
                        tvMinSalary.setText(queryMinSalary+"K");
                    }
                }).setTitleText("保底薪资（K）")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(minSalaryPos1)
                        .build();
        pvOptions.setPicker(minSalaryItems);
        pvOptions.show();
        minSalarySelected = 1;
    }

    /**
     * Single-wheel picker for the drink price; the chosen entry is stored unchanged, so
     * queryDrinkPrice is either the negotiable literal or a number such as "600".
     */
    private void showDrinkPricePicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (drinkPriceSelected == 1) {
                            drinkPricePos1 = options1;
                        }
                        // Index 0 yields the negotiable literal and index 2 yields "500", since
                        // amounts start at 400 in steps of 100 after it.
                        queryDrinkPrice = drinkPriceItems.size() > 0 ? drinkPriceItems.get(options1) : "面议";
                        if (queryDrinkPrice.equals("面议")){
                            tvDrinkPrice.setText("面议");
                        }else {
                            tvDrinkPrice.setText(queryDrinkPrice+"元/每场");
                        }

                    }
                }).setTitleText("酒水营销费（元/场）")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(drinkPricePos1)
                        .build();
        pvOptions.setPicker(drinkPriceItems);
        pvOptions.show();
        drinkPriceSelected = 1;
    }

    /**
     * One share picker serves all three sessions. Before building, the grade's own remembered
     * position is copied into drinkPricePerPos so each session's picker reopens on its own last
     * choice.
     */
    private void showDrinkPricePerPicker(int grade) {
        switch (grade) {
            case 1:
                drinkPricePerPos = drinkPricePer1Pos1;
                break;
            case 2:
                drinkPricePerPos = drinkPricePer2Pos1;
                break;
            case 3:
                drinkPricePerPos = drinkPricePer3Pos1;
                break;
        }
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // grade is captured by the callback, so the confirmation writes the share,
                        // display and remembered position of the session that opened this picker.
                        switch (grade) {
                            case 1:
                                if (drinkPricePer1Selected == 1) {
                                    drinkPricePer1Pos1 = options1;
                                    drinkPricePerPos = drinkPricePer1Pos1;
                                }
                                // The chosen option text itself is stored and submitted; the
                                // literal fallback applies only to an empty option list.
                                queryOneProportion = drinkPricePerItems.size() > 0 ? drinkPricePerItems.get(options1) : "充保底";
                                tvDrinkPrice1.setText(queryOneProportion);
                                break;
                            case 2:
                                if (drinkPricePer2Selected == 1) {
                                    drinkPricePer2Pos1 = options1;
                                    drinkPricePerPos = drinkPricePer2Pos1;
                                }
                                queryTwoProportion = drinkPricePerItems.size() > 0 ? drinkPricePerItems.get(options1) : "充保底";
                                tvDrinkPrice2.setText(queryTwoProportion);
                                break;
                            case 3:
                                if (drinkPricePer3Selected == 1) {
                                    drinkPricePer3Pos1 = options1;
                                    drinkPricePerPos = drinkPricePer3Pos1;
                                }
                                queryThreeProportion = drinkPricePerItems.size() > 0 ? drinkPricePerItems.get(options1) : "充保底";
                                tvDrinkPrice3.setText(queryThreeProportion);
                                break;
                        }
                    }
                }).setTitleText("酒水营销费分成")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(drinkPricePerPos)
                        .build();
        pvOptions.setPicker(drinkPricePerItems);
        pvOptions.show();
        // The grade's flag is set after show(), so its position is recorded from the first
        // confirmation onward.
        switch (grade) {
            case 1:
                drinkPricePer1Selected = 1;
                break;
            case 2:
                drinkPricePer2Selected = 1;
                break;
            case 3:
                drinkPricePer3Selected = 1;
                break;
        }
    }

    /**
     * Single-wheel picker for above-base share; the chosen percentage is stored as a string
     * without the sign and shown with "%".
     */
    private void showMinSharePicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (minShareSelected == 1) {
                            minSharePos1 = options1;
                        }
                        // Index 3 gives "80", since options run from 50 in steps of 10.
                        queryMinShare = minShareItems.size() > 0 ? String.valueOf(minShareItems.get(options1)) : String.valueOf(100);
                        tvMinShare.setText(queryMinShare+"%");

                    }
                }).setTitleText("超保底分成（%）")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(minSharePos1)
                        .build();
        pvOptions.setPicker(minShareItems);
        pvOptions.show();
        minShareSelected = 1;
    }

    /**
     * Two-wheel lodging picker: the first wheel chooses the type and the second offers that type's
     * details, stored separately in queryStay and queryStayData.
     */
    private void showAccommodationStandardsPicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (accommodationStandardSelected == 1) {
                            accommodationStandardPos1 = options1;
                            accommodationStandardPos2 = option2;
                        }
                        queryStay = accommodationStandardItems1.size() > 0 ? accommodationStandardItems1.get(options1) : "";
                        // option2 indexes the inner list chosen by options1, e.g. options1 1 and
                        // option2 0 give "2人间".
                        queryStayData = accommodationStandardItems2.size() > 0 && accommodationStandardItems2.get(options1).size() > 0 ?
                                accommodationStandardItems2.get(options1).get(option2) : "";
                        // One space joins type and detail, the same format the load callbacks use
                        // when prefilling.
                        tvAccommodationStandards.setText(queryStay +" "+queryStayData);
                    }
                }).setTitleText("住宿标准")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(accommodationStandardPos1, accommodationStandardPos2)
                        .build();
        pvOptions.setPicker(accommodationStandardItems1, accommodationStandardItems2);
        pvOptions.show();
        accommodationStandardSelected = 1;
    }

    /**
     * Single-wheel travel subsidy picker; the chosen string is stored and shown unchanged.
     */
    private void showTravelSubsidyPicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (travelSubsidySelected == 1) {
                            travelSubsidyPos1 = options1;
                        }
                        queryTravelSubsidy = travelSubsidyItems.size() > 0 ? travelSubsidyItems.get(options1) : "";
                        tvTravelSubsidy.setText(queryTravelSubsidy);
                    }
                }).setTitleText("差旅补贴")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(travelSubsidyPos1)
                        .build();
        pvOptions.setPicker(travelSubsidyItems);
        pvOptions.show();
        travelSubsidySelected = 1;
    }

    /**
     * Two-wheel height picker; confirming writes minHeight and maxHeight, a "~" display text, and
     * the "min-max" queryHeight that send() submits.
     */
    private void showHeightPicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (heightSelected == 1) {
                            heightPos1 = options1;
                            heightPos2 = option2;
                        }
                        // Both bounds are read from the aligned lists, e.g. options1 2 (165) and
                        // option2 1 give max 175.
                        minHeight = minHeightItems.size() > 0 ?
                                minHeightItems.get(options1) : 155;

                        maxHeight = maxHeightItems.size() > 0 &&
                                maxHeightItems.get(options1).size() > 0 ?
                                maxHeightItems.get(options1).get(option2) : 155;
                        // The display uses "~" while queryHeight below uses "-"; only the query
                        // string is submitted.
                        tvHeight.setText(minHeight + "~" + maxHeight + "cm");

                        queryHeight = minHeight + "-" + maxHeight;
                    }
                }).setTitleText("身高（cm）")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(heightPos1, heightPos2)
                        .build();
        pvOptions.setPicker(minHeightItems, maxHeightItems);
        pvOptions.show();
        heightSelected = 1;
    }

    /**
     * Two-wheel weight picker working like the height picker, with minima 40..60 and maxima up to
     * 65.
     */
    private void showWeightPicker() {
        OptionsPickerView pvOptions =
                new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (weightSelected == 1) {
                            weightPos1 = options1;
                            weightPos2 = option2;
                        }
                        minWeight = minWeightItems.size() > 0 ?
                                minWeightItems.get(options1) : 40;

                        // Fallbacks of 40 and 45 apply only to empty lists, which initWeight fills
                        // before any click.
                        maxWeight = maxWeightItems.size() > 0 &&
                                maxWeightItems.get(options1).size() > 0 ?
                                maxWeightItems.get(options1).get(option2) : 45;
                        // Shown as for example "45~55kg", while queryWeight below becomes "45-55".
                        tvWeight.setText(minWeight + "~" + maxWeight + "kg");

                        queryWeight = minWeight + "-" + maxWeight;
                    }
                }).setTitleText("体重（kg）")
                        .setTitleColor(0xffE6E6E6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .setDecorView(father)
                        .setSelectOptions(weightPos1, weightPos2)
                        .build();
        pvOptions.setPicker(minWeightItems, maxWeightItems);
        pvOptions.show();
        weightSelected = 1;
    }
}
