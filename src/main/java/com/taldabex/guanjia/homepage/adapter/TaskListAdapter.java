/*
 * Binds task records into list rows showing a type label, a content line, a room and, only in
 * pending mode, a reminder marker. Rows reuse a holder kept in the view's tag. The holder extends
 * the RecyclerView holder type but serves here only as a container for view fields.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.homepage.bean.TaskListBean;

import java.util.List;

/**
 * 类描述：我的任务列表适配器
 */

public class TaskListAdapter extends BaseAdapter {
    Context context;
    List<TaskListBean.ItemsBean> tasks;
    /**
     * Any value other than 1 is handled like the all-tasks mode, in which the reminder marker
     * never shows.
     */
    int mode;//1.待处理的任务。2.全部任务

    /**
     * The task list is kept by reference and read by index at bind time, so it must not be null.
     */
    public TaskListAdapter(Context context, List<TaskListBean.ItemsBean> tasks, int mode) {
        this.context = context;
        this.tasks = tasks;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskListViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent and false takes layout params from the parent without
            // attaching the row, since the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.gj_workbench_mytask_item, parent, false);
            holder = new TaskListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TaskListViewHolder)convertView.getTag();
        }

        //对每条记录进行相关数据的封装
        holder.typeText.setText(tasks.get(position).getOrderType()+"(" +tasks.get(position).getOrderTypeDetail()+")");

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same
        // whether or not the marker shows.
        if (mode == 1) {
            if(tasks.get(position).getIsCuiBan()==1) {
                holder.remindText.setVisibility(View.VISIBLE);
            }else{
                holder.remindText.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.remindText.setVisibility(View.INVISIBLE);
        }
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = "报事内容:  ";

        builder.append(text);
        builder.append(tasks.get(position).getTaskDesc());
        // Only the prefix is bolded, from index 0 up to its length, so the description appended
        // after it stays at normal weight.
        builder.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.contentText.setText(builder);
        holder.contentText.setText(tasks.get(position).getTaskDesc());
        // Two leading spaces pad the room text.
        holder.locationText.setText("  "+tasks.get(position).getInformRoom());

        return convertView;
    }

    class TaskListViewHolder extends RecyclerView.ViewHolder {

        TextView typeText;
        TextView locationText;
        TextView contentText;
        TextView remindText;

        public TaskListViewHolder(View convertView) {
            super(convertView);
            typeText = (TextView) convertView.findViewById(R.id.tv_task_type);
            TextView statusText = (TextView) convertView.findViewById(R.id.tv_task_status);
            remindText = (TextView) convertView.findViewById(R.id.tv_remind_pic);
            locationText = (TextView) convertView.findViewById(R.id.tv_task_report_location);
            contentText = (TextView) convertView.findViewById(R.id.tv_card_content);
            ImageView reportPic = (ImageView) convertView.findViewById(R.id.iv_task_report_pic);
            TextView residueTimeText = (TextView) convertView.findViewById(R.id.tv_task_residue_time);
        }
    }
}
