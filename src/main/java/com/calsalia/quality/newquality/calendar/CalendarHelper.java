package com.calsalia.quality.newquality.calendar;

import java.util.Calendar;

/**
 * Month arithmetic for MonthDateView. Months are 0-based as in java.util.Calendar (0 = January).
 */
public class CalendarHelper {

    /**
     * Number of days in the given month, e.g. 29 for (2024, 1).
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the month's first day as Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday), which
     * is the 1-based column of day 1 in a grid whose weeks start on Sunday.
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
