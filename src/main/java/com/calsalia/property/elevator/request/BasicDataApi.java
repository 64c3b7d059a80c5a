/*
 * Builds and sends three lift requests for base data: the region tree, the facility list for a
 * region and role, and a check of which community data has changed. Each method puts its arguments
 * in a map, encodes it into a "body" entry with the inherited encodeRequestBody, and passes that
 * map, a LiftUrls path and the caller's callback to ApiClient.requestWithUserCheck. Results arrive
 * only through the callback.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.basicdata.bean.CommuIsLatestParam;
import com.calsalia.property.network.ApiClient;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicDataApi extends BaseRequest2 {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static BasicDataApi instance;

    public static BasicDataApi getInstance() {
        if (instance == null) {
            instance = new BasicDataApi();
        }
        return instance;
    }

    //获取区域树
    public void queryBasicInfo(HttpRequestCallBack callBack) {
        // No arguments are taken, but the empty map is still encoded, so the request carries a
        // body entry.
        HashMap<String,Object> params = new HashMap<>();

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",encodeRequestBody(params));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getRegionTreePath, requestMap, callBack);
    }

    public void queryByRegionAndRole(String regionId, int roleId, HttpRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("regionId", regionId);
        // The single role id is sent as a number under the plural key "roles", not as a list.
        params.put("roles", roleId);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("body", encodeRequestBody(params));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getFacilityListPath, requestMap, callback);
    }

    //检查基础信息更新
    public void checkCommuLatest(List<CommuIsLatestParam> postData, HttpRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The caller's list is put in unchanged under the key "list".
        params.put("list", postData);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("body", encodeRequestBody(params));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getEquipmentUpdateListPath, requestMap, callBack);
    }

}
