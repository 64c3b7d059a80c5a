package com.taldabex.image.widget.jsbridge;

/**
 * 处理 H5 通过 callHandler / send 发来的消息，结果经 function 回给 H5
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
