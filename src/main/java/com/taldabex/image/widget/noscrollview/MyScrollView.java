/*
 * ScrollView that never takes a gesture away from its children by interception; it sees a touch
 * stream only when no child consumes it.
 */
package com.taldabex.image.widget.noscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 不拦截触摸事件的ScrollView.
 */
public class MyScrollView extends ScrollView
{
	public MyScrollView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public MyScrollView(Context context, AttributeSet attr, int id)
	{
		super(context, attr, id);
	}

	// 禁止事件的拦截.只让子控件处理事件.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return false;
	}
}
