/*
 * ListView that measures to the full height of all its items rather than a scrolling viewport, so
 * a scrolling parent can hold it at full length.
 */
package com.taldabex.image.widget.noscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容完全展开的ListView.
 */
public class MyListView extends ListView
{
	public MyListView(Context context)
	{
		super(context);
	}

	public MyListView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public MyListView(Context context, AttributeSet attr, int id)
	{
		super(context, attr, id);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Whatever height the parent offers is replaced with AT_MOST a very large size; shifting
		// MAX_VALUE right by two keeps it inside the spec's size bits.
		int newHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, newHeight);
	}
}
