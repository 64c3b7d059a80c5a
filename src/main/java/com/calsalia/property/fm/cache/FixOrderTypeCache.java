/*
 * Caches reason categories in one file, "reasoncategory", inside the fix-order-type directory that
 * OfflinePathResolver picks by login type. URL get and update read and write that file whatever
 * the request parameters are. packageDeleteCacheByKey deletes it and ignores identify; the other
 * package methods and URL delete return null.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.fm.config.OfflinePathResolver;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 获取原因分類缓存
 */
public class FixOrderTypeCache extends AbstractCacheProxy implements JsonDBProxy {
    @Override
    public String packageDeleteCacheByKey(String identify) {
        // The directory is resolved at call time, so this deletes only the file for the current
        // login type. A file saved under the other login type stays.
        FileUtils.deleteFile(new String[]{OfflinePathResolver.resolveOfflinePath("fm/offline/fixordertype")}, "reasoncategory");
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
        String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/fixordertype");
        final String key = "reasoncategory";
        return FileUtils.readFile(new String[]{CACHE_PATH}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        String CACHE_PATH = OfflinePathResolver.resolveOfflinePath("fm/offline/fixordertype");
        final String key = "reasoncategory";
        FileUtils.writeFile(new String[]{CACHE_PATH}, key, value);
        return value;
    }
}
