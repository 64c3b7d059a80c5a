/*
 * Draws a bitmap scaled to fit and centred in the view, and records finger strokes over it.
 * updateMatrix keeps a picture-to-view matrix and its inverse in step with the bitmap and the view
 * size. onTouchEvent maps each touch point through the inverse, so strokes are stored in bitmap
 * pixels, and onDraw replays them through the forward matrix. drawAll is shared by onDraw and
 * getResult, so the screen and the exported bitmap show the same strokes.
 */
package com.selvevio.plugin.common.library.utils.photoedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted to the view and lets the finger draw lines on it. The lines are kept in
 * picture coordinates, so getResult draws them on a full-size copy of the picture.
 */
public class GraffitiView extends View {

    private Bitmap mBitmap;
    private float mPaintSize = 20f;
    private int mColor = Color.RED;
    private final List<Stroke> mStrokes = new ArrayList<>();
    private Stroke mCurrent;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GraffitiView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mStrokes.clear();
        updateMatrix();
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setPaintSize(float paintSize) {
        if (paintSize > 0) {
            mPaintSize = paintSize;
        }
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        mMatrix.reset();
        // Without a bitmap, or before the view has a size, the matrix stays identity, so the
        // inverse is identity too.
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        mMatrix.invert(mInverse);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float[] pt = {event.getX(), event.getY()};
        mInverse.mapPoints(pt);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Converts the pen width from view pixels to bitmap pixels. A 2000px-wide picture
                // shown 1000px wide gives an inverse scale of 2, so a 20px pen becomes a 40px
                // stroke that still looks 20px on screen.
                float scale = mInverse.mapRadius(1f);
                mCurrent = new Stroke(mColor, mPaintSize * scale);
                mCurrent.path.moveTo(pt[0], pt[1]);
                // A tiny segment, so that a tap with no movement still leaves a round dot; a path
                // holding only a moveTo draws nothing.
                mCurrent.path.lineTo(pt[0] + 0.1f, pt[1] + 0.1f);
                mStrokes.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(pt[0], pt[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no current stroke, MOVE events that arrive before the next DOWN add
                // nothing.
                mCurrent = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(mMatrix);
        drawAll(canvas);
        canvas.restore();
    }

    private void drawAll(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        for (Stroke stroke : mStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    /**
     * The picture at full size with the lines drawn on it.
     */
    public Bitmap getResult() {
        if (mBitmap == null) {
            return null;
        }
        // Drawn without the matrix onto a new bitmap the size of the picture, so strokes land on
        // the same picture pixels they were recorded at, and mBitmap itself is not drawn on.
        Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawAll(canvas);
        return result;
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(int color, float width) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }
}
