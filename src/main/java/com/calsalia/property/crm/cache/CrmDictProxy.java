/*
 * Serves the CRM dictionary from one offline file named "crmDict" under the "crm/offline/getDict"
 * offline path. Only the URL-keyed get and update methods do anything. Every package-keyed method
 * and the URL delete return null.
 */
package com.calsalia.property.crm.cache;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class CrmDictProxy extends AbstractCacheProxy implements JsonDBProxy{
/**
 * Resolved once when the class loads, so every instance reads and writes the same directory.
 */
private static String dictPath = FileUtils.getOfflinePath("crm/offline/getDict");
	@Override
	public String packageDeleteCacheByKey(String key) {
		return null;
	}

	@Override
	public String urlDeleteCacheByKey(String key) {
		return null;
	}

	@Override
	public String packageGetCacheByKey(String key) {
		return null;
	}

	@Override
	public String urlGetCacheByKey(String key, RequestParams params,
                                   String cache) {
		// The key, params and cache arguments are not used; every call reads the same file.
		String result = FileUtils.readFile(new String[]{dictPath},"crmDict");
		return result;
	}

	@Override
	public String packageUpdataAndSaveCacheByKey(String key,
                                                 String updataCache) {
		return null;
	}

	@Override
	public String urlUpdataAndSaveCacheByKey(String key, RequestParams params,
                                             String updataCache) {
		// Returns the written content on success and null when the write reports failure, so a
		// null result tells the caller nothing was stored.
		boolean b = FileUtils.writeFile(new String[]{dictPath},"crmDict",updataCache);
		if(b){
			return updataCache;
		}
		return null;
	}

}
