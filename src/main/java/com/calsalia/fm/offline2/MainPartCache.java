/*
 * Stores one response in a fixed file under fm/offline/mainpart; every lookup serves it and each
 * fetched response replaces it.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 关键部位缓存
 * 获取维修项目列表
 */
public class MainPartCache extends OfflineCacheBase implements CacheApi {

    private String mainPartDirPath;

    public MainPartCache() {
        mainPartDirPath = FileUtils.getOfflinePath("fm/offline/mainpart");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // The name is constant, so request params never vary the entry.
        String fileName = "mainpart";
        return FileUtils.readFile(new String[]{mainPartDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = "mainpart";
        // The write result is discarded and the fetched text is returned in every case.
        FileUtils.writeFile(new String[]{mainPartDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
