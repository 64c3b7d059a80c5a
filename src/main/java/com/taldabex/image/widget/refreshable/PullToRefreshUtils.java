/*
 * Turns a touch movement into header scroll on a PullToRefreshBase when the content is dragged
 * past its scroll range, and reports whether a view allows over-scroll. The shorter moveHeader
 * overloads pass through to the full form with maxScroll 0, min 0 and friction 1.
 */
package com.taldabex.image.widget.refreshable;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(9)
public final class PullToRefreshUtils {

    public static void moveHeader(PullToRefreshBase<?> base, int delta, int oldTouchValue, boolean disableScrcoll) {
        moveHeader(base, delta, oldTouchValue, 0, disableScrcoll);
    }

    public static void moveHeader(PullToRefreshBase<?> base, int delta, int oldTouchValue, int maxScroll, boolean disableScrcoll) {
        moveHeader(base, delta, oldTouchValue, maxScroll, 0, 1f, disableScrcoll);
    }

    public static void moveHeader(PullToRefreshBase<?> base,
                           int delta, int oldTouchValue, int maxScroll, int min, float friction,
                           boolean disableScrcoll) {
        if (!base.isOverScrollRefreshEnabled()) {
            return;
        }

        PullToRefreshBase.Mode mode = base.getMode();
        if (mode == PullToRefreshBase.Mode.DISABLED || disableScrcoll) {
            return;
        }
        if (delta == 0) {
            return;
        }

        // Example: scrollY 0, oldTouchValue -10, delta -20, min 0 and friction 0.5 give -30, so
        // the header scroll is -15. With maxScroll 100 and a position of 130, the pull-up branch
        // scrolls by 30. A position within min of either edge smooth-scrolls back to 0, and
        // anything in between does nothing.
        final int yCurScroll = oldTouchValue + delta;
        if (yCurScroll < 0 - min) {
            if (mode.canPullDown()) {
                base.setHeaderScroll((int) ((base.getScrollY() + yCurScroll) * friction));
            }
        } else if (yCurScroll > maxScroll + min) {
            if (mode.canPullUp()) {
                base.setHeaderScroll((int) ((base.getScrollY() + yCurScroll - maxScroll) * friction));
            }
        } else if (Math.abs(yCurScroll) <= min || Math.abs(yCurScroll - maxScroll) <= min) {
            // 接近边界时复位
            base.smoothScrollTo(0);
        }
    }

    public static boolean isOverScrollEnabled(View view) {
        // Only OVER_SCROLL_NEVER counts as disabled; ALWAYS and IF_CONTENT_SCROLLS both return
        // true.
        return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }

}
