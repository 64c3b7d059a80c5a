/*
 * EditText that keeps a parent such as a ScrollView from taking its touch drags while its own text
 * can scroll, so the text scrolls instead of the page.
 */
package com.calsalia.property.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * @Description: 在ScrollView中和EditText滑动冲突问题
 */

// 能滑动，就让EditText滑动，处理事件
public class ScrollableEditText  extends EditText {

    //点击EditText的时候，给PARENT VIEW设置其不拦截
    //ACTION_UP     UP的时候把不拦截解除

    public ScrollableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * scrollRange is the laid-out text height minus the visible content height: 500 px of text in
     * a 300 px box with 20 px padding top and bottom gives 240; shorter text gives zero or a
     * negative value, and then this returns false.
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        // 能滑动的条件：当前位置大于0，或者当前位置小于滑动范围 - 1
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(canScroll(this)){
            // Repeated on each event of the gesture while scrollable; UP releases the parent
            // again.
            getParent().requestDisallowInterceptTouchEvent(true); //不允许父view拦截事件
            if(event.getAction() == MotionEvent.ACTION_UP){
                getParent().requestDisallowInterceptTouchEvent(false);//结束了
            }
        }
        return super.onTouchEvent(event);
    }
}
