/*
 * Sizes a grid RecyclerView to its whole content so it can sit inside a scrolling parent.
 * onMeasure walks every adapter position and calls measureChild, which fills the shared childSizes
 * array from the view at position 0. It then adds one cell per row (vertical) or per column
 * (horizontal), and an EXACTLY spec overrides the sum. The result is right only when every item
 * matches the first one's size.
 */
package com.taldabex.guanjia.framework.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * <pre>
 *     desc : 用于在NestedScrollView中嵌套RecyclerView，并且需要RecyclerView以GridLayoutManager显示的时候
 *     tips(适用场景): RecyclerView的大小不固定，但是能确定第1个item的宽高大小，并且每个item的宽高都一样
 * </pre>
 */
public class QDFullyGridLayoutManager extends GridLayoutManager {

    //存储child的宽和高，0跟1角标分别是宽跟高
    private int[] childSizes = new int[2];



    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获取widthMode和heightMode，用于判断宽高是否是精确值
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        //获取widthSize和heightSize，主要用户确定宽高
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        //这个childCount是一共的子View个数
        int childCount = getItemCount();
        //spanCount就是每行有多少个
        int spanCount = getSpanCount();
        int width, height;
        height = 0;
        width = 0;
        // Only indices that open a new row or column (i % spanCount == 0) add a cell, and the
        // cross-axis size is taken once, at i == 0. Example: vertical, 5 items, spanCount 2, cell
        // 100x50 with margins; i = 0, 2 and 4 each add 50, giving height 150 and width 100. With
        // no items the loop is skipped and both stay 0.
        for (int i = 0; i < childCount; i++) {//遍历确定宽或者高
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if (getOrientation() == 0) {//判断当前是横向移动还是纵向移动，横向移动的话宽度是累加值
                if (i % spanCount == 0) {
                    width = width + childSizes[0];
                }
                if (i == 0)
                    height = childSizes[1];
            } else {//纵向移动的话高度就是累加值
                if (i % spanCount == 0)
                    height = height + childSizes[1];
                if (i == 0)
                    width = childSizes[0];
            }
        }
        // Only EXACTLY replaces the computed width; under AT_MOST and UNSPECIFIED the summed value
        // is kept as is.
        switch (widthMode) {//如果宽度是精确的，那么就直接使用
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {//如果高度是精确的，那么就直接使用
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);//保存尺寸
    }

    /**
     * 测量child的宽和高，始终使用第1个item来测量
     *
     * @param position   当前child的下标
     * @param widthSpec  用于计算child宽度的MeasureSpec
     * @param heightSpec 用于计算child高度的MeasureSpec
     * @param measuredDimension child 的尺寸数组，0跟1角标分别都是宽跟高
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        if(position < getItemCount())
        {
            try{
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Child specs come from the given specs less this manager's padding, resolved
                    // against the item's LayoutParams width and height as ViewGroup does for
                    // children.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so the stored values are full cell extents, the units
                    // onMeasure sums.
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view is handed back to the recycler so it can be bound again
                    // later.
                    recycler.recycleView(view);
                }
            }catch (Exception exception) {
                // On any exception the array keeps its earlier values (0 at first), and onMeasure
                // goes on summing those.
                exception.printStackTrace();
            }
        }

    }

    /**
     * Null context and span count 1, so until the span count changes every index opens a new row
     * and adds a cell.
     */
    protected QDFullyGridLayoutManager() {
        super(null, 1);
    }

}
