/*
 * Scrolls itself as a whole through scrollTo, clamped between 0 and the top content's height plus
 * the open refresh header, while measuring makes the ViewPager exactly fill the height below the
 * nav bar. On each move, touch handling decides whether the gesture belongs to this layout or to
 * the list in the current page; claimed drags either scroll the layout or, at scroll 0, stretch
 * the refresh header. On release the header starts refreshing or collapses, and a fling runs
 * through the OverScroller stepped by computeScroll. Listeners receive the scroll fraction and
 * stick changes from scrollTo.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import cn.com.firstpm.gj.R;

/**
 * 吸顶布局：子 view 依次为顶部内容、导航条（如 TabLayout）、ViewPager。
 * 上滑时先整体上移直到顶部内容完全隐藏、导航条吸在顶上，之后由 ViewPager 里的列表自己滚动；
 * 下滑时列表先回到顶，再整体下移。整体在最顶端继续下拉时出现刷新头，拉够松手即刷新。
 */
public class StickyNavLayout extends LinearLayout {

    public interface OnStickStateChangeListener {
        /**
         * 导航条是否吸在顶上
         */
        void onStickStateChanged(boolean stuck);

        /**
         * 顶部内容已滚出的比例 0..1
         */
        void onScrolled(float fractionScrolled);
    }

    /**
     * Inserted at index 0 in onFinishInflate, so the XML children sit at indexes 1 to 3
     * afterwards.
     */
    private SRefreshHeader header;
    private View headerContent;
    private View mTop;
    private View mNav;
    private ViewPager mViewPager;

    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Shared by interception and touch handling; both reset it on DOWN and advance it on each
     * handled move, so dy is measured from the last handled position.
     */
    private float mLastY;
    private boolean mDragging;
    /**
     * Last stick state reported, so the listener hears only changes.
     */
    private boolean mStuck;

    private RefreshLinearLayout.OnRefreshListener refreshListener;
    private OnStickStateChangeListener stickStateChangeListener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnRefreshListener(RefreshLinearLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        this.stickStateChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is added, so these indexes are the XML children; a third child
        // that is not a ViewPager leaves mViewPager null, which skips pager sizing and page-scroll
        // checks.
        mTop = getChildAt(0);
        mNav = getChildAt(1);
        View third = getChildAt(2);
        if (third instanceof ViewPager) {
            mViewPager = (ViewPager) third;
        }
        header = new SRefreshHeader(getContext());
        // The inner content's height is the pull distance that arms a refresh and the height kept
        // open while refreshing.
        headerContent = header.findViewById(R.id.slistview_header_content);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int visibleHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mNav != null && mViewPager != null) {
            // Measured with unspecified height to get the nav's natural height first.
            mNav.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
            // The pager gets the visible height minus the nav, so once the top scrolls off, nav
            // plus pager fill the view; e.g. 1800 visible and a 120px nav give 1680.
            lp.height = Math.max(0, visibleHeight - mNav.getMeasuredHeight());
        }
        // 子 view 按各自高度排下去，总高度超过可见高度的部分靠滚动露出
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Reports only the visible height while children keep their full stacked heights; the
        // difference is the range scrollY can cover.
        setMeasuredDimension(getMeasuredWidth(), visibleHeight);
    }

    /**
     * 可滚动的最大距离：刷新头的可见高度加顶部内容的高度
     */
    private int getMaxScroll() {
        // The open header adds to the range; e.g. top 500 and header open at 150 allow scrolling
        // to 650.
        int top = mTop == null ? 0 : mTop.getMeasuredHeight();
        return top + header.getVisiableHeight();
    }

    private boolean isTopHidden() {
        return getScrollY() >= getMaxScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mDragging = false;
                // A new touch stops any running fling so the finger takes over.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    // True when the current page has no list that can scroll further up, or when
                    // there is no pager.
                    boolean innerAtTop = !canPageScrollUp();
                    // 顶部还露着：整体接手；已吸顶：只有列表到顶后继续下拉才接手
                    if (!isTopHidden() && (dy < 0 || innerAtTop)) {
                        mDragging = true;
                        mLastY = y;
                        return true;
                    }
                    if (isTopHidden() && dy > 0 && innerAtTop) {
                        mDragging = true;
                        mLastY = y;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Until a case above claims the gesture, children keep receiving it.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            // One tracker per gesture: obtained on the first event here and recycled on UP or
            // CANCEL.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // Claims DOWN so later moves come here when no child consumes them.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mLastY = y;
                    // At scroll 0, a downward pull or an already open header moves the header at
                    // 1/1.8 of finger travel (a 90px drag opens 50px); during a refresh the move
                    // scrolls instead.
                    if (getScrollY() == 0 && (dy > 0 || header.getVisiableHeight() > 0)
                            && header.getStatus() != SRefreshHeader.STATE_REFRESHING) {
                        moveHeader(dy / 1.8f);
                    } else {
                        // A finger moving down (dy > 0) scrolls back toward the top, hence the
                        // negation; scrollTo clamps the result.
                        scrollBy(0, (int) -dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                releaseHeader();
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                // Checked after releaseHeader, so no fling starts while a refresh holds the header
                // open.
                if (Math.abs(velocityY) > mMinimumVelocity && header.getVisiableHeight() == 0) {
                    // Negated because a downward finger lowers scrollY; the fling is bounded to
                    // 0..getMaxScroll and stepped by computeScroll.
                    mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getMaxScroll());
                    postInvalidateOnAnimation();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveHeader(float delta) {
        // e.g. content 60px: a visible height of 61 arms READY, while 60 or less stays NORMAL.
        int threshold = headerContent.getHeight();
        int height = header.getVisiableHeight() + (int) delta;
        header.setVisiableHeight(height);
        header.setState(height > threshold ? SRefreshHeader.STATE_READY : SRefreshHeader.STATE_NORMAL);
    }

    /**
     * 松手：拉够了开始刷新并保留一个头部高度，否则收起
     */
    private void releaseHeader() {
        if (header.getStatus() == SRefreshHeader.STATE_READY) {
            header.setState(SRefreshHeader.STATE_REFRESHING);
            // Snaps to exactly the content height and stays there, because the branch below leaves
            // a refreshing header alone.
            header.setVisiableHeight(headerContent.getHeight());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (header.getStatus() != SRefreshHeader.STATE_REFRESHING) {
            // Reached for NORMAL only; a REFRESHING header keeps its height until closeRefresh or
            // a later release.
            header.setVisiableHeight(0);
        }
    }

    /**
     * 刷新完成：回到可再次下拉的状态
     */
    public void completeRefresh() {
        // Only resets the state; the height stays until the next release collapses it in
        // releaseHeader or closeRefresh runs.
        if (header.getStatus() == SRefreshHeader.STATE_REFRESHING) {
            header.setState(SRefreshHeader.STATE_NORMAL);
        }
    }

    /**
     * 收起刷新头（加载结束，不论成败）
     */
    public void closeRefresh() {
        // Unlike completeRefresh, this also collapses the header, whatever its state.
        header.setState(SRefreshHeader.STATE_NORMAL);
        header.setVisiableHeight(0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and computeScroll both end here, so drags and flings share this clamp.
        int max = getMaxScroll();
        if (y < 0) {
            y = 0;
        }
        if (y > max) {
            y = max;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Listeners are called even when the clamped y equals the current scroll, so repeated
        // moves at an edge report again.
        if (stickStateChangeListener != null) {
            // e.g. max 500 and y 250 report 0.5; max 0 reports 0 instead of dividing by zero.
            stickStateChangeListener.onScrolled(max == 0 ? 0f : (float) y / max);
            // Stuck only at exactly the maximum; with a range of 0 it never counts as stuck.
            boolean stuck = max > 0 && y == max;
            if (stuck != mStuck) {
                mStuck = stuck;
                stickStateChangeListener.onStickStateChanged(stuck);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Returns false once the fling ends, which stops the invalidate loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * ViewPager 当前页里是否有还能向上滚的列表
     */
    private boolean canPageScrollUp() {
        if (mViewPager == null) {
            return false;
        }
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            // The current page is the child whose left edge equals the pager's scrollX; e.g. pages
            // 1080 wide with scrollX 1080 pick the one at left 1080, and mid-swipe no page
            // matches.
            if (page.getLeft() - mViewPager.getScrollX() == 0 && canScrollUp(page)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the subtree depth first and returns at the first view that can scroll up, so a list
     * nested anywhere in the page counts.
     */
    private static boolean canScrollUp(View view) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
