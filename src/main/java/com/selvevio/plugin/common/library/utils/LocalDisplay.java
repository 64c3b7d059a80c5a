package com.selvevio.plugin.common.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen density, read once by init, for px/dp conversions.
 */
public class LocalDisplay {

    public static float SCREEN_DENSITY = 1f;

    private LocalDisplay() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_DENSITY = dm.density;
    }

    /**
     * px in dp: 26px on a density of 2 gives 13.
     */
    public static float px2dp(float px) {
        return px / SCREEN_DENSITY;
    }
}
