/*
 * ScrollView version that sends scroll changes from two sources to one ScrollViewListener: the
 * inner CustScrollView's own scrolling, and the container's scroll while the header is pulled out.
 * Both pass this widget as the source view.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.taldabex.image.R;

/**
 * 可下拉刷新的 ScrollView。滚动监听收到的 y：刷新头被拉出时为负的拉出距离，否则为内部 ScrollView 的滚动位置。
 */
public class RefreshableScrollView extends PullToRefreshBase<ScrollView> {

    private ScrollViewListener scrollViewListener;

    public RefreshableScrollView(Context context) {
        super(context);
    }

    public RefreshableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        CustScrollView scrollView = new CustScrollView(context, attrs);
        scrollView.setId(R.id.refreshable_widget_scrollview);
        // The anonymous listener reads scrollViewListener on each event, so a listener set after
        // construction still receives inner scrolls.
        scrollView.setScrollViewListener(new CustScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(CustScrollView view, int x, int y, int oldx, int oldy) {
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(RefreshableScrollView.this, x, y, oldx, oldy);
                }
            }
        });
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // A down pull needs the exact scroll position 0, while the up check asks whether any
        // further downward scroll is possible.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Container scrollY is negative while the header is pulled out, e.g. -150 during a 150px
        // pull.
        super.onScrollChanged(l, t, oldl, oldt);
        // 刷新头的拉出与收起
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(RefreshableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
