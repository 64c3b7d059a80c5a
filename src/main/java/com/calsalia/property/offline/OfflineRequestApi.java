/*
 * Builds the JSON request bodies for uploading offline inspection results and sends them through
 * ApiClient as authenticated requests. Each submit method copies chosen fields of a request bean
 * into a map and turns that map into the myParam string with toJsonString. It then adds
 * sourceSystem "1" and passes the result to buildRequestBody, which appends device and user info
 * and serialises it again. The final string is sent as the single "body" value, and the caller's
 * callback receives the response.
 */
package com.calsalia.property.offline;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.network.ApiClient;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.offline.bean.PointRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ScReportRequestBean;
import com.selvevio.plugin.common.library.user.CommonUserUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

public class OfflineRequestApi {
    /**
     * 上报有问题的巡检点位
     */
    public static void submitProblemRecord(ScReportRequestBean requestBean, HttpRequestCallBack callback) {
        // Only these fields of the bean are sent, so a field added to the bean must also be copied
        // here to reach the server.
        Map<String, Object> paramObject = new HashMap<>();
        paramObject.put("taskId", requestBean.getTaskId());
        paramObject.put("createUserId", requestBean.getCreateUserId());
        paramObject.put("imgList", requestBean.getImgList());
        paramObject.put("problemLabelIdList", requestBean.getProblemLabelIdList());
        paramObject.put("taskPointId", requestBean.getTaskPointId());
        paramObject.put("problemCreateTime", requestBean.getProblemCreateTime());
        paramObject.put("problemTypeId", requestBean.getProblemTypeId());
        paramObject.put("description", requestBean.getDescription());
        paramObject.put("auxiliaryUserList", requestBean.getAuxiliaryUserList());

        Map<String, Object> stringObjectHashMap = new HashMap<>();
        // myParam holds a JSON string rather than a nested object, so the payload is encoded
        // twice, for example
        // {"myParam":"{\"taskId\":...}","sourceSystem":"1","appDevice":{...},"appUser":{...}}.
        stringObjectHashMap.put("myParam", toJsonString(paramObject));
        stringObjectHashMap.put("sourceSystem", "1");

        Map<String, String> stringHashMap = new HashMap<>();
        // The whole payload travels as one string under the key "body".
        stringHashMap.put("body", buildRequestBody(stringObjectHashMap));

        ApiClient.getInstance().requestWithToken(GlobleConstant.Sc.URL_SUBMIT_PROBLEM_RECORD, stringHashMap, callback);
    }

    /**
     * 在参数中加入设备和用户信息后转为JSON
     */
    public static String buildRequestBody(Map<String, Object> hashMap) {


        // appDevice and appUser are written into the given map itself, so the caller's map is
        // changed. A null map is replaced by a new one, which then holds only these two entries.
        // The version name is read through the ApplicationProxy application context, so that
        // context must be available before this runs.
        String qdDevice = Build.DEVICE;
        String qdVersion = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getApplicationContext());
        String qdPlatform = "";

        Map<String, Object> appDevice = new HashMap<>();

        appDevice.put("qdDevice", qdDevice);
        appDevice.put("qdPlatform", qdPlatform);
        appDevice.put("qdVersion", qdVersion);

        if (hashMap == null) {
            hashMap = new HashMap<>();
        }

        hashMap.put("appDevice", appDevice);


        Map<String, Object> appUser = new HashMap<>();
        appUser.put("userID", AppCachePaths.getUserId());
        appUser.put("organId", CommonUserUtils.getScOrganId());

        hashMap.put("appUser", appUser);

        return JSON.toJSONString(hashMap);
    }

    /**
     * 巡检点位的打卡
     */
    public static void submitPointRecord(PointRequestBean requestBean, HttpRequestCallBack callback) {
        Map<String, Object> paramObject = new HashMap<>();
        paramObject.put("taskId", requestBean.getTaskId());
        paramObject.put("signType", requestBean.getSignType());
        paramObject.put("updateUserId", requestBean.getUpdateUserId());
        paramObject.put("imgList", requestBean.getImgList());
        paramObject.put("taskPointId", requestBean.getTaskPointId());
        paramObject.put("description", requestBean.getDescription());
        paramObject.put("arrivalTime", requestBean.getArrivalTime());
        paramObject.put("finishTime", requestBean.getFinishTime());
        paramObject.put("auxiliaryUserList", requestBean.getAuxiliaryUserList());

        Map<String, Object> stringObjectHashMap = new HashMap<>();
        // The envelope is built the same way as in submitProblemRecord; only the copied fields and
        // the target URL differ.
        stringObjectHashMap.put("myParam", toJsonString(paramObject));
        stringObjectHashMap.put("sourceSystem", "1");

        Map<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("body", buildRequestBody(stringObjectHashMap));

        ApiClient.getInstance().requestWithToken(GlobleConstant.Sc.URL_TASK_FINISH_POINT, stringHashMap, callback);

    }


    public static String toJsonString(Map<String, Object> stringObjectHashMap) {

        // The entries are copied into a fresh map so the argument is left unchanged, and a null
        // argument serialises as an empty JSON object.
        Map<String, Object> hashMap = new HashMap<>();
        if (stringObjectHashMap == null) {
            stringObjectHashMap = new HashMap<>();
        }

        hashMap.putAll(stringObjectHashMap);

        return JSON.toJSONString(hashMap);
    }
}
