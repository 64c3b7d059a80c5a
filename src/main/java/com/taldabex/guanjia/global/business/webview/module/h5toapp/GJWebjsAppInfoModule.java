/*
 * Answers the page's "jsAppInfo" request with app and device details. doAction gathers the device
 * name from Build.DEVICE, the installed version name, the fixed platform "android" and the fixed
 * app name "guanjia". It returns them through the callback as one JSON object.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncNullModule;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回APP的信息，如版本号，名称等
 *
 */

public class GJWebjsAppInfoModule extends GJWebGJBridgeFuncNullModule {
    @Override
    public String getAction() {
        return "jsAppInfo";
    }

    @Override
    public void doAction(CallBackFunction callback) {
        String device = Build.DEVICE;

        String currentVersion = PackageUtil.getVersionName(GJApplicationUtils.getContext());

        Map<String, String> responseMap = new HashMap<>();
        responseMap.put("qdDevice", device);
        responseMap.put("qdPlatform", "android");
        responseMap.put("qdVersion", currentVersion);
        responseMap.put("qdAppName", "guanjia");

        // The JSON keys are qdDevice, qdPlatform, qdVersion and qdAppName. Renaming any key
        // changes what the page receives.
        String result = JSON.toJSONString(responseMap);

        callback.onCallBack(result);
    }
}
