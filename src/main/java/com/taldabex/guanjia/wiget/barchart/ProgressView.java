/*
 * Draws a single solid line. It runs horizontally through the vertical center, either from the
 * left edge to a set length or across the full width, or vertically through the horizontal center.
 * Color, thickness and orientation are read from the DividerView styleable in init, which runs
 * from every constructor. The setters change the color or the length and request a redraw.
 */
package com.taldabex.guanjia.wiget.barchart;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.taldabex.guanjia.R;

public class ProgressView extends View {
    public static int defaultOrientation = 0;


    private float progressWidth;
    private Paint paint;
    private int orientation;

    public ProgressView(Context context) {
        this(context, null);
    }

    /**
     * The last length passed to setProgressWidth; it is 0 until set.
     */
    public float getProgressWidth() {
        return progressWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == defaultOrientation) {
            float centerY = getHeight() * 0.5f;
            if (progressWidth > 0) {
                canvas.drawLine(0, centerY, progressWidth, centerY, paint);

            } else {
                canvas.drawLine(0, centerY, getWidth(), centerY, paint);
            }
        } else {
            float startX = getWidth() * 0.5f;
            canvas.drawLine(startX, 0, startX, getHeight(), paint);
        }
    }

    public void setBgColor(@NonNull int bgColor) {
        paint.setColor(bgColor);
        invalidate();
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
        invalidate();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Uses the same styleable and defaults as DividerView: a 3px stroke, black, horizontal.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        int backgroundColor;
        int borderWidth;
        try {
            ta.getDimensionPixelSize(0, 5);
            ta.getDimensionPixelSize(1, 5);
            borderWidth = ta.getDimensionPixelSize(2, 3);
            backgroundColor = ta.getColor(3, Color.BLACK);
            orientation = ta.getInt(4, defaultOrientation);
        } finally {
            ta.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        // drawLine ignores the paint style, so the line's thickness comes from the stroke width
        // set on the next line.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderWidth);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
}
