package com.calsalia.punching.request;

import com.calsalia.punching.service.PunchHttpClient;
import com.calsalia.punching.service.PunchUrlConstants;
import com.selvevio.plugin.common.library.http.service.QDBaseWebRequest;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * The attendance requests. Each builds its fields into the JSON "body" parameter (with the device
 * map) and posts it through PunchHttpClient to one PunchUrlConstants path.
 */
public class PunchRequest extends QDBaseWebRequest {

    /**
     * 今日打卡信息
     */
    public static void queryBaseCheckInfo(HttpRequestCallBack callBack) {
        post(PunchUrlConstants.checkInfoPath, new HashMap<String, Object>(), callBack);
    }

    /**
     * 打卡：the check time ruleTimeId, where the user stands (latitude/longitude and the address)
     * and the place it counts for (tarLat/tarLong, range in metres). Null values are left out.
     */
    public static void submitPunch(String ruleTimeId, String address, String range, String tarLat, String tarLong,
                                   String latitude, String longitude, HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("ruleTimeId", ruleTimeId);
        bodyMap.put("address", address);
        bodyMap.put("range", range);
        bodyMap.put("tarLat", tarLat);
        bodyMap.put("tarLong", tarLong);
        bodyMap.put("latitude", latitude);
        bodyMap.put("longitude", longitude);
        post(PunchUrlConstants.checkInPath, bodyMap, callBack);
    }

    /**
     * 打卡记录 from startTime to endTime, both yyyy-MM-dd
     */
    public static void queryPunchRecords(String startTime, String endTime, HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("startTime", startTime);
        bodyMap.put("endTime", endTime);
        post(PunchUrlConstants.checkListPath, bodyMap, callBack);
    }

    private static void post(String path, Map<String, Object> bodyMap, HttpRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put(PARAM_KEY_BODY, assemblyBodyParam(bodyMap));
        PunchHttpClient.getInstance().doRequest(path, params, callBack);
    }
}
