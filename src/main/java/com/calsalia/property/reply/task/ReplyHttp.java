/*
 * Sends a reply for one job. Eight fields from CrmReplyParams are copied into a map, the inherited
 * buildCrmParamsJson serializes it into the "body" field, and the request is posted to
 * setJobBackCallPath through ApiClient's user-checked request, with the outcome going to the
 * caller's callBack.
 */
package com.calsalia.property.reply.task;

import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.reply.bean.CrmReplyParams;
import com.calsalia.property.network.ApiClient;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ReplyHttp extends RequestParamsBuilder {

    public void submitReply(
            CrmReplyParams replyParams,
            HttpRequestCallBack callBack
    ) {

        // signUrl and backcall are read at call time, so ReplySubmitTask sets the signature URL
        // and the watermark URLs on the beans before calling here; procUserList comes from
        // getProcUserLlist.
        Map<String, Object> crmParams = new HashMap<>();
        crmParams.put("jobId", replyParams.getJobId());
        crmParams.put("option", replyParams.getOption());
        crmParams.put("backcall", replyParams.getBackcall());
        crmParams.put("customize", replyParams.getCustomize());
        crmParams.put("procUserList", replyParams.getProcUserLlist());
        crmParams.put("signUrl", replyParams.getSignUrl());
        crmParams.put("complaintsAction", replyParams.getComplaintsAction());
        crmParams.put("complaintsFeedback", replyParams.getComplaintsFeedback());

        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("body", buildCrmParamsJson(crmParams));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.setJobBackCallPath,
                httpParams,
                callBack);
    }
}
