package com.selvevio.plugin.common.library.luca;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Cache of the report requests (LuacUtils.assemble): one file per key (the MD5 of the URL) in
 * the "luca" folder, under the signed-in user's offline folder, or the base folder when nobody is
 * signed in. Request and package entries share the files.
 */
public class LuacDao implements JsonDBProxy {

    private static final String FOLDER = "luca";

    private static String folder() {
        String userFolder = FileUtils.getOfflinePath(FOLDER);
        return userFolder != null ? userFolder : FOLDER;
    }

    @Override
    public String urlGetCacheByKey(String key, RequestParams params, String value) {
        return packageGetCacheByKey(key);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams params, String value) {
        return packageUpdataAndSaveCacheByKey(key, value);
    }

    @Override
    public String urlDeleteCacheByKey(String key) {
        return packageDeleteCacheByKey(key);
    }

    @Override
    public String packageGetCacheByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return FileUtils.readFile(new String[]{folder()}, key);
    }

    /**
     * Returns the value when it was written, else null.
     */
    @Override
    public String packageUpdataAndSaveCacheByKey(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return null;
        }
        return FileUtils.writeFile(new String[]{folder()}, key, value) ? value : null;
    }

    @Override
    public String packageDeleteCacheByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            FileUtils.deleteFile(new String[]{folder()}, key);
        }
        return null;
    }
}
