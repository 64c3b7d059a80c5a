/*
 * RecyclerView adapter base that holds the data list and a single item-click listener. Subclasses
 * create the holder, supply the item layout through getItemLayoutID and fill each row in convert.
 * Binding installs the click handler first and calls convert second. setList and addList change
 * the data and refresh the whole list.
 */
package com.selvevio.sdk.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表与条目点击监听，子类提供条目布局、ViewHolder 与 convert
 */
public abstract class GJBaseRecyclerViewAdapter<VH extends GJBaseRecyclerViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mList;
    /**
     * Read when a click happens, not when a row is bound, so setting it after rows are shown still
     * takes effect without a rebind.
     */
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    public GJBaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    /**
     * 直接持有传入的列表；null 时新建空列表
     */
    public GJBaseRecyclerViewAdapter(Context context, List<T> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList = list != null ? list : new ArrayList<T>();
    }

    protected abstract int getItemLayoutID();

    protected abstract void convert(VH holder, int position);

    /**
     * 先挂上条目点击（交给 mOnItemClickListener），再 convert，子类可在 convert 中改写点击
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // A fresh listener is installed on every bind, replacing the one the recycled view had
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time because the bound position becomes stale
                // when items are inserted or removed without a rebind; NO_POSITION means the row
                // is being removed or a layout is pending, and such clicks are dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder, adapterPosition);
                }
            }
        });
        // Runs after the default click handler, so a listener that convert sets on itemView
        // replaces it.
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        // No bounds check; an out-of-range position throws from the list.
        return mList.get(position);
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * 直接持有传入的列表（null 视为空列表）并刷新
     */
    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            // Appends to the held list, which may be the caller's own list, so the caller sees the
            // new items too.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
