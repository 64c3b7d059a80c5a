/*
 * Shows a short toast through the application context, so the toast holds no reference to the
 * activity passed in.
 */
package com.selvevio.image.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtil {

    /**
     * 短时间提示；context 为空或文字为空时不提示
     */
    public static void shortShow(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
