/*
 * Caches meter responses per region, using the regionId body parameter as the file name under
 * fm/offline/meter.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 获取抄表人员数据缓存
 * 获取抄表人员数据缓存
 */
public class MeterCache implements CacheApi {

    /**
     * Resolved in the constructor, so each instance computes it anew.
     */
    private String meterDirPath;

    public MeterCache() {
        meterDirPath = FileUtils.getOfflinePath("fm/offline/meter");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // Reads the file that the save method last wrote for this regionId.
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        return FileUtils.readFile(new String[]{meterDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        // The write is not checked; the fetched response is returned even if saving failed.
        FileUtils.writeFile(new String[]{meterDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
