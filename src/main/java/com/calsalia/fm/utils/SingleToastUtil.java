/*
 * Shows short centered toasts through one lazily built Toast tied to the application context, so
 * each new call replaces the shown text instead of queuing another toast.
 */
package com.calsalia.fm.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.selvevio.plugin.common.library.application.ApplicationProxy;

public class SingleToastUtil {
    private static Toast toast;

    public static void show(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(ApplicationProxy.getSingleInstance().getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
