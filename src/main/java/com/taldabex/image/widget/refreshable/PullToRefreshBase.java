/*
 * Vertical LinearLayout that stacks a header, the subclass's scrolling view and a footer, with
 * negative top and bottom padding hiding header and footer so a pull is shown by scrolling the
 * whole container. Touches go through onInterceptTouchEvent and onTouchEvent. checkStartDrag
 * decides whether a vertical move past the touch slop starts a pull down (content at top) or a
 * pull up (content at bottom). pullEvent maps the finger distance to a scroll and to the
 * PULL_TO_REFRESH or RELEASE_TO_REFRESH state, and on release the container either starts
 * refreshing and calls a listener or resets. These steps share state, currentMode and
 * isBeingDragged, and callers end a refresh with onRefreshComplete.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * 下拉刷新 / 上拉加载的容器：上方是刷新头，中间是子类建立的可刷新 View，下方是加载尾。
 * 列表在顶部时下拉、在底部时上拉，拖过头部高度后松手进入刷新状态并回调监听，
 * 数据返回后调用 onRefreshComplete 收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 拖动距离与头部移动距离之比
     */
    static final float FRICTION = 2.0f;
    /**
     * Length of every animated scroll started by smoothScrollTo.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public enum Mode {
        DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

        public boolean canPullDown() {
            return this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        public boolean canPullUp() {
            return this == PULL_UP_TO_REFRESH || this == BOTH;
        }
    }

    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    private T refreshableView;
    private final BaseRefreshView headerLayout;
    private final BaseRefreshView footerLayout;
    /**
     * Header and footer height in pixels (60dp); also the pull distance that switches to
     * release-to-refresh and the offset where a refresh rests.
     */
    private final int loadingViewSize;
    private final int touchSlop;

    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    /**
     * 本次拖动或刷新的方向（PULL_DOWN_TO_REFRESH 或 PULL_UP_TO_REFRESH）
     */
    private Mode currentMode;
    /**
     * During a drag this moves between PULL_TO_REFRESH and RELEASE_TO_REFRESH, a qualifying
     * release sets REFRESHING, and onRefreshComplete sets RESET.
     */
    private State state = State.RESET;
    private boolean overScrollRefreshEnabled = true;
    private boolean isBeingDragged;
    /**
     * pullEvent measures the pull from initialMotionY, not from this value; checkStartDrag
     * compares against this value, which equals the touch-down point until a drag begins.
     */
    private float lastMotionY;
    private float initialMotionY;
    private float initialMotionX;
    /**
     * Holds the running smooth scroll, if any; it is cancelled before any new scroll so two
     * animations never compete for scrollY.
     */
    private android.animation.ValueAnimator scrollAnimator;

    /**
     * 已无更多数据：上拉只显示提示，不再回调加载
     */
    private boolean noMore;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp rounded to pixels, e.g. density 3.0 gives 180.5, cast to 180.
        loadingViewSize = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);

        headerLayout = createHeaderLayout(context);
        footerLayout = createFooterLayout(context);
        // These hooks run inside this constructor, so a subclass field assigned in them must have
        // no initializer, or Java would overwrite it once super() returns.
        refreshableView = createRefreshableView(context, attrs);

        // super.addView is needed because this class's addView routes children into the content
        // view; -1 appends, giving header, then content (weight 1 takes the remaining height),
        // then footer.
        super.addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingViewSize));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingViewSize));
        // 头和尾放在可见区域之外，拖动时靠滚动整个容器把它们露出来
        setPadding(0, -loadingViewSize, 0, -loadingViewSize);
        // Both start idle; updateUIForMode then hides the footer, because the default mode
        // PULL_DOWN_TO_REFRESH cannot pull up.
        headerLayout.reset();
        footerLayout.reset();
        updateUIForMode();
    }

    /**
     * 布局里写在本控件内的子 View 放进可刷新 View（如 ScrollView 的内容）
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children inflated from XML inside this widget land here and are passed on with their
        // index and params unchanged.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /**
     * 默认的刷新头，子类可以换
     */
    protected BaseRefreshView createHeaderLayout(Context context) {
        return new BlueRefreshHeader(context, Mode.PULL_DOWN_TO_REFRESH, null);
    }

    protected BaseRefreshView createFooterLayout(Context context) {
        return new LoadMoreFooter(context, Mode.PULL_UP_TO_REFRESH, null);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新 View 已滚到最顶部，可以下拉
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * 可刷新 View 已滚到最底部，可以上拉
     */
    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    private void updateUIForMode() {
        // INVISIBLE instead of GONE keeps the 60dp slots, so the negative padding still hides
        // header and footer exactly and the content does not shift.
        headerLayout.setVisibility(mode.canPullDown() ? View.VISIBLE : View.INVISIBLE);
        footerLayout.setVisibility(mode.canPullUp() ? View.VISIBLE : View.INVISIBLE);
    }

    public final boolean isOverScrollRefreshEnabled() {
        return overScrollRefreshEnabled;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // Only one listener kind is kept: setting one clears the other.
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * true 时加载尾显示“没有更多数据了”，上拉松手不再回调；刷新回第一页时再设回 false
     */
    public final void setNoMore(boolean noMore) {
        // The footer text only changes when the footer is a LoadMoreFooter; the flag itself is
        // always stored and still blocks up-pull callbacks.
        this.noMore = noMore;
        if (footerLayout instanceof LoadMoreFooter) {
            ((LoadMoreFooter) footerLayout).setNoMoreData(noMore);
        }
    }

    /**
     * 换掉指定方向（头或尾）的图标
     */
    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        if (mode.canPullDown()) {
            headerLayout.setLoadingDrawable(drawable);
        }
        if (mode.canPullUp()) {
            footerLayout.setLoadingDrawable(drawable);
        }
    }

    /**
     * 显示刷新头的刷新状态，不回调监听（调用方自己发请求，返回后 onRefreshComplete）
     */
    public final void setRefreshing() {
        // Does nothing while already refreshing or when the mode cannot pull down, and unlike a
        // release it never calls a listener.
        if (!isRefreshing() && mode.canPullDown()) {
            currentMode = Mode.PULL_DOWN_TO_REFRESH;
            state = State.REFRESHING;
            onPullDownRefreshing();
        }
    }

    /**
     * true 同 setRefreshing()，false 同 onRefreshComplete()
     */
    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            setRefreshing();
        } else {
            onRefreshComplete();
        }
    }

    /**
     * 刷新或加载结束：收起头 / 尾并复位
     */
    public final void onRefreshComplete() {
        // Both header and footer are reset, whichever side was active; noMore is then re-applied
        // because reset restores the footer's idle text, and onReset finally scrolls back to 0.
        state = State.RESET;
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        if (noMore) {
            // 复位会换回“上拉加载更多”，没有更多数据时保留提示
            setNoMore(true);
        }
        onReset();
    }

    /**
     * 下拉刷新开始：停在刷新头露出的位置。子类可把刷新状态换到内容里的刷新头显示
     */
    protected void onPullDownRefreshing() {
        headerLayout.refreshing();
        // Scrolling to -loadingViewSize exactly cancels the negative top padding, so the whole
        // header stays visible while refreshing.
        smoothScrollTo(-loadingViewSize);
    }

    /**
     * 刷新或加载结束：收起头 / 尾
     */
    protected void onReset() {
        smoothScrollTo(0);
    }

    protected final void setHeaderScroll(int y) {
        cancelScrollAnimation();
        // Clamps to twice the header height each way: with a 180px header, a request of -500
        // becomes -360.
        int max = loadingViewSize * 2;
        scrollTo(0, Math.max(-max, Math.min(max, y)));
    }

    private void cancelScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    protected final void smoothScrollTo(int y) {
        cancelScrollAnimation();
        final int from = getScrollY();
        // No animator is created when already at y, so scrollAnimator stays null.
        if (from == y) {
            return;
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, y);
        animator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // Each frame applies the decelerating value directly through scrollTo, so layout
                // is not involved.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    private boolean isReadyForPull() {
        // True when either allowed direction is at its edge; checkStartDrag later checks the
        // actual direction of the move.
        return (mode.canPullDown() && isReadyForPullDown()) || (mode.canPullUp() && isReadyForPullUp());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getAction();
        // Up and cancel always clear the drag and are left to the child; once a drag has started,
        // every later move is intercepted so the child stops seeing the gesture.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down away from any pullable edge records nothing, so checkStartDrag
                // returns early for that gesture's moves.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    // 刷新中不再接受新的拖动
                    return true;
                }
                checkStartDrag(event);
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        // While refreshing, every event is consumed so the content cannot be pulled again.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    initialMotionX = event.getX();
                    // Returning true on down keeps the rest of this gesture coming here.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // 内容不接收触摸时事件直接到这里，同样按移动距离判断是否开始拖动
                    checkStartDrag(event);
                }
                if (isBeingDragged) {
                    // Only lastMotionY is updated; pullEvent measures from initialMotionY, so the
                    // scroll follows the total distance since touch-down.
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A release past the threshold starts refreshing unless it was an up pull with
                    // noMore set; any other release, including one still in PULL_TO_REFRESH, goes
                    // through onRefreshComplete.
                    if (state == State.RELEASE_TO_REFRESH
                            && !(noMore && currentMode == Mode.PULL_UP_TO_REFRESH)) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 竖向移动超过触摸阈值、且内容已到顶（下拉）或到底（上拉）时开始拖动
     */
    private void checkStartDrag(MotionEvent event) {
        if (!isReadyForPull()) {
            return;
        }
        float y = event.getY();
        float dy = y - lastMotionY;
        float dx = Math.abs(event.getX() - initialMotionX);
        // The move must exceed the slop and be more vertical than horizontal. Example: with slop
        // 24, dy 30 and dx 10 a drag starts in the direction of dy's sign if that edge is ready,
        // while dx 40 leaves the move to the child.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
            if (mode.canPullDown() && dy >= 1f && isReadyForPullDown()) {
                lastMotionY = y;
                isBeingDragged = true;
                currentMode = Mode.PULL_DOWN_TO_REFRESH;
            } else if (mode.canPullUp() && dy <= -1f && isReadyForPullUp()) {
                lastMotionY = y;
                isBeingDragged = true;
                currentMode = Mode.PULL_UP_TO_REFRESH;
            }
        }
    }

    /**
     * 按手指移动距离移动头 / 尾，并在越过头部高度时切换到“松开刷新”
     */
    private void pullEvent() {
        int newScroll;
        BaseRefreshView layout;
        if (currentMode == Mode.PULL_UP_TO_REFRESH) {
            // Up pulls keep only positive distances and down pulls only negative ones, both halved
            // by FRICTION: a finger 300px below the down point gives min(-300, 0) / 2 = -150.
            newScroll = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            layout = footerLayout;
        } else {
            newScroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            layout = headerLayout;
        }
        setHeaderScroll(newScroll);
        if (noMore && currentMode == Mode.PULL_UP_TO_REFRESH) {
            // 只露出“没有更多数据了”，不切换上拉的文字
            return;
        }
        // With a 180px header, a scroll of -150 gives scale 0.83 and PULL_TO_REFRESH, while -200
        // gives 1.11 and RELEASE_TO_REFRESH; each state change calls the layout once, not on every
        // move.
        if (newScroll != 0) {
            layout.onPull(Math.abs(newScroll) / (float) loadingViewSize);
            if (state != State.PULL_TO_REFRESH && Math.abs(newScroll) < loadingViewSize) {
                state = State.PULL_TO_REFRESH;
                layout.pullToRefresh();
            } else if (state != State.RELEASE_TO_REFRESH && Math.abs(newScroll) >= loadingViewSize) {
                state = State.RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        }
    }

    /**
     * 停在头 / 尾露出的位置，显示刷新状态并回调监听
     */
    private void startRefreshing() {
        // The footer rests at +loadingViewSize, mirroring the header. Pull-down goes through
        // onPullDownRefreshing so a subclass override applies, and the listener is called only
        // after the UI has switched.
        state = State.REFRESHING;
        if (currentMode == Mode.PULL_UP_TO_REFRESH) {
            footerLayout.refreshing();
            smoothScrollTo(loadingViewSize);
        } else {
            onPullDownRefreshing();
        }
        callRefreshListener();
    }

    private void callRefreshListener() {
        // The single-callback listener wins if set; OnRefreshListener2 is chosen by the direction
        // of the current pull.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_UP_TO_REFRESH) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * 下拉或上拉松手后回调
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 分别回调上拉加载与下拉刷新
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);
    }
}
