package com.calsalia.property.framwork.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.util.List;

/**
 * What the CRM login leaves behind for the plug-in (token, phone, organ id) and the keys and
 * folders its caches are filed under. Values live in the default shared preferences.
 */
public class AppCachePaths {

    private static final String KEY_USER_TOKEN = "crmUserToken";
    private static final String KEY_USER_PHONE = "crmUserPhone";
    private static final String KEY_ENCRYPTED_PHONE = "crmEncryptedPhone";
    private static final String KEY_ORGAN_ID = "crmOrganId";
    private static final String KEY_SELECTED_WORKERS = "crmSelectedWorkers";
    private static final String KEY_USER_ID = "crmUserId";
    private static final String KEY_USER_NAME = "crmUserName";
    private static final String KEY_ORGAN_LIST = "crmOrganList";

    /**
     * Folder (under the plug-in's file base) that holds small caches such as search history.
     */
    private static final String CACHE_FOLDER = "crmCache";

    public static void setUserToken(String userToken) {
        DefaultSpUtils.getInstance().putString(KEY_USER_TOKEN, userToken);
    }

    public static String getUserToken() {
        return DefaultSpUtils.getInstance().getString(KEY_USER_TOKEN);
    }

    public static void saveUserId(String userId) {
        DefaultSpUtils.getInstance().putString(KEY_USER_ID, userId);
    }

    public static void saveUserName(String userName) {
        DefaultSpUtils.getInstance().putString(KEY_USER_NAME, userName);
    }

    /**
     * The organs the user may work in, as JSON; null clears them.
     */
    public static void saveOrganList(List<?> organList) {
        DefaultSpUtils.getInstance().putString(KEY_ORGAN_LIST, organList == null ? null : JSON.toJSONString(organList));
    }

    public static void setUserPhone(String phone) {
        DefaultSpUtils.getInstance().putString(KEY_USER_PHONE, phone);
    }

    public static void setEncryptedPhone(String encryptedPhone) {
        DefaultSpUtils.getInstance().putString(KEY_ENCRYPTED_PHONE, encryptedPhone);
    }

    public static void setOrganId(String organId) {
        DefaultSpUtils.getInstance().putString(KEY_ORGAN_ID, organId);
    }

    public static String getOrganId() {
        return DefaultSpUtils.getInstance().getString(KEY_ORGAN_ID);
    }

    /**
     * The organ the master data is cached for: the organ chosen at login.
     */
    public static String getCachePath() {
        return getOrganId();
    }

    /**
     * The CRM user id of the signed-in user.
     */
    public static String getUserId() {
        return UserUtils.getInstance().getCrmUserId();
    }

    /**
     * Prefix of the per-user cache keys: the CRM user id.
     */
    public static String getUserCachePath() {
        return getUserId();
    }

    /**
     * Prefix used when no CRM user id is known: the phone the user signed in with.
     */
    public static String getFallbackCachePath() {
        return DefaultSpUtils.getInstance().getString(KEY_USER_PHONE);
    }

    public static String getCacheDir() {
        return CACHE_FOLDER;
    }

    /**
     * Workers picked last time by this user, or null when none were kept.
     */
    public static List<CrmGetWorkerBean.DataEntity.ListEntity> getCachedWorkerList() {
        String json = DefaultSpUtils.getInstance().getString(workersKey());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseArray(json, CrmGetWorkerBean.DataEntity.ListEntity.class);
    }

    public static void saveSelectedWorkers(List<CrmGetWorkerBean.DataEntity.ListEntity> workers) {
        DefaultSpUtils.getInstance().putString(workersKey(), workers == null ? null : JSON.toJSONString(workers));
    }

    private static String workersKey() {
        String user = getUserCachePath();
        if (TextUtils.isEmpty(user)) {
            user = getFallbackCachePath();
        }
        return user + KEY_SELECTED_WORKERS;
    }
}
