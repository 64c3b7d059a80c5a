/*
 * Submits work results for lift orders: completion of a maintenance job, completion of a repair
 * job, and the list of checked inspection items. Unlike its sibling classes, it extends
 * RequestParamsBuilder and encodes bodies with buildLegacyParamsJson. Each method returns at once
 * when its bean is null, sending nothing and never calling the callback. Both completion methods
 * post to finishOrderPath, and only the maintenance one makes the LuacUtils report call.
 */
package com.calsalia.property.elevator.request;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevetor.bean.EvCheckItemRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverMaintainRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverRepairRequestBean;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ElevatorJobApi extends RequestParamsBuilder {
    private static ElevatorJobApi instance;

    public static ElevatorJobApi getInstance() {
        if (instance == null) {
            instance = new ElevatorJobApi();
        }
        return instance;
    }

    /**
     * 维修工作提交完成
     */
    public void completeMaintenance(EvJobOverMaintainRequestBean postBean, HttpRequestCallBack callback) {
        if (postBean == null) {
            return;
        }
        // fastjson maps the bean's properties to keys, so renaming a bean field changes the body
        // the server receives.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(postBean);

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",buildLegacyParamsJson(params));

        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "工单详情-维修工单完成", ReportBusinessType.ELEV.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.finishOrderPath, requestMap, callback);
    }

    /**
     * 申报工作提交完成
     */
    public void completeRepair(EvJobOverRepairRequestBean postBean, HttpRequestCallBack callback) {
        if (postBean == null) {
            return;
        }
        // Same conversion as in completeMaintenance. Only the bean type decides which fields reach
        // the shared finish path.
        Map<String, Object> params = (Map<String, Object>) JSON.toJSON(postBean);

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",buildLegacyParamsJson(params));

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.finishOrderPath,  requestMap, callback);
    }

    /**
     * 提交保养项
     */
    public void submitCheckItems(EvCheckItemRequestBean postBean, HttpRequestCallBack callback) {
        if (postBean == null) {
            return;
        }
        Map<String,Object> params = new HashMap<>();
        // Only these two fields are sent, and the bean's liftInspectionItemVoList goes out under a
        // different key, orderLiftInspectionItemVoList.
        params.put("orderLiftInspectionItemVoList", postBean.liftInspectionItemVoList);
        params.put("orderId", postBean.orderId);

        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("body",buildLegacyParamsJson(params));

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.LiftUrls.updateLiftInspectionPath, requestMap, callback);
    }

}
