/*
 * Detects vendor-customised ROMs by probing a fixed list of system properties through reflection
 * and, if none is set, checking the build display string for a vendor marker.
 */
package com.taldabex.guanjia.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统 ROM 判断
 */
public class OSUtils {

    /**
     * 厂商定制 ROM 各自的版本属性，存在其一即为定制 ROM。
     */
    private static final String[] CUSTOM_ROM_KEYS = {
            "ro.miui.ui.version.name",
            "ro.build.version.emui",
            "ro.build.version.opporom",
            "ro.vivo.os.version"
    };

    /**
     * 是否是厂商定制 ROM（MIUI、EMUI、ColorOS、FuntouchOS、Flyme）。
     */
    public static boolean isCustomRom() {
        // Returns at the first key with a non-empty value; key order only changes how many lookups
        // run.
        for (String key : CUSTOM_ROM_KEYS) {
            if (!TextUtils.isEmpty(getSystemProperty(key))) {
                return true;
            }
        }
        // Lowercased before the check, so any letter case in the display string matches.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * 读 android.os.SystemProperties；读不到时返回空串。
     */
    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached through reflection; any
            // failure here yields an empty string, which isCustomRom treats as not set.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
