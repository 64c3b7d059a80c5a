/*
 * Maps a request exception to a user message by checking its type in a fixed order: first timeout,
 * then unknown host or refused connection, then JSON parse failure. Anything else, null included,
 * gets the general failure text.
 */
package com.selvevio.plugin.common.library.utils;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The message shown for a request that failed with an exception.
 */
public class HttpErrorUtils {

    private static volatile HttpErrorUtils instance;

    private HttpErrorUtils() {
    }

    public static HttpErrorUtils getInstance() {
        if (instance == null) {
            synchronized (HttpErrorUtils.class) {
                if (instance == null) {
                    instance = new HttpErrorUtils();
                }
            }
        }
        return instance;
    }

    public String getExceptionMsg(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return "网络请求超时，请重试";
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络不可用，请检查网络连接";
        }
        // Both exceptions are named JSONException, but org.json's and fastjson's are different
        // classes, so each is tested.
        if (e instanceof org.json.JSONException || e instanceof JSONException) {
            return "数据解析错误";
        }
        return "网络请求失败";
    }
}
