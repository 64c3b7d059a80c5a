/*
 * Caches organization structure responses per organization. The request's URL cache key is the
 * folder and the organId parameter is the file name. Reads and writes are skipped when organId is
 * empty.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * 功能描述:组织架构
 */

public class OrganCache extends AbstractCacheProxy implements JsonDBProxy {

	@Override
	public String packageGetCacheByKey(String packageCacheDbKey) {
		return null;
	}

	@Override
	public String urlGetCacheByKey(String urlCacheDbKey, RequestParams params, String urlCacheFileType) {
		String organId = LongForDBContext.getParamsValue(params, "organId");
		if (TextUtils.isEmpty(organId)) {
			return null;
		}
		return FileUtils.readFile(new String[]{urlCacheDbKey}, organId);
	}

	@Override
	public String packageDeleteCacheByKey(String dbKey) {
		// A non-empty key deletes that whole folder, removing every organization cached under it.
		if (dbKey != null && !TextUtils.isEmpty(dbKey)) {
			FileUtils.deleteFile(new String[]{dbKey});
		}
		return null;
	}

	@Override
	public String packageUpdataAndSaveCacheByKey(String packageCacheDbKey, String nnewJson) {
		return null;
	}

	@Override
	public String urlUpdataAndSaveCacheByKey(String urlCacheDbKey, RequestParams params, String nnewJson) {
		String organId = LongForDBContext.getParamsValue(params, "organId");
		if (TextUtils.isEmpty(organId)) {
			return null;
		}
		// The write result is not passed on; callers get null on every path.
		FileUtils.writeFile(new String[]{urlCacheDbKey}, organId, nnewJson);
		return null;
	}

	@Override
	public String urlDeleteCacheByKey(String urlCacheDbKey) {
		return null;
	}
}
