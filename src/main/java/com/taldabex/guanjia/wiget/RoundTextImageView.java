/*
 * Chooses on every draw between two looks: a colored circle with centered text when imageText is
 * non-empty, or the normal image clipped to a circle.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.com.firstpm.gj.R;

/**
 * 圆形头像。设了文字（通常是名字的最后一个字）时画一个主题色圆底加居中的白字，
 * 文字为空时画裁成圆形的图片。
 */
public class RoundTextImageView extends AppCompatImageView {

    private String imageText;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public RoundTextImageView(Context context) {
        this(context, null);
    }

    public RoundTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.c1));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setImageText(String text) {
        this.imageText = text;
        // Redraws right away, so setting or clearing the text switches between the two looks at
        // once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the shorter side, so a non-square view still gets a whole circle centered in it.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (!TextUtils.isEmpty(imageText)) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // Text size is 80% of the radius; e.g. a 100px-wide view gives 40px text.
            textPaint.setTextSize(radius * 0.8f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moves the baseline down by half the negated ascent plus descent to center the
            // glyphs; e.g. ascent -30, descent 8 puts it 11px below center.
            canvas.drawText(imageText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // Clipping before super.onDraw keeps the image inside the circle; save and restore stop
        // the clip from reaching later drawing.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
