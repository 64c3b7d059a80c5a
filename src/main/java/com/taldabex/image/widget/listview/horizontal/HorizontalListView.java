/*
 * Lays every adapter item side by side in one row and scrolls the row through scrollX.
 * rebuildChildren creates one view per item whenever the adapter is set or reports a change.
 * onMeasure sums the item widths into contentWidth, which maxScrollX and clamp use to keep scrollX
 * between 0 and the overflow. onInterceptTouchEvent takes over a touch only after a horizontal
 * move past the touch slop. The GestureDetector then turns drags, flings and taps into scrolling
 * or item clicks.
 */
package com.taldabex.image.widget.listview.horizontal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向排列 Adapter 全部条目的列表，可左右拖动、惯性滑动，点击条目回调 HorizontalItemClickListener。
 * 条目不回收，适合条目不多的场景（如已选人员头像）。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX;
    private boolean dragging;
    /**
     * Total measured width of the children without padding, set in onMeasure; it is zero before
     * the first measure, which makes maxScrollX 0.
     */
    private int contentWidth;

    /**
     * Any adapter change, including invalidation, discards and recreates every child view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the content stays under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a finger moving left gives a
                // positive value and adding it makes the content follow the finger.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling has negative velocity but must
                // increase scrollX; the bounds 0..maxScrollX stop the fling at either end.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds are laid out in unscrolled space, so adding scrollX converts the
                // tap to content coordinates; a tap at x=50 with scrollX=200 hits the child
                // covering 250.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index is the adapter position, because rebuildChildren adds
                        // one child per item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so that its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        rebuildChildren();
    }

    private void rebuildChildren() {
        // The in-layout variants skip the per-view layout request; the single requestLayout below
        // covers the whole rebuild.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView is passed, so no view is reused.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setSelection(final int position) {
        if (getChildCount() == 0 || getWidth() == 0) {
            // 尚未布局：布局完成后再滚动
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getChildCount() > 0) {
                        setSelection(position);
                    }
                }
            });
            return;
        }
        // Positions outside the children are ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        // Scrolls only as far as needed: an item cut off on the right gets its right edge aligned
        // with the view's right edge, and one cut off on the left moves to the left edge. With
        // width 300, scrollX 0 and a child spanning 350..450, the target is 150.
        int target = getScrollX();
        if (child.getRight() > target + getWidth()) {
            target = child.getRight() - getWidth();
        } else if (child.getLeft() < target) {
            target = child.getLeft();
        }
        scrollTo(clamp(target), 0);
    }

    private int maxScrollX() {
        // The visible width excludes padding: content 800 in a 320-wide view with 10 padding on
        // each side gives 800 - 300 = 500.
        return Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(maxScrollX(), x));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children wrap their height within the parent's height less vertical padding, unless they
        // set a fixed height.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Fixed widths are exact; match_parent, wrap_content or zero widths are measured
            // unbounded, so each child takes its natural width.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        contentWidth = width;
        // resolveSize respects the parent's limit, so the view can be narrower than its content,
        // which is what leaves room to scroll.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Re-clamps after every layout, for example when removed items leave the old scrollX
        // beyond the new maximum.
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public void computeScroll() {
        // Advances an active fling one frame at a time; postInvalidateOnAnimation schedules the
        // next computeScroll until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * 横向拖动超过触摸阈值时由本控件接管，否则交给条目自己处理点击
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                // The down event is fed to the detector here because a child may consume it and
                // onTouchEvent would never see it; without it a fling would not stop and drags
                // would lack their start point.
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Keeps ancestors such as a vertical list or pager from taking the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the remaining events go to onTouchEvent and the child receives a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consuming every event means a down that no child claims still delivers the moves and the
        // up that scrolling and taps need.
        return true;
    }
}
