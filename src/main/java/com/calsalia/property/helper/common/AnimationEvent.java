/*
 * Runs a two-stage alpha animation on a view. A 300 ms fade-in has an end listener that starts a
 * fade-out. The fade-out waits 2000 ms, lasts 300 ms, and then hides the view with GONE.
 */
package com.calsalia.property.helper.common;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows a hint bar for a moment: it fades in, stays, fades out and is hidden again.
 */
public class AnimationEvent {

    private static final long FADE_MS = 300;
    private static final long SHOW_MS = 2000;

    public static void startAnimation(final View view) {
        // A null view is ignored, so callers need no check of their own.
        if (view == null) {
            return;
        }
        // Drops any animation still attached to the view before the new sequence starts.
        view.clearAnimation();
        // The view must be visible for the fade-in to show. It stays VISIBLE until the fade-out
        // ends.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_MS);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(FADE_MS);
                // The offset keeps the bar fully shown for 2000 ms. Counting from the call, the
                // fade-out starts at about 2300 ms and the view is gone at about 2600 ms.
                fadeOut.setStartOffset(SHOW_MS);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // An AlphaAnimation without fillAfter does not keep alpha at 0, so setting
                        // GONE is what keeps the view out of sight and frees its space.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeIn);
    }
}
