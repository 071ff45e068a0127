/*
 * Lets the user pick a city from a two-level province and city list, search cities by name, or use
 * the device's current location, and returns the pick to the caller as an activity result.
 * onCreate builds the views, shows a wait dialog and posts a load message. The handler then starts
 * one worker thread that parses the assets JSON and posts the list back to the UI thread, where it
 * fills the left list and opens the search panel. Taps on the left list switch among the search
 * panel, the location label and a grid of one province's cities, and taps in either grid set
 * queryCity. Location permission is requested at the same time, and a single location fix writes
 * its city into the bean queryCity starts with.
 */
package test.jimei.activity.shop;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.ChooseCityAdapter1;
import test.jimei.adapter.ChooseCityAdapter2;
import test.jimei.bean.CityLocationBean;
import test.jimei.interfaces.OnItemClickRecyclerView;
import test.jimei.interfaces.OnItemClickRecyclerView2;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.GetJsonDataUtil;
import test.jimei.util.ToastUtil;

public class ChooseCityActivity2 extends BaseActivity implements  View.OnClickListener{
    /**
     * Index in city1Items of the last province shown in rv2. The value -1 means no province has
     * been opened yet, so there is no earlier child selection to clear.
     */
    int oldItemsPos = -1;
    private ChooseCityAdapter1 chooseCityAdapter1;
    /**
     * Once loaded, index 0 is the search entry, index 1 is the current-location entry, and indexes
     * from 2 up are the provinces parsed from JSON. The tap handler and searchJsonData both depend
     * on this layout.
     */
    private List<CityLocationBean> city1Items = new ArrayList<>();
    /**
     * Backs the rv2 adapter by reference, so it is cleared and refilled in place rather than
     * replaced, and the adapter sees the new cities after notifyDataSetChanged.
     */
    private List<CityLocationBean.SonsBeanXX> city2Items = new ArrayList<>();

    private ImageView imgClose;
    private EditText etSearch;
    private TextView tip1,tip2;
    private ConstraintLayout clSearch;
    private RecyclerView rv1,rv2,rv3;
    private TextView tvLocationCity;
    private Dialog waitDialog;
    /**
     * Stays set after the first load message, so another MSG_ADDRESS_LOAD_DATA never starts a
     * second parse.
     */
    private Thread threadCity;
    //定义一个查询的城市
    private CityLocationBean.SonsBeanXX queryCity = new CityLocationBean.SonsBeanXX();
    // The location result is written only into this initial bean, which queryCity holds until a city is tapped.
    private final CityLocationBean.SonsBeanXX locationCity = queryCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // initView must run before the load message is handled, because the success branch uses
        // chooseCityAdapter1 and the views that onClickSearchItem looks up.
        initView();

        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");
        waitDialog.show();

        //为市区赋值
        mHandler.sendEmptyMessage(MSG_ADDRESS_LOAD_DATA);
        requestPermissions();
    }

    private static final int MSG_ADDRESS_LOAD_DATA = 0x0001;
    private static final int MSG_ADDRESS_LOAD_SUCCESS = 0x0002;
    private static final int MSG_ADDRESS_LOAD_FAILED = 0x0003;

    /**
     * The handler is created during field initialisation on the UI thread, so it is bound to the
     * main looper. Messages posted from the parsing thread are therefore handled on the UI thread,
     * where touching views and adapters is allowed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ADDRESS_LOAD_DATA:
                    if (threadCity == null) {//如果已创建就不再重新创建子线程了

                        threadCity = new Thread(new Runnable(){
                            @Override
                            public void run() {
                                Log.e("test","开始解析");
                                // 写子线程中的操作,解析省市区数据
                                initJsonCityData();
                            }
                        });
                        threadCity.start();
                    }
                    break;
                case MSG_ADDRESS_LOAD_SUCCESS:
                    waitDialog.dismiss();
                    Log.e("test","解析成功");
                    // The parsed list is appended to city1Items, which is shared with
                    // chooseCityAdapter1. Because threadCity guards against a second parse, this
                    // branch adds the data once.
                    city1Items.addAll((ArrayList<CityLocationBean>) msg.obj);
                    // Opens the search panel to match entry 0, which initJsonCityData marks as
                    // selected.
                    onClickSearchItem();
                    chooseCityAdapter1.notifyDataSetChanged();
                    break;
                case MSG_ADDRESS_LOAD_FAILED:
                    Log.e("test","解析失败");
                    waitDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        findViewById(R.id.tv_comirm).setOnClickListener(this);
        tvLocationCity = findViewById(R.id.tv_location_city);
        clSearch = findViewById(R.id.cl_search);
        rv2 = findViewById(R.id.rv2);
        rv2.setLayoutManager(new GridLayoutManager( getBaseContext(), 3){
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        });
        rv2.setHasFixedSize(true);
        final ChooseCityAdapter2 chooseCityAdapter2 = new ChooseCityAdapter2(getBaseContext(),city2Items);
        chooseCityAdapter2.setOnItemClickRecyclerView(new OnItemClickRecyclerView2() {
            @Override
            public void OnItemClick(int position, String name) {
                Log.e("hxg","选中的城市:" + name);
                // queryCity now points at the tapped city bean itself, taken from the province's
                // sons through city2Items. From here on, locationCity is no longer what confirm
                // returns.
                queryCity = city2Items.get(position);
            }
        });
        rv2.setAdapter(chooseCityAdapter2);




        rv1 = findViewById(R.id.rv1);
        rv1.setHasFixedSize(true);
        rv1.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        chooseCityAdapter1 = new ChooseCityAdapter1(this,city1Items);
        etSearch = findViewById(R.id.et_search);
        chooseCityAdapter1.setOnItemClickRecyclerView(new OnItemClickRecyclerView() {
            @Override
            public void OnItemClick(int pos) {
                // The no-result tips are hidden on every tab except current location. They are
                // null until onClickSearchItem has looked them up, which is why they are checked
                // first.
                if (pos != 1){
                    if (tip1 != null && tip2 != null){
                        tip1.setVisibility(View.GONE);
                        tip2.setVisibility(View.GONE);
                    }

                }

                Log.e("hxg","隐藏键盘");
                DeviceUtil.hideInput(getBaseContext(),etSearch);
                // Search results are dropped on any tab tap, so reopening the search tab shows an
                // empty grid. rv3 stays null until the search panel has been built once.
                if (searchCityData != null)
                    searchCityData.clear();
                if (rv3 != null)
                    rv3.getAdapter().notifyDataSetChanged();

                // 重点：选中非上次热门城市，清除上次选中的子项的(true)
                if (pos != oldItemsPos && oldItemsPos != -1) {
                    // getLast() is used as an index into the previous province's sons. For
                    // example, if the user opened the province at pos 3 and picked its city 2,
                    // then taps pos 5, city 2 of province 3 loses its selected flag before
                    // city2Items is refilled.
                    if (city1Items.get(oldItemsPos).getSons().size() != 0)
                        city1Items.get(oldItemsPos).getSons().get(chooseCityAdapter2.getLast()).setSelected(false);
                }
                //标记上次选中的子项(false)
                chooseCityAdapter2.setLast();

                /*等于0才会出现搜索视图*/
                if (pos == 0) {/*为搜索栏目联动*/
                    onClickSearchItem();
                }else if (pos == 1){//当前定位

                    clSearch.setVisibility(View.GONE);
                    tvLocationCity.setVisibility(View.VISIBLE);
                    rv2.setVisibility(View.GONE);
                }else {//其它城市  pos 就是 city1Items 的下标
                    clSearch.setVisibility(View.GONE);
                    tvLocationCity.setVisibility(View.GONE);
                    rv2.setVisibility(View.VISIBLE);
                    oldItemsPos = pos;
                    city2Items.clear();
                    city2Items.addAll(city1Items.get(pos).getSons());
                    chooseCityAdapter2.notifyDataSetChanged();
                }
            }
        });

        rv1.setAdapter(chooseCityAdapter1);
    }

    /**
     * This method runs after loading finishes and again on every tap of entry 0. Each run looks up
     * the views again, builds a new layout manager and adapter for rv3, and registers the
     * listeners again.
     */
    private void onClickSearchItem(){//显示搜索视图

        clSearch.setVisibility(View.VISIBLE);

        tvLocationCity.setVisibility(View.GONE);

        rv2.setVisibility(View.GONE);

        final ImageView imgSearch = findViewById(R.id.img_search);
        imgClose = findViewById(R.id.img_close);
        rv3 = findViewById(R.id.rv3);
        rv3.setLayoutManager(new GridLayoutManager( getBaseContext(), 3){
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        });
        rv3.setHasFixedSize(true);
        // The adapter holds the searchCityData field itself, so the click and search handlers
        // below clear and fill that same list.
        final ChooseCityAdapter2 InstantSearchAdapter = new ChooseCityAdapter2(getBaseContext(), searchCityData);
        InstantSearchAdapter.setOnItemClickRecyclerView(new OnItemClickRecyclerView2() {
            @Override
            public void OnItemClick(int position, String name) {
                Log.e("hxg","选中的城市:" + name);
                // position indexes the current search results, so the picked bean is the same
                // object stored in the province data.
                queryCity = searchCityData.get(position);
            }
        });
        rv3.setAdapter(InstantSearchAdapter);
        tip1 = findViewById(R.id.tip1);
        tip2 = findViewById(R.id.tip2);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchCityData.clear();
                rv3.getAdapter().notifyDataSetChanged();
                // Clearing the text also triggers afterTextChanged below, which finds the field
                // empty.
                etSearch.setText("");
                imgClose.setVisibility(View.GONE);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only text counts as empty and shows the toast
                // instead of searching.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                    ToastUtil.showToast(getBaseContext(),"请输入城市");
                }else {
                    searchCityData.clear();
                    searchJsonData(etSearch.getText().toString().trim());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Log.e("hxg","触发搜索按钮");
                // Only the keyboard's search action is consumed by returning true. Returning false
                // for any other action leaves it to the default handling.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                        ToastUtil.showToast(getBaseContext(),"请输入城市");
                        return true;
                    }
                    searchCityData.clear();
                    searchJsonData(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("hxg","开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("hxg","文字变化");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("hxg","输入后");
                // The clear icon is shown only while the field holds text. The visibility checks
                // make repeated keystrokes leave an icon that is already in the right state alone.
                if (TextUtils.isEmpty(etSearch.getText().toString())){
                    if (imgClose.getVisibility() == View.VISIBLE)
                        imgClose.setVisibility(View.GONE);
                }else {
                    if (imgClose.getVisibility() == View.GONE)
                        imgClose.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * This runs on threadCity, not the UI thread, so it hands its result to the UI only through
     * mHandler.
     */
    private void initJsonCityData() {//解析省市区

        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(getBaseContext(),"district.json");
        ArrayList<CityLocationBean> cityList = new ArrayList<>();

        // These two placeholder entries take indexes 0 and 1 ahead of the parsed provinces, which
        // sets up the layout the tap handler and searchJsonData depend on.
        CityLocationBean HotCity = new CityLocationBean();
        HotCity.setName("搜索");
        HotCity.setSelected(true);

        CityLocationBean CurrentCity = new CityLocationBean();
        CurrentCity.setName( "当前定位");

        cityList.add(HotCity);
        cityList.add(CurrentCity);

        //用Gson 转成实体
        cityList.addAll(parseData(JsonData));

        // obtainMessage carries cityList in msg.obj, which the success branch casts back to a
        // list.
        mHandler.obtainMessage(MSG_ADDRESS_LOAD_SUCCESS, cityList).sendToTarget();

    }
    /**
     * Each array element is turned back into a JSON string and mapped by Gson onto
     * CityLocationBean, nested sons included.
     */
    public   ArrayList<CityLocationBean> parseData(String result) {//Gson 解析
        ArrayList<CityLocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityLocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityLocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing throws, the list returned holds only the entries parsed before the error.
            // The failure message is queued ahead of the success message that initJsonCityData
            // sends next.
            mHandler.sendEmptyMessage(MSG_ADDRESS_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.tv_comirm:
                // TextUtils.isEmpty is true for both a null and an empty name, so confirm needs
                // either a tapped city or a location fix that set a city name.
                if (TextUtils.isEmpty(queryCity.getName())){
                    ToastUtil.showToast(getBaseContext(),"请先选择城市");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type","ChooseCity");
                // The caller reads the result under the "type" and "queryCity" extras, and
                // finish() returns it with RESULT_OK.
                intent.putExtra("queryCity",queryCity);
                ChooseCityActivity2.this.setResult(RESULT_OK,intent);
                finish();
                Log.e("hxg","选中的城市:" + queryCity.getName());
                break;
        }

    }

    /**
     * Field initialisers run when the activity object is built, before onCreate, so this list is
     * never null when a handler uses it.
     */
    List<CityLocationBean.SonsBeanXX> searchCityData = new ArrayList<>();

    /**
     * Matching is a plain String.contains on city names, so it is a case-sensitive substring test
     * that only looks at the second level. Province names are not searched. For example, the query
     * "an" matches a city named "Xian", but not one whose province alone contains "an".
     */
    private void searchJsonData(String name) { //查询相关省市区
        Log.e("hxg","开始搜索遍历" + city1Items.size());
        // Starting at 2 skips the search and current-location placeholder entries.
        for(int a = 2;a < city1Items.size();a++){//省
            for (int b = 0;b < city1Items.get(a).getSons().size();b++){//市
                Log.e("hxg","a:" + a+ " b:" +b );
                if (city1Items.get(a).getSons().get(b).getName().contains(name)){
                    searchCityData.add(city1Items.get(a).getSons().get(b));
                }

            }
        }

        // With no matches, the tips replace the grid. With matches, the grid is shown and its
        // adapter is told the shared list has changed.
        if (searchCityData.size() == 0){
            tip1.setVisibility(View.VISIBLE);
            tip2.setVisibility(View.VISIBLE);
            rv3.setVisibility(View.GONE);
        }else {
            tip1.setVisibility(View.GONE);
            tip2.setVisibility(View.GONE);
            rv3.setVisibility(View.VISIBLE);
            rv3.getAdapter().notifyDataSetChanged();
        }
    }

    private void requestPermissions() {
        RxPermissions r = new RxPermissions(this);
        // RxPermissions' request with several permissions emits one combined Boolean, which is
        // true only when every permission listed is granted.
        r.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)//请求定位权限
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // If permission is denied, nothing further happens, and the location label
                        // and locationCity keep whatever they held.
                        if (granted) {
                            startLocation();
                        }
                    }
                });
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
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
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位结果中不会有，多为null。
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
                    Log.e("AmapSuccess","定位lat:" + amapLocation.getLatitude() +" lng:" + amapLocation.getLongitude()+" address:" + amapLocation.getAddress());
                    tvLocationCity.setText(amapLocation.getCity());
                    // Writes into the initial bean only; a tapped city replaces it as the result.
                    locationCity.setName(amapLocation.getCity());
                    // center is stored as "longitude,latitude". For example, a longitude of 118.1
                    // and a latitude of 24.5 give "118.1,24.5".
                    locationCity.setCenter(amapLocation.getLongitude()+","+amapLocation.getLatitude());
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // On a permission error, permissions are requested again, and if they are
                    // granted, startLocation runs a fresh one-time fix.
                    if (amapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION)//12 没有相关权限
                        requestPermissions();

                }
            }
        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private void startLocation() {//启动定位
        // A client left from an earlier call is destroyed first, so a repeat call after asking for
        // permission again does not leave two clients running.
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        // The application context is used, so the client does not hold a reference to this
        // activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);//只定位一次
        mLocationOption.setOnceLocationLatest(true);//单次定位最新，获取在定位开始之后返回最新的定位结果，而不是缓存结果
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setMockEnable(true);//设置是否允许模拟位置,默认为false，不允许模拟位置
        // The timeout is in milliseconds, so 20000 means 20 seconds.
        mLocationOption.setHttpTimeOut(20000);//设置定位请求超时时间，默认为30秒
        mLocationOption.setLocationCacheEnable(false);//关闭缓存机制
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /* 生命周期函数
	 */
    @Override
    protected void onStop() {
        super.onStop();
        //未授权定位时客户端未创建
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped before the client is destroyed, and mLocationClient stays null when
        // permission was never granted.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
