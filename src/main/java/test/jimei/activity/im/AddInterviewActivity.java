/*
 * Lets the user schedule an interview by picking a day on a month calendar, picking an hour and
 * minute, adding a short remark and submitting. At start the hour and minute lists are built and
 * the calendar gets a custom adapter. The interview address is also fetched from the server.
 * Tapping a selectable day makes the adapter open a time picker, which writes the date plus HH:mm
 * into the time label. The submit button checks that the address, time and remark are all filled.
 * It then posts them with the token and the modelId intent extra, and closes the screen on a 200
 * reply.
 */
package test.jimei.activity.im;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.LocalDate;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.AgentCompany;
import test.jimei.bean.SendInterviewBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.StringUtils;
import test.jimei.util.ToastUtil;
import test.jimei.widget.MyBackground;

/**
 * Handles taps on the two month arrows and the submit button itself; calendar cells are handled by
 * DingAdapter below.
 */
public class AddInterviewActivity extends BaseActivity implements View.OnClickListener {
    private ConstraintLayout father;
    private TextView tvAddress,tvTime,tvYearMonth;
    private MonthCalendar monthCalendar;
    private EditText etReason;
    private TextView tvNum;
    /**
     * Address from a 200 reply of getAgentCompany, sent unchanged by sendInterview; it stays null
     * until that reply arrives.
     */
    private String queryAddress;
    /**
     * Limit in the weighted units of calculateLength, where ASCII counts as half, so the remark
     * holds 30 wide characters or up to 60 ASCII ones.
     */
    private static final int MAX_COUNT = 30;
    /**
     * Captured once when the activity is constructed and used only to label the first month shown.
     */
    Calendar now = Calendar.getInstance();
    int the_year = now.get(Calendar.YEAR);
    int the_month = now.get(Calendar.MONTH) + 1;//在Calendar中月份是从0开始的所以这边加一
    int the_day = now.get(Calendar.DAY_OF_MONTH);//这个是当前的天
    private List<String> hourItems = new ArrayList<>();
    private List<String> minuteItems = new ArrayList<>();
    /**
     * One entry per hour, each the same minuteItems list, so the picker's second wheel shows 00 to
     * 59 whatever hour is chosen.
     */
    private List<List<String>> minuteItems2 = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_interview);
        initView();
    }

    /**
     * Fills the picker lists. Hours run "00时" to "23时" (24 entries) and minutes run "00分" to "59分"
     * (60 entries).
     */
    private void initTime() {
        for (int i = 0; i < 10; i++) {
            hourItems.add("0" + i + "时");
        }
        for (int i = 10; i < 24; i++) {
            hourItems.add(i + "时");
        }
        for (int i = 0; i < 10; i++) {
            minuteItems.add("0"+i + "分");
        }
        for (int i = 10; i < 60; i++) {
            minuteItems.add(i + "分");
        }
        // Links every hour index to the shared minute list; the picker looks minutes up by hour
        // index, so this list must match hourItems in size (24).
        for (int i = 0; i < hourItems.size(); i++) {
            minuteItems2.add(minuteItems);
        }
    }

    @Override
    protected void initView() {
        // Runs first so the lists are filled before any calendar day can open the picker.
        initTime();
        father = (ConstraintLayout) findViewById(R.id.father);

        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvYearMonth = (TextView) findViewById(R.id.tv_year_month);
        // Months 1 to 9 get a leading zero, e.g. month 3 becomes "03月", so the label always shows
        // two month digits.
        if(the_month==10||the_month==11||the_month==12){
            tvYearMonth.setText(the_year+"年"+the_month+"月");
        }else {
            tvYearMonth.setText(the_year+"年"+"0"+the_month+"月");
        }
        findViewById(R.id.img_last_month).setOnClickListener(this);
        findViewById(R.id.img_next_month).setOnClickListener(this);

        monthCalendar = (MonthCalendar) findViewById(R.id.monthCalendar);

        etReason = (EditText) findViewById(R.id.et_reason);
        etReason.addTextChangedListener(mTextWatcher);
        // Places the cursor after any text already in the field.
        etReason.setSelection(etReason.length());
        tvNum = (TextView) findViewById(R.id.tv_num);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        MyBackground myBackground = new MyBackground();
        monthCalendar.setCalendarBackground(myBackground);
        monthCalendar.setCalendarAdapter(new DingAdapter());
        // Nothing starts selected; a day becomes selected only when tapped, and that rebinding is
        // what opens the adapter's picker.
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        // Limits paging and selection to the range between the two StringUtils dates.
        monthCalendar.setDateInterval(StringUtils.getNowYearMonthFirstDay(), StringUtils.getNextYearMonthDay());
        // Cells from neighbouring months can't be tapped to change page, so paging goes only
        // through the arrow buttons.
        monthCalendar.setLastNextMonthClickEnable(false);
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                Log.e("hxg", "setOnCalendarChangedListener:::" + year + "年" + month + "月" + "   " + "当前页面选中 " + localDate);
                // Keeps the header in step whenever the page changes, with the same zero padding
                // used at start.
                if(month==10||month==11||month==12){
                    tvYearMonth.setText(year+"年"+month+"月");
                }else {
                    tvYearMonth.setText(year+"年"+"0"+month+"月");
                }
            }
        });
        // Redraws the calendar with the background, adapter and settings applied above.
        monthCalendar.notifyCalendar();
        // Starts the address request; until it succeeds tvAddress stays empty and sendInterview
        // refuses to submit.
        getAgentCompany();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_last_month:
                // Both arrows only page the calendar; the change listener then updates the header
                // text.
                monthCalendar.toLastPager();
                break;
            case R.id.img_next_month:
                monthCalendar.toNextPager();
                break;
            case R.id.btn_yes:
                sendInterview();
                break;
        }
    }

    /**
     * Requests the interview address on an IO thread and handles the reply on the main thread; the
     * stored token has its double quotes stripped before use.
     */
    private void getAgentCompany() {
        NetWorkManager.getRequest().getAgentAddress(PreferenceHelper.readString(this.getBaseContext(), "USER_FILE", "TOKEN").replace("\"",""),
                DeviceUtil.getVersionName(this),"ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgentCompany>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AgentCompany agentCompany) {
                        Log.e("hxg", "获取经纪公司地址"+agentCompany);
                        // Only code 200 carries a usable address; other codes show the server
                        // message when there is one.
                        if (agentCompany.getCode() == 200) {
                            queryAddress=agentCompany.getData();
                            tvAddress.setText(queryAddress);
                        } else if (agentCompany.getMessage() != null) {
                            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), agentCompany.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 502 is recognised by its message text and shown directly, without
                        // reading any body.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            // The error body is read as JSON with code and message fields; a null
                            // body, an unreadable stream or bad JSON ends in the catch below.
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(errorBody.string());
                                int code = jsonObject.getIntValue("code");
                                // Both branches show the server message, and a 403 also sends the
                                // user to login.
                                if (code != 403) {
                                    ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), jsonObject.getString("message"));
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
     * Checks address, time and remark in that order and stops at the first empty one with a toast,
     * so only a complete form reaches the server.
     */
    private void sendInterview() {
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), "请设置面试地址");
            return;
        }
        if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), "请选择面试时间");
            return;
        }
        if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), "请填写备注");
            return;
        }
        // Arguments in order: token, app version, platform, the constant 0, the time label text
        // (date plus HH:mm), the modelId extra (0 if absent), the fetched address and the trimmed
        // remark.
        NetWorkManager.getRequest().sendInterviewV2(PreferenceHelper.readString(this.getBaseContext(), "USER_FILE", "TOKEN").replace("\"",""),
                DeviceUtil.getVersionName(this),"ANDROID",0,
                tvTime.getText().toString(),
                getIntent().getIntExtra("modelId",0),
                queryAddress,
                etReason.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendInterviewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SendInterviewBean sendInterviewBean) {
                        Log.e("test","发送面试邀请"+sendInterviewBean);
                        // A 200 reply closes the screen; otherwise the server message is shown and
                        // the form stays open.
                        if (sendInterviewBean.getCode() == 200) {
                            finish();
                        } else if (sendInterviewBean.getMessage() != null) {
                            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), sendInterviewBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same handling as in getAgentCompany: a 502 is matched by message text,
                        // other HTTP errors have their JSON body parsed, and a 403 leads to login.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), "HTTP 502 Bad Gateway");
                            return;
                        }
                        if (e instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(errorBody.string());
                                int code = jsonObject.getIntValue("code");
                                if (code != 403) {
                                    ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), jsonObject.getString("message"));
                                } else {
                                    ToastUtil.showToast(AddInterviewActivity.this.getBaseContext(), jsonObject.getString("message"));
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
     * Counts char codes 1 to 126 as half a unit and every other char as one, then rounds with
     * Math.round. Example: "ab中" gives 0.5+0.5+1 = 2, and "abc" gives 1.5, which rounds to 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }
    /**
     * Cuts the remark back so its weighted length never exceeds MAX_COUNT, and keeps tvNum showing
     * the current count.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        private int editStart;

        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Read before editing because the loop below moves these positions back as it deletes.
            editStart = etReason.getSelectionStart();
            editEnd = etReason.getSelectionEnd();
            // Detached during deletion so that s.delete doesn't call afterTextChanged again
            // recursively.
            etReason.removeTextChangedListener(mTextWatcher);
            // Each pass deletes the character before the cursor until the weight fits; e.g. a wide
            // character typed at 30 units makes 31, and one pass removes it.
            while ((calculateLength(s.toString())) > MAX_COUNT) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Puts the cursor where the last deletion ended, then reattaches the watcher and
            // refreshes the count.
            etReason.setSelection(editStart);
            etReason.addTextChangedListener(mTextWatcher);
            showInputCount();
        }
    };

    private void showInputCount() {
        // Shows the rounded weight from calculateLength, not the raw number of characters.
        tvNum.setText(String.valueOf(getInputCount()));
    }

    private long getInputCount() {
        return calculateLength(etReason.getText().toString());
    }


    /**
     * Becomes 1 once a picker has been shown; after that each pick saves its wheel positions.
     */
    private int timeSelected = 0;
    /**
     * Last chosen hour and minute indexes, used as the default selection of the next picker.
     */
    private int timePos1 =0, timePos2 = 0;

    private void showTimePicker() {

    }

    /**
     * Draws each calendar cell from item_calendar2 and opens the time picker when a selected day
     * is bound.
     */
    public class DingAdapter extends CalendarAdapter {
        @Override
        public View getCalendarItemView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_calendar2, null);
        }

        @Override
        public void onBindToadyView(View view, LocalDate localDate, List<LocalDate> mSelectDateList) {
            Log.e("test", "onBindToadyView-localDate" + localDate);
            view.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            ImageView img_assign = (ImageView) view.findViewById(R.id.img_assign);
            TextView tv_state=view.findViewById(R.id.tv_state);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));

            // A selected today is highlighted and opens the picker; an unselected today only gets
            // the accent text color.
            if (mSelectDateList.contains(localDate)) {
                tv_item.setTextColor(Color.parseColor("#333333"));
                tv_item.setBackgroundResource(R.drawable.shape_calendar2);
                Log.e("hxg", "选中了今天：" + Integer.valueOf(localDate.toString().split("-")[2]));
                // The callback writes the chosen time into tvTime, joined to the captured
                // localDate of this cell.
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(AddInterviewActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (timeSelected == 1) {
                            timePos1 = options1;
                            timePos2 = options2;
                        }
                        // Guards against empty lists; with the lists from initTime, hour index 9
                        // and minute index 5 give "09时" and "05分".
                        String hourStr = hourItems.size() > 0
                                ? hourItems.get(options1) : "";
                        String minuteStr = minuteItems2.size() > 0
                                && minuteItems2.get(options1).size() > 0
                                ? minuteItems2.get(options1).get(options2) : "";
                        // Strips the unit characters: "09时" becomes "09:" and "05分" becomes "05",
                        // so the label reads the date followed by " 09:05".
                        tvTime.setText(localDate.toString()+" "+hourStr.replace("时",":")+minuteStr.replace("分",""));
                        // Shows the state marker on this cell once a time has been picked for it.
                        tv_state.setVisibility(View.VISIBLE);
                    }
                }).setTitleText("面试时间")
                        .setTitleColor(0xffe6e6e6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .isDialog(true)
                        .setSelectOptions(timePos1, timePos2)//设置默认选中项
                        .build();
                // Every hour maps to the same minute list, so the minute wheel is the same for all
                // hours.
                pvNoLinkOptions.setPicker(hourItems, minuteItems2);
                pvNoLinkOptions.show();
                timeSelected = 1;
            } else {
                tv_item.setTextColor(Color.parseColor("#fbd771"));
                tv_item.setBackgroundResource(R.drawable.shape_calendar1_no_background);
            }
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> mSelectDateList) {
            Log.e("test", "onBindCurrentMonthOrWeekView-localDate" + localDate);
            view.findViewById(R.id.ll_content);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            ImageView img_assign = (ImageView) view.findViewById(R.id.img_assign);
            TextView tv_state=view.findViewById(R.id.tv_state);
            tv_item.setText(String.valueOf(localDate.getDayOfMonth()));
            if (mSelectDateList.contains(localDate)) {
                // Both dates become integers by dropping the dashes, so a plain integer comparison
                // orders them by year, month and day.
                int now1 = Integer.parseInt(localDate.toString().replace("-", ""));
                int now2 = Integer.parseInt(StringUtils.getNowYearMonthDay().replace("-", ""));
                Log.e("hxg", now1 + "," + now2);
                // A selected day before the StringUtils current day returns here, skipping the
                // highlight and the picker.
                if (now1 < now2) {
                    return;
                }
                tv_item.setTextColor(Color.parseColor("#333333"));
                tv_item.setBackgroundResource(R.drawable.shape_calendar2);
                Log.e("hxg", "选中的日子：" + Integer.valueOf(localDate.toString().split("-")[2]));
                OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(AddInterviewActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (timeSelected == 1) {
                            timePos1 = options1;
                            timePos2 = options2;
                        }
                        String hourStr = hourItems.size() > 0
                                ? hourItems.get(options1) : "";
                        String minuteStr = minuteItems2.size() > 0
                                && minuteItems2.get(options1).size() > 0
                                ? minuteItems2.get(options1).get(options2) : "";
                        tvTime.setText(localDate.toString()+" "+hourStr.replace("时",":")+minuteStr.replace("分",""));
                        tv_state.setVisibility(View.VISIBLE);
                    }
                }).setTitleText("面试时间")
                        .setTitleColor(0xffe6e6e6)
                        .setTitleSize(18)
                        .setDividerColor(0xff454545)
                        .setTextColorCenter(0xffFBD771)
                        .setContentTextSize(16)
                        .setSubmitColor(0xffFBD771)
                        .setCancelColor(0xff999999)
                        .setTitleBgColor(0xff232426)
                        .setBgColor(0xff232426)
                        .isDialog(true)
                        .setSelectOptions(timePos1, timePos2)//设置默认选中项
                        .build();
                pvNoLinkOptions.setPicker(hourItems, minuteItems2);
                pvNoLinkOptions.show();
                timeSelected = 1;
            } else {
                // Unselected days of the current month are drawn in grey.
                tv_item.setTextColor(Color.parseColor("#cccccc"));
                tv_item.setBackgroundResource(R.drawable.shape_calendar1_no_background);
            }

        }

        @Override
        public void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> mSelectDateList) {

            // Cells from neighbouring months only have the marker icon hidden; this method sets no
            // day number on them.
            Log.e("test", "onBindLastOrNextMonthView-localDate" + localDate);
            ImageView img_assign = (ImageView) view.findViewById(R.id.img_assign);
            img_assign.setVisibility(View.INVISIBLE);
        }
    }
}
