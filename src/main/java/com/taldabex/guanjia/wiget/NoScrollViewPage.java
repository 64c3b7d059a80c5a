/*
 * ViewPager whose swipe paging is off until setScanScroll(true) is called. While off, it neither
 * intercepts nor consumes touch events, so child views get every gesture. Pages then change only
 * through setCurrentItem, which is unaffected by the flag.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 
* 禁止滑动
*/
public class NoScrollViewPage extends ViewPager {

    /**
     * Defaults to false, so a freshly inflated pager does not page on swipes.
     */
    private boolean scanScrollEnabled = false;

	public NoScrollViewPage(Context context) {
		super(context);
	}

	public NoScrollViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置其是否能滑动换页
	 * @param enabled true:允许滑动，false:不允许滑动
	 */
	public void setScanScroll(boolean enabled) {
        scanScrollEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scanScrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Never intercepting leaves horizontal drags to the children.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scanScrollEnabled) {
			return super.onTouchEvent(ev);
		} else {
			// Not consuming the event stops the pager from tracking a drag.
			return false;
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

}
