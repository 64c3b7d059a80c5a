package com.selvevio.sdk.framework.http3.cache;

/**
 * 请求的缓存策略
 */
public enum CacheMode {
    /**
     * 不读也不写缓存
     */
    NO_CACHE,
    /**
     * 先请求网络，成功后写缓存；请求失败时读缓存
     */
    REQUEST_FAILED_READ_CACHE,
    /**
     * 先读缓存（有则回调 onCacheSuccess），再请求网络并写缓存
     */
    FIRST_CACHE_THEN_REQUEST
}
