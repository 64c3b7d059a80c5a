/*
 * Draws five stars as paths and fills each one partly by clipping, all driven by one float mark.
 * Touch events turn the finger's x position into a mark through starSize. setStarMark clamps and
 * rounds the mark, and only a changed value causes a redraw and a listener call. onMeasure asks
 * for 28dp per star by default, and starSize fits the stars into whatever size the view actually
 * gets.
 */
package com.selvevio.plugin.common.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分星级：five stars in a row; touching or sliding along them sets the mark (0 to 5). With
 * setIntegerMark(true) the mark rounds up to whole stars, else it follows the finger to one
 * decimal. Each change of the mark reaches the OnStarChangeListener.
 */
public class CustomStarBar extends View {

    private static final int STAR_COUNT = 5;

    private float mStarMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mOnStarChangeListener;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public CustomStarBar(Context context) {
        this(context, null);
    }

    public CustomStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.parseColor("#FFB400"));
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setStarMark(float mark) {
        // Clamping comes first, so touches left of the first star give 0 and touches right of the
        // last give 5.
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        if (mIntegerMark) {
            // Rounding up means any touch inside a star selects it: 2.1 becomes 3, and only
            // exactly 0 stays 0.
            value = (float) Math.ceil(value);
        } else {
            // Rounds to one decimal: 2.34 gives 2.3, 2.36 gives 2.4.
            value = Math.round(value * 10) / 10f;
        }
        // Unchanged values are ignored, so a slide that stays within one step fires the listener
        // once, not on every move event.
        if (value != mStarMark) {
            mStarMark = value;
            invalidate();
            if (mOnStarChangeListener != null) {
                mOnStarChangeListener.onStarChange(mStarMark);
            }
        }
    }

    private float starSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each star is a square a fifth of the content width wide, but no taller than the content
        // height. For content 300x40 that is min(40, 60) = 40. The floor of 1 keeps the division
        // in onTouchEvent off zero.
        return Math.max(1f, Math.min(h, w / (float) STAR_COUNT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int star = (int) (28 * density);
        int w = resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            setStarMark(x / starSize());
            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking over the gesture once a slide along the
                // stars has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left + size / 2f, top + size / 2f, size * 0.45f);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fraction of star i that is filled. With mark 3.4, stars 0 to 2 get 1, star 3 gets
            // about 0.4 and star 4 gets 0, so the gold fill is clipped to 40% of star 3's width.
            float fill = Math.max(0f, Math.min(1f, mStarMark - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points, 36° apart starting straight up, alternate between the outer radius and an
        // inner radius of 40%, tracing a five-pointed star.
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
