/*
 * Pairs a parsed value with whether it came from the disk cache. BaseRequest wraps each emission
 * this way and passes the whole object on only when the callback's type asks for CacheResult.
 */
package com.selvevio.sdk.http.cache.model;

import java.io.Serializable;

/**
 * 带来源的结果：isCache 为 true 表示来自缓存
 */
public class CacheResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isCache;
    public T data;

    public CacheResult(boolean isCache, T data) {
        this.isCache = isCache;
        this.data = data;
    }

    public boolean isCache() {
        return isCache;
    }
}
