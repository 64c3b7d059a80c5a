package com.taldabex.guanjia.framework.widget.jsbridge;

/**
 * 接手页面发来的、没有单独注册处理的调用：按调用名称（action）分发给 doAction。
 * 创建时即挂到 webView 上。
 */
public abstract class BridgeManager {

    protected BridgeWebView webView;

    public BridgeManager(BridgeWebView webView) {
        this.webView = webView;
        webView.setBridgeManager(this);
    }

    public abstract void doAction(String action, String data, JsCallback callback);
}
