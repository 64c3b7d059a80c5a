/*
 * ListView meant to sit inside a scrolling parent. It takes every touch gesture for itself, and
 * while its content is scrolled away from the top it asks the parent not to intercept, so the drag
 * scrolls the list.
 */
package com.selvevio.image.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScrollVertically(AbsListView absListView) {
        if (absListView == null) {
            return false;
        }
        if (absListView.getChildCount() > 0) {
            boolean notAtTop = absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0;
            boolean atEnd = notAtTop && absListView.getLastVisiblePosition() == absListView.getChildCount();
            // atEnd can only be true when notAtTop is, so the result is true exactly when the list
            // is not at its top.
            return notAtTop || atEnd;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.canScrollVertically(this)) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
