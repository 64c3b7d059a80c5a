/*
 * Builds JSON request strings with fastjson, optionally adding device and user description maps.
 * toJsonWithAppInfo writes "appDevice" and "appUser" into the given map itself before serializing,
 * so the caller's map gains those keys. toJson serializes the map as given. A null map becomes an
 * empty one, so toJson(null) returns "{}".
 */
package com.calsalia.sc.params;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.TextChecker;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明: 请求参数处理
 */
public class RequestParams2 {
    /**
     * 方法功能 ：根据传入的参数构造出发送给服务器的参数 toJsonWithAppInfo()方法和toJson()方法主要区别，toJsonWithAppInfo()方法增加了appDevice和appUser
     *
     * @param params 参数
     * @return JSON字符串
     */
    public static String toJsonWithAppInfo(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.putAll(params);
        // Any caller entries already named appDevice or appUser are overwritten by these nested
        // maps.
        params.put("appDevice", getDeviceInfo());
        params.put("appUser", getUserInfo());
        return JSON.toJSONString(params);
    }

    /**
     * 方法功能 ：根据传入的参数构造出发送给服务器的参数
     *
     * @param params 参数
     * @return JSON字符串
     */
    public static String toJson(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.putAll(params);
        return JSON.toJSONString(params);
    }


    /**
     * 说明:用户信息
     */
    public static final Map<String, String> getUserInfo() {
        // Each key is added only when its stored value is non-empty, so with no signed-in user
        // this serializes as {}.
        final Map<String, String> user = new HashMap<>();
        if (!TextChecker.isEmpty(ScLocalStore.getInstance().getUserId())) {
            user.put("userID", ScLocalStore.getInstance().getUserId());
        }
        if (!TextChecker.isEmpty(ScLocalStore.getInstance().getScOrganId())) {
            user.put("organId", ScLocalStore.getInstance().getScOrganId());
        }
        return user;
    }

    /**
     * 说明:获取设备信息
     */
    public static final Map<String, String> getDeviceInfo() {
        // Only the device name, a fixed platform tag and the app version name go into the map,
        // giving a shape like {"qdDevice":...,"qdPlatform":...,"qdVersion":...}.
        String mtype = Build.DEVICE;
        String mtyb = Build.VERSION.RELEASE;
        String imei = Build.SERIAL;
        String versionName = PackageUtil.getVersionName(ApplicationUtil.getContext());
        final Map<String, String> device = new HashMap<>();
        device.put("qdDevice", mtype);
        device.put("qdPlatform", "android-guanjia");
        device.put("qdVersion", versionName);
        return device;
    }
}
