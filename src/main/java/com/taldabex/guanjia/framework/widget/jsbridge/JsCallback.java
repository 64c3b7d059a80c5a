package com.taldabex.guanjia.framework.widget.jsbridge;

/**
 * 回调：把一次桥调用的结果交回给调用方（js 调原生时回给页面，原生调 js 时回给原生）
 */
public interface JsCallback {

    void onCallBack(String data);
}
