package com.calsalia.property.framwork.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the skip protocol carried by IM order messages, so that a tap on the message opens the
 * order again: the host reads {"entity":{...}} and starts this plug-in with pluginParam, which
 * CrmLoginActivity turns into an action and its data.
 */
public class SkipProtocalBeanUtil {

    /** Skip number of "open a plug-in by its action". */
    private static final int SKNO_PLUGIN = 10000;
    private static final String PLUGIN_ACTION = "com.calsalia.property.plugin.action_longfor";
    private static final String ACTION_JOB_DETAIL = "com.calsalia.property.plugin.action_jobdetail";

    /**
     * Skip model that opens the detail of CRM order jobId.
     */
    public static String getCrmSkipModel(String jobId) {
        JSONObject param = new JSONObject();
        param.put("action", ACTION_JOB_DETAIL);
        param.put("data", jobId);

        JSONObject entity = new JSONObject();
        entity.put("skno", SKNO_PLUGIN);
        entity.put("pluginAction", PLUGIN_ACTION);
        entity.put("pluginParam", param.toJSONString());

        JSONObject skip = new JSONObject();
        skip.put("entity", entity);
        return skip.toJSONString();
    }
}
