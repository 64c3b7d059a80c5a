/*
 * WebView whose measured height grows to its content instead of being capped by the parent, for
 * use inside a scrolling container.
 */
package com.taldabex.image.widget.noscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 高度随内容完全展开的WebView.
 */
public class MyWebView extends WebView
{
	public MyWebView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public MyWebView(Context context, AttributeSet attr, int id)
	{
		super(context, attr, id);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The parent's height spec is swapped for AT_MOST a huge size, which lets the content
		// height decide; the width spec passes through unchanged.
		int newHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, newHeight);
	}
}
