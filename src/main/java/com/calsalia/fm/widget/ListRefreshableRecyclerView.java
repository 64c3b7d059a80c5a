/*
 * Makes the refreshable list use a plain RecyclerView built with the same XML attributes and given
 * a fixed tag, so findViewWithTag can locate the inner list.
 */
package com.calsalia.fm.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;

public class ListRefreshableRecyclerView extends RefreshableRecyclerView {
    public ListRefreshableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListRefreshableRecyclerView(Context context) {
        super(context);
    }

    @Override
    public RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setTag("frag_margin_refreshable_recyclerView_1");
        return recyclerView;
    }
}
