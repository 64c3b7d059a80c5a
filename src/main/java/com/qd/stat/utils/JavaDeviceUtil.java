/*
 * Returns the device's subscriber ID (IMSI) from TelephonyManager, or an empty string when the
 * read-phone-state permission is missing, the service is unavailable, the read throws
 * SecurityException or the result is null.
 */
package com.qd.stat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class JavaDeviceUtil {
    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        if (!DeviceUtilKt.hasPermission(context, DeviceUtilKt.getPERMISSION_READ_PHONE_STATE())) { //没有读取Phone状态的权限
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        String imsi;
        try {
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
        return imsi == null ? "" : imsi;
    }


}
