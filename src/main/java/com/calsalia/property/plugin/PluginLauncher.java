/*
 * Starts the plugin SDK by initialising ApplicationProxy with the application, storing the plugin
 * version name and setting the base URL for the given app and platform.
 */
package com.calsalia.property.plugin;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.base.BaseApplication;

public class PluginLauncher {
    /**
     * 初始化SDK
     */
    public static void launch(String userId, int appId, String platform){
        ApplicationProxy.getSingleInstance().init(false, BaseApplication.getApplication());
        UserReportUtils.savePluginVersionName("");
        BaseUrlConfig.setBaseUrl(appId,platform);
    }
}
