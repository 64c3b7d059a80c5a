/*
 * Sets up the plugin's application proxy with debug off and saves an empty version name.
 */
package com.calsalia.fm.launch;

import com.calsalia.fm.service.ApiUrls;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.base.BaseApplication;

public class PluginLauncher {

    public static void launch(String packageName, int version, String apiBase) {
        boolean DEBUG = false;
        ApplicationProxy.getSingleInstance().init(DEBUG, BaseApplication.getApplication());
        UserReportUtils.savePluginVersionName("");

        // Puts the given host in front of the current API base before the base path is added, so
        // each call prefixes it again.
        ApiUrls.pyramidApiBase = apiBase + ApiUrls.pyramidApiBase;
        ApiUrls.prependBasePath();
    }
}
