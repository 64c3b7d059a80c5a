/*
 * Sends the two dispatch requests for a lift work order: fetching the people who can handle an
 * order, and assigning it. Each call builds a parameter map and encodes it into a "body" entry. It
 * then passes the path, a label and ReportBusinessType.ELEV to LuacUtils.doBuryPointRequest, and
 * sends the request through ApiClient.requestWithUserCheck with the caller's callback. The report
 * call comes first, so it is made whatever the send later returns.
 */
package com.calsalia.property.elevator.request;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevetor.bean.AssignOrderEntity;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ElevatorAssignApi extends BaseRequest2 {
    private static ElevatorAssignApi instance;

    public static ElevatorAssignApi getInstance() {
        if (instance == null) {
            instance = new ElevatorAssignApi();
        }
        return instance;
    }

    /**
     *分派处理人
     */
    public void queryOrderHandlers(String orderRegionId,String orderSupplier, long orderTypeId, HttpRequestCallBack callBack) {
        // Three keys are sent: supplier and region as strings, and the order type as a long.
        Map<String, Object> params = new HashMap<>(5);
        params.put("supplierId", orderSupplier);
        params.put("regionId", orderRegionId);
        params.put("orderTypeId", orderTypeId);

        Map<String,String> requestMap = new HashMap<>(5);
        requestMap.put("body",encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getHandlerPath, "获取工单处理人", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getHandlerPath, requestMap, callBack);
    }

    public void assignOrder(AssignOrderEntity postBean, HttpRequestCallBack callBack) {
        // fastjson turns the bean into a JSONObject keyed by the bean's property names, and that
        // map becomes the body as is. Renaming a field of AssignOrderEntity therefore changes what
        // the server receives.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(postBean);

        Map<String,String> requestMap = new HashMap<>(5);
        requestMap.put("body",encodeRequestBody(params));

        requestMap.put("body",encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.assignOrderPath, "工单详情-分派", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.assignOrderPath, requestMap, callBack);
    }
}
