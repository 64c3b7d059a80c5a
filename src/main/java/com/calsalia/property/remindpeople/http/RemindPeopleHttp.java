/*
 * Loads the list at remindListPath for one region. regionId goes into a map, the inherited
 * buildCrmParamsJson turns it into JSON sent as the single "body" field, and ApiClient's
 * user-checked request passes the result straight to callBack.
 */
package com.calsalia.property.remindpeople.http;

import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class RemindPeopleHttp extends RequestParamsBuilder {

    public void loadPeopleByRegion(String regionId, HttpRequestCallBack callBack) {

        Map<String, Object> crmParams = new HashMap<>();
        crmParams.put("regionId", regionId);

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("body", buildCrmParamsJson(crmParams));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.remindListPath,
                httpParams,
                callBack);
    }
}
