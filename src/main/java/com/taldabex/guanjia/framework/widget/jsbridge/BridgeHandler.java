package com.taldabex.guanjia.framework.widget.jsbridge;

/**
 * 处理页面按名称发来的一次调用，结果经 callback 回给页面
 */
public interface BridgeHandler {

    void handler(String data, JsCallback callback);
}
