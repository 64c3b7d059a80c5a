/*
 * Mutable request descriptor read by QdHttpClientAPI.getApiData: the URL to post to, the key for
 * cache reads and saves, the cache proxy, and a Strategy that chooses between cache and network.
 */
package com.selvevio.plugin.common.library.net;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;

public class Path {
    private String mUrl;
    private String mKey;
    private Strategy mStrategy;
    private JsonDBProxy mCacheDao;

    /**
     * Online, CACHE and a null strategy both send an uncached post; offline, only CACHE and
     * CACHE_INTERNET can read the cache.
     */
    public enum Strategy {
        INTERNET,
        CACHE_INTERNET,
        CACHE
    }


    public JsonDBProxy getCachePath() {
        return mCacheDao;
    }

    public String getKey() {
        return mKey;
    }

    public Strategy getStrategy() {
        return mStrategy;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setCachePath(JsonDBProxy cacheDao) {
        this.mCacheDao = cacheDao;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public void setStrategy(Strategy strategy) {
        this.mStrategy = strategy;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

}
