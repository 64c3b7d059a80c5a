/*
 * A vertical index strip of 27 labels, A to Z plus #, drawn evenly down the view's height. Each
 * touch is mapped to the label under the finger. When that label changes, the listener is
 * notified, an optional hint TextView is updated, and the stored index is what onDraw highlights.
 * Lifting or cancelling the touch clears the highlight and hides the hint.
 */
package com.calsalia.fm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvevio.plugin.common.library.application.ApplicationProxy;

/**
 * 右侧快捷导航栏
 */
public class SideBar extends View {

    private OnTouchingLetterChangedListener listener;
    /**
     * Static, so every SideBar shares it; both hit-testing and drawing divide the height by its
     * length.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the highlighted label, or -1 while no finger is down.
     */
    private int lastIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    /**
     * 重写这个方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldlastindex = lastIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y into a label slot: a height of 540 and a y of 100 give (int)(100 / 540 * 27) =
        // 5, which is "F". Indexes outside the array are ignored below.
        final int index = (int) (y / getHeight() * LETTERS.length);

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {

            // Only a change of slot notifies, so dragging within one letter fires once.
            if (oldlastindex != index) {
                if (index >= 0 && index < LETTERS.length) {

                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }

                    if (hintView != null) {
                        hintView.setText(LETTERS[index]);
                        hintView.setVisibility(VISIBLE);
                    }
                    lastIndex = index;
                    invalidate();
                }

            }

        } else {
            lastIndex = -1;
            invalidate();

            if (hintView != null) {
                hintView.setVisibility(INVISIBLE);
            }
        }
        // Returning true consumes every touch event, including those outside the labels.
        return true;

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // 获取宽和高
        int height = getHeight();
        int width = getWidth();
        // Integer division leaves remainder pixels unused at the bottom: a height of 550 gives
        // 20-pixel slots and 10 spare pixels.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            // 画笔
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // Text size is 13 times the density that ApplicationProxy reports.
            paint.setTextSize(ApplicationProxy.getSingleInstance().getDesity() * 13);
            // 选中时的颜色状态
            if (i == lastIndex) {
                paint.setColor(Color.parseColor("#720000"));

                paint.setFakeBoldText(true);
            }

            // 获取坐标
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of each slot, so with 20-pixel slots label 0 is
            // drawn at y 20.
            float yPos = singleHeight * i + singleHeight;
            // 画个字母
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Resetting after each label keeps the highlight color and fake bold from carrying
            // over to the next label.
            paint.reset();
        }

    }

    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String s);
    }

    /**
     * 设置自定义的接口
     *
     * @param listener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    // 设置显示当前字母的TextView
    public void setTextView(TextView mTextView) {
        this.hintView = mTextView;
    }

}
