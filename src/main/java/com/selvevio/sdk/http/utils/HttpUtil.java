/*
 * Holds a shared UTF-8 Charset constant; the private constructor prevents instances.
 */
package com.selvevio.sdk.http.utils;

import java.nio.charset.Charset;

/**
 * 请求相关常量
 */
public class HttpUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    private HttpUtil() {
    }
}
