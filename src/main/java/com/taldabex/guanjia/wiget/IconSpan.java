/*
 * Lets an inline drawable be aligned to the bottom, the baseline, or the vertical center of its
 * text line. The two standard modes fall through to ImageSpan, while centering is done by
 * overriding both sizing and drawing: getSize widens the line metrics when the icon is taller than
 * the text, and draw places the icon around the text's midline.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字里的小图标。verticalAlignment 取 DynamicDrawableSpan 的 ALIGN_BOTTOM(0)、ALIGN_BASELINE(1)，
 * 或 2：图标在这一行文字里上下居中（各版本系统都按同一种方式画）。
 */
public class IconSpan extends ImageSpan {

    public static final int ALIGN_CENTER = 2;

    private final boolean centered;

    public IconSpan(Context context, int resourceId, int verticalAlignment) {
        // ImageSpan accepts only its own constants, so 2 is passed on as ALIGN_BOTTOM and centered
        // remembers the caller's real choice.
        super(context, resourceId, verticalAlignment == ALIGN_CENTER ? ALIGN_BOTTOM : verticalAlignment);
        this.centered = verticalAlignment == ALIGN_CENTER;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (!centered) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        // fm is null when only the width is needed; then the line metrics are left untouched.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // 图标比文字高时把行撑开，上下各分一半
            int extra = Math.max(0, drHeight - fontHeight) / 2;
            // e.g. ascent -32, descent 8 (font height 40) with a 60px icon gives extra 10, so the
            // line becomes ascent -42, descent 18.
            fm.ascent = pfm.ascent - extra;
            fm.descent = pfm.descent + extra;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // bounds.right is the icon width when its bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (!centered) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字的竖直中线：基线 y 加上 (ascent + descent) / 2
        int centerY = y + (fm.descent + fm.ascent) / 2;
        // The icon's top is the midline minus half its height; e.g. baseline 100, ascent -32,
        // descent 8 gives midline 88, so a 20px icon starts at 78.
        int transY = centerY - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
