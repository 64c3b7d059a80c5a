/*
 * Draws a freehand signature into an off-screen bitmap and displays it. Touch events build a Path;
 * while a stroke is in progress, onDraw paints the bitmap and then the live path on top. When the
 * finger lifts, the path is drawn into the bitmap through the shared canvas and reset. The bitmap
 * starts at screen size on a white background, grows in onSizeChanged if the view is larger, and
 * is what getCachebBitmap hands out for saving.
 */
package com.taldabex.guanjia.global.business.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class SignView extends View {

    private Paint paint;
    private Path path;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    private Canvas canvas;

    public SignView(Context context) {
        super(context);
        initDrawing();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    private void initDrawing() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Stroke width is 3 density-independent pixels; at a density of 2.0 the line is 6 pixels
        // wide.
        paint.setStrokeWidth(3f * getDesity());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        path = new Path();

        bitmap = Bitmap.createBitmap(getScreenWidth(), getScreenHeight(), Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    private float getDesity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Covers the whole bitmap with white, then sets the paint back to black so later strokes stay
     * black.
     */
    public void clearSignature() {
        if (canvas != null) {
            // 清除画布上的图形
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            // 清除Canvas上的全部图形内容
            canvas.drawColor(Color.WHITE);
            // 重绘view，执行onDraw()方法
            invalidate();
        }
    }

    /**
     * Returns the backing bitmap itself, not a copy, and it is at least screen-sized; a stroke
     * still in progress is not in it until the finger lifts.
     */
    public Bitmap getCachebBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap only grows. If it already covers w by h nothing happens; otherwise each side
        // becomes the larger of old and new, with the old content copied at the top-left. For
        // example, a 1080x1920 bitmap and a 1200x600 view give 1200x1920.
        int bitmapWidth = bitmap != null ? bitmap.getWidth() : 0;
        int bitmapHeight = bitmap != null ? bitmap.getHeight() : 0;

        if (bitmapWidth >= w && bitmapHeight >= h) {
            return;
        }

        bitmapWidth = bitmapWidth >= w ? bitmapWidth : w;
        bitmapHeight = bitmapHeight >= h ? bitmapHeight : h;

        Bitmap _bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas _canvas = new Canvas();
        _canvas.setBitmap(_bitmap);

        if (bitmap != null) {
            _canvas.drawBitmap(bitmap, 0, 0, null);
        }

        bitmap = _bitmap;
        canvas = _canvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The previous point serves as both the segment's start and its control point, so
                // each move extends the stroke from the last point to the new one.
                path.quadTo(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(lastX, lastY);
                break;

            case MotionEvent.ACTION_UP:
                canvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }
}
