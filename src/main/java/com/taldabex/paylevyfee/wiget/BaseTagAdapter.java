/*
 * Holds the tag data list and a set of pre-checked positions that a TagFlowLayout reads whenever
 * it rebuilds. The layout registers itself as the single change listener, so notifyDataChanged and
 * setSelectedSet trigger a full rebuild; with no layout attached they only store state.
 */
package com.taldabex.paylevyfee.wiget;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a TagFlowLayout and the positions that start checked. Every change is
 * passed on to the layout, which then rebuilds its tags.
 */
public abstract class BaseTagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Positions the layout should draw as checked on its next rebuild; it is not updated by the
     * user's taps.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    public BaseTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Package-private: only TagFlowLayout.setAdapter registers here, and a later registration
     * replaces the earlier one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Does not notify the layout; call notifyDataChanged afterwards, or the old tags stay on
     * screen.
     */
    public void setDatas(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Replaces the checked positions.
     */
    public void setSelectedPositions(int... positions) {
        HashSet<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedSet(set);
    }

    /**
     * A null set clears every pre-checked position; either way the layout is rebuilt.
     */
    public void setSelectedSet(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
