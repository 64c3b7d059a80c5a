/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager for a given view; a null
 * context or view is ignored.
 */
package com.selvevio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyBoardUtil {
    private KeyBoardUtil() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Hiding works from the view's window token, so any view attached to the same window will
        // do.
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because the input method shows for the focused view.
        view.requestFocus();
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 键盘显示时收起，否则对 view 弹出
     */
    public static void toggleKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        // Whether the keyboard is then shown or hidden is decided by InputMethodManager from its
        // current state.
        imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 收起页面当前焦点处的键盘
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token needed to hide the
        // keyboard.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyBoard(activity, focus);
    }

    public static void showSoftInputFromWindow(Context context, View view) {
        showKeyBoard(context, view);
    }
}
