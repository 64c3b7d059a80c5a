/*
 * Builds JSON request bodies by adding an "appDevice" map of device and app-version details to a
 * caller's parameter map and serializing it with fastjson. The static helpers add only device
 * data, except that newQualityAssemblyBodyParam also fills a missing organId from stored user
 * data. The two protected instance methods also copy user name, token, user id and tenant id from
 * the UserUtils singleton, using camelCase keys for the CRM variant and lower-case keys for the
 * other. Every method that receives a non-null map writes into that same map, so the caller sees
 * the added entries afterwards.
 */
package com.selvevio.plugin.common.library.http.service;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.user.CommonUserUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

public class QDBaseWebRequest {
    private static final String USERNAME = "username";
    //crm请求字段
    public static final String USERID_CRM ="userId";
    private static final String USERNAME_CRM ="userName";
    public static final String SAASID = "saasid";
    public static final String ORGANID = "organId";
    private static final String USERTOKEN = "userToken";

    public static final String USERID = "userid";
    public static final String ROLES = "roles";

    public static final String PARAM_KEY_BODY = "body";

    /**
     * A null map is replaced by a new one; otherwise any "appDevice" entry the caller already set
     * is overwritten, so {"a":1} becomes the string {"a":1,"appDevice":{...}}.
     */
    public static String assemblyBodyParam(Map<String, Object> jsonMap) {
        if (jsonMap == null) {
            jsonMap = new HashMap<>();
        }
        jsonMap.put("appDevice", getDeviceMap());
        return JSON.toJSONString(jsonMap);
    }

    /**
     * The value under "body" is already a JSON string, not a nested map, giving {"body":
     * "{\"appDevice\":{...}}"}.
     */
    public static Map<String, String> getDefaultAssemblyBodyParam() {
        Map<String, String> defaultParam = new HashMap<>();
        defaultParam.put(PARAM_KEY_BODY, assemblyBodyParam(new HashMap<>()));
        return defaultParam;
    }

    /**
     * 设备信息
     */
    public static final Map<String, Object> getDeviceMap() {
        // Unlike the other builders here, this one uses Build.MODEL, adds the OS release and uses
        // the platform "android"; the other variants use Build.DEVICE and "android-guanjia" with
        // no OS field.
        String qdDevice = Build.MODEL;
        String OSVersion = Build.VERSION.RELEASE;
        String appVersion = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext());
        Map<String, Object> devices = new HashMap<>();
        devices.put("qdDevice", qdDevice);
        devices.put("qdPlatform", "android");
        devices.put("qdAppName", "guanjia");
        devices.put("qdVersion", appVersion);
        devices.put("OSVersion", OSVersion);
        return devices;
    }

    public static String newQualityAssemblyBodyParam(Map<String, Object> jsonMap) {
        String qdDevice = Build.DEVICE;
        String qdVersion = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getApplicationContext());
        Map<String, Object> appDevice = new HashMap<>();
        appDevice.put("qdDevice", qdDevice);
        appDevice.put("qdPlatform", "android-guanjia");
        appDevice.put("qdVersion", qdVersion);
        if (jsonMap == null) {
            jsonMap = new HashMap<>();
        }
        // The cast requires a caller-supplied organId to be a String or null, or it throws
        // ClassCastException; an empty or missing value is filled from
        // CommonUserUtils.getQmOrganId() and stays absent if that is empty too.
        String organId = (String) jsonMap.get(ORGANID);
        if (TextUtils.isEmpty(organId)) {
            String qmOrganId = CommonUserUtils.getQmOrganId();
            if (!TextUtils.isEmpty(qmOrganId)) {
                jsonMap.put(ORGANID, qmOrganId);
            }
        } else {
            jsonMap.put(ORGANID, organId);
        }
        jsonMap.put("appDevice", appDevice);
        return JSON.toJSONString(jsonMap);
    }
    protected String crmAssemblyBodyParam(Map<String, Object> jsonMap) {
        String qdDevice = Build.DEVICE;
        String qdVersion = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext());
        Map<String, Object> appDevice = new HashMap<>();
        appDevice.put("qdDevice", qdDevice);
        appDevice.put("qdPlatform", "android-guanjia");
        appDevice.put("qdVersion", qdVersion);
        if (jsonMap == null) {
            jsonMap = new HashMap<>();
        }
        String userid = UserUtils.getInstance().getCrmUserId();
        // A caller-supplied userId wins and the stored id is only a fallback, whereas a non-empty
        // stored name and token below overwrite the caller's values.
        if (jsonMap.get(USERID_CRM) == null&&!TextUtils.isEmpty(userid)) {
            jsonMap.put(USERID_CRM, userid);
        }
        String userName = UserUtils.getInstance().getCrmUserBean().getLFUserName();
        if (!TextUtils.isEmpty(userName)) {
            jsonMap.put(USERNAME_CRM, userName);
        }
        String UserToken = UserUtils.getInstance().getCrmUserBean().getLFToken();
        if (!TextUtils.isEmpty(UserToken)) {
            jsonMap.put(USERTOKEN, UserToken);
        }
        // The tenant id is written under the "organId" key here, not "saasid", replacing any
        // caller value.
        String saasid = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        if (!TextUtils.isEmpty(saasid)) {
            jsonMap.put(ORGANID, saasid);
        } else if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(UserToken)) {
            jsonMap.put(USERID_CRM, null);
        }
        jsonMap.put("appDevice", appDevice);
        return JSON.toJSONString(jsonMap);
    }


    protected String elevAssemblyBodyParam(Map<String, Object> jsonMap) {
        String qdDevice = Build.DEVICE;
        String qdVersion = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext());
        Map<String, Object> appDevice = new HashMap<>();
        appDevice.put("qdDevice", qdDevice);
        appDevice.put("qdPlatform", "android-guanjia");
        appDevice.put("qdVersion", qdVersion);
        if (jsonMap == null) {
            jsonMap = new HashMap<>();
        }
        String userid = UserUtils.getInstance().getEvUserId();
        if (jsonMap.get(USERID) == null&&!TextUtils.isEmpty(userid)) {
            jsonMap.put(USERID, userid);
        }
        String userName = UserUtils.getInstance().getEvUserBean().getLfUserName();
        if (!TextUtils.isEmpty(userName)) {
            jsonMap.put(USERNAME, userName);
        }
        String UserToken = UserUtils.getInstance().getEvUserBean().getLfToken();
        if (!TextUtils.isEmpty(UserToken)) {
            jsonMap.put(USERTOKEN, UserToken);
        }
        String saasid = UserUtils.getInstance().getElevSaasBean().getSaasid();
        // Here the tenant id goes under "saasid"; the null "userid" in the else branch drops that
        // key from the output in the same way as the CRM body.
        if (!TextUtils.isEmpty(saasid)) {
            jsonMap.put(SAASID, saasid);
        }else if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(UserToken)){
            jsonMap.put(USERID, null);
        }
        jsonMap.put("appDevice", appDevice);
        return JSON.toJSONString(jsonMap);
    }

}
