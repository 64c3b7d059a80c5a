/*
 * Renders a list of reported tasks in which only the first row shows the title view, so it acts as
 * the list header. For each item, bindTexts picks a title and two field labels from the numeric
 * task type, then builds the type, position and content lines from the bean. bindStatusIcon then
 * chooses between an icon and a status text from the icon status code. Both helpers read only the
 * bean and write only into the given holder.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.HouseArchivesReportedBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class ReportedTaskAdapter extends GJBaseRecyclerViewAdapter<ReportedTaskAdapter.ReportedTaskViewHolder, HouseArchivesReportedBean.TaskListBean> {

    public ReportedTaskAdapter(Context c) {
        super(c);
    }

    @Override
    protected void convert(ReportedTaskViewHolder holder, int position) {
        HouseArchivesReportedBean.TaskListBean bean = getItem(position);
        bindTexts(bean, holder);
        // Holders are reused, so the title must be hidden again for every row after the first.
        if (position ==0){
            holder.titleText.setVisibility(View.VISIBLE);
        }else {
            holder.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public ReportedTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new ReportedTaskViewHolder(view);
    }

    private void bindTexts(HouseArchivesReportedBean.TaskListBean taskListBean, ReportedTaskViewHolder holder) {
        // A null bean returns before any view is set, including the status icon, leaving the
        // reused row's previous content in place.
        if (taskListBean == null)
            return;
        String positionText;
        String contentText;
        String title ;
        // Types 12, 13, 14 and 20 each get their own title and labels; every other value uses the
        // default set.
        switch (taskListBean.getTaskType()) {
            case 12:
                title = mContext.getString(R.string.home_page_task_ele);
                //用电位置
                positionText = mContext.getString(R.string.text_eve_location);
                //用电描述
                contentText = mContext.getString(R.string.text_task_descrip);
                break;
            case 13:
                title = mContext.getString(R.string.home_page_task_fm);
                //报事位置
                positionText = mContext.getString(R.string.text_report_location);
                //报事内容
                contentText = mContext.getString(R.string.text_report_content);
                break;
            case 14:
                title = mContext.getString(R.string.home_page_task_qm);
                //所属小区
                positionText = mContext.getString(R.string.text_contains_comunity);
                //巡查内容
                contentText = mContext.getString(R.string.text_task_content);
                break;
            case 20:
                title = mContext.getString(R.string.home_page_task_sc);
                //所属小区
                positionText = mContext.getString(R.string.text_contains_comunity);
                //任务名称
                contentText = mContext.getString(R.string.text_sc_taskname);
                break;
            default:
                title = mContext.getString(R.string.home_page_task_crm);
                //客户位置
                positionText = mContext.getString(R.string.text_crm_room);
                //报事描述
                contentText = mContext.getString(R.string.text_report_descrip);
                break;
        }
        // An empty or null order type shows the title alone. Otherwise the line reads "title -
        // orderType", so a type-13 task with order type X shows the type-13 title followed by " -
        // X".
        if (TextUtils.isEmpty(taskListBean.getOrderType())) {
            holder.typeText.setText(title);
        } else {
            holder.typeText.setText(String.format("%s - %s", title, taskListBean.getOrderType()));
        }
        // Type 14 always omits the room. Other types add " - room" only when informRoom is
        // non-empty, so region R and room 101 give the label followed by "R - 101". Because %s
        // prints a null argument as the word null, a missing region name appears that way.
        if (taskListBean.getTaskType() == 14 || TextUtils.isEmpty(taskListBean.getInformRoom())){
            holder.positionText.setText(String.format("%s%s", positionText, taskListBean.getRegionName()));
        }else {
            holder.positionText.setText(String.format("%s%s - %s", positionText, taskListBean.getRegionName(), taskListBean.getInformRoom()));
        }
        // The description follows its label directly, with no separator added here.
        holder.contentText.setText(String.format("%s%s", contentText, taskListBean.getTaskDesc()));
        bindStatusIcon(taskListBean, holder);
    }

    private void bindStatusIcon(HouseArchivesReportedBean.TaskListBean taskListBean, ReportedTaskViewHolder holder) {
        if (taskListBean != null) {
            // Codes 1, 2 and 3 each show their own drawable in place of the status text. Any other
            // code hides the icon and shows the status text, whose content is not set in this
            // adapter.
            switch (taskListBean.getTaskIconStatus()) {
                //待督促
                case 1:
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.statusIcon.setImageResource(R.drawable.icon_urge);
                    break;
                case 2:
                    //超时
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.statusIcon.setImageResource(R.drawable.icon_overdue);
                    break;
                case 3:
                    //无效
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.statusIcon.setImageResource(R.drawable.icon_invalid);
                    break;
                default:
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_proprietor_reported;
    }


    static class ReportedTaskViewHolder extends GJBaseRecyclerViewHolder {
        private TextView typeText;
        private TextView statusText;
        private TextView positionText;
        private TextView contentText;
        private TextView titleText;
        private ImageView statusIcon;

        public ReportedTaskViewHolder(View itemView) {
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
