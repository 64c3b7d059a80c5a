/*
 * Handles "jsHideCustomNavBar" by calling the host listener's onHideCustomNavBar. The JS callback
 * is never answered.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import android.util.Log;

import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncNullModule;

/**
 * 隐藏导航栏
 *
 */

public class GJWebjsHideCustomNavBarModule extends GJWebGJBridgeFuncNullModule {
    @Override
    public String getAction() {
        return "jsHideCustomNavBar";
    }

    @Override
    public void doAction(CallBackFunction callback) {
        Log.e("JsHideCustomNavBar", "doAction");
        // With no listener attached, the call only writes the log line.
        if (webActionListener != null) {
            webActionListener.onHideCustomNavBar();
        }
    }
}
