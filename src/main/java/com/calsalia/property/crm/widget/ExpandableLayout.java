/*
 * A vertical LinearLayout that stays hidden until expand() is called. expand() and collapse() each
 * set a flag and the visibility together, so isExpanded() reports the last of those calls and does
 * not read the view's visibility.
 */
package com.calsalia.property.crm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical section that starts collapsed (hidden) and is opened and closed by the screen.
 */
public class ExpandableLayout extends LinearLayout {

    private boolean mExpanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starts hidden, which matches mExpanded's default of false.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        mExpanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        mExpanded = false;
        setVisibility(GONE);
    }
}
