/*
 * Lays children side by side and scrolls the whole group to reveal the trailing ones. Measuring
 * sums the widths of the children after the first into menuWidth. dragBy and settle keep scrollX
 * within 0..menuWidth, and open and close animate it through a Scroller that computeScroll steps
 * frame by frame. The nested ItemTouchListener decides for each gesture which row gets the drag,
 * and remembers the row left open.
 */
package com.calsalia.fm.widget.SwipeItemLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左滑露出菜单的列表行：第一个子视图是内容(占满宽度)，其余子视图是排在右侧的菜单。
 * 左滑时整行向左滚动，最多露出菜单的宽度；松手时滑过一半就展开，否则收起。
 * 列表要加上ItemTouchListener，由它把手势交给被按下的行。
 */
public class SwipeItemLayout extends ViewGroup {
    private final Scroller scroller;
    /**
     * Sum of the measured widths of the visible children after the first; it is recomputed on
     * every measure and bounds scrollX.
     */
    private int menuWidth;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content gets exactly the row width and each menu child up to that width; height
            // is unconstrained, so each child reports its natural height.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (i == 0) {
                // Row height comes from the first child only; if that child is GONE, height stays
                // 0.
                height = child.getMeasuredHeight();
            } else {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // 菜单与内容同高
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The second pass keeps each menu's first-pass width and forces the content's
                // height on it.
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // resolveSize lets an EXACTLY height spec from the parent override the content's height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed edge to edge from x=0, so the menus sit past the right edge until
        // scrollX grows; for example, content 1080 wide with menus 200 and 150 puts the menus at
        // 1080..1280 and 1280..1430, with menuWidth 350.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * 跟随手指滑动dx(向左为正)，限制在0到菜单宽度之间
     */
    void dragBy(int dx) {
        // Example: with menuWidth 350 and scrollX 300, dx 80 clamps to 350, and dx -400 clamps to
        // 0.
        int x = Math.max(0, Math.min(menuWidth, getScrollX() + dx));
        scrollTo(x, 0);
    }

    /**
     * 松手：滑过菜单一半则展开，否则收起
     */
    void settle() {
        // Example: menuWidth 350 gives an integer half of 175, so scrollX 176 opens and 175
        // closes.
        if (getScrollX() > menuWidth / 2) {
            open();
        } else {
            close();
        }
    }

    public boolean isOpen() {
        // Also true while the row is partly dragged or still animating closed, not only when fully
        // open.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(menuWidth);
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Aborting first drops any running animation, so the new 200 ms scroll starts from the
        // current scrollX.
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        // invalidate leads to a draw, which calls computeScroll and starts the stepping.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the scroller's current x and asks for another frame until
            // computeScrollOffset returns false.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * 列表的手势分发：横向滑动时拦截并交给按下的行，同一时间只有一行展开
     */
    public static class ItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * Row under the last ACTION_DOWN, or null when there is no row there or it is not a
         * SwipeItemLayout.
         */
        private SwipeItemLayout touchedItem;
        /**
         * Row left open by the last release, cleared when a tap on another row closes it.
         */
        private SwipeItemLayout openItem;
        private float downX, downY, lastX;
        private boolean dragging;

        public ItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture resets the drag state.
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // 按在别的行上时收起已展开的行，并吃掉这次点击
                    if (openItem != null && openItem != touchedItem && openItem.isOpen()) {
                        // Returning true intercepts the gesture while dragging stays false, so
                        // onTouchEvent ignores the rest of it and the tap never reaches a row.
                        openItem.close();
                        openItem = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null) {
                        return false;
                    }
                    float dx = Math.abs(e.getX() - downX);
                    float dy = Math.abs(e.getY() - downY);
                    // A drag starts only once horizontal travel exceeds the touch slop and also
                    // outweighs vertical travel; with slop 16, dx 20 and dy 5 start one, while dx
                    // 20 and dy 30 leave the list scrolling.
                    if (dx > touchSlop && dx > dy) {
                        dragging = true;
                        // Keeps the list's ancestors from taking over the gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        // lastX restarts here, so the slop distance already travelled is not
                        // applied to the row.
                        lastX = e.getX();
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Also returns when the interception was used only to close another row.
            if (touchedItem == null || !dragging) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // lastX minus the current x is positive when the finger moves left, which
                    // matches dragBy's sign.
                    touchedItem.dragBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchedItem.settle();
                    // Applies settle's threshold to scrollX, which settle's animation has not
                    // changed yet, so it records the same open or closed choice.
                    openItem = touchedItem.getScrollX() > touchedItem.menuWidth / 2 ? touchedItem : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
