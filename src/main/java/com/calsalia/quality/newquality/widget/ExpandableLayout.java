package com.calsalia.quality.newquality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical section whose first child is the header and whose other children are the details.
 * The details start hidden. A tap on the header shows or hides them and tells the ExpandListener
 * (the user's choice); expand() and collapse() change them from code and tell nobody, so a screen
 * can fold the section away while scrolling and reopen it only if the user had it open.
 */
public class ExpandableLayout extends LinearLayout {

    public interface ExpandListener {

        void onExpand();

        void onCollapse();
    }

    private ExpandListener expandListener;
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        collapse();
                        if (expandListener != null) {
                            expandListener.onCollapse();
                        }
                    } else {
                        expand();
                        if (expandListener != null) {
                            expandListener.onExpand();
                        }
                    }
                }
            });
        }
    }

    public void setLayoutExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        applyState();
    }

    public void collapse() {
        expanded = false;
        applyState();
    }

    private void applyState() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
