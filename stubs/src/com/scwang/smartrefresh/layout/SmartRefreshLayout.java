/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
 * Written from the project's callers: only the members they call or override.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view (the child given in the layout file). Pulling the content down past the
 * header's height, or autoRefresh(), calls the OnRefreshListener; pulling it up past the footer's
 * height, or (with auto load more on) scrolling it to its end, calls the OnLoadMoreListener.
 * finishRefresh() and finishLoadMore() close the header and footer again. The header sits above
 * the content and the footer below it; both move with the content (SpinnerStyle.Translate).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content follows the finger at this rate. */
    private static final float DRAG_RATE = 0.5f;
    /** How far past its height a header or footer may be dragged. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    private final int touchSlop;
    /** Trigger distance used while no header or footer (or an empty one) is set. */
    private final int defaultTriggerHeight;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int headerHeight;
    private int footerHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableAutoLoadMore = true;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private RefreshState state = RefreshState.None;
    /** Offset of the content: above 0 while the header shows, below 0 while the footer shows. */
    private int spinner;

    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    private final RefreshKernel kernel = new RefreshKernel() {
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && enableLoadMore && state == RefreshState.None && !dragging
                    && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- settings

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        headerHeight = 0;
        addView(newHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        footerHeight = 0;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int contentHeight = 0;
        int contentWidth = 0;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height));
            contentHeight = content.getMeasuredHeight();
            contentWidth = content.getMeasuredWidth();
        }
        int width = resolveSize(contentWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(contentHeight + paddingV, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            View view = header.getView();
            view.measure(childWidthSpec, childHeightSpec);
            if (view.getMeasuredHeight() != headerHeight) {
                headerHeight = view.getMeasuredHeight();
                header.onInitialized(kernel, headerHeight, maxDrag(headerHeight));
            }
        }
        if (footer != null) {
            View view = footer.getView();
            view.measure(childWidthSpec, childHeightSpec);
            if (view.getMeasuredHeight() != footerHeight) {
                footerHeight = view.getMeasuredHeight();
                footer.onInitialized(kernel, footerHeight, maxDrag(footerHeight));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
        }
        applySpinner();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    if (dy > 0 ? canPullDown() : canPullUp()) {
                        dragging = true;
                        downY += dy > 0 ? touchSlop : -touchSlop;
                        // The content stops following this gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    drag(event.getY() - downY, event.getX());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canPullDown() {
        return enableRefresh && state == RefreshState.None && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && state == RefreshState.None && !content.canScrollVertically(1);
    }

    private void drag(float dy, float x) {
        if (dy >= 0 && (state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh)) {
            int offset = Math.min((int) (dy * DRAG_RATE), maxDrag(headerTrigger()));
            setState(offset >= headerTrigger() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset, true);
            if (header != null && header.isSupportHorizontalDrag() && getWidth() > 0) {
                header.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
            }
        } else if (dy < 0 && (state == RefreshState.None || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad)) {
            int offset = Math.max((int) (dy * DRAG_RATE), -maxDrag(footerTrigger()));
            setState(-offset >= footerTrigger() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(offset, true);
            if (footer != null && footer.isSupportHorizontalDrag() && getWidth() > 0) {
                footer.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
            }
        } else {
            moveSpinner(0, true);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    // ---------------------------------------------------------------- refresh and load more

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        final int height = headerTrigger();
        if (header != null) {
            header.onReleased(this, height, maxDrag(height));
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleased(header, height, maxDrag(height));
            }
        }
        animateSpinner(height, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Refreshing);
                if (header != null) {
                    header.onStartAnimator(SmartRefreshLayout.this, height, maxDrag(height));
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onHeaderStartAnimator(header, height, maxDrag(height));
                    }
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        final int height = footerTrigger();
        if (footer != null) {
            footer.onReleased(this, height, maxDrag(height));
        }
        animateSpinner(-height, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Loading);
                if (footer != null) {
                    footer.onStartAnimator(SmartRefreshLayout.this, height, maxDrag(height));
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    /** Closes the header if a refresh is under way; otherwise does nothing. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing && state != RefreshState.RefreshReleased) {
            return this;
        }
        int delay = 0;
        if (header != null) {
            delay = header.onFinish(this, true);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, true);
            }
        }
        close(RefreshState.RefreshFinish, delay);
        return this;
    }

    /** Closes the footer if loading is under way; otherwise does nothing. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state != RefreshState.Loading && state != RefreshState.LoadReleased) {
            return this;
        }
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        close(RefreshState.LoadFinish, delay);
        return this;
    }

    private void close(RefreshState finishState, int delay) {
        if (animator != null) {
            animator.cancel();
        }
        setState(finishState);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                    }
                });
            }
        }, Math.max(0, delay));
    }

    // ---------------------------------------------------------------- moving

    private int headerTrigger() {
        return headerHeight > 0 ? headerHeight : defaultTriggerHeight;
    }

    private int footerTrigger() {
        return footerHeight > 0 ? footerHeight : defaultTriggerHeight;
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private void animateSpinner(int target, final Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            animator = null;
            onEnd.run();
            return;
        }
        final ValueAnimator next = ValueAnimator.ofInt(spinner, target);
        next.setDuration(ANIMATION_DURATION);
        next.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        next.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == next) {
                    animator = null;
                }
                if (!canceled) {
                    onEnd.run();
                }
            }
        });
        animator = next;
        next.start();
    }

    private void moveSpinner(int offset, boolean isDragging) {
        int old = spinner;
        spinner = offset;
        applySpinner();
        if (header != null && (offset > 0 || old > 0)) {
            int height = headerTrigger();
            int shown = Math.max(offset, 0);
            header.onMoving(isDragging, shown / (float) height, shown, height, maxDrag(height));
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(header, isDragging, shown / (float) height, shown, height, maxDrag(height));
            }
        }
        if (footer != null && (offset < 0 || old < 0)) {
            int height = footerTrigger();
            int shown = Math.max(-offset, 0);
            footer.onMoving(isDragging, shown / (float) height, shown, height, maxDrag(height));
        }
    }

    private void applySpinner() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        translate(header, spinner);
        translate(footer, spinner);
    }

    private static void translate(RefreshInternal internal, int offset) {
        if (internal != null) {
            internal.getView().setTranslationY(offset);
        }
    }
}
