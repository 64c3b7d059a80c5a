/*
 * Caches equipment responses per region: the regionId body parameter of the request names the
 * file, so each region keeps its own stored copy.
 */
package com.calsalia.fm.offline2;

import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class EquipmentCache extends OfflineCacheBase implements CacheApi {

    /**
     * Resolved in the constructor, once per instance.
     */
    private String equipmentDirPath;

    public EquipmentCache() {
        equipmentDirPath = FileUtils.getOfflinePath("fm/offline/equipment");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // regionId comes from the request body; requests for different regions read different
        // files, and a read for a given regionId finds the file that a save for the same regionId
        // wrote.
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        return FileUtils.readFile(new String[]{equipmentDirPath}, fileName);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String fileName = ServiceRouter.getBodyParam(params, "regionId");
        // The write result is ignored and the fetched text is returned either way, so callers
        // cannot see a failed save.
        FileUtils.writeFile(new String[]{equipmentDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
