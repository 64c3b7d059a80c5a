/*
 * A text view that switches between a limit of COLLAPSED_LINES lines and no limit when tapped. The
 * state is held in mCurrStatus and takes effect only through applyStatus, which sets the max
 * lines. The click listener set in the constructor decides whether to toggle, may apply the next
 * state, and reports that state to an outside listener.
 */
package com.selvevio.plugin.common.library.widget.expandabletextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text that shows at most COLLAPSED_LINES lines (ending in "…") until tapped; a tap shows all
 * of it, the next tap collapses it again. Texts that fit are not cut and taps do nothing.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private StatusType mCurrStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener mListener;
    private boolean mNeedRealExpandOrContract = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        applyStatus();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While collapsed, a tap counts only if the last laid-out line is ellipsized.
                // While expanded, every tap collapses.
                if (mCurrStatus == StatusType.STATUS_CONTRACT && !isCut()) {
                    return;
                }
                StatusType next = mCurrStatus == StatusType.STATUS_EXPAND
                        ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
                // When mNeedRealExpandOrContract is false, the view keeps its state, but the
                // listener still receives the state it would have moved to.
                if (mNeedRealExpandOrContract) {
                    setCurrStatus(next);
                }
                if (mListener != null) {
                    mListener.onClick(next);
                }
            }
        });
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    /**
     * needRealExpandOrContract false leaves the state to the listener (through setCurrStatus).
     */
    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean needRealExpandOrContract) {
        mListener = listener;
        mNeedRealExpandOrContract = needRealExpandOrContract;
    }

    public void setContent(String content) {
        setText(content == null ? "" : content);
    }

    public void setCurrStatus(StatusType status) {
        mCurrStatus = status == null ? StatusType.STATUS_CONTRACT : status;
        applyStatus();
    }

    private void applyStatus() {
        setMaxLines(mCurrStatus == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    private boolean isCut() {
        // Before the first layout there is no Layout, so the text counts as not cut and a tap
        // while collapsed does nothing.
        if (getLayout() == null) {
            return false;
        }
        int last = getLayout().getLineCount() - 1;
        // With max lines at 3 and END ellipsizing, a long text lays out as three lines, and the
        // third line reports its ellipsized characters.
        return last >= 0 && getLayout().getEllipsisCount(last) > 0;
    }
}
