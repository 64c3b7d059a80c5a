/*
 * Caches JSON replies in files, using the cache key as the directory path and the request's
 * organId as the file name. Reads and writes are skipped when organId is empty. A package delete
 * removes the directory given by the key, and the other package operations and the URL delete do
 * nothing.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 文件存储代理类
 */
public class DefaultFileCacheProxy extends AbstractCacheProxy implements JsonDBProxy {

    /**
     * Treats the key as a path and deletes it; an empty key does nothing, and null is returned
     * either way.
     */
    @Override
    public String packageDeleteCacheByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        FileUtils.deleteFile(new String[]{key});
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
     * For example, key "crm/x" with organId "7" reads file 7 in directory crm/x; the userid
     * argument is not used.
     */
    @Override
    public String urlGetCacheByKey(String key, RequestParams requestParams, String userid) {
        String cathOrganId = LongForDBContext.getParamsValue(requestParams, "organId");
        if (TextUtils.isEmpty(cathOrganId)) {
            return null;
        }
        String json = FileUtils.readFile(new String[]{key}, cathOrganId);
        return json;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams requestParams, String value) {
        String cathOrganId = LongForDBContext.getParamsValue(requestParams, "organId");
        if (TextUtils.isEmpty(cathOrganId)) {
            return null;
        }
        boolean result = FileUtils.writeFile(new String[]{key}, cathOrganId, value);
        // Returning the stored value only when the write succeeded lets the caller tell success
        // from failure.
        return result ? value : null;
    }
}
