/*
 * Prepares the attendance module by initialising the shared application proxy and prefixing the
 * API paths with the given base URL.
 */
package com.calsalia.punching.launch;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.base.BaseApplication;

import com.calsalia.punching.service.PunchUrlConstants;

public class PunchLauncher {


    public static void launch(String userId, int cityId, String baseUrl) {
        // 初始化Application
        ApplicationProxy.getSingleInstance().init(false, BaseApplication.getApplication());

        // Each call prepends baseUrl again, so launch is meant to run once per process.
        PunchUrlConstants.apiBasePath = baseUrl + PunchUrlConstants.apiBasePath;

        PunchUrlConstants.prefixPaths();
    }

}
