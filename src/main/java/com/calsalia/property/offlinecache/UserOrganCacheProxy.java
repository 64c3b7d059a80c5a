/*
 * Caches JSON replies in files separated by user and organisation. The directory is the cache key
 * with the request's userId below it, and the file name is the request's organId. Both values must
 * be non-empty before anything is read or written. The package operations and the URL delete are
 * no-ops that return null.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 按userId和organId缓存的Proxy
 */

public class UserOrganCacheProxy extends AbstractCacheProxy implements JsonDBProxy {

    @Override
    public String packageDeleteCacheByKey(String key) {
        return null;
    }

    @Override
    public String packageGetCacheByKey(String key) {
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String key, String value) {
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String key) {
        return null;
    }

    /**
     * For example, key "k", userId "u1" and organId "o2" read file o2 in k/u1. The userid argument
     * is ignored in favour of the request's userId.
     */
    @Override
    public String urlGetCacheByKey(String key, RequestParams requestParams, String userid) {
        String userId = LongForDBContext.getParamsValue(requestParams, "userId");
        String organId = LongForDBContext.getParamsValue(requestParams, "organId");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(organId)) {
            return null;
        }
        return FileUtils.readFile(new String[]{key, userId}, organId);
    }

    /**
     * The value is returned without checking whether the write succeeded, unlike
     * DefaultFileCacheProxy.
     */
    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams requestParams, String value) {
        String userId = LongForDBContext.getParamsValue(requestParams, "userId");
        String organId = LongForDBContext.getParamsValue(requestParams, "organId");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(organId)) {
            return null;
        }
        FileUtils.writeFile(new String[]{key, userId}, organId, value);
        return value;
    }
}
