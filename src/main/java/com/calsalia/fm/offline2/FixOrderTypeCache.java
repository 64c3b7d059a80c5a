/*
 * Keeps one reason-category response in a fixed file under fm/offline/fixordertype; a lookup
 * returns it and each save overwrites it.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 原因缓存
 * 获取原因列表
 */
public class FixOrderTypeCache extends OfflineCacheBase implements CacheApi {

    private String fixOrderTypeDirPath;

    public FixOrderTypeCache() {
        fixOrderTypeDirPath = FileUtils.getOfflinePath("fm/offline/fixordertype");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // This fixed name is shared with the save method, so every request routed here hits the
        // same file whatever its params.
        String fileName = "reasoncategory";
        return FileUtils.readFile(new String[]{fixOrderTypeDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = "reasoncategory";
        // Whether the write succeeded is not checked; the fetched text is returned in every case.
        FileUtils.writeFile(new String[]{fixOrderTypeDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
