/*
 * Backs one cacheable request with a single fixed file: a cache lookup reads the stored response,
 * and each fetched response overwrites it.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class AssistantCache extends OfflineCacheBase implements CacheApi {

    /**
     * Resolved once when the class loads, so every instance shares the same directory.
     */
    private static String assistantDirPath;

    static {
        assistantDirPath = FileUtils.getOfflinePath("fm/fmordertype/gethandler");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // The file name is fixed, so the url and params never pick a file; every request routed
        // here shares one entry.
        String fileName = "selectassistant";
        return FileUtils.readFile(new String[]{assistantDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = "selectassistant";
        boolean isUpdate = FileUtils.writeFile(new String[]{assistantDirPath}, fileName, fetchedResponse);
        // Returns the fetched text only when writeFile reports success and null otherwise, so a
        // caller can tell a failed save from a saved one.
        return isUpdate ? fetchedResponse : null;
    }
}
