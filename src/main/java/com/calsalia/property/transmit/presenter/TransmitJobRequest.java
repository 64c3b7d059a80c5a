/*
 * Builds and sends work-order requests: one fetches a job by id, and the other submits a forward.
 * Each method gathers fields into a map, and the inherited buildCrmParamsJson turns that map into
 * the string stored under "body". The shared ApiClient sends it to a path from
 * BaseUrlConfig.WainUrls, and the response goes to the caller's callback.
 */
package com.calsalia.property.transmit.presenter;

import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobtransmit.bean.CrmTransmitJobParamBean;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 工单转发请求
 */
public class TransmitJobRequest extends RequestParamsBuilder {

    /**
     * Only the job id is sent, to notifyTimePath.
     */
    public void requestJobById(String jobid, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("jobId", jobid);

        Map<String, String> crmParams = new HashMap<>();
        crmParams.put("body", buildCrmParamsJson(bodyParams));
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.notifyTimePath, crmParams, callBack);
    }

    //工单正式转发
    public void submitTransmit(CrmTransmitJobParamBean jobParam, HttpRequestCallBack callBack) {
        // Twelve fields are copied from the parameter bean under the server's key names. The
        // getter spellings differ from those keys: getReasenid1 feeds "reason1Id", and
        // getReasename feeds "reason1Name". The detail list is put in as a list object, so turning
        // it into the request string is left to buildCrmParamsJson. jobParam must be non-null,
        // since every getter is called on it.
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("transmitPId", jobParam.getTransmitpid());
        bodyParams.put("transmitPName", jobParam.getTransmitpname());
        bodyParams.put("jobId", jobParam.getJobid());
        bodyParams.put("dicCode", jobParam.getDiccode());
        bodyParams.put("dicName", jobParam.getDicname());
        bodyParams.put("reason1Id", jobParam.getReasenid1());
        bodyParams.put("reason2Id", jobParam.getReasenid2());
        bodyParams.put("recodeVersion", jobParam.getRecodeversion());
        bodyParams.put("jobDetail", jobParam.getJobdetails());
        bodyParams.put("reason1Name", jobParam.getReasename());
        bodyParams.put("beCommunityId", jobParam.getBecommunityid());
        bodyParams.put("customize", jobParam.getCustomize());

        Map<String, String> crmParams = new HashMap<>();
        crmParams.put("body", buildCrmParamsJson(bodyParams));

        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.transmitJobPath, crmParams, callBack);
    }
}
