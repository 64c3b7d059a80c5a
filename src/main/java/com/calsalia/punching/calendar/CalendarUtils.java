package com.calsalia.punching.calendar;

import java.util.Calendar;

/**
 * Month arithmetic for MonthDateView. Months are 0-based as in Calendar.
 */
public class CalendarUtils {

    /**
     * 该月有多少天
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The weekday of the month's first day, 1 (Sunday) to 7 (Saturday): its 1-based place in a
     * week row that starts on Sunday.
     */
    public static int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
