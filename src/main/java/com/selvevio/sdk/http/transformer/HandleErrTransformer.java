package com.selvevio.sdk.http.transformer;

import com.selvevio.sdk.http.func.HttpResponseFunc;

import io.reactivex.annotations.NonNull;
import io.reactivex.k;
import io.reactivex.o;
import io.reactivex.p;

/**
 * Description:  <错误结果处理转化器>
 */
public class HandleErrTransformer<T> implements p<T, T> {
    
    @Override
    public o<T> apply(@NonNull k<T> upstream) {
        // Every upstream error goes to HttpResponseFunc, whose result replaces the failed stream.
        return upstream.onErrorResumeNext(new HttpResponseFunc());
    }

}
