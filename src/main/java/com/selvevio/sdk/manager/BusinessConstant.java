/*
 * Global mutable settings shared across the SDK: a debug flag, a third-party origin id, and the
 * header key that goes with that id.
 */
package com.selvevio.sdk.manager;

/**
 * 业务常量：调试开关与第三方应用来源
 */
public class BusinessConstant {
    /**
     * 调试模式，按环境切换（dev/qa 打开）
     */
    public static boolean DEBUG = false;
    /**
     * 由第三方应用拉起时带入的来源 id，非空时作为公共请求头发送
     */
    public static String THIRD_APP_ORIGIN_ID = "";
    public static final String THIRD_APP_HEADER_ORIGIN_KEY = "originId";
}
