/*
 * Drives a RecyclerView of workbench task cards. Each bind fills one card in stages: an optional
 * picture; a header chosen by task type (icon, location label, bold content prefix, title and
 * color strip); a footer with the region and room; then a completion or countdown line and, in
 * pending mode, a reminder icon. Row clicks go from the holder to an OnItemClickListener with the
 * adapter position. The listener field is shared by the adapter and every holder.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.util.DateTimeUtils;
import com.selvevio.image.manager.ImageManager;

import java.util.List;

/**
 * 工作台我的任务列表适配器
 */
public class WorkBenchTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TaskListBean.ItemsBean> tasks;
    Context context;
    private OnItemClickListener itemClickListener = null;
    /**
     * Only 1 lets the reminder icon show. Any other value hides it on every card.
     */
    int mode;//1.待处理的任务。2.全部任务

    /**
     * The list is kept by reference, so the caller must call the RecyclerView notify methods after
     * changing it.
     */
    public WorkBenchTaskAdapter(Context context, List<TaskListBean.ItemsBean> tasks, int mode) {
        this.context = context;
        this.tasks = tasks;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With an empty list the bind returns early and leaves the card's views as they were.
        if (tasks.isEmpty()) {
            return;
        }

        // Visibility is set explicitly on both paths because holders are recycled. A card reused
        // from a task with a picture must hide the picture for a task without one.
        if(!TextUtils.isEmpty(tasks.get(position).getTaskImage())){
            ((ViewHolder) holder).reportPic.setVisibility(View.VISIBLE);
            ImageManager.displayImage(context, tasks.get(position).getTaskImage(), ((ViewHolder) holder).reportPic);
        }else{
            ((ViewHolder) holder).reportPic.setVisibility(View.GONE);
        }

        StyleSpan span = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = "";
        // Each branch sets the same five views, so a recycled card never keeps another type's
        // icon, labels or color. Type 20 is the only branch whose title leaves out the order type,
        // and any type not listed falls into the final branch.
        if (tasks.get(position).getTaskType() == 12) {//送吉祥类型
            //对每条记录进行相关数据的封装
            ((ViewHolder) holder).typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_tasktype_eve));
            ((ViewHolder) holder).cardLocationText.setText(AppContextUtils.getStringById(R.string.text_eve_location));
            text = AppContextUtils.getStringById(R.string.text_task_descrip);
            ((ViewHolder) holder).typeText.setText(AppContextUtils.getStringById(R.string.text_eve_manage) + tasks.get(position).getOrderType());
            ((ViewHolder) holder).typeColorView.setBackgroundColor(AppContextUtils.getColorById(R.color.c_66CC33));
        } else if (tasks.get(position).getTaskType() == 13) {//设备报事
            ((ViewHolder) holder).typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_shebei));
            ((ViewHolder) holder).cardLocationText.setText(AppContextUtils.getStringById(R.string.text_report_location));
            text = AppContextUtils.getStringById(R.string.text_report_content);
            ((ViewHolder) holder).typeText.setText(AppContextUtils.getStringById(R.string.text_equipment_manage) + tasks.get(position).getOrderType());
            ((ViewHolder) holder).typeColorView.setBackgroundColor(AppContextUtils.getColorById(R.color.c_CC6633));
        }  else if (tasks.get(position).getTaskType() == 14) {//质检检察
            ((ViewHolder) holder).typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_qm));
            ((ViewHolder) holder).cardLocationText.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
            text = AppContextUtils.getStringById(R.string.text_task_content);
            ((ViewHolder) holder).typeText.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + tasks.get(position).getOrderType());
            ((ViewHolder) holder).typeColorView.setBackgroundColor(AppContextUtils.getColorById(R.color.c_FFCC01));
        }   else if (tasks.get(position).getTaskType() == 20) {//水抄报事
            ((ViewHolder) holder).typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.gj_sc_icon));
            ((ViewHolder) holder).cardLocationText.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
            text = AppContextUtils.getStringById(R.string.text_sc_taskname);
            ((ViewHolder) holder).typeText.setText(AppContextUtils.getStringById(R.string.text_sc_report));
            ((ViewHolder) holder).typeColorView.setBackgroundColor(AppContextUtils.getColorById(R.color.c_BB700A));
        } else {//crm报事
            ((ViewHolder) holder).typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_crm));
            ((ViewHolder) holder).cardLocationText.setText(AppContextUtils.getStringById(R.string.text_crm_room));
            text = AppContextUtils.getStringById(R.string.text_report_descrip);
            ((ViewHolder) holder).typeText.setText(AppContextUtils.getStringById(R.string.text_crm_report) + tasks.get(position).getOrderType());
            ((ViewHolder) holder).typeColorView.setBackgroundColor(AppContextUtils.getColorById(R.color.c_4BB6FF));
        }
        builder.append(text);
        builder.append(tasks.get(position).getTaskDesc());
        // The bold span covers exactly the prefix chosen above. For example, a four-character
        // prefix bolds indices 0 to 3 and leaves the description plain.
        builder.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((ViewHolder) holder).cardContentText.setText(builder);
        //服务卡片内容底部
        if(tasks.get(position).getTaskType() != 14 && !TextUtils.isEmpty(tasks.get(position).getInformRoom())) {
            ((ViewHolder) holder).locationText.setText(tasks.get(position).getRegionName() + " - " + tasks.get(position).getInformRoom());
        }else{
            ((ViewHolder) holder).locationText.setText(tasks.get(position).getRegionName());
        }
        //倒计时
        TaskListBean.ItemsBean item = tasks.get(position);

        // Status 1 shows a completion line. Every other status is handled as unfinished and shows
        // a countdown or an overrun.
        if (item.getTaskStatus() == 1) {//完成任务
            ((ViewHolder) holder).timeStatusText.setTextColor(AppContextUtils.getColorById(R.color.c3));
            ((ViewHolder) holder).timeStatusText.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).residueTimeText.setVisibility(View.GONE);
            // An end time of zero or less gets the plain completed label instead of a formatted
            // date. The end time is converted to a string because the formatter takes its
            // timestamp as text.
            if (item.getEndTime() > 0) {
                ((ViewHolder) holder).timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_isover) + DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", item.getEndTime() + ""));
            } else {
                ((ViewHolder) holder).timeStatusText.setText(AppContextUtils.getStringById(R.string.completed_type));
            }

        } else {//未完成的任务
            // A plan end time of zero or less skips the countdown and goes to the label-only
            // branch below, which hides the duration.
            if (item.getPlanEndTime() > 0) {
                ((ViewHolder) holder).timeStatusText.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).residueTimeText.setVisibility(View.VISIBLE);
                // Remaining time is measured against the record's own current time, not the device
                // clock. For example, plan end 5000 with current 3000 gives 2000 left, while
                // current 7000 gives -2000; exactly 0 counts as within plan.
                long time = item.getPlanEndTime() - item.getCurrentTime();
                if (time >= 0) {//计划时间内
                    ((ViewHolder) holder).timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                    ((ViewHolder) holder).timeStatusText.setTextColor(AppContextUtils.getColorById(R.color.c3));
                    String timeHour = DateTimeUtils.formatDuration(time);
                    ((ViewHolder) holder).residueTimeText.setText(timeHour);
                } else {//超时
                    ((ViewHolder) holder).timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_over_time));
                    ((ViewHolder) holder).timeStatusText.setTextColor(AppContextUtils.getColorById(R.color.c_ff0000));
                    // The overrun is negated so the formatter always gets a non-negative duration;
                    // for example, -2000 becomes 2000.
                    String timeHour = DateTimeUtils.formatDuration(-time);
                    ((ViewHolder) holder).residueTimeText.setText(timeHour);
                }
            }else{//未完成的历史任务
                ((ViewHolder) holder).timeStatusText.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).residueTimeText.setVisibility(View.GONE);
                ((ViewHolder) holder).timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                ((ViewHolder) holder).timeStatusText.setTextColor(AppContextUtils.getColorById(R.color.c3));
            }
        }

        // Pending mode shows the icon only for tasks flagged 1. All other cases use GONE, which
        // collapses the icon's space.
        if (mode == 1) {
            if(tasks.get(position).getIsCuiBan()==1) {
                ((ViewHolder) holder).remindIcon.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder) holder).remindIcon.setVisibility(View.GONE);
            }
        } else {
            ((ViewHolder) holder).remindIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout, because viewType is ignored.
        View convertView = LayoutInflater.from(context).inflate(R.layout.gj_workbench_mytask_item, parent, false);
        return new ViewHolder(convertView, itemClickListener);
    }

    /**
     * Looks up the card's views once and forwards clicks on the whole card.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView typeText;
        TextView locationText;
        TextView timeStatusText;
        TextView residueTimeText;
        TextView cardLocationText;
        TextView cardContentText;
        TextView typeIcon;
        private View typeColorView;
        ImageView reportPic;
        ImageView remindIcon;

        /**
         * The listener argument is written into the adapter's shared field, not the holder, so the
         * click handler uses whichever listener was set last.
         */
        public ViewHolder(View convertView, OnItemClickListener listener) {
            super(convertView);
            itemClickListener = listener;
            convertView.setOnClickListener(this);
            typeText = (TextView) convertView.findViewById(R.id.tv_task_type);
            TextView statusText = (TextView) convertView.findViewById(R.id.tv_task_status);
            TextView remindIcon = (TextView) convertView.findViewById(R.id.tv_remind_pic);
            locationText = (TextView) convertView.findViewById(R.id.tv_task_report_location);
            reportPic = (ImageView) convertView.findViewById(R.id.iv_task_report_pic);
            residueTimeText = (TextView) convertView.findViewById(R.id.tv_task_residue_time);
            timeStatusText = (TextView) convertView.findViewById(R.id.tv_time_status);
            typeColorView = convertView.findViewById(R.id.view_type_color);
            cardLocationText = (TextView) convertView.findViewById(R.id.tv_card_location);
            cardContentText = (TextView) convertView.findViewById(R.id.tv_card_content);
            typeIcon = (TextView) convertView.findViewById(R.id.tv_tasktype_icon);
            // The this qualifier is needed because a local variable of the same name shadows the
            // field here. This ImageView is the reminder icon toggled at bind time.
            this.remindIcon = (ImageView)convertView.findViewById(R.id.iv_order_remind_gj_workbench_mytask_item);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) while a card is being removed or
            // before layout. That value is passed on unchanged, so the listener has to check for
            // it.
            if (null != itemClickListener) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Setting the listener after holders exist still works, because holders read the adapter's
     * field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, which RecyclerView consults only when stable ids
        // are enabled.
        return position;
    }


}
