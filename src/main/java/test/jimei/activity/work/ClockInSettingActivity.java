/*
 * Lets a shop set its clock-in rule: a maximum distance in metres and a daily start/end time,
 * saved together with the shop's address and coordinates. On open, a stored IS_SIGN flag decides
 * whether to load the shop info and existing rule at once or to first ask the server whether a
 * rule exists. Server responses fill shared query fields that the pickers read to preselect an
 * entry and write back into when the user confirms. The confirm button sends those fields, and on
 * success sets IS_SIGN and closes the screen. Every request's Disposable goes into one
 * CompositeDisposable that is cleared in onDestroy.
 */
package test.jimei.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.Empty;
import test.jimei.bean.ShopAddressInfoBean;
import test.jimei.bean.ShopSignSettingBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class ClockInSettingActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvShopName, tvShopAddress, tvRange, tvTime;
    private TextView tipTime2;
    private ConstraintLayout father;

    /**
     * Values sent by setSetting: times are "HH:mm" strings from the picker lists or the server,
     * and the range is metres as a string that is turned into an int only at submit time.
     */
    private String queryTime1, queryTime2, queryRange, queryAddress;
    /**
     * Zero means "not loaded yet": setSetting refuses to send while either is 0, so getShopInfo
     * must succeed before a save can go out.
     */
    private double queryLat = 0, queryLng = 0;
    /**
     * Filled once by initPicker; timeItems2 runs parallel to timeItems1, and entry i lists the end
     * times allowed after start time i.
     */
    private List<String> rangeItems = new ArrayList<>();
    private List<String> timeItems1 = new ArrayList<>();
    private List<List<String>> timeItems2 = new ArrayList<>();

    /**
     * getShopSignSetting overwrites this with the id of the loaded rule, so saving after a rule
     * was loaded sends that id instead of 0.
     */
    int queryID = 0;//Id值，如果插入填0，如果更新，将该返回值标记好，填在此处
    /**
     * Sent as-is with every save; nothing in this class changes it.
     */
    int queryStatus = 1;

    /**
     * Collects the subscription of every request so onDestroy can cancel them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();




    /**
     * The *Selected flags stay 0 until their picker is first shown. While 0, the picker's start
     * position is taken from the loaded query values; after that, the positions follow what the
     * user last confirmed.
     */
    private int rangeSelected = 0, rangePos1 = 0;
    private int timeSelected = 0, timePos1 = 0, timePos2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_setting);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending responses from reaching callbacks that update views and
        // toasts after the activity is gone.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        father = findViewById(R.id.father);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvShopAddress = findViewById(R.id.tv_shop_address);
        tvRange = findViewById(R.id.tv_range);
        tipTime2 = findViewById(R.id.tip_time2);
        tvTime = findViewById(R.id.tv_time);
        findViewById(R.id.cl_range).setOnClickListener(this);
        findViewById(R.id.cl_time).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // IS_SIGN is written as true after a successful save, so later visits skip the existence
        // check and load the rule directly.
        if (PreferenceHelper.readBoolean(getBaseContext(),
                "USER_FILE", "IS_SIGN"))  {
            getShopInfo();
            getShopSignSetting();
        } else {
            getIsSignSetting();
        }
        // The lists are filled synchronously here, before any response callback (posted to the
        // main thread) or picker click can read them.
        initPicker();

    }

    /**
     * Range choices run from 500 to 3000 in steps of 500; start times are the 48 half-hour slots
     * of one day.
     */
    private void initPicker(){
        rangeItems.add("500");
        rangeItems.add("1000");
        rangeItems.add("1500");
        rangeItems.add("2000");
        rangeItems.add("2500");
        rangeItems.add("3000");

        timeItems1.add("00:00");
        timeItems1.add("00:30");
        timeItems1.add("01:00");
        timeItems1.add("01:30");
        timeItems1.add("02:00");
        timeItems1.add("02:30");
        timeItems1.add("03:00");
        timeItems1.add("03:30");
        timeItems1.add("04:00");
        timeItems1.add("04:30");
        timeItems1.add("05:00");
        timeItems1.add("05:30");
        timeItems1.add("06:00");
        timeItems1.add("06:30");
        timeItems1.add("07:00");
        timeItems1.add("07:30");
        timeItems1.add("08:00");
        timeItems1.add("08:30");
        timeItems1.add("09:00");
        timeItems1.add("09:30");
        timeItems1.add("10:00");
        timeItems1.add("10:30");
        timeItems1.add("11:00");
        timeItems1.add("11:30");
        timeItems1.add("12:00");
        timeItems1.add("12:30");
        timeItems1.add("13:00");
        timeItems1.add("13:30");
        timeItems1.add("14:00");
        timeItems1.add("14:30");
        timeItems1.add("15:00");
        timeItems1.add("15:30");
        timeItems1.add("16:00");
        timeItems1.add("16:30");
        timeItems1.add("17:00");
        timeItems1.add("17:30");
        timeItems1.add("18:00");
        timeItems1.add("18:30");
        timeItems1.add("19:00");
        timeItems1.add("19:30");
        timeItems1.add("20:00");
        timeItems1.add("20:30");
        timeItems1.add("21:00");
        timeItems1.add("21:30");
        timeItems1.add("22:00");
        timeItems1.add("22:30");
        timeItems1.add("23:00");
        timeItems1.add("23:30");

        // End times for each start time: every later slot, plus "24:00" except for the first start
        for(int i = 0; i < timeItems1.size(); i++){
            List<String> temp = new ArrayList<>();
            for(int j = i + 1; j < timeItems1.size(); j++){
                temp.add(timeItems1.get(j));
            }
            // Worked lists: i = 0 ("00:00") gets the 47 slots "00:30".."23:30"; i = 1 ("00:30")
            // gets 46 later slots plus "24:00"; i = 47 ("23:30") gets nothing from the inner loop,
            // so "24:00" is its only end. No list is ever empty.
            if(i != 0) temp.add("24:00");
            timeItems2.add(temp);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_range:
                showRangePicker();
                break;
            case R.id.cl_time:
                showTimePicker();
                break;
            case R.id.btn_confirm:
                setSetting();
                break;
        }
    }




    /**
     * Only sends when both times, a range, non-zero coordinates and an address are all present;
     * otherwise it shows the "please complete the clock-in settings" toast and does nothing else.
     */
    private void setSetting(){
        if(!TextUtils.isEmpty(queryTime1) && !TextUtils.isEmpty(queryTime2)) {
            if(!TextUtils.isEmpty(queryRange) && queryLat != 0 && queryLng != 0 && !TextUtils.isEmpty(queryAddress)) {
                // The token is stored with surrounding double quotes, which are stripped before
                // use. The range is parsed here; the picker's choices are all digit strings.
                NetWorkManager.getRequest()
                        .setSignSettingV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE", "TOKEN").replace("\"",""),DeviceUtil.getVersionName(this),"ANDROID",queryID,queryTime1,queryTime2,Integer.valueOf(queryRange),queryLat,queryLng,queryAddress,queryStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Empty>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);

                            }

                            @Override
                            public void onNext(Empty response) {
                                Log.e("hxg","设置签到设置"+response);
                                // On code 200 the flag is saved and the screen finishes; any other
                                // code leaves the user on the screen with the server's message, if
                                // there is one.
                                if (response.getCode()==200) {

                                    ToastUtil.showToast(getBaseContext(),"打卡设置成功");
                                    PreferenceHelper.write(getBaseContext(),
                                            "USER_FILE", "IS_SIGN", true);
                                    finish();

                                } else {
                                    if (response.getMessage() != null)
                                        ToastUtil.showToast(getBaseContext(),response.getMessage().toString());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The 502 case is matched by the exception's exact message text
                                // and returns before any body parsing. For other HTTP errors the
                                // error body is read as JSON and its message is shown. Read or
                                // parse failures are only printed, and errors that are not
                                // HttpException show nothing.
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                                    ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                                    return;
                                }
                                if (e instanceof HttpException) {
                                    ResponseBody responseBody = ((HttpException) e).response().errorBody();
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                        // This checks the "code" field inside the JSON body, not
                                        // the HTTP status; 403 also sends the user to login after
                                        // the message.
                                        if(jsonObject.getIntValue("code")==403){
                                            ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                            toLogin();
                                        }else{
                                            ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                        }
                                    } catch(IOException | RuntimeException jsonException) {
                                        jsonException.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else ToastUtil.showToast(getBaseContext(),"请先完善打卡设置");

        } else ToastUtil.showToast(getBaseContext(),"请先完善打卡设置");
    }

    /**
     * Called only when IS_SIGN is false. The server's data field is parsed as an int, and 1 means
     * a rule exists.
     */
    private void getIsSignSetting(){
        NetWorkManager.getRequest()
                .getIsSignSettingV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(ClockInSettingActivity.this), "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(Empty response) {
                        Log.e("hxg","是否存在签到设置"+response);
                        if (response.getCode()==200) {
                            // With no existing rule only the shop info is loaded, so the times and
                            // range stay empty until the user picks them.
                            if (Integer.parseInt(response.getData())==1){
                                getShopInfo();
                                getShopSignSetting();
                            } else {
                                getShopInfo();
                            }
                        } else {
                            if (response.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(),response.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the save request: 502 by message text, JSON error
                        // body for HTTP errors, 403 leads to login.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                if(jsonObject.getIntValue("code")==403){
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                    toLogin();
                                }else{
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                }
                            } catch(IOException | RuntimeException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Loads the existing rule into the query fields and labels. It does not touch the *Selected
     * flags, so the pickers preselect these values only if they have not been opened yet.
     */
    private void getShopSignSetting(){
        NetWorkManager.getRequest()
                .getShopSignSettingV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(ClockInSettingActivity.this), "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopSignSettingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(ShopSignSettingBean response) {
                        Log.e("test", "获取单个规则信息" + response);
                        if (response.getCode() == 200) {

                            // Keeping the id makes the next save target this rule rather than
                            // insert with id 0.
                            queryID = response.getData().getId();
                            queryTime1 = response.getData().getSignStartTime();
                            queryTime2 = response.getData().getSignEndTime();
                            // Stored as a string so showRangePicker can find it in rangeItems by
                            // indexOf.
                            queryRange = String.valueOf(response.getData().getMaxSignDistance());

                            tvRange.setText(queryRange + "米");
                            tvTime.setText(queryTime1 + " ~ " + queryTime2);

                        } else {
                            if (response.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), response.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the other requests.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                if(jsonObject.getIntValue("code")==403){
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                    toLogin();
                                }else{
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                }
                            } catch(IOException | RuntimeException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The only source of the address and coordinates that setSetting requires; the shop title is
     * shown but not stored.
     */
    private void getShopInfo(){
        NetWorkManager.getRequest()
                .getShopAddressV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE", "TOKEN").replace("\"",""),
                        DeviceUtil.getVersionName(ClockInSettingActivity.this), "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopAddressInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(ShopAddressInfoBean response) {
                        Log.e("hxg","商家负责人获取商家信息"+response);
                        // On a non-200 code the coordinates stay 0, and saving is refused.
                        if (response.getCode()==200) {
                            queryAddress = response.getData().getAddress();
                            queryLat = response.getData().getLat();
                            queryLng = response.getData().getLng();

                            tvShopName.setText(response.getData().getTitle());
                            tvShopAddress.setText(queryAddress);

                        } else {
                            if (response.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(),response.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the other requests.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                if(jsonObject.getIntValue("code")==403){
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                    toLogin();
                                }else{
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                }
                            } catch(IOException | RuntimeException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On the first opening with a loaded range, the start position is that range's index: "1500"
     * gives 2, and a value not in the list, such as "800", gives -1, which falls back to 0
     * ("500").
     */
    private void showRangePicker(){
        if(!TextUtils.isEmpty(queryRange) && rangeSelected == 0){
            rangePos1 = rangeItems.indexOf(queryRange);
            if(rangePos1 == -1) rangePos1 = 0;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getBaseContext(),new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // By the time the user confirms, showRangePicker has already set rangeSelected to
                // 1, so the confirmed index is kept as the start position for the next opening.
                if(rangeSelected == 1) rangePos1 = options1;
                // The size check guards the lookup; initPicker has filled six entries, so it takes
                // the confirmed item.
                queryRange = rangeItems.size() > 0 ? rangeItems.get(options1) : "";
                tvRange.setText(queryRange + "米");
            }
        })
                .setTitleText("打卡范围（米）")
                .setTitleColor(0xffE6E6E6)
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)
                .setTextColorCenter(0xffFBD771)
                .setContentTextSize(16)
                .setSubmitColor(0xffFBD771)
                .setCancelColor(0xff999999)
                .setTitleBgColor(0xff232426)
                .setBgColor(0xff232426)
                .setDecorView(father)
                .setSelectOptions(rangePos1)
                .build();
        // A single column over rangeItems; options2 and options3 in the listener are unused.
        pvOptions.setPicker(rangeItems);//一级选择器
        pvOptions.show();
        // Set after show so this call still used the loaded value, and later calls use rangePos1
        // from the last confirmation.
        rangeSelected = 1;
    }

    /**
     * First opening with loaded times, e.g. "09:00" to "18:00": timePos1 = 18, and timeItems2[18]
     * begins at "09:30" (slot 19), so "18:00" (slot 36) is at 36 - 19 = 17.
     */
    private void showTimePicker(){
        if(!TextUtils.isEmpty(queryTime1) && !TextUtils.isEmpty(queryTime2) && timeSelected == 0){
            timePos1 = timeItems1.indexOf(queryTime1);
            if(timePos1 == -1) timePos1 = 0;
            // The end list depends on the start, so the start index must be found first. An
            // unknown start falls back to 0, and the end is then searched in the "00:00" list,
            // falling back to 0 if absent.
            timePos2 = timeItems2.get(timePos1).indexOf(queryTime2);
            if(timePos2 == -1) timePos2 = 0;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getBaseContext(),new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Always true once the user confirms, since timeSelected is set to 1 right after
                // show; both column positions are kept for the next opening.
                if(timeSelected == 1) {
                    timePos1 = options1;
                    timePos2 = options2;
                }
                queryTime1 = timeItems1.size() > 0 ? timeItems1.get(options1) : "";
                // The end list for options1 is never empty (see initPicker), so this takes the
                // chosen end time; the empty-string branch is only a guard.
                queryTime2 = (timeItems2.size() > 0 && timeItems2.get(options1).size() > 0) ? timeItems2.get(options1).get(options2) : "";
                tvTime.setText(queryTime1 + " ~ " + queryTime2);
            }
        })
                .setTitleText("打卡时间")
                .setTitleColor(0xffE6E6E6)
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)
                .setTextColorCenter(0xffFBD771)
                .setContentTextSize(16)
                .setSubmitColor(0xffFBD771)
                .setCancelColor(0xff999999)
                .setTitleBgColor(0xff232426)
                .setBgColor(0xff232426)
                .setDecorView(father)
                .setSelectOptions(timePos1, timePos2)
                .build();
        // Linked columns: the second column shows timeItems2.get(first column's position), so an
        // end earlier than or equal to the start can never be chosen.
        pvOptions.setPicker(timeItems1, timeItems2);//二级选择器
        pvOptions.show();
        // Later openings start from the last confirmed positions rather than the loaded times.
        timeSelected = 1;
    }

}
