/*
 * Sends charge-related CRM requests through one lazily created shared instance. Each method builds
 * a parameter map, wraps it with buildCrmParamsJson under the body key and passes it to
 * ApiClient.requestWithUserCheck, so results come back only through the callback. The two query
 * methods share one endpoint and differ only in whether roles is sent. saveCost converts a whole
 * CostEntity with fastjson instead of listing fields.
 */
package com.calsalia.property.cost.api;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.business.jobcharge.bean.CostEntity;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class CostRequest extends RequestParamsBuilder {

    private static CostRequest instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CostRequest getInstance() {
        if (instance == null) {
            instance = new CostRequest();
        }
        return instance;
    }

    /**
     * Sends only communityId, to the same endpoint as queryCostConfigByRoles but without a roles
     * key.
     */
    public void queryCostConfig(String communityId,HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("communityId", communityId);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.getJobListPricePath, params, callBack);

    }
    public void queryCostConfigByRoles(String communityId,String roles,HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("communityId", communityId);
        // roles goes in as a single string, in whatever format the caller built it.
        paramsMap.put("roles", roles);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.getJobListPricePath, params, callBack);

    }

    //收费项设置
    public void saveCost(CostEntity bean,
                               HttpRequestCallBack callBack) {
        // fastjson's JSON.toJSON turns a bean into a JSONObject, which implements Map<String,
        // Object>. The cast lets the bean's properties become the request keys directly.
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.toJSON(bean);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.costOfCalcPath, params, callBack);
    }
}
