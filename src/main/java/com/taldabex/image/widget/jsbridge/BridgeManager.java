/*
 * Fallback for named bridge calls that have no registered handler. The constructor attaches it to
 * the given BridgeWebView, replacing any earlier manager.
 */
package com.taldabex.image.widget.jsbridge;

/**
 * 接手 H5 按名称发来、却没有单独注册处理的调用：按调用名称（action）分发给 doAction。
 * 创建时即挂到 webView 上。
 */
public abstract class BridgeManager {

    protected BridgeWebView webView;

    public BridgeManager(BridgeWebView webView) {
        this.webView = webView;
        webView.setBridgeManager(this);
    }

    public abstract void doAction(String action, String data, CallBackFunction callback);
}
