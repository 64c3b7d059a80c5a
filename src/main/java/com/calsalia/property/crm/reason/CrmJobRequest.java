/*
 * Sends CRM job-handling requests: assigning a job to a worker, submitting a handling choice with
 * or without a source page, and querying reworkPersonPath for a reason. Callers get one lazily
 * created shared instance. Each method maps its arguments onto server key names, wraps them with
 * buildCrmParamsJson under body and calls ApiClient.requestWithUserCheck. ReasonSubmitPresenter
 * calls assignJob and reacts to its reply; the other methods return results only through their
 * callbacks.
 */
package com.calsalia.property.crm.reason;

import android.text.TextUtils;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class CrmJobRequest extends RequestParamsBuilder {

    private static CrmJobRequest instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CrmJobRequest getInstance() {
        if (instance == null) {
            instance = new CrmJobRequest();
        }
        return instance;
    }

    //b工单-接单-分派
    public void assignJob(String taskId, String reasonId, String versionNum,
                          String workerId, String nickName, HttpRequestCallBack callBack) {
        // The report runs before the assignment request, with the assignment path and a fixed
        // label, so it happens whether or not the request succeeds.
        LuacUtils.ins().doBuryPointRequest(
                BaseUrlConfig.WainUrls.setJobTodoPath,
                "\u9009\u62e9\u4eba\u5458-\u5206\u6d3e",
                ReportBusinessType.CRM.name());

        Map<String, Object> paramsMap = new HashMap<>();
        // Argument names differ from the wire keys: taskId goes out as jobId, reasonId as
        // reason2Id, workerId as assignto and nickName as assigntoName.
        paramsMap.put("jobId", taskId);
        paramsMap.put("reason2Id", reasonId);
        paramsMap.put("assignto", workerId);
        paramsMap.put("assigntoName", nickName);
        paramsMap.put("versionNum", versionNum);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.setJobTodoPath, params, callBack);
    }


    /**
     * 未加fromPage字段
     */
    public void submitReason(String taskId, String eventId, String reason1Id,
                             String communityId, int handleWay, String dicCode,
                             HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", taskId);
        paramsMap.put("doRoles", eventId);
        // reason1Id is sent as reasonId, eventId as doRoles and handleWay as type.
        paramsMap.put("reasonId", reason1Id);
        paramsMap.put("type", handleWay);
        paramsMap.put("beCommunityId", communityId);

        // When dicCode is null or empty, the key is left out of the map entirely rather than sent
        // blank.
        if (!TextUtils.isEmpty(dicCode)) {
            paramsMap.put("dicCode", dicCode);
        }
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.workerPath, params, callBack);
    }



    /**
     * Builds the same body and hits the same workerPath endpoint as submitReason, with one extra
     * fromPage key.
     */
    public void submitReasonFromPage(String taskId, String eventId, String reason1Id,
                             String communityId, int handleWay, String dicCode,String fromPage,
                             HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", taskId);
        paramsMap.put("doRoles", eventId);
        paramsMap.put("reasonId", reason1Id);
        paramsMap.put("type", handleWay);
        paramsMap.put("beCommunityId", communityId);

        if (!TextUtils.isEmpty(dicCode)) {
            paramsMap.put("dicCode", dicCode);
        }
        // Unlike dicCode, fromPage is always put, even when it is null or empty.
        paramsMap.put("fromPage", fromPage);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.workerPath, params, callBack);
    }

    /**
     * 根据基础事件ID以及小区id还有楼宇id请求
     */
    public void fetchReasonList(String reason1Id, String communityId, String reportDate, int type,
                                HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("reasonId", reason1Id);
        paramsMap.put("type", type);
        paramsMap.put("beCommunityId", communityId);
        // The reportDate argument is placed under buildingId, next to the reason, type and
        // community ids.
        paramsMap.put("buildingId", reportDate);

        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.reworkPersonPath, params, callBack);
    }


}
