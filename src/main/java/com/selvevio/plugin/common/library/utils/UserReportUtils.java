/*
 * Saves and reads user and organisation values in DefaultSpUtils, with each getter and setter pair
 * sharing one fixed string key. Nothing is cached here, so a getter returns what the store holds
 * at call time, and a setter overwrites the previous value for that key.
 */
package com.selvevio.plugin.common.library.utils;

import com.selvevio.sdk.utils.DefaultSpUtils;

public class UserReportUtils {
    public static String getCrmOrganId() {
        return DefaultSpUtils.getInstance().getString("crmOrganId");
    }

    /**
     * Each organisation id has its own key, so saving one leaves the others as they were.
     */
    public static void saveCrmOrganId(String orgId) {
        DefaultSpUtils.getInstance().putString("crmOrganId", orgId);
    }

    public static String getQmOrganId() {
        return DefaultSpUtils.getInstance().getString("qmOrganId");
    }

    public static void saveQmOrganId(String orgId) {
        DefaultSpUtils.getInstance().putString("qmOrganId", orgId);
    }


    public static void saveFmOrganId(String orgId) {
        DefaultSpUtils.getInstance().putString("fmOrganId", orgId);
    }

    public static String getFmOrganId() {
        return DefaultSpUtils.getInstance().getString("fmOrganId");
    }


    public static void saveBusinessType(String businessType) {
        DefaultSpUtils.getInstance().putString("businessType", businessType);
    }

    public static String getBusinessType() {
        return DefaultSpUtils.getInstance().getString("businessType");
    }

    public static void savePluginVersionName(String pluginVersionName) {
        DefaultSpUtils.getInstance().putString("pluginVersionName", pluginVersionName);
    }

    public static String getPluginVersionName() {
        return DefaultSpUtils.getInstance().getString("pluginVersionName");
    }

    /**
     * Stored under "encryptPhone", which is spelled differently from the method names; search by
     * that key when tracing this value.
     */
    public static void saveEncrypPhone(String encryptPhone) {
        DefaultSpUtils.getInstance().putString("encryptPhone", encryptPhone);
    }

    public static String getEncrypPhone() {
        return DefaultSpUtils.getInstance().getString("encryptPhone");
    }
}
