/*
 * Records the application's display density values once, when the singleton is first built. It
 * uses them to rewrite an activity's display metrics so that layouts scale to a 360dp-wide or
 * 640dp-tall design. The saved defaults keep the user's font scale ratio and stay readable after
 * activity metrics have been changed.
 */
package com.selvevio.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：记录应用启动时系统给出的屏幕密度（适配修改之前的默认值），
 * setOrientation 按设计稿宽 360dp（或高 640dp）改写页面的密度
 */
public class Density {
    private static Density instance;
    private final float defaultDensity;
    private final float defaultScaledDensity;
    private final int defaultDensityDpi;
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;
    private final Application application;

    /**
     * The stored defaults are the untouched system values only if the singleton is created before
     * any metrics are rewritten.
     */
    private Density(Application application) {
        this.application = application;
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        defaultDensity = dm.density;
        defaultScaledDensity = dm.scaledDensity;
        defaultDensityDpi = dm.densityDpi;
    }

    /**
     * Only the first call's Application is kept; later arguments are ignored.
     */
    public static synchronized Density getInstance(Application application) {
        if (instance == null) {
            instance = new Density(application);
        }
        return instance;
    }

    public float getDefaultDensity() {
        return defaultDensity;
    }

    public float getDefaultScaledDensity() {
        return defaultScaledDensity;
    }

    public int getDefaultDensityDpi() {
        return defaultDensityDpi;
    }

    /**
     * 屏幕高宽比（高 / 宽）
     */
    public float getSecreenHDevideW() {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        return dm.heightPixels / (float) dm.widthPixels;
    }

    /**
     * orientation 为 "height" 时按高适配，其余按宽适配；字体缩放比例保持系统设置
     */
    public void setOrientation(Activity activity, String orientation) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives 1080 / 360 = 3.0 in width mode. Any orientation
        // other than "height", including null, takes this branch.
        float targetDensity = "height".equals(orientation)
                ? appMetrics.heightPixels / DESIGN_HEIGHT_DP
                : appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Multiplying by the saved scaledDensity/density ratio keeps font scaling: with defaults
        // 3.0 and 3.3 the ratio is 1.1, so a target of 4.0 gives 4.4.
        float targetScaledDensity = targetDensity * (defaultScaledDensity / defaultDensity);
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        // 160 dpi is Android's baseline for density 1.0, so a density of 3.0 becomes 480.
        activityMetrics.densityDpi = (int) (160 * targetDensity);
    }
}
