/*
 * Sends offline quality-inspection submissions to the server as POST requests. Each of the four
 * submit methods turns its request bean into a map with fastjson, hands that map to
 * QDBaseWebRequest.newQualityAssemblyBodyParam, and puts the resulting string under the single
 * form key "body". assemble wraps the endpoint constant in a Path, and the shared QdHttpClientAPI
 * instance posts it, reporting back through the caller's HttpRequestCallBack. The methods keep no
 * state of their own, so they can be called in any order.
 */
package com.selvevio.plugin.common.library.offline;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.http.service.QDBaseWebRequest;
import com.selvevio.plugin.common.library.net.Path;
import com.selvevio.plugin.common.library.net.QdHttpClientAPI;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointQualifyRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class NewQualityOfflineRequest {
    /**
     * Builds a fresh Path holding only the URL; no other Path setting is touched here.
     */
    public static Path assemble(String url) {
        Path path = new Path();
        path.setUrl(url);
        return path;
    }

    public static void  pointQualify(PointQualifyRequestBean bean, HttpRequestCallBack callBack){
        // JSON.toJSON yields a fastjson JSON object for a bean, which implements Map, so the raw
        // cast works; the same three steps repeat in each method below, with only the bean type
        // and the endpoint changing.
        Map parameters = (Map) JSON.toJSON(bean);
        Map<String, String> params = new HashMap<>();
        params.put("body", QDBaseWebRequest.newQualityAssemblyBodyParam(parameters));
        QdHttpClientAPI.getInstance().doPostRequest(assemble(GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY), params, callBack);
    }

    public static void standardComplete(StandardCompleteRequestBean bean, HttpRequestCallBack callBack){
        Map parameters = (Map) JSON.toJSON(bean);
        Map<String, String> params = new HashMap<>();
        params.put("body", QDBaseWebRequest.newQualityAssemblyBodyParam(parameters));
        QdHttpClientAPI.getInstance().doPostRequest(assemble(GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE), params, callBack);
    }

    public static void  submitFocusRecord(FocusProblemRequestBean requestBean, HttpRequestCallBack callBack){
        Map parameters = (Map) JSON.toJSON(requestBean);
        Map<String, String> params = new HashMap<>();
        params.put("body", QDBaseWebRequest.newQualityAssemblyBodyParam(parameters));
        QdHttpClientAPI.getInstance().doPostRequest(assemble(GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS), params, callBack);
    }

    public static void sumitRecord(ProblemRequestBean requestBean, HttpRequestCallBack callBack){
        Map parameters = (Map) JSON.toJSON(requestBean);
        Map<String, String> params = new HashMap<>();
        params.put("body", QDBaseWebRequest.newQualityAssemblyBodyParam(parameters));
        QdHttpClientAPI.getInstance().doPostRequest(assemble(GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD), params, callBack);
    }
}
