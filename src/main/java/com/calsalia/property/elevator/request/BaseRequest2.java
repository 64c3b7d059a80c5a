/*
 * Builds the JSON body string shared by the elevator request classes, merging the caller's
 * parameters with the logged-in session and a description of the device.
 */
package com.calsalia.property.elevator.request;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.elevator.util.UserSession;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest2 {

    /**
     * Combines a fixed platform and app name with the device name, the app version name and the OS
     * release.
     */
    protected HashMap<String, Object> buildDeviceInfo() {
        String qdDevice = Build.DEVICE;
        String version = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext());
        String osVersion = Build.VERSION.RELEASE;

        HashMap<String, Object> deviceMap = new HashMap<>();
        deviceMap.put("qdDevice", qdDevice);
        deviceMap.put("qdPlatform", "android-guanjia");
        deviceMap.put("qdVersion", version);
        deviceMap.put("OSVersion", osVersion);
        deviceMap.put("qdAppName", "guanjia");

        return deviceMap;
    }

    /**
     * Writes into the caller's map unless that map is null. userId is added only when the caller
     * left it unset and a login id exists. userName, organId and userToken replace caller values
     * whenever the session has them. appDevice, appUser and isApp are always set, so any isApp the
     * caller passed becomes 2.
     */
    protected String encodeRequestBody(Map<String, Object> paramsMap) {
        HashMap<String, Object> device = buildDeviceInfo();

        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        String loginUserId = UserSession.getLoginUserId();
        if (paramsMap.get("userId") == null && !TextUtils.isEmpty(loginUserId)) {
            paramsMap.put("userId", loginUserId);
        }

        if (!TextUtils.isEmpty(UserSession.getUserName())) {
            paramsMap.put("userName", UserSession.getUserName());
        }
        if (!TextUtils.isEmpty(UserSession.getOrganId())) {
            paramsMap.put("organId", UserSession.getOrganId());
        }
        String userToken = UserSession.getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            paramsMap.put("userToken", userToken);
        }
        paramsMap.put("appDevice", device);
        HashMap<String, Object> user = new HashMap<>();
        // This value is an empty string when no user is stored or the stored phone does not match.
        user.put("userId", loginUserId);
        paramsMap.put("appUser", user);
        paramsMap.put("isApp", 2);

        return JSON.toJSONString(paramsMap);
    }
}
