/*
 * Builds the common JSON request body from the caller's fields plus an appDevice map describing
 * the phone and app. An appUser map is added only while a user is logged in. buildBodyParams wraps
 * that JSON under a single "body" string form field, which the image uploader sends alongside its
 * files.
 */
package com.taldabex.guanjia.device;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建请求参数
 */
public class RequestBodyBuilder {

    /**
     * 创建全局公共的请求参数
     */
    public static String buildJsonBody(Map<String, Object> origBody) {
        // A null map is replaced so callers may pass no fields, while a non-null map is changed in
        // place by the puts below.
        if (origBody == null) {
            origBody = new HashMap<>();
        }
        // Any caller field already named appDevice or appUser is overwritten here.
        origBody.put("appDevice", getDeviceInfo());
        if (UserInfoUtils.getInstance().isLogin()) {
            // A logged-out user gets no appUser key at all, not an empty map.
            origBody.put("appUser", getUserInfo());
        }
        return JSON.toJSONString(origBody);
    }

    /**
     * 获取终端信息
     */
    public static final Map<String, Object> getDeviceInfo() {
        String model = android.os.Build.MODEL;
        String version = Build.VERSION.RELEASE;
        String versionName = PackageUtil.getVersionName(GJApplicationUtils.getContext());
        Map<String, Object> map = new HashMap<>();
        map.put("qdDevice", model);
        map.put("qdPlatform", "android");
        map.put("qdAppName", "guanjia");
        map.put("qdVersion", versionName);
        map.put("OSVersion", version);
        return map;
    }

    /**
     * 获取用户信息
     */
    public static final Map<String, Object> getUserInfo() {

        Map<String, Object> map = new HashMap<>();
        // Both keys carry the same user id.
        map.put("curMemberId", UserInfoUtils.getInstance().getId());
        map.put("thirdId", UserInfoUtils.getInstance().getId());

        return map;
    }

    /**
     * 获取主体结构请求参数
     *
     * @return 主体结构参数集合
     */
    public Map<String, String> buildBodyParams() {
        Map<String, String> map = new HashMap<>();
        Map<String, Object> originMap = new HashMap<>();
        // Starting from an empty map, the JSON holds only appDevice and, when logged in, appUser.
        String json = buildJsonBody(originMap);
        map.put("body", json);
        return map;
    }
}
