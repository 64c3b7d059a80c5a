/*
 * Draws expanding, fading rings from the view's centre. start() runs mCreateCircle at once; it
 * adds a circle and posts itself again every SPEED ms while mIsRunning holds. Each circle stores
 * only its start time. onDraw works out each circle's radius and alpha from its age, drops
 * finished circles and redraws every 10 ms until the list is empty, so rings already under way
 * still finish after stop(). The radii are set in onSizeChanged, so circles have no size before
 * the first layout.
 */
package com.selvevio.plugin.common.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：while started, a new circle starts at the centre every SPEED ms and grows to the
 * view's edge over duration ms, fading as it grows (the interpolator shapes the growth). stop()
 * starts no new circles; those under way finish.
 */
public class WaveView extends View {

    private static final long SPEED = 500;

    private float mInitialRadius;
    private float mMaxRadius;
    private long mDuration = 2000;
    private boolean mIsRunning;
    private long mLastCreateTime;
    private final List<Circle> mCircleList = new ArrayList<>();
    private Interpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * It posts itself again only while running. stop() both clears the flag and removes the
     * pending post.
     */
    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, SPEED);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        // Guarded so a second start() does not begin a second chain of posts.
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        mIsRunning = false;
        removeCallbacks(mCreateCircle);
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The largest ring touches the shorter side, and rings start at a quarter of that radius:
        // a 200x300 view gives 100 and 25.
        mMaxRadius = Math.min(w, h) / 2f;
        mInitialRadius = mMaxRadius / 4f;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // A circle due less than SPEED ms after the last one is skipped.
        if (now - mLastCreateTime < SPEED) {
            return;
        }
        mCircleList.add(new Circle(now));
        mLastCreateTime = now;
        // Restarts the draw loop, which stops itself once no circles are left.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int baseAlpha = mPaint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Circle> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            // With the default 2000 ms duration, a circle 500 ms old has progress 0.25. With the
            // linear interpolator, its radius is a quarter of the way from the initial radius to
            // the max radius, and its alpha is 75% of the paint's.
            float progress = (now - circle.createTime) * 1f / mDuration;
            if (progress >= 1f) {
                iterator.remove();
                continue;
            }
            float value = mInterpolator.getInterpolation(progress);
            float radius = mInitialRadius + (mMaxRadius - mInitialRadius) * value;
            mPaint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        }
        // Restores the paint's own alpha, which every circle was scaled from, so the next frame
        // starts from the same base.
        mPaint.setAlpha(baseAlpha);
        if (!mCircleList.isEmpty()) {
            postInvalidateDelayed(10);
        }
    }

    private static class Circle {
        final long createTime;

        Circle(long createTime) {
            this.createTime = createTime;
        }
    }
}
