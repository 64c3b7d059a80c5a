/*
 * Caches elevator equipment responses offline in the elev/equipment folder, one file named by the
 * regionId request parameter. The url save writes the response and returns it unchanged, and the
 * url get reads the same file back; the key and urlPath arguments do not affect which file is
 * used. The package methods and urlDeleteCacheByKey return null and do nothing.
 */
package com.calsalia.property.offlinecache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 离线管理代理
 */
public class EquipmentCacheProxy extends AbstractCacheProxy implements JsonDBProxy {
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
        String offlinePath = FileUtils.getOfflinePath("elev/equipment");
        String regionId = LongForDBContext.getParamsValue(params, "regionId");

        return   FileUtils.readFile(new String[]{offlinePath}, regionId);

    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String jsonString) {

        String offlinePath = FileUtils.getOfflinePath("elev/equipment");
        // Read and write must receive the same regionId to reach the same file.
        String regionId = LongForDBContext.getParamsValue(params, "regionId");
        FileUtils.writeFile(new String[]{offlinePath}, regionId, jsonString);

        return jsonString;
    }

    @Override
    public String urlDeleteCacheByKey(String key) {
        return null;
    }
}
