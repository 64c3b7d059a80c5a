/*
 * A signature pad: touches build a path of quadratic segments, and every onDraw repaints an
 * offscreen bitmap, made once in onMeasure. It paints the background, then either an optional
 * amount banner with a grid of repeated text or a previously saved signature image, then the
 * strokes on top, and copies the result to the screen. setData supplies the text and amount and
 * shrinks the text size to fit, setSignedFilePath swaps the grid for a loaded image, clear resets
 * the strokes and flags, and getBitmap hands out the composed bitmap.
 */
package com.calsalia.property.framwork.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calsalia.property.R;
import com.taldabex.qddialog.util.DisplayUtil;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.ScreenUtil;

import java.io.File;

public class SignView extends View {
    private Paint pathPaint;
    /**
     * Offscreen picture that drawContent repaints on every frame; it is what getBitmap returns.
     */
    private Bitmap cacheBitmap;
    /**
     * Image decoded from a saved file, drawn in place of the banner and text grid while
     * hasSignedFile is set.
     */
    private Bitmap signedBitmap;
    private Canvas cacheCanvas;
    private Path signPath;
    private float lastX;
    private float lastY;
    private int viewWidth;
    private int viewHeight;
    /**
     * Set by the first touch-down or by loading a saved file, and cleared only by clear().
     */
    public boolean hasSigned = false;
    private Paint textPaint;
    private String text;
    private String amount;
    /**
     * 15dp in pixels; serves as the initial text size and as the padding between text rows.
     */
    private int textPadding;
    private boolean hasSignedFile;

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignView(Context context) {
        super(context);
        initView();
    }

    /**
     * The target width is half of the screen width left after three 15dp margins, and the size
     * drops by one pixel until measureText fits. Example at 3x density: (1080 − 3×45) / 2 = 472px.
     */
    private void fitTextSize() {
        /**
         * 根据屏幕宽度算出适合文本大小
         */
        int ScreenWidth = ScreenUtil.getScreenWidth(BaseApplication.getApplication());
        int sreenWidth = (ScreenWidth - 3*(DisplayUtil.dp2px(getContext(), 15)))/2;
        while (sreenWidth < measureText(textPaint, text)) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
        }
    }

    private void initView() {
        signPath = new Path();
        //初始化画笔
        initPaint();
        initTextPaint();
        //设置可以获得焦点
        setFocusable(true);
        setFocusableInTouchMode(true);
        //设置保持屏幕常亮
        setKeepScreenOn(true);
    }

    private void initPaint() {
        //初始化画笔
        pathPaint = new Paint();
        //设置抗锯齿
        pathPaint.setAntiAlias(true);
        //设置画笔宽度
        pathPaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), 3));
        //绘图样式，对于设置文字无效
        pathPaint.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        pathPaint.setColor(Color.BLACK);
    }

    /**
     * Text size starts at textPadding, and fitTextSize can only shrink it, so repeated setData
     * calls never enlarge it again.
     */
    private void initTextPaint() {
        textPadding = DisplayUtil.dp2px(getContext(), 15);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(getResources().getColor(R.color.c11));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textPadding);
    }

    /**
     * Nothing is invalidated here, so the new text and amount appear on the next draw; fitTextSize
     * runs only for non-empty text, which keeps it off a null string.
     */
    public void setData(String content,String amount) {
        this.text = content;
        this.amount = amount;
        if (!TextUtils.isEmpty(text)) {
            int repeatCount = text.length();
            fitTextSize();//根据文本长度确定字号的大小和是否适合显示
        }
    }

    /**
     * The whole cache is redrawn before each copy; before onMeasure has run, cacheCanvas is null
     * and the exception this causes is swallowed inside drawContent.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(cacheCanvas);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获得绘图区域宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //初始化缓存位图和画布
        if (cacheCanvas == null) {
            if (null != cacheBitmap && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
            cacheCanvas = new Canvas(cacheBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取触摸点坐标
        float currentX = event.getX();
        float currentY = event.getY();

        // ACTION_DOWN starts a new subpath at the touch point and ACTION_MOVE adds a curve from
        // the previous point; other actions only redraw. Returning true keeps the rest of the
        // gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!hasSigned) {
                    hasSigned = true;
                }
                lastX = currentX;
                lastY = currentY;
                signPath.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                /**
                 * quadTo方法是用于画线,如果只使用lineTo方法画线的话,
                 * 不是很平滑,那些连续的线段总是呈一种折线，一个线段的结束和第二个线段的开始之间似乎有一个关节,不平滑。用Path画一个曲线，
                 * 要连接上一段，可以使用quadTo(x1, y1, x2, y2)方法，起点为上一个线段的终点，（x1，y1）为控制点，（x2，y2）为终点。
                 * 所以,需要在ACTION_MOVE和ACTION_DOWN里实现画线的代码,我们只要保证每次到达的点都是终点,
                 */
                signPath.quadTo(lastX, lastY, currentX, currentY);
                lastX = currentX;
                lastY = currentY;
                break;
        }

        invalidate();
        return true;
    }

    private void drawContent(Canvas canvas) {
        try {
            // The background goes first because the cache is reused and must be wiped; the path is
            // drawn last so the strokes stay above the text or image.
            canvas.drawColor(getResources().getColor(R.color.app_bg));//这里背景没有动态
            int lableHeight = 0;
            Log.d("bitmap", "====值是=====" + !hasSignedFile);
            if (!hasSignedFile) {
                // The 50dp banner is shown only for a non-empty amount other than exactly "0.00",
                // and its height also shifts the row spacing below.
                if (!TextUtils.isEmpty(amount) && !"0.00".equals(amount)) {
                    lableHeight = DisplayUtil.dp2px(getContext(), 50);
                    Rect mRect = new Rect(0, 0, viewWidth, lableHeight);
                    Paint mPaint = new Paint();
                    mPaint.setColor(Color.parseColor("#FEF5E7"));
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(mRect, mPaint);

                    Paint p = new Paint();
                    String s = "收费金额： ";
                    p.setColor(Color.parseColor("#666666"));
                    p.setTextSize(DisplayUtil.dp2px(getContext(), 14));
                    p.setStyle(Paint.Style.FILL);
                    p.setAntiAlias(true);
                    Paint.FontMetrics fm = p.getFontMetrics();

                    float top = fm.top;//为基线到字体上边框的距离
                    float bottom = fm.bottom;//为基线到字体下边框的距离

                    float dValue = p.measureText(s);
                    // top is negative and bottom positive, so this centres the glyphs in the
                    // banner: centre 75, top −40 and bottom 10 give 75 + 20 − 5 = 90.
                    int baseLineY = (int) (mRect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
                    canvas.drawText(s, 25, baseLineY, p);

                    p.setColor(Color.parseColor("#333333"));
                    p.setTextSize(DisplayUtil.dp2px(getContext(), 18));
                    Paint.FontMetrics fm1 = p.getFontMetrics();

                    float top1 = fm1.top;//为基线到字体上边框的距离
                    float bottom1 = fm1.bottom;//为基线到字体下边框的距离
                    int baseLineY1 = (int) (mRect.centerY() - top1 / 2 - bottom1 / 2);//基线中间点的y轴计算公式
                    // The amount starts right after the measured label; both sit 25px from the
                    // left edge.
                    canvas.drawText(amount+"元", dValue + 25, baseLineY1, p);
                }

                // The measured width right-aligns the second column 15dp from the right edge.
                int width = measureText(textPaint, text);
                int padding = textPadding;
                float textMargin = DisplayUtil.dp2px(getContext(), 15);
                // Example: viewHeight 600, padding 45 and banner 150 give spaceHeight (600 − 135 +
                // 150) / 4 = 153.75, so the row baselines fall at 153.75, 352.5 and 551.25.
                float spaceHeight = ((float) viewHeight - (textPadding * 3) + lableHeight) / (4);
                //右列的横坐标和后两行的基线
                float rightX = viewWidth - textMargin - width;
                float secondRowY = spaceHeight + padding + spaceHeight;
                float thirdRowY = padding + secondRowY + spaceHeight;
                if (!TextUtils.isEmpty(text)) {
                    canvas.drawText(text, 0, 0, textPaint);
                    canvas.drawText(text, textMargin, spaceHeight, textPaint);
                    canvas.drawText(text, rightX, spaceHeight, textPaint);
                    canvas.drawText(text, textMargin, secondRowY, textPaint);
                    canvas.drawText(text, rightX, secondRowY, textPaint);
                    canvas.drawText(text, textMargin, thirdRowY, textPaint);
                    canvas.drawText(text, rightX, thirdRowY, textPaint);
                }
            } else {
                // The saved image is drawn unscaled at the top-left; if decoding failed it is null
                // and only the strokes appear.
                if (signedBitmap != null && !signedBitmap.isRecycled()) {
                    Log.d("bitmap", "我进入绘制图片了=====");
                    canvas.drawBitmap(signedBitmap, 0, 0, new Paint());
                }
            }
            //绘制路径
            canvas.drawPath(signPath, pathPaint);
        } catch (Exception e) {
        }
    }


    /**
     * 清空画布
     */
    public void clear() {
        // Dropping signedBitmap and hasSignedFile makes the next draw go back to the banner and
        // text grid.
        signPath.reset();
        hasSignedFile = false;
        signedBitmap = null;
        hasSigned = false;
        invalidate();
    }

    /**
     * Returns the live cache bitmap itself, with background, text and strokes as last drawn.
     */
    public Bitmap getBitmap() {
        return cacheBitmap;
    }

    /**
     * 求文本区域的宽度
     */
    public int measureText(Paint paint, String text) {
        // Each character width is rounded up before summing, so two 10.2px glyphs give 22; empty
        // text or a null paint gives 0.
        int totalWidth = 0;
        if (TextUtils.isEmpty(text) || paint == null) {
            return totalWidth;
        }
        int len = text.length();
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        final int ret = 0;
        for (int i = ret; i < len; i++) {
            totalWidth += (int) Math.ceil(widths[i]);
        }
        return totalWidth;
    }

    /**
     * 设置保存的图片的路径
     * @param signedFilePath
     */
    public void setSignedFilePath(String signedFilePath) {
        Log.d("bitmap", "signedFilePath是否为空----" + (!TextUtils.isEmpty(signedFilePath)));
        if (!TextUtils.isEmpty(signedFilePath)) {
            Log.d("bitmap", "signedFilePath是否为空----" + (new File(signedFilePath).exists()));
        }
        // State changes only for a non-empty path to an existing file. The old image is recycled
        // before decoding, and BitmapFactory returns null for a file it cannot decode; no redraw
        // is requested here.
        if (!TextUtils.isEmpty(signedFilePath) && new File(signedFilePath).exists()) {
            Log.d("bitmap", "我进入设置为徒为true了====");
            hasSignedFile = true;
            hasSigned = true;
            if (null != signedBitmap && !signedBitmap.isRecycled()) {
                signedBitmap.recycle();
                signedBitmap = null;
            }
            signedBitmap = BitmapFactory.decodeFile(signedFilePath);
        }
    }
}
