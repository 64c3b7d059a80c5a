/*
 * Shows centred long toasts from a string or a string resource, reusing one static Toast built on
 * the application context, so each call replaces the text already showing instead of queueing
 * another toast.
 */
package com.selvevio.plugin.common.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * <br> ClassName:   ToastUtil
 * <br> Description: Toast工具类
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String text) {

        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Unlike the string overload, this one still shows an empty resource string.
     */
    public static void show(Context context, int resid) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), context.getString(resid), Toast.LENGTH_LONG);
        } else {
            toast.setText(context.getString(resid));
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
