/*
 * Squares the size the RoundedImageView parent measured: both sides shrink to the smaller one, so
 * a 120×80 result becomes 80×80.
 */
package com.taldabex.image.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taldabex.image.widget.rounded.RoundedImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 宽高取较小的一边，保持正圆
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // When either side is zero the parent's measurement is kept as it is rather than forced to
        // 0×0.
        if (size > 0) {
            setMeasuredDimension(size, size);
        }
    }
}
