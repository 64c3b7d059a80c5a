/*
 * Static helpers that query the device and the app. They check foreground state and running
 * processes through ActivityManager, test camera use by briefly opening it, read dp-to-pixel and
 * status bar sizes from resources, and keep values in the default shared preferences. The saved
 * flavor is the key EnvConfig reads to pick a backend. restoreDensity writes the saved density
 * trio back into an activity's DisplayMetrics.
 */
package com.taldabex.guanjia.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.Density;

import java.util.List;

/**
 * 获取设备信息
 */
public class DeviceUtils {


    /**
     * Reports true if any running process named after this app's package has foreground
     * importance; a null process list counts as background.
     */
    public static boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) GJApplicationUtils.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = GJApplicationUtils.getContext().getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) return false;
        boolean foreGround = false;
        for (ActivityManager.RunningAppProcessInfo proc : procs) {
            if (proc.processName.equals(packageName)) {
                if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    foreGround = true;
                }
            }
        }

        return foreGround;
    }

    /**
     * Opening the camera and round-tripping its parameters throws when the camera cannot be used,
     * which yields false. Camera.open returns null on devices without a back-facing camera; the
     * next line then throws and also yields false. The camera is released whenever it was opened.
     */
    public static boolean isCameraAvailable() {
        Camera cam = null;
        boolean canUse = true;
        try {
            cam = Camera.open();
            cam.setParameters(cam.getParameters());
        } catch (Exception e) {
            canUse = false;
        }
        if (cam != null) {
            cam.release();
        }
        return canUse;
    }


    /**
     * 判断指定的进程名是否在运行
     *
     * @return true 已经在运行中 false 不在运行中
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * dp值转px值
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the height
        // at 0.
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }


    /**
     * 设置环境
     */
    public static void setFlavor(String flavor) {
        DefaultSpUtils.getInstance().putString("flavor", flavor);
    }

    /**
     * 获取环境
     */
    public static String getFlavor() {
        return DefaultSpUtils.getInstance().getString("flavor");
    }

    public static void saveDensity(float density, int densityDpi, float scaledDensity) {
        // Both floats are kept as strings and parsed back with Float.valueOf in restoreDensity, so
        // these keys must hold numeric text.
        DefaultSpUtils.getInstance().putString("density", density + "");
        DefaultSpUtils.getInstance().putInt("densityDpi", densityDpi);
        DefaultSpUtils.getInstance().putString("scaledDensity", scaledDensity + "");
    }

    public static void restoreDensity(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Each value falls back to the Density defaults when nothing was saved; the activity's
        // shared metrics object is changed in place.
        displayMetrics.density = Float.valueOf(DefaultSpUtils.getInstance().getString("density", Density.getInstance(activity.getApplication()).getDefaultDensity() + ""));
        displayMetrics.scaledDensity = Float.valueOf(DefaultSpUtils.getInstance().getString("scaledDensity", Density.getInstance(activity.getApplication()).getDefaultScaledDensity() + ""));
        displayMetrics.densityDpi = DefaultSpUtils.getInstance().getInt("densityDpi", Density.getInstance(activity.getApplication()).getDefaultDensityDpi());
    }

}
