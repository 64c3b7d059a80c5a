package com.selvevio.sdk.http.cache.model;

/**
 * EasyHttp 的缓存策略；不设置时只请求网络、不读写缓存
 */
public enum CacheMode {
    /**
     * 只请求网络，不读写缓存
     */
    ONLYREMOTE,
    /**
     * 先请求网络并写缓存；网络失败（非业务错误）时读缓存，没有缓存才报错
     */
    FIRSTREMOTE,
    /**
     * 有缓存时只用缓存；没有时请求网络并写缓存
     */
    FIRSTCACHE,
    /**
     * 先回调缓存（有的话），再请求网络并写缓存；网络结果与缓存相同时不再回调
     */
    CACHEANDREMOTEDISTINCT
}
