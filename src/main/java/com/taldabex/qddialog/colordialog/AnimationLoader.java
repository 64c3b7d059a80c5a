/*
 * Builds the in and out animation sets for ColorDialog. Each call returns a new set.
 * AnimationSet(true) makes its fade and scale children share one interpolator, and the set's
 * duration covers both children.
 */
package com.taldabex.qddialog.colordialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 弹框进入、退出动画：进入时从 0.7 倍放大并淡入，退出时缩小并淡出，各 200ms。
 */
public class AnimationLoader {

    private static final long DURATION = 200;

    public static AnimationSet getInAnimation(Context context) {
        AnimationSet in = new AnimationSet(true);
        in.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        // Pivot 0.5 relative to the view itself, so the scale grows from the view's centre, not
        // its top-left corner.
        in.addAnimation(new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        in.setDuration(DURATION);
        return in;
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        out.addAnimation(new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        out.setDuration(DURATION);
        // 动画结束后保持隐藏状态，直到弹框真正关闭
        out.setFillAfter(true);
        return out;
    }
}
