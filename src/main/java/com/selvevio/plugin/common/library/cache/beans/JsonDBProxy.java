package com.selvevio.plugin.common.library.cache.beans;

import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * A JSON cache store (called through JsonDB's proxy). The url* methods keep the answers of
 * requests, found by the request's key and parameters; the package* methods keep data stored
 * under a key of its own. Each returns the JSON read or written, or null.
 */
public interface JsonDBProxy {

    String urlGetCacheByKey(String key, RequestParams params, String value);

    String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String value);

    String urlDeleteCacheByKey(String key);

    String packageGetCacheByKey(String key);

    String packageUpdataAndSaveCacheByKey(String key, String value);

    String packageDeleteCacheByKey(String key);
}
