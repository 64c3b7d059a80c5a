/*
 * Static helpers that turn epoch timestamps and millisecond gaps into display strings, and that
 * compute the local start of the current day.
 */
package com.taldabex.guanjia.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeUtils {
    private static SimpleDateFormat dateFormat;

    public static String formatTimestamp(String formatStr, String time) {
        // Null, empty or the literal text "null" skips formatting and returns the fixed fallback
        // string, whatever formatStr is.
        if (time != null && !TextUtils.isEmpty(time) && !"null".equals(time)) {
            // A 10-digit value is taken as seconds and padded to milliseconds, so "1234567890"
            // becomes "1234567890000". Other lengths are parsed as milliseconds. A value that will
            // not parse leaves timestamp at 0, and the epoch is then formatted in the default time
            // zone.
            if (time.length() == 10) {
                time = time + "000";
            }
            Long timestamp = 0l;
            try {
                timestamp = Long.valueOf(time);
            } catch (NumberFormatException e) {
            }
            dateFormat = new SimpleDateFormat(formatStr);
            //SimpleDateFormat类实现了时区相关的格式化。默认情况下，它用系统的默认时区来格式化
            return dateFormat.format(new Date(timestamp));
        }
        return "1970-1-1 08:00:00";
    }

    /**
     * 根据时间差 返回格式化后的 时间描述
     */
    public static String formatDuration(long gap) {
        // gap is in milliseconds. 5,400,000 gives hour 1, and secondRest (leftover whole minutes)
        // is 30, so the result is "1小时30分钟". 90,000,000 gives hour 25, and minuteRest (leftover
        // whole hours) is 1, so the result is "1天1小时". Anything under one minute, including zero
        // or negative gaps, gives "1分钟".
        long minute = gap / 1000 / 60;
        long hour = minute / 60;
        String durationHourMinute = "";
        if (hour >= 24) {
            long minuteRest = gap % (24 * 60 * 60 * 1000L) / (60 * 60 * 1000);
            if (minuteRest == 0) {
                durationHourMinute = hour / 24 + "天";
            } else {
                durationHourMinute = hour / 24 + "天" + minuteRest + "小时";
            }
        } else if (1 <= hour && hour < 24) {
            long secondRest = gap % (60 * 60 * 1000L) / (60 * 1000);
            if (secondRest == 0) {
                durationHourMinute = hour + "小时";
            } else {
                durationHourMinute = hour + "小时" + secondRest + "分钟";
            }
        } else if (1 <= minute && minute < 60) {
            durationHourMinute = minute + "分钟";
        } else {
            durationHourMinute = "1分钟";
        }
        return durationHourMinute;

    }

    /**
     * 计算今天开始时间（即为0点0分0秒0毫秒）
     */
    public static Date getStartOfToday() {
        // Uses the default time zone, so the result is midnight of the device's local day.
        Calendar calendar = new GregorianCalendar();
        // 这里设置就是24小时
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
