/*
 * Stores and reads basic data as offline files under the "fm/basic" directory, one file per
 * region, named by the regionId request parameter. The URL get and update methods do the proxy's
 * real work, while the package methods and URL delete return null without touching files. Static
 * helpers list the file names in that directory and delete the directory as a whole.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

import java.util.List;

public class BasicInfoCache extends AbstractCacheProxy implements JsonDBProxy {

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
        final String CACHE_PATH = FileUtils.getOfflinePath("fm/basic");
        // The regionId parameter names the file, so a read finds only data that was written
        // earlier with the same regionId.
        final String key = LongForDBContext.getParamsValue(params, "regionId");
        return FileUtils.readFile(new String[]{CACHE_PATH}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        final String CACHE_PATH = FileUtils.getOfflinePath("fm/basic");
        final String key = LongForDBContext.getParamsValue(params, "regionId");
        FileUtils.writeFile(new String[]{CACHE_PATH}, key, value);
        return value;
    }


    public static List<String> listBasicFileNames() {
        List<String> basicPaths = com.selvevio.plugin.common.library.utils.FileUtils.readFileName(new String[]{com.selvevio.plugin.common.library.utils.FileUtils.getOfflinePath("fm/basic")});
        // Null and an empty list both come back as null, so callers need only a null check.
        if (basicPaths == null || basicPaths.isEmpty()) {
            return null;
        }
        return basicPaths;
    }

    /**
     * 清除基础数据缓存
     */
    public static void clearBasicCache() {
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("fm/basic")});
    }
}
