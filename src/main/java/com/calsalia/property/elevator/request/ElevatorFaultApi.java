/*
 * Fetches the lift subsystems and their failure phenomena in one request with no filters. The
 * path, a label and ReportBusinessType.ELEV go to LuacUtils.doBuryPointRequest first. The encoded
 * body then goes through ApiClient.requestWithUserCheck, and the reply is given to the callback.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ElevatorFaultApi extends BaseRequest2 {
    private static ElevatorFaultApi instance;

    public static ElevatorFaultApi getInstance() {
        if (instance == null) {
            instance = new ElevatorFaultApi();
        }
        return instance;
    }

    /**
     * 获取电梯子系统及故障现象
     */
    public void queryElevatorFaults(HttpRequestCallBack callBack) {
        // The empty map is still encoded, so the body entry is always present.
        HashMap<String,Object> params = new HashMap<>();

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getSubSystemAndFailureCausePath, "电梯子系统及故障现象", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getSubSystemAndFailureCausePath, requestMap, callBack);
    }
}
