/*
 * Handles "jsShowCamera". The page's JSON is bound to WebImageTypeEntity, and its image count and
 * imageType are passed to the listener's onSelectAlum.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebImageTypeEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;

public class GJWebjsShowCameraModule extends GJWebGJBridgeFuncModule<WebImageTypeEntity> {

    public GJWebjsShowCameraModule() {
        super(WebImageTypeEntity.class);
    }

    @Override
    public String getAction() {
        return "jsShowCamera";
    }

    @Override
    public void doAction(WebImageTypeEntity module, CallBackFunction callback) {
        // Without a listener the request is dropped, and nothing is sent back through the
        // callback.
        if (webActionListener != null) {
            webActionListener.onSelectAlum(module.getImageNum(), module.getImageType());
        }
    }
}
