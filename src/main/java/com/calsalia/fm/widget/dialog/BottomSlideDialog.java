/*
 * Dialog pinned to the bottom of the screen at full width that slides its content view up when
 * shown and down again before it really closes. Both show and dismiss animate the view stored by
 * setContentView(View); the other two setContentView overloads ignore their arguments, so content
 * has to be given through that one. A shared isAnimating flag makes show and dismiss return early
 * while either slide is running.
 */
package com.calsalia.fm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calsalia.fm.R;

public class BottomSlideDialog extends Dialog {
    private View contentView;
    TranslateAnimation slideAnimation;
    /**
     * Set true when a slide animation starts and false when it ends; show and dismiss return early
     * while it is true.
     */
    private boolean isAnimating = false;

    public BottomSlideDialog(Context context) {
        super(context, R.style.CustomNormalDialog);
    }

    @Override
    public void dismiss() {
        // A dismiss that arrives during a slide is dropped, not queued.
        if (isAnimating) {
            return;
        }
        // Stops any running slide on the view before the new one replaces it.
        contentView.clearAnimation();
        // RELATIVE_TO_SELF Y from 0 to 1.0 moves the view down by its own height; for example, a
        // 300 px tall view ends 300 px lower, below the bottom edge.
        slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        slideAnimation.setDuration(400);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window really closes only after the 400 ms slide ends, so it stays visible
                // while the content moves out.
                BottomSlideDialog.super.dismiss();
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(slideAnimation);
    }

    /**
     * Layout ids are ignored; contentView would stay unset, so content must be passed as a View.
     */
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        // The reference is kept because both slide animations run on this view.
        super.setContentView(view);
    }

    @Override
    public void show() {
        if (isAnimating) {
            return;
        }
        // The window is shown first, and its attributes are changed afterwards.
        super.show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Bottom gravity, full width, height that wraps the content, and zero decor padding so the
        // panel reaches both side edges and the bottom.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        contentView.clearAnimation();
        // Y from 1.0 to 0 starts the view one own height below its place and brings it up into
        // position.
        slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideAnimation.setDuration(400);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(slideAnimation);
    }
}
