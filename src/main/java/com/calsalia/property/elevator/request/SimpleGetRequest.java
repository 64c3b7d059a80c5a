/*
 * Fetches the failure-cause list with a body that carries no caller parameters.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class SimpleGetRequest extends BaseRequest2 {

    private static SimpleGetRequest instance;
    public static SimpleGetRequest getInstance() {
        if (instance == null) {
            instance = new SimpleGetRequest();
        }
        return instance;
    }

    public void fetchData(HttpRequestCallBack httpCallBack) {

        // The map is empty, so the body holds only the session and device fields that
        // encodeRequestBody adds.
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(paramsMap);

        params.put("body", requestBody);

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getFailureCauseListPath, params, httpCallBack);
    }
}
