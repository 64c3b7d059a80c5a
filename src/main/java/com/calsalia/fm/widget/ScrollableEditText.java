/*
 * An EditText that, while its text can scroll, asks its parent not to intercept touches so that a
 * drag scrolls the text instead of an enclosing container.
 */
package com.calsalia.fm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollableEditText extends EditText {

    public ScrollableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableEditText(Context context) {
        super(context);
    }


    private  boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // For example, a 600-pixel text layout in a 400-pixel view with 20 pixels of padding top
        // and bottom gives a range of 600 - 360 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        boolean bool = true;
        if (scrollRange == 0) {
            bool = false;
        } else {
            // At the top, the text counts as scrollable only if the range exceeds 1, so text that
            // fits returns false.
            if (scrollY <= 0) {
                if (scrollY < scrollRange - 1) {
                    //还能向下滚动
                    bool = true;
                } else {
                    bool = false;
                }
            } else {
                //已经向下滚动过
                bool = true;
            }
        }
        return bool;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll(this)) {
            // The request is released on ACTION_UP so the next gesture starts with normal
            // interception.
            getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
