/*
 * Fetches one page of maintenance records for an order and a piece of equipment, reporting a
 * tracking event before the request.
 */
package com.calsalia.property.elevator.request;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class MaintenanceRecordRequest extends BaseRequest2 {

    private static MaintenanceRecordRequest instance;

    public static MaintenanceRecordRequest getInstance() {
        if (instance == null) {
            instance = new MaintenanceRecordRequest();
        }
        return instance;
    }

    /**
     * deviceId is sent as equipmentId and pageIndex as pageNum. Page size is fixed at "8", sent as
     * a string while the other values are numbers. The page numbering base is whatever the caller
     * passes.
     */
    public void getMaintenanceRecords(int orderId, int deviceId, int pageIndex, HttpRequestCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("equipmentId", deviceId);
        map.put("pageSize", "8");
        map.put("pageNum", pageIndex);
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        // The tracking event is reported before the request is sent.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getMaintainOrderListPath, "获取设备维修记录", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getMaintainOrderListPath, params, httpCallBack);
    }
}
