/*
 * Handles "jsShowSign", which carries no payload, by calling ActivityNavigator.startSign from the
 * hosting Activity. Nothing is sent back through the callback.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import android.app.Activity;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncNullModule;

/**
 * 签到
 *
 */

public class GJWebjsShowSignModule extends GJWebGJBridgeFuncNullModule {
    @Override
    public String getAction() {
        return "jsShowSign";
    }

    @Override
    public void doAction(CallBackFunction callback) {
        // The cast requires mContext to be an Activity, and 103 is passed to startSign as given.
        ActivityNavigator.getInstance().startSign((Activity) mContext, 103);
    }
}
