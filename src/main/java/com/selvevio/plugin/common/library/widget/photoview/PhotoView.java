/*
 * Zooms and pans an image using three matrices. mBaseMatrix fits the drawable into the padded
 * view. mSuppMatrix holds the user's zoom and pan, and both are reset on each new drawable or
 * frame change. mDrawMatrix is their product and is the one the ImageView draws. Each gesture
 * changes mSuppMatrix and then calls applyMatrix, which shifts the image so it stays centred or
 * flush with the view's edges and stores its on-screen bounds in mDisplayRect for onTouchEvent.
 */
package com.selvevio.plugin.common.library.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that fits the view and can be zoomed: pinch between 1x and MAX_SCALE, double tap to
 * switch between 1x and MID_SCALE, drag while zoomed. A single tap is a click (performClick).
 * While the image is zoomed and not at its edge, the parent (a pager) does not get the drag.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MID_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped so the product stays in [1, MAX_SCALE]: at scale 3, a
                // pinch factor of 2 becomes 4/3 and lands on 4.
                float target = getScale() * factor;
                if (target < 1f) {
                    factor = 1f / getScale();
                } else if (target > MAX_SCALE) {
                    factor = MAX_SCALE / getScale();
                }
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 threshold treats any scale within 1% of 1x as unzoomed, here and in
                // onScroll and onTouchEvent.
                if (getScale() > 1.01f) {
                    mSuppMatrix.reset();
                } else {
                    // Zooms about the tap point, so the tapped spot stays put until applyMatrix
                    // re-centres or clamps the image.
                    mSuppMatrix.postScale(MID_SCALE, MID_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= 1.01f) {
                    return false;
                }
                // The distances run from the current event back to the previous one, so they are
                // negated to make the image follow the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public float getScale() {
        // Reads only the x scale of the user matrix, which equals its y scale because every scale
        // here is uniform. The base fit is not included, so 1 means fitted.
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this before the fields here are assigned, so
        // mSuppMatrix may still be null.
        if (mSuppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // If the view has no size or the drawable has no intrinsic size, the base matrix stays as
        // the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // CENTER scales uniformly to fit and then centres: a 1000x500 image in a 500x500 view
            // becomes 500x250, shifted 125 down.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed image covering the view: no gap opens at an edge that the image can fill.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mDisplayRect);
            float dx = 0;
            float dy = 0;
            int vw = getWidth();
            int vh = getHeight();
            // An image narrower than the view is centred. A wider one is moved only if a gap shows
            // at one side: in a view 500 wide, an image spanning 50 to 1050 gets dx = -50.
            if (mDisplayRect.width() <= vw) {
                dx = (vw - mDisplayRect.width()) / 2 - mDisplayRect.left;
            } else if (mDisplayRect.left > 0) {
                dx = -mDisplayRect.left;
            } else if (mDisplayRect.right < vw) {
                dx = vw - mDisplayRect.right;
            }
            if (mDisplayRect.height() <= vh) {
                dy = (vh - mDisplayRect.height()) / 2 - mDisplayRect.top;
            } else if (mDisplayRect.top > 0) {
                dy = -mDisplayRect.top;
            } else if (mDisplayRect.bottom < vh) {
                dy = vh - mDisplayRect.bottom;
            }
            mSuppMatrix.postTranslate(dx, dy);
            // Recomputed after the shift so that the draw matrix and the display rect match what
            // is drawn.
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mDisplayRect);
        }
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScale() > 1.01f && getParent() != null) {
            // At an edge with one finger, the parent may take the drag. Otherwise the parent is
            // kept out.
            boolean atEdge = mDisplayRect.left >= 0 || mDisplayRect.right <= getWidth();
            getParent().requestDisallowInterceptTouchEvent(!atEdge || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
