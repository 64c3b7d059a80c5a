/*
 * Handles "jsShowScannerQRCode" by starting the camera scanner from the hosting Activity. It
 * passes along whether the page asked for the scan result to be returned.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import android.app.Activity;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebScanEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;

/**
 * 扫描二维码
 *
 */

public class GJWebjsShowScannerQRCodeModule extends GJWebGJBridgeFuncModule<WebScanEntity> {

    public GJWebjsShowScannerQRCodeModule() {
        super(WebScanEntity.class);
    }

    @Override
    public String getAction() {
        return "jsShowScannerQRCode";
    }

    @Override
    public void doAction(WebScanEntity module, CallBackFunction callback) {
        // mContext is cast to Activity, so this works only when the module is bound to an Activity
        // context. The fixed value 102 is handed to startScanWithCamera unchanged.
        ActivityNavigator.getInstance().startScanWithCamera((Activity) mContext, module.getIsGetReturnData(), 102);
    }
}
