/*
 * An ExpandableListView that adds only constructors, plus a base adapter. That adapter's final
 * getChildrenCount and getChildView forward to getRealChildrenCount and getRealChildView. A
 * subclass adapter must implement the two real methods and cannot override the final ones, so
 * every child count and child view the list asks for comes from them.
 */
package com.calsalia.quality.newquality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * The expandable list of a task's standards (groups) and points (children). Its adapters name
 * their children through getRealChildrenCount and getRealChildView.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        /**
         * Final, so a subclass cannot skip getRealChildrenCount: the list sees exactly the count
         * that method returns.
         */
        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            // All arguments, convertView included, pass through unchanged, so view recycling works
            // as in any BaseExpandableListAdapter.
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }
}
