/*
 * Groups the order calls: detail by one id or by a list of ids, grab, handle, reply and finish.
 * Each builds a parameter map, wraps it through encodeRequestBody into a single "body" parameter,
 * and posts it through ApiClient with a user check. The detail, grab and finish calls also report
 * a tracking event first. Role and region lists come from UserSession and are null when no login
 * info is stored.
 */
package com.calsalia.property.elevator.request;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.HandleOrderEntity;
import com.calsalia.property.elevetor.bean.OrderReplyEntity;
import com.calsalia.property.elevetor.bean.OverOrderEntity;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRequest extends BaseRequest2 {

    private static OrderRequest instance;

    public static OrderRequest getInstance() {
        if (instance == null) {
            instance = new OrderRequest();
        }

        return instance;
    }

    /**
     * The deviceId argument is sent as orderId.
     */
    public void getOrderDetail(int deviceId, HttpRequestCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", deviceId);
        // Both lists are null when nothing is stored; fastjson's default serialisation then leaves
        // those keys out of the body.
        map.put("roleIdList", UserSession.getRoleIdList());
        map.put("regionIdList", UserSession.getRegionIdList());
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getOrderDetailPath, "工单详情", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getOrderDetailPath, params, httpCallBack);
    }

    /**
     * Uses the same role and region filters as getOrderDetail, but sends the list of ids under
     * orderIds to the list path.
     */
    public void getOrderDetailsByIds(List<String> orderIds, HttpRequestCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderIds", orderIds);
        map.put("roleIdList", UserSession.getRoleIdList());
        map.put("regionIdList", UserSession.getRegionIdList());
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getOrderDetailListPath, "工单详情", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getOrderDetailListPath, params, httpCallBack);
    }

    /**
     * deviceId is sent as orderId, and subordinateId is sent as phoneNumber.
     */
    public void grabOrder(int deviceId, String subordinateId, HttpRequestCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", deviceId);
        map.put("phoneNumber", subordinateId);
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.grabOrderPath, "工单详情-抢单", ReportBusinessType.ELEV.name());

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.grabOrderPath, params, httpCallBack);
    }

    /**
     * The entity's properties become the request map as fastjson serialises them; this call
     * reports no tracking event.
     */
    public void handleOrder(HandleOrderEntity data, HttpRequestCallBack httpCallBack) {
        Map map = (Map) JSON.toJSON(data);
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.handleOrderPath, params, httpCallBack);
    }

    /**
     * Same shape as handleOrder, sent to the reply path, also without a tracking event.
     */
    public void replyOrder(OrderReplyEntity data, HttpRequestCallBack httpCallBack) {
        Map map = (Map) JSON.toJSON(data);
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.replyOrderPath, params, httpCallBack);
    }

    /**
     * Same shape as handleOrder, plus a tracking event reported before the request.
     */
    public void finishOrder(OverOrderEntity data, HttpRequestCallBack httpCallBack) {
        Map map = (Map) JSON.toJSON(data);
        Map<String, String> params = new HashMap<>();
        String requestBody = encodeRequestBody(map);

        params.put("body", requestBody);

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.overOrderPath, "工单详情-完结",ReportBusinessType.ELEV.name());

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.overOrderPath, params, httpCallBack);
    }
}
