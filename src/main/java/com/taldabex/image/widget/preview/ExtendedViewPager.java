/*
 * ViewPager that lets a TouchImageView page claim horizontal drags, so the pager turns the page
 * only when that image does not take the pan.
 */
package com.taldabex.image.widget.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager 
{
	public ExtendedViewPager(Context context)
	{
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) 
	{
        if (v instanceof TouchImageView)
		{
            // The pager's delta is negated before asking the image. When the image answers true,
            // the pager treats the child as scrollable and leaves the drag to it.
            return ((TouchImageView)v).canPanHorizontally(-dx);
        }
        else
        {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
