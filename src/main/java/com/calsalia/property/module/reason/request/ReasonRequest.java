/*
 * Sends reason-related requests through the shared ApiClient with a user check. Each method puts
 * its values into a map, turns that map into a JSON string with buildCrmParamsJson, stores the
 * string under the "body" key and passes the caller's callback along. The two list requests use
 * the same path and differ only in the roles value sent. The configure request uses its own path.
 * A single lazily created instance is shared.
 */
package com.calsalia.property.module.reason.request;

import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ReasonRequest extends RequestParamsBuilder {
    private static ReasonRequest instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ReasonRequest getInstance() {
        if (instance == null) {
            instance = new ReasonRequest();
        }
        return instance;
    }

    /**
     * 以 roles=1 请求原因分类列表
     */
    public void fetchActiveRoles(HttpRequestCallBack callBack) {
        // The capacity of 1 fits the single roles entry.
        Map<String, Object> dataMap = new HashMap<>(1);
        dataMap.put("roles", 1);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(dataMap));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.allReasonOnePath, params, callBack);
    }

    /**
     * 以 roles=0 请求原因分类列表
     */
    public void fetchAllRoles(HttpRequestCallBack callBack) {
        Map<String, Object> dataMap = new HashMap<>(1);
        // Same request as fetchActiveRoles except that roles is 0 instead of 1.
        dataMap.put("roles", 0);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(dataMap));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.allReasonOnePath, params, callBack);
    }


    /*
     * 根据 configureCode 和 organId 请求配置信息
     */
    public void fetchByConfigure(String configureCode, String organId, HttpRequestCallBack callBack) {
        // Both values go into the JSON body as given, under the keys configureCode and organId.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("configureCode", configureCode);
        dataMap.put("organId", organId);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(dataMap));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.configureInfoPath, params, callBack);

    }
}
