/*
 * Wraps an ExpandableListView and lets a pull start only when the list can no longer scroll toward
 * that edge, i.e. at the top for a down pull and at the bottom for an up pull. setAdapter and
 * setEmptyView go straight to the inner list.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.taldabex.image.R;

/**
 * 可下拉刷新、上拉加载的 ExpandableListView
 */
public class RefreshableExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public RefreshableExpandableListView(Context context) {
        super(context);
    }

    public RefreshableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // The outer widget's AttributeSet is passed on, so list attributes written on the outer
        // view also apply to the inner list.
        ExpandableListView listView = new ExpandableListView(context, attrs);
        listView.setId(R.id.refresh_expandable_listview);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
