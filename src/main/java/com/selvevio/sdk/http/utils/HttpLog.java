package com.selvevio.sdk.http.utils;

import android.util.Log;

/**
 * EasyHttp 的日志，可整体关闭
 */
public class HttpLog {
    public static String customTagPrefix = "RxEasyHttp";
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;

    private HttpLog() {
    }

    public static void d(String msg) {
        if (allowD) {
            Log.d(customTagPrefix, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (allowI) {
            Log.i(customTagPrefix, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (allowE) {
            Log.e(customTagPrefix, String.valueOf(msg));
        }
    }

    public static void e(Throwable e) {
        if (allowE) {
            Log.e(customTagPrefix, String.valueOf(e), e);
        }
    }
}
