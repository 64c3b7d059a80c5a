/*
 * Briefly reveals a hidden RelativeLayout by growing it vertically, then collapses it and hides it
 * again.
 */
package com.calsalia.property.elevator.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class RelativeLayoutAnimator {
    public static void pulseView(final RelativeLayout view) {
        if (view == null) {
            return;
        }

        // Runs only when the view is GONE, so calls made while a pulse is visible are ignored.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            // Scales the height from 0 to full over 500 ms around the default top-left pivot, so
            // the view grows downward; fillAfter keeps the final frame.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0f, 1f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            view.setAnimation(animation);
            animation.start();

            // The collapse is posted 1000 ms after the expansion starts, which is about 500 ms
            // after the expansion ends.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1, 0f);
                    scaleAnimation.setDuration(300);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hiding the view at the end of the collapse lets the next call pass
                            // the GONE check.
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.setAnimation(scaleAnimation);
                    scaleAnimation.start();
                }
            }, 1000);
        }
    }
}
