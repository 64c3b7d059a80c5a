/*
 * Requests the reply scripts for one job. The job id goes into a map, which the inherited
 * buildCrmParamsJson turns into the string stored under "body". The shared ApiClient then sends it
 * to getOutBackCallStrPath, and the reply goes to the caller's callback.
 */
package com.calsalia.property.outcall.request;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 外呼回复口径请求
 */

public class OutCallReplyRequest extends RequestParamsBuilder {
    
    //获取外呼回复口径
    public void requestReplies(String jobid, HttpRequestCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("jobId", jobid);
        
        Map<String, String> crmParams = new HashMap<>();
        crmParams.put("body", buildCrmParamsJson(map));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.getOutBackCallStrPath, crmParams, callBack);
    }
}
