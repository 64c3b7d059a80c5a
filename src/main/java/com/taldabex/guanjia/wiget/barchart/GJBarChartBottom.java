/*
 * Builds the x-axis strip under a bar chart from a statistics entry: an axis line sized to the
 * chart width, a short vertical tick at each coordinate, a text label under each tick and an
 * optional dashed base-line marker. bindChart checks the coordinate and label lists, splits them
 * into first, middle and last, and hands them to drawChart. drawChart inflates the layout, places
 * each tick by its fractional position between the first and last coordinate, and attaches the
 * result. Each bind first clears earlier children, so it can be called again with new data.
 */
package com.taldabex.guanjia.wiget.barchart;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.home.bean.MutilProjStatBean;

import java.util.ArrayList;
import java.util.List;

public class GJBarChartBottom extends RelativeLayout {
    /**
     * Kept from the constructor for inflation and dimension lookups in drawChart and
     * positionDivider.
     */
    private Context context;

    public GJBarChartBottom(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void bindChart(MutilProjStatBean.DataStatisticsDetailVoList dataList, int chartWidth) {
        // The previous axis is cleared first, so input rejected below leaves the strip empty.
        removeAllViews();
        // Needs at least two coordinates, a non-null last one, and a label list of the same size,
        // because labels are paired with coordinates by index.
        if (dataList.getXaxisCoordinates() == null || dataList.getXaxisCoordinates().size() <= 1 || dataList.getXaxisCoordinates().get(dataList.getXaxisCoordinates().size() - 1) == null || dataList.getXaxisCoordinatesShow() == null || dataList.getXaxisCoordinates().size() != dataList.getXaxisCoordinatesShow().size()) {
            return;
        }
        long leftX = dataList.getXaxisCoordinates().get(0);// 坐标数据
        long rightX = dataList.getXaxisCoordinates().get(dataList.getXaxisCoordinates().size() - 1);
        String leftLabel = dataList.getXaxisCoordinatesShow().get(0);// 坐标文字标记
        String rightLabel = dataList.getXaxisCoordinatesShow().get(dataList.getXaxisCoordinatesShow().size() - 1);

        List<Long> midX = new ArrayList<>();
        List<String> midLabels = new ArrayList<>();
        // Only indices strictly between the two ends are collected; with exactly two coordinates
        // both middle lists stay empty.
        for (int i = 1; i < dataList.getXaxisCoordinates().size() - 1; i++) {
            midX.add(dataList.getXaxisCoordinates().get(i));
            midLabels.add(dataList.getXaxisCoordinatesShow().get(i));
        }
        drawChart(dataList, leftX, leftLabel, midX, midLabels, rightX, rightLabel, chartWidth);
    }

    public GJBarChartBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public GJBarChartBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GJBarChartBottom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContext(context);
    }

    private void drawChart(MutilProjStatBean.DataStatisticsDetailVoList dataList, long x1, String label1, List<Long> xArray, List<String> xLabels, long x2, String label2, int chartWidth) {
        View containerView = View.inflate(context, R.layout.layout_bar_chart_bottom, null);
        RelativeLayout rootView = containerView.findViewById(R.id.root_view);
        DividerView xAxialView = (DividerView) containerView.findViewById(R.id.divider_x_axial);
        // A fixed id lets the labels be placed BELOW the axis with RelativeLayout rules.
        xAxialView.setId(100);
        ViewGroup.LayoutParams params = xAxialView.getLayoutParams();
        RelativeLayout.LayoutParams xAxialParams = (RelativeLayout.LayoutParams) params;
        xAxialParams.width = chartWidth;
        xAxialView.setLayoutParams(xAxialParams);
        // 绘制垂直线 和 文字标记
        View dividerView;
        List<View> verticalDividers = new ArrayList<>();

        // 绘制左边标记
        dividerView = View.inflate(context, R.layout.layout_vertical_divider_view, null);
        // Inserting at index 0 puts each tick first in rootView's child order, so it is drawn
        // before the children already there.
        rootView.addView(dividerView, 0);
        verticalDividers.add(dividerView);
        positionDivider(dividerView, chartWidth, 0);

        // 绘制中间的标记
        for (int i = 0; i < xArray.size(); i++) {
            dividerView = View.inflate(context, R.layout.layout_vertical_divider_view, null);
            dividerView.setId(i + 1);
            // Equal end coordinates would divide by zero; with any middle point the method stops
            // here and containerView is not added.
            if (x2 - x1 == 0) {
                return;
            }
            // This is the fraction of the way from the first to the last coordinate, clamped to
            // 0..1; e.g. x1 0, x2 100 and a point at 25 give 0.25.
            float weight = (xArray.get(i) - x1) * 1f / (x2 - x1);
            if (weight < 0) {
                weight = 0;
            } else if (weight > 1) {
                weight = 1;
            }
            rootView.addView(dividerView, 0);
            verticalDividers.add(dividerView);

            positionDivider(dividerView, chartWidth, weight);
        }

        // 绘制最右边标记
        dividerView = View.inflate(context, R.layout.layout_vertical_divider_view, null);
        // Ids 1 to n for the middle ticks and 101 for the right tick let each label's ALIGN_LEFT
        // rule find its tick.
        dividerView.setId(101);
        rootView.addView(dividerView, 0);
        verticalDividers.add(dividerView);
        positionDivider(dividerView, chartWidth, 1);

        //绘制文字标记
        TextView labelView;
        // One label per tick, in the same order as verticalDividers: left, then the middles, then
        // right.
        for (int i = 0; i < verticalDividers.size(); i++) {
            labelView = new TextView(context);
            labelView.setMaxLines(1);
            labelView.setGravity(Gravity.CENTER);
            labelView.setIncludeFontPadding(false);
            rootView.addView(labelView);
            ViewGroup.LayoutParams labelParams = labelView.getLayoutParams();
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) labelParams;
            params1.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_24dp);
            params1.addRule(RelativeLayout.BELOW, xAxialView.getId());
            params1.addRule(RelativeLayout.ALIGN_LEFT, verticalDividers.get(i).getId());
            labelView.setLayoutParams(params1);
            // The first label is not shifted, so it stays left-aligned with the left tick; the
            // others go through setLabelText to be centered on their tick.
            if (i == 0) {
                labelView.setText(appendPercentSign(label1, dataList.isSupportPercent()));
            } else if (i == verticalDividers.size() - 1) {
                setLabelText(labelView, appendPercentSign(label2, dataList.isSupportPercent()));
            } else {
                setLabelText(labelView, appendPercentSign(xLabels.get(i - 1), dataList.isSupportPercent()));
            }

        }
        if (x2 - x1 != 0) {
            // 绘制底线
            float baseLineWeight ;
            DividerView limitView = (DividerView) containerView.findViewById(R.id.divider_limit);
            limitView.setVisibility(View.VISIBLE);
            int offsetBaseLine = (int) ((chartWidth - context.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp))
                    *
                    ((baseLineWeight = (dataList.getDataBaseLine() - x1) * 1f / (x2 - x1)) < 0 ? 0 : (baseLineWeight > 1 ? 1 : baseLineWeight)));
            RelativeLayout.LayoutParams baseLineParams = (LayoutParams) limitView.getLayoutParams();
            baseLineParams.leftMargin = offsetBaseLine;
            limitView.setLayoutParams(baseLineParams);
        }

        addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a percent sign when the data supports percentages; otherwise the text is returned as
     * given.
     */
    private String appendPercentSign(String origin, boolean isSupportPercent) {
        return isSupportPercent ? origin + "%" : origin;
    }

    /**
     * Sizes a tick to 1dp by 21dp and offsets it from the left edge by its fraction of the usable
     * width.
     */
    private void positionDivider(View v, int chartWidth, float scalePosition) {
        // Subtracting the 1dp tick width keeps the rightmost tick inside the chart: with
        // chartWidth 600 and 1dp = 3px, scale 1 gives left 597 and scale 0.5 gives 298.
        int left = (int) ((chartWidth - context.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp)) * scalePosition);
        ViewGroup.LayoutParams dividerParams = v.getLayoutParams();
        RelativeLayout.LayoutParams positionParams = (LayoutParams) dividerParams;
        positionParams.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen_21dp);
        positionParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp);
        positionParams.leftMargin = left;
        v.setLayoutParams(positionParams);
    }

    private void setLabelText(TextView labelView, String text) {
        // Empty text is set without measuring, so no offset is applied.
        if (TextUtils.isEmpty(text)) {
            labelView.setText(text);
            return;
        }

        // The width is measured with the label's current paint, so the label's text size at this
        // point decides the offset.
        float width = labelView.getPaint().measureText(text);
        int leftOffsetPixel = (int) (width / 2.0f);

        ViewGroup.LayoutParams labelParams = labelView.getLayoutParams();
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) labelParams;
        // A negative left margin of half the text width moves the label left so its center sits on
        // the tick's left edge; text 80px wide gets -40.
        params1.leftMargin = -leftOffsetPixel;
        labelView.setLayoutParams(params1);
        labelView.setText(text);
    }
}
