package com.selvevio.sdk.framework.http.callback;

import com.selvevio.sdk.framework.http.exception.HttpException;

/**
 * 请求回调：开始、进度、缓存、成功（响应文本）与失败
 */
public interface HttpRequestCallBack {
    void onStartCallBack();

    /**
     * @param total       总量
     * @param current     已完成量
     * @param isUploading 是否为上传
     */
    void onLoadingCallBack(long total, long current, boolean isUploading);

    void onCacheCallBack(String result);

    void onSuccessCallBack(String result);

    void onFailureCallBack(HttpException e, String msg);
}
