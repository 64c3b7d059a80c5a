/*
 * Stores CRM reason lists as files under one offline path, with one file per key value. Reads and
 * writes that go through requests use the request's organId as the file name. The static helpers
 * use the CRM saasid instead, so they reach the same file only when the two values are equal. A
 * package delete clears the in-memory ReasonSelection and removes the whole path. The other
 * package operations and the URL delete do nothing and return null.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.module.reason.ReasonSelection;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 缓存crm原因数据Proxy
 */

public class CrmReasonCacheProxy extends AbstractCacheProxy implements JsonDBProxy {

    /**
     * The key only has to be non-empty, and its value is never used. A CRM user id must also be
     * present, otherwise nothing is cleared. When both checks pass, every stored reason file is
     * removed, not just one entry.
     */
    @Override
    public String packageDeleteCacheByKey(String key) {
        if (key == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String userId = UserUtils.getInstance().getCrmUserId();
        if (userId == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        String path = FileUtils.getOfflinePath("crm/getreason/list");
        // The in-memory selections are cleared along with the files, so nothing selected from the
        // deleted lists is left behind.
        ReasonSelection.clearAll();
        FileUtils.deleteFile(new String[]{path});
        return null;
    }

    /**
     * This method and the two after it are no-ops that return null.
     */
    @Override
    public String packageGetCacheByKey(String key) {
        return null;
    }

    @Override
    public String packageUpdataAndSaveCacheByKey(String key, String value) {
        return null;
    }

    @Override
    public String urlDeleteCacheByKey(String key) {
        return null;
    }

    /**
     * key and userid are ignored, and the file location comes only from the fixed path and the
     * request's organId.
     */
    @Override
    public String urlGetCacheByKey(String key, RequestParams requestParams, String userid) {
        String roles = LongForDBContext.getParamsValue(requestParams, "roles");
        if ("1".equals(roles)) {// roles为"1"时不读缓存
            return null;
        }
        String path = FileUtils.getOfflinePath("crm/getreason/list");
        String cathOrganId = LongForDBContext.getParamsValue(requestParams, "organId");
        if (TextUtils.isEmpty(cathOrganId)) {
            return null;
        }
        // For example, organId "A1" reads the file named A1 under the reason path, which is the
        // one urlUpdataAndSaveCacheByKey writes for that organId.
        String json = FileUtils.readFile(new String[]{path}, cathOrganId);
        return json;
    }

    /**
     * Stores value under the request's organId. The method returns null whether or not the write
     * succeeds.
     */
    @Override
    public String urlUpdataAndSaveCacheByKey(String key, RequestParams requestParams, String value) {
        String cathOrganId = LongForDBContext.getParamsValue(requestParams, "organId");
        if (TextUtils.isEmpty(cathOrganId)) {
            return null;
        }

        String path = FileUtils.getOfflinePath("crm/getreason/list");
        FileUtils.writeFile(new String[]{path}, cathOrganId, value);

        return null;
    }

    /**
     * Reads the file named by the current CRM saasid. It finds request-saved data only where that
     * organId matches the saasid.
     */
    public static String readCrmReasons() {

        String path = FileUtils.getOfflinePath("crm/getreason/list");
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        String json = FileUtils.readFile(new String[]{path}, saasId);
        return json;
    }

    /**
     * Removes only the saasid file, whereas packageDeleteCacheByKey removes the whole reason path.
     */
    public static void clearCrmReasons() {
        String path = FileUtils.getOfflinePath("crm/getreason/list");
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        FileUtils.deleteFile(new String[]{path}, saasId);
    }
}
