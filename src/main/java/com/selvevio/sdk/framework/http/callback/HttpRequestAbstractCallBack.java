/*
 * Lets callers override only the callbacks they need; success and failure fall back to logging the
 * result or the error code.
 */
package com.selvevio.sdk.framework.http.callback;

import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

/**
 * HttpRequestCallBack 的便捷基类：子类只覆写关心的回调。开始、进度与缓存默认不处理，
 * 成功与失败默认只记日志。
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

    @Override
    public void onSuccessCallBack(String result) {
        LogUtil.d("request success: " + result);
    }

    @Override
    public void onFailureCallBack(HttpException e, String msg) {
        // A null exception is logged with code 0.
        LogUtil.e("request failed: " + (e != null ? e.getErrorCode() : 0) + " " + msg);
    }
}
