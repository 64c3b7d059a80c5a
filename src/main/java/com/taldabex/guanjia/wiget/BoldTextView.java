/*
 * TextView that turns on fake bold on its paint and sets its size and color from attributes, using
 * 18 dp and a fixed dark color when they are absent. The other constructors chain to the
 * three-argument one, which stores the context before applyAttributes because that method needs
 * it.
 */
package com.taldabex.guanjia.wiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.taldabex.guanjia.R;

/**
 * @说明: 加粗TextView
 */
@SuppressLint("AppCompatCustomView")
public class BoldTextView extends TextView {

    private float textSize;
    private int textColor;

    /**
     * Defaults are set first and then replaced by styleable values, color from index 1 and size
     * from index 0. Size is applied in pixels because getDimension already returns pixels.
     */
    private void applyAttributes(AttributeSet attrs) {
        TextPaint textPaint = getPaint();
        textPaint.setFakeBoldText(true);
        textSize = dipToPx(context, 18);
        textColor = 0xFF0B1D32;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView);
            if (ta != null) {
                textColor = ta.getColor(1, 0xFF0B1D32);
                textSize = ta.getDimension(0, dipToPx(context, 18));
                ta.recycle();
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColor);
    }

    /**
     * Adds 0.5 but never truncates, so the result stays fractional: at density 2.0, 18 dp gives
     * 36.5 px.
     */
    public float dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    private Context context;

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(attrs);
    }

}
