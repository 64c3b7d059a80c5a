/*
 * Converts between date strings, Date objects and epoch timestamps with SimpleDateFormat patterns,
 * and derives weekday indexes, weekday names and day-count checks from the clock. Most parsers
 * first pass loose input through regularTime, which pads single-digit pieces so they fit the
 * fixed-width patterns. Each parse or format method builds a fresh formatter from its pattern and
 * stores it in a shared static field. checkTime and isValidDate share the other static formatter,
 * so checkTime must run first.
 */
package com.selvevio.plugin.common.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <br> ClassName:   TimeUtils
 * <br> Description: 时间转换工具
 */
public class TimeUtils {

    public static final String FORMAT_ALL        = "yyy年MM月dd日 HH:mm";
    public static final String FORMAT_YEAR_MONTH_DAY        = "yyy年MM月dd日";

    public static final String FORMAT_YMD_      = "yyyy-MM-dd";
    public static final String FORMAT_MDHM_     = "MM-dd HH:mm";
    public static final String FORMAT_MDHMS_     = "MM-dd HH:mm:ss";
    public static final String FORMAT_YMDHM_    = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YMDHMS_   = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_HMS   = "HH:mm:ss";
    public static final String FORMAT_HM          = "HH:mm";
    public static final String FORMAT_M          = "MM";
    public static final String FORMAT_Y          = "yyyy";
    public static final String FORMAT_YMD_DOT = "yyyy.MM.dd";
    public static final String FORMAT_YMD           = "yyyyMMdd";
    public static final String FORMAT_DD_ = "dd";
    public static final String FORMAT_YMDHMS        = "yyyyMMddHHmmss";
    public static final String FORMAT_YM_ = "yyyy-MM";

    /**
     * Read only by isValidDate and set by checkTime; while it is null, isValidDate returns false.
     */
    private static SimpleDateFormat dateFormat;
    /**
     * Every parse or format method overwrites it with its own pattern, so it holds only the latest
     * one.
     */
    private static SimpleDateFormat formatBuilder;

    /**
     * 时间日期格式式转换，
     *
     * @param formatStr 入参格式
     * @param date      时间
     * @return string 日期
     */
    public static String changeDateFormat(String formatStr, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        return formatter.format(date);
    }

    /**
     * Returns seconds (milliseconds divided by 1000), or 0 for blank input or a text that does not
     * match regEx. The date and time parts are padded separately, so a time "8:3:9" becomes
     * "08:03:09" before parsing.
     */
    public static long changeDateToTamp(String regEx, String str) {
        // Only the first two space-separated pieces are kept. str must be non-null because trim()
        // is called on it.
        if (str.trim().contains(" ")) {
            String[] date_str = str.split(" ");
            String date = date_str[0];
            String time = date_str[1];
            str = regularTime(date) + " " + regularTime(time);
        } else {
            str = regularTime(str);
        }
        // Only the single-piece branch can give null, because the concatenation in the other
        // branch never does.
        if (str == null) {
            return 0;
        }
        formatBuilder = new SimpleDateFormat(regEx);
        long tamp = 0;
        try {
            tamp = formatBuilder.parse(str).getTime() / 1000; // 转化为10位
        } catch (ParseException ignore) {

        }
        return tamp;
    }

    /**
     * Same padding as changeDateToTamp, but it returns the Date and lets ParseException reach the
     * caller.
     */
    public static Date changeStringToDate(String regEx, String str) throws ParseException {
        if (str.trim().contains(" ")) {
            String[] date_str = str.split(" ");
            String date = date_str[0];
            String time = date_str[1];
            str = regularTime(date) + " " + regularTime(time);
        } else {
            str = regularTime(str);
        }
        // Blank input yields the current time rather than an exception.
        if (str == null) {
            return new Date();
        }
        formatBuilder = new SimpleDateFormat(regEx);
        return formatBuilder.parse(str);
    }

    /**
     * No padding is done here and milliseconds are kept, returned as text; a parse failure gives
     * "0".
     */
    public static String changeStringToTamp(String regEx, String date) {
        formatBuilder = new SimpleDateFormat(regEx);
        long tamp = 0;
        try {
            tamp = formatBuilder.parse(date).getTime();
        } catch (ParseException ignore) {

        }
        return tamp + "";
    }

    /**
     * Null, empty or the literal text "null" return a fixed fallback string without formatting.
     */
    public static String changeTampToDate(String regEx, String timeTamp) {
        if (timeTamp == null || TextUtils.isEmpty(timeTamp) || "null".equals(timeTamp)) {
            return "1970-1-1 08:00:00";
        }
        // A 10-digit value is read as seconds and scaled to milliseconds by appending three zeros;
        // other lengths are used as milliseconds.
        if (timeTamp.length() == 10) {
            timeTamp = timeTamp + "000";
        }
        Long l = 0L;
        try {
            // A non-numeric value leaves l at 0, so the epoch instant is formatted in the device
            // time zone.
            l = Long.valueOf(timeTamp);
        } catch (NumberFormatException ignore) {

        }
        formatBuilder = new SimpleDateFormat(regEx);
        return formatBuilder.format(new Date(l));
    }

    public static long changeYMDHSToTamp(String str) {
        formatBuilder = new SimpleDateFormat(FORMAT_YMDHMS_);
        long tamp = 0;
        try {
            tamp = formatBuilder.parse(str).getTime() / 1000; // 转化为10位
        } catch (ParseException ignore) {

        }
        return tamp;
    }

    /**
     * Needs at least three "-"-separated pieces, or the indexing throws. Month and day pieces "1"
     * and "7" become "01" and "07" and are joined to the year with no separator to fit FORMAT_YMD.
     */
    public static String changeYMDToTamp(String str) {
        String[] temp = str.split("-");
        String year = temp[0];
        String month = temp[1];
        String day = temp[2];

        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }

        str = year + month + day;

        formatBuilder = new SimpleDateFormat(FORMAT_YMD);
        long tamp;
        try {
            tamp = formatBuilder.parse(str).getTime() / 1000; // 转化为10位
            return tamp + "";
        } catch (ParseException ignore) {

        }
        // Reached only when parsing fails; the caller gets this fixed message instead of a number.
        return "出错！";
    }

    public static long changeYMDToTamp1(String str) {
        formatBuilder = new SimpleDateFormat(FORMAT_YMD_);
        long tamp = 0;
        try {
            tamp = formatBuilder.parse(str).getTime() / 1000; // 转化为10位
        } catch (ParseException ignore) {

        }
        return tamp;
    }

    /**
     * Validates a "yyyy-MM-dd HH:mm" text by appending seconds so it fits FORMAT_YMDHMS_.
     */
    public static boolean checkTime(String dateStr) {
        dateStr = dateStr + ":01";
        dateFormat = new SimpleDateFormat(FORMAT_YMDHMS_);
        // Non-lenient parsing rejects fields out of range, such as minute 61, instead of rolling
        // them over.
        dateFormat.setLenient(false);
        return isValidDate(dateStr);
    }

    public static String getDate(String regEx) {
        formatBuilder = new SimpleDateFormat(regEx);
        return formatBuilder.format(new Date());
    }

    public static long getTimeTamp() {
        return System.currentTimeMillis();
    }

    public static String getTimeTampString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    public static int getWeekFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 for Sunday through 6; a null date
        // uses now.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return w;
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String getWeekOfDate(long timetamp) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        // -1 means the current time; any other value, including 0, is read as epoch milliseconds.
        if (timetamp != -1) {
            calendar.setTimeInMillis(timetamp);
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        try {
            // Any exception, including the one from a null formatter, counts as invalid.
            dateFormat.parse(str);
        } catch (Exception e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }

    public static boolean judgeMoreThanOneMonth(long dateTimetamp) {
        // 获取当前系统时间
        long currentTime = TimeUtils.getTimeTamp();
        // Integer division truncates to whole days: 30.9 days gives 30 and false, so only 31 or
        // more whole days return true. Future timestamps give a negative count and false.
        return (currentTime - dateTimetamp) / (1000 * 60 * 60 * 24) > 30;
    }

    public static boolean judgeMoreThanOneWeek(long dateTimetamp) {
        // 获取当前系统时间
        long currentTime = TimeUtils.getTimeTamp();
        return (currentTime - dateTimetamp) / (1000 * 60 * 60 * 24) > 7;
    }

    /**
     * Pads each piece to two digits and rejoins with the separator it found: "-", else ":"; text
     * with neither is returned as is. For example "8:3" becomes "08:03:00". Returns null for null
     * or blank input.
     */
    private static String regularTime(String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return null;
        }
        if ("".equals(str.trim())) {
            return null;
        }
        // "-" takes priority, so text holding both separators is split only on "-".
        String split = "-";
        if (!str.contains("-")) {
            if (str.contains(":")) {
                split = ":";
            } else {
                return str;
            }
        }
        // String.split drops trailing empty pieces, so "5-" yields one piece and becomes
        // "05-00-00".
        String[] time = str.split(split);
        String year = "";
        String month = "00";
        String day = "00";
        // Pieces missing from the end default to "00", so "10:5" becomes "10:05:00".
        if (time == null || time.length == 0) {
            year = "00";
        } else if (time.length == 1) {
            year = time[0];
        } else if (time.length == 2) {
            year = time[0];
            month = time[1];
        } else if (time.length == 3) {
            year = time[0];
            month = time[1];
            day = time[2];
        } else {
            // With four or more pieces all three parts are empty, so only the two separators are
            // returned.
            month = "";
            day = "";
        }
        if (year.length() == 1) {
            year = "0" + year;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        str = year + split + month + split + day;
        return str;
    }
}
