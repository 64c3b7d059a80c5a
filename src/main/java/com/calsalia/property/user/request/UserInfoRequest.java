/*
 * Fetches one user's details. The user id goes into a map, which buildCrmParamsJson turns into the
 * string placed under "body". The shared ApiClient sends it to workerDetailPath, and the reply
 * goes to the caller's callback.
 */
package com.calsalia.property.user.request;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息请求
 */

public class UserInfoRequest extends RequestParamsBuilder {

    //获取用户信息
    public void requestUserInfo(String userId, HttpRequestCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);

        Map<String, String> crmParams = new HashMap<>();
        crmParams.put("body", buildCrmParamsJson(map));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.workerDetailPath, crmParams, callBack);
    }

}
