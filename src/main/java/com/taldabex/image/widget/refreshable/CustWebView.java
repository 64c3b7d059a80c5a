/*
 * WebView that keeps a touch gesture until its page is already at the top or bottom and the finger
 * drags past that edge, then gives the rest of the gesture to its parent. The start y and the edge
 * state are captured on ACTION_DOWN and checked on every move.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 自定义WebView，可将滚动到底部或顶部事件交给父容器
 * 
 */
public class CustWebView extends WebView {
	boolean atBottom = true;
	boolean atTop = true;
	float downY = 0;
	boolean allowIntercept = true;

	public CustWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			// Each new gesture starts again with the view holding the gesture and a fresh edge
			// snapshot.
			allowIntercept = true;
			atBottom = isAtBottom();
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!allowIntercept) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// 当控件滚动到最底部，并且手指向上滑动时，此时事件交给webview的父容器去处理
			if (atBottom && downY - ev.getRawY() > 2) {
				allowIntercept = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// At the top, a downward drag of more than 2 pixels is handed to the parent, for
			// example from y 300 down to y 303.
			if (atTop && ev.getRawY() - downY > 2) {
				allowIntercept = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}

		}
		// While the view holds the gesture, the parent may not intercept it.
		getParent().requestDisallowInterceptTouchEvent(allowIntercept);
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtBottom() {
		// Bottom means the visible bottom edge is within 2 pixels of the end of the scroll range.
		return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2;
	}

	private boolean isAtTop() {
		// Top means no vertical scroll offset at all, with no slack.
		return getScrollY() == 0;
	}

	public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
