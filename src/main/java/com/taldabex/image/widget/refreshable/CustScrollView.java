/*
 * ScrollView that keeps a gesture until it is already at an edge and the finger drags past it,
 * then passes the rest of the gesture to its parent. ACTION_DOWN records the start y and the top
 * and bottom state, and each move compares against them. Scroll position changes are also
 * forwarded to an optional listener.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义ScrollView，可将滚动到底部或顶部事件交给父容器
 * 
 */
public class CustScrollView extends ScrollView {

	boolean atBottom = true;
	boolean atTop = true;
	float downY = 0;
	/**
	 * Cleared on hand-off, and stays cleared until the next ACTION_DOWN, so every later move goes
	 * straight to the parent.
	 */
	boolean allowIntercept = true;
	private OnScrollChangedListener scrollListener;

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			allowIntercept = true;
			atBottom = isAtBottom();
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// After hand-off the view returns false without dispatching, so it gets none of the
			// remaining moves.
			if (!allowIntercept) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// 当控件滚动到最底部，并且手指向上滑动时，此时事件交给scrollview的父容器去处理
			if (atBottom && downY - ev.getRawY() > 2) {
				// Example: at the bottom with down at y 600, a move to 597 is a 3-pixel upward
				// drag, which exceeds 2, so the gesture is handed off.
				allowIntercept = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// The mirror case: at the top, a downward drag of more than 2 pixels goes to the
			// parent.
			if (atTop && ev.getRawY() - downY > 2) {
				allowIntercept = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}

		}
		// Until a hand-off occurs, the parent is kept from intercepting.
		getParent().requestDisallowInterceptTouchEvent(allowIntercept);
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtBottom() {
		// Allows 2 pixels of slack. Example: scrollY 700 plus height 300 gives 1000, which is at
		// least a range of 1001 minus 2, so the view counts as at the bottom.
		return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2;
	}

	private boolean isAtTop() {
		return getScrollY() == 0;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// The base class runs first, and the listener is then told the new and old offsets.
		super.onScrollChanged(x, y, oldX, oldY);
		if (null != scrollListener) {
			scrollListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}

	/**
	 * A single listener is held; a new call replaces the old one, and null turns notification off.
	 */
	public void setScrollViewListener(OnScrollChangedListener mListener) {
		scrollListener = mListener;
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public interface OnScrollChangedListener {
		public void onScrollChanged(CustScrollView scrollView, int x, int y,
									int oldx, int oldy);
	}
}
