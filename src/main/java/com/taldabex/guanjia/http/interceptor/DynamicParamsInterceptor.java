/*
 * Reshapes each form request before it is sent. Unless a "body" field is already present, all form
 * fields are folded, together with device and user info, into one sorted JSON string under "body".
 * Timestamp and signCode fields are then added when those options are enabled.
 */
package com.taldabex.guanjia.http.interceptor;

import com.taldabex.guanjia.device.RequestParamsUtil;
import com.selvevio.sdk.http.interceptor.BaseDynamicInterceptor;
import com.selvevio.sdk.http.utils.HttpLog;

import java.util.TreeMap;

/**
 * 动态参数处理拦截器
 */
public class DynamicParamsInterceptor extends BaseDynamicInterceptor<DynamicParamsInterceptor> {

    /**
     * Mutates and returns the same map. Example: {page:"1"} becomes {body:"{...}"}, plus a
     * timestamp field when enabled.
     */
    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> formBody) {
        // A request that already carries body, such as the map from
        // RequestBodyBuilder.buildBodyParams, is not wrapped a second time.
        if (!formBody.containsKey("body")) {
            String json = RequestParamsUtil.buildSortedJsonBody(formBody);
            // Clearing drops the original fields, so body is now the only form field.
            formBody.clear();
            formBody.put("body", json);
        }
        //这里是动态添加一些URL参数的地方
        if (isTimeStamp()) {
            formBody.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        if (isSign()) {
            formBody.put("signCode", "");
        }
        HttpLog.d("dynamicMap:" + formBody.toString());
        return formBody;
    }

}
