/*
 * Application entry point that hands all startup work to the GJApplicationUtils singleton after
 * the framework's own onCreate.
 */
package com.taldabex.guanjia;

import android.app.Application;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;

/**
 * 管家 Application：启动时的初始化都在 GJApplicationUtils.onCreate 里（须在主线程调用）。
 */
public class GJApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GJApplicationUtils.getInstance().onCreate(this);
    }
}
