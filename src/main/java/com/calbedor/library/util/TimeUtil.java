/*
 * Converts between date strings, Date values and millisecond timestamps, and turns a timestamp
 * into a relative Chinese label such as minutes or hours ago. Parsing tries the shared full
 * date-time format first and falls back to the date-only one. Formatting builds a new
 * SimpleDateFormat on each call, and format picks its label by how far the timestamp lies behind
 * the current clock.
 */
package com.calbedor.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Desc: 时间转换工具
 * <p>
 * Package_name: com.calbedor.library.util
 */
public class TimeUtil {

    //毫秒常量
    private static final long ONE_SEC = 1000;
    /**
     * Durations in milliseconds, each built from the one before it.
     */
    private static final long ONE_MINUTE = 60 * ONE_SEC;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    //时间描述常量
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    public static SimpleDateFormat formatDateTime = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat formatDateTimes = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());

    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * A string that fails the full pattern is retried date-only, giving midnight of that day; one
     * that fails both yields null after printing the stack trace.
     */
    public static Date parseDateTime(String dateStr) {
        Date date = null;
        try {
            date = formatDateTime.parse(dateStr);
        } catch (ParseException e1) {
            try {
                date = formatDateTimes.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return date;
    }

    /**
     * A string that neither format accepts is returned as it is.
     */
    public static String formatSpecial(String dateStr) {
        Date date = parseDateTime(dateStr);
        if (date == null) {
            return dateStr;
        }
        return formatDateToStr(date);
    }

    /**
     * 把日期转化成xxxx/xx/xx的格式
     */
    public static String formatDateToStr(Date date) {
        return formats(date.getTime());
    }

    /**
     * 把毫秒转化为XXXX/xx/xx的格式
     */
    public static String formats(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",
                Locale.getDefault());
        return dateFormat.format(new Date(time));
    }

    /**
     * 根据时间戳转化成时间格式
     */
    public static String format(long times) {
        // A timestamp in the future gives a negative elapsed value and so reads as just now.
        long elapsed = System.currentTimeMillis() - times;
        String timeFormatString;
        if (elapsed < ONE_MINUTE) {
            timeFormatString = "刚刚";
        } else if (elapsed < ONE_HOUR * 3 / 4) {
            // Under 45 minutes shows minutes; from there up to a day shows hours, e.g. 50 minutes
            // gives toHours 0, which is clamped to 1 hour.
            long minutes = toMinutes(elapsed);
            timeFormatString = (minutes > 0 ? minutes : 1) + ONE_MINUTE_AGO;
        } else if (elapsed < ONE_DAY) {
            long hours = toHours(elapsed);
            timeFormatString = (hours > 0 ? hours : 1) + ONE_HOUR_AGO;
        } else if (elapsed < ONE_DAY * 2) {
            // Under 48 hours counts as yesterday by elapsed time, not by calendar day.
            timeFormatString = "昨天";
        } else if (!new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date(times))
                .equals(new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()))) {
            // A time from another year keeps its year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.getDefault());
            timeFormatString = sdf.format(new Date(times));

        } else {
            // Same-year times older than two days drop the year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
                    Locale.getDefault());
            timeFormatString = sdf.format(new Date(times));

        }
        return timeFormatString;
    }

    /**
     * Integer division truncates, so partial units are dropped; months are taken as 30 days and
     * years as 12 such months.
     */
    private static long toSeconds(long date) {
        return date / ONE_SEC;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }
}
