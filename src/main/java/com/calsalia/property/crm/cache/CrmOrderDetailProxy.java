/*
 * Caches CRM order details as offline files, one per job, under the "crm/order/detail" offline
 * path. The URL-keyed get and update methods use the "jobId" request parameter as the file name.
 * All package-keyed methods and the URL delete return null.
 */
package com.calsalia.property.crm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class CrmOrderDetailProxy extends AbstractCacheProxy implements JsonDBProxy{
	@Override
	public String packageDeleteCacheByKey(String key) {
		return null;
	}

	@Override
	public String packageGetCacheByKey(String key) {
		return null;
	}

	@Override
	public String packageUpdataAndSaveCacheByKey(String key, String cache) {
		return null;
	}

	@Override
	public String urlDeleteCacheByKey(String key) {
		return null;
	}

	@Override
	public String urlGetCacheByKey(String key, RequestParams params,
			String cache) {
		String path = FileUtils.getOfflinePath("crm/order/detail");
		// The file name comes from the request params, not from key, so requests with the same
		// jobId share one file whatever their key.
		String jobId = LongForDBContext.getParamsValue(params, "jobId");
		String result = FileUtils.readFile(new String[]{path}, jobId);
		return result;
	}

	@Override
	public String urlUpdataAndSaveCacheByKey(String key, RequestParams params,
			String updataCache) {
		String path = FileUtils.getOfflinePath("crm/order/detail");
		String jobId = LongForDBContext.getParamsValue(params, "jobId");
		// The write result is ignored here: updataCache is returned whether or not the file was
		// written, unlike the dictionary proxy.
		FileUtils.writeFile(new String[]{path}, jobId, updataCache);
		return updataCache;
	}

}
