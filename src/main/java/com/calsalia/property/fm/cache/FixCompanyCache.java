/*
 * Caches repair-unit lists as offline files under the fixed "fm/fixcompany" directory, one file
 * per organization, named by the organId request parameter. The URL get and update methods read
 * and write that file. The package methods and URL delete return null without touching files, and
 * the static clearFixCompanyCache deletes the whole directory.
 */
package com.calsalia.property.fm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 返修工单维修单位列表
 */
public class FixCompanyCache extends AbstractCacheProxy implements JsonDBProxy {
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
        final String CACHE_PATH = FileUtils.getOfflinePath("fm/fixcompany");
        // The key comes from organId rather than regionId, so the lists are kept apart by
        // organization.
        final String key = LongForDBContext.getParamsValue(params, "organId");
        return FileUtils.readFile(new String[]{CACHE_PATH}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String identify, RequestParams params, String value) {
        final String CACHE_PATH = FileUtils.getOfflinePath("fm/fixcompany");
        final String key = LongForDBContext.getParamsValue(params, "organId");
        FileUtils.writeFile(new String[]{CACHE_PATH}, key, value);
        return value;
    }

    /**
     * Clears the entries of every organization at once.
     */
    public static void clearFixCompanyCache() {
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("fm/fixcompany")});
    }
}
