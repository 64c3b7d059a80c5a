/*
 * Turns a plugin action key into a launched activity and maps keys to numeric codes. The class
 * holds no state. getActionCode maps two keys to 3 and one key each to 8 and 10, with everything
 * else giving 0. startPluginActivity builds an intent whose action is the key. Each of four
 * specific keys attaches its own extras or swaps the action; every other key falls back to
 * carrying the optional CRM bean and source.
 */
package com.calsalia.property.business.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.createreport.bean.CrmParamBean;
import com.selvevio.sdk.log.LogUtil;

public class PluginIntentLauncher {

    /**
     * Comparisons start from the constant, so a null key safely returns 0, like any unknown key.
     */
    public static int getActionCode(String actionKey) {
        if ("com.calsalia.property.plugin.action_elevetor".equals(actionKey) || "com.calsalia.property.plugin.action_elevjobdetaill".equals(actionKey)) {
            return 3;
        } else if ("com.calsalia.property.plugin.action_customerportrait".equals(actionKey)) {
            return 8;
        } else if ("com.calsalia.property.plugin.action_newsbbs".equals(actionKey)) {
            return 10;
        }
        return 0;
    }

    public static void startPluginActivity(Context context, String actionKey, String orderId, String from, CrmParamBean bean) {

        Intent intent = new Intent(actionKey);
        // NEW_TASK lets the caller pass a non-activity context, such as a service or the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if ("com.calsalia.property.plugin.action_jobdetail".equals(actionKey)) {
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        } else if ("com.calsalia.property.plugin.action_offlinejob".equals(actionKey)) {
            // This key is replaced by another action, so the launched screen is not the one the
            // key names.
            intent.setAction("com.calsalia.property.plugin.action_offline");
            context.startActivity(intent);
        } else if ("com.calsalia.property.plugin.action_elevjobdetaill".equals(actionKey)) {
            // Null or non-numeric text throws NumberFormatException and leaves 0. For example,
            // "1234" sends 1234 and "abc" sends 0.
            int orderIdNew = 0;
            try {
                orderIdNew = Integer.parseInt(orderId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Sent as an int here, unlike the String orderId in the first branch, so the receiver
            // must read it with getIntExtra.
            intent.putExtra("orderId", orderIdNew);
            context.startActivity(intent);
        } else if ("com.calsalia.property.plugin.action_customerportrait".equals(actionKey)) {
            intent.putExtra("url", "http://www.portal.example");
            intent.setAction("com.calsalia.property.plugin.action_customerportrait");
            context.startActivity(intent);
        } else {
            // Fallback for every other key; orderId is ignored here, and bean and from are used
            // only in this branch.
            if (bean != null) {
                LogUtil.d("intent  crmParamBean:   " + JSON.toJSONString(bean));
                intent.putExtra("plugin_param_crm", bean);
            }
            // The source is attached only when non-empty, so receivers see it absent rather than
            // blank.
            if (!TextUtils.isEmpty(from)) {
                intent.putExtra("param_source", from);
            }
            context.startActivity(intent);
        }
    }
}
