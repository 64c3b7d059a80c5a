/*
 * ListView that keeps a touch gesture for itself until it is scrolled to the top and the finger
 * pulls down, then hands the rest of the gesture to its parent. The state is taken on ACTION_DOWN
 * and decides every later move in the same gesture.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 自定义listview,可将滚动事件交给父容器控制
 * 
 */
public class CustListView extends ListView {

	boolean atTop = true;
	float downY = 0;
	/**
	 * True while the list keeps the gesture; false once the gesture has been handed to the parent
	 * for its remainder.
	 */
	boolean canPull = true;

	public CustListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			canPull = true;
			// The top check is taken once per gesture, so scrolling during the gesture does not
			// change the decision.
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!canPull) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// Example: a down at raw y 500 at the top that moves to 503 hands off (3 > 2), while a
			// move to 502 stays with the list.
			if (atTop && ev.getRawY() - downY > 2) {
				canPull = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}

		}
		// While the list keeps the gesture, the parent is told not to intercept it.
		getParent().requestDisallowInterceptTouchEvent(canPull);
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		// An empty list counts as being at the top, so a pull-down always hands off.
		if (getChildCount() == 0) {
			return true;
		}
		// 当第一个可见的条目索引为0,并且第一个子控件与列表顶部的距离小于2的时候,
		// 此时应该允许下拉刷新
		return getFirstVisiblePosition() == 0
				&& Math.abs(getChildAt(0).getTop() - getPaddingTop()) < 2;
	}

	public CustListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
