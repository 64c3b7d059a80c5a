/*
 * Caches elevator solution responses as files in the "elev/solution" offline folder, using the URL
 * cache key itself as the file name. Read, write and delete each resolve the same folder on every
 * call, so an entry written under a key is read back by the same key.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class SolutionCache extends AbstractCacheProxy implements JsonDBProxy {
    @Override
    public String packageGetCacheByKey(String packageCacheDbKey) {
        return null;
    }

    @Override
    public String urlGetCacheByKey(String urlCacheDbKey, RequestParams params,String urlCacheFileType) {
        // The key is not checked here; an empty key goes straight to the file helper.
        String json = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("elev/solution")}, urlCacheDbKey);
        return json;
    }

    @Override
    public String packageDeleteCacheByKey(String dbKey) {

        if (TextUtils.isEmpty(dbKey))
            return null;
        // The file named by dbKey inside the solution folder is deleted.
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("elev/solution")}, dbKey);

        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String packageCacheDbKey, String nnewJson) {
        return null;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String urlCacheDbKey, RequestParams params, String nnewJson) {
        // Returns the new JSON whether or not the write succeeded.
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("elev/solution")}, urlCacheDbKey, nnewJson);
        return nnewJson;
    }

    @Override
    public String urlDeleteCacheByKey(String urlCacheDbKey) {
        return null;
    }
}
