/*
 * Shows an image through a single Matrix that starts fitted and centred. Pinching scales it
 * between 1x and 3x, and once it is zoomed one-finger drags move it. Every change goes through
 * fixTranslation, which reads the mapped image rect from getImageBounds and shifts it so that each
 * axis is either centred or fills the view. scale tracks zoom relative to the fitted size and is
 * reset whenever the size or the drawable changes. canPanHorizontally checks the same bounds, so a
 * parent pager can tell whether a horizontal drag should move the image or turn the page.
 */
package com.taldabex.image.widget.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片预览。ExtendedViewPager 通过 canPanHorizontally 判断
 * 横向拖动是留给图片还是用来翻页。
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix imageMatrix = new Matrix();
    private final PointF last = new PointF();
    private final RectF bounds = new RectF();
    /**
     * Zoom relative to the fit-centred size, not the matrix's absolute scale; it stays within
     * MIN_SCALE..MAX_SCALE.
     */
    private float scale = MIN_SCALE;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is recomputed from the clamped zoom: at scale 2.8 with a factor of
                // 1.2 the target is 3, so the matrix is scaled by 3/2.8, about 1.07, around the
                // focus point.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize resets the zoom.
        fitCenter();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    /**
     * 图片按比例完整显示在中间，缩放复位
     */
    private void fitCenter() {
        Drawable d = getDrawable();
        // Returns early until the view is laid out and the drawable has a positive intrinsic size;
        // onSizeChanged calls again once the size is known.
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales uniformly so the whole image fits and is centred, leaving empty bands on
        // one axis.
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        scale = MIN_SCALE;
        setImageMatrix(imageMatrix);
    }

    private RectF getImageBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            bounds.setEmpty();
        } else {
            // The single bounds RectF is reused, so the rect returned here is overwritten by the
            // next call.
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(bounds);
        }
        return bounds;
    }

    /**
     * 不让图片边缘离开视图：比视图小的方向居中，比视图大的方向不留空白
     */
    private void fixTranslation() {
        RectF r = getImageBounds();
        float dx = 0;
        float dy = 0;
        // Example on one axis: in a view 1080 wide, an image 600 wide with left at 100 gives dx =
        // 240 - 100 = 140, which centres it.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2 - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2 - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    /**
     * direction 为正表示手指向左拖（看图片右边），为负表示向右拖
     */
    public boolean canPanHorizontally(int direction) {
        RectF r = getImageBounds();
        // The 1-pixel tolerances absorb float rounding, so a fitted or edge-aligned image does not
        // keep claiming the drag.
        if (r.width() <= getWidth() + 1) {
            return false;
        }
        if (direction < 0) {
            return r.left < -1;
        }
        return r.right > getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                // While zoomed, the parent is asked not to intercept so the drag pans the image.
                if (scale > MIN_SCALE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    // Pans by the finger's movement; fixTranslation then pulls back any overshoot.
                    imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the reference point moves to a remaining finger so the next
                // move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(keep), event.getY(keep));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture lets the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }
}
