/*
 * Caches pages of the CRM order list as files under the offline folder for "crm/order/list", keyed
 * by the request's filter parameters. The read and write methods build the same folder path from
 * typeIndex, orderByRule and myJobState, plus an optional segment of set location and reason ids.
 * Both use pageNo as the file name, so a page written for one set of parameters is read back only
 * by a request with the same values. The package delete passes the given key and the current CRM
 * user id to the file helper; the other proxy methods do nothing and return null.
 */
package com.calsalia.property.offlinecache;

import android.text.TextUtils;

import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

public class CrmOrderListCache extends AbstractCacheProxy
		implements JsonDBProxy {

	@Override
	public String packageDeleteCacheByKey(String dbKey) {
		// Nothing is deleted for an empty key or when no CRM user is signed in; the result is null
		// in every case.
		if(TextUtils.isEmpty(dbKey)) {
			return null;
		}
		String crmId = UserUtils.getInstance().getCrmUserId();
		if(crmId== null || TextUtils.isEmpty(crmId)) {//crmId为空
			return null;
		}
		// The key and the CRM user id are passed to the file helper as path segments.
		FileUtils.deleteFile(new String[]{dbKey,crmId});
		return null;
	}

	@Override
	public String packageGetCacheByKey(String packageCacheDbKey) {
		return null;
	}

	@Override
	public String packageUpdataAndSaveCacheByKey(String packageCacheDbKey, String nnewJson) {
		return null;
	}

	@Override
	public String urlDeleteCacheByKey(String urlCacheDbKey) {
		return null;
	}

	@Override
	public String urlGetCacheByKey(String urlCacheDbKey, RequestParams params,String urlCacheFileType) {
		// Any parameter lookup may give null or empty; only the four ids are checked before use,
		// and the other values go into the path as they are.
		String path=FileUtils.getOfflinePath("crm/order/list");

		String typeIndex = LongForDBContext.getParamsValue(params, "typeIndex");
		String orderByRule = LongForDBContext.getParamsValue(params, "orderByRule");
		String myJobState = LongForDBContext.getParamsValue(params, "myJobState");
		String pageNum = LongForDBContext.getParamsValue(params, "pageNo");
		String communityId = LongForDBContext.getParamsValue(params, "communityId");
		String buildId = LongForDBContext.getParamsValue(params, "buildId");
		String roomId = LongForDBContext.getParamsValue(params, "roomId");
		String reason1Id = LongForDBContext.getParamsValue(params, "reason1Id");

		// Set ids are each tagged and followed by "_", in community, build, room, reason order. For
		// example, community "12" and room "5" give "c12_r5_".
		StringBuffer stringBuffer = new StringBuffer();
		if (communityId != null && !TextUtils.isEmpty(communityId))
			stringBuffer.append("c").append(communityId).append("_");
		if (buildId != null && !TextUtils.isEmpty(buildId))
			stringBuffer.append("b").append(buildId).append("_");
		if (roomId != null && !TextUtils.isEmpty(roomId))
			stringBuffer.append("r").append(roomId).append("_");
		if (reason1Id != null && !TextUtils.isEmpty(reason1Id))
			stringBuffer.append("s").append(reason1Id).append("_");

		String relativeRoadComId = stringBuffer.toString();

		// The suffix is empty only when none of the four ids is set; the path then has one segment
		// fewer, so unfiltered pages are kept apart from filtered ones. Example: typeIndex "1",
		// orderByRule "2", myJobState "0", no ids and pageNo "3" read file "3" under path/1/2/0.
		if (relativeRoadComId != null && !TextUtils.isEmpty(relativeRoadComId)) {
			return FileUtils.readFile(new String[]{path, typeIndex,orderByRule,myJobState,relativeRoadComId},pageNum);
		}

		return FileUtils.readFile(new String[]{path, typeIndex,orderByRule,myJobState},pageNum);

	}

	@Override
	public String urlUpdataAndSaveCacheByKey(String urlCacheDbKey, RequestParams params, String nnewJson) {
		// Builds the path exactly as urlGetCacheByKey does; any change to segment order or tags
		// must be made in both methods, or saved pages will no longer be found.
		String path=FileUtils.getOfflinePath("crm/order/list");

		String typeIndex = LongForDBContext.getParamsValue(params, "typeIndex");
		String orderByRule = LongForDBContext.getParamsValue(params, "orderByRule");
		String myJobState = LongForDBContext.getParamsValue(params, "myJobState");
		String pageNum = LongForDBContext.getParamsValue(params, "pageNo");
		String communityId = LongForDBContext.getParamsValue(params, "communityId");
		String buildId = LongForDBContext.getParamsValue(params, "buildId");
		String roomId = LongForDBContext.getParamsValue(params, "roomId");
		String reason1Id = LongForDBContext.getParamsValue(params, "reason1Id");

		StringBuffer stringBuffer = new StringBuffer();
		if (communityId != null && !TextUtils.isEmpty(communityId))
			stringBuffer.append("c").append(communityId).append("_");
		if (buildId != null && !TextUtils.isEmpty(buildId))
			stringBuffer.append("b").append(buildId).append("_");
		if (roomId != null && !TextUtils.isEmpty(roomId))
			stringBuffer.append("r").append(roomId).append("_");
		if (reason1Id != null && !TextUtils.isEmpty(reason1Id))
			stringBuffer.append("s").append(reason1Id).append("_");

		String relativeRoadComId = stringBuffer.toString();

		if (relativeRoadComId != null && !TextUtils.isEmpty(relativeRoadComId)) {
			FileUtils.writeFile(new String[]{path, typeIndex,orderByRule,myJobState,relativeRoadComId},pageNum,nnewJson);
		}else {
			FileUtils.writeFile(new String[]{path, typeIndex,orderByRule,myJobState},pageNum,nnewJson);
		}
		// Returns null whether or not the write succeeded.
		return null;
	}

}
