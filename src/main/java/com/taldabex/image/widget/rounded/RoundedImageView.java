/*
 * ImageView that clips its image to the oval inside its padding. When the border colour is not
 * fully transparent, it also strokes a 2dp oval border on top.
 */
package com.taldabex.image.widget.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形（椭圆）显示的图片，外圈一条边框（默认透明，用 setBorderColor 显示出来，如选中状态）
 */
public class RoundedImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float borderWidth;
    private int borderColor = Color.TRANSPARENT;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setBorderColor(int color) {
        // invalidate is skipped when the colour is unchanged.
        if (borderColor != color) {
            borderColor = color;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        clipPath.addOval(bounds, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The clip is removed before the border is drawn, so only the image is clipped.
        canvas.restoreToCount(save);
        if (Color.alpha(borderColor) != 0) {
            borderPaint.setColor(borderColor);
            // Insetting by half the stroke keeps the whole line inside the bounds: a 2dp stroke at
            // density 3.0 is 6px wide, so the oval shrinks by 3px on each side.
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            canvas.drawOval(bounds, borderPaint);
        }
    }
}
