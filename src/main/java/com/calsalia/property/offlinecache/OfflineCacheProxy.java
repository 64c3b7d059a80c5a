/*
 * Caches elevator region tree responses offline in a folder derived from the region-tree url, one
 * file per key. The url save writes jsonString under the key and returns it, and the url get reads
 * that file back. The package methods and urlDeleteCacheByKey return null and do nothing.
 */
package com.calsalia.property.offlinecache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 离线管理代理
 */
public class OfflineCacheProxy extends AbstractCacheProxy implements JsonDBProxy {
    @Override
    public String packageGetCacheByKey(String key) {
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String key, String jsonString) {
        return null;
    }

    @Override
    public String packageDeleteCacheByKey(String key) {
        return null;
    }

    /**
     * 存放电梯相关数据
     */
    @Override
    public String urlGetCacheByKey(String key, RequestParams params, String urlPath) {
        return FileUtils.readFile(new String[]{FileUtils.getOfflinePath(BaseUrlConfig.LiftUrls.getRegionTreePath)}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String jsonString) {
        // Same folder and name as the get, so a later get with this key returns the saved text.
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath(BaseUrlConfig.LiftUrls.getRegionTreePath)}, key, jsonString);
        return jsonString;
    }

    @Override
    public String urlDeleteCacheByKey(String key) {

        return null;
    }

}
