package com.calsalia.property.communityapi;

import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.basicdata.bean.CrmSyncParamBean;
import com.calsalia.property.network.ApiClient;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Community master data of the CRM back end: the user's communities, one community's buildings
 * and rooms, whether cached communities changed, and whether the reasons changed since a time.
 */
public class CommunityApi extends RequestParamsBuilder {
    private static volatile CommunityApi instance;

    public static CommunityApi getInstance() {
        if (instance == null) {
            synchronized (CommunityApi.class) {
                if (instance == null) {
                    instance = new CommunityApi();
                }
            }
        }
        return instance;
    }

    /**
     * The communities the user works in.
     */
    public void requestDefaultList(HttpRequestCallBack callBack) {
        post(BaseUrlConfig.WainUrls.selectCommunityPath, new HashMap<String, Object>(), callBack);
    }

    /**
     * Buildings and rooms of one community, seen with the given role (0 staff, 1 refresh of the
     * offline copy; the cache answers only for roles other than 1).
     */
    public void requestCommunityRoles(String communityId, int roles, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("communityId", communityId);
        paramsMap.put("roles", roles);
        post(BaseUrlConfig.WainUrls.syncDataByCommunityPath, paramsMap, callBack);
    }

    public void syncCommunityData(String communityId, int roles, HttpRequestCallBack callBack) {
        requestCommunityRoles(communityId, roles, callBack);
    }

    /**
     * Asks which of the communities changed since the update time given for each.
     */
    public void requestCommunitySync(List<CrmSyncParamBean> communitys, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("communitys", communitys);
        post(BaseUrlConfig.WainUrls.skylineIsSyncPath, paramsMap, callBack);
    }

    /**
     * Asks whether the reason lists changed since updateTime ("yyyy-MM-dd HH:mm:ss").
     */
    public void requestByDate(String updateTime, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("updateTime", updateTime);
        post(BaseUrlConfig.WainUrls.checkUpdatePath, paramsMap, callBack);
    }

    private void post(String path, Map<String, Object> paramsMap, HttpRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(path, params, callBack);
    }
}
