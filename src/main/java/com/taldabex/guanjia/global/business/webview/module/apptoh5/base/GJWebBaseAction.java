/*
 * Base for messages pushed from native code to the page. Subclasses supply getParams, and
 * sendAction turns that map into JSON with fastjson and passes it to the web view's
 * "webviewCallback" handler.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5.base;

import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.image.widget.jsbridge.CallBackFunction;

import java.util.HashMap;

/**
 * 原生传给js的
 *
 */

public abstract class GJWebBaseAction {
    private BridgeWebView webView;

    public GJWebBaseAction(BridgeWebView webView) {
        this.webView = webView;
    }

    public void sendAction() {
        // Whatever the page replies is ignored, because the callback body is empty.
        webView.callHandler("webviewCallback", com.alibaba.fastjson.JSON.toJSONString(getParams()), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 把数据传给前端
     */
    public abstract HashMap<String, Object> getParams();
}
