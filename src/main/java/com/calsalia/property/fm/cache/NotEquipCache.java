/*
 * Caches non-equipment data in a single file, "notequip", under the "fm/offline/notequip"
 * directory, whatever the login type or request parameters. URL get and update read and write that
 * file. packageDeleteCacheByKey deletes it, and the other package methods and URL delete return
 * null.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class NotEquipCache extends AbstractCacheProxy implements JsonDBProxy {

    /**
     * Computed once, when the proxy instance is created. DaoFileCache.deleteCacheFile resolves the
     * same relative tag itself, so delete and read agree on the directory.
     */
    private String notEquipPath = FileUtils.getOfflinePath("fm/offline/notequip");

    @Override
    public String packageDeleteCacheByKey(String identify) {
        DaoFileCache.deleteCacheFile("fm/offline/notequip","notequip");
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
        final String key = "notequip";
        return FileUtils.readFile(new String[]{notEquipPath}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        final String key = "notequip";
        FileUtils.writeFile(new String[]{notEquipPath}, key, value);
        return value;
    }
}
