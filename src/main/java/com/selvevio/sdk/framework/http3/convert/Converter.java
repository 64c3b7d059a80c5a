/*
 * Turns a raw response into typed data; QDCall calls it on OkHttp's callback thread.
 */
package com.selvevio.sdk.framework.http3.convert;

import com.selvevio.sdk.framework.http3.response.QDResponse;

/**
 * 把原始响应转成业务数据（在后台线程调用）
 */
public interface Converter<T> {
    QDResponse<T> convertSuccess(QDResponse<T> response) throws Exception;
}
