package com.selvevio.plugin.common.library.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plug-ins' tab strip: the design library's TabLayout (tabs, indicator, ViewPager linking),
 * under the name the layouts and screens use. Tab and OnTabSelectedListener are the design
 * library's.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
