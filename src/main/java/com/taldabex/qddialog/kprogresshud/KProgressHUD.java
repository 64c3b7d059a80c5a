/*
 * Collects settings through chained setters, then builds a centred dialog on the first show() and
 * reuses it. Settings other than progress therefore take effect only before that first show. The
 * spin style uses a platform ProgressBar. The other styles use the inner ProgressIndicator, which
 * reads style, progress and maxProgress from this object on every draw. setProgress redraws it and
 * can close the dialog on its own.
 */
package com.taldabex.qddialog.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldabex.qddialog.util.DisplayUtil;

/**
 * 屏幕中央的加载/进度提示框：转圈（不定进度），或饼图、圆环、进度条（定量进度）。
 * 用 create(context) 建立，链式设置后 show()。
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE
    }

    private final Context context;
    private Dialog dialog;
    private Style style = Style.SPIN_INDETERMINATE;
    private String label;
    private String detailsLabel;
    /**
     * 0 by default, so although FLAG_DIM_BEHIND is set nothing behind the box looks dimmed.
     */
    private float dimAmount = 0f;
    /**
     * Controls the back key only; touching outside never cancels, see createDialog.
     */
    private boolean cancellable;
    private int maxProgress = 100;
    private int progress;
    private boolean autoDismiss = true;
    /**
     * Stays null for the spin style and until the first show().
     */
    private ProgressIndicator indicator;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    /**
     * 背后遮罩的透明度，0 到 1
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        // A value outside 0 to 1 is ignored and the earlier value kept.
        if (dimAmount >= 0 && dimAmount <= 1) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    /**
     * 为 true 时进度达到最大值后自动关闭
     */
    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Example: with maxProgress 100, setProgress(100) dismisses when autoDismiss is true. Before
     * show() or for the spin style only the value is stored.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (indicator != null) {
            indicator.invalidate();
        }
        if (autoDismiss && progress >= maxProgress) {
            dismiss();
        }
    }

    public KProgressHUD show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        // Skips show() on a dialog already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Style, labels, cancellable and dim amount are read here only once, when the dialog is built.
     */
    private Dialog createDialog() {
        Dialog hud = new Dialog(context);
        hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtil.dp2px(context, 16);
        // 40 dp square, used for the spinner and for the pie and annular indicators.
        int size = DisplayUtil.dp2px(context, 40);

        LinearLayout background = new LinearLayout(context);
        background.setOrientation(LinearLayout.VERTICAL);
        background.setGravity(Gravity.CENTER);
        background.setPadding(padding, padding, padding, padding);
        // A minimum width of 100 dp keeps the box from shrinking to the indicator when there is no
        // label.
        background.setMinimumWidth(DisplayUtil.dp2px(context, 100));
        GradientDrawable bkg = new GradientDrawable();
        bkg.setColor(Color.parseColor("#b0000000"));
        bkg.setCornerRadius(DisplayUtil.dp2px(context, 10));
        background.setBackgroundDrawable(bkg);

        if (style == Style.SPIN_INDETERMINATE) {
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            background.addView(spinner, new LinearLayout.LayoutParams(size, size));
        } else {
            indicator = new ProgressIndicator(context);
            // The bar is 100 by 10 dp; the round styles use the 40 dp square.
            int width = style == Style.BAR_DETERMINATE ? DisplayUtil.dp2px(context, 100) : size;
            int height = style == Style.BAR_DETERMINATE ? DisplayUtil.dp2px(context, 10) : size;
            background.addView(indicator, new LinearLayout.LayoutParams(width, height));
        }
        addLabel(background, label, 16);
        addLabel(background, detailsLabel, 13);

        hud.setContentView(background);
        hud.setCancelable(cancellable);
        hud.setCanceledOnTouchOutside(false);
        Window window = hud.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return hud;
    }

    /**
     * Null or empty text adds nothing, so no top margin is left behind.
     */
    private void addLabel(LinearLayout parent, String text, int sizeSp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(context, 8);
        parent.addView(view, params);
    }

    /**
     * 按当前样式画出 progress / maxProgress 的比例
     */
    private class ProgressIndicator extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();

        ProgressIndicator(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Clamped to 0..1, and 0 when maxProgress is 0 or less, which avoids dividing by zero.
            // Example: progress 30 of 120 gives 0.25, a 90-degree arc, or a bar filled a quarter
            // of its inner width.
            float ratio = maxProgress <= 0 ? 0 : Math.min(1f, Math.max(0f, progress / (float) maxProgress));
            float stroke = DisplayUtil.dp2px(getContext(), 2);
            // setColor sets full alpha as well, so each draw starts opaque even after the annular
            // style lowered it.
            paint.setColor(Color.WHITE);
            if (style == Style.BAR_DETERMINATE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                // Draws the outline first; the fill then reuses the same rectangle with only its
                // right edge moved to the ratio.
                bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
                canvas.drawRect(bounds, paint);
                paint.setStyle(Paint.Style.FILL);
                bounds.right = stroke + (getWidth() - 2 * stroke) * ratio;
                canvas.drawRect(bounds, paint);
                return;
            }
            // Inset by the stroke width on each side, so the stroke drawn on the edge is not
            // clipped by the view bounds.
            bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            if (style == Style.ANNULAR_DETERMINATE) {
                // A faint full ring as the track, then the progress arc at full alpha on top.
                paint.setAlpha(80);
                canvas.drawOval(bounds, paint);
                paint.setAlpha(255);
                // Starts at -90 degrees, the top, and sweeps clockwise by the ratio.
                canvas.drawArc(bounds, -90, 360 * ratio, false, paint);
            } else {
                canvas.drawOval(bounds, paint);
                paint.setStyle(Paint.Style.FILL);
                // useCenter true closes the arc through the centre, giving a filled wedge inside
                // the outline circle.
                canvas.drawArc(bounds, -90, 360 * ratio, true, paint);
            }
        }
    }
}
