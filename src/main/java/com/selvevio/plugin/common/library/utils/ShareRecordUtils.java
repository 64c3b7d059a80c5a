/*
 * Limits sharing to once per calendar day per id. saveShareSuccessTime stores today's local date
 * as a yyyy-MM-dd string under the id key, and isShareEnable compares that string with today's. A
 * share saved earlier today blocks the id until the local date changes.
 */
package com.selvevio.plugin.common.library.utils;

import android.text.TextUtils;

import com.selvevio.sdk.utils.DefaultSpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ShareRecordUtils {

    public  static  final  String LEVY_FEES_PREFIX = "levyFees";

    /**
     * 是否可以重新分享
     *
     * @param id
     * @return true:可以；false:不可以(当日已经分享过一次)
     */
    public static boolean isShareEnable(String id) {
        boolean result = false;
        SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar sCalendar = Calendar.getInstance();
        String dateToday = sSimpleDateFormat.format(sCalendar.getTime());
        // The id is used as the storage key as is, so it shares one key space with anything else
        // written through DefaultSpUtils.
        String datePre = getShareSuccessTime(id);
        // An id that has never been saved has no stored date, so sharing is allowed.
        if (TextUtils.isEmpty(datePre)) {
            result = true;
        } else {
            if (!datePre.equals(dateToday)) {
                result = true;
            }
        }

        return result;
    }

    public static void saveShareSuccessTime(String id) {
        SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar sCalendar = Calendar.getInstance();
        String dateToday = sSimpleDateFormat.format(sCalendar.getTime());
        DefaultSpUtils.getInstance().putString(id, dateToday);
    }

    public static String getShareSuccessTime(String id) {
        return DefaultSpUtils.getInstance().getString(id);
    }
}
