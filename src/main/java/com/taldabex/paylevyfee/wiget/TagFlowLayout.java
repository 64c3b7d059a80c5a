/*
 * Turns each adapter item into a TagItemView wrapper and keeps the checked positions in
 * mSelectedView. Rebuilds happen on setAdapter and whenever the adapter notifies, and each rebuild
 * restores only the adapter's pre-checked positions. Taps go through doSelect, which enforces the
 * maximum before any listener runs. Child index equals adapter position, which doSelect relies on
 * when unchecking the previous tag.
 */
package com.taldabex.paylevyfee.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of checkable tags from a BaseTagAdapter. A tap checks or unchecks the tag (with a
 * maximum of 1 a tap on another tag moves the check there), then tells the select listener the
 * checked positions and the click listener the tapped tag.
 */
public class TagFlowLayout extends FlowLayout implements BaseTagAdapter.OnDataChangedListener {
    private BaseTagAdapter mTagAdapter;
    /**
     * -1 by default, so there is no limit until setMaxSelectCount is called with a positive value.
     */
    private int mSelectedMax = -1;
    /**
     * Positions currently checked; kept in step with the checked state of the wrappers.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private TagSelectListener mOnSelectListener;
    private TagClickListener mOnTagClickListener;

    public interface TagSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface TagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(TagSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(TagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * A value of 0 or less means no limit.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /**
     * The adapter must be non-null; registering first means later adapter changes rebuild this
     * layout.
     */
    public void setAdapter(BaseTagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // A rebuild discards the user's taps: only positions in the adapter's pre-checked set come
        // back checked.
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        // 5 dp margin on every side, converted with the screen density.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagItemView tagItemView = new TagItemView(getContext());
            // Lets the tag view's drawable follow the wrapper's pressed and checked states.
            tagView.setDuplicateParentStateEnabled(true);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            tagItemView.setLayoutParams(lp);
            tagItemView.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(tagItemView);
            if (preChecked.contains(i)) {
                tagItemView.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            tagItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener runs even when doSelect refused the tap because the
                    // maximum was reached.
                    doSelect(tagItemView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagItemView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Example with max 2 and {0, 3} checked: a tap on 5 returns early and the select listener is
     * not called. With max 1 and {2} checked, a tap on 4 unchecks 2 and leaves {4}.
     */
    private void doSelect(TagItemView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                // getChildAt(pre) works because changeAdapter adds exactly one wrapper per
                // position, in order.
                Integer pre = mSelectedView.iterator().next();
                ((TagItemView) getChildAt(pre)).setChecked(false);
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            child.setChecked(true);
            mSelectedView.add(position);
        } else {
            child.setChecked(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            // A copy is passed, so the listener cannot change the layout's own set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
