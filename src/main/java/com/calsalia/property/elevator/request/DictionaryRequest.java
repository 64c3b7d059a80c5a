/*
 * Requests dictionary entries for one fixed code, wrapping the session fields into the body
 * parameter.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class DictionaryRequest extends BaseRequest2 {

    private static DictionaryRequest instance;

    public static DictionaryRequest getInstance() {
        if (instance == null) {
            instance = new DictionaryRequest();
        }

        return instance;
    }

    public void getDictionary(HttpRequestCallBack httpCallBack) {

        Map<String, Object> map = new HashMap<>();
        // The dictionary code is fixed; the request carries no other caller input.
        map.put("diccode", "73");
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        // Sent through ApiClient's user-checked request to the solution path.
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getSolutionPath, params, httpCallBack);
    }
}
