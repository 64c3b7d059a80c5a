/*
 * Moves an ImageView with the finger. On touch down it records the raw screen point and its own x
 * and y. Each move adds the finger's total travel to that start position, and on release it clicks
 * only if no drag began. Raw coordinates are used because event coordinates are relative to the
 * view, which is itself moving under the finger. moveTo clamps every new position to the parent's
 * bounds.
 */
package com.calsalia.quality.newquality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating button (the scan button of the point screens) that the user can drag anywhere inside
 * its parent, so it never hides what lies under it. A touch that moves less than the touch slop is
 * a click.
 */
public class DragFloatActionButton extends ImageView {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop, scaled for the display, in pixels.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the finger is farther than touchSlop from the down point, the rest of the
                // gesture is a drag. With a slop of 8, travel of (3, 4) gives 5 and can still be a
                // click, while (6, 8) gives 10 and starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    // Adds the total travel to the position at touch down instead of stepping from
                    // the last move.
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                return true;
            // A cancelled gesture only clears the pressed state and never clicks.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the button wholly inside its parent.
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // If the parent is narrower than the button, the upper bound is negative and max pins
            // x to 0. For example, a parent of 100 and a button of 120 give min(x, -20), then 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
