/*
 * Caches one dictionary-list response in a single fixed file under fm/offline/getDictList; a
 * lookup reads it back and each save replaces it.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 获取原因列表缓存
 * 获取原因列表
 */
public class DictCache extends OfflineCacheBase implements CacheApi {

    /**
     * Set once when the class loads and shared by every instance.
     */
    private static String dictListDirPath;

    static {
        dictListDirPath = FileUtils.getOfflinePath("fm/offline/getDictList");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // This is the same fixed name the save method uses; both must change together or lookups
        // will miss what was saved.
        String fileName = "fmEvaluationRuler";
        return FileUtils.readFile(new String[]{dictListDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = "fmEvaluationRuler";
        boolean isUpdate = FileUtils.writeFile(new String[]{dictListDirPath}, fileName, fetchedResponse);
        // Hands back the fetched text only if writeFile reported success; otherwise null.
        return isUpdate ? fetchedResponse : null;
    }
}
