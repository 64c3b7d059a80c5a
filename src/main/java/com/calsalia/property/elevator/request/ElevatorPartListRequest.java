package com.calsalia.property.elevator.request;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the elevator main and secondary parts (故障配件). The request carries no parameters; the
 * answer is kept by the path's cache (LiftPartListCacheProxy) for offline use.
 */
public class ElevatorPartListRequest extends BaseRequest2 {

    public void getLiftPartList(HttpRequestCallBack callBack) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("body", encodeRequestBody(new HashMap<String, Object>()));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getLiftPartListPath, requestMap, callBack);
    }

    /**
     * Same request as getLiftPartList, used to refresh the offline copy.
     */
    public void fetchPartList(HttpRequestCallBack callBack) {
        getLiftPartList(callBack);
    }
}
