/*
 * Writes debug and info messages to Logcat under one fixed tag; String.valueOf logs a null message
 * as the text "null".
 */
package com.selvevio.sdk.http.utils;

import android.util.Log;

/**
 * EasyHttp 的日志
 */
public class HttpLog {
    private static final String TAG = "RxEasyHttp";

    private HttpLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
