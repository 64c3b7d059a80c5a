/*
 * Base for handlers that take no page data: it parses into Object, and its final doAction discards
 * that result and calls the callback-only doAction.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp.base;

import com.taldabex.image.widget.jsbridge.CallBackFunction;

/**
 * 不需要页面参数的处理模块
 */
public abstract class GJWebGJBridgeFuncNullModule extends GJWebGJBridgeFuncModule<Object> {

    public GJWebGJBridgeFuncNullModule() {
        super(Object.class);
    }

    @Override
    public final void doAction(Object module, CallBackFunction callback) {
        doAction(callback);
    }

    public abstract void doAction(CallBackFunction callback);
}
