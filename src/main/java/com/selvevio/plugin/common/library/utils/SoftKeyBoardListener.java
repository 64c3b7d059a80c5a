/*
 * Turns layout passes of an activity's window into keyboard show and hide callbacks. setListener
 * creates an instance, whose constructor registers a global layout listener on the decor view, and
 * then stores the callback. Each later layout pass compares the window's visible height with the
 * last recorded height. It calls back only when the height jumps past the threshold.
 */
package com.selvevio.plugin.common.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：watches the visible height of the activity's decor view. A shrink of
 * more than 200px counts as the keyboard showing, a growth of more than 200px as it hiding; the
 * height passed on is the change.
 */
public class SoftKeyBoardListener {

    /**
     * Pixels a height change must exceed to count. Smaller changes leave the recorded height
     * untouched, so the next pass is still compared against the old value.
     */
    private static final int THRESHOLD = 200;

    private View rootView;
    // 纪录根视图的显示高度
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means nothing has been measured yet. The first pass only records a baseline
                // and can never fire a callback.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: recorded 1800, now 1000. The difference of 800 is over 200, so
                // keyBoardShow(800) fires and 1000 becomes the baseline for the matching hide.
                if (rootViewVisibleHeight - visibleHeight > THRESHOLD) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > THRESHOLD) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
