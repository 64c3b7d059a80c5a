/*
 * Stores equipment data offline, one file per region, named by the request's regionId parameter.
 * OfflinePathResolver picks the directory by login type: "fm/offline/equipment" under new FM login
 * and "fm/equipment" otherwise. Only the URL get and update methods touch files; the package
 * methods and URL delete return null.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.fm.config.OfflinePathResolver;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 设备缓存
 */
public class EquipmentCache extends AbstractCacheProxy implements JsonDBProxy {

    @Override
    public String packageDeleteCacheByKey(String identify) {
        return null;
    }

    @Override
    public String packageGetCacheByKey(String identify) {
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String identify, String value) {
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String identify) {
        return null;
    }

    @Override
    public String urlGetCacheByKey(String identify, RequestParams params, String value) {
        final String key = LongForDBContext.getParamsValue(params, "regionId");
        // The path is resolved on every call. Data written under one login type is therefore not
        // found after switching to the other, because the two directories differ.
        final String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/equipment");
        return FileUtils.readFile(new String[]{CACHE_PATH}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        final String key = LongForDBContext.getParamsValue(params, "regionId");
        final String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/equipment");
        // The written value is returned unchanged to the caller.
        FileUtils.writeFile(new String[]{CACHE_PATH}, key, value);
        return value;
    }
}
