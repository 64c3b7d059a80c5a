/*
 * Lists the file names held in the fm/fixcompany offline directory; the CacheApi methods return
 * null for every request and touch no file.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

import java.util.List;

/**
 * Description: 维修机构缓存
 */
public class FixCompanyCache extends OfflineCacheBase implements CacheApi {

    /**
     * Resolved once at class load and shared by every caller.
     */
    private static String fixCompanyDirPath;

    static {
        fixCompanyDirPath = FileUtils.getOfflinePath("fm/fixcompany");
    }

    public static List<String> listFixCompanyNames() {
        List<String> list = FileUtils.readFileName(new String[]{fixCompanyDirPath});
        // Both a null and an empty listing come back as null, so callers have one value to test
        // for "nothing stored".
        if (list == null || list.isEmpty()) {
            list = null;
        }
        return list;
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        return null;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        return null;
    }
}
