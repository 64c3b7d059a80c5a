/*
 * Base for the callbacks that BaseRequest.execute drives. Its getType tells execute which type to
 * parse the answer into.
 */
package com.selvevio.sdk.http.callback;

import com.selvevio.sdk.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * EasyHttp 请求回调，都在主线程调用：onStart → onSuccess（可多次，如先缓存后网络）→ onCompleted；
 * 失败时 onError 结束，不再回调 onCompleted。T 由子类的泛型参数确定。
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * 子类声明的 T（匿名子类 new SimpleCallBack&lt;Foo&gt;(){} 得到 Foo）；取不到时为 String
     */
    public Type getType() {
        Class<?> clazz = getClass();
        // Walks up the superclasses. For class MyCb<X> extends SimpleCallBack<X>, the argument is
        // a type variable, so the walk continues. A raw subclass finds nothing and falls back to
        // String.
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length == 1 && !(args[0] instanceof java.lang.reflect.TypeVariable)) {
                    return args[0];
                }
            }
            clazz = clazz.getSuperclass();
        }
        return String.class;
    }
}
