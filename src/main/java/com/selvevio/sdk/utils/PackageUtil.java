/*
 * Reads device details from android.os.Build and package details from PackageManager, returning
 * fixed fallback values when a lookup fails. getVersionName first consults PropertyUtil. When
 * IS_PACKAGING_AAR is "true" it reports AAR_VERSION_NAME instead of the installed package's
 * version. The nested PackageName class holds package-name constants of common third-party apps.
 */
package com.selvevio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class PackageUtil {

    public static final String PLATFORM = "android";

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }



    public static String getPackageName(Context context) {
        String packageName = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Looking up the app's own package name gives back that same name. The catch supplies
            // a fixed name if the lookup throws NameNotFoundException.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageName = "com.taldabex.guanjia";
        }
        return packageName;
    }

    public static String getApplicationName(Context context) {
        // Returns the same fixed string whatever context is passed; the argument is unused.
        return "guanjia";
    }

    /**
     * 获取应用的版本号,如果获取不到 默认版本号为7
     *
     * @param context
     */
    public static int getVersionCode(Context context) {
        int vc = 7;
        if (context == null) return vc;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Any exception from the lookup, not only NameNotFoundException, falls through to the
            // fallback value.
            return pi.versionCode;
        } catch (Exception e) {
            return vc;
        }
    }

    public static String getVersionName(Context context) {
        if (context == null) return null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // The property check comes first, so an AAR build never queries package info. Any
            // exception on either path yields null, as does a null context.
            if ("true".equals(PropertyUtil.getInstance().getValue("IS_PACKAGING_AAR"))) {
                return PropertyUtil.getInstance().getValue("AAR_VERSION_NAME");
            } else {
                pi = pm.getPackageInfo(context.getPackageName(), 0);
                return pi.versionName;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAppExist(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Scans the installed packages linearly. A null list from getInstalledPackages is treated
        // as not found.
        List<PackageInfo> pis = pm.getInstalledPackages(0);
        if (pis != null) {
            for (int i = 0; i < pis.size(); i++) {
                // The comparison is exact and case-sensitive. A null packageName never matches.
                if (pis.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 常见app包名
     */
    public class PackageName {
        /**
         * QQ
         */
        public static final String QQ = "com.tencent.mobileqq";

        /**
         * 微信
         */
        public static final String Weixin = "com.tencent.mm";

        /**
         * 支付宝
         */
        public static final String Alipay = "com.eg.android.AlipayGphone";
    }
}
