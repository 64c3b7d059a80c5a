/*
 * Answers each unnamed message with a fixed string, and only when a responder is given.
 */
package com.taldabex.image.widget.jsbridge;

/**
 * 没有注册名称的消息（H5 调 send）的默认处理：回一句默认应答
 */
public class DefaultBridgeHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
