/*
 * Caches failure-cause list responses offline in one folder, one file per key. The url save writes
 * jsonString under the key and returns it, the url get reads that file back, and
 * packageDeleteCacheByKey removes it. The remaining methods return null and do nothing.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 离线管理代理
 */
public class FailureCauseListCacheProxy extends AbstractCacheProxy implements JsonDBProxy {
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
        // An empty key is ignored. Otherwise the file named by the key inside the failure-cause
        // folder is deleted.
        if(TextUtils.isEmpty(key)){
            return null;
        }
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("elev/failurefCauseList")}, key);
        return null;
    }

    @Override
    public String urlGetCacheByKey(String key, RequestParams params, String urlPath) {
        // Unlike the delete, this read makes no empty-key check.
        return FileUtils.readFile(new String[]{FileUtils.getOfflinePath("elev/failurefCauseList")}, key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String jsonString) {
        // Uses the same folder and file name as the get, so a later get with this key reads the
        // saved text.
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("elev/failurefCauseList")}, key, jsonString);
        return jsonString;
    }

    @Override
    public String urlDeleteCacheByKey(String key) {

        return null;
    }
}
