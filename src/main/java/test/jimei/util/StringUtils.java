/*
 * Checks phone numbers, slices fixed positions out of time strings that begin with yyyy-MM-dd, and
 * formats today's date the same way. The slicing methods rely on that exact layout: a shorter
 * string throws StringIndexOutOfBoundsException, and non-digits at those positions throw
 * NumberFormatException.
 */
package test.jimei.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 字符串工具：手机号校验，yyyy-MM-dd 开头的时间的拆分，今天的日期
 */
public class StringUtils {

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobile(String mobile) {
        // Passes only 11 digits that start with 1 and have 3 to 9 as the second digit; null gives
        // false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 时间的日期部分 yyyy-MM-dd
     */
    public static String getYearMonthDay(String time) {
        return time.substring(0, 10);
    }

    public static int getYear(String time) {
        return Integer.parseInt(time.substring(0, 4));
    }

    public static int getMonth(String time) {
        // Reads characters 5 and 6, just after the first dash; "03" parses to 3.
        return Integer.parseInt(time.substring(5, 7));
    }

    public static int getDay(String time) {
        return Integer.parseInt(time.substring(8, 10));
    }

    /**
     * 时间所在月的 1 号 yyyy-MM-01
     */
    public static String getDay01(String time) {
        // Keeps the first 8 characters "yyyy-MM-" and appends "01".
        return time.substring(0, 8) + "01";
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getNowYearMonthDay() {
        return format(Calendar.getInstance());
    }

    /**
     * 本月 1 号 yyyy-MM-01
     */
    public static String getNowYearMonthFirstDay() {
        Calendar c = Calendar.getInstance();
        // Only the day is changed; the time of day doesn't matter because the format prints the
        // date alone.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c);
    }

    /**
     * 一个月后的今天 yyyy-MM-dd
     */
    public static String getNextYearMonthDay() {
        Calendar c = Calendar.getInstance();
        // Calendar.add keeps the date valid: day 31 of a 31-day month followed by a 30-day month
        // gives day 30.
        c.add(Calendar.MONTH, 1);
        return format(c);
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
