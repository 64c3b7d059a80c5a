/*
 * Converts a dp value to whole pixels by multiplying by the screen density and rounding to
 * nearest.
 */
package com.taldabex.qddialog.util;

import android.content.Context;

/**
 * dp、sp 与像素之间的换算
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
