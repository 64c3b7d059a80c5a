/*
 * Bottom-anchored dialog that slides its content up from below when shown, and slides it down out
 * of view before the window actually closes. show() and dismiss() each build a fresh
 * TranslateAnimation on the view recorded by setContentView(View). A shared animating flag makes
 * either call return at once while a slide is running. Content must be set through the View
 * overload before show(), because the other setContentView overloads do nothing here and
 * contentView would stay null.
 */
package com.calsalia.property.crm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calsalia.property.R;

public class BaseSlideDialog extends Dialog {

    /**
     * True from the start of a slide to its end; show() and dismiss() read it to drop calls made
     * while a slide is running.
     */
    private boolean animating = false;
    private View contentView;
    TranslateAnimation slideAnimation;

    public BaseSlideDialog(Context context) {
        super(context, R.style.CustomNormalDialog);
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Kept so the slides can animate the content view itself rather than the whole window.
        contentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        // A show request made during a running slide is dropped, not queued.
        if(animating){
            return;
        }
        super.show();
        // The window is reshaped after super.show() to full width and content height, pinned to
        // the bottom with the decor padding removed, so the sheet spans the screen edge to edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        contentView.clearAnimation();
        // Y moves from one view height below (1, relative to self) to its resting place (0), so a
        // 300 px tall view starts 300 px lower and rises over 400 ms.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(400);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(slideAnimation);
    }

    /**
     * 向下划出隐藏
     */
    @Override
    public void dismiss() {
        // A dismiss request made during either slide is dropped, not queued.
        if(animating){
            return;
        }
        contentView.clearAnimation();
        // Reverse slide: Y goes from 0 to one full view height down.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slideAnimation.setDuration(400);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real dismiss waits for the slide to end, so the window stays visible while
                // the content moves out.
                BaseSlideDialog.super.dismiss();
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(slideAnimation);
    }

    /**
     * Layout-resource and parameterised content are not applied; only setContentView(View) sets
     * content and records contentView for the animations.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
    }
}
