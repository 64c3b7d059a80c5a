/*
 * ViewHolder base whose typed findViewById searches only this row's view.
 */
package com.selvevio.sdk.framework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的 ViewHolder 基类，提供在条目视图内查找子视图
 */
public class GJBaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public GJBaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        // The cast happens where the result is assigned, so a wrong target type throws
        // ClassCastException there.
        return (V) itemView.findViewById(id);
    }
}
