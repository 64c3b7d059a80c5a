/*
 * Draws the background for one bar-chart row. initViews inflates a background layout with an arrow
 * area and keeps both views. bindBackground sets the background's top margin from the row position
 * and shows the arrow only for the projects chart type.
 */
package com.taldabex.guanjia.wiget.barchart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.home.adapter.MutilProjStatAdapter;
import com.taldabex.guanjia.home.bean.MutilProjStatBean;

public class GJBarChartItemBg extends FrameLayout {

    /**
     * Context from construction, used for dimension lookups in bindBackground.
     */
    private Context context;

    private RelativeLayout backgroundView;
    private FrameLayout arrowView;

    public GJBarChartItemBg(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View container = View.inflate(context, R.layout.layout_bar_chart_item_bg, null);
        backgroundView = container.findViewById(R.id.rl_bg);
        arrowView = container.findViewById(R.id.fl_arrow);
        addView(container);
    }

    public GJBarChartItemBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GJBarChartItemBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void bindBackground(MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType barChartType, MutilProjStatBean.DataStatisticsDetailVoList data) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) backgroundView.getLayoutParams();
        // These are the same margins as GJBarChartItem.bindItem, 30dp for the first row and 13dp
        // otherwise, so the background gets the same offset as its row.
        if (data.getPosition() == 0) {
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
        } else {
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_13dp);
        }
        backgroundView.setLayoutParams(layoutParams);
        // equals is called on barChartType, so it must not be null; every type other than projects
        // hides the arrow.
        arrowView.setVisibility(barChartType.equals(MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType.projects) ? View.VISIBLE : View.GONE);
    }
}
