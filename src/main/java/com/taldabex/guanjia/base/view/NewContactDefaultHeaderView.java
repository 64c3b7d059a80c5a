/*
 * Square placeholder avatar that, once given non-empty text, fills its padded content box with a
 * solid background and draws the text centered on it. Text size and color come from styled
 * attributes, with defaults of 20dp and white. onMeasure sizes both sides from the height spec and
 * stores the center that drawText uses. onDraw runs the normal image drawing first and adds the
 * background and text only when text is set.
 */
package com.taldabex.guanjia.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taldabex.guanjia.R;
import com.taldabex.guanjia.util.StringUtils2;

/**
 * Both constructors take an AttributeSet, since parseAttributes reads styled attributes from it.
 */
public class NewContactDefaultHeaderView extends AppCompatImageView {
    private Paint backgroundPaint;
    private int backgroundColor = Color.parseColor("#0084FF");

    private Paint textPaint;
    private int textSize;
    private int textColor;

    private String text = "";

    private float centerX;
    private float centerY;

    public NewContactDefaultHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewContactDefaultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseAttributes(attrs);
        initPaints();
    }

    /**
     * 解析属性
     * @param attrs
     */
    private void parseAttributes(AttributeSet attrs){

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NewContactDefaultHeaderView);

        // getDimension returns pixels, truncated here to an int; the fallback is 20dp converted
        // for the current density.
        textSize = (int) typedArray.getDimension(1, dpToPx(20));
        textColor = typedArray.getColor(0, Color.WHITE);

        typedArray.recycle();
    }

    /**
     * Truncates toward zero; at density 2.0, 20dp becomes 40 pixels.
     */
    private int dpToPx(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initPaints(){
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(dpToPx(1));
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs, but its result is replaced immediately below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //宽高均按高度测量，保持正方形
        int width = measureSize(heightMeasureSpec);
        // The width copies the height-derived size, so the width spec is ignored entirely.
        int height = width ;

        setMeasuredDimension(width, height);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // Half the content side plus padding gives the center used for the text.
        int w = (width - paddingLeft - paddingRight) / 2;

        // Integer division rounds the center down on odd content sizes.
        centerX = getPaddingLeft() + w;
        centerY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // Only an exact spec gives a real size; otherwise the result is just the vertical padding,
        // capped by an AT_MOST limit. Example: an AT_MOST spec of 300 with 8 pixels of top and
        // bottom padding measures 16 by 16, leaving no content area.
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = getPaddingTop() + getPaddingBottom();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty text leaves only what the image view itself drew.
        if(TextUtils.isEmpty(text)){
            return;
        }
        canvas.save();

        //绘制背景
        canvas.drawRect( getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), backgroundPaint);

        //绘制文字
        drawText(canvas);

        canvas.restore();
    }

    public void setText(String text){
        // Input that StringUtils2.isEmpty rejects is ignored and the current text is kept.
        if(!StringUtils2.isEmpty(text)){
            this.text = text;
            invalidate();
        }
    }

    private void drawText(Canvas canvas) {
        float textWidth = textPaint.measureText(text);
        // The paint keeps its default left alignment, so the start x is the center minus half the
        // measured width.
        float left = centerX - textWidth / 2;
        // Ascent is negative, so with ascent -30 and descent 8 the baseline lands 11 pixels below
        // the center, which centers the glyphs vertically.
        float baseLine = centerY - (textPaint.descent() + textPaint.ascent()) / 2;

        canvas.drawText(text, left, baseLine, textPaint);
    }

}
