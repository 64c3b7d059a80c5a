/*
 * Error-to-Observable function that replaces a failure with an error Observable carrying
 * handleException's result, so downstream subscribers receive an ApiException.
 */
package com.selvevio.sdk.http.func;

import com.selvevio.sdk.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 把错误统一转成 ApiException 后继续向下游抛出
 */
public class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(ApiException.handleException(throwable));
    }
}
