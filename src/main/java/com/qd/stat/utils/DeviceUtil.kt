/*
 * Reads device and app facts from Android: permission checks, the app label, ANDROID_ID, the ROM
 * display string, and the mobile operator taken from the IMSI prefix. The ID and ROM readers fall
 * back to an empty string when Android returns null.
 */
package com.qd.stat.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

val PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE

fun hasPermission(context: Context, permission: String): Boolean {
    // checkCallingOrSelfPermission also grants when this app itself holds the permission, not only
    // the calling process.
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * 应用名（清单里的 label）
 */
fun getApplicationName(context: Context): String {
    return context.packageManager.getApplicationLabel(context.applicationInfo).toString()
}

/**
 * 设备标识：ANDROID_ID
 */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String {
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

/**
 * 系统 ROM 的版本标识
 */
fun getRomId(): String {
    return Build.DISPLAY ?: ""
}

/**
 * 运营商：按 IMSI 前五位（MCC+MNC）区分，没有权限或没有 SIM 卡时为空
 */
fun getMobileOperator(context: Context): String {
    val imsi = JavaDeviceUtil.getImsi(context)
    // Any IMSI shorter than five characters yields an empty operator.
    if (imsi.length < 5) {
        return ""
    }
    // Unlisted prefixes are returned as they are; for example, an IMSI starting with 12345 gives
    // "12345".
    return when (imsi.substring(0, 5)) {
        "46000", "46002", "46004", "46007", "46008" -> "中国移动"
        "46001", "46006", "46009" -> "中国联通"
        "46003", "46005", "46011" -> "中国电信"
        else -> imsi.substring(0, 5)
    }
}
