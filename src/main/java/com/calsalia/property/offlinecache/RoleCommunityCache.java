/*
 * Caches community data filed under the request's URL cache key, then the organId, with the
 * communityId as the file name. Writes happen whenever both ids are set. Reads are served only
 * when the roles parameter is present and not "1", so requests with roles "1" or no roles never
 * hit the cache.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class RoleCommunityCache extends AbstractCacheProxy implements JsonDBProxy {
	@Override
	public String packageGetCacheByKey(String packageCacheDbKey) {
		return null;
	}

	@Override
	public String urlGetCacheByKey(String urlCacheDbKey, RequestParams params, String urlCacheFileType) {
		String roles = LongForDBContext.getParamsValue(params, "roles");
		// For example, roles "2" with organ "10" and community "7" reads file "7" under the key
		// folder and then "10"; roles "1" returns null without touching disk.
		if (!TextUtils.isEmpty(roles) && !"1".equals(roles)) {
			String organId = LongForDBContext.getParamsValue(params, "organId");
			String communityId = LongForDBContext.getParamsValue(params, "communityId");
			if (!TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(organId)) {
				return FileUtils.readFile(new String[]{urlCacheDbKey, organId}, communityId);
			}
		}
		return null;
	}

	@Override
	public String packageDeleteCacheByKey(String dbKey) {
		return null;
	}

	@Override
	public String packageUpdataAndSaveCacheByKey(String packageCacheDbKey, String nnewJson) {
		return null;
	}

	@Override
	public String urlUpdataAndSaveCacheByKey(String urlCacheDbKey, RequestParams params, String nnewJson) {
		String organId = LongForDBContext.getParamsValue(params, "organId");
		String communityId = LongForDBContext.getParamsValue(params, "communityId");
		if (!TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(organId)) {
			// Unlike the read, this does not check roles; the result is null on every path.
			FileUtils.writeFile(new String[]{urlCacheDbKey, organId}, communityId, nnewJson);
		}
		return null;
	}

	@Override
	public String urlDeleteCacheByKey(String urlCacheDbKey) {
		return null;
	}
}
