/*
 * Static helpers for the app version name, the top activity, the soft keyboard, dp conversion, and
 * month and day arithmetic on strings in yyyy-MM and yyyy-MM-dd form. Each date helper makes its
 * own SimpleDateFormat, so no formatter is shared between threads. The day-count helpers parse
 * dates to local midnight and pass them to daysBetween, which truncates its second argument to
 * midnight before it subtracts.
 */
package test.jimei.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 设备、输入法与日期工具
 */
public class DeviceUtil {

    /**
     * 应用版本名，请求头里带上
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string when the package manager has no package info for this app's
            // own package name.
            return "";
        }
    }

    /**
     * 前台任务栈顶 Activity 的完整类名，没有时为 ""
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the frontmost task only; on newer Android releases this call may report only
        // the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public static void showInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is focused first so the input method has a focused view to attach to; without
        // focus showSoftInput may do nothing.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dp2Px(Context context, float dp) {
        // Rounds half up to whole pixels: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
        // becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 当前年月 yyyy-MM
     */
    public static String getNowYM() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * 时间（yyyy-MM-dd HH:mm:ss 等以 yyyy-MM 开头）的年月 yyyy-MM
     */
    public static String getYM(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        // parse reads only the leading yyyy-MM and ignores the rest of the string, so formatting
        // the result gives year and month alone; a string whose start doesn't fit that pattern
        // throws ParseException.
        return format.format(format.parse(time));
    }

    /**
     * minDate 到 maxDate（都是 yyyy-MM）之间的每个月，含两端，按先后排列
     */
    public static List<String> getMonthBetween(String minDate, String maxDate) throws ParseException {
        ArrayList<String> result = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar min = Calendar.getInstance();
        min.setTime(format.parse(minDate));
        Calendar max = Calendar.getInstance();
        max.setTime(format.parse(maxDate));
        // Both bounds are parsed to the first day of their month, so !after keeps maxDate's own
        // month in the list. Example: min at month 11 and max at month 2 of the next year gives
        // four entries. If minDate is later than maxDate the loop never runs and the list is
        // empty.
        while (!min.after(max)) {
            result.add(format.format(min.getTime()));
            min.add(Calendar.MONTH, 1);
        }
        return result;
    }

    /**
     * 某年某月最后一天 yyyy-MM-dd
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() resets every field, time of day included, so the calendar holds only the year
        // and month set below. month is 1-based but Calendar.MONTH is 0-based, hence month - 1.
        // Example: month 2 of a leap year makes getActualMaximum return 29.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    /**
     * 本月的天数
     */
    public static int getMonthDays() {
        // Uses the default time zone's current month, so the result is 28 to 31.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从入职时间到今天的天数（本月保障期内）；超过本月天数时为 ""
     */
    public static String getBzTime(String confirmTime) throws ParseException {
        long days = daysBetween(parseDay(confirmTime), new Date());
        // A count longer than the current month gives ""; a confirmTime later than today gives a
        // negative count, which is returned as is.
        if (days > getMonthDays()) {
            return "";
        }
        return String.valueOf(days);
    }

    /**
     * 从入职时间到结束时间的天数
     */
    public static String getBzTime2(String confirmTime, String endTime) throws ParseException {
        // Both strings are parsed to midnight, so the truncation in daysBetween changes nothing
        // and the result is endTime minus confirmTime in whole days.
        return String.valueOf(daysBetween(parseDay(confirmTime), parseDay(endTime)));
    }

    private static Date parseDay(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
    }

    /**
     * Only "to" is truncated to midnight, and "from" is used as given; every caller passes a date
     * parsed from yyyy-MM-dd, which is already midnight. toDays truncates, so midnight of day 1 to
     * day 5 at 15:00 counts 4 days, and a 23-hour span across a daylight-saving change counts 0.
     */
    private static long daysBetween(Date from, Date to) {
        Calendar c = Calendar.getInstance();
        c.setTime(to);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return TimeUnit.MILLISECONDS.toDays(c.getTimeInMillis() - from.getTime());
    }
}
