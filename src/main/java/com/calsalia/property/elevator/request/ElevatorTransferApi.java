/*
 * Sends two lift requests: forwarding a work order, and fetching the non-lift tag list. Both
 * encode a parameter map into a "body" entry, report the path, a label and ReportBusinessType.ELEV
 * to LuacUtils, then send through ApiClient.requestWithUserCheck with the caller's callback.
 * Callers reach the one shared instance through getInstance.
 */
package com.calsalia.property.elevator.request;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevetor.bean.EvTranSmitInfo;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ElevatorTransferApi extends BaseRequest2 {
    private static ElevatorTransferApi instance;

    public static ElevatorTransferApi getInstance() {
        if (instance == null) {
            instance = new ElevatorTransferApi();
        }
        return instance;
    }

    /**
     * 转发工单
     */
    public void transferOrder(EvTranSmitInfo postBean, HttpRequestCallBack callBack) {
        // fastjson maps the EvTranSmitInfo bean's properties to keys. Unlike ElevatorJobApi's
        // methods, this one does not check for a null bean first.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(postBean);

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.forwardOrderPath, "工单详情-转发", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.forwardOrderPath,  requestMap, callBack);
    }

    /**
     * 获取非电梯标签数据
     */
    public void queryNonElevatorTags(HttpRequestCallBack callBack) {
        // The empty map means no filters, but an encoded body is still sent.
        HashMap<String,Object> params = new HashMap<>();

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",encodeRequestBody(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getNoneLiftLabelListPath, "获取非电梯标签", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.getNoneLiftLabelListPath, requestMap, callBack);
    }

}
