/*
 * Builds a full-window overlay through its Builder, and show() attaches it on top of the
 * activity's decor view. On each layout the target's window position is converted into overlay
 * coordinates to form the hole rectangle, and the tip view is pinned to one corner of that
 * rectangle plus the offset. Drawing paints the mask into an offscreen layer, clears the hole,
 * strokes its edge and then draws children. The overlay is itself clickable, so taps stop at it
 * and either reach the callback or remove it.
 */
package com.taldabex.guanjia.wiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导层：盖在整个页面上的半透明遮罩，目标 view 处挖空（圆形或圆角矩形）并描边，
 * 提示图放在目标的某一侧（Direction），再按 offset 平移。点一下遮罩回调 OnClickCallback。
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View tipView;
    private Direction direction = Direction.LEFT_BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private int margin;
    private int radius;
    private int offsetX;
    private int offsetY;
    /**
     * Same alpha that setMaskColor puts on opaque colors.
     */
    private int maskColor = 0xB3000000;
    private int guideColor = Color.WHITE;
    private OnClickCallback onClickCallback;

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    /**
     * Scratch buffer reused by two getLocationInWindow calls; the target's values are copied to
     * locals before the second call overwrites it.
     */
    private final int[] location = new int[2];

    private GuideView(Context context) {
        super(context);
        // ViewGroups default to skipping their own draw pass; this turns it on for the mask.
        setWillNotDraw(false);
        // CLEAR erases whatever it covers, which cuts the hole through the mask inside the layer
        // saved in dispatchDraw.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 2dp in pixels; e.g. density 3 gives 6px.
        strokePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, the overlay stays until the callback hides it.
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    /**
     * 加到页面的内容层上；目标还没有布局时等它布局后再显示
     */
    public void show() {
        // Already attached, or no Activity to attach to: returns, so repeated calls add the
        // overlay only once.
        if (getParent() != null || !(getContext() instanceof Activity)) {
            return;
        }
        // A width of 0 means the target has not been laid out; show() is retried from the target's
        // message queue and returns here until it has a width.
        if (targetView != null && targetView.getWidth() == 0) {
            targetView.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return;
        }
        // The decor view spans the whole window, so the mask covers more than the content frame.
        ViewGroup content = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        if (tipView != null) {
            // A view can have only one parent, so the tip view is detached from any previous one
            // first.
            if (tipView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tipView.getParent()).removeView(tipView);
            }
            addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void dismiss() {
        hide();
    }

    /**
     * 目标在本层中的位置（加上 margin 的外扩）
     */
    private void computeTargetRect() {
        // Emptied first, so without a target both onLayout and dispatchDraw skip the tip and the
        // hole.
        targetRect.setEmpty();
        if (targetView == null) {
            return;
        }
        targetView.getLocationInWindow(location);
        int targetLeft = location[0];
        int targetTop = location[1];
        // Subtracting the overlay's own window position gives overlay coordinates; e.g. target at
        // (100, 300), size 80x40, overlay at (0, 0), margin 10 gives (90, 290, 190, 350).
        getLocationInWindow(location);
        targetRect.set(targetLeft - location[0] - margin, targetTop - location[1] - margin,
                targetLeft - location[0] + targetView.getWidth() + margin,
                targetTop - location[1] + targetView.getHeight() + margin);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeTargetRect();
        if (tipView == null || targetRect.isEmpty()) {
            return;
        }
        // Measured size comes from FrameLayout's measure pass; laying it out here overrides the
        // position super.onLayout just gave it.
        int w = tipView.getMeasuredWidth();
        int h = tipView.getMeasuredHeight();
        int x;
        int y;
        // Each direction pins one corner of the tip to the matching corner of the hole; e.g.
        // RIGHT_BOTTOM with hole right 190 and bottom 350 puts the tip's top-left at (190, 350)
        // before offsets are added.
        switch (direction) {
            case LEFT_TOP:
                x = (int) targetRect.left - w;
                y = (int) targetRect.top - h;
                break;
            case RIGHT_TOP:
                x = (int) targetRect.right;
                y = (int) targetRect.top - h;
                break;
            case RIGHT_BOTTOM:
                x = (int) targetRect.right;
                y = (int) targetRect.bottom;
                break;
            case LEFT_BOTTOM:
            default:
                x = (int) targetRect.left - w;
                y = (int) targetRect.bottom;
                break;
        }
        x += offsetX;
        y += offsetY;
        tipView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The saved layer confines CLEAR to the mask painted here; restoreToCount then composites
        // the holed mask over the page.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(maskColor);
        if (!targetRect.isEmpty()) {
            strokePaint.setColor(guideColor);
            if (shape == MyShape.CIRCULAR) {
                // Half the longer side, so the circle spans the hole's longer dimension; e.g.
                // 100x60 gives radius 50, reaching past its top and bottom.
                float r = Math.max(targetRect.width(), targetRect.height()) / 2f;
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), r, holePaint);
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), r, strokePaint);
            } else {
                canvas.drawRoundRect(targetRect, radius, radius, holePaint);
                canvas.drawRoundRect(targetRect, radius, radius, strokePaint);
            }
        }
        // Children draw after the layer is restored, so the tip sits above the mask and the hole
        // never erases it.
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        /**
         * One GuideView is created up front and every setter writes into it, so build() returns
         * that same instance each time.
         */
        private final GuideView guideView;
        private final Context context;

        private Builder(Context context) {
            this.context = context;
            this.guideView = new GuideView(context);
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setTipView(View tipView) {
            guideView.tipView = tipView;
            return this;
        }

        /**
         * Delegates to setTipView; with(), newInstance(), setBgColor() and setTextColor() are
         * likewise just other names for their twins.
         */
        public Builder setCustomGuideView(View tipView) {
            return setTipView(tipView);
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        /**
         * 挖空处比目标四周多出的距离（px）
         */
        public Builder setMargin(int margin) {
            guideView.margin = margin;
            return this;
        }

        /**
         * 矩形挖空的圆角（px）
         */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            guideView.offsetX = offsetX;
            guideView.offsetY = offsetY;
            return this;
        }

        /**
         * 遮罩颜色（颜色资源）；不透明的颜色按 70% 透明度画，页面仍隐约可见
         */
        public Builder setMaskColor(int colorRes) {
            // Opaque colors keep their RGB and get the default alpha; e.g. 0xFF336699 becomes
            // 0xB3336699, while colors with any lower alpha are used as given.
            int color = ContextCompat.getColor(context, colorRes);
            if (Color.alpha(color) == 0xFF) {
                color = (color & 0x00FFFFFF) | 0xB3000000;
            }
            guideView.maskColor = color;
            return this;
        }

        public Builder setBgColor(int colorRes) {
            return setMaskColor(colorRes);
        }

        /**
         * 挖空处描边的颜色（颜色资源）
         */
        public Builder setGuideColor(int colorRes) {
            guideView.guideColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setTextColor(int colorRes) {
            return setGuideColor(colorRes);
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
