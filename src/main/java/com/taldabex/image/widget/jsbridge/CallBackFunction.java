package com.taldabex.image.widget.jsbridge;

/**
 * 把结果回给调用的一方（H5 或 App）
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
