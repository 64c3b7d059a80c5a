/*
 * Default hook returns false, letting QDCall go on to onSuccess or onError; subclasses override it
 * to claim a response.
 */
package com.selvevio.sdk.framework.http3.interceptor;

import com.selvevio.sdk.framework.http3.response.QDResponse;

/**
 * 在成功回调之前查看响应；返回 true 表示已处理，不再回调 onSuccess / onError
 */
public abstract class HttpCallBackInterceptor {

    public boolean onInterceptorSuccess(QDResponse response) {
        return false;
    }
}
