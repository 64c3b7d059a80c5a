/*
 * Variant of the common body builder that the HTTP interceptor uses. It always attaches appUser,
 * which is an empty map when there is no user id. It also adds a deviceId taken from Build.SERIAL
 * to the device map. buildSortedJsonBody copies the form fields into a TreeMap so they are
 * serialized in ascending key order.
 */
package com.taldabex.guanjia.device;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.util.StringUtils2;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequestParamsUtil {

    /**
     * Unlike RequestBodyBuilder, appUser is added even when logged out. A null input gets a new
     * map, and any other map is changed in place.
     */
    public static String buildJsonBody(Map<String, Object> origBody) {
        if (origBody == null) {
            origBody = new HashMap<>();
        }
        origBody.putAll(origBody);
        origBody.put("appDevice", getDeviceInfo());
        origBody.put("appUser", getUserInfo());

        return JSON.toJSONString(origBody);
    }

    public static final Map<String, String> getUserInfo() {
        Map<String, String> map = new HashMap<>();

        // Each id key is added only when the id is non-empty, so an anonymous user yields {}.
        if (!StringUtils2.isEmpty(UserInfoUtils.getInstance().getId())) {
            map.put("curMemberId", UserInfoUtils.getInstance().getId());
        }

        if (!StringUtils2.isEmpty(UserInfoUtils.getInstance().getId())) {
            map.put("thirdId", UserInfoUtils.getInstance().getId());
        }

        return map;
    }

	/**
	 * Example: fields {b:"2", a:"1"} become {"a":"1","appDevice":{...},"appUser":{...},"b":"2"},
	 * and the caller's map itself is left unchanged.
	 */
	public static String buildSortedJsonBody(TreeMap<String,String> origBody){
		TreeMap<String,Object> map=new TreeMap<>();
		map.putAll(origBody);
		map.put("appDevice", getDeviceInfo());
		map.put("appUser", getUserInfo());
		return  JSON.toJSONString(map);
	}



    public static final Map<String, String> getDeviceInfo() {
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        String androidId = Build.SERIAL;
        String versionName = PackageUtil.getVersionName(GJApplicationUtils.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("qdDevice", model);
        map.put("deviceId", androidId);
        map.put("qdPlatform", "android");
        map.put("qdAppName", "guanjia");
        map.put("qdVersion", versionName);
        map.put("OSVersion", version);
        return map;
    }
}
