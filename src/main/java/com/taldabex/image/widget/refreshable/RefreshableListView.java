/*
 * ListView version whose down-refresh is shown inside the list. A second header view, wrapped in a
 * row added as the list's first header, becomes visible while refreshing, and the container
 * scrolls back to 0, so the list content moves down instead of the whole container sliding. Up
 * pulls still use the container's footer. InternalListView passes each over-scroll to
 * PullToRefreshUtils.moveHeader whenever PullToRefreshUtils.isOverScrollEnabled allows it.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView。列表的第 0 行（ListView 的 header view）是刷新头，
 * 平时高度为 0，下拉刷新中显示；数据从第 1 行起，调用方按 position - 1 取数据。
 */
public class RefreshableListView extends PullToRefreshBase<ListView> {

    /**
     * 列表第 0 行里的刷新头
     */
    private BaseRefreshView listHeader;

    public RefreshableListView(Context context) {
        super(context);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // 不沿用外层在布局里的 id，否则 findViewById 可能找到里面的列表
        listView.setId(android.R.id.list);
        // 刷新头 GONE 时外层 FrameLayout 高度为 0，这一行仍占 position 0
        listHeader = createHeaderLayout(context);
        listHeader.setVisibility(View.GONE);
        FrameLayout headerRow = new FrameLayout(context);
        headerRow.addView(listHeader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Added with null data and isSelectable false, so the row holds position 0 but the list
        // treats it as disabled.
        listView.addHeaderView(headerRow, null, false);
        return listView;
    }

    /**
     * 刷新中由列表第 0 行的刷新头显示；容器同时回到原位，内容位置不变
     */
    @Override
    protected void onPullDownRefreshing() {
        listHeader.setVisibility(View.VISIBLE);
        listHeader.refreshing();
        // scrollTo(0, 0) undoes the container pull at once, without animation, and setSelection(0)
        // brings the now-visible header row to the top.
        scrollTo(0, 0);
        getRefreshableView().setSelection(0);
    }

    @Override
    protected void onReset() {
        // The in-list header is hidden before super.onReset animates the container back to 0.
        listHeader.reset();
        listHeader.setVisibility(View.GONE);
        super.onReset();
    }

    @Override
    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        super.setLoadingDrawable(drawable, mode);
        // The in-list header gets the same drawable as the container header, so both down-refresh
        // views match.
        if (mode.canPullDown()) {
            listHeader.setLoadingDrawable(drawable);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * 惯性滚动越界时让刷新头跟着露出来
     */
    private class InternalListView extends ListView {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The super result is returned unchanged; moving the header is only an extra side
            // step.
            boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
            if (PullToRefreshUtils.isOverScrollEnabled(this)) {
                PullToRefreshUtils.moveHeader(RefreshableListView.this, deltaY, scrollY, isTouchEvent);
            }
            return result;
        }
    }
}
