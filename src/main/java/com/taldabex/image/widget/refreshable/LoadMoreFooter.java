/*
 * Supplies a pull-up load-more footer for SmartRefreshLayout, built on the shared refresh view but
 * showing only the title and the animated arrow image. The title comes from the protected text
 * fields. onStateChanged and onFinish pick it unless the noMoreData flag, set through
 * setNoMoreData, is on. The idle, refreshing, release, reset and pull-offset hooks all hide the
 * arrow while the inherited pulling flag is true and show it otherwise. The frame animation is
 * started on refreshing and in onStartAnimator, and stopped in resetView and onFinish.
 */
package com.taldabex.image.widget.refreshable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.taldabex.image.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class LoadMoreFooter extends BaseRefreshView implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    /**
     * Once true, state changes and finishing keep the no-more-data title. Only setNoMoreData(false) restores
     * the pull-up text.
     */
    protected boolean noMoreData = false;
    /**
     * These texts are protected and non-final, so subclasses or code in this package can replace
     * them. Each one is read at the moment a title is set, so a change takes effect from the next
     * state update. loadingText and refreshingText hold the same text here.
     */
    protected String pullUpText = "上拉加载更多";
    protected String releaseText = "释放立即加载";
    protected String loadingText = "奋力加载中…";
    protected String refreshingText = "奋力加载中…";
    protected String completeText = "加载完成";
    protected String failText = "加载失败";
    protected String noMoreDataText = "没有更多数据了";
    /**
     * Every use of this field is null-checked, unlike in the header classes.
     */
    private AnimationDrawable loadingAnimation;

    public LoadMoreFooter(Context context, PullToRefreshBase.Mode refreshDirection,
                          TypedArray style) {
        super(context, refreshDirection, style);
        arrowView.setImageResource(R.drawable.qd_new_refresh_blue);
        loadingAnimation = (AnimationDrawable) arrowView.getDrawable();
        // The progress view stays hidden and the animated arrow acts as the spinner instead.
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.GONE);
        // Shows the pull-up text before the first state change arrives.
        titleView.setText(pullUpText);
        setTextColor(context.getResources().getColor(R.color.c_999999));
    }

    @Override
    protected void setIdleState() {
        titleView.setText(pullUpText);
        // Unlike the no-more-data state, the idle state does not look at noMoreData and always
        // resets the title to the pull-up text.
        if (pulling) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setRefreshingState() {
        titleView.setText(refreshingText);
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
        if (pulling) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setReleaseState() {
        titleView.setText(releaseText);
        if (pulling) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultBottomDrawableResId() {
        return R.drawable.qd_refresh1;
    }

    @Override
    protected int getDefaultTopDrawableResId() {
        return R.drawable.qd_refresh1;
    }

    @Override
    @NonNull
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    protected void onDrawableChanged(Drawable newValue) {
    }

    @Override
    protected void resetView() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (pulling) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPullOffset(float offset) {
        // The offset value is ignored; only the pulling flag decides whether the arrow is visible.
        if (pulling) {
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag persists across loads until this method is called again with false.
        this.noMoreData = noMoreData;
        // In the false case the arrow is shown even if pulling is true; the next pull-offset or
        // state hook applies the pulling rule again.
        if (noMoreData) {
            titleView.setText(noMoreDataText);
            arrowView.setVisibility(View.GONE);
        } else {
            titleView.setText(pullUpText);
            arrowView.setVisibility(View.VISIBLE);
        }
        // Returning true tells the layout that this footer handles the no-more-data display
        // itself.
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The arrow is forced visible whatever the pulling flag, so the animation is seen while
        // loading.
        arrowView.setVisibility(View.VISIBLE);
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        // For example, with noMoreData true and success false, the title keeps the no-more-data
        // text, but the animation below is still stopped.
        if (!noMoreData) {
            titleView.setText(success ? completeText : failText);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // 没有更多数据时不改变文字
        if (!noMoreData) {
            // Refreshing is the header's refresh state and gets refreshingText; Loading and
            // LoadReleased share loadingText. Any state not listed leaves the title as it is, so
            // text set by onFinish stays.
            switch (newState) {
                case PullUpToLoad:
                    titleView.setText(pullUpText);
                    break;
                case ReleaseToLoad:
                    titleView.setText(releaseText);
                    break;
                case Refreshing:
                    titleView.setText(refreshingText);
                    break;
                case Loading:
                case LoadReleased:
                    titleView.setText(loadingText);
                    break;
                case None:
                    titleView.setText(pullUpText);
                    break;
            }
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        // The footer is this view itself, so the layout attaches this instance directly.
        return this;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }
}
