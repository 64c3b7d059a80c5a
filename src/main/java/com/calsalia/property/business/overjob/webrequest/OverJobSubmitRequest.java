/*
 * Builds JSON bodies for CRM finish requests and sends them with `ApiClient.requestWithUserCheck`.
 * `submitOverJob` flattens the job id and CRM form fields into one map, nests the payment fields
 * under `postPayListRequest`, and posts it to the job finish path. `requestOrderTypeDetail` sends
 * three ids to the forward-check path. Each map is serialized by `buildCrmParamsJson` and passed
 * as a single `body` parameter.
 */
package com.calsalia.property.business.overjob.webrequest;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 工单完成网络请求
 */

public class OverJobSubmitRequest extends RequestParamsBuilder {
    /**
     * 完成工单请求
     */
    public void submitOverJob(OfflineJobBean offlineJob, HttpRequestCallBack callBack) {
        // `offlineJob` and its CRM bean must be non-null, since every field below is read through
        // `getCrmBean`.
        Map<String, Object> params = new HashMap<>();
        params.put("jobId", offlineJob.getJobid());
        params.put("reason2Id", offlineJob.getCrmBean().getReasenid2());
        params.put("reasonTagId", offlineJob.getCrmBean().getReasenid3());
        params.put("signalUrl", offlineJob.getCrmBean().getSignalurl());
        params.put("jobDetail", offlineJob.getCrmBean().getJobdetail());
        // `isScrap` is sent as a string; the other values keep their stored types.
        params.put("isScrap", offlineJob.getCrmBean().getIsScrap() + "");
        // `closeType` is sent only when it is non-zero.
        if (offlineJob.getCrmBean().getCloseType() != 0) {
            params.put("closeType", offlineJob.getCrmBean().getCloseType() );
        }
        // Payment totals, charge type and pay list are nested in their own map.
        Map<String, Object> postListRequest = new HashMap<>();
        postListRequest.put("countAll", offlineJob.getCrmBean().getCountall());
        postListRequest.put("realCountAll", offlineJob.getCrmBean().getRealCountAll());
        postListRequest.put("chargeType", offlineJob.getCrmBean().getChargeType());
        postListRequest.put("payList", offlineJob.getCrmBean().getPaylist());
        params.put("postPayListRequest", postListRequest);
        params.put("procUserList", offlineJob.getCrmBean().getProcUserLlist());
        params.put("customize", offlineJob.getCrmBean().getCustomize());
        params.put("finishInsuranceNum", offlineJob.getCrmBean().getFinishInsuranceNum());
        params.put("ifCharge", offlineJob.getCrmBean().getIfCharge());
        params.put("roomIsPublic", offlineJob.getCrmBean().getRoomIsPublic());
        // `workTimes` and `assistingPeople` go together and only when `workTimes` is non-zero.
        if (offlineJob.getCrmBean().getWorkTimes() != 0) {
            params.put("workTimes", offlineJob.getCrmBean().getWorkTimes());
            params.put("assistingPeople", offlineJob.getCrmBean().getAssistingPeopleList());
        }
        params.put("mtOrderItemAddDtoList", offlineJob.getCrmBean().getMtOrderItemAddDtoList());
        Map<String, String> requestParams = new HashMap<>();
        // The whole map becomes one JSON string under the `body` key.
        requestParams.put("body", buildCrmParamsJson(params));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.jobDoFinishPath, requestParams, callBack);
    }

    public void requestOrderTypeDetail(String orderTypeId, String orderTypeDetailId, String organId, HttpRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderTypeId", orderTypeId);
        params.put("orderTypeDetailId", orderTypeDetailId);
        params.put("organId", organId);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildCrmParamsJson(params));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.finishOrderIsForwardPath, requestParams, callBack);
    }
}
