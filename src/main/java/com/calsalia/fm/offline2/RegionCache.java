/*
 * Keeps one community-list response in the fixed file community under fm/offline/region; a lookup
 * returns it and each fetched response overwrites it.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 园区列表缓存
 * 获取园区列表
 */
public class RegionCache extends OfflineCacheBase implements CacheApi {

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        String dirPath = "fm/offline/region";
        String fileName = "community";
        // The offline path is resolved on every call rather than stored in a field, and url and
        // params do not affect which file is chosen.
        return FileUtils.readFile(new String[]{FileUtils.getOfflinePath(dirPath)}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String dirPath = "fm/offline/region";
        String fileName = "community";
        // The result of writeFile is ignored; the fetched text is returned whether or not it was
        // saved.
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath(dirPath)}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
