/*
 * Small integer helpers for badge text, page counts and array membership. hasMoreData builds on
 * getPageTotal to decide whether another page exists.
 */
package com.selvevio.sdk.utils;

public class NumUtil {
    public static String formatBadgeNum(Integer num) {
        if (num == null || num < 0) {
            return "0";
        }

        // Values 0 to 99 print as themselves, and anything from 100 up prints "99". For example,
        // 250 gives "99".
        return num < 100 ? num + "" : "99";
    }

    /*
     * 得到页数
     */
    public static Integer getPageTotal(Integer pageSize, Integer dataTotal) {
        // This is ceiling division: 45 items at 20 per page gives 2 full pages with remainder 5,
        // so 3 pages. A pageSize of 0 throws ArithmeticException.
        int remainder = dataTotal % pageSize;
        int pageTotal = dataTotal / pageSize;

        if (remainder != 0) {
            return pageTotal + 1;
        } else {
            return pageTotal;
        }
    }

    /**
     * 是否满足下页拉数据的规则
     *
     * @param curPage  当前页
     * @param pageSize 每页显示几条
     * @param total    总条数
     */
    public static boolean hasMoreData(Integer curPage, Integer pageSize, Integer total) {
        // With 45 items at 20 per page there are 3 pages, so curPage 2 gives true and curPage 3
        // gives false.
        return curPage < getPageTotal(pageSize, total);
    }

    public static boolean inSet(Integer value, Integer[] values) {
        boolean res = false;
        for (int i = 0; i < values.length; i++) {
            // The loop keeps scanning after a match; the result is the same either way. A null
            // value throws NullPointerException.
            if (value.equals(values[i])) {
                res = true;
            }
        }
        return res;
    }
}
