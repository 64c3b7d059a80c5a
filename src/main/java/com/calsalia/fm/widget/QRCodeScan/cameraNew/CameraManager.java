/*
 * Computes the scan frame as a square, three fifths of the view width on a side, centered in the
 * view, and caches it; the no-argument getter returns that cache, or falls back to the screen size
 * when nothing was computed yet.
 */
package com.calsalia.fm.widget.QRCodeScan.cameraNew;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 扫码取景框的位置：屏幕中间宽度3/5的正方形(与识别的预览区域对应)
 */
public class CameraManager {
    private final Context context;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 取景框在扫码视图中的位置；视图大小为0时按屏幕计算
     */
    public Rect getFramingRect(int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.heightPixels;
        }
        // Example: a 1080x1920 view gives side 648, left 216 and top 636, so right and bottom are
        // 864 and 1284.
        int side = viewWidth * 3 / 5;
        int left = (viewWidth - side) / 2;
        int top = (viewHeight - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
        return framingRect;
    }

    /**
     * 最近一次计算的取景框，尚未计算时按屏幕计算
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            return getFramingRect(0, 0);
        }
        return framingRect;
    }
}
