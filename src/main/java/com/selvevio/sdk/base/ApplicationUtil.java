/*
 * Holds the application Context in a static field; init must run before getContext, which throws
 * otherwise.
 */
package com.selvevio.sdk.base;

import android.content.Context;

/**
 * 应用工具类
 */
public class ApplicationUtil {

    private static Context mContext;

    private ApplicationUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Keeps the application Context rather than the one passed, so an Activity is not held for
        // the life of the process.
        mContext = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        if (mContext != null) return mContext;
        throw new NullPointerException("u should init first");
    }
}
