/*
 * Shows centred toasts through two shared static instances: a plain-text toast whose text and
 * duration are updated on each call, and a toast whose view is replaced by an inflated icon layout
 * on each call. Because they are reused, a new message replaces the one on screen. Every method
 * except the resource overload needs a non-null context and returns early on empty text.
 */
package com.selvevio.plugin.common.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvevio.plugin.common.library.R;

/**
 *
 * Toast封装
 *
 */
public class ToastUtilNew {

    /**
     * Shared by every plain-text method. It keeps the last duration set, so show() uses whatever
     * longShow or shortShow set before it.
     */
    private static Toast toast;
    /**
     * Created on first use with the text only as a starting value; its view is replaced with the
     * custom layout before every show.
     */
    private static Toast mViewToast;

    public static void longShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void shortShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The duration is set only when the toast is first created, as LENGTH_LONG; after that it
     * stays as the previous call left it.
     */
    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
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
     * 显示错误信息的Toast
     */
    public static void showErrorToast(Context context, String errorText) {
        if (TextUtils.isEmpty(errorText)) {
            return;
        }
        if (mViewToast == null) {
            mViewToast = Toast.makeText(context.getApplicationContext(), errorText, Toast.LENGTH_SHORT);
        }
        // A fresh layout is inflated on every call; this method keeps the icon the layout defines,
        // while showToastWithIcon overrides it.
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_with_icon, null);
        TextView tvToast = (TextView) view.findViewById(R.id.toast_text);
        tvToast.setText(errorText);
        mViewToast.setView(view);
        mViewToast.setDuration(Toast.LENGTH_SHORT);
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }

    /**
     * 显示带图片的toast
     */
    public static void showToastWithIcon(Context context, String errorText, int iconResId) {
        if (TextUtils.isEmpty(errorText)) {
            return;
        }
        if (mViewToast == null) {
            mViewToast = Toast.makeText(context.getApplicationContext(), errorText, Toast.LENGTH_SHORT);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_with_icon, null);
        TextView tvToast = (TextView) view.findViewById(R.id.toast_text);
        ImageView ivToast = (ImageView) view.findViewById(R.id.toast_icon);
        ivToast.setImageResource(iconResId);
        tvToast.setText(errorText);
        mViewToast.setView(view);
        mViewToast.setDuration(Toast.LENGTH_SHORT);
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }

    public static void shortShow(Context context, int resid) {

        // Shows nothing when the context, its resources or the resolved string is missing or
        // empty; the string is looked up again each time it is used.
        if (context != null && context.getResources() != null && !TextUtils.isEmpty(context.getResources().getString(resid))) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getResources().getString(resid), Toast.LENGTH_SHORT);
            } else {
                toast.setText(context.getResources().getString(resid));
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 显示网络提示
     */
    public static void showNetworkError(Context context) {
        // Goes through the icon toast path, so the network message appears in the same style as
        // the other errors.
        showErrorToast(context, context.getString(R.string.network_disable));
    }
}
