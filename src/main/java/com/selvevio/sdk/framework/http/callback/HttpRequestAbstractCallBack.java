package com.selvevio.sdk.framework.http.callback;

/**
 * HttpRequestCallBack 的便捷基类：开始、进度与缓存回调默认不处理，子类只需实现成功与失败
 */
public abstract class HttpRequestAbstractCallBack implements HttpRequestCallBack {

    @Override
    public void onStartCallBack() {
    }

    @Override
    public void onLoadingCallBack(long total, long current, boolean isUploading) {
    }

    @Override
    public void onCacheCallBack(String result) {
    }
}
