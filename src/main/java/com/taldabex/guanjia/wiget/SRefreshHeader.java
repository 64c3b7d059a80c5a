/*
 * Wraps an inflated header layout in a container whose height the owner sets while the user drags.
 * setState swaps the hint text and shows the progress bar only while refreshing, and status keeps
 * the last state for the owner to read back.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

/**
 * 下拉刷新的头部。状态：0 静止或下拉中，1 松手即刷新，2 刷新中。
 * 可见高度由下拉的距离决定（setVisiableHeight）。
 */
public class SRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private LinearLayout container;
    private TextView hintView;
    private ProgressBar progressBar;
    private int status = STATE_NORMAL;

    public SRefreshHeader(Context context) {
        super(context);
        // 初始高度为 0，下拉时才露出来
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.slistview_header, null);
        addView(container, lp);
        // Bottom gravity aligns the container to this layout's bottom edge.
        setGravity(Gravity.BOTTOM);
        hintView = (TextView) container.findViewById(R.id.slistview_header_hint_textview);
        progressBar = (ProgressBar) container.findViewById(R.id.slistview_header_progressbar);
        setState(STATE_NORMAL);
    }

    public int getStatus() {
        return status;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_READY:
                progressBar.setVisibility(View.GONE);
                hintView.setText(R.string.listview_header_hint_release);
                break;
            case STATE_REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText(R.string.refreshing);
                break;
            default:
                // Any unknown value becomes NORMAL, so status only ever holds one of the three
                // constants.
                state = STATE_NORMAL;
                progressBar.setVisibility(View.GONE);
                hintView.setText(R.string.listview_header_hint_normal);
                break;
        }
        status = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, which hides the header completely.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads the layout height that was requested, not the measured one, so it reflects the
        // last setVisiableHeight call right away.
        return container.getLayoutParams().height;
    }
}
