/*
 * Starts the ApplicationProxy singleton, passing it a debug flag and the current BaseApplication
 * instance.
 */
package com.calsalia.sc.init;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.base.BaseApplication;

public class AppInitializer {

    public static void initApplication(String scheme, int mode, String appId) {
        // Debug is on only when mode equals 1. Any other value, including 0 or 2, gives false.
        boolean isDebug = (1 == mode ? true : false);
        ApplicationProxy.getSingleInstance().init(isDebug, BaseApplication.getApplication());
    }
}
