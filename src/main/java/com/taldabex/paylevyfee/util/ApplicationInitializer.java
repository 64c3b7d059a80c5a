/*
 * Starts the common library's application proxy with the app's base application, and turns on
 * debug mode only when debugType is 1.
 */
package com.taldabex.paylevyfee.util;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.base.BaseApplication;

public class ApplicationInitializer {

    public static void initApplication(String baseUrl, int debugType, String imei) {
        boolean isDebug = (debugType == 1);
        ApplicationProxy.getSingleInstance().init(isDebug, BaseApplication.getApplication());
    }
}
