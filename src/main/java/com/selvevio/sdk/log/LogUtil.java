/*
 * Logs to Logcat under a fixed default tag, or under the caller's tag for d(tag, msg). json()
 * pretty-prints JSON text before logging it.
 */
package com.selvevio.sdk.log;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 日志工具类：统一的 tag，json 会被格式化后再输出
 */
public class LogUtil {
    private static final String TAG = "QD_LOG";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 格式化输出 json；不是合法 json 时原样输出
     */
    public static void json(String json) {
        // TextUtils.isEmpty covers both null and the empty string, so neither one reaches the
        // parser.
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            // Parses the text, then re-serializes it with pretty formatting turned on. Any parse
            // failure falls through to logging the raw text.
            d(JSON.toJSONString(JSON.parse(json), true));
        } catch (Exception e) {
            d(json);
        }
    }
}
