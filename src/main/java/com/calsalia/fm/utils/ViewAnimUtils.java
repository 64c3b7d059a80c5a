/*
 * Flags required form fields: a title turns red, an alert bar fades in and hides itself after a
 * delay, and on submit the scroll view moves to the title. updateTextState keeps the red state in
 * step with typing once a submit has shown alerts, and showRedAndScroll is the submit path.
 * PENDING_HIDE keeps one hide task per bar, so a repeated flash restarts the timer instead of an
 * earlier task hiding the newer one.
 */
package com.calsalia.fm.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.calsalia.fm.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 表单必填项提示：必填项标题标红，顶部提示条闪现，并滚动到标红的标题
 */
public class ViewAnimUtils {

    /**
     * 提示条显示的时长
     */
    private static final long ALERT_SHOW_MILLIS = 2000;
    /**
     * Used for both the fade-in and the fade-out.
     */
    private static final long FADE_MILLIS = 300;

    /**
     * 每个提示条待执行的隐藏任务，再次闪现时先取消上一次的
     */
    private static final Map<View, Runnable> PENDING_HIDE = new WeakHashMap<>();

    /**
     * 标题标红
     */
    public static void setTextRed(TextView textView) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.FM_red));
        }
    }

    /**
     * 标题已标红时恢复常规颜色，并收起提示条
     */
    public static void resetIfRed(TextView textView, View alertLayout) {
        if (textView != null) {
            int red = ContextCompat.getColor(textView.getContext(), R.color.FM_red);
            // Only an exact match with FM_red is reset to c3, so titles in any other color keep
            // it.
            if (textView.getCurrentTextColor() == red) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.c3));
            }
        }
        if (alertLayout != null && alertLayout.getVisibility() == View.VISIBLE) {
            // Stops any running fade before hiding the bar.
            alertLayout.clearAnimation();
            alertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 输入变化时刷新必填提示：提交过一次(isShowAlert)后，内容为空标红，不为空恢复
     */
    public static void updateTextState(String content, TextView textView, View alertLayout, boolean isShowAlert) {
        if (!isShowAlert) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            setTextRed(textView);
        } else {
            resetIfRed(textView, alertLayout);
        }
    }

    /**
     * 提示条淡入显示，一段时间后淡出隐藏
     */
    public static void flashShow(final View alertLayout) {
        if (alertLayout == null) {
            return;
        }
        alertLayout.clearAnimation();
        alertLayout.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_MILLIS);
        alertLayout.startAnimation(fadeIn);
        // Cancels the earlier hide: a flash at 0 s and another at 1.5 s hide the bar at 3.5 s, not
        // at 2 s.
        Runnable previous = PENDING_HIDE.remove(alertLayout);
        if (previous != null) {
            alertLayout.removeCallbacks(previous);
        }
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                // The task removes its own entry so the map does not keep a finished task.
                PENDING_HIDE.remove(alertLayout);
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(FADE_MILLIS);
                alertLayout.startAnimation(fadeOut);
                alertLayout.setVisibility(View.GONE);
            }
        };
        PENDING_HIDE.put(alertLayout, hide);
        alertLayout.postDelayed(hide, ALERT_SHOW_MILLIS);
    }

    /**
     * 标题标红、提示条闪现，并把滚动视图滚到该标题(留出提示条的高度)
     */
    public static void showRedAndScroll(final TextView textView, final View alertLayout, final ViewGroup scrollView, final Context context) {
        setTextRed(textView);
        flashShow(alertLayout);
        if (textView == null || scrollView == null) {
            return;
        }
        // Posted so the position is read after layout, when getTop values are set.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int top = 0;
                View view = textView;
                // 累加到滚动视图内的位置
                while (view != null && view != scrollView) {
                    top += view.getTop();
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                // Uses the bar's measured height, or 48dp when it is not measured yet; at density
                // 2 that is 96px, so a title 500px down scrolls to 404. Math.max keeps the target
                // from going negative.
                int offset = alertLayout != null && alertLayout.getHeight() > 0 ? alertLayout.getHeight()
                        : (int) (48 * context.getResources().getDisplayMetrics().density);
                scrollView.scrollTo(0, Math.max(0, top - offset));
            }
        });
    }
}
