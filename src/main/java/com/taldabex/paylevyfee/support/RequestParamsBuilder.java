/*
 * Turns request parameters into a JSON body with fastjson and adds two nested maps: appDevice,
 * holding the device model, serial, OS release and app version, and appUser, holding the current
 * user id. buildRequestJson writes these two keys into the map it is given, so the caller's map is
 * changed and any appDevice or appUser entry already in it is replaced.
 */
package com.taldabex.paylevyfee.support;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {

    public static String buildRequestJson(Map<String, Object> params) {
        Map<String, Object> requestMap = params;
        if (requestMap == null) {
            // A null argument yields a body that holds only appDevice and appUser.
            requestMap = new HashMap<String, Object>();
        }
        requestMap.putAll(requestMap);
        requestMap.put("appDevice", getDeviceInfo());
        requestMap.put("appUser", getUserInfo());
        return JSON.toJSONString(requestMap);
    }

    public static final Map<String, String> getUserInfo() {
        Map<String, String> userInfoMap = new HashMap<>();
        // Both keys receive the same id; when there is no id, both are left out and appUser
        // serializes as an empty object.
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getId())) {
            userInfoMap.put("curMemberId", UserInfoUtils.getInstance().getId());
        }
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getId())) {
            userInfoMap.put("thirdId", UserInfoUtils.getInstance().getId());
        }

        return userInfoMap;
    }

    public static final Map<String, String> getDeviceInfo() {
        String deviceBrand = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String deviceId = Build.SERIAL;
        String appVersion = PackageUtil.getVersionName(ApplicationUtil.getContext());

        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("qdDevice", deviceBrand);
        infoMap.put("deviceId", deviceId);
        infoMap.put("qdPlatform", "android");
        infoMap.put("qdAppName", "guanjia");
        infoMap.put("qdVersion", appVersion);
        infoMap.put("OSVersion", osVersion);
        return infoMap;
    }
}
