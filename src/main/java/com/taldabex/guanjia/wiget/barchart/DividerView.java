/*
 * Draws a single dashed line, either horizontal through the vertical center or vertical at the
 * horizontal center or at a set x position. Stroke color, thickness, dash length, gap and
 * orientation come from the DividerView styleable when the view is built. init runs from every
 * constructor, so the paint is ready before onDraw. The setters later change the color or the
 * vertical line's x and request a redraw.
 */
package com.taldabex.guanjia.wiget.barchart;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.taldabex.guanjia.R;

public class DividerView extends View {
    public static int defaultOrientation = 0;


    private float progressWidth;
    private Paint paint;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than defaultOrientation (0) draws the vertical line.
        if (orientation == defaultOrientation) {
            float centerY = getHeight() * 0.5f;
            canvas.drawLine(0, centerY, getWidth(), centerY, paint);
        } else {
            float startX = getWidth() * 0.5f;
            // A positive progressWidth moves the vertical line to that x in pixels; zero or less
            // keeps it centered, e.g. a width of 40 gives x 20.
            if (progressWidth > 0) {
                startX = progressWidth;
            }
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

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Null attrs, as passed by the one-argument constructor, still yields a TypedArray whose
        // lookups return the defaults below.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, defStyleAttr, defStyleRes);
        int backgroundColor;
        int borderWidth;
        int railingWidth;
        int railingGap;
        try {
            // Indices follow the order of the DividerView styleable entries; defaults are raw
            // pixels: 5 dash, 5 gap, 3 stroke, then black and horizontal.
            railingWidth = ta.getDimensionPixelSize(0, 5);
            railingGap = ta.getDimensionPixelSize(1, 5);
            borderWidth = ta.getDimensionPixelSize(2, 3);
            backgroundColor = ta.getColor(3, Color.BLACK);
            orientation = ta.getInt(4, defaultOrientation);
        } finally {
            ta.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The dash pattern alternates railingWidth drawn pixels with railingGap blank pixels,
        // starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{railingWidth, railingGap}, 0));
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public DividerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
}
