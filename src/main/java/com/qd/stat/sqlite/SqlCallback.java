package com.qd.stat.sqlite;

/**
 * 数据库操作结果回调（Java 接口：Kotlin 实现时参数可写成可空或非空）
 */
public interface SqlCallback<T> {
    void onSuccess(T t);
}
