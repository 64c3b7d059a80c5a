/*
 * Starts the app once at launch. It initialises the application proxy with the release flag,
 * prefixes every API path with the given host, then prunes old cached API files.
 */
package com.calsalia.quality.startup;

import com.calsalia.quality.api.ApiConfig;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.base.BaseApplication;

public class AppStarter {

    /**
     *
     * @param debug  为 1 时按 true 传给 ApplicationProxy
     * @param branchMark   未使用
     * @param branchMarkHost 拼接到所有接口路径之前的前缀
     */
    public static void initApplication(String branchMark, int debug, String branchMarkHost) {
        boolean isRelease = (debug == 1);
        ApplicationProxy.getSingleInstance().init(isRelease, BaseApplication.getApplication());
        ApiConfig.applyPathPrefix(isRelease, branchMarkHost);
        clearApiCache();
    }

    private static void clearApiCache() {
        // Only the offline "qm/apiCache" folder is passed; which of its files count as out of date
        // is decided inside FileUtils.
        FileUtils.deleteOutOfDateFiles(new String[]{FileUtils.getOfflinePath("qm/apiCache")});
    }
}
