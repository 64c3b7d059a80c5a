/*
 * Exposes the names of the files under the fm/basic offline directory; its CacheApi methods store
 * and return nothing.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

import java.util.List;

public class BasicCache extends OfflineCacheBase implements CacheApi {

    /**
     * Computed once in the static initializer and shared by every call to listBasicNames.
     */
    private static String basicDirPath;

    static {
        basicDirPath = FileUtils.getOfflinePath("fm/basic");
    }

    public static List<String> listBasicNames() {
        List<String> list = FileUtils.readFileName(new String[]{basicDirPath});
        // An empty listing is folded into null, so callers need only one check for "nothing
        // cached".
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return list;
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // Returns null whatever the request; this class keeps no per-request entry.
        return null;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        return null;
    }
}
