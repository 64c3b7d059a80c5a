/*
 * Builds CRM list, delay-application and dictionary requests. Each public method puts its
 * arguments into a key-value map and has the inherited buildCrmParamsJson turn that map into one
 * "body" string. It then hands the string to ApiClient.requestWithUserCheck with one endpoint path
 * from BaseUrlConfig.WainUrls. Results reach the caller only through the supplied callback, and
 * nothing is returned or kept per instance. queryJobList also reports a label for the chosen list
 * type before sending, and it reads the static orderByRule that all instances share.
 */
package com.calsalia.property.business.joblist.api;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.request.RequestParamsBuilder;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class ScreenRequest extends RequestParamsBuilder {

    /**
     * One value is shared by every instance and starts at 1; whatever was last assigned is sent as
     * orderByRule in each later queryJobList call.
     */
    public static int orderByRule = 1;//给静态变量赋值

    /**
     * typeIndex must be non-null, because the switch unboxes it and a null would throw
     * NullPointerException before anything is sent. bean must also be non-null, since its getters
     * fill five of the keys.
     */
    public void queryJobList(Integer typeIndex, Integer pageNo, String searchBox,
                             ScreenParamsBean.ParamsBean bean, HttpRequestCallBack callBack) {

        // This default label stays for typeIndex 1 and for any value outside 2 to 7. For example,
        // typeIndex 4 replaces it with the case-4 label, while typeIndex 9 leaves it unchanged.
        String statistical = "\u5de5\u5355-\u6240\u6709";
        switch (typeIndex) {
            case 2:
                statistical = "\u5de5\u5355-\u5f85\u5206\u6d3e";
                break;
            case 3:
                statistical = "\u5de5\u5355-\u5df2\u8d85\u65f6";
                break;
            case 4:
                statistical = "\u5de5\u5355-\u5df2\u63a5\u5355";
                break;
            case 5:
                statistical = "\u5de5\u5355-\u5904\u7406\u4e2d";
                break;
            case 6:
                statistical = "\u5de5\u5355-\u5df2\u5b8c\u6210";
                break;
            case 7:
                statistical = "\u5de5\u5355-\u5f85\u8bc4\u4ef7";
                break;
            default:
                break;
        }
        // The report runs before the request is built, so it happens whether or not the request
        // later succeeds. It uses the same list path as the request below.
        LuacUtils.ins().doBuryPointRequest(
                BaseUrlConfig.WainUrls.getJobListPath,
                statistical,
                ReportBusinessType.CRM.name());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typeIndex", typeIndex);
        paramsMap.put("myJobState", bean.getJobstate());
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("searchBox", searchBox);
        paramsMap.put("pluginVersion", "");
        // pageNo is passed through unchanged next to a fixed page size of 10.
        paramsMap.put("pageSize", 10);
        paramsMap.put("orderByRule", orderByRule);
        paramsMap.put("communityId", bean.getCommunity());
        paramsMap.put("buildId", bean.getBuildid());
        paramsMap.put("roomId", bean.getRoomid());
        paramsMap.put("reason1Id", bean.getReasoneid());
        Map<String, String> params = new HashMap<>();
        // All parameters travel as one serialized string under the single key body, the same
        // envelope every method in this class uses.
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.getJobListPath, params, callBack);

    }

    /**
     * 查询申请单
     */
    public void queryWithParams(Map<String, Object> paramsMap,
                                HttpRequestCallBack callBack) {
        // The caller's map is sent unmodified, so the caller chooses every key; the target is
        // auditDelayApplyPath.
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.auditDelayApplyPath, params, callBack);
    }

    /**
     * 申请单列表
     */
    public void queryApplyList(Integer status, String applySearchBox, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status", status);
        paramsMap.put("applySearchBox", applySearchBox);
        // Asks for 10000 items in one request, against 10 in queryJobList, and sends no page
        // number.
        paramsMap.put("pageSize", 10000);
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.queryDelayApplyPath, params, callBack);
    }

    /**
     * 提交申请单
     */
    public void queryByFilter(Map<String, Object> paramsMap,
                                HttpRequestCallBack callBack) {
        // Like queryWithParams, this forwards the caller's map as is, but to addDelayApplyPath.
        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.addDelayApplyPath, params, callBack);
    }

    //获取下级字典
    public void fetchDictionary(int dictCls, HttpRequestCallBack callBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        // dictCls is the only parameter, and the int is boxed to Integer in the map.
        paramsMap.put("dictCls", dictCls);

        Map<String, String> params = new HashMap<>();
        params.put("body", buildCrmParamsJson(paramsMap));

        ApiClient.getInstance().requestWithUserCheck(
                BaseUrlConfig.WainUrls.getDictPath, params, callBack);

    }
}
