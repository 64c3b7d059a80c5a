/*
 * Shows the views a BaseAdapter produces as tags that flow left to right and wrap into rows,
 * spaced by lineSpacing and tagSpacing read through TagCloudConfiguration. setAdapter stores the
 * adapter, registers an observer and builds one child per adapter item, and each change the
 * adapter reports makes the observer rebuild all children. A click on a tag is passed with its
 * position to the current OnTagClickListener. onMeasure and onLayout walk the children with the
 * same wrap rule, so the measured height covers every row.
 */
package com.taldabex.paylevyfee.wiget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TagCloudLayout extends ViewGroup {

    private int lineSpacing; //行间距
    private int tagSpacing;  //列间距
    private OnTagClickListener itemClickListener;
    private DataSetObserverAdapter dataSetObserver;
    private BaseAdapter adapter;

    public TagCloudLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TagCloudConfiguration configuration = new TagCloudConfiguration(context, attrs);
        this.lineSpacing = configuration.getLineSpacing();
        this.tagSpacing = configuration.getTagSpacing();
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain ViewGroup LayoutParams, so no margins are read.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Once an adapter is set, later calls do nothing, so the first adapter stays bound along with
     * its single observer.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter == null) {
            this.adapter = adapter;
            if (dataSetObserver == null) {
                dataSetObserver = new DataSetObserverAdapter();
                this.adapter.registerDataSetObserver(dataSetObserver);
            }
            addTagViews();
        }
    }

    public void setItemClickListener(OnTagClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private void addTagViews() {
        // The old tag views go first, so an empty or missing adapter leaves no tags on screen.
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are requested with no convertView and no parent, so nothing from the previous
            // pass is offered to the adapter for reuse.
            View tagView = adapter.getView(i, null, null);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the tags
                    // were built still receives the clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onTagClick(position);
                    }
                }
            });

            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // A child wraps when its right edge plus paddingRight would pass this width, taken from
        // the given bounds.
        final int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        final int paddingRight = getPaddingRight();
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                childHeight = Math.max(childh, childHeight);
                // childHeight already counts this child's height here, so the row step uses the
                // larger of the previous row's tallest child and the child that wraps.
                if (xpos + childw + paddingRight > width) {
                    xpos = getPaddingLeft();
                    ypos += childHeight + lineSpacing;
                    childHeight = childh;
                }
                child.layout(xpos, ypos, xpos + childw, childh + ypos);
                // tagSpacing is added after every child, but the wrap test does not count it, so a
                // row can fill right up to the padding edge.
                xpos += childw + tagSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cWidthMeasureSpec;
        int cHeightMeasureSpec;
        // The width comes from resolveSize with a wanted size of 0, so the content never widens
        // the view; under EXACTLY it is the spec size.
        int width = resolveSize(0, widthMeasureSpec);
        int height = 0;
        int recordHeight = 0;
        int childH = 0;
        int childW = 0;
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int xpos = paddingLeft;
        int ypos = paddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final LayoutParams layoutParams = child.getLayoutParams();
            // The child specs remove only this view's padding from the parent spec; tag and line
            // spacing are not subtracted.
            cWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, layoutParams.width);
            cHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, layoutParams.height);
            child.measure(cWidthMeasureSpec, cHeightMeasureSpec);
            childH = child.getMeasuredHeight();
            childW = child.getMeasuredWidth();
            recordHeight = recordHeight < childH ? childH : recordHeight;
            if (childW + xpos + paddingRight > width) {
                xpos = paddingLeft;
                // The row step uses the tallest height seen so far, as onLayout does, so the
                // measured height reaches the bottom of the last row.
                ypos += recordHeight + lineSpacing;
                recordHeight = childH;
            }
            xpos += childW + tagSpacing;
        }
        // Example: with two rows of 40 px tags, lineSpacing 10 and padding 5 at top and bottom,
        // ypos ends at 5 + 40 + 10 = 55, so height is 55 + 40 + 5 = 100 before resolveSize.
        height += ypos + recordHeight + paddingBottom;
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    class DataSetObserverAdapter extends DataSetObserver {
        @Override
        public void onChanged() {
            // Every change rebuilds all tag views from scratch instead of updating the existing
            // ones.
            addTagViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
