package com.calsalia.property.crm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob. A tap flips it before the click listener
 * runs, so the listener reads the new state through isOpened().
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private int mOnColor = Color.parseColor("#4CD964");
    private int mOffColor = Color.parseColor("#E5E5E5");

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return mOpened;
    }

    /**
     * Colours of the track when on and when off.
     */
    public void setSwitchColors(int onColor, int offColor) {
        mOnColor = onColor;
        mOffColor = offColor;
        invalidate();
    }

    @Override
    public boolean performClick() {
        mOpened = !mOpened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float radius = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOpened ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        float cx = mOpened ? w - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, mPaint);
    }
}
