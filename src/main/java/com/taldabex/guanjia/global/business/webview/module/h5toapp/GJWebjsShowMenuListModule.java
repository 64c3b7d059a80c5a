/*
 * Handles "jsShowMenuList" by passing the menu list from the page's WebMenuEntity to the
 * listener's onShowMenu.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.bean.WebMenuEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;

/**
 * 采用原生提供的底部action sheet 选项列表
 *
 */

public class GJWebjsShowMenuListModule extends GJWebGJBridgeFuncModule<WebMenuEntity> {

    public GJWebjsShowMenuListModule() {
        super(WebMenuEntity.class);
    }

    @Override
    public String getAction() {
        return "jsShowMenuList";
    }

    @Override
    public void doAction(WebMenuEntity module, CallBackFunction callback) {
        // With no listener attached, nothing is shown and the callback is not answered.
        if (webActionListener != null) {
            webActionListener.onShowMenu(module.getMenuList());
        }
    }
}
