/*
 * Sends job-detail requests through one lazily created shared instance. These requests upload
 * image references, submit the next step, fetch mark options, submit an evaluation and confirm
 * taking an order. Each method builds a parameter map, wraps it with buildCrmParamsJson under body
 * and calls ApiClient.requestWithUserCheck with its own path. Results come back only through the
 * callback. submitNextStep converts a JobNextBean wholesale with fastjson rather than setting
 * fields one by one.
 */
package com.calsalia.property.job.network;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.business.jobdetail.bean.JobNextBean;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobDetailRequest extends RequestParamsBuilder {

    private static JobDetailRequest instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static JobDetailRequest getInstance() {
        if (instance == null) {
            instance = new JobDetailRequest();
        }
        return instance;
    }

    //b工单-上传图片
    public void uploadImages(String jobId, List<String> list, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        // The list itself is stored as the imagesAttachs value, so its strings are serialized as
        // given.
        paramsMap.put("imagesAttachs", list);

        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance()
                .requestWithUserCheck(BaseUrlConfig.WainUrls.jobDoPath, params, callBack);
    }

    public void submitNextStep(JobNextBean bean,
                               HttpRequestCallBack callBack) {
        // fastjson's JSON.toJSON yields a JSONObject, which is a Map<String, Object>, so the
        // bean's properties become the request keys.
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.toJSON(bean);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.jobNextPath, params, callBack);

    }

    /***
     *获取工单标记项
     */
    public void fetchJobOptions(HttpRequestCallBack callBack) {
        // No parameters are needed, but the empty map still goes through buildCrmParamsJson so the
        // body key is present.
        HashMap<String, Object> paramsMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));
        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.masterMarkPath, params, callBack);
    }

    //提交评价
    public void submitEvaluation(String jobId, String evaluateId,
                                 HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jobId", jobId);
        // Only the two ids are sent; evaluateId passes through as the caller gave it.
        paramsMap.put("evaluateId", evaluateId);

        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.jobMasterEvaluatePath, params, callBack);
    }

    //工单接单
    public void confirmTakingOrder(String orderId, long takingOrderId, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        // takingOrderId is a long, boxed to Long in the map, while orderId stays a string.
        paramsMap.put("takingOrderId", takingOrderId);

        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.receiveOrderConfirmPath, params, callBack);

    }


}
