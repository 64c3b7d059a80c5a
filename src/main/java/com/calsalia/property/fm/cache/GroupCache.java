/*
 * Caches repair descriptions offline, one file per project region, named by the regionId request
 * parameter. OfflinePathResolver picks the group directory: "fm/offline/group" under new FM login
 * and "fm/group" otherwise. URL get and update read and write those files, the package methods and
 * URL delete return null, and clearGroupCache removes the directory.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.fm.config.OfflinePathResolver;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 报修描述缓存.按照项目区分
 */
public class GroupCache extends AbstractCacheProxy implements JsonDBProxy {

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
        // For example, regionId R1 under old FM login reads the file R1 in the directory for
        // "fm/group".
        final String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/group");
        return FileUtils.readFile(new String[]{CACHE_PATH}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        final String key = LongForDBContext.getParamsValue(params, "regionId");
        final String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/group");
        FileUtils.writeFile(new String[]{CACHE_PATH}, key, value);
        return value;
    }

    /**
     * Only the directory of the current login type is deleted; the other one keeps its files.
     */
    public static void clearGroupCache() {
        FileUtils.deleteFile(new String[]{OfflinePathResolver.resolveOfflinePath("fm/offline/group")});
    }
}
