/*
 * Reusable RxJava transformer: items pass through unchanged, while an upstream error is handed to
 * HttpResponseFunc and the Observable it returns continues the stream.
 */
package com.selvevio.sdk.http.transformer;

import com.selvevio.sdk.http.func.HttpResponseFunc;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Description:  <错误结果处理转化器>
 */
public class HandleErrTransformer<T> implements ObservableTransformer<T, T> {
    
    @Override
    public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
        return upstream.onErrorResumeNext(new HttpResponseFunc<T>());
    }

}
