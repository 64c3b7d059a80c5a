/*
 * Static helpers: one masks text with asterisks, the other is a once-per-day gate for a popup
 * stored in shared preferences.
 */
package com.calsalia.property.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

public class CommonUtils {

    // 保留首尾字符，中间替换为 *；两个字符时替换第二个
    public static String maskText(CharSequence src) {
        // Null or empty input gives an empty string.
        String result = "";
        char[] chars;
        if (TextUtils.isEmpty(src)) {
            return result;
        } else {
            result = src.toString();
            chars = result.toCharArray();
        }
        // Every char except the first and last becomes '*', so "abcde" gives "a***e". Two chars
        // give "ab" to "a*", and a single char comes back unchanged. Counting is by UTF-16 char.
        if (chars.length > 2) {
            int length = chars.length;
            int i = 0;
            for (char temp : chars) {
                if (i != 0 && i != length - 1) {
                    chars[i] = "*".charAt(0);
                }
                i++;
            }
            return String.valueOf(chars);
        } else if (chars.length == 2) {
            return result.substring(0, 1) + "*";
        }
        return result;
    }

    /**
     * @desc 是否弹出弹窗，一天只返回一次 true，并记录当天日期
     */
    public static boolean shouldShowPopup(Context context) {
        // Stored fields default to 0, so the first call sees a different year and returns true.
        // Any change in year, month or day saves today and returns true, and a later call on the
        // same day returns false.
        SharedPreferences sp = context.getSharedPreferences("popTime", Context.MODE_PRIVATE);
        int oldYear = sp.getInt("year", 0);
        int oldMonth = sp.getInt("month", 0);
        int oldDay = sp.getInt("day", 0);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (currentYear != oldYear) {
            saveDate(sp, currentYear, currentMonth, currentDay);
            return true;
        } else if (currentMonth != oldMonth) {
            saveDate(sp, currentYear, currentMonth, currentDay);
            return true;
        } else if (currentDay != oldDay) {
            saveDate(sp, currentYear, currentMonth, currentDay);
            return true;
        }
        return false;
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory values change at once, so the next
     * same-day call already sees them.
     */
    private static void saveDate(SharedPreferences sp, int currentYear, int currentMonth, int currentDay) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("year", currentYear);
        editor.putInt("month", currentMonth);
        editor.putInt("day", currentDay);
        editor.apply();
    }
}
