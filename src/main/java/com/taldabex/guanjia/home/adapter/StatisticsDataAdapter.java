/*
 * Fills a RecyclerView with one statistics bar chart made of a header row (title, date range,
 * summary total), item rows and an empty placeholder row. Each item row shows a person's name, an
 * optional tag, a value and a horizontal bar scaled against the bean's X axis maximum. Each bean's
 * view type picks the row kind in onCreateViewHolder, and onBindViewHolder then dispatches on the
 * holder's class. Chart geometry (bar height, chart width, pixels per unit, baseline X) lives in
 * adapter fields that are filled in by the first item row to run its posted layout step while
 * maxBarHeight is still zero, and later rows reuse those values. Row clicks and the
 * unfinished-task entry are forwarded to an OnClickItemListener set through setClickListener.
 */
package com.taldabex.guanjia.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.home.bean.StatisticsDataBean;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.wiget.barchart.DividerView;
import com.taldabex.guanjia.wiget.barchart.ProgressView;
import com.taldabex.image.widget.CircleImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.List;

public class StatisticsDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives row clicks and unfinished-task clicks; it may be null, and then the click handlers
     * do nothing.
     */
    private OnClickItemListener clickListener;
    private List<StatisticsDataBean> data;
    private Context context;
    /**
     * Zero means the chart has not been measured yet; bindItem uses this as the flag that triggers
     * computing all four geometry fields.
     */
    private int maxBarHeight;// 条形图的最大高度；
    /**
     * Derived as the bar's on-screen X plus the baseline value times pixelsPerValue; every row
     * places its limit divider at this same margin.
     */
    private int baseLineX;// 基准线的X坐标；
    /**
     * chartWidth divided by the X axis maximum of the bean that was measured first; for example, a
     * 600 px chart with a maximum of 200 gives 3 px per unit.
     */
    private float pixelsPerValue;// 每单位数值所对应的像素距离；
    private int chartWidth;// 图表的宽度，撑满布局；

    public interface OnClickItemListener {

        void onClickItem(StatisticsDataBean bean);

        void onClickUnFinishTask(StatisticsDataBean bean);
    }

    /**
     * The list is stored as given, not copied, and must be non-null because getItemCount calls
     * size on it.
     */
    public StatisticsDataAdapter(Context context, List<StatisticsDataBean> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is an item row, 1 the header and 2 the empty placeholder; onCreateViewHolder
        // returns null for any other value.
        return data.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null bean binds nothing, and placeholder holders match neither branch because they
        // have no views to fill.
        final StatisticsDataBean bean = data.get(position);
        if (bean != null) {
            if (holder instanceof ItemViewHolder) {
                bindItem(bean, ((ItemViewHolder) holder), position);
            } else if (holder instanceof HeaderViewHolder) {
                bindHeader(bean, (HeaderViewHolder) holder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_data, parent, false);
                return new ItemViewHolder(view);
            case 1:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_data_header, null, false);
                return new HeaderViewHolder(headerView);
            case 2:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_placeholder_view_empty, null, false);
                return new EmptyPlaceholderViewHolder(emptyView);
            default:
                return null;
        }
    }


    /**
     * Looks up the item row's views once per inflation; the bar, its background and the limit
     * divider are sized in pixels through setProgressWidth.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;// 点击外层的布局；
        Space divider;// item中上下两个item的分割线；
        CircleImageView avatar;//头像
        TextView name;
        TextView tag;
        TextView value;
        TextView unit;// 数值的单位（个、%）
        ProgressView ratioBar;// 数据条
        ProgressView progressBackground;// 数据条的背景
        ImageView arrow;// 右边的箭头
        DividerView limitDivider;// 背景上的分隔线；
        TextView limit;// 背景上的分隔数值

        public ItemViewHolder(View itemView) {
            super(itemView);
            container=(RelativeLayout)itemView.findViewById(R.id.ll_container);
            divider = (Space) itemView.findViewById(R.id.space_divider);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tag = (TextView) itemView.findViewById(R.id.tv_tag);
            value = (TextView) itemView.findViewById(R.id.tv_value);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            ratioBar = (ProgressView) itemView.findViewById(R.id.pb_ratio);
            progressBackground = (ProgressView) itemView.findViewById(R.id.progress_bg);
            arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            RelativeLayout dividerRootView = (RelativeLayout) itemView.findViewById(R.id.divider_root_view);
            limitDivider = (DividerView) itemView.findViewById(R.id.divider_limit);
            limit = (TextView) itemView.findViewById(R.id.tv_limit);
            LinearLayout countContainer = (LinearLayout) itemView.findViewById(R.id.ll_count_container);
        }
    }


    /**
     * Holds the header's views, which bindHeader fills from the same bean type as the item rows.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;// 标题
        TextView timeRange;// 时间范围
        TextView value;// 汇总值
        TextView unit;// 汇总值的单位
        RelativeLayout unfinishedTasksLayout;// 未完成的工单列表入口
        TextView leftTag;// 左上角的标签描述；
        TextView rightTag;// 右上角的标签描述；

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title_desc);
            timeRange = (TextView) itemView.findViewById(R.id.tv_time_range);
            value = (TextView) itemView.findViewById(R.id.tv_value);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            unfinishedTasksLayout = (RelativeLayout) itemView.findViewById(R.id.rl_check_unfinished_tasks);
            leftTag = (TextView) itemView.findViewById(R.id.tv_left_tag_desc);
            rightTag = (TextView) itemView.findViewById(R.id.tv_right_tag_desc);
        }
    }

    public void setClickListener(OnClickItemListener listener) {
        this.clickListener = listener;
    }

    /**
     * Wraps the empty-state layout and is never bound.
     */
    class EmptyPlaceholderViewHolder extends RecyclerView.ViewHolder {
        public EmptyPlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Text, tag and click listeners are set right away, while every size that depends on layout is
     * set in a runnable posted to the container. Position 1 is treated as the first data row,
     * directly after the header at 0.
     */
    private void bindItem(final StatisticsDataBean bean, final ItemViewHolder holder, final int position) {
        if (bean == null || holder == null) {
            return;
        }
        // Read only if this row is the one that performs the first measurement; later rows use the
        // cached pixelsPerValue whatever their own maximum is.
        final long xAxisMax = bean.getXaxisMax();// 图表X轴的最大值：
        holder.name.setText(bean.getDataName());
        //展示圆角头像
        ImageManager.displayCircleImage(context, bean.getDataIcon(), holder.avatar,
                R.drawable.icon_default_not_assign, R.drawable.icon_default_not_assign);
        // Only the first tag is ever shown; a missing list or a blank first entry hides the tag
        // view.
        if (CollectionUtils.isEmpty(bean.getDataTag()) || TextUtils.isEmpty(bean.getDataTag().get(0))) {
            holder.tag.setVisibility(View.GONE);
        } else {
            holder.tag.setText(bean.getDataTag().get(0));
            holder.tag.setVisibility(View.VISIBLE);
        }
        // Ratio values use the double value plus a percent sign (85.5 becomes "85.5%"), while
        // other values show the long value.
        if (bean.isRatioOfValue()) {
            holder.value.setText(bean.getDataValueDouble() + "%");
        } else {
            holder.value.setText(bean.getDataValue() + "");
        }
        // 质量完成率的Item不显示右边的箭头，也不可点击；
        if (bean.getStatisticsType() == StatisticsType.quality_completion_rate) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            // The same listener type is attached on every bind, so a recycled holder always
            // forwards clicks for its current bean.
            holder.arrow.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickItem(bean);
                    }
                }
            });
        }
        // Without a person id the tag is hidden whatever its text. Avatar and name open personal
        // info only when a person id is present.
        if (!TextUtils.isEmpty(bean.getPersonId())) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击头像和名字进入个人信息页
                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataProject_personinfoClick");
                    ActivityNavigator.startPersonnelInfo(context, bean.getPersonId());
                }
            });
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击头像和名字进入个人信息页
                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataProject_personinfoClick");
                    ActivityNavigator.startPersonnelInfo(context, bean.getPersonId());
                }
            });
        } else {
            // Clearing is needed because holders are recycled: a holder last bound to a person
            // would otherwise still open that person's page.
            holder.avatar.setOnClickListener(null);
            holder.name.setOnClickListener(null);
            holder.tag.setVisibility(View.GONE);
        }
        // 计算姓名、标签与数值的宽度：
        final float nameWidth = holder.name.getPaint().measureText(bean.getDataName());
        final float tagWidth = holder.tag.getPaint().measureText(holder.tag.getText().toString()) + ScreenUtil.dip2px(context, 28);
        final float valueMeasureWidth = holder.value.getPaint().measureText(holder.value.getText().toString()) + holder.unit.getPaint().measureText(holder.unit.getText().toString());

        // Posting delays the step until the container has been laid out, so getMeasuredHeight and
        // getWidth return real sizes instead of zero.
        holder.container.post(new Runnable() {
            @Override
            public void run() {
                if (maxBarHeight == 0) {
                    // The bar height is the row height less 20dp, and it becomes the height of the
                    // limit divider.
                    maxBarHeight = holder.container.getMeasuredHeight() - ScreenUtil.dip2px(context, 20);
                    chartWidth = holder.progressBackground.getWidth();// 撑满布局；
                    pixelsPerValue = (float) chartWidth / xAxisMax;
                    int[] location = new int[2];
                    // The baseline starts from the bar's left edge on screen; for example, an edge
                    // at x = 100, a baseline of 60 and 3 px per unit give baseLineX = 280.
                    holder.ratioBar.getLocationOnScreen(location);
                    baseLineX = location[0];
                    if (bean.isRatioOfValue()) {
                        baseLineX = (int) (baseLineX + bean.getDataBaseLineDouble() * pixelsPerValue);
                    } else {
                        baseLineX = (int) (baseLineX + bean.getDataBaseLine() * pixelsPerValue);
                    }
                }
                // Shrinks the name so the name, tag and value fit the chart width: with a 600 px
                // chart, a 120 px tag, an 80 px value and a 450 px name, the name is set to 400
                // px.
                if (chartWidth < nameWidth + tagWidth + valueMeasureWidth) {// 姓名+标签太宽了，需要对名字缩小；
                    holder.name.setWidth((int) (chartWidth - tagWidth - valueMeasureWidth));
                } else {
                    holder.name.setWidth((int) nameWidth);
                }
                if (bean.isRatioOfValue()) {
                    double value = bean.getDataValueDouble();
                    // Values below 1, zero included, are drawn at 1% of the chart width (6 px on a
                    // 600 px chart) so that a bar stays visible.
                    if (value < 1) {
                        holder.ratioBar.setProgressWidth(chartWidth * 0.01f);
                    } else {
                        // Otherwise the width is proportional: 50 at 6 px per unit gives a 300 px
                        // bar.
                        holder.ratioBar.setProgressWidth((float) (pixelsPerValue * value));
                    }
                } else {
                    long value = bean.getDataValue();
                    if (value < 1) {
                        holder.ratioBar.setProgressWidth(chartWidth * 0.01f);
                    } else {
                        holder.ratioBar.setProgressWidth((pixelsPerValue * value));
                    }
                }
                // Only the first data row shows the spacer and pushes the divider down 20dp,
                // lining it up with the bar area under the header.
                if (position == 1) {// 第一条数据，需要显示分割线；
                    holder.divider.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.leftMargin = baseLineX;
                    params.topMargin = ScreenUtil.dip2px(context, 20);
                    params.height = maxBarHeight;
                    holder.limitDivider.setLayoutParams(params);
                } else {// 其他的，不显示分割线；
                    // Every other row keeps the divider at the same X and height with no top
                    // offset, so the dividers join into one vertical line.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.leftMargin = baseLineX;
                    params.height = maxBarHeight;
                    params.topMargin = 0;
                    holder.limitDivider.setLayoutParams(params);
                    holder.divider.setVisibility(View.GONE);
                }
                // The limit divider is always drawn 1dp thick.
                holder.limitDivider.setProgressWidth(ScreenUtil.dip2px(context, 1));
                if (1 == position) {// 第一条数据，需要显示限定值的下方数字；
                    holder.limit.setVisibility(View.VISIBLE);
                    // The baseline number appears only once, under the divider on the first data
                    // row.
                    bindBaseLineLabel(holder.limit, bean);
                } else {// 其他数据的限定值：
                    holder.limit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Writes the baseline value and shifts the label left by half its text width so it is centred
     * on the divider. The label's parent must be a RelativeLayout, because its layout params are
     * cast to RelativeLayout.LayoutParams.
     */
    private void bindBaseLineLabel(TextView limit, StatisticsDataBean bean) {
        if (bean != null) {
            if (bean.isRatioOfValue()) {
                limit.setText(bean.getDataBaseLineDouble() + "%");
            } else {
                limit.setText(bean.getDataBaseLine() + "");
            }
            // For example, a label "80%" measuring 40 px gets a left margin of -20.
            int strWidth = (int) (limit.getPaint().measureText(limit.getText().toString()) / 2);// 计算数字的宽度，向左移半个文字宽度的距离；
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) limit.getLayoutParams();
            params.leftMargin = -strWidth;
            limit.setLayoutParams(params);
        }
    }

    /**
     * Fills the header's title, date range and both corner labels, then shows the unfinished-task
     * entry only for the quality completion rate.
     */
    private void bindHeader(final StatisticsDataBean bean, final HeaderViewHolder holder) {
        if (bean == null || holder == null) {
            return;
        }
        holder.title.setText(bean.getDescription());
        holder.timeRange.setText(bean.getDateDesc());
        holder.leftTag.setText(bean.getDataDesc());
        holder.rightTag.setText(bean.getBaseLineDesc());
        // 质量完成率时显示未完成任务的入口
        if (bean.getStatisticsType() == StatisticsType.quality_completion_rate) {
            holder.unfinishedTasksLayout.setVisibility(View.VISIBLE);
            holder.unfinishedTasksLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Passes the header bean itself to the listener, so the receiver can read
                        // its statistics type and dates.
                        clickListener.onClickUnFinishTask(bean);
                    }
                }
            });
        } else {
            holder.unfinishedTasksLayout.setVisibility(View.GONE);
        }
        // An empty total leaves the value and unit views as they were; ratio totals hide the unit
        // and append a percent sign, while count totals show the unit "个".
        String totalData = bean.getTotalData();
        if (!TextUtils.isEmpty(totalData)) {
            if (bean.isRatioOfValue()) {
                holder.unit.setVisibility(View.GONE);
                holder.value.setText(totalData + "%");
            } else {
                holder.unit.setVisibility(View.VISIBLE);
                holder.unit.setText("个");
                holder.value.setText(totalData);
            }
        }
    }
}
