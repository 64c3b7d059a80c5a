/*
 * Declares two operations that each take a key, request parameters and an offline url, and return
 * a string.
 */
package com.calsalia.fm.cache;

import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public interface CacheApi {
    String urlGetCacheByKey(String key, RequestParams params, String offlineUrl);

    String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String offlineUrl);
}
