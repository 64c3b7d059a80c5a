/*
 * RecyclerView version of the container that allows a pull only when the list cannot scroll
 * further in that direction. createRefreshableView is final and always sets the id, while
 * createRecyclerView is the factory meant to be overridden.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.taldabex.image.R;

/**
 * 可下拉刷新、上拉加载的 RecyclerView；子类可重写 createRecyclerView 换成自己的 RecyclerView
 */
public class RefreshableRecyclerView extends PullToRefreshBase<RecyclerView> {

    public RefreshableRecyclerView(Context context) {
        super(context);
    }

    public RefreshableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = createRecyclerView(context, attrs);
        recyclerView.setId(R.id.mainlist_refreshableRecyclerView);
        return recyclerView;
    }

    /**
     * Called from within the superclass constructor, so an override must not depend on fields of
     * its own subclass.
     */
    public RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }
}
