/*
 * Builds a header or footer row for the pull-to-refresh container. It has a 28dp icon slot where
 * an arrow image and a hidden indeterminate spinner overlap, then a title with a subtitle below
 * it, all centred in a frame at least 60dp tall. The container drives it through the final methods
 * onPull, pullToRefresh, releaseToRefresh, refreshing and reset. Each of these only updates the
 * pulling flag where needed and then hands off to an abstract hook, so subclasses choose the
 * texts, icons and animations. The mode given at construction picks which default icon is shown
 * first.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldabex.image.R;

/**
 * 下拉头 / 上拉尾的基类：左边一个图标（箭头或帧动画）和进度圈，右边标题与副标题。
 * PullToRefreshBase 在拖动、松手、刷新和复位时调用 onPull / pullToRefresh / releaseToRefresh /
 * refreshing / reset，子类在对应的 setXxxState 里换文字和动画。
 */
public abstract class BaseRefreshView extends FrameLayout {

    /**
     * Shares one centred 28dp slot with progressView, which starts GONE, so subclasses switch
     * visibility between the two rather than laying them out side by side.
     */
    protected final ImageView arrowView;
    protected final ProgressBar progressView;
    protected final TextView titleView;
    protected final TextView subtitleView;
    /**
     * Fixed at construction; PULL_UP_TO_REFRESH marks a footer and selects the bottom default
     * icon.
     */
    protected final PullToRefreshBase.Mode mode;
    /**
     * 手指正在拖动时为 true，松手、刷新或复位后为 false
     */
    protected boolean pulling;
    protected CharSequence idleSubtitle;
    protected CharSequence refreshingSubtitle;
    protected CharSequence releaseSubtitle;

    public BaseRefreshView(Context context, PullToRefreshBase.Mode mode, TypedArray style) {
        super(context);
        this.mode = mode;
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        inner.setId(R.id.refresh_header);

        // 28dp at density 2.0 is 28 * 2 + 0.5 = 56.5, which the cast in dp turns into 56 pixels.
        int iconSize = dp(context, 28);
        FrameLayout iconFrame = new FrameLayout(context);
        arrowView = new ImageView(context);
        arrowView.setId(R.id.refresh_image);
        arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(arrowView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        progressView = new ProgressBar(context);
        progressView.setId(R.id.refresh_progress);
        progressView.setIndeterminate(true);
        progressView.setVisibility(View.GONE);
        iconFrame.addView(progressView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        inner.addView(iconFrame);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(dp(context, 10), 0, 0, 0);
        titleView = new TextView(context);
        titleView.setId(R.id.refresh_text);
        titleView.setTextSize(14);
        texts.addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setId(R.id.refresh_sub_text);
        subtitleView.setTextSize(12);
        subtitleView.setVisibility(View.GONE);
        texts.addView(subtitleView);
        inner.addView(texts);

        addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int minHeight = dp(context, 60);
        setMinimumHeight(minHeight);

        // 上拉尾用底部图标，其余用顶部图标；子类构造时可再换成自己的动画
        arrowView.setImageResource(mode == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH
                ? getDefaultBottomDrawableResId() : getDefaultTopDrawableResId());
    }

    /**
     * Adds 0.5 before the int cast so positive values round to the nearest pixel, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
    }

    /**
     * 换掉图标，如列表用自己的下拉图标
     */
    public final void setLoadingDrawable(Drawable drawable) {
        // The image is set before onDrawableChanged runs, so the subclass already sees the new
        // drawable in arrowView.
        arrowView.setImageDrawable(drawable);
        onDrawableChanged(drawable);
    }

    /**
     * 拖动中，scale 为拖出的距离与头部高度之比
     */
    public final void onPull(float scale) {
        // Set before forwarding so onPullOffset sees pulling as true; the container caps its
        // scroll at twice the header height, so the scale reaches at most 2.
        pulling = true;
        onPullOffset(scale);
    }

    public final void pullToRefresh() {
        // Leaves pulling unchanged, because this is called while the finger is still down.
        setIdleState();
    }

    public final void releaseToRefresh() {
        setReleaseState();
    }

    public final void refreshing() {
        pulling = false;
        setRefreshingState();
    }

    public final void reset() {
        // Order matters here: pulling is cleared, the idle texts are applied, and only then does
        // resetView restore the views.
        pulling = false;
        setIdleState();
        resetView();
    }

    protected abstract void setIdleState();

    protected abstract void setRefreshingState();

    protected abstract void setReleaseState();

    protected abstract int getDefaultBottomDrawableResId();

    protected abstract int getDefaultTopDrawableResId();

    /**
     * Receives the same ratio of pull distance to header height that onPull got.
     */
    protected abstract void onPullOffset(float offset);

    protected abstract void resetView();

    protected abstract void onDrawableChanged(Drawable newValue);
}
