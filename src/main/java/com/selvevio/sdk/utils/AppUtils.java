/*
 * Checks whether an app with the given package name is installed by asking PackageManager for its
 * package info and treating NameNotFoundException as not installed.
 */
package com.selvevio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用相关工具
 */
public class AppUtils {
    private AppUtils() {
    }

    /**
     * 判断某个包名的应用是否已安装
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        // Null input answers false rather than throwing.
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
