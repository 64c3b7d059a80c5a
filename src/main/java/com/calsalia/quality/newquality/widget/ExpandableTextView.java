package com.calsalia.quality.newquality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text shown with at most mMaxCollapsedLines lines; a tap opens it to full length and the next
 * closes it again. Each change is told to the OnExpandStateChangeListener, which may swap the text
 * shown for the new state.
 */
public class ExpandableTextView extends TextView {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 8;

    public interface OnExpandStateChangeListener {

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private int mMaxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;
    private boolean mExpanded;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(mMaxCollapsedLines);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : mMaxCollapsedLines);
                if (mListener != null) {
                    mListener.onExpandStateChanged(ExpandableTextView.this, mExpanded);
                }
            }
        });
    }

    public void setmMaxCollapsedLines(int maxCollapsedLines) {
        this.mMaxCollapsedLines = maxCollapsedLines;
        if (!mExpanded) {
            setMaxLines(maxCollapsedLines);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.mListener = listener;
    }
}
