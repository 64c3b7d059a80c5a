/*
 * A ViewPager whose swiping can be switched off. While disabled, both touch hooks return false, so
 * the pager neither steals gestures from its pages nor pages itself. Code can still change pages.
 */
package com.calsalia.fm.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    /**
     * True after either constructor and changed only through setScanScroll.
     */
    private boolean scanScrollEnabled; //  是否支持滑动,默认为ture

    public MyViewPager(Context context) {
        super(context);
        scanScrollEnabled = true;
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanScrollEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scanScrollEnabled)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScrollEnabled)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    /**
     * 设置是否支持滑动
     *
     * @param scanScrollEnabled true支持滑动
     */
    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }
}
