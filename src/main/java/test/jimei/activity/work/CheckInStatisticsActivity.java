/*
 * Shows one member's monthly check-in record on a month calendar, with day counts and a money
 * total above it. onCreate builds the views and calls getMemberSigned, which fetches one month on
 * an IO thread and handles the reply on the main thread. The first reply can move the view to the
 * entry month, and it configures the calendar once; later page changes update the_year/the_month
 * and fetch again. The inner DingAdapter draws each cell from shared fields: dateItems, the_year,
 * the_month and the entry and end bounds. The isDataItemsRefresh flag stops it from drawing the
 * previous month's items while a new month loads.
 */
package test.jimei.activity.work;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.LocalDate;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.MemberSignedBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.StringUtils;
import test.jimei.util.ToastUtil;
import test.jimei.widget.MyBackground;

/**
 * 签到统计界面
 */
public class CheckInStatisticsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Picks which pair of views receives the day counts in onNext: tvYrzDay/tvLeftDay when true,
     * tvDay1/tvDay2 otherwise.
     */
    private boolean isModel;

    private TextView tvDay1;
    private TextView tvDay2;
    private TextView tvYrzDay;
    private TextView tvLeftDay;
    private TextView tvYearMonth;
    private TextView tvQdsy;

    private MonthCalendar monthCalendar;
    /**
     * tvRefuseReason, iconRefuseReason and tipRefuseReason are shown together when a selected day
     * in the loaded month carries non-empty data text, and hidden when it carries none.
     */
    private TextView tvRefuseReason;

    private ImageView iconRefuseReason;
    private TextView tipRefuseReason;

    /**
     * Shown before every request and dismissed in both onNext and onError, so a request that fails
     * with any error still closes it.
     */
    private Dialog waitDialog;

    /**
     * Holds every request subscription; onDestroy clears it so replies stop reaching a destroyed
     * activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Captured once when the activity is constructed; the adapter and onClick compare against this
     * moment as "today", not the time of drawing.
     */
    Calendar now = Calendar.getInstance();

    int the_year = now.get(Calendar.YEAR);

    /**
     * Calendar.MONTH is zero-based, so one is added to get a 1..12 month; the_year/the_month name
     * the month whose data is loaded or being loaded.
     */
    int the_month = now.get(Calendar.MONTH) + 1;

    int the_day = now.get(Calendar.DATE);

    /**
     * confirmYear and confirmMonth come from the entry time and are read only by onClick to block
     * paging before the current month.
     */
    private int confirmMonth;
    private int confirmYear;
    /**
     * Empty until the first accepted reply; that emptiness is what makes the calendar setup in
     * onNext run once only.
     */
    private String confirmTime;
    private String confirmYearMonthDay;
    /**
     * confirmYearMonthDay and endYearMonthDay bound which days get a status mark. The adapter
     * compares them with LocalDate.toString() and also parses them as numbers after removing
     * dashes.
     */
    private String endYearMonthDay;

    /**
     * Per-day items of the loaded month, read by index dayOfMonth - 1. Day 1 must therefore sit at
     * index 0, and the list needs at least as many entries as the month has days.
     */
    private List<MemberSignedBean.DataBean.DateItemsBean> dateItems = new ArrayList<MemberSignedBean.DataBean.DateItemsBean>();

    /**
     * False from a page change until the new month's items arrive; while false the adapter draws
     * only day numbers, so old items are not painted onto the new month.
     */
    private boolean isDataItemsRefresh = true;

    /**
     * True until the first reply; only that reply may redirect the view to the entry month.
     */
    private boolean isFirst = true;

    /**
     * Two-digit month text shared by the request date and a log line, for example 3 becomes "03".
     */
    String the_month_str = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait dialog must exist before initView, because initView ends by calling
        // getMemberSigned, which shows it.
        setContentView(R.layout.activity_check_in_statistics);
        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");
        initView();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        ConstraintLayout cl1 = findViewById(R.id.cl1);
        tvDay1 = findViewById(R.id.tv_day1);
        tvDay2 = findViewById(R.id.tv_day2);

        ConstraintLayout cl2 = findViewById(R.id.cl2);
        tvYrzDay = findViewById(R.id.tv_yrz_day);
        tvLeftDay = findViewById(R.id.tv_left_day);
        tvQdsy = findViewById(R.id.tv_qdsy);

        // Only the non-model branch changes visibility. For models cl1 and cl2 keep the visibility
        // set in the layout.
        if (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("model")) {
            isModel = true;
        } else {
            isModel = false;
            cl1.setVisibility(View.VISIBLE);
            cl2.setVisibility(View.GONE);
        }

        tvYearMonth = findViewById(R.id.tv_year_month);
        // Zero-pads months below 10 so the title reads year, "年", two-digit month, "月"; for
        // example month 7 gives "07". The same padding is repeated in getMemberSigned and in the
        // page-change listener.
        if (the_month == 10 || the_month == 11 || the_month == 12) {
            tvYearMonth.setText(the_year + "年" + the_month + "月");
        } else {
            tvYearMonth.setText(the_year + "年" + "0" + the_month + "月");
        }
        findViewById(R.id.img_last_month).setOnClickListener(this);
        findViewById(R.id.img_next_month).setOnClickListener(this);

        ImageView newsIcon = findViewById(R.id.icon_news);
        TextView tip = findViewById(R.id.tip);

        iconRefuseReason = findViewById(R.id.icon_refuse_reason);
        tipRefuseReason = findViewById(R.id.tip_refuse_reason);
        tvRefuseReason = findViewById(R.id.tv_refuse_reason);

        monthCalendar = findViewById(R.id.monthCalendar);
        MyBackground pageBackground = new MyBackground();
        monthCalendar.setCalendarBackground(pageBackground);

        // The first fetch asks for the current month; the reply may redirect to the entry month
        // before anything is drawn.
        getMemberSigned();
    }

    /**
     * 获取用户当前的签到数据
     */
    private void getMemberSigned() {
        // Builds the month part of the request date, which is always the first day of the loaded
        // month, in the form year-MM-01.
        if (the_month == 10 || the_month == 11 || the_month == 12) {
            the_month_str = String.valueOf(the_month);
        } else {
            the_month_str = "0" + the_month;
        }

        waitDialog.show();
        Observable<MemberSignedBean> observable;
        // Sends the stored token with its double quotes removed, the app version, the platform
        // string and the memberId intent extra. A missing extra becomes 0.
        observable = NetWorkManager.getRequest().getMemberSignedV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", the_year + "-" + the_month_str + "-" + "01", getIntent().getIntExtra("memberId", 0));
        // The request runs on an IO thread and the reply is handled on the main thread, so every
        // view and field touched below is changed on the UI thread only.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberSignedBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MemberSignedBean memberSignedBean) {
                        waitDialog.dismiss();
                        if (memberSignedBean.getCode() == 200) {
                            Log.e("hxg", "获取用户当月签到数据" + the_year + "-" + the_month_str + "," + memberSignedBean.getData().getEntryTime().substring(0, 7));
                            // Compares the loaded "yyyy-MM" with the first seven characters of the
                            // entry time. On the first reply, a differing month discards this
                            // reply and fetches the entry month instead, so the calendar opens on
                            // the month the member joined.
                            if (isFirst && !(the_year + "-" + the_month_str).equals(memberSignedBean.getData().getEntryTime().substring(0, 7))) {
                                the_year = Integer.parseInt(memberSignedBean.getData().getEntryTime().substring(0, 4));
                                the_month = Integer.parseInt(memberSignedBean.getData().getEntryTime().substring(5, 7));
                                getMemberSigned();
                                // Clearing isFirst after calling getMemberSigned still works: the
                                // new reply is posted to the main thread, which is busy until this
                                // onNext returns, so the flag is already false when that reply
                                // arrives.
                                isFirst = false;
                                return;
                            }
                            // The money value is shown with two decimals, so a value
                            // printed as 12.5 shows as "12.50".
                            tvQdsy.setText(new BigDecimal(String.valueOf(memberSignedBean.getData().getMoney())).setScale(2, RoundingMode.HALF_UP).toPlainString());

                            //日历数据处理
                            if (TextUtils.isEmpty(confirmTime)) {
                                // Runs on the first accepted reply only. It stores the entry and
                                // end bounds, installs the adapter and sets the calendar range.
                                confirmTime = memberSignedBean.getData().getEntryTime();
                                String endTime = memberSignedBean.getData().getEndTime();

                                confirmYearMonthDay = StringUtils.getYearMonthDay(confirmTime);
                                endYearMonthDay = StringUtils.getYearMonthDay(endTime);
                                Log.e("hxg", "confirmYearMonthDay" + confirmYearMonthDay);
                                confirmYear = StringUtils.getYear(confirmTime);
                                confirmMonth = StringUtils.getMonth(confirmTime);
                                int day = StringUtils.getDay(confirmTime);
                                monthCalendar.setCalendarAdapter(new CheckInStatisticsActivity.DingAdapter());
                                monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
                                Log.e("zz", "a" + StringUtils.getDay01(confirmTime));
                                Log.e("zz", "b" + memberSignedBean.getData().getEndTime().substring(0, 10));
                                // The range starts on day 01 of the entry month: the first eight
                                // characters "yyyy-MM-" plus "01". It ends on the last day of the
                                // end time's month, and the calendar first shows the entry month.
                                monthCalendar.setDateInterval(memberSignedBean.getData().getEntryTime().substring(0, 8) + "01",
                                        DeviceUtil.getLastDayOfMonth(Integer.parseInt(memberSignedBean.getData().getEndTime().substring(0, 4)),
                                                Integer.parseInt(memberSignedBean.getData().getEndTime().substring(5, 7))),
                                        memberSignedBean.getData().getEntryTime().substring(0, 8) + "01");

                                // Takes the title straight from the entry time's year and month
                                // characters, which already carry two-digit months.
                                tvYearMonth.setText(memberSignedBean.getData().getEntryTime().substring(0, 4) + "年" + memberSignedBean.getData().getEntryTime().substring(5, 7) + "月");

                                // 设置能否点击上一月和下一月
                                monthCalendar.setLastNextMonthClickEnable(false);

                                // Runs whenever the calendar changes page. It renames the title,
                                // and if the shown month differs from the loaded one, it blanks
                                // the adapter and fetches the new month.
                                monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
                                    @Override
                                    public void onCalendarChange(BaseCalendar baseCalendar, int the_year_, int the_month_, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                                        Log.e("hxg", "setOnCalendarChangedListener:::" + the_year_ + "年" + the_month_ + "月" + "   " + "当前页面选中 " + localDate);
                                        if (the_month_ == 10 || the_month_ == 11 || the_month_ == 12) {
                                            tvYearMonth.setText(the_year_ + "年" + the_month_ + "月");
                                        } else {
                                            tvYearMonth.setText(the_year_ + "年" + "0" + the_month_ + "月");
                                        }
                                        // Only months are compared, which still catches year
                                        // boundaries. For example, paging from December to January
                                        // gives the_month_ 1 < 12 and takes this branch, and the
                                        // year is copied from the_year_. Either arm of each inner
                                        // if sets the same fields and fetches.
                                        if (the_month_ < the_month) {
                                            isDataItemsRefresh = false;
                                            if (the_month_ == 1) {
                                                the_year = the_year_;
                                                the_month = the_month_;
                                                getMemberSigned();
                                            } else {
                                                the_year = the_year_;
                                                the_month = the_month_;
                                                getMemberSigned();
                                            }
                                        } else if (the_month < the_month_) {
                                            isDataItemsRefresh = false;
                                            if (the_month_ == 12) {
                                                the_year = the_year_;
                                                the_month = the_month_;
                                                getMemberSigned();
                                            } else {
                                                the_year = the_year_;
                                                the_month = the_month_;
                                                getMemberSigned();
                                            }
                                        }

                                    }
                                });
                            }
                            // Days and surplus days are written only to the view pair chosen by
                            // role.
                            if (isModel) {
                                tvYrzDay.setText(String.valueOf(memberSignedBean.getData().getDays()));
                                tvLeftDay.setText(String.valueOf(memberSignedBean.getData().getSurplusDay()));
                            } else {
                                tvDay1.setText(String.valueOf(memberSignedBean.getData().getDays()));
                                tvDay2.setText(String.valueOf(memberSignedBean.getData().getSurplusDay()));
                            }
                            // Replaces the items, re-enables status drawing and only then redraws.
                            // Redrawing before the flag is set would show day numbers only.
                            dateItems.clear();
                            dateItems.addAll(memberSignedBean.getData().getDateItems());
                            isDataItemsRefresh = true;
                            monthCalendar.notifyCalendar();
                        } else if (memberSignedBean.getMessage() != null) {
                            // A non-200 reply without a message shows nothing beyond closing the
                            // dialog.
                            ToastUtil.showToast(getBaseContext(), memberSignedBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        waitDialog.dismiss();
                        // The 502 case is recognised by the exception's message text and is
                        // checked before the HttpException branch.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            // Reads the server's JSON error body for its code and message.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                // Both branches show the server message; a 403 code also leaves
                                // for the login screen via toLogin.
                                if (jsonObject.getIntValue("code") != 403) {
                                    //校验报错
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_last_month:
                // Backward paging is refused when the entry month equals the current month. In
                // every other case toLastPager runs, and any further limit comes from the
                // calendar's date interval.
                if (confirmYear == now.get(Calendar.YEAR) && confirmMonth == now.get(Calendar.MONTH) + 1) {
                    ToastUtil.showToast(getBaseContext(), "只能查看到这里了哦~");
                    return;
                } else {
                    lastMonth(view);
                }
                break;
            case R.id.img_next_month:
                nextMonth(view);
                break;
        }
    }

    /**
     * lastMonth and nextMonth only turn the calendar page; the data fetch follows from the
     * page-change listener set in onNext.
     */
    public void lastMonth(View view) {
        monthCalendar.toLastPager();
    }

    public void nextMonth(View view) {
        monthCalendar.toNextPager();
    }

    /**
     * Draws each calendar cell from the activity's fields; it is installed once, in the first
     * accepted reply.
     */
    public class DingAdapter extends CalendarAdapter {

        /**
         * @return 返回自定义的 日历条目 View
         */
        @Override
        public View getCalendarItemView(Context context) {
            // Every cell is inflated from item_calendar, which must contain tv_item, img_assign
            // and tv_state for the bind methods below.
            return LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }

        /**
         * @param convertView  自定义的 日历条目 View
         * @param localDate    需要绘制的 日期对象
         * @param selectDateList 当前选中的所有日期
         */
        @Override
        public void onBindToadyView(View convertView, LocalDate localDate, List<LocalDate> selectDateList) {
            // Binds the cell for today. It follows the same status and selection rules as
            // onBindCurrentMonthOrWeekView, but the unselected text colour differs and the
            // unsigned-day checks do not test the year.
            Log.e("hxg", "onBindToadyView-localDate" + localDate);
            convertView.findViewById(R.id.ll_content);
            TextView tvItem = convertView.findViewById(R.id.tv_item);
            ImageView imgAssign = convertView.findViewById(R.id.img_assign);
            TextView tvState = convertView.findViewById(R.id.tv_state);

            tvItem.setText(String.valueOf(localDate.getDayOfMonth()));

            // While a new month loads, only the day number is drawn; the status, selection and
            // entry-day styling below are skipped.
            if (!isDataItemsRefresh) {
                return;
            }
            //只处理当前加载月份、且在入职日与结束日之间的日期
            if (the_year == localDate.getYear() && the_month == localDate.getMonthOfYear()) {
                String dateNumber = localDate.toString().replace("-", "");
                // Removing the dashes turns each yyyy-MM-dd string into an eight-digit yyyyMMdd
                // number, whose numeric order matches date order, so plain integer comparisons
                // test the range.
                if (Integer.valueOf(dateNumber) >= Integer.parseInt(confirmYearMonthDay.replace("-", "")) && Integer.valueOf(dateNumber) <= Integer.parseInt(endYearMonthDay.replace("-", ""))) {
                    if (dateItems.get(localDate.getDayOfMonth() - 1).isIsSign()) {
                        // For a signed day the status picks the mark: -1 shows "缺卡", 1 shows the
                        // check image, 2 "拒绝", 3 "迟到", and 0 hides both. Any other value leaves
                        // both views as they were.
                        switch (dateItems.get(localDate.getDayOfMonth() - 1).getStatus()) {
                            case -1://缺卡
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("缺卡");
                                break;
                            case 0:
                                tvState.setVisibility(View.INVISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                tvState.setVisibility(View.INVISIBLE);
                                imgAssign.setVisibility(View.VISIBLE);
                                break;
                            case 2://拒绝
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("拒绝");
                                break;
                            case 3://迟到
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("迟到");
                                break;

                        }

                    } else {
                        Log.e("zz","初始月未打卡的日子"+localDate.getMonthOfYear()+","+(now.get(Calendar.MONTH) + 1));
                        // An unsigned day counts as missed if it is earlier in the current month,
                        // or in an earlier month. A later month counts only when its year is
                        // earlier than now.
                        if (localDate.getMonthOfYear()==now.get(Calendar.MONTH) + 1){
                            //本月中已过去的日子为缺卡
                            if (localDate.getDayOfMonth() < now.get(Calendar.DAY_OF_MONTH)) {
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("缺卡");
                            }
                        }else {
                            //早于本月的月份为缺卡
                            if (localDate.getMonthOfYear() < now.get(Calendar.MONTH)+1) {
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("缺卡");
                            } else if (localDate.getMonthOfYear() > now.get(Calendar.MONTH)+1) {
                                Log.e("zz",localDate.getYear()+","+localDate.getYearOfEra()+","+localDate.getYearOfCentury()+","+now.get(Calendar.YEAR));
                                if (localDate.getYearOfEra()<now.get(Calendar.YEAR)){
                                    //历史年份、历史月份的缺卡
                                    tvState.setVisibility(View.VISIBLE);
                                    imgAssign.setVisibility(View.INVISIBLE);
                                    tvState.setText("缺卡");
                                }
                            }
                        }
                    }
                }
            }
            // A selected day gets dark text on the shape_calendar1 background. Its refuse-reason
            // views change only when it lies in the loaded month; otherwise they keep their state.
            if (selectDateList.contains(localDate)) {
                tvItem.setTextColor(Color.parseColor("#333333"));
                tvItem.setBackgroundResource(R.drawable.shape_calendar1);
                boolean loadedMonth = the_year == localDate.getYear() && the_month == localDate.getMonthOfYear();
                // The day index is parsed from the ISO text "yyyy-MM-dd" of the LocalDate, so it
                // equals getDayOfMonth and reads the same dateItems entry as the status code
                // above.
                if (loadedMonth && !TextUtils.isEmpty(dateItems.get(Integer.valueOf(localDate.toString().split("-")[2]) - 1).getData())) {
                    iconRefuseReason.setVisibility(View.VISIBLE);
                    tipRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText(dateItems.get(Integer.valueOf(localDate.toString().split("-")[2]) - 1).getData());
                } else if (loadedMonth) {
                    iconRefuseReason.setVisibility(View.INVISIBLE);
                    tipRefuseReason.setVisibility(View.INVISIBLE);
                    tvRefuseReason.setVisibility(View.INVISIBLE);
                }
            } else {
                // An unselected today cell uses the gold colour, where other current-month days
                // use grey.
                tvItem.setTextColor(Color.parseColor("#fbd771"));
                tvItem.setBackgroundResource(R.drawable.shape_calendar1_no_background);
            }
            // Applied last so that the entry day always shows "入职" in a gold circle, overriding
            // the selection styling above.
            if (localDate.toString().equals(confirmYearMonthDay)) {
                tvItem.setTextSize(10);
                tvItem.setText("入职");
                tvItem.setTextColor(Color.parseColor("#fbd771"));
                tvItem.setBackgroundResource(R.drawable.circle_fbd771);
            }

        }

        /**
         * @param convertView  自定义的 日历条目 View
         * @param localDate    需要绘制的 日期对象
         * @param selectDateList 当前选中的所有日期
         */
        @Override
        public void onBindCurrentMonthOrWeekView(View convertView, LocalDate localDate, List<LocalDate> selectDateList) {
            // Binds every day of the shown month other than today, with the same structure as
            // onBindToadyView.
            convertView.findViewById(R.id.ll_content);
            TextView tvItem = convertView.findViewById(R.id.tv_item);
            ImageView imgAssign = convertView.findViewById(R.id.img_assign);
            TextView tvState = convertView.findViewById(R.id.tv_state);
            tvItem.setText(String.valueOf(localDate.getDayOfMonth()));

            // Same early exit as for today: a month still loading shows only day numbers.
            if (!isDataItemsRefresh) {
                return;
            }
            //只处理当前加载月份、且在入职日与结束日之间的日期
            if (the_year == localDate.getYear() && the_month == localDate.getMonthOfYear()) {
                String dateNumber = localDate.toString().replace("-", "");
                if (Integer.valueOf(dateNumber) >= Integer.parseInt(confirmYearMonthDay.replace("-", "")) && Integer.valueOf(dateNumber) <= Integer.parseInt(endYearMonthDay.replace("-", ""))) {
                    if (dateItems.get(localDate.getDayOfMonth() - 1).isIsSign()) {
                        switch (dateItems.get(localDate.getDayOfMonth() - 1).getStatus()) {
                            case -1://缺卡
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("缺卡");
                                break;
                            case 0:
                                tvState.setVisibility(View.INVISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                tvState.setVisibility(View.INVISIBLE);
                                imgAssign.setVisibility(View.VISIBLE);
                                break;
                            case 2://拒绝
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("拒绝");
                                break;
                            case 3://迟到
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("迟到");
                                break;
                        }
                    } else {
                        Log.e("zz","初始月未打卡的日子"+localDate.getMonthOfYear()+","+(now.get(Calendar.MONTH) + 1));
                        // Here the current-month test also matches the year, so the same month
                        // number in another year is not treated as this month.
                        if (localDate.getYear()==now.get(Calendar.YEAR) && localDate.getMonthOfYear()==now.get(Calendar.MONTH) + 1){
                            //本月中已过去的日子为缺卡
                            if (localDate.getDayOfMonth() < now.get(Calendar.DAY_OF_MONTH)) {
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("缺卡");
                            }
                        }else {
                            //早于本月的月份为缺卡
                            if (localDate.getYear() <= now.get(Calendar.YEAR) && localDate.getMonthOfYear() < now.get(Calendar.MONTH)+1) {
                                tvState.setVisibility(View.VISIBLE);
                                imgAssign.setVisibility(View.INVISIBLE);
                                tvState.setText("缺卡");
                            } else if (localDate.getYear() != now.get(Calendar.YEAR)) {
                                Log.e("zz",localDate.getYear()+","+localDate.getYearOfEra()+","+localDate.getYearOfCentury()+","+now.get(Calendar.YEAR));
                                if (localDate.getYearOfEra()<now.get(Calendar.YEAR)){
                                    //历史年份、历史月份的缺卡
                                    tvState.setVisibility(View.VISIBLE);
                                    imgAssign.setVisibility(View.INVISIBLE);
                                    tvState.setText("缺卡");
                                }
                            }
                        }
                    }
                }
            }
            if (selectDateList.contains(localDate)) {
                tvItem.setTextColor(Color.parseColor("#333333"));
                tvItem.setBackgroundResource(R.drawable.shape_calendar1);
                boolean loadedMonth = the_year == localDate.getYear() && the_month == localDate.getMonthOfYear();
                // The data lookup is guarded by loadedMonth, so dateItems is indexed only for days
                // of the loaded month.
                Log.e("hxg", "选中的日子：" + Integer.valueOf(localDate.toString().split("-")[2]) + "data" + (loadedMonth ? dateItems.get(Integer.valueOf(localDate.toString().split("-")[2]) - 1).getData() : null));
                if (loadedMonth && !TextUtils.isEmpty(dateItems.get(Integer.valueOf(localDate.toString().split("-")[2]) - 1).getData())) {
                    iconRefuseReason.setVisibility(View.VISIBLE);
                    tipRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText(dateItems.get(Integer.valueOf(localDate.toString().split("-")[2]) - 1).getData());
                } else if (loadedMonth) {
                    iconRefuseReason.setVisibility(View.INVISIBLE);
                    tipRefuseReason.setVisibility(View.INVISIBLE);
                    tvRefuseReason.setVisibility(View.INVISIBLE);
                }
            } else {
                // Unselected days of the shown month are drawn in grey on a plain background.
                tvItem.setTextColor(Color.parseColor("#cccccc"));
                tvItem.setBackgroundResource(R.drawable.shape_calendar1_no_background);
            }
            // The entry day is restyled last here too, so its marker wins over any selection
            // styling.
            if (localDate.toString().equals(confirmYearMonthDay)) {
                tvItem.setTextSize(10);
                tvItem.setText("入职");
                tvItem.setTextColor(Color.parseColor("#fbd771"));
                tvItem.setBackgroundResource(R.drawable.circle_fbd771);
            }

        }

        /**
         * @param convertView     自定义的 日历条目 View
         * @param localDate       需要绘制的 日期对象
         * @param allSelectDateList 当前选中的所有日期
         */
        @Override
        public void onBindLastOrNextMonthView(View convertView, LocalDate localDate, List<LocalDate> allSelectDateList) {
            Log.e("hxg", "onBindLastOrNextMonthView-localDate" + localDate);
            Log.e("zz","其它月未打卡的日子"+localDate.getMonthOfYear()+","+(now.get(Calendar.MONTH) + 1));
            ImageView imgAssign = convertView.findViewById(R.id.img_assign);
            // Cells belonging to neighbouring months only hide the check image. Their day text,
            // state text and background are not set here.
            imgAssign.setVisibility(View.INVISIBLE);
        }


    }
}
