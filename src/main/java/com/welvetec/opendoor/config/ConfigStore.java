package com.welvetec.opendoor.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvetec.opendoor.AppContextHolder;

/**
 * Key-value settings of the door SDK in the app's shared preferences: the outer user id, the
 * door user id the server gave each outer id, sync times, the last device and counters.
 */
public final class ConfigStore {
    private static final String PREFS_NAME = "qd_opendoor_config";

    private static final class InstanceHolder {
        static final ConfigStore instance = new ConfigStore();
    }

    public static ConfigStore getInstance() {
        return InstanceHolder.instance;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * 0 when the key is missing (or null).
     */
    public long getLong(String key) {
        if (key == null) {
            return 0;
        }
        return prefs().getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * The door user id is stored under the outer app user id itself.
     */
    public void saveTransformedUserId(String outerAppUserId, long transformedUserId) {
        putLong(outerAppUserId, transformedUserId);
    }

    public long getAppUserId(String outerAppUserId) {
        return getLong(outerAppUserId);
    }
}
