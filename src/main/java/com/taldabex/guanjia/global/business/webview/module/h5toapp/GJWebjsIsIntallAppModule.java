/*
 * Handles "jsIsIntallApp". The page's JSON is bound to WebAppTypeEntity, and its app name type is
 * forwarded to the listener's onIsInstallApp. Nothing is returned through the callback here.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebAppTypeEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;

/**
 * 判断是否安装应用
 *
 */

public class GJWebjsIsIntallAppModule extends GJWebGJBridgeFuncModule<WebAppTypeEntity> {

    public GJWebjsIsIntallAppModule() {
        super(WebAppTypeEntity.class);
    }

    @Override
    public String getAction() {
        return "jsIsIntallApp";
    }

    @Override
    public void doAction(WebAppTypeEntity module, CallBackFunction callback) {
        if (webActionListener != null) {
            webActionListener.onIsInstallApp(module.getAppNameType());
        }
    }
}
