/*
 * Holds a single response in a fixed file under fm/offline/notequip; a lookup returns it and a
 * save overwrites it.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 未保养计划缓存
 * 获取未保养计划缓存
 */
public class NotEquipCache extends OfflineCacheBase implements CacheApi {

    private String notEquipDirPath;

    public NotEquipCache() {
        notEquipDirPath = FileUtils.getOfflinePath("fm/offline/notequip");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // The file name is constant, so every request routed here shares one entry.
        String fileName = "notequip";
        return FileUtils.readFile(new String[]{notEquipDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = "notequip";
        // The return value of writeFile is not used; the caller always gets the fetched text back.
        FileUtils.writeFile(new String[]{notEquipDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
