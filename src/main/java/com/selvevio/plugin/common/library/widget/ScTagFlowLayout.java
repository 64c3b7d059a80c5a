package com.selvevio.plugin.common.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The standard-check screens' tag layout: a TagFlowLayout (same adapter and OnTagClickListener)
 * under the name their layouts use.
 */
public class ScTagFlowLayout extends TagFlowLayout {

    public ScTagFlowLayout(Context context) {
        super(context);
    }

    public ScTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
