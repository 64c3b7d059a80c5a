/*
 * List adapter base that holds the data list and context, leaving only getView to subclasses. The
 * mutators setList, addMoreData and clearAll each change mList and then call notifyDataSetChanged,
 * so the ListView redraws from the new contents.
 */
package com.selvevio.sdk.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：持有数据列表，子类只需实现 getView。
 * mContext 与 mList 是公开的：条目里的监听类（如 JobDetailAdapter.ChatClickListener 这样的静态嵌套类）要读它们。
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    public Context mContext;
    protected LayoutInflater mInflater;
    public List<T> mList;

    public BaseAdapter(Context context) {
        this(context, null);
    }

    /**
     * 传入的列表被直接持有（不复制），调用方改动后 notifyDataSetChanged 即可刷新；null 时新建空列表
     */
    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Because the caller's list is kept, an unmodifiable list such as one from Arrays.asList
        // makes addMoreData and clearAll throw UnsupportedOperationException.
        mList = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // Only getCount guards against null; mList can be null only if the public field is
        // assigned directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * 替换为新列表（null 视为空列表）并刷新
     */
    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾并刷新
     */
    public void addMoreData(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Refreshes even when list is null, so callers can use this just to redraw.
        notifyDataSetChanged();
    }

    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }
}
