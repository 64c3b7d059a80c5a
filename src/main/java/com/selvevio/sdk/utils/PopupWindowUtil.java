/*
 * Inflates a layout into a focusable PopupWindow that closes on an outside touch. createDialog
 * sizes it to its content and leaves showing to the caller. The two show methods make it full
 * width, give it a dimming background and show it at once over the activity's decor view.
 */
package com.selvevio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 由布局创建 PopupWindow：createDialog 只创建，showCenterDialog / showBottomDialog 创建并显示
 */
public class PopupWindowUtil {
    private PopupWindowUtil() {
    }

    public static PopupWindow createDialog(Context context, int layoutId) {
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        // The last argument makes the window focusable, so it receives key events such as back.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches can dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public static PopupWindow showCenterDialog(Context context, int layoutId) {
        // MATCH_PARENT height makes the popup cover the whole window, so the dim background fills
        // the screen.
        PopupWindow popupWindow = createFullWidth(context, layoutId, ViewGroup.LayoutParams.MATCH_PARENT);
        // context must be an Activity whose window is already attached, or the cast or
        // showAtLocation fails.
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public static PopupWindow showBottomDialog(Context context, int layoutId) {
        // WRAP_CONTENT keeps the popup only as tall as its layout, anchored to the bottom edge.
        PopupWindow popupWindow = createFullWidth(context, layoutId, ViewGroup.LayoutParams.WRAP_CONTENT);
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static PopupWindow createFullWidth(Context context, int layoutId, int height) {
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
