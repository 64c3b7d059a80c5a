package com.selvevio.plugin.common.library.application;

/**
 * 插件信息：the package the plug-in runs in and the host's login action, set by ApplicationProxy.
 */
public class PluginInfo {

    private static PluginInfo sInstance;

    public static String loginAction;

    public String packageName;

    private PluginInfo() {
    }

    public static synchronized PluginInfo getSingleInstance() {
        if (sInstance == null) {
            sInstance = new PluginInfo();
        }
        return sInstance;
    }
}
