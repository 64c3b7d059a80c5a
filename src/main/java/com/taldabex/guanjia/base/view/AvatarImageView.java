/*
 * Avatar view that paints a rounded rectangle with 10-pixel corners inside its padded content box,
 * filled either from a bitmap or from text on a colored background, with an optional stroke border
 * on top. drawMode selects the source: the image setters convert whatever they receive to a Bitmap
 * and switch to mode 0, the text setters switch to mode 1, and each calls invalidate.
 * onSizeChanged derives the radius, center and bounds that onDraw and the shader math rely on. A
 * bitmap is scaled so its shorter side spans the diameter. A single character is drawn straight
 * onto the view, while longer text is first rendered into an offscreen circle bitmap and painted
 * unscaled.
 */
package com.taldabex.guanjia.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.taldabex.guanjia.R;

/**
 * 自定义Avatar控件
 */
public class AvatarImageView extends AppCompatImageView{
    /**
     * 当前绘制模式：0 绘制Bitmap（默认），1 绘制文字
     */
    private int drawMode = 0;

    /**
     * 预置背景色
     */
    public final static int[] presetColors = new int[] {
        0xFF1190FF, 0xFF55CCDD, 0xFFBB7733, 0xFFFF6655, 0xFFFFBB44, 0xFFFFFFFF };

    /**
     * 默认背景色
     */
    private int backgroundColor = presetColors[0];

    /**
     * 文字显示模式下，默认字体颜色
     */
    private int textColor = 0xFFFFFFFF;

    /**
     * 描边颜色。
     */
    private int borderColor = 0xFFFFFFFF;

    /**
     * 描边宽度。
     */
    private int borderWidth = 4;

    /**
     * 文字大小占直径的比例
     */
    private float textSizeRatio = 0.4f;

    /**
     * 文字图像尺寸按半径除以该值计算
     */
    private float sizeDivisor = 0.8f;

    /**
     * 是否显示描边
     */
    private boolean showBorder = false;

    /**
     * 显示的文字
     */
    private String text = "";

    /**
     * 准备绘制背景和字体相关的属性
     */
    private Paint textPaint;
    /**
     * Set only by updateTextSize, which onSizeChanged calls; drawTextAvatar reads it to center the
     * single character vertically.
     */
    private Paint.FontMetrics fontMetrics;
    private Paint backgroundPaint;
    /**
     * 准备绘制Bitmap需要的属性
     */
    private Bitmap bitmap;
    private Paint bitmapPaint;
    private BitmapShader bitmapShader;
    /**
     * One matrix reused by updateShader, which resets it before building each transform.
     */
    private Matrix shaderMatrix;
    /**
     * 绘制描边的
     */
    private Paint borderPaint;

    // 绘制区域边界
    private int left, right, top, bottom;
    // 半径（宽高较小值的一半）
    private int radius;
    // 中心点
    private int centerX, centerY;

    /**
     * Created without attributes, the view keeps every field at its default.
     */
    public AvatarImageView(Context context) {
        super(context);
        initPaints();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // parseAttributes must run before initPaints, because initPaints copies textColor,
        // borderColor and borderWidth into the paints.
        parseAttributes(context, attrs);
        initPaints();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        initPaints();
    }

    /**
     * Converted drawables use the 8888 config; the text bitmap uses 4444, which takes half the
     * memory per pixel.
     */
    private static final Bitmap.Config argb8888Config = Bitmap.Config.ARGB_8888;
    private static final Bitmap.Config argb4444Config = Bitmap.Config.ARGB_4444;

    /**
     * 解析XML属性
     * @param context	Context
     * @param attrs		AttributeSet
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
        if (typedArray == null) {
            return;
        }

        // Only attributes present in the XML are enumerated, and each one's styleable index picks
        // which field it overrides; any index other than 0, 1, 3, 4, 5 and 6 is ignored.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 6) {
                textSizeRatio = typedArray.getFloat(index, 0.4f);
            } else if (index == 5) {
                sizeDivisor = typedArray.getFloat(index, 0.8f);
            } else if (index == 1) {
                borderWidth = typedArray.getDimensionPixelSize(index, 4);
            } else if (index == 0) {
                borderColor = typedArray.getColor(index, 0xFFFFFFFF);
            } else if (index == 4) {
                textColor = typedArray.getColor(index, 0xFFFFFFFF);
            } else if (index == 3) {
                showBorder = typedArray.getBoolean(index, false);
            }
        }
        // Recycling returns the TypedArray to the framework once every value has been copied out.
        typedArray.recycle();
    }

    /**
     * 初始化相关颜色和画笔组件
     */
    private void initPaints() {

        // 使用shader和matrix将bitmap绘制到圆角矩形上
        shaderMatrix = new Matrix();
        // Text Paint
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Background Paint
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Bitmap Paint
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        // Border Paint
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Only a changed color updates textPaint and redraws; the multi-character path reads the
     * textColor field directly.
     */
    public void setTextColor(int textColor) {
        if (this.textColor != textColor) {
            this.textColor = textColor;
            textPaint.setColor(this.textColor);
            invalidate();
        }
    }

    /**
     * 生成Image原始全尺寸的Bitmap
     * 
     * @param drawable
     * 					来源Drawable
     * @return Bitmap
     * 			抽象后的全尺寸Bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned without copying; other drawables are rendered
        // into a new bitmap. A drawable with no intrinsic size reports -1, so createBitmap throws
        // and null is returned. setBitmap then ignores that null, so the previous image stays.
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // One pixel suffices for a solid color: with scaling on, updateShader computes
                // scale = 2 * radius / 1, so the single pixel stretches to fill the diameter.
                bitmap = Bitmap.createBitmap(1, 1, argb8888Config);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        argb8888Config);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成图像的文字Bitmap
     * 
     * @param size
     *            图像尺寸
     * @return 返回抽象后的Bitmap
     */
    private Bitmap createTextBitmap(int size) {
        // The bitmap is a square of side 2 * size holding a circle of radius size, but the text
        // size comes from the view's radius. Example: radius 100 with sizeDivisor 0.8 gives size
        // 125, a 250 by 250 bitmap and 80-pixel text. Drawn unscaled, that circle reaches past the
        // 200-pixel content box, so the rounded rectangle clips it.
        int width = size * 2;
        int height = size * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, argb4444Config);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setColor(backgroundColor);
        // 绘制背景圆形
        canvas.drawCircle(width * 0.5f, height * 0.5f, size, p);
        // 绘制前景文字
        p.setTextSize(textSizeRatio * radius * 2.0f);
        p.setColor(textColor);
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metric = p.getFontMetrics();
        // The baseline sits half of |top + bottom| below the middle; with top -76 and bottom 20 it
        // is 28 pixels down, which centers the glyphs vertically.
        canvas.drawText(text, 0, text.length(), width * 0.5f, height * 0.5f
                + Math.abs(metric.top + metric.bottom) / 2, p);
        return bitmap;
    }

    /**
     * 重新设置Bitmap
     * 
     * @param bitmap
     *            Bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the same bitmap already shown in bitmap mode does not
        // redraw; anything else switches to bitmap mode.
        if (bitmap == null) {
            return;
        }
        if (drawMode == 0 && bitmap == this.bitmap) {
            return;
        }
        this.bitmap = bitmap;
        drawMode = 0;
        invalidate();
    }

    /**
     * 重新设置Drawable
     * 
     * @param drawable
     *            Drawable
     */
    public void setDrawable(Drawable drawable) {
        Bitmap bitmap = toBitmap(drawable);
        setBitmap(bitmap);
    }

    /**
     * Does not call the superclass, so the image is converted and drawn only by this view's own
     * onDraw.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Resource 0 clears the bitmap and selects bitmap mode, so onDraw paints nothing but the
        // border, if it is enabled.
        if (resId == 0) {
            this.bitmap = null;
            drawMode = 0;
            invalidate();
            return;
        }
        // Context.getDrawable exists from API 21; older versions fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            setDrawable(getContext().getDrawable(resId));
        }else{
            Drawable drawable=getContext().getResources().getDrawable(resId);
            setDrawable(drawable);
        }

    }

    /**
     * 重新设置Text
     * 
     * @param text
     *            绘制文字
     */
    public void setText(String text) {
        // Repeating the text already shown in text mode does nothing. Otherwise the background is
        // reset to presetColors[0], which discards any color set by setTextAndColor. A null text
        // is stored, but onDraw then draws no avatar.
        if (drawMode == 1 && isSameText(text, this.text)) {
            return;
        }
        this.text = text;
        // setText直接修改为同一组颜色
        this.backgroundColor = presetColors[0];
        drawMode = 1;
        invalidate();
    }

    public void setTextAndColor(String text, int color) {
        // Redraws unless the mode, text and color all match what is showing; isSameText treats two
        // nulls as equal.
        if (drawMode == 1 && isSameText(text, this.text) && (color == this.backgroundColor)) {
            return;
        }
        this.text = text;
        this.backgroundColor = color;
        drawMode = 1;
        invalidate();
    }

    private boolean isSameText(String z, String y) {
        if (z == null) {
            return (y == null);
        } else if (y == null) {
            return false;
        }
        return z.equals(y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 获取padding值
        int paddingleft = getPaddingLeft();
        int paddingright = getPaddingRight();
        int paddingtop = getPaddingTop();
        int paddingbottom = getPaddingBottom();

        // Example: a 200 by 150 view with 10 padding on every side gives a 180 by 130 content box,
        // radius 65 and center (75, 75). The center is measured from the top-left padding, so on a
        // non-square box it sits away from the box's middle. The text size is then refreshed from
        // the new radius.
        int width2 = w - paddingleft - paddingright;
        int height2 = h - paddingtop - paddingbottom;

        // 获取半径
        radius = width2 < height2 ? width2 / 2 : height2 / 2;

        centerX = paddingleft + radius;
        left = paddingleft;
        right = paddingleft + width2;

        top = paddingtop;
        bottom = paddingtop + height2;
        centerY = paddingtop + radius;

        // 更新文字尺寸
        updateTextSize();
        left = paddingleft;
        top = paddingtop;

        // 计算右下边界
        right = left + width2;
        bottom = top + height2;

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The mode picks the content, and nothing is drawn for it when its source is missing; the
        // border is still drawn on top whenever showBorder is set.
        if (bitmap != null && drawMode == 0) {
            // 绘制Bitmap头像
            drawBitmapAvatar(canvas);
        } else if (text != null && drawMode == 1) {
            // 绘制Text头像
            drawAvatarText(canvas);
        }
        if (showBorder) {
            // 绘制描边
            drawBorder(canvas);
        }

    }

    /**
     * 绘制描边
     * 
     * @param canvas
     *            画布
     */
    private void drawBorder(Canvas canvas) {
        // The stroke is centered on the content-box edge, so half its width falls into the
        // padding.
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, 10, 10, borderPaint);
    }

    /**
     * 绘制文本Text
     * 
     * @param canvas
     *            画布
     */
    private void drawAvatarText(Canvas canvas) {
        // One character is drawn directly with the cached paints. Any other length, including an
        // empty string, goes through the offscreen bitmap, which for empty text shows only the
        // colored circle.
        if (text.length() == 1) {
            drawTextAvatar(canvas);
        } else {
            Bitmap bitmap = createTextBitmap((int) (radius / sizeDivisor));
            drawBitmap(canvas, bitmap, false);
        }

    }

    /**
     * 绘制背景和单个文字
     * 
     * @param canvas
     *            画布
     */
    private void drawTextAvatar(Canvas canvas) {
        // 重新刷新颜色
        updateColors();
        // 底层背景
        RectF rect = new RectF(left, top, right, bottom);
        // The fill spans the whole content box, not just the radius square, and uses the colors
        // that updateColors just copied from the fields, since the text setters change only
        // fields.
        canvas.drawRoundRect(rect, 10, 10, backgroundPaint);
        // 绘制文字居中
        canvas.drawText(text, 0, text.length(), centerX, centerY + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2,
                textPaint);
    }

    /**
     * 绘制Bitmap
     * 
     * @param canvas
     *            画布
     */
    private void drawBitmapAvatar(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        drawBitmap(canvas, bitmap, true);
    }

    /**
     * 绘制图片到画布canvas
     * 
     * @param canvas
     *            画布
     * @param flag
     *            是否按直径缩放图片
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, boolean flag) {

        // 更新shader，使BitmapShader使用新bitmap
        updateShader(bitmap, flag);
        // A new shader is built on every draw, so the paint always reflects the bitmap passed in.
        bitmapPaint.setShader(bitmapShader);
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, 10, 10, bitmapPaint);

    }

    private void updateShader(Bitmap bitmap, boolean flag) {
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderMatrix.reset();
        int limitWidth = bitmap.getWidth();
        int limitHeight = bitmap.getHeight();
        // Example with scaling: a 400 by 300 bitmap and radius 100 give a scale of 200 / 300,
        // about 0.667, and a scaled width of about 266.7. x shifts by -(133.3 - 100 - paddingLeft)
        // to center it horizontally, while y is just paddingTop because the scaled height equals
        // the diameter. CLAMP repeats edge pixels wherever the box extends past the scaled image.
        if (flag) {
            int size = Math.min(limitWidth, limitHeight);
            float scale = radius * 2.0f / size;
            shaderMatrix.setScale(scale, scale);
            if (limitWidth > limitHeight) {
                shaderMatrix.postTranslate(-(limitWidth * scale / 2.0f - radius - getPaddingLeft()), getPaddingTop());
            } else {
                shaderMatrix.postTranslate(getPaddingLeft(), -(limitHeight * scale / 2.0f - radius - getPaddingTop()));
            }
        } else {
            // 不缩放，居中平移
            shaderMatrix.postTranslate(-(limitWidth * 1 / 2 - radius - getPaddingLeft()),-(limitHeight * 1 / 2 - radius
                    - getPaddingTop()));
        }
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    /**
     * 更新颜色
     */
    private void updateColors() {
        // Paints are updated only when their color differs from the field.
        if (backgroundColor != backgroundPaint.getColor()) {
            backgroundPaint.setColor(backgroundColor);
        }
        if (textColor != textPaint.getColor()) {
            textPaint.setColor(textColor);
        }
    }

    /**
     * 设置文字尺寸
     */
    private void updateTextSize() {

        // Example: radius 65 with ratio 0.4 gives 52-pixel text; fontMetrics is read afterwards so
        // it matches this size.
        textPaint.setTextSize(textSizeRatio * 2.0f * radius);
        // 获取间距等
        fontMetrics = textPaint.getFontMetrics();
    }

}
