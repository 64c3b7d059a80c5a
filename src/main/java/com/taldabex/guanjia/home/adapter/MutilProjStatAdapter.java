/*
 * Renders statistics rows in a RecyclerView. Each entry's view type picks a top legend (0), a bar
 * row (1), an axis row (2) or an empty message (any other value). Bar rows and axis rows share one
 * bar width, which bindChartRow derives from the screen width, fixed side margins and the label
 * column width. Each bar row is rebuilt on every bind as a FrameLayout that stacks a background, a
 * grid of vertical dividers with a baseline marker, and the bar view. The two click listeners are
 * passed straight through to the bar view. Divider and baseline positions map values linearly
 * between the first and last x-axis coordinates.
 */
package com.taldabex.guanjia.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.home.bean.MutilProjStatBean;
import com.taldabex.guanjia.wiget.barchart.DividerView;
import com.taldabex.guanjia.wiget.barchart.GJBarChartBottom;
import com.taldabex.guanjia.wiget.barchart.GJBarChartItem;
import com.taldabex.guanjia.wiget.barchart.GJBarChartItemBg;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MutilProjStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MutilProjStatBean.DataStatisticsDetailVoList> items;
    private OnProjectClickListener projectClickListener;
    private OnUserInfoClickListener userInfoClickListener;
    /**
     * Replaces the empty row's text only when non-empty; otherwise the layout's own text stays.
     */
    private String emptyText;
    /**
     * Pixel width reserved for row labels; bindChartRow reserves at least 30dp however small this
     * is.
     */
    private int labelWidth;
    public MutilProjStatAdapter(Context context, List<MutilProjStatBean.DataStatisticsDetailVoList> items,
                                int labelWidth, OnProjectClickListener projectClickListener,
                                OnUserInfoClickListener userInfoClickListener,
                                String emptyText) {
        this.context = context;
        this.items = items;
        this.labelWidth = labelWidth;
        this.projectClickListener = projectClickListener;
        this.userInfoClickListener = userInfoClickListener;
        this.emptyText = emptyText;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, which also keeps getItemViewType from being asked for a
        // position.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Bar rows and axis rows both go through bindChartRow, so the bar width is computed in one
        // place and then split by holder type again.
        if (holder instanceof TopViewHolder) {
            bindTopHeader(holder, position);
        } else if (holder instanceof ViewHolderBarChartItem) {
            bindChartRow(holder, position);
        } else if (holder instanceof BarChartBottomViewHolder){
            bindChartRow(holder, position);
        } else if (holder instanceof EmptyViewHolder) {
            bindEmpty(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type decides the layout; any value other than 0, 1 or 2 becomes the empty row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_proj_stat_top, parent, false);
            TopViewHolder topViewHolder = new TopViewHolder(view);
            return topViewHolder;
        } else if (1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_proj_stat_bar_chart_item, parent, false);
            ViewHolderBarChartItem barChartItem = new ViewHolderBarChartItem(view);
            return barChartItem;
        } else if (2 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_proj_stat_bar_chart_bottom, parent, false);
            BarChartBottomViewHolder barChartBottomViewHolder = new BarChartBottomViewHolder(view);
            return barChartBottomViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_proj_stat_empty, parent, false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
            return emptyViewHolder;
        }
    }

    static class TopViewHolder extends RecyclerView.ViewHolder {

        TextView descText;
        TextView dateText;
        View leftTagColorView;
        TextView leftTagText;
        View rightTagColorView;
        TextView rightTagText;

        public TopViewHolder(View view) {
            super(view);
            descText = view.findViewById(R.id.tv_desc);
            dateText = view.findViewById(R.id.tv_date);
            View line = view.findViewById(R.id.line_top);
            LinearLayout linearLayout = view.findViewById(R.id.ll_label);
            leftTagColorView = view.findViewById(R.id.view_left_tag_color);
            leftTagText = view.findViewById(R.id.tv_left_tag_desc);
            rightTagColorView = view.findViewById(R.id.view_right_tag_color);
            rightTagText = view.findViewById(R.id.tv_right_tag_desc);
        }
    }

    /**
     * 绑定第一部分（头部）
     * @param holder
     * @param position
     */
    private void bindTopHeader(RecyclerView.ViewHolder holder, int position) {
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        // Binds only when the entry exists; a null entry leaves the holder's previous text.
        if (!items.isEmpty() && (items.get(position) != null)) {
            MutilProjStatBean.DataStatisticsDetailVoList detailVoList = items.get(position);
            topViewHolder.descText.setText(detailVoList.getDescription());
            topViewHolder.dateText.setText(detailVoList.getDateDesc());
            // 绑定第一个标签
            GradientDrawable drawable = (GradientDrawable) topViewHolder.leftTagColorView.getBackground();
            drawable.setColor(Color.parseColor(detailVoList.getDataDescColor()));
            topViewHolder.leftTagText.setText(detailVoList.getDataDesc());

            // 绑定第二个标签
            topViewHolder.rightTagColorView.setBackgroundColor(Color.parseColor(detailVoList.getBaseLineDescColor()));
            topViewHolder.rightTagText.setText(detailVoList.getBaseLineDesc());
        }
    }
    public static class ViewHolderBarChartItem extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        public ViewHolderBarChartItem(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root_view);
        }
        /**
         * Passed unchanged to the background and bar views; this adapter never branches on it.
         */
        public enum BarChartType {
            projects,
            projectDetail,
        }
    }

    public static class BarChartBottomViewHolder extends RecyclerView.ViewHolder {
        GJBarChartBottom chartBottom;
        public BarChartBottomViewHolder(View view) {
            super(view);
            chartBottom = view.findViewById(R.id.qd_bar_chart_bottom);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView emptyText;

        public EmptyViewHolder(View view) {
            super(view);
            emptyText = view.findViewById(R.id.tv_empty);
        }
    }

    /**
     * 绑定柱状图行（柱状图单位或底部坐标）
     */
    private void bindChartRow(RecyclerView.ViewHolder holder, final int position) {

        // Worked example: screen 1080px at 3px per dp gives 16dp = 48 and 30dp = 90, so
        // maxPaddingWidth = 1080 - 96 = 984. With labelWidth 120, the larger value 120 is
        // reserved, leaving barMaxWidth = 864.
        int maxPaddingWidth = ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2;
        int compareLabelLong = context.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
        int maxWidth = 0;
        if (labelWidth > compareLabelLong) {
            maxWidth = labelWidth;
        } else {
            maxWidth = compareLabelLong;
        }
        int barMaxWidth = maxPaddingWidth - maxWidth;

        if (holder instanceof ViewHolderBarChartItem) {
            bindBarChartItem(holder, position, barMaxWidth);
        } else if (holder instanceof BarChartBottomViewHolder) {
            bindBottom(holder, position, barMaxWidth);
        }
    }

    /**
     * 绑定柱状图每一个单位
     * @param holder
     * @param position
     * @param barMaxWidth 柱图最大长度
     */
    private void bindBarChartItem(RecyclerView.ViewHolder holder, final int position, int barMaxWidth) {
        ViewHolderBarChartItem barChartItem = (ViewHolderBarChartItem) holder;
        if (!items.isEmpty() && (items.get(position) != null)) {
            final MutilProjStatBean.DataStatisticsDetailVoList item = items.get(position);

            // A recycled holder still has the frame from its previous bind, so all children are
            // removed before a new frame is built.
            barChartItem.rootLayout.removeAllViews();

            FrameLayout frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(layoutParams);
            barChartItem.rootLayout.addView(frameLayout);
            // Drawing needs at least two coordinates, a non-null last coordinate and a names list
            // of the same size. Otherwise the row keeps only the empty frame.
            if (item.getXaxisCoordinates() != null && item.getXaxisCoordinates().size() > 1
                    && item.getXaxisCoordinates().get(item.getXaxisCoordinates().size() - 1) != null
                    && item.getXaxisCoordinatesShow() != null
                    && (item.getXaxisCoordinates().size() == item.getXaxisCoordinatesShow().size())) {
                // Example: coordinates [0, 25, 50, 75, 100] give left 0, interior scale values
                // [25, 50, 75] and right 100. With exactly two coordinates the scale lists stay
                // empty.
                long leftValue = item.getXaxisCoordinates().get(0);
                String leftName = item.getXaxisCoordinatesShow().get(0);

                List<Long> scaleValues = new ArrayList<Long>();
                List<String> scaleNames = new ArrayList<String>();

                for (int i = 1; i < item.getXaxisCoordinates().size() - 1; i++) {
                    scaleValues.add(item.getXaxisCoordinates().get(i));
                    scaleNames.add(item.getXaxisCoordinatesShow().get(i));
                }

                long rightValue = item.getXaxisCoordinates().get(item.getXaxisCoordinates().size() - 1);
                String rightName = item.getXaxisCoordinatesShow().get(item.getXaxisCoordinatesShow().size() - 1);

                // Later children of a FrameLayout draw on top, so the background sits lowest, grid
                // lines in the middle and the bar above both.
                addBarBackground(frameLayout, item.getBarChartType(), item);
                addGridLines(frameLayout, item, barMaxWidth, leftValue, leftName, scaleValues, scaleNames, rightValue, rightName);
                addBarChartItem(frameLayout, item.getBarChartType(), item, barMaxWidth, leftValue, rightValue, projectClickListener, userInfoClickListener);
            }
        }
    }

    public interface OnProjectClickListener{
        void onClick(MutilProjStatBean.DataStatisticsDetailVoList item);
    }

    public interface OnUserInfoClickListener {
        void onClick(MutilProjStatBean.DataStatisticsDetailVoList item);
    }

    /**
     * 绑定图底部坐标
     * @param holder
     * @param position
     */
    private void bindBottom(RecyclerView.ViewHolder holder, final int position, int barMaxWidth) {

        BarChartBottomViewHolder bottomViewHolder = (BarChartBottomViewHolder) holder;
        if (!items.isEmpty() && (items.get(position) != null)) {
            MutilProjStatBean.DataStatisticsDetailVoList item = items.get(position);

            // The axis view gets the same barMaxWidth as the bar rows, so its ticks line up with
            // their dividers.
            bottomViewHolder.chartBottom.bindChart(item, barMaxWidth);

        }
    }

    //绑定空
    private void bindEmpty(RecyclerView.ViewHolder holder, final int position) {
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        // An empty or null text keeps whatever the layout declares.
        if (!TextUtils.isEmpty(emptyText)) {
            emptyViewHolder.emptyText.setText(emptyText);
        }
    }

    /**
     * 柱状图背景
     * @param frameLayout
     * @param type
     * @param item
     */
    private void addBarBackground(FrameLayout frameLayout, ViewHolderBarChartItem.BarChartType type, MutilProjStatBean.DataStatisticsDetailVoList item) {
        GJBarChartItemBg barChartItemBg = new GJBarChartItemBg(context);
        barChartItemBg.bindBackground(type, item);
        frameLayout.addView(barChartItemBg);
    }

    /**
     * 柱状图
     * @param frameLayout
     * @param item
     * @param barMaxWidth
     * @param leftValue
     * @param rightValue
     * @param projectClickListener
     * @param userInfoClickListener
     */
    private void addBarChartItem(FrameLayout frameLayout, ViewHolderBarChartItem.BarChartType type,
                                 MutilProjStatBean.DataStatisticsDetailVoList item, int barMaxWidth, long leftValue,
                                 long rightValue, OnProjectClickListener projectClickListener, OnUserInfoClickListener userInfoClickListener) {
        GJBarChartItem barChartItem = new GJBarChartItem(context);
        barChartItem.bindItem(item, barMaxWidth, leftValue, rightValue, item.getDataDescColor(),
                item.isSupportPercent(), type, projectClickListener, userInfoClickListener);
        frameLayout.addView(barChartItem);
    }

    /**
     * 绑定坐标轴的线
     * @param frameLayout
     * @param item
     * @param barMaxWidth 柱图最大长度
     * @param leftValue 左边值（最小值）
     * @param leftName 左边值名称
     * @param scaleValues 中间值
     * @param scaleNames 中间值名称
     * @param rightValue 右边值（最大值）
     * @param rightName 右边值名称
     */
    private void addGridLines(FrameLayout frameLayout, MutilProjStatBean.DataStatisticsDetailVoList item, int barMaxWidth,
                              long leftValue, String leftName, List<Long> scaleValues, List<String> scaleNames,
                              long rightValue, String rightName) {

        View layoutGridLines = View.inflate(context, R.layout.layout_bar_chart_grid_line, null);
        RelativeLayout rootView = layoutGridLines.findViewById(R.id.root_view);
        List<View> views = new ArrayList<>();
        {
            // layout_vertical_divider_view
            // 左边
            View  leftDividerView = View.inflate(context, R.layout.layout_vertical_divider_view, null);
            // Each divider is inserted at index 0, so it draws behind the children the inflated
            // grid-line layout already holds, such as the baseline view and its label. The views
            // list keeps every divider so their top margins can be changed together later.
            rootView.addView(leftDividerView, 0);
            views.add(leftDividerView);
            float position = 0.0f;
            setDividerPosition(leftDividerView, barMaxWidth, position);

            // 中间
            for (int i = 0; i < scaleValues.size(); i++) {
                View scaleView = View.inflate(context, R.layout.layout_vertical_divider_view, null);

                // With a zero range the interior dividers are skipped, which avoids dividing by
                // zero. Otherwise each value maps to a clamped 0..1 fraction: 25 on 0..100 gives
                // 0.25, so with barMaxWidth 864 it lands at (864 - 3) * 0.25 = 215px.
                long valueMinus = rightValue - leftValue;
                if (valueMinus == 0) {
                    continue;
                }
                long cValue = scaleValues.get(i) - leftValue;
                float multiple = cValue * 1.0f / valueMinus;
                if (multiple < 0.0f) {
                    multiple = 0.0f;
                }
                if (multiple > 1.0f) {
                    multiple = 1.0f;
                }

                rootView.addView(scaleView, 0);
                views.add(scaleView);
                setDividerPosition(scaleView, barMaxWidth, multiple);
            }


            // 右边
            View  rightDividerView = View.inflate(context, R.layout.layout_vertical_divider_view, null);
            rootView.addView(rightDividerView, 0);
            views.add(rightDividerView);
            float rightPosition = 1.0f;
            setDividerPosition(rightDividerView, barMaxWidth, rightPosition);
        }

        {// 绑定特殊线（基线）
            // 基线线
            DividerView limitView = layoutGridLines.findViewById(R.id.divider_limit);
            TextView limitText = layoutGridLines.findViewById(R.id.tv_limit);
            // When left equals right, the baseline's visibility and margin are left as the layout
            // declares them.
            long valueMinus = rightValue - leftValue;
            if (valueMinus != 0) {

                limitView.setVisibility(View.VISIBLE);
                // Same mapping as the dividers: baseline 80 on 0..100 gives 0.8, and 861 * 0.8
                // puts the baseline at 688px.
                float totalWidth = barMaxWidth - context.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp);
                long valueLimit = item.getDataBaseLine() - leftValue;
                float multipleLimit = valueLimit * 1.0f / valueMinus;
                if (multipleLimit < 0.0f) {
                    multipleLimit = 0.0f;
                }
                if (multipleLimit > 1.0f) {
                    multipleLimit = 1.0f;
                }

                int basePx =  (int) (totalWidth * multipleLimit);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) limitView.getLayoutParams();
                params.leftMargin =  basePx;
                limitView.setLayoutParams(params);

                {
                    // Only the entry whose getPosition() is 0 shows the baseline value. That row
                    // moves its dividers down 30dp and the baseline 25dp to make room for the
                    // text. Every other row resets both to 0, so a recycled view never keeps the
                    // offset.
                    if (item.getPosition() == 0) {
                        // 展示文字
                        limitText.setVisibility(View.VISIBLE);
                        // 下移
                        for (int i = 0; i < views.size(); i++) {
                            setTopMargin(views.get(i), 30);
                        }
                        setTopMargin(limitView, 25);
                        String dataBaseLine = null;
                        // Example: baseline 80 shows as "80%" when percent is supported, and as
                        // "80" otherwise.
                        if (item.isSupportPercent()) {
                            dataBaseLine = item.getDataBaseLine() + "%";
                        } else {
                            dataBaseLine = String.valueOf(item.getDataBaseLine());
                        }
                        // At or below 5% of the range, e.g. baseline 3 on 0..100, the label stays
                        // at margin 0 rather than being centred.
                        if (multipleLimit <= 0.05f) { // 靠近0
                            RelativeLayout.LayoutParams limitTextLayoutParams = (RelativeLayout.LayoutParams) limitText.getLayoutParams();
                            limitTextLayoutParams.leftMargin = 0;
                            limitText.setText(dataBaseLine);
                        } else { // 否则居中
                            setCenteredLabel(limitText, dataBaseLine);
                        }
                    } else {
                        // 不展示文字
                        limitText.setVisibility(View.GONE);
                        // 上移
                        for (int i = 0; i < views.size(); i++) {
                            setTopMargin(views.get(i), 0);
                        }
                        setTopMargin(limitView, 0);
                    }
                }
            }
        }

        // The finished grid is added after the background, placing it above the background and
        // below the bar.
        frameLayout.addView(layoutGridLines);
    }

    /**
     * 更改部分线长度
     * @param topView
     * @param topMarginDp
     */
    private void setTopMargin(View topView, int topMarginDp) {
        // A null view is ignored; the margin is given in dp and converted to pixels.
        if (topView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.topMargin = ScreenUtil.dip2px(context, topMarginDp);
        topView.setLayoutParams(params);
    }

    /**
     * 更改分割线位置
     * @param view
     * @param barMaxWidth
     * @param multiple
     */
    private void setDividerPosition(View view, int barMaxWidth, float multiple) {
        // Subtracting the 1dp divider width keeps a divider at fraction 1 inside the bar. With
        // barMaxWidth 864 and 1dp = 3px, its left edge sits at 861 and its right edge at 864. The
        // width is also forced to 1dp so the subtraction matches.
        int totalWidth = barMaxWidth - context.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp);
        int px =  (int) (totalWidth * multiple);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1dp);
        params.leftMargin = px;
        view.setLayoutParams(params);
    }

    /**
     * 文案居中
     *
     * @param limitText
     * @param dataBaseLine
     */
    private void setCenteredLabel(TextView limitText, String dataBaseLine) {
        // Empty text is set without shifting, since there is nothing to measure.
        if (TextUtils.isEmpty(dataBaseLine)) {
            limitText.setText(dataBaseLine);
            return;
        }
        // The label is shifted left by half its measured text width: if "80%" measures 60px,
        // leftMargin becomes -30.
        int halfWidth = (int) (limitText.getPaint().measureText(dataBaseLine) / 2.0f);
        RelativeLayout.LayoutParams limitTextParams = (RelativeLayout.LayoutParams) limitText.getLayoutParams();
        limitTextParams.leftMargin = -halfWidth;
        limitText.setLayoutParams(limitTextParams);
        limitText.setText(dataBaseLine);
    }
}
