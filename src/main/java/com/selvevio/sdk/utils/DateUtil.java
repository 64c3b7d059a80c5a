/*
 * Builds short display strings from the current time. One is a greeting chosen from the hour of
 * day; the other is a message-time label that compares a timestamp with today's calendar date in
 * the default time zone and locale.
 */
package com.selvevio.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示工具
 */
public class DateUtil {
    private DateUtil() {
    }

    /**
     * 按当前时刻给出问候语：6 点前“凌晨好”，9 点前“早上好”，12 点前“上午好”，
     * 14 点前“中午好”，18 点前“下午好”，其余“晚上好”
     */
    public static String getTimeQuantum() {
        // HOUR_OF_DAY runs 0 to 23; for example, hour 13 fails the first three tests and stops at
        // hour < 14.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好，";
        } else if (hour < 9) {
            return "早上好，";
        } else if (hour < 12) {
            return "上午好，";
        } else if (hour < 14) {
            return "中午好，";
        } else if (hour < 18) {
            return "下午好，";
        }
        return "晚上好，";
    }

    /**
     * 消息列表时间：今天显示 HH:mm，昨天显示“昨天”，今年显示 MM-dd，更早显示 yyyy-MM-dd
     */
    public static String getMessageTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Date date = new Date(time);
        // Yesterday is found by stepping a copy of now back one day, which also works across a
        // year boundary. On the first day of a year, a time on the last day of the previous year
        // matches here before the same-year test runs.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Both days are in the same year, so the day-of-year difference is the number of
            // calendar days apart. A later day this year gives a negative value and falls through
            // to MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (days == 1) {
                return "昨天";
            }
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
