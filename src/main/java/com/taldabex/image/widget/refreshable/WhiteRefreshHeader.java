/*
 * Supplies a white-themed pull-down refresh header for SmartRefreshLayout, built on the shared
 * refresh view. It uses a different frame-animation image and text color from BlueRefreshHeader.
 * The AnimationDrawable taken from the arrow is stored in loadingAnimation. setRefreshingState and
 * onStartAnimator start it, and resetView and onFinish stop it. onFinish also clears any view
 * animation on the arrow. Titles follow the base-view hooks, which also set the subtitle, and
 * onStateChanged, which sets only the title; the subtitle is hidden from construction.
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

public class WhiteRefreshHeader extends
        BaseRefreshView implements
        com.scwang.smartrefresh.layout.api.RefreshHeader {

    /**
     * Assigned once in the constructor and shared by every start and stop call below; the calls
     * outside resetView assume it is not null.
     */
    private AnimationDrawable loadingAnimation;

    public WhiteRefreshHeader(Context context, PullToRefreshBase.Mode refreshDirection,
                              TypedArray style) {
        super(context, refreshDirection, style);
        arrowView.setImageResource(R.drawable.qd_new_refresh_white);
        // The image must be set first so getDrawable returns the new animation; the cast throws if
        // that resource is not an animation-list.
        loadingAnimation = (AnimationDrawable) arrowView.getDrawable();
        titleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(View.GONE);
        // Applies the c2 color resource to the text, which differs from the grey used by the blue
        // header and the footer.
        setTextColor(context.getResources().getColor(R.color.c2));
    }

    @Override
    protected void setIdleState() {
        titleView.setText(R.string.qd_refresh_label);
        subtitleView.setText(idleSubtitle);
    }

    @Override
    protected void setRefreshingState() {
        // AnimationDrawable.start has no effect while already running, so this and onStartAnimator may both
        // call it.
        loadingAnimation.start();
        titleView.setText("奋力加载中…");
        subtitleView.setText(refreshingSubtitle);
    }

    @Override
    protected void setReleaseState() {
        titleView.setText("松开获取最新数据");
        subtitleView.setText(releaseSubtitle);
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
    protected void onPullOffset(float offset) {
    }

    @Override
    @NonNull
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate asks the layout to move the header along with the content instead of resizing
        // it or keeping it fixed behind it.
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    protected void resetView() {
        // Leaves the refreshing title in place; onStateChanged with None or PullDownToRefresh
        // later replaces it.
        titleView.setText("奋力加载中…");
        arrowView.setVisibility(VISIBLE);
        // clearAnimation removes any view Animation attached to the arrow, which is separate from
        // the frame drawable stopped below.
        arrowView.clearAnimation();
        if (null != loadingAnimation) {
            loadingAnimation.stop();
        }
    }

    @Override
    protected void onDrawableChanged(Drawable newValue) {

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
        loadingAnimation.start();
    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        // Clears any view Animation on the arrow before the frame animation is stopped, so neither
        // keeps running after the refresh ends.
        arrowView.clearAnimation();
        loadingAnimation.stop();
        // The layout reads the return value as a delay in milliseconds before collapsing; 0
        // collapses at once.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // None and PullDownToRefresh share the pull-down title, and any state not listed leaves
        // the title unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉刷新");
                break;
            case Refreshing:
                titleView.setText("奋力加载中…");
                break;
            case ReleaseToRefresh:
                titleView.setText("松开获取最新数据");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        // The header is this view itself, so the layout attaches this instance directly.
        return this;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }
}
