/*
 * Renders reported tasks in a RecyclerView, turning each task's numeric type into localized labels
 * and showing a status icon or a status text. convert delegates the row content to bindTaskItem,
 * which fills type, position and content lines and then calls bindStatusIcon. convert also shows
 * the header title only on the first row. All strings come from the context's resources, and the
 * nested holder caches the six views of item_proprietor_reported.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

/**
 * TaskReportAdapter  任务上报 adapter
 */
public class TaskReportAdapter extends GJBaseRecyclerViewAdapter<TaskReportAdapter.TaskReportViewHolder, TaskBean> {
    public TaskReportAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_proprietor_reported;
    }

    @Override
    protected void convert(TaskReportViewHolder holder, int position) {
        TaskBean bean = getItem(position);
        bindTaskItem(bean, holder);

        // Only position 0 shows the title header. The other rows hide it explicitly, since a
        // reused holder may still have it visible.
        if (position == 0) {
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public TaskReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new TaskReportViewHolder(v);
    }

    private void bindTaskItem(TaskBean bean, TaskReportViewHolder helper) {
        // A null item returns before any view is touched, and the status icon binding is skipped
        // as well.
        if (bean == null) {
            return;
        }

        String typeText = "";
        String positionTitle = "";
        String contentTitle = "";

        int type = bean.getTaskType();
        // Although default is written first, Java still tries every case label. Types 12, 13, 14
        // and 20 get their own labels, and any other value, including 0, uses the crm strings.
        switch (type) {
            default: {
                typeText = mContext.getString(R.string.home_page_task_crm);
                positionTitle = mContext.getString(R.string.text_crm_room);
                contentTitle = mContext.getString(R.string.text_report_descrip);
                break;
            }
            case 14: {
                typeText = mContext.getString(R.string.home_page_task_qm);
                positionTitle = mContext.getString(R.string.text_contains_comunity);
                contentTitle = mContext.getString(R.string.text_task_content);
                break;
            }
            case 12: {
                typeText = mContext.getString(R.string.home_page_task_ele);
                positionTitle = mContext.getString(R.string.text_eve_location);
                contentTitle = mContext.getString(R.string.text_task_descrip);
                break;
            }
            case 13: {
                typeText = mContext.getString(R.string.home_page_task_fm);
                positionTitle = mContext.getString(R.string.text_report_location);
                contentTitle = mContext.getString(R.string.text_report_content);
                break;
            }
            case 20: {
                typeText = mContext.getString(R.string.home_page_task_sc);
                positionTitle = mContext.getString(R.string.text_contains_comunity);
                contentTitle = mContext.getString(R.string.text_sc_taskname);
                break;
            }
        }

        // With an order type the label becomes "type - orderType", otherwise just the type label.
        if (TextUtils.isEmpty(bean.getOrderType())) {
            helper.typeText.setText(typeText);
        } else {
            helper.typeText.setText(String.format("%s - %s", typeText, bean.getOrderType()));
        }

        // Type 14, or a task with no room text, shows title plus region name only. Other tasks
        // append " - room", giving "titleRegion - room".
        if (bean.getTaskType() == 14 || TextUtils.isEmpty(bean.getInformRoom())) {
            helper.positionText.setText(String.format("%s%s", positionTitle,bean.getRegionName()));
        } else {
            helper.positionText.setText(String.format("%s%s - %s", positionTitle, bean.getRegionName(), bean.getInformRoom()));
        }

        // Task description follows its title with no separator, matching how the position line
        // joins title and region.
        helper.contentText.setText(String.format("%s%s", contentTitle,bean.getTaskDesc()));
        bindStatusIcon(bean, helper);
    }

    private void bindStatusIcon(TaskBean bean, TaskReportViewHolder helper) {
        if (bean == null) {
            return;
        }

        // Values 1, 2 and 3 each show a distinct drawable and hide the status text. Any other
        // value hides the icon and shows statusText, whose content is not set in this adapter.
        int icon = bean.getTaskIconStatus();
        switch (icon) {
            case 1: {
                helper.statusIcon.setVisibility(View.VISIBLE);
                helper.statusText.setVisibility(View.GONE);
                helper.statusIcon.setImageResource(R.drawable.icon_urge);
                break;
            }
            case 2: {
                helper.statusIcon.setVisibility(View.VISIBLE);
                helper.statusText.setVisibility(View.GONE);
                helper.statusIcon.setImageResource(R.drawable.icon_overdue);
                break;
            }
            case 3: {
                helper.statusIcon.setVisibility(View.VISIBLE);
                helper.statusText.setVisibility(View.GONE);
                helper.statusIcon.setImageResource(R.drawable.icon_invalid);
                break;
            }
            default: {
                helper.statusIcon.setVisibility(View.GONE);
                helper.statusText.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * The fields are private but still readable from the enclosing adapter, because Java allows
     * access to private members of nested classes.
     */
    static class TaskReportViewHolder extends GJBaseRecyclerViewHolder {
        private TextView typeText;
        private TextView statusText;
        private TextView positionText;
        private TextView contentText;
        private TextView titleText;
        private ImageView statusIcon;

        public TaskReportViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) findViewById(R.id.item_report_type);
            statusText = (TextView) findViewById(R.id.item_report_status);
            positionText = (TextView) findViewById(R.id.item_report_position);
            contentText = (TextView) findViewById(R.id.item_report_content);
            titleText = (TextView) findViewById(R.id.item_report_title);
            statusIcon = (ImageView) findViewById(R.id.item_report_status_iv);
        }
    }
}
