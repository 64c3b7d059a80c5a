/*
 * Builds a full-screen overlay that show() attaches to the activity's decor view and hide()
 * removes. Builder writes options straight into the one GuideView it creates, and build() returns
 * that same view. Each layout pass finds the target's bounds relative to the overlay and places
 * the guide view next to them. onDraw then paints the mask with those bounds cut out.
 */
package com.selvevio.plugin.common.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导：a mask over the whole activity with a rounded hole around the target view, and a guide
 * view (an image) placed beside the target in the given direction, moved by the offset. A tap
 * anywhere calls the OnClickCallback; hide() takes the mask away.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Activity mActivity;
    private View mTargetView;
    private View mCustomGuideView;
    private float mRadius;
    private Direction mDirection = Direction.BOTTOM;
    private int mOffsetX;
    private int mOffsetY;
    private int mMaskColor = 0xCC000000;
    private OnClickCallback mOnClickCallback;
    /**
     * Guards show and hide, so repeated calls neither add the overlay twice nor remove it when it
     * is absent.
     */
    private boolean mShowing;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final RectF mTargetRect = new RectF();

    private GuideView(Activity activity) {
        super(activity);
        mActivity = activity;
        // A ViewGroup skips its own onDraw by default; this enables it so the mask is painted.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Registering a click listener makes the overlay clickable, so taps anywhere on it,
        // including inside the hole, are consumed here and do not reach the views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickCallback != null) {
                    mOnClickCallback.onClickedGuideView();
                }
            }
        });
    }

    public void show() {
        if (mShowing) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        // Added only while the guide view has no parent. hide() removes all children, so the guide
        // view is added again on the next show().
        if (mCustomGuideView != null && mCustomGuideView.getParent() == null) {
            addView(mCustomGuideView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void hide() {
        if (!mShowing) {
            return;
        }
        removeAllViews();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        mShowing = false;
    }

    private void locateTarget() {
        mTargetRect.setEmpty();
        // A target with zero width has not been laid out yet. The rect stays empty, so no hole is
        // cut and the guide view is not positioned.
        if (mTargetView == null || mTargetView.getWidth() == 0) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        mTargetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Both locations are in window coordinates, so their difference gives the target's bounds
        // in the overlay's own coordinates. A target at (100, 400) with the overlay at (0, 75)
        // gives a top-left of (100, 325).
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        mTargetRect.set(left, top, left + mTargetView.getWidth(), top + mTargetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        locateTarget();
        // super.onLayout has already placed the guide view at the frame's default spot. The
        // beside-the-target placement happens only once the view is a child here and the target
        // has been located.
        if (mCustomGuideView == null || mCustomGuideView.getParent() != this || mTargetRect.isEmpty()) {
            return;
        }
        int w = mCustomGuideView.getMeasuredWidth();
        int h = mCustomGuideView.getMeasuredHeight();
        float x;
        float y;
        // LEFT and RIGHT line up with the target's top, TOP and BOTTOM with its left edge; the
        // default branch handles BOTTOM.
        switch (mDirection) {
            case LEFT:
                x = mTargetRect.left - w;
                y = mTargetRect.top;
                break;
            case TOP:
                x = mTargetRect.left;
                y = mTargetRect.top - h;
                break;
            case RIGHT:
                x = mTargetRect.right;
                y = mTargetRect.top;
                break;
            default:
                x = mTargetRect.left;
                y = mTargetRect.bottom;
                break;
        }
        // Example: BOTTOM under a target whose bottom-left is (40, 300), with offset (10, -20),
        // places the guide view at (50, 280).
        int left = (int) x + mOffsetX;
        int top = (int) y + mOffsetY;
        mCustomGuideView.layout(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMaskPath.reset();
        // With even-odd fill, the area inside both the full rect and the round rect is left
        // unpainted, which cuts the hole.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!mTargetRect.isEmpty()) {
            mMaskPath.addRoundRect(mTargetRect, mRadius, mRadius, Path.Direction.CW);
        }
        mMaskPaint.setColor(mMaskColor);
        canvas.drawPath(mMaskPath, mMaskPaint);
        // Children are drawn after onDraw, so the guide view appears above the mask.
        super.onDraw(canvas);
    }

    public static class Builder {
        private final GuideView guiderView;

        private Builder(Activity activity) {
            guiderView = new GuideView(activity);
        }

        public static Builder newInstance(Activity activity) {
            return new Builder(activity);
        }

        public Builder setTargetView(View target) {
            guiderView.mTargetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guiderView.mCustomGuideView = view;
            return this;
        }

        /**
         * Corner radius of the hole, in dp.
         */
        public Builder setRadius(int radius) {
            // Converted from dp to pixels with this view's density: 8 at density 2 gives 16.
            guiderView.mRadius = radius * guiderView.getResources().getDisplayMetrics().density;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guiderView.mDirection = direction;
            return this;
        }

        /**
         * Colour (a resource) of the mask around the target, drawn at 80% opacity.
         */
        public Builder setTargetViewBgColor(int colorRes) {
            Context context = guiderView.getContext();
            int color = ContextCompat.getColor(context, colorRes);
            // Only the resource colour's RGB is kept; its own alpha is replaced by 0xCC.
            guiderView.mMaskColor = Color.argb(0xCC, Color.red(color), Color.green(color), Color.blue(color));
            return this;
        }

        /**
         * Moves the guide view by x, y pixels from its place beside the target.
         */
        public Builder setOffset(int x, int y) {
            guiderView.mOffsetX = x;
            guiderView.mOffsetY = y;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guiderView.mOnClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guiderView;
        }
    }
}
