/*
 * Caches main parts in a single file, "mainpart", under the "fm/offline/mainpart" directory,
 * whatever the login type or request parameters. URL get and update read and write it, and
 * packageDeleteCacheByKey deletes it.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 获取主要部件缓存
 */
public class MainPartCache extends AbstractCacheProxy implements JsonDBProxy {
    /**
     * Resolved once per instance, when the proxy is constructed.
     */
    private String mainPartPath = FileUtils.getOfflinePath("fm/offline/mainpart");

    @Override
    public String packageDeleteCacheByKey(String identify) {
        // DaoFileCache.deleteCacheFile resolves the relative tag itself, so it reaches the same
        // directory as mainPartPath. identify is ignored.
        DaoFileCache.deleteCacheFile("fm/offline/mainpart", "mainpart");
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
        final String key = "mainpart";
        return FileUtils.readFile(new String[]{mainPartPath}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        final String key = "mainpart";
        FileUtils.writeFile(new String[]{mainPartPath}, key, value);
        return value;
    }
}
