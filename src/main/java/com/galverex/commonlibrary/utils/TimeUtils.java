/*
 * Formats and parses dates with a new SimpleDateFormat on each call, in the default time zone, so
 * no formatter instance is shared between calls. The Calendar getters read the current time.
 */
package com.galverex.commonlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化与解析
 */
public class TimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String dateToString(long time) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(time));
    }

    /**
     * unix 时间戳（秒）转 "yyyy-MM-dd"
     */
    public static String unixTimestampToDate(long seconds) {
        // Seconds are scaled to milliseconds, so 1 becomes 1000ms.
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getCurrentDate() {
        return formatTime(DATE);
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"，预约日历和图表都用它做日期键
     */
    public static String getAppointmentTime(long time) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(time));
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String formatTime(String pattern) {
        return formatTime(new Date(), pattern);
    }

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析 "yyyy-MM-dd"，格式不对时返回 null
     */
    public static Date parse(String date) {
        try {
            // The formatter is lenient by default, so an out-of-range month such as 13 rolls over
            // instead of failing; a null string would throw NullPointerException, which getDate
            // avoids.
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "yyyy-MM-dd" 转 Calendar；解析不了时为当前时间
     */
    public static Calendar getDate(String date) {
        Calendar calendar = Calendar.getInstance();
        // A null or unparseable string leaves the calendar at the current time.
        Date d = date == null ? null : parse(date);
        if (d != null) {
            calendar.setTime(d);
        }
        return calendar;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1 到 12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当前是一年中的第几周
     */
    public static int getCurrentWeek() {
        // Week numbering follows the default locale's first day of the week and its minimal days
        // in the first week.
        return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
    }
}
