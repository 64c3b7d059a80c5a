/*
 * A RecyclerView adapter that draws a list of QualityTaskBean items, where each bean picks its own
 * row kind: a task card, a statistics header, an "all finished" placeholder or a no-more-data
 * footer. getItemViewType reads the bean's view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder's class to bindTaskItem or bindHeader. The
 * list given to the constructor is kept as the same reference, so the adapter always reads its
 * current contents. Row taps go to an optional OnClickItemListener that is read only when the tap
 * happens.
 */
package com.taldabex.guanjia.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.home.bean.QualityTaskBean;
import com.taldabex.guanjia.util.DateTimeUtils;

import java.util.List;

public class QualityRoleStatisticsDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the count, the view types and the bound data; it must not be null, because
     * getItemCount calls size() on it.
     */
    private List<QualityTaskBean> tasks;
    /**
     * Context from the constructor, used to inflate the footer and to resolve the description
     * prefix colour in bindTaskItem.
     */
    private Context context;

    /**
     * Optional tap callback; it stays null until setClickListener is called, and taps are ignored
     * while it is null.
     */
    private OnClickItemListener clickListener;

    /**
     * Receives the bean of the task card whose container was tapped; header, placeholder and
     * footer rows never call it.
     */
    public interface OnClickItemListener {

        void onClickItem(QualityTaskBean qualityTaskBean);
    }

    public QualityRoleStatisticsDataAdapter(Context context, List<QualityTaskBean> tasks) {
        this.tasks = tasks;
        this.context =context;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean chooses its own layout; onCreateViewHolder maps 0 to the no-more-data footer, 1
        // to a task card, 2 to the header and 3 to the empty placeholder.
        return tasks.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityTaskBean taskBean = tasks.get(position);

        // A null entry skips binding entirely, so the holder keeps whatever it last displayed.
        if (taskBean == null) {
            return;
        }

        // Dispatch is by holder class, not by view type; a NoMoreDataViewHolder matches no branch
        // and shows its layout as inflated.
        if (holder instanceof TaskItemViewHolder) {
            bindTaskItem(taskBean, (TaskItemViewHolder) holder);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeader(taskBean, (HeaderViewHolder) holder);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).icon.setImageResource(R.drawable.icon_all_task_finished);
            ((EmptyViewHolder) holder).text.setText(R.string.all_task_finished);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://任务列表项
                View itemViewTask = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_task_item, null, false);
                return new TaskItemViewHolder(itemViewTask);

            case 0:
                // Unlike the other cases, this inflates with the adapter's stored context rather
                // than the parent's.
                View itemViewNoMore = LayoutInflater.from(context).inflate(R.layout.task_no_more_data_layout, null, false);
                return new NoMoreDataViewHolder(itemViewNoMore);

            case 2://头布局
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quality_statistics_data_header, null, false);
                return new HeaderViewHolder(headerView);

            case 3://空布局
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_placeholder_view_empty, null, false);
                return new EmptyViewHolder(emptyView);
            default:
                return null;
        }
    }

    /**
     * Placeholder row: its image and text views are looked up once here and filled in
     * onBindViewHolder.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView text;


        public EmptyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv);
            text = (TextView) itemView.findViewById(R.id.tv);

        }
    }

    /**
     * Header row views, filled by bindHeader from the header bean's title, period, rate and two
     * optional tips.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView period;
        TextView rate;
        TextView tip;
        TextView dataTip;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title_desc);
            period = (TextView) itemView.findViewById(R.id.tv_time_range);
            rate = (TextView) itemView.findViewById(R.id.tv_value);
            tip = (TextView) itemView.findViewById(R.id.tv_tip);
            dataTip = (TextView) itemView.findViewById(R.id.tv_data_tip);
        }
    }

    /**
     * Footer row with no views of its own to bind.
     */
    class NoMoreDataViewHolder extends RecyclerView.ViewHolder {

        public NoMoreDataViewHolder(View inflate) {
            super(inflate);

        }
    }

    /**
     * Because the card's click handler reads this field at tap time, a listener set or replaced
     * after rows are bound still takes effect.
     */
    public void setClickListener(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the task card's child views so bindTaskItem can set them without repeated lookups.
     */
    class TaskItemViewHolder extends RecyclerView.ViewHolder {

        TextView taskType;
        TextView location;
        TextView residueTime;
        View completedLine;
        TextView timeStatus;
        TextView cardLocation;
        TextView cardContent;
        RelativeLayout container;
        TextView taskTypeIcon;
        ImageView remindIcon;

        public TaskItemViewHolder(View itemView) {
            super(itemView);
            taskType = (TextView) itemView.findViewById(R.id.tv_task_type);
            location = (TextView) itemView.findViewById(R.id.tv_task_report_location);
            ImageView reportPic = (ImageView) itemView.findViewById(R.id.iv_task_report_pic);
            residueTime = (TextView) itemView.findViewById(R.id.tv_task_residue_time);
            completedLine = itemView.findViewById(R.id.line_completed);
            timeStatus = (TextView) itemView.findViewById(R.id.tv_time_status);
            cardLocation = (TextView) itemView.findViewById(R.id.tv_card_location);
            cardContent = (TextView) itemView.findViewById(R.id.tv_card_content);
            taskTypeIcon = (TextView) itemView.findViewById(R.id.tv_tasktype_icon);
            remindIcon = (ImageView) itemView.findViewById(R.id.iv_order_remind_gj_workbench_mytask_item);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        }
    }

    /**
     * Binds a task card in three independent passes: the task type sets the icon, location label,
     * description prefix and title; the task status sets the time line; the icon status sets the
     * reminder badge. Every pass sets both visible and hidden states, because a recycled holder
     * still carries the previous row's values.
     */
    private void bindTaskItem(QualityTaskBean taskBean, TaskItemViewHolder taskItemViewHolder) {
        if (taskBean == null || taskItemViewHolder == null) {
            return;
        }

        // The card text is a prefix chosen by task type followed by the bean's description, with
        // only the prefix recoloured.
        SpannableStringBuilder style = new SpannableStringBuilder();
        String str = "";

        // Type codes handled here are 12, 13, 14, 20, 24 and 25; any other code, including the
        // default 0 of an unset int, falls through to the default branch.
        switch (taskBean.getTaskType()) {
            case 12:
                taskItemViewHolder.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_tasktype_eve));
                taskItemViewHolder.cardLocation.setText(AppContextUtils.getStringById(R.string.text_eve_location));
                str = AppContextUtils.getStringById(R.string.text_task_descrip);
                taskItemViewHolder.taskType.setText(AppContextUtils.getStringById(R.string.text_eve_manage) + taskBean.getOrderType());
                break;
            case 13:
                taskItemViewHolder.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_shebei));
                taskItemViewHolder.cardLocation.setText(AppContextUtils.getStringById(R.string.text_report_location));
                str = AppContextUtils.getStringById(R.string.text_report_content);
                taskItemViewHolder.taskType.setText(AppContextUtils.getStringById(R.string.text_equipment_manage) + taskBean.getOrderType());
                break;
            case 14://巡检
                taskItemViewHolder.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_qm));
                taskItemViewHolder.cardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                str = AppContextUtils.getStringById(R.string.text_task_content);
                taskItemViewHolder.taskType.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + taskBean.getOrderType());
                break;
            // Codes 24 and 25 set exactly the same icon, labels and title as code 14.
            case 24:
            case 25:
                taskItemViewHolder.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_qm));
                taskItemViewHolder.cardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                str = AppContextUtils.getStringById(R.string.text_task_content);
                taskItemViewHolder.taskType.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + taskBean.getOrderType());
                break;
            case 20:
                taskItemViewHolder.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.gj_sc_icon));
                taskItemViewHolder.cardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                str = AppContextUtils.getStringById(R.string.text_sc_taskname);
                // Only this branch leaves out the order type from the title text.
                taskItemViewHolder.taskType.setText(AppContextUtils.getStringById(R.string.text_sc_report));
                break;
            default:
                taskItemViewHolder.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_crm));
                taskItemViewHolder.cardLocation.setText(AppContextUtils.getStringById(R.string.text_crm_room));
                str = AppContextUtils.getStringById(R.string.text_report_descrip);
                taskItemViewHolder.taskType.setText(AppContextUtils.getStringById(R.string.text_crm_report) + taskBean.getOrderType());
                break;
        }

        // For example, a 4-character prefix followed by the description gives a span from 0 to 4,
        // so only the prefix takes the grey colour.
        style.append(str);
        style.append(taskBean.getTaskDesc());
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start take the colour, while text
        // appended at the end does not.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.selvevio.sdk.R.color.c_788596)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        taskItemViewHolder.cardContent.setText(style);

        // The inspection types 14, 24 and 25, or a missing room, show only the region; otherwise
        // region "A" and room "101" give "A - 101".
        if ((taskBean.getTaskType() == 14 ||
                taskBean.getTaskType() == 24 ||
                taskBean.getTaskType() == 25 ||
                TextUtils.isEmpty(taskBean.getInformRoom())) == true) {
            taskItemViewHolder.location.setText(taskBean.getRegionName());
        } else {
            taskItemViewHolder.location.setText(taskBean.getRegionName() + " - " + taskBean.getInformRoom());
        }
        // Statuses 1, 8 and 9 are finished states: each shows the completed line, hides the
        // remaining-time view and sets dark status text. Every other status is treated as
        // unfinished.
        switch (taskBean.getTaskStatus()) {
            case 1:
                taskItemViewHolder.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                taskItemViewHolder.timeStatus.setVisibility(View.VISIBLE);
                taskItemViewHolder.residueTime.setVisibility(View.GONE);
                // A positive end time is passed to DateTimeUtils as a string and formatted as date
                // and time after the plan label. A zero or negative end time shows the plain
                // completed label instead.
                if (taskBean.getEndTime() > 0) {
                    taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_isover) + DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", taskBean.getEndTime() + ""));
                } else {
                    taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.completed_type));
                }
                taskItemViewHolder.completedLine.setVisibility(View.VISIBLE);
                break;
            case 8:
                taskItemViewHolder.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                taskItemViewHolder.timeStatus.setVisibility(View.VISIBLE);
                taskItemViewHolder.residueTime.setVisibility(View.GONE);
                taskItemViewHolder.completedLine.setVisibility(View.VISIBLE);
                taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.task_status_undo_overdue));
                break;
            case 9:
                taskItemViewHolder.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                taskItemViewHolder.timeStatus.setVisibility(View.VISIBLE);
                taskItemViewHolder.residueTime.setVisibility(View.GONE);
                taskItemViewHolder.completedLine.setVisibility(View.VISIBLE);
                taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.task_status_closed));
                break;
            // The completed line must be hidden here explicitly, since a recycled holder may still
            // show it from a finished row.
            default://未完成
                taskItemViewHolder.completedLine.setVisibility(View.GONE);
                if (taskBean.getPlanEndTime() > 0) {
                    taskItemViewHolder.timeStatus.setVisibility(View.VISIBLE);
                    taskItemViewHolder.residueTime.setVisibility(View.VISIBLE);
                    // Both times come from the bean in the same unit. For example, plan end 5000
                    // and current 3000 give 2000, shown as time remaining; current 6000 gives
                    // -1000, shown as overdue, with formatDuration(1000). A result of exactly 0
                    // counts as remaining.
                    long duration = taskBean.getPlanEndTime() - taskBean.getCurrentTime();
                    if (duration >= 0) {
                        taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                        taskItemViewHolder.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_788596));
                        taskItemViewHolder.residueTime.setText(DateTimeUtils.formatDuration(duration));
                        taskItemViewHolder.residueTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                    } else {
                        taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_over_time));
                        taskItemViewHolder.timeStatus.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                        taskItemViewHolder.residueTime.setText(DateTimeUtils.formatDuration(-duration));
                        taskItemViewHolder.residueTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                    }
                } else {
                    // Without a planned end, only the remaining-time label is shown; the duration
                    // view is hidden, although its colour is still set.
                    taskItemViewHolder.timeStatus.setVisibility(View.VISIBLE);
                    taskItemViewHolder.residueTime.setVisibility(View.GONE);
                    taskItemViewHolder.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                    taskItemViewHolder.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_788596));
                    taskItemViewHolder.residueTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                }
                break;
        }

        // Icon status 1, 2 or 3 shows a matching badge image; any other value hides the badge, so
        // a recycled holder does not keep a stale one.
        switch (taskBean.getTaskIconStatus()) {
            case 1://催
                taskItemViewHolder.remindIcon.setVisibility(View.VISIBLE);
                taskItemViewHolder.remindIcon.setImageResource(R.drawable.icon_urge_large);
                break;
            case 2://逾期
                taskItemViewHolder.remindIcon.setVisibility(View.VISIBLE);
                taskItemViewHolder.remindIcon.setImageResource(R.drawable.icon_overdue_large);
                break;
            case 3://失效
                taskItemViewHolder.remindIcon.setVisibility(View.VISIBLE);
                taskItemViewHolder.remindIcon.setImageResource(R.drawable.icon_invalid_large);
                break;
            default:
                taskItemViewHolder.remindIcon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures this row's bean, so a tap always
        // reports the bean that was last bound to the holder.
        taskItemViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(taskBean);
                }
            }
        });
    }

    /**
     * Title, completion rate and period are always set from the header bean. The two tip lines
     * appear only when the bean reports a list and the matching text is non-empty.
     */
    private void bindHeader(QualityTaskBean taskBean, HeaderViewHolder headerViewHolder) {
        if (taskBean == null || headerViewHolder == null) {
            return;
        }
        headerViewHolder.title.setText(taskBean.getTitle());
        headerViewHolder.rate.setText(taskBean.getCompleteRate());
        headerViewHolder.period.setText(taskBean.getPeriod());

        // When the bean reports no list, both tip lines are hidden whatever text they hold.
        if (taskBean.isHasList()) {
            if (TextUtils.isEmpty(taskBean.getTip())) {
                headerViewHolder.tip.setVisibility(View.GONE);
            } else {
                headerViewHolder.tip.setVisibility(View.VISIBLE);
                headerViewHolder.tip.setText(taskBean.getTip());
            }

            if (TextUtils.isEmpty(taskBean.getDataTitle())) {
                headerViewHolder.dataTip.setVisibility(View.GONE);
            } else {
                headerViewHolder.dataTip.setVisibility(View.VISIBLE);
                headerViewHolder.dataTip.setText(taskBean.getDataTitle());
            }
        } else {
            headerViewHolder.tip.setVisibility(View.GONE);
            headerViewHolder.dataTip.setVisibility(View.GONE);
        }
    }
}
