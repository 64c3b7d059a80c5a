/*
 * Caches the worker list offered when choosing an assisting worker, storing it as a file named
 * selectassistant whose folder depends on the request parameters. Both url methods turn the same
 * seven parameters into the same subfolder name, so a save followed by a get with equal parameter
 * values reaches one file. When none of the parameters is present, the file sits directly in the
 * base folder. The three package-keyed methods and urlDeleteCacheByKey do nothing and return null,
 * so this class offers no way to remove an entry.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 选择协助人员时的人员数据缓存
 */
public class AssistingWorkerCache extends AbstractCacheProxy implements JsonDBProxy {

    /**
     * Base folder for every entry, resolved once when the class is loaded and shared by reads and
     * writes.
     */
    private static String offlinePath = FileUtils.getOfflinePath("crm/select_assisting_worker/getworker");

    @Override
    public String packageGetCacheByKey(String key) {
        // Package-keyed lookups are not served by this class; null is returned for any key.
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

    @Override
    public String urlGetCacheByKey(String urlPath, RequestParams params, String key) {
        // The file is chosen from these parameter values alone.
        String currentuserid = LongForDBContext.getParamsValue(params, "jobId");
        String crmcurrentrolecode = LongForDBContext.getParamsValue(params, "doRoles");
        String reasonId = LongForDBContext.getParamsValue(params, "reasonId");
        String userType = LongForDBContext.getParamsValue(params, "type");
        String communityid = LongForDBContext.getParamsValue(params, "beCommunityId");

        String dicValue = LongForDBContext.getParamsValue(params, "dicValue");
        String fromPage = LongForDBContext.getParamsValue(params, "fromPage");

        // Non-empty params are joined in a fixed order: jobId, doRoles, reasonId, type,
        // beCommunityId, dicValue, fromPage. Each is written as its name, its length, "_" and its
        // value. For example, jobId "7", type "2" and fromPage "a" give "jobId1_7type1_2fromPage1_a".
        StringBuffer path = new StringBuffer();
        // The length written before each value marks where that value ends; for example, jobId
        // "12" is written as jobId2_12.
        if (currentuserid != null && !TextUtils.isEmpty(currentuserid)) {
            path.append("jobId").append(currentuserid.length()).append('_').append(currentuserid);
        }
        if (crmcurrentrolecode != null && !TextUtils.isEmpty(crmcurrentrolecode)) {
            path.append("doRoles").append(crmcurrentrolecode.length()).append('_').append(crmcurrentrolecode);
        }
        if (reasonId != null && !TextUtils.isEmpty(reasonId)) {
            path.append("reasonId").append(reasonId.length()).append('_').append(reasonId);
        }
        if (userType != null && !TextUtils.isEmpty(userType)) {
            path.append("type").append(userType.length()).append('_').append(userType);
        }
        if (communityid != null && !TextUtils.isEmpty(communityid)) {
            path.append("beCommunityId").append(communityid.length()).append('_').append(communityid);
        }
        if (dicValue != null && !TextUtils.isEmpty(dicValue)) {
            path.append("dicValue").append(dicValue.length()).append('_').append(dicValue);
        }
        if (fromPage != null && !TextUtils.isEmpty(fromPage)) {
            path.append("fromPage").append(fromPage.length()).append('_').append(fromPage);
        }
        String filePath = path.toString();

        String result;
        // An empty key means no parameter was present, and the file is then read from the base
        // folder itself.
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            // Returns the stored JSON text unchanged; no parsing happens here.
            result = FileUtils.readFile(new String[]{offlinePath, filePath}, "selectassistant");
        } else {
            result = FileUtils.readFile(new String[]{offlinePath}, "selectassistant");
        }
        return result;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String urlPath, RequestParams params, String jsonString) {
        // The key must be built exactly as in urlGetCacheByKey. Changing a name, the order or the
        // format in only one of the two methods would leave saved data unreadable.
        String currentuserid = LongForDBContext.getParamsValue(params, "jobId");
        String crmcurrentrolecode = LongForDBContext.getParamsValue(params, "doRoles");
        String reasonId = LongForDBContext.getParamsValue(params, "reasonId");
        String userType = LongForDBContext.getParamsValue(params, "type");
        String communityid = LongForDBContext.getParamsValue(params, "beCommunityId");

        String dicValue = LongForDBContext.getParamsValue(params, "dicValue");
        String fromPage = LongForDBContext.getParamsValue(params, "fromPage");

        StringBuffer path = new StringBuffer();
        if (currentuserid != null && !TextUtils.isEmpty(currentuserid)) {
            path.append("jobId").append(currentuserid.length()).append('_').append(currentuserid);
        }
        if (crmcurrentrolecode != null && !TextUtils.isEmpty(crmcurrentrolecode)) {
            path.append("doRoles").append(crmcurrentrolecode.length()).append('_').append(crmcurrentrolecode);
        }
        if (reasonId != null && !TextUtils.isEmpty(reasonId)) {
            path.append("reasonId").append(reasonId.length()).append('_').append(reasonId);
        }
        if (userType != null && !TextUtils.isEmpty(userType)) {
            path.append("type").append(userType.length()).append('_').append(userType);
        }
        if (communityid != null && !TextUtils.isEmpty(communityid)) {
            path.append("beCommunityId").append(communityid.length()).append('_').append(communityid);
        }
        if (dicValue != null && !TextUtils.isEmpty(dicValue)) {
            path.append("dicValue").append(dicValue.length()).append('_').append(dicValue);
        }
        if (fromPage != null && !TextUtils.isEmpty(fromPage)) {
            path.append("fromPage").append(fromPage.length()).append('_').append(fromPage);
        }
        String filePath = path.toString();
        // Writes to the same place the matching get reads, choosing the base folder when the key
        // is empty.
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            FileUtils.writeFile(new String[]{offlinePath, filePath}, "selectassistant", jsonString);
        } else {
            FileUtils.writeFile(new String[]{offlinePath}, "selectassistant", jsonString);
        }
        // Returns null instead of the saved text, unlike the elevator proxies, which echo
        // jsonString back.
        return null;
    }


    @Override
    public String urlDeleteCacheByKey(String urlPath) {
        // Deletion is not supported; nothing is removed.
        return null;
    }
}
