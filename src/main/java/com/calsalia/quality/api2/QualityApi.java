/*
 * Wraps each quality-inspection server call in a static method that fills a field map and hands it
 * to newQualityAssemblyBodyParam. That helper adds the stored organization id and an appDevice
 * block, then turns the map into a JSON string. The JSON goes into a string map under the single
 * key "body", which is passed to the HttpClientApi singleton with a UrlPaths endpoint and the
 * caller's HttpRequestCallBack. Results reach the caller only through that callback. The request
 * methods share no state except the stored organization id, read on every call, and the client
 * singleton.
 */
package com.calsalia.quality.api2;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.api.ApiConfig.UrlPaths;
import com.calsalia.quality.network.HttpClientApi;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.http.service.QDBaseWebRequest;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.FinishStandardRequest;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, and every request method builds fresh maps per call, so calls can be made from
 * anywhere without setup or ordering beyond having a stored organization id when one is wanted.
 */
public class QualityApi extends QDBaseWebRequest {

    /**
     * Requests one page of tasks with a fixed page size of ten. The caller's status is sent under
     * the key "type". pageNo is passed through unchanged, so the caller decides the first page
     * number.
     */
    public static void queryTaskPage(String regionOrTaskName, String queryDate, int status, int pageNo, HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        // fastjson's default toJSONString leaves out map entries whose value is null, so a null or
        // empty name becomes "" to keep regionOrTaskName present in the body.
        bodyMap.put("regionOrTaskName", TextUtils.isEmpty(regionOrTaskName) ? "" : regionOrTaskName);
        bodyMap.put("queryDate", queryDate);
        bodyMap.put("type", status);
        bodyMap.put("pageSize", 10);
        bodyMap.put("pageNo", pageNo);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyMap));
        HttpClientApi.getInstance().request(UrlPaths.taskListPageV2Url, params, callBack);
    }

    /**
     * With an empty field map the body carries only organId, when one is stored, and appDevice;
     * queryTaskCategories, queryStandardList and queryMainConfig build their bodies the same way.
     */
    public static void queryCommonData(HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyMap));
        HttpClientApi.getInstance().request(UrlPaths.firstLabelUrl, params, callBack);
    }

    public static void queryProblemLabel(String typeCode, HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        bodyMap.put("problemLabelId", typeCode);
        params.put("body", newQualityAssemblyBodyParam(bodyMap));
        HttpClientApi.getInstance().request(UrlPaths.secondLabelUrl, params, callBack);
    }

    public static void queryTaskCategories(HttpRequestCallBack callBack) {
        Map<String, Object> mapParams = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(mapParams));
        HttpClientApi.getInstance().request(UrlPaths.regionListUrl, params, callBack);
    }

    public static void queryStandardList(HttpRequestCallBack callBack) {
        Map<String, Object> mapParams = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(mapParams));
        HttpClientApi.getInstance().request(UrlPaths.leadTypeEnumUrl, params, callBack);
    }

    public static void queryTasksByDate(String date, HttpRequestCallBack callBack) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("queryDate", date);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(mapParams));
        HttpClientApi.getInstance().request(UrlPaths.taskListUrl, params, callBack);
    }

    public static void queryTaskStatsByDate(String queryDate, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("queryDate", queryDate);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.calendarDetailUrl, params, callBack);
    }

    /**
     * The caller's organId is kept only when no organization id is stored, because
     * newQualityAssemblyBodyParam overwrites the organId key with the stored value whenever it is
     * non-empty.
     */
    public static void queryOrganTasks(String organId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("organId", organId);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.crmConfigUrl, params, callBack);
    }

    public static void queryChildRegions(String parentId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        bodyParams.put("parentId", parentId);
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.childTaskListUrl, params, callBack);
    }

    public static void queryTaskItems(String taskId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskid", taskId);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.taskDetailUrl, params, callBack);
    }

    public static void markStandardNotApplicable(String taskItemId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskItemId", taskItemId);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        // The tracking call is made with the same URL and the NewQM business type before the
        // request is sent. It runs whether or not the request later succeeds.
        LuacUtils.ins().doBuryPointRequest(UrlPaths.itemNotApplyUrl, "标准不适用", ReportBusinessType.NewQM.name());
        HttpClientApi.getInstance().request(UrlPaths.itemNotApplyUrl, params, callBack);
    }

    /**
     * Builds the final JSON body by adding organId and appDevice (device name, fixed platform tag,
     * app version name) to the given map, writing into that same map. For example, {"taskId":"42"}
     * with stored organization id "7" becomes
     * {"taskId":"42","organId":"7","appDevice":{"qdDevice":…,"qdPlatform":"android-guanjia","qdVersion":…}}.
     * Key order may differ because HashMap is used. The organization id is read from
     * QualityPreferences on each call, so a change is picked up by the next request.
     */
    public static String newQualityAssemblyBodyParam(Map<String, Object> params) {
        String qdDevice = Build.DEVICE;
        String qdVersion = PackageUtil.getVersionName(BaseApplication.getApplication());
        Map<String, Object> appDevice = new HashMap<>();
        appDevice.put("qdDevice", qdDevice);
        appDevice.put("qdPlatform", "android-guanjia");
        appDevice.put("qdVersion", qdVersion);
        // A null map is allowed; queryAppConfig relies on this, and the body then holds only the
        // added keys.
        if (params == null) {
            params = new HashMap<>();
        }
        String organId = QualityPreferences.getOrganId();
        // An empty stored id leaves any organId the caller put in the map untouched; a non-empty
        // one replaces it.
        if (!TextUtils.isEmpty(organId)) {
            params.put("organId", organId);
        }
        // Added last, so a caller key named appDevice is always replaced by the device block.
        params.put("appDevice", appDevice);
        return JSON.toJSONString(params);
    }

    public static void saveTaskPoint(String id, String responsibleUserId, String responsibleUserName, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskId", id);
        bodyParams.put("qualityId", responsibleUserId);
        bodyParams.put("pointName", responsibleUserName);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.taskPointUrl, params, callBack);
    }

    public static void queryTaskDetail(String taskId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskId", taskId);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.qualityItemTreeUrl, params, callBack);
    }

    public static void queryUserByPhone(String userPhone, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("userPhone", userPhone);
        // iconVersion is always sent as 1; the caller cannot change it.
        bodyParams.put("iconVersion", 1);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.loginUrl, params, callBack);
    }

    public static void queryAppConfig(HttpRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Passes null instead of a map; the helper substitutes an empty one.
        params.put("body", newQualityAssemblyBodyParam(null));
        HttpClientApi.getInstance().request(UrlPaths.userAllUrl, params, callBack);
    }

    public static void addTaskAttach(String id, int type, String content, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskId", id);
        bodyParams.put("type", type);
        bodyParams.put("name", content);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.qualityItemListUrl, params, callBack);
    }

    public static void queryDetailById(String id, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("id", id);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.itemFocusOrderListUrl, params, callBack);
    }

    /**
     * All five ids are put in the map, but any that are null are dropped from the JSON by
     * fastjson.
     */
    public static void queryRouteTemplate(String taskId, String taskItemId, String rouTemplateId, String qualityItemId, String taskTypeCode, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskId", taskId);
        bodyParams.put("taskItemId", taskItemId);
        bodyParams.put("rouTemplateId", rouTemplateId);
        bodyParams.put("qualityItemId", qualityItemId);
        bodyParams.put("taskTypeCode", taskTypeCode);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.taskItemUrl, params, callBack);
    }

    public static void queryMainConfig(HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyMap));
        HttpClientApi.getInstance().request(UrlPaths.labelsUrl, params, callBack);
    }

    public static void queryProblemLabelsByRegion(String initRegionId, String problemLabelId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        bodyMap.put("regionId", initRegionId);
        bodyMap.put("problemLabelId", problemLabelId);
        params.put("body", newQualityAssemblyBodyParam(bodyMap));
        HttpClientApi.getInstance().request(UrlPaths.userPageUrl, params, callBack);
    }


    /**
     * The caller's HashMap is used directly as the body map, so after this call it also holds
     * organId and appDevice; reusing the same map for another request sends those keys again.
     */
    public static void submitQualityForm(HashMap<String, Object> params, HttpRequestCallBack callBack) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("body", newQualityAssemblyBodyParam(params));
        HttpClientApi.getInstance().request(UrlPaths.addTemporaryTaskUrl, bodyParams, callBack);
    }


    public static void createSubTask(String parentTaskId, String position, String taskMemo, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("parentTaskId", parentTaskId);
        bodyParams.put("position", position);
        bodyParams.put("taskMemo", taskMemo);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.addChildTaskUrl, params, callBack);
    }

    /**
     * The id list is written by fastjson as a JSON array under taskIds and sent to the endpoint
     * held in UrlPaths.deleteChildTasksUrl.
     */
    public static void queryTasksByIds(ArrayList<String> taskIds, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskIds", taskIds);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.deleteChildTasksUrl, params, callBack);
    }

    public static void queryTaskStatus(String taskId, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskId", taskId);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.deleteTemporaryTaskUrl, params, callBack);
    }

    /**
     * The attachment list is serialized as a JSON array of AttachBean objects under attachDtos; a
     * null list leaves the key out of the body.
     */
    public static void finishTask(String taskId, String memo, String location, ArrayList<AttachBean> list, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskId", taskId);
        bodyParams.put("resultMemo", memo);
        bodyParams.put("finishPosition", location);
        bodyParams.put("attachDtos", list);
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.finishTemporaryTaskUrl, params, callBack);
    }

    /**
     * taskItemId and configFlag are always sent. The two lists are added only when non-empty, so
     * an empty or null list leaves its key out rather than sending an empty array.
     */
    public static void submitTaskItemFinish(String taskItemId, int configFlag, ArrayList<AttachBean> attachDtos, ArrayList<TaskItemFocusDtoList> taskItemFocusDtoList, HttpRequestCallBack callBack) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("taskItemId", taskItemId);
        bodyParams.put("configFlag", configFlag);
        if (!CollectionUtils.isEmpty(taskItemFocusDtoList)) {
            // The focus list is passed through FinishStandardRequest.changeParamsType before being
            // placed in the body, so the server receives that method's output rather than the
            // TaskItemFocusDtoList beans themselves.
            bodyParams.put("taskItemFocusDtoList", FinishStandardRequest.changeParamsType(taskItemFocusDtoList));
        }
        if (!CollectionUtils.isEmpty(attachDtos)) {
            bodyParams.put("attachDtos", attachDtos);
        }
        Map<String, String> params = new HashMap<>();
        params.put("body", newQualityAssemblyBodyParam(bodyParams));
        HttpClientApi.getInstance().request(UrlPaths.finishItemOnlyUrl, params, callBack);
    }

}
