/*
 * Binds QualityTaskBean items to task-list rows, keeping a TaskViewHolder in each row's tag so
 * recycled rows skip the view lookups. For each position, getView checks the list and the item. It
 * maps the task type code and the task status to a text label and either a background or a text
 * color. It formats the plan start and end values through TimeUtils behind a prefix string, and it
 * toggles the urgent, mode and temporary-save labels.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class TaskListAdapter extends BaseAdapter<QualityTaskBean> {

    public TaskListAdapter(Context context, List<QualityTaskBean> list) {
        super(context, list);
    }

    /**
     * Returns the row view in every case; when the list is null, the position is out of range or
     * the item is null, the row comes back after only inflating or fetching its holder, with no
     * fields rewritten.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskViewHolder holder;
        if (null == convertView) {

            convertView = mInflater.inflate(R.layout.qm_item_new_quality_tasklist, null);
            holder = new TaskViewHolder();
            holder.initViews(convertView);

            convertView.setTag(holder);
        } else {

            holder = (TaskViewHolder) convertView.getTag();
        }

        // Guards the mList.get call below: position 5 on a 5-item list returns early instead of
        // throwing IndexOutOfBoundsException.
        if (null == mList || position < 0 || position >= mList.size()) {
            return convertView;
        }

        QualityTaskBean taskBean = mList.get(position);
        if (null == taskBean) {
            return convertView;
        }

        holder.tvTaskTitle.setText(taskBean.getTaskTitle());

        // 任务类型描述
        if ("1".equals(taskBean.getTaskTypeCode())) { // 专项检查

            // The newline splits the two-character label over two lines; codes 1 and 3 share the
            // inspection background, and a code other than "1" to "4", or null, which equals()
            // treats as no match, leaves the type view untouched.
            holder.tvTaskType.setText("专项\n检查");
            holder.tvTaskType.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_task_type_inspection));
        } else if ("2".equals(taskBean.getTaskTypeCode())) { // 例行巡检

            holder.tvTaskType.setText("例行\n巡检");
            holder.tvTaskType.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_task_type_quality));
        } else if ("3".equals(taskBean.getTaskTypeCode())) { // 其他

            holder.tvTaskType.setText("其他");
            holder.tvTaskType.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_task_type_inspection));
        } else if ("4".equals(taskBean.getTaskTypeCode())) { // 临时任务

            holder.tvTaskType.setText("临时\n任务");
            holder.tvTaskType.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_task_type_temp));
        }

        // 任务详情描述
        holder.tvTaskDetail.setText(taskBean.getRegionName());

        // Only status 2 uses color qm_c3; statuses 1, 3, 4 and 5 all use qm_c5, and a value
        // outside 1 to 5 changes neither the color nor the text.
        if (taskBean.getTaskStatus() == 1) {//未开始
            holder.tvTaskState.setTextColor(Util.getColor(R.color.qm_c5));
            holder.tvTaskState.setText("未开始");
        } else if (taskBean.getTaskStatus() == 2) {//已开始
            holder.tvTaskState.setTextColor(Util.getColor(R.color.qm_c3));
            holder.tvTaskState.setText("已开始");
        } else if (taskBean.getTaskStatus() == 3) {//已逾期
            holder.tvTaskState.setTextColor(Util.getColor(R.color.qm_c5));
            holder.tvTaskState.setText("已逾期");
        } else if (taskBean.getTaskStatus() == 4) {//已完成
            holder.tvTaskState.setTextColor(Util.getColor(R.color.qm_c5));
            holder.tvTaskState.setText("已完成");
        } else if (taskBean.getTaskStatus() == 5) {//已关闭
            holder.tvTaskState.setTextColor(Util.getColor(R.color.qm_c5));
            holder.tvTaskState.setText("已关闭");
        }

        // 计划开始时间
        String planStartTime = taskBean.getPlanStartTime();
        // An empty or null value hides the view; otherwise the raw value is passed with the
        // pattern yyyy-MM-dd HH:mm to TimeUtils.changeTampToDate, and the qm_plan_start_time
        // string is placed before the result.
        if (!TextUtils.isEmpty(planStartTime)) {

            planStartTime = StringUtils.getString(R.string.qm_plan_start_time) + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", planStartTime);
            holder.tvStartTime.setText(planStartTime);
            holder.tvStartTime.setVisibility(View.VISIBLE);
        } else {

            holder.tvStartTime.setVisibility(View.GONE);
        }

        // 计划结束时间
        String planEndTime = taskBean.getPlanEndTime();
        // Same rule as the start time, with the qm_plan_end_time prefix and shown in
        // tvCompleteTime.
        if (!TextUtils.isEmpty(planEndTime)) {

            planEndTime = StringUtils.getString(R.string.qm_plan_end_time) + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", planEndTime);
            holder.tvCompleteTime.setText(planEndTime);
            holder.tvCompleteTime.setVisibility(View.VISIBLE);
        } else {

            holder.tvCompleteTime.setVisibility(View.GONE);
        }

        // 任务紧急标签
        if (1 == taskBean.getIsUrgent()) {
            // Only an isUrgent value of exactly 1 shows the label; 0, 2 or any other value hides
            // it.
            holder.tvTaskLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvTaskLabel.setVisibility(View.GONE);
        }

        // 任务模式
        if (1 == taskBean.getTaskModel()) {
            // As with the urgent flag, only a taskModel of 1 shows the mode label.
            holder.tvTaskModel.setVisibility(View.VISIBLE);
        } else {
            holder.tvTaskModel.setVisibility(View.GONE);
        }

        // 是否临时保存
        if (taskBean.isHasCache()) {
            holder.tvTempSaveLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvTempSaveLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the nine child views of a task row, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    class TaskViewHolder {

        /**
         * @param: 任务类型
         */
        TextView tvTaskType;

        /**
         * @param: 任务紧急程度标签
         */
        TextView tvTaskLabel;

        /**
         * @param: 是否临时保存标签
         */
        TextView tvTempSaveLabel;

        /**
         * @param: 模式标签
         */
        TextView tvTaskModel;

        /**
         * @param: 任务标题
         */
        TextView tvTaskTitle;

        /**
         * @param: 任务状态描述
         */
        TextView tvTaskState;

        /**
         * @param: 任务详情
         */
        TextView tvTaskDetail;

        /**
         * @param: 计划完成时间
         */
        TextView tvCompleteTime;

        /**
         * @param: 计划开始时间
         */
        TextView tvStartTime;

        /**
         * Must run on a freshly inflated row before the holder is stored in its tag, since getView
         * reads these fields without null checks.
         */
        public void initViews(View view) {
            tvTaskType = (TextView) view.findViewById(R.id.tv_task_type);
            tvTaskTitle = (TextView) view.findViewById(R.id.tv_quality_task_title);
            tvTaskLabel = (TextView) view.findViewById(R.id.tv_task_label);
            tvTempSaveLabel = (TextView) view.findViewById(R.id.tv_temp_save_label);
            tvTaskModel = (TextView) view.findViewById(R.id.tv_task_model);
            tvTaskState = (TextView) view.findViewById(R.id.tv_quality_task_state);
            tvTaskDetail = (TextView) view.findViewById(R.id.tv_task_detail);
            tvCompleteTime = (TextView) view.findViewById(R.id.tv_complete_time);
            tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        }
    }
}
