/*
 * Lets the user pick a city and hands it back to the caller as an activity result. onCreate shows
 * a wait dialog and posts a message; the handler then starts a background thread that parses
 * district.json into CityLocationBean entries, puts three fixed entries (全国, 搜索, 当前定位) in front,
 * and posts the list back to fill the left list rv1. Clicking an rv1 entry switches the right
 * pane: position 0 or 2 shows a label, position 1 opens the search grid rv3, and any later
 * position shows that entry's sons in rv2. queryCity holds the current choice and is shared by all
 * these listeners; the confirm button returns it. Meanwhile a one-shot AMap location, started once
 * permission is granted, fills locCity for the 当前定位 entry.
 */
package test.jimei.activity;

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
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import test.jimei.R;
import test.jimei.adapter.ChooseCityAdapter1;
import test.jimei.adapter.ChooseCityAdapter2;
import test.jimei.bean.CityLocationBean;
import test.jimei.interfaces.OnItemClickRecyclerView;
import test.jimei.interfaces.OnItemClickRecyclerView2;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.GetJsonDataUtil;
import test.jimei.util.ToastUtil;

public class ChooseCityActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate before the load message is sent; the handler dismisses it on both
     * success and failure.
     */
    private Dialog waitDialog;
    /**
     * The handler creates this thread only while it is null and never resets it, so the JSON is
     * parsed at most once per activity.
     */
    private Thread threadCity;

    /**
     * LOAD_DATA starts parsing, SUCCESS carries the parsed list in msg.obj, and FAILED is sent
     * only from the catch block in parseData.
     */
    private static final int MSG_ADDRESS_LOAD_DATA = 0x0001;
    private static final int MSG_ADDRESS_LOAD_SUCCESS = 0x0002;
    private static final int MSG_ADDRESS_LOAD_FAILED = 0x0003;

    /**
     * rv3 stays null until position 1 of rv1 is clicked for the first time, because only
     * onClickSearchItem assigns it.
     */
    private RecyclerView rv1, rv2, rv3;
    private ChooseCityAdapter1 chooseCityAdapter1;
    private EditText etSearch;
    private ImageView imgClose;
    /**
     * Also null until onClickSearchItem has run; the rv1 click listener checks for that before
     * hiding them.
     */
    private TextView tip1, tip2;
    /**
     * Index in city1Items of the last entry at position 3 or later that was opened; -1 until such
     * a click. Used to clear the selected flag of the son picked in that entry.
     */
    int oldItemsPos = -1;

    /**
     * Backing list of chooseCityAdapter1. The first three entries are the fixed ones, so real
     * areas start at index 3, which searchJsonData relies on.
     */
    private List<CityLocationBean> city1Items = new ArrayList<>();
    /**
     * Backing list of rv2's adapter; it is refilled in place with clear and addAll so the adapter
     * keeps the same list reference.
     */
    private List<CityLocationBean.SonsBeanXX> city2Items = new ArrayList<>();
    private TextView tvLocationCity;
    /**
     * The current choice; it starts as 全国 and becomes the son bean itself when a grid item is
     * clicked.
     */
    private CityLocationBean.SonsBeanXX queryCity = new CityLocationBean.SonsBeanXX();
    private List<Object> cityData = new ArrayList<>();
    private ConstraintLayout clSearch;
    /**
     * Created with the default constructor while the activity is built, so it runs on the main
     * thread; the parse thread posts its result through it instead of touching views or city1Items
     * itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADDRESS_LOAD_DATA:
                    // A repeated LOAD_DATA message does not start a second parse while a thread
                    // already exists.
                    if (threadCity == null) {
                        threadCity = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("test", "开始解析");
                                initJsonCityData();
                            }
                        });
                        threadCity.start();
                    }
                    break;
                case MSG_ADDRESS_LOAD_FAILED:
                    Log.e("test", "解析失败");
                    // initJsonCityData still posts SUCCESS after this, with the three fixed
                    // entries plus any entries parsed before the error.
                    waitDialog.dismiss();
                    break;
                case MSG_ADDRESS_LOAD_SUCCESS:
                    waitDialog.dismiss();
                    Log.e("test", "解析成功");
                    // The entries built by initJsonCityData are added to city1Items here, so rv1
                    // only shows entries after this refresh.
                    city1Items.addAll((List<CityLocationBean>) msg.obj);
                    chooseCityAdapter1.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Backing list of rv3's adapter; it holds the son beans from city1Items themselves, not
     * copies.
     */
    List<CityLocationBean.SonsBeanXX> searchCityData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before the load message, so chooseCityAdapter1 exists when SUCCESS
        // refreshes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        initView();
        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");
        waitDialog.show();
        mHandler.sendEmptyMessage(MSG_ADDRESS_LOAD_DATA);
        // Runs alongside parsing; the location only lands in locCity, which is read when position
        // 2 of rv1 is clicked.
        requestPermissions();
    }

    /**
     * Builds both lists and wires the rv1 click listener, which decides what the right pane shows
     * and resets queryCity on each click.
     */
    @Override
    protected void initView() {
        findViewById(R.id.tv_comirm).setOnClickListener(this);
        tvLocationCity = findViewById(R.id.tv_location_city);
        clSearch = findViewById(R.id.cl_search);
        rv2 = findViewById(R.id.rv2);
        // A three-column grid with vertical scrolling turned off in the layout manager.
        rv2.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv2.setHasFixedSize(true);
        // Kept local, but the rv1 listener below captures it to call getLast and setLast.
        ChooseCityAdapter2 chooseCityAdapter2 = new ChooseCityAdapter2(getBaseContext(), city2Items);
        chooseCityAdapter2.setOnItemClickRecyclerView(new OnItemClickRecyclerView2() {
            @Override
            public void OnItemClick(int p, String name) {
                Log.e("hxg", "选中的城市:" + name);
                // The choice becomes the clicked son bean itself, the same object that sits in
                // city1Items.
                queryCity = city2Items.get(p);
            }
        });
        rv2.setAdapter(chooseCityAdapter2);
        rv1 = findViewById(R.id.rv1);
        rv1.setHasFixedSize(true);
        rv1.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        chooseCityAdapter1 = new ChooseCityAdapter1(this, city1Items);
        etSearch = findViewById(R.id.et_search);
        // The starting state matches a click on position 0 of rv1.
        queryCity.setName("全国");
        clSearch.setVisibility(View.GONE);
        tvLocationCity.setVisibility(View.VISIBLE);
        tvLocationCity.setText("全国");
        rv2.setVisibility(View.GONE);

        chooseCityAdapter1.setOnItemClickRecyclerView(new OnItemClickRecyclerView() {
            @Override
            public void OnItemClick(int position) {
                /**只要更换了父分类就清空搜索数据*/
                if (position != 1) {
                    // tip1 and tip2 are assigned only by onClickSearchItem, so they may still be
                    // null here.
                    if (tip1 != null && tip2 != null) {
                        tip1.setVisibility(View.GONE);
                        tip2.setVisibility(View.GONE);
                    }
                }
                //隐藏输入法
                Log.e("hxg", "隐藏键盘");
                DeviceUtil.hideInput(getBaseContext(), etSearch);
                if (searchCityData != null) {
                    searchCityData.clear();
                }
                // rv3 is null until the search pane has been opened once.
                if (rv3 != null) {
                    rv3.getAdapter().notifyDataSetChanged();
                }
                /**改变SonsBean里面的isSelected*/
                if (position != oldItemsPos && oldItemsPos != -1) {
                    // Clears the flag on the son at the index getLast returns, in the entry opened
                    // before. Example: open entry 5, pick a son, then click entry 7; oldItemsPos
                    // is 5, so that son of entry 5 is unselected.
                    if (city1Items.get(oldItemsPos).getSons().size() != 0) {
                        city1Items.get(oldItemsPos).getSons().get(chooseCityAdapter2.getLast()).setSelected(false);
                    }
                }
                // Called on every rv1 click, and only after getLast has been read above.
                chooseCityAdapter2.setLast();
                // A fresh bean, so the renames below do not rename a city picked in rv2 or rv3.
                queryCity = new CityLocationBean.SonsBeanXX();
                if (position == 0) {
                    queryCity.setName("全国");
                    clSearch.setVisibility(View.GONE);
                    tvLocationCity.setVisibility(View.VISIBLE);
                    tvLocationCity.setText("全国");
                    rv2.setVisibility(View.GONE);
                } else if (position == 1) {
                    queryCity.setName("全国");
                    // Each click on position 1 rebuilds rv3's layout manager, adapter and
                    // listeners through onClickSearchItem.
                    onClickSearchItem();

                } else if (position == 2) {
                    queryCity.setName("全国");
                    clSearch.setVisibility(View.GONE);
                    tvLocationCity.setVisibility(View.VISIBLE);
                    // locCity stays null until a location succeeds; until then queryCity stays 全国
                    // and the label keeps its previous text.
                    if (!TextUtils.isEmpty(locCity)) {
                        tvLocationCity.setText(locCity);
                        queryCity.setName(locCity);
                    }
                    rv2.setVisibility(View.GONE);
                } else {
                    queryCity.setName("全国");
                    clSearch.setVisibility(View.GONE);
                    tvLocationCity.setVisibility(View.GONE);
                    rv2.setVisibility(View.VISIBLE);
                    // oldItemsPos is updated only here, so it always points at an entry at index 3
                    // or later.
                    oldItemsPos = position;
                    city2Items.clear();
                    city2Items.addAll(city1Items.get(position).getSons());
                    chooseCityAdapter2.notifyDataSetChanged();
                }

            }
        });
        rv1.setAdapter(chooseCityAdapter1);
    }

    /**
     * Shows the search pane and wires rv3 and the search controls; each call replaces the adapter
     * and listeners set by the previous call.
     */
    private void onClickSearchItem() {
        clSearch.setVisibility(View.VISIBLE);
        tvLocationCity.setVisibility(View.GONE);
        rv2.setVisibility(View.GONE);
        ImageView imgSearch = findViewById(R.id.img_search);
        imgClose = findViewById(R.id.img_close);
        rv3 = findViewById(R.id.rv3);
        rv3.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv3.setHasFixedSize(true);
        // This adapter also reads searchCityData, so results from an earlier search show up again
        // in the new grid.
        ChooseCityAdapter2 chooseCityAdapter2 = new ChooseCityAdapter2(getBaseContext(), searchCityData);
        chooseCityAdapter2.setOnItemClickRecyclerView(new OnItemClickRecyclerView2() {
            @Override
            public void OnItemClick(int p, String name) {
                Log.e("hxg", "选中的城市:" + name);
                queryCity = searchCityData.get(p);
            }
        });
        rv3.setAdapter(chooseCityAdapter2);
        tip1 = findViewById(R.id.tip1);
        tip2 = findViewById(R.id.tip2);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the results and the text; afterTextChanged hides the icon too, and the
                // explicit call below does the same.
                searchCityData.clear();
                rv3.getAdapter().notifyDataSetChanged();
                etSearch.setText("");
                imgClose.setVisibility(View.GONE);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button ignores input that is blank after trimming and shows a toast instead.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtil.showToast(getBaseContext(), "请输入城市");
                    return;
                }
                searchCityData.clear();
                searchJsonData(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Log.e("hxg", "触发搜索按钮");
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCityData.clear();
                    searchJsonData(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("hxg", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("hxg", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("hxg", "输入后");
                // The close icon is shown while the field has text and hidden when it is empty;
                // the visibility checks skip redundant updates.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (imgClose.getVisibility() == View.VISIBLE) {
                        imgClose.setVisibility(View.GONE);
                    }
                } else {
                    if (imgClose.getVisibility() == View.GONE) {
                        imgClose.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Runs on threadCity. It builds the whole list locally and hands it over in the SUCCESS
     * message; only the 全国 entry starts with its selected flag set.
     */
    private void initJsonCityData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String country = getJsonDataUtil.getJson(getBaseContext(), "district.json");
        ArrayList<CityLocationBean> items = new ArrayList<>();
        CityLocationBean itemAllCity = new CityLocationBean();
        itemAllCity.setName("全国");
        itemAllCity.setSelected(true);
        CityLocationBean itemSearchCity = new CityLocationBean();
        itemSearchCity.setName("搜索");
        CityLocationBean itemLocationCity = new CityLocationBean();
        itemLocationCity.setName("当前定位");

        ArrayList<CityLocationBean> all = new ArrayList<>();
        all.add(itemAllCity);
        all.add(itemSearchCity);
        all.add(itemLocationCity);
        items = parseData(country);
        all.addAll(items);
        mHandler.obtainMessage(MSG_ADDRESS_LOAD_SUCCESS, all).sendToTarget();
    }

    /**
     * Turns each element of the top-level JSON array into one CityLocationBean with Gson. On any
     * exception it stops, sends FAILED and returns what it has so far. For example, a failure at
     * element 10 returns elements 0 to 9, and an unparsable document returns an empty list.
     */
    public ArrayList<CityLocationBean> parseData(String country) {
        ArrayList<CityLocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(country);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the toString
                // call then throws, and the catch block handles it.
                CityLocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityLocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_ADDRESS_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void onClick(View view) {
        // The result intent carries the tag ChooseCity under "type" and the chosen bean under
        // "queryCity".
        if (view.getId() == R.id.tv_comirm) {
            if (queryCity == null) {
                ToastUtil.showToast(getBaseContext(), "请先选择城市");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", "ChooseCity");
            intent.putExtra("queryCity", queryCity);
            setResult(RESULT_OK, intent);
            finish();
            // finish only schedules closing, so this log line still runs.
            Log.e("hxg", "选中的城市:" + queryCity.getName());
        }
    }

    /**
     * Adds every son whose name contains the query as a substring to searchCityData; callers clear
     * the list first. Callers exist only in onClickSearchItem, which assigns rv3, tip1 and tip2
     * before any search can run.
     */
    private void searchJsonData(String queryCityName) {
        Log.e("hxg", "开始搜索遍历" + city1Items.size());
        // Starts at 3 to skip the three fixed entries.
        for (int a = 3; a < city1Items.size(); a++) {
            for (int b = 0; b < city1Items.get(a).getSons().size(); b++) {
                Log.e("hxg", "a:" + a + " b:" + b);
                String str = city1Items.get(a).getSons().get(b).getName();
                if (str.contains(queryCityName)) {
                    searchCityData.add(city1Items.get(a).getSons().get(b));
                }
            }
        }
        // With no match the tips are shown and the grid is hidden; otherwise the grid is refreshed
        // and shown.
        if (searchCityData.size() == 0) {
            tip1.setVisibility(View.VISIBLE);
            tip2.setVisibility(View.VISIBLE);
            rv3.setVisibility(View.GONE);
        } else {
            tip1.setVisibility(View.GONE);
            tip2.setVisibility(View.GONE);
            rv3.setVisibility(View.VISIBLE);
            rv3.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * RxPermissions emits a single true only when both location permissions are granted, and
     * location starts only then.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startLocation();
                        }
                    }
                });
    }

    public AMapLocationClient mLocationClient = null;
    /**
     * On success it stores the city name in locCity; the other getter results are discarded. A
     * permission error asks for permissions again, and a grant then starts a new location request.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuilder sb = new StringBuilder();
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功回调信息，设置相关消息
                    location.getLocationType(); //获取当前定位结果来源
                    location.getLatitude(); //获取纬度
                    location.getLongitude(); //获取经度
                    location.getAccuracy(); //获取精度信息
                    location.getAddress(); //地址
                    location.getCountry(); //国家信息
                    location.getProvince(); //省信息
                    location.getCity(); //城市信息
                    location.getDistrict(); //城区信息
                    location.getStreet(); //街道信息
                    location.getStreetNum(); //街道门牌号信息
                    location.getCityCode(); //城市编码
                    location.getAdCode(); //地区编码
                    location.getAoiName(); //获取当前定位点的AOI信息
                    location.getBuildingId(); //获取当前室内定位的建筑物Id
                    location.getFloor(); //获取当前室内定位的楼层
                    location.getGpsAccuracyStatus(); //获取GPS的当前状态
                    sb.append("定位lat:" + location.getLatitude() + " lng:" + location.getLongitude() + " address:" + location.getAddress());
                    Log.e("AmapSuccess", sb.toString());
                    // Only stored here; the label changes when position 2 of rv1 is clicked next.
                    locCity = location.getCity();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    if (location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                        requestPermissions();
                    }
                }
            }
        }
    };
    private String locCity;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Destroys any earlier client first, so repeated grants never leave two clients running. The
     * options ask for one high-accuracy fix with an address, with caching off and a 20000 ms HTTP
     * timeout.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
