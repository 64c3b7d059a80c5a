/*
 * Resizes a MATCH_PARENT popup on API 24 and later, just before it drops down, to the space
 * between the anchor's visible bottom and the display height.
 */
package com.taldabex.guanjia.wiget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 项目列表弹窗。高度为 MATCH_PARENT 时，Android 7.0 起 showAsDropDown 会盖住整个屏幕（连同锚点），
 * 这里改成从锚点下沿到屏幕底部。
 */
public class ProjectPopupWindow extends PopupWindow {

    public ProjectPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // e.g. display height 1920 and anchor bottom 300 give 1620; since this replaces
            // MATCH_PARENT, later shows keep 1620 and skip the recalculation.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
