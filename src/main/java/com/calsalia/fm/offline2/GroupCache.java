/*
 * Caches group responses keyed by region: the regionId body parameter names the file under
 * fm/offline/group, so each region has its own entry.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 人员列表缓存
 * 获取人员列表
 */
public class GroupCache extends OfflineCacheBase implements CacheApi {

    private String groupDirPath;

    public GroupCache() {
        groupDirPath = FileUtils.getOfflinePath("fm/offline/group");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // The lookup key is regionId from the request body; a save and a later read for the same
        // regionId meet at the same file.
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        return FileUtils.readFile(new String[]{groupDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        // A write failure is not reported; the fetched text is returned regardless.
        FileUtils.writeFile(new String[]{groupDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
