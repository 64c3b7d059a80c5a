/*
 * Lays children out in rows and starts a new row whenever the next child plus its margins would
 * pass the width left after padding. onMeasure measures each child and sums the row heights to
 * size the view. onLayout repeats the same row split with the final width, storing each row's
 * children, width and height in the lists before placing them. A gravity read from the tag_gravity
 * attribute, -1 by default, picks left, center or right alignment for every row.
 */
package com.taldabex.paylevyfee.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.text.TextUtilsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.taldabex.paylevyfee.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    /**
     * These lists are rebuilt on every onLayout pass, and index i in lines, lineHeights and
     * lineWidths describes the same row.
     */
    protected List<List<View>> lines = new ArrayList<>();
    protected List<Integer> lineHeights = new ArrayList<>();
    protected List<Integer> lineWidths = new ArrayList<>();
    private List<View> currentLine = new ArrayList<>();

    private int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // In the switch in onLayout, -1 aligns rows left, 0 centers them and 1 aligns them right.
        gravity = typedArray.getInt(R.styleable.TagFlowLayout_tag_gravity, -1);

        // In a right-to-left locale, the default -1 becomes 1 and any other value becomes -1.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // if RTL
            if (gravity == -1)
                gravity = 1;
            else
                gravity = -1;
        }
        typedArray.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The lists are cleared first because onLayout can run many times, and rows from an
        // earlier pass must not pile up.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Row widths here include margins and are tested against getWidth minus padding, the
            // same rule onMeasure uses against its spec width.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //换行
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                lineWidth = 0;
                // The child that wraps opens the new row, so its height including margins starts
                // that row's height.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }

        // The row still open after the loop is stored here; with no visible children, this adds
        // one row of width 0 and height 0.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);

            // other gravity values keep the left position from the previous line
            switch (gravity) {
                case 0: // center
                    // Example: with width 300, padding 10 on each side and a row width of 200,
                    // center gives (300 - 200) / 2 + 10 = 60.
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1: // right
                    // With the same numbers, right gives 300 - (200 + 10) - 10 = 80, so the row
                    // ends at 280, the inner right edge.
                    left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    // The row is reversed in place, so when it is placed from left to right, its
                    // first child lands at the right edge.
                    Collections.reverse(currentLine);
                    break;
                case -1:
                    left = getPaddingLeft();
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == GONE)
                    continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            }
            // Each row moves top down by its tallest child including margins; no extra gap is
            // added between rows.
            top += lineHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);


        // width tracks the widest finished row and height the sum of finished row heights.
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the open row would otherwise never be added, so it
                // is closed here.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: with 200 px inside the padding and children 120 and 100 wide including
            // margins, 120 fits but 220 does not. So width becomes 120, the first row's height is
            // added, and the second row starts at 100.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // add the last line
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);

                height += lineHeight;
            }

        }

        // Under EXACTLY the given size is kept; otherwise the content size plus padding is used,
        // even when it is larger than an AT_MOST limit.
        if (modeWidth != MeasureSpec.EXACTLY)
            sizeWidth = width + getPaddingLeft() + getPaddingRight();

        if (modeHeight != MeasureSpec.EXACTLY)
            sizeHeight = height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(sizeWidth, sizeHeight);

    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Wraps params from another parent in MarginLayoutParams, so the casts in onMeasure and
        // onLayout hold.
        return new MarginLayoutParams(p);
    }
}
