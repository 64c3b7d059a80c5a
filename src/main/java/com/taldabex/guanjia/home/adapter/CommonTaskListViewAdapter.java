/*
 * Fills a list view with task rows, each drawn in one of five layouts chosen by
 * TaskBean.getViewType(): a no-more-data footer, an empty placeholder, an evaluation row, a CRM
 * job row, and a general to-do row for any other type. getView inflates a row or reuses the
 * recycled one, keeps the matching view holder in the view tag, and for every type but the footer
 * passes the holder to a bind method. Each bind method sets, clears or hides every text and
 * visibility it touches, because a recycled row keeps whatever the previous item left in it. On
 * CRM rows the reply and assign buttons route straight to CrmRouter screens using intents from
 * buildJobIntent, while the third button goes to JobButtonClickListener, which calls back into
 * selectAndUploadPhotos and buildJobIntent. Photo capture, upload and the image-record request run
 * as a chain of callbacks that ends with a list-refresh event and the job detail screen.
 */
package com.taldabex.guanjia.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.framwork.widget.TimeBarView;
import com.calsalia.property.job.network.JobDetailRequest;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.base.download.AudioDownloader;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.util.DateTimeUtils;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonTaskListViewAdapter extends BaseAdapter<TaskBean> {
    /**
     * Title text for the empty placeholder row; while it is null or empty, the placeholder keeps
     * the title it already shows.
     */
    private String emptyTip;

    /**
     * crm任务类型
     **/
    private static final int COMMON_TASK_ITEM_TYPE_CRM = 2;


    /**
     * 评价任务类型
     **/
    private static final int COMMON_TASK_ITEM_TYPE_EVALUATE = 3;

    /**
     * 大翻页没有更多了
     **/
    private static final int TASK_ITEM_TYPE_NO_MORE_DATA = 0;

    /**
     * 空数据占位
     **/
    private static final int TASK_ITEM_TYPE_EMPTY_VIEW = 4;

    /**
     * Receives taps on CRM, evaluation and general rows; while it is null those taps do nothing.
     */
    private TaskItemClickListener itemClickListener = null;
    /**
     * The list reference given to the constructor; every bind method reads its items from this
     * field, by position.
     */
    List<TaskBean> taskList;

    /**
     * Keeps its own references to context and list as well as passing them up, because binding
     * code and the helper listener classes read these fields directly.
     */
    public CommonTaskListViewAdapter(Context context, List<TaskBean> list, int layout) {
        super(context, list);
        this.context = context;
        this.taskList = list;
    }
    /**
     * Package-visible so that JobButtonClickListener and OrderActionSheetListener can route and
     * toast with it through their adapter reference.
     */
    Context context;

    @Override
    public int getItemViewType(final int position) {
        // The type comes from the bean itself and must lie between 0 and 4, because ListView keeps
        // one recycle bucket per type, up to getViewTypeCount.
        return taskList.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Five slots cover types 0 to 4; only 0, 2, 3 and 4 get their own branch in getView, and
        // any other value, such as 1, is drawn with the general task layout.
        return 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewCon = null;
        // ListView only passes back a convertView from the same type bucket, so the tag cast in
        // each branch finds the holder that the same branch created.
        int type = getItemViewType(position);
        if (type == TASK_ITEM_TYPE_NO_MORE_DATA) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.task_no_more_data_layout, parent, false);
                // The footer has nothing to bind, so its holder only fills the tag.
                NoMoreDataViewHolder ns = new NoMoreDataViewHolder(convertView);
                convertView.setTag(ns);
            } else {
                NoMoreDataViewHolder ns = (NoMoreDataViewHolder) convertView.getTag();
            }
            viewCon = convertView;
        } else if (TASK_ITEM_TYPE_EMPTY_VIEW == type) {
            EmptyViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_placeholder_view_empty, parent, false);
                holder = new EmptyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (EmptyViewHolder) convertView.getTag();
            }
            // Rebound on every call so a recycled placeholder picks up the current emptyTip.
            bindEmptyView(holder, position);
            viewCon = convertView;
        } else if (COMMON_TASK_ITEM_TYPE_CRM == type) {
            CrmItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.common_task_item_crm, parent, false);
                holder = new CrmItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CrmItemViewHolder) convertView.getTag();
            }
            // bindCrmItem takes the row view as well as the holder because it clears and sets the
            // row's own click listener.
            bindCrmItem(convertView, holder, position);
            viewCon = convertView;
            // The listener captures this call's position and is replaced on every bind, so a
            // recycled row reports its current index and not the one it had before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });

        } else if (COMMON_TASK_ITEM_TYPE_EVALUATE == type) {
            EvaluateViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.common_task_item_good_reputation, parent, false);
                holder = new EvaluateViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (EvaluateViewHolder) convertView.getTag();
            }
            bindEvaluateView(holder, position);
            viewCon = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        } else {
            // Every type not matched above, including unknown values, uses the general task
            // layout.
            CommonTaskViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.common_task_item, parent, false);
                holder = new CommonTaskViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CommonTaskViewHolder) convertView.getTag();
            }
            bindCommonTaskView(holder, position);
            viewCon = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
        return viewCon;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns row taps
     * off.
     */
    public void setOnItemClickListener(TaskItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * v is the tapped row and i the position it was bound at.
     */
    public interface TaskItemClickListener {
        void onItemClick(View v, int i);
    }

    /**
     * 拍照后上传图片
     */
    final void selectAndUploadPhotos(final String jobId) {
        // Starts the execute flow from JobButtonClickListener in state 2: the camera result goes
        // to uploadPhotos, then to submitRecords, with the same jobId carried through each step. A
        // camera error only shows its message, and the chain stops there.
        PhotoManager.getInstance().openCamera(context, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryError(int requestCode, String errorMsg) {
                ToastUtil.show(context, errorMsg);
            }


            @Override
            public void onGalleryPhotos(List<String> photos, boolean fromCamera) {
                // All returned paths are uploaded together under this job.
                uploadPhotos(photos, jobId);
            }


        });
    }

    private void uploadPhotos(List<String> photoList, final String jobId) {
        // Uploads the local photos and passes the list returned on success to submitRecords; a
        // failure only shows the message, so nothing is recorded against the job.
        LFUploadManager.getInstance().upload1MImg(photoList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> photos) {
                submitRecords(photos, jobId);
            }

            @Override
            public void onFailureCallBack(String message) {
                ToastUtil.show(context, message);
            }
        });
    }

    public String getEmptyTip() {
        return emptyTip;
    }

    /**
     * Takes effect the next time a placeholder row is bound.
     */
    public void setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
    }

    private void bindEmptyView(EmptyViewHolder vh, int position) {
        // An empty tip leaves the title as it is: either the layout default or the text from an
        // earlier bind.
        if (!TextUtils.isEmpty(getEmptyTip())) {
            vh.title.setText(getEmptyTip());
        }
        // The icon is set on every bind, whatever the tip.
        vh.icon.setImageResource(R.drawable.ic_empty_placeholder_default);
    }


    /**
     * 评价任务数据
     */
    private void bindEvaluateView(EvaluateViewHolder vh, int position) {
        // If the list is empty or the entry is null, binding is skipped and the recycled row keeps
        // its old contents.
        if (!taskList.isEmpty() && taskList.get(position) != null) {
            TaskBean task = taskList.get(position);
            String status = "";
            // Levels 1, 2 and 3 map to the three labels; any other level leaves the status blank,
            // because status starts out empty.
            switch (task.getEvaluateLevel()) {
                case 1:
                    status = "好评";
                    break;
                case 2:
                    status = "中评";
                    break;
                case 3:
                    status = "差评";
                    break;
            }

            vh.tvStatus.setText(status);
            vh.tvTime.setText(task.getEvaluateTimeString());
            if (!TextUtils.isEmpty(task.getCustomerIdea())) {
                vh.tvContent.setVisibility(View.VISIBLE);
                vh.tvContent.setText(task.getCustomerIdea());
            } else {
                vh.tvContent.setVisibility(View.GONE);
            }

            String first = "";
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // The task type picks the location label, the grey prefix of the description and the
            // type title. Types 14, 24 and 25 share one branch, and every type that is not
            // matched, not only CRM, falls into the last branch.
            if (task.getTaskType() == 12) {
                //行政
                vh.tvCardLocation.setText(AppContextUtils.getStringById(R.string.text_eve_location));
                first = AppContextUtils.getStringById(R.string.text_task_descrip);
                vh.tvTaskType.setText(AppContextUtils.getStringById(R.string.text_eve_manage) + task.getOrderType());
            } else if (task.getTaskType() == 13) {
                //设备
                vh.tvCardLocation.setText(AppContextUtils.getStringById(R.string.text_report_location));
                first = AppContextUtils.getStringById(R.string.text_report_content);
                vh.tvTaskType.setText(AppContextUtils.getStringById(R.string.text_equipment_manage) + task.getOrderType());
            } else if (task.getTaskType() == 14 || task.getTaskType() == 24 || task.getTaskType() == 25) {
                //质检

                vh.tvCardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                first = AppContextUtils.getStringById(R.string.text_task_content);
                vh.tvTaskType.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + task.getOrderType());
            } else if (task.getTaskType() == 20) { //商场报事
                vh.tvCardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                first = AppContextUtils.getStringById(R.string.text_sc_taskname);
                vh.tvTaskType.setText(AppContextUtils.getStringById(R.string.text_sc_report));
            } else {

                vh.tvCardLocation.setText(AppContextUtils.getStringById(R.string.text_crm_room));
                first = AppContextUtils.getStringById(R.string.text_report_descrip);
                vh.tvTaskType.setText(AppContextUtils.getStringById(R.string.text_crm_report) + task.getOrderType());
            }
            spannable.append(first);
            spannable.append(task.getTaskDesc());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, com.selvevio.sdk.R.color.c_788596));
            // Only the prefix is tinted. With a 3-character prefix the span covers 0 to 3, and the
            // description after it keeps the default colour.
            spannable.setSpan(colorSpan, 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.tvCardContent.setText(spannable);
            // Types 14, 24 and 25, or a missing room, show only the region; otherwise the room is
            // appended, so region A with room 101 shows "A - 101".
            if (task.getTaskType() == 14 || task.getTaskType() == 24 || task.getTaskType() == 25 || TextUtils.isEmpty(task.getInformRoom())) {
                vh.tvReportLocation.setText(task.getRegionName());
            } else {
                vh.tvReportLocation.setText(task.getRegionName() + " - " + task.getInformRoom());
            }
        }
    }

    /**
     * 常规代办数据
     */
    private void bindCommonTaskView(CommonTaskViewHolder vh, int position) {
        // Like bindEvaluateView, this skips an empty list or a null entry and leaves the recycled
        // row untouched.
        if (!taskList.isEmpty() && taskList.get(position) != null) {
            String first = "";
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // Uses the same type branches as bindEvaluateView, plus a per-type icon drawn as the
            // background of taskTypeIcon; a new type needs a branch in both methods to look the
            // same in both layouts.
            if (taskList.get(position).getTaskType() == 12) {
                //行政
                vh.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_tasktype_eve));
                vh.cardLocation.setText(AppContextUtils.getStringById(R.string.text_eve_location));
                first = AppContextUtils.getStringById(R.string.text_task_descrip);
                vh.taskTypeText.setText(AppContextUtils.getStringById(R.string.text_eve_manage) + taskList.get(position).getOrderType());
            } else if (taskList.get(position).getTaskType() == 13) {
                //设备
                vh.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_shebei));
                vh.cardLocation.setText(AppContextUtils.getStringById(R.string.text_report_location));
                first = AppContextUtils.getStringById(R.string.text_report_content);
                vh.taskTypeText.setText(AppContextUtils.getStringById(R.string.text_equipment_manage) + taskList.get(position).getOrderType());
            } else if (taskList.get(position).getTaskType() == 14 || taskList.get(position).getTaskType() == 24 || taskList.get(position).getTaskType() == 25) {
                //质检
                vh.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_qm));
                vh.cardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                first = AppContextUtils.getStringById(R.string.text_task_content);
                vh.taskTypeText.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + taskList.get(position).getOrderType());
            } else if (taskList.get(position).getTaskType() == 20) {//商场报事
                vh.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.gj_sc_icon));
                vh.cardLocation.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
                first = AppContextUtils.getStringById(R.string.text_sc_taskname);
                vh.taskTypeText.setText(AppContextUtils.getStringById(R.string.text_sc_report));

            } else {
                vh.taskTypeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_crm));
                vh.cardLocation.setText(AppContextUtils.getStringById(R.string.text_crm_room));
                first = AppContextUtils.getStringById(R.string.text_report_descrip);
                vh.taskTypeText.setText(AppContextUtils.getStringById(R.string.text_crm_report) + taskList.get(position).getOrderType());
            }
            spannable.append(first);
            spannable.append(taskList.get(position).getTaskDesc());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, com.selvevio.sdk.R.color.c_788596));
            // The grey span covers only the type-specific prefix, from 0 to its length.
            spannable.setSpan(colorSpan, 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.cardContent.setText(spannable);
            // Same rule as the evaluation row: the quality types 14, 24 and 25 never show the
            // room.
            if (taskList.get(position).getTaskType() == 14 || taskList.get(position).getTaskType() == 24 || taskList.get(position).getTaskType() == 25 || TextUtils.isEmpty(taskList.get(position).getInformRoom())) {
                vh.reportLocation.setText(taskList.get(position).getRegionName());
            } else {
                vh.reportLocation.setText(taskList.get(position).getRegionName() + " - " + taskList.get(position).getInformRoom());
            }

            /** 任务状态标签背景及文字设置 **/
            TaskBean item = taskList.get(position);
            // Statuses 1, 9 and 8 end the task: each shows a dark status line, hides the countdown
            // and shows completedLine. Every other status is treated as open.
            if (item.getTaskStatus() == 1) { //已处理
                vh.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                vh.timeStatus.setVisibility(View.VISIBLE);
                vh.residueTime.setVisibility(View.GONE);
                // An end time of 0 or less shows a plain completed label instead of a timestamp; a
                // positive end time is passed to the formatter as a string.
                if (item.getEndTime() > 0) {
                    vh.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_isover) + DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", item.getEndTime() + ""));
                } else {
                    vh.timeStatus.setText(AppContextUtils.getStringById(R.string.completed_type));
                }

                vh.completedLine.setVisibility(View.VISIBLE);
            } else if (item.getTaskStatus() == 9) { // 已关闭
                vh.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                vh.timeStatus.setVisibility(View.VISIBLE);
                vh.residueTime.setVisibility(View.GONE);
                vh.completedLine.setVisibility(View.VISIBLE);
                vh.timeStatus.setText(AppContextUtils.getStringById(R.string.task_status_closed));
            } else if (item.getTaskStatus() == 8) { // 任务作废
                vh.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
                vh.timeStatus.setVisibility(View.VISIBLE);
                vh.residueTime.setVisibility(View.GONE);
                vh.completedLine.setVisibility(View.VISIBLE);
                vh.timeStatus.setText(AppContextUtils.getStringById(R.string.task_status_undo_overdue));
            } else {  // 未完成
                // With no planned end time, only the label is shown and the countdown view is
                // hidden.
                if (item.getPlanEndTime() > 0) {
                    vh.timeStatus.setVisibility(View.VISIBLE);
                    vh.residueTime.setVisibility(View.VISIBLE);
                    // offset is the planned end minus the current time carried on the bean. A plan
                    // end of 10000 with a current time of 4000 gives 6000 remaining; a current
                    // time of 13000 gives -3000, which is negated and shown as 3000 overdue.
                    long offset = item.getPlanEndTime() - item.getCurrentTime();
                    if (offset >= 0) { //未超时
                        vh.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                        vh.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_788596));
                        vh.residueTime.setText(DateTimeUtils.formatDuration(offset));
                        vh.residueTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                    } else { //超时
                        vh.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_over_time));
                        vh.timeStatus.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                        vh.residueTime.setText(DateTimeUtils.formatDuration(-offset));
                        vh.residueTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                    }
                } else {
                    vh.timeStatus.setVisibility(View.VISIBLE);
                    vh.residueTime.setVisibility(View.GONE);
                    vh.timeStatus.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                    vh.timeStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_788596));
                    vh.residueTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                }
                // Open tasks always hide completedLine, undoing what a finished task left on a
                // recycled row.
                vh.completedLine.setVisibility(View.GONE);

            }

            // Icon status 1, 2 or 3 picks a badge; any other value hides it, which also clears a
            // badge left by a recycled row.
            if (item.getTaskIconStatus() == 1) {  //催单
                vh.remindIcon.setVisibility(View.VISIBLE);
                vh.remindIcon.setImageResource(R.drawable.icon_urge_large);
            } else if (item.getTaskIconStatus() == 2) { //超时
                vh.remindIcon.setVisibility(View.VISIBLE);
                vh.remindIcon.setImageResource(R.drawable.icon_overdue_large);
            } else if (item.getTaskIconStatus() == 3) { //作废
                vh.remindIcon.setVisibility(View.VISIBLE);
                vh.remindIcon.setImageResource(R.drawable.icon_invalid_large);
            } else {
                vh.remindIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 渲染填充crm数据
     */
    private void bindCrmItem(View viewCon, CrmItemViewHolder holder, int position) {
        // An out-of-range position or a null entry returns before the reset, so that row keeps its
        // recycled contents.
        if (taskList.size() <= position) return;
        if (taskList.get(position) == null) return;

        // The reset runs before the job-data checks, so a task with no job entity shows an empty,
        // disabled row instead of another item's data.
        resetCrmItem(viewCon, holder);
        final TaskBean crm = taskList.get(position);
        final JobList.DataEntity.JobListEntity dataEntity = crm.getJobListEntity();
        if (null == dataEntity) return;
        final JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity = dataEntity.getJobEntity();
        if (null == jobEntity) return;
        // Old thumbnails are dropped here even when the new item has no images.
        if (holder.photosContainer != null) {
            holder.photosContainer.removeAllViews();
        }


        // state is read once and used by the button setup and by all three click handlers, so a
        // tap acts on the state the row was bound with.
        final int state = jobEntity.getJobState();
        // 催单显示
        if (jobEntity.getRemindFlag() == 1) {
            holder.reminderIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reminderIcon.setVisibility(View.GONE);
        }

        // States 1 to 5 set a label and colour; any other state keeps the empty label from
        // resetCrmItem.
        switch (state) {
            case 1:
                // 待分配类型
                setJobStatus("待分派", context.getResources().getColor(R.color.cFDA413), holder);
                break;
            case 2:
                // 已接单类型
                setJobStatus("已接单", context.getResources().getColor(com.selvevio.sdk.R.color.c_0B1D32), holder);
                break;
            case 3:
                // 处理中
                setJobStatus("处理中", context.getResources().getColor(R.color.cFDA413), holder);
                break;
            case 4:
                // 已完成
                setJobStatus("已完成", context.getResources().getColor(com.selvevio.sdk.R.color.c_0B1D32), holder);
                break;
            case 5:
                // 已评价
                setJobStatus("已评价", context.getResources().getColor(com.selvevio.sdk.R.color.c_0B1D32), holder);
                break;

        }
        // 工单号
        holder.orderNum.setText(jobEntity.getJobCode());
        // 房号
        String roomNum = jobEntity.getRoomCode();
        String regionName = jobEntity.getRoomName();
        // The room code wins over the room name; if both are empty the field is cleared.
        if (roomNum != null && !TextUtils.isEmpty(roomNum)) {
            holder.roomNum.setText(roomNum);
        } else if (regionName != null && !TextUtils.isEmpty(regionName)) {
            holder.roomNum.setText(regionName);
        } else {
            holder.roomNum.setText("");
        }

        // 报事人类型
        if (!TextUtils.isEmpty(jobEntity.getReportType())) {
            if ("1".equals(jobEntity.getReportType())) {
                holder.personText.setText("报事业主:");
            } else {
                holder.personText.setText("报事员工:");
            }
        } else {
            holder.personText.setText("无法获取报事人类型");
        }
        // Each image span replaces a 3-character "img" placeholder in the text built below.
        ImageSpan phoneImage = new ImageSpan(context, R.drawable.icon_phone);

        ImageSpan vipImage = new ImageSpan(context, R.drawable.crm_owner_vip);

        ImageSpan junImage = new ImageSpan(context, R.drawable.img_junlinhui);
        // The name gets a trailing space and the phone a leading one, and all span offsets are
        // counted from these padded lengths.
        String reportName = jobEntity.getReportName() + " ";
        String phone = " " + jobEntity.getPhoneNumber();
        SpannableString spannableString;

        //是VIP时显示VIP图标
        if (jobEntity.getIsVip() == 1) {
            //三表示占位字符
            if (jobEntity.getIsJunLinHui()==1) {
                // Example with a 2-character name (reportName length 3) and a 12-character phone
                // part: the phone "img" sits at 3-6, the number at 6-18, the three spaces at
                // 18-21, the VIP "img" at 21-24 and the second "img" at 24-27.
                spannableString = new SpannableString(reportName + "img" + phone + "   imgimg");
            } else {
                spannableString = new SpannableString(reportName + "img" + phone + "   img");
            }

            // These offsets depend on the literal text above; changing any piece of that text
            // means changing the +3, +6, +9 and +12 offsets with it.
            spannableString.setSpan(phoneImage, reportName.length(), reportName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(vipImage, reportName.length() + phone.length() + 6, reportName.length() + phone.length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //有俊临会
            if (jobEntity.getIsJunLinHui()==1) {
                spannableString.setSpan(junImage, reportName.length() + phone.length() + 9, reportName.length() + phone.length() + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        } else {
            spannableString = new SpannableString(reportName + "img" + phone);
            spannableString.setSpan(phoneImage, reportName.length(), reportName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Tints only the padded name, 0 to 3 in the example.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color));
        spannableString.setSpan(colorSpan, 0, reportName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//颜色

        // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
        holder.phoneNum.setMovementMethod(LinkMovementMethod.getInstance());
        // The clickable range runs from the name's trailing space to the end, covering the icons
        // and the number; the call dialog opens only for numbers that CallPhoneUtils accepts as
        // mobile or fixed-line.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //拨打电话
                if (CallPhoneUtils.isMobile(jobEntity.getPhoneNumber()) ||
                        CallPhoneUtils.isFixedPhone(jobEntity.getPhoneNumber())) {
                    CallPhoneUtils.showCallPhoneDialog(context, jobEntity.getPhoneNumber());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the clickable part free of the default link underline.
                ds.setUnderlineText(false);
            }
        }, reportName.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // An empty phone, or the user's conceal-telephone flag set on an owner report, replaces
        // the text with the bare name plus any VIP icons. That new text has no ClickableSpan, so
        // tapping it opens no call dialog.
        if (jobEntity.getPhoneNumber() == null || jobEntity.getPhoneNumber().equals("")
                || (UserUtils.getInstance().getCrmUserBean().getConcealTel() == 1 && "1".equals(jobEntity.getReportType()))) {
            //报事人电话为空或需隐藏 设置报事人姓名文本
            if (jobEntity.getIsVip() == 1) {
                if (jobEntity.getIsJunLinHui()==1) {
                    // Here the three spaces follow the bare name, so for a 2-character name the
                    // VIP image covers 5-8 and the second image 8-11.
                    spannableString = new SpannableString(jobEntity.getReportName() + "   imgimg");
                } else {
                    spannableString = new SpannableString(jobEntity.getReportName() + "   img");
                }
                spannableString.setSpan(vipImage, jobEntity.getReportName().length() + 3, jobEntity.getReportName().length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (jobEntity.getIsJunLinHui()==1) {
                    spannableString.setSpan(junImage, jobEntity.getReportName().length() + 6, jobEntity.getReportName().length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.phoneNum.setTextColor(Util.getColor(com.selvevio.sdk.R.color.c_0B1D32));
                holder.phoneNum.setText(spannableString);
            } else {
                holder.phoneNum.setText(jobEntity.getReportName());
                holder.phoneNum.setTextColor(Util.getColor(com.selvevio.sdk.R.color.c_0B1D32));
            }

        } else {
            // Colours the number, 6 to 18 in the example, after the name and icons have been set
            // above.
            spannableString.setSpan(new ForegroundColorSpan(Util.getColor(R.color.c11)), reportName.length() + 3, reportName.length() + phone.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
            holder.phoneNum.setText(spannableString);
        }

        // The creation time is formatted from the string of its numeric value.
        holder.reportTime.setText(DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(jobEntity.getOrderCreateTime())));

        // A second-level reason, when present, is added in brackets after the first-level one.
        if (!TextUtils.isEmpty(jobEntity.getReason2Name())) {
            holder.reason2Text.setText(jobEntity.getReason1Name() + " (" + jobEntity.getReason2Name() + ")");
        } else {
            holder.reason2Text.setText(jobEntity.getReason1Name());
        }

        jobEntity.getImreCode();
        // All three media areas start hidden; each is shown only if the report details contain
        // that kind of entry.
        holder.contentText.setVisibility(View.GONE);
        holder.recordContainer.setVisibility(View.GONE);
        holder.photosContainer.setVisibility(View.GONE);
        List<AccessBean> reportDetails = dataEntity.getReportDetail();
        if (null != reportDetails) {
            StringBuffer contentText = new StringBuffer();
            ArrayList<String> imageList = new ArrayList<>();
            // Detail type 1 adds text, with all text entries joined without a separator; type 2
            // adds a non-empty image path; type 3 sets the audio duration and stores the audio
            // path on recordContainer's tag. If there are several audio entries, the last one
            // wins.
            for (int i = 0; i < reportDetails.size(); i++) {
                if (reportDetails.get(i).getType() == 1) {
                    holder.contentText.setVisibility(View.VISIBLE);
                    contentText.append(reportDetails.get(i).getPath());
                } else if (reportDetails.get(i).getType() == 2) {
                    if (!TextUtils.isEmpty(reportDetails.get(i).getPath())) {
                        holder.photosContainer.setVisibility(View.VISIBLE);
                        imageList.add(reportDetails.get(i).getPath());
                    }
                } else if (reportDetails.get(i).getType() == 3) {
                    holder.recordContainer.setVisibility(View.VISIBLE);
                    String radioTime = reportDetails.get(i).getRadioTime();
                    if (!TextUtils.isEmpty(radioTime)) {
                        // The duration is followed by two single quotes, so 12 shows as 12''.
                        holder.descText.setText(radioTime + "''");
                    } else {
                        holder.descText.setText("");
                    }
                    String path = reportDetails.get(i).getPath();
                    holder.recordContainer.setTag(path);
                }
            }
            holder.contentText.setText(contentText.toString());
            showPhotos(imageList, holder);
        }

        // The tap reads the path back from the tag set during binding; a missing or empty tag does
        // nothing, otherwise AudioDownloader fetches the recording.
        holder.recordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == v.getTag()) return;
                String path = (String) v.getTag();
                if (TextUtils.isEmpty(path)) return;
                new AudioDownloader(context).downloadAudio(path);
            }
        });
        holder.timeBarContainer.setVisibility(View.VISIBLE);
        String planReplyTimeStr = jobEntity.getPlanBeginTime();
        //当前时间
        long nowTime = jobEntity.getNowTime();
        String planFinishTimeStr = jobEntity.getPlanEndTime();
        String finishTimeStr = jobEntity.getEndTime();

        // Each time string is parsed to a long; empty or unparsable text, such as "abc", becomes 0
        // and is passed to TimeBarView as 0.
        long planReplyTime = 0;
        long planFinishTime = 0;
        long finishTime = 0;

        if (!TextUtils.isEmpty(planReplyTimeStr)) {
            try {
                planReplyTime = Long.parseLong(planReplyTimeStr);
            } catch (Exception e) {
                planReplyTime = 0;
            }
        }

        if (!TextUtils.isEmpty(planFinishTimeStr)) {
            try {
                planFinishTime = Long.parseLong(planFinishTimeStr);
            } catch (Exception e) {
                planFinishTime = 0;
            }
        }

        if (!TextUtils.isEmpty(finishTimeStr)) {
            try {
                finishTime = Long.parseLong(finishTimeStr);
            } catch (Exception e) {
                finishTime = 0;
            }
        }
        // Cleared first so that a recycled row holds one time bar, not one more per bind.
        holder.timeBarContainer.removeAllViews();
        View tb = new TimeBarView(context, nowTime, planReplyTime, planFinishTime, finishTime).createView();
        holder.timeBarContainer.addView(tb);
        holder.doneContainer.setVisibility(View.VISIBLE);


        // A row tap opens job detail with flag "1" and logs an analytics event; resetCrmItem
        // clears this listener on each bind before it is set again.
        viewCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrmRouter.startJobDetailWithFlag(context, "1", jobEntity.getJobId());
                QDAnalysisManager.getInstance().onEvent("event_Backlog_TodaybacklogDetailsClick");
            }
        });


        String reserveTime = jobEntity.getReserveTime();
        // The reservation line appears only for owner reports (type "1") that have a reservation
        // time.
        if (!TextUtils.isEmpty(reserveTime)&&"1".equals(jobEntity.getReportType())) {
            holder.reserveContainer.setVisibility(View.VISIBLE);
            holder.reserveTime.setText(DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", reserveTime));
        } else{
            holder.reserveContainer.setVisibility(View.GONE);
        }


        // 如果是待分派 状态设置
        if (state == 1) {
            // 待分派

            // 第一个按钮隐藏
            holder.firstButton.setVisibility(View.GONE);
            // In state 1, assign and grab are enabled from their own flags. setButtonState then
            // styles assign by the taking flag and shows grab only when taking is allowed, and
            // assign's visibility follows the assign flag.
            holder.assignButton.setEnabled(jobEntity.isBtnAssign());
            holder.grabButton.setEnabled(jobEntity.isBtnTaking());
            holder.assignButton.setText(Util.getString(R.string.report_fenpai));
            holder.grabButton.setText(Util.getString(R.string.report_qiangdan));


            // 设置分派和抢单按钮背景
            setButtonState(jobEntity.isBtnTaking(), holder.assignButton, holder.grabButton);

            holder.assignButton.setVisibility(jobEntity.isBtnAssign() ? View.VISIBLE : View.GONE);
        } else if (state == 2) {
            // 已接单
            // 回复按钮显示
            holder.firstButton.setVisibility(jobEntity.isBtnReply() ? View.VISIBLE : View.GONE);
            // In state 2 the buttons are reply, forward and execute. The first setButtonState
            // styles forward by the execute flag and shows execute only when allowed; the second
            // styles reply by the forward flag and shows forward only when allowed.
            holder.firstButton.setText(Util.getString(R.string.reply));
            holder.assignButton.setText(Util.getString(R.string.order_transmit));
            holder.grabButton.setText(Util.getString(R.string.order_execute));
            // 回复按钮可用
            holder.firstButton.setEnabled(jobEntity.isBtnReply());
            holder.assignButton.setEnabled(jobEntity.isBtnForward());
            holder.grabButton.setEnabled(jobEntity.isBtnExe());

            //设置为可用或者不可用时的背景
            setButtonState(jobEntity.isBtnExe(), holder.assignButton, holder.grabButton);
            setButtonState(jobEntity.isBtnForward(), holder.firstButton, holder.assignButton);
        } else if (state == 3) {
            // 处理中

            // 回复显示
            holder.firstButton.setVisibility(jobEntity.isBtnReply() ? View.VISIBLE : View.GONE);
            holder.firstButton.setText(Util.getString(R.string.reply));
            holder.assignButton.setText(Util.getString(R.string.order_transmit));
            // 回复转单可用
            holder.firstButton.setEnabled(jobEntity.isBtnReply());
            holder.assignButton.setEnabled(jobEntity.isBtnForward());
            // 下一步和完成点亮
            if (jobEntity.getIsNext() == 1) {
                // 存在下一步
                holder.grabButton.setText(Util.getString(R.string.repair_next));
                // In state 3 the third button reads next step or finish depending on getIsNext,
                // but JobButtonClickListener decides what to do from isBtnNext and isBtnFinish,
                // not from this label.
                holder.grabButton.setEnabled(jobEntity.isBtnNext());

                setButtonState(jobEntity.isBtnNext(), holder.assignButton, holder.grabButton);
            } else {
                // 完成和收费显示
                holder.grabButton.setText(Util.getString(R.string.over));
                holder.grabButton.setEnabled(jobEntity.isBtnFinish());
                setButtonState(jobEntity.isBtnFinish(), holder.assignButton, holder.grabButton);
            }
            // Runs after the branch above, so forward's visibility follows the forward flag, while
            // reply takes its style from the same flag.
            setButtonState(jobEntity.isBtnForward(), holder.firstButton, holder.assignButton);
        } else if (state == 4) {
            // 已完成 可以评价

            holder.firstButton.setVisibility(View.GONE);
            // State 4 leaves only the evaluate button. For report types other than 1 and 2 it
            // stays visible and, from the reset, disabled.
            holder.assignButton.setVisibility(View.GONE);
            holder.grabButton.setText("评价");

            if ("1".equals(jobEntity.getReportType())) {
                // 按钮能点击就点亮
                holder.grabButton.setEnabled(jobEntity.isBtnMaster());
                setButtonState(jobEntity.isBtnMaster(), holder.assignButton, holder.grabButton);
            }
            if ("2".equals(jobEntity.getReportType())) {
                holder.grabButton.setEnabled(jobEntity.isBtnAssess());
                setButtonState(jobEntity.isBtnAssess(), holder.assignButton, holder.grabButton);
            }
        } else if (state == 5) {
            // 已评价
            holder.firstButton.setVisibility(View.GONE);
            // State 5 hides all buttons; a state outside 1 to 5 keeps the reset look, with all
            // three visible and disabled.
            holder.assignButton.setVisibility(View.GONE);
            holder.grabButton.setVisibility(View.GONE);
        }


        // Handlers are set again on every bind with this row's jobEntity, so a recycled row never
        // acts on an earlier item.
        holder.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrmJobIntentBean intentBean = buildJobIntent(jobEntity, crm.getFinishPhoto());
                CrmRouter.startReply(context, intentBean);
            }
        });

        holder.assignButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Branches on the captured state: 1 dispatches, 2 and 3 forward the job, and any
                // other state does nothing.
                if (state == 1) {
                    CrmJobIntentBean intentBean = buildJobIntent(jobEntity, crm.getFinishPhoto());
                    intentBean.setReasonType(CrmJobIntentBean.ReasonType.FENPAI);
                    intentBean.setType(1);
                    // 二级问题为空，此时进入一级页面
                    if (TextUtils.isEmpty(jobEntity.getReason2Id())) {
                        // Without a second-level reason the picker starts at level one, so the
                        // shared reason stack is cleared first to drop choices left from an
                        // earlier pick.
                        ReasonSelection.reasonStack.clear();
                        GetReason1Activity.startActivity(context, intentBean);
                    } else {
                        // 二级问题不为空，直接进入人员选择
                        intentBean.setReason2Id(jobEntity.getReason2Id());
                        intentBean.setReason2Name(jobEntity.getReason2Name());
                        CrmRouter.startGetWorker(context, intentBean, false);
                    }

                } else if (state == 2) {
                    CrmJobIntentBean intentBean = buildJobIntent(jobEntity, crm.getFinishPhoto());
                    CrmRouter.startJobTransmit(context, intentBean);
                } else if (state == 3) {
                    CrmJobIntentBean intentBean = buildJobIntent(jobEntity, crm.getFinishPhoto());
                    CrmRouter.startJobTransmit(context, intentBean);
                }


            }
        });


        // The third button is handled by JobButtonClickListener, which keeps the state, entity and
        // task and calls back into this adapter.
        holder.grabButton.setOnClickListener(new JobButtonClickListener(this, state, jobEntity, crm));
    }

    /**
     * Last step of the execute flow: sends the uploaded photo URLs for jobId. The JSON body is
     * first handled by BeanUtils.handleQdpCode; only a code of 0 posts a CRM_REFRESH_LIST event
     * and opens the job detail.
     */
    private void submitRecords(List<String> resultPhotoList, final String jobId) {
        JobDetailRequest.getInstance().uploadImages(jobId, resultPhotoList, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String cache) {
                super.onCacheCallBack(cache);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);

                super.onSuccessCallBack(result);
                super.onSuccessCallBack(result);
                // A body that is not JSON, or that lacks an int "code", ends here with a failure
                // toast.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    BeanUtils beanUtils = new BeanUtils(context);
                    beanUtils.handleQdpCode(jsonObject);


                    if (jsonObject.getInt("code") == 0) {
                        EventAction action = new EventAction<>(EventType.CRM_REFRESH_LIST);
                        // The grab flow in RefreshRequestCallBack posts the same event type with 3
                        // instead of 4.
                        action.data1 = 4;
                        EventBus.getDefault().post(action);
                        CrmRouter.startJobDetailWithFlag(context, "1", jobId);


                    }
                } catch (JSONException e) {
                    ToastUtil.show(context, Util.getString(R.string.http_failure));
                }
            }

            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                super.onFailureCallBack(e, errorMsg);
            }
        });
    }

    /**
     * Styles greePage as active or inactive from state, and shows view only when state is true.
     * The two arguments are usually different buttons, so one call changes the look of one and the
     * visibility of the other.
     */
    private void setButtonState(boolean state, TextView greePage, TextView view) {
        if (state) {
            greePage.setTextColor(Util.getColor(R.drawable.selector_text_color));
            greePage.setBackground(Util.getDrawable(R.drawable.selector_btn_click2));
            view.setVisibility(View.VISIBLE);
        } else {
            greePage.setTextColor(Util.getColor(R.drawable.selector_text_color1));
            greePage.setBackground(Util.getDrawable(R.drawable.selector_btn_click1));
            view.setVisibility(View.GONE);
        }
    }


    /**
     * A footer row has nothing that changes, so this holder only fills the tag.
     */
    class NoMoreDataViewHolder {
        NoMoreDataViewHolder(View v) {

        }
    }

    /**
     * Image and title of the placeholder layout, looked up once per inflated row.
     */
    class EmptyViewHolder {
        ImageView icon;
        TextView title;

        EmptyViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.iv);
            title = (TextView) v.findViewById(R.id.tv);
        }
    }

    /**
     * Views of the general to-do layout that bindCommonTaskView sets on every bind.
     */
    class CommonTaskViewHolder {
        TextView taskTypeText;
        TextView reportLocation;
        TextView residueTime;
        View completedLine;
        TextView timeStatus;
        TextView cardLocation;
        TextView cardContent;
        /**
         * A TextView whose background, not its text, shows the task type icon.
         */
        TextView taskTypeIcon;
        ImageView remindIcon;

        public CommonTaskViewHolder(View v) {
            taskTypeText = (TextView) v.findViewById(R.id.tv_task_type);
            reportLocation = (TextView) v.findViewById(R.id.tv_task_report_location);
            ImageView ivReportPic = (ImageView) v.findViewById(R.id.iv_task_report_pic);
            residueTime = (TextView) v.findViewById(R.id.tv_task_residue_time);
            completedLine = v.findViewById(R.id.line_completed);
            timeStatus = (TextView) v.findViewById(R.id.tv_time_status);
            cardLocation = (TextView) v.findViewById(R.id.tv_card_location);
            cardContent = (TextView) v.findViewById(R.id.tv_card_content);
            taskTypeIcon = (TextView) v.findViewById(R.id.tv_tasktype_icon);
            remindIcon = (ImageView) v.findViewById(R.id.iv_order_remind_gj_workbench_mytask_item);

        }
    }


    /**
     * Views of the evaluation layout used by bindEvaluateView.
     */
    class EvaluateViewHolder {
        TextView tvStatus;
        TextView tvTime;
        TextView tvContent;
        TextView tvTaskType;
        TextView tvCardLocation;
        TextView tvReportLocation;
        TextView tvCardContent;

        EvaluateViewHolder(View view) {
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTaskType = (TextView) view.findViewById(R.id.tv_task_type);
            tvCardLocation = (TextView) view.findViewById(R.id.tv_card_location);
            tvReportLocation = (TextView) view.findViewById(R.id.tv_task_report_location);
            tvCardContent = (TextView) view.findViewById(R.id.tv_card_content);
        }
    }

    /**
     * Every view that bindCrmItem and resetCrmItem touch, looked up once when the row is inflated.
     */
    class CrmItemViewHolder {
        TextView stateText;
        TextView orderNum;
        TextView roomNum;
        TextView phoneNum;
        TextView contentText;
        RelativeLayout recordContainer;
        TextView descText;
        LinearLayout photosContainer;
        TextView reason2Text;
        LinearLayout timeBarContainer;
        LinearLayout doneContainer;
        TextView firstButton;

        TextView assignButton;  // 分派 / 转单按钮
        TextView grabButton;    // 抢单按钮 / 执行 / 完成按钮
        TextView reportTime;
        TextView personText;
        ImageView reminderIcon;

        LinearLayout reserveContainer;
        TextView reserveTime;


        public CrmItemViewHolder(View itemView) {
            stateText = (TextView) itemView.findViewById(R.id.item_workorder_state1);
            orderNum = (TextView) itemView.findViewById(R.id.item_workorder_num1);
            roomNum = (TextView) itemView.findViewById(R.id.item_workorder_hoomNum2);
            phoneNum = (TextView) itemView.findViewById(R.id.item_workorder_phoneNum2);
            contentText = (TextView) itemView.findViewById(R.id.item_workorder_content2);
            recordContainer = (RelativeLayout) itemView.findViewById(R.id.container_record_item);
            descText = (TextView) itemView.findViewById(R.id.item_workorder_wenzi);
            photosContainer = (LinearLayout) itemView.findViewById(R.id.container_photos_item);
            reason2Text = (TextView) itemView.findViewById(R.id.item_workorder_reason2);
            timeBarContainer = (LinearLayout) itemView.findViewById(R.id.container_timeBar_item);
            doneContainer = (LinearLayout) itemView.findViewById(R.id.ll_done_container);
            firstButton = (TextView) itemView.findViewById(R.id.tv_btn_first);
            assignButton = (TextView) itemView.findViewById(R.id.tv_fenpai);
            grabButton = (TextView) itemView.findViewById(R.id.tv_qiangdan);
            reportTime = (TextView) itemView.findViewById(R.id.tv_report_time);
            personText = (TextView) itemView.findViewById(R.id.item_workorder_person1);
            reminderIcon = (ImageView) itemView.findViewById(R.id.tv_crm_job_order_reminder);

            reserveContainer = (LinearLayout) itemView.findViewById(R.id.ll_reserve_time);
            reserveTime = (TextView) itemView.findViewById(R.id.tv_reserve_time);
        }
    }

    /**
     * Brings a recycled CRM row back to a neutral state: texts cleared, badge, media and time bar
     * hidden, all three buttons visible but disabled, and the row tap removed. bindCrmItem calls
     * it before its job-data checks.
     */
    private void resetCrmItem(View viewContainer, CrmItemViewHolder holder) {
        if (holder == null | viewContainer == null) return;
        holder.reason2Text.setText("");
        holder.stateText.setText("");
        holder.orderNum.setText("");
        holder.phoneNum.setText("");
        holder.roomNum.setText("");
        holder.reportTime.setText("");

        holder.reminderIcon.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.GONE);
        holder.recordContainer.setVisibility(View.GONE);
        holder.photosContainer.setVisibility(View.GONE);
        holder.timeBarContainer.setVisibility(View.GONE);
        holder.firstButton.setVisibility(View.VISIBLE);
        holder.firstButton.setEnabled(false);
        holder.assignButton.setVisibility(View.VISIBLE);
        holder.assignButton.setEnabled(false);
        holder.grabButton.setVisibility(View.VISIBLE);
        holder.grabButton.setEnabled(false);
        viewContainer.setOnClickListener(null);

    }

    /**
     * 设置文本，统一入口
     */
    private void setJobStatus(String text, int color, CrmItemViewHolder holder) {
        // A null holder is ignored.
        if (holder != null) {
            holder.stateText.setText(text);
            holder.stateText.setTextColor(color);
        }
    }

    /**
     * 显示图片
     */
    private void showPhotos(final ArrayList<String> imageList, CrmItemViewHolder holder) {
        // Passes the adapter's context and the row's photo container to showImageThumbnails.
        showImageThumbnails(context, holder.photosContainer, imageList);
    }

    /**
     * 显示缩略图
     */
    public void showImageThumbnails(final Context context, LinearLayout mPhotoLinear, final ArrayList<String> imageList) {
        // With no context or container nothing is drawn; an empty list hides the container.
        if (context == null || mPhotoLinear == null) {
            return;
        }

        if (CollectionUtils.isEmpty(imageList)) {
            mPhotoLinear.setVisibility(View.GONE);
            return;
        }
        mPhotoLinear.setVisibility(View.VISIBLE);
        // Old thumbnails are removed before new ones are added, so a rebind does not stack images.
        mPhotoLinear.removeAllViews();
        // Thumbnails are 70 dp square with a 7 dp gap on the right; at density 3 that is 210 px
        // and 21 px.
        int width = (int) (70 * ScreenUtil.getDensity(context));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(0, 0, (int) (7 * ScreenUtil.getDensity(context)), 0);
        for (int i = 0; i < imageList.size(); i++) {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.displayImage(context.getApplicationContext(), imageList.get(i), imageView, R.drawable.icon_task_image_holder, R.drawable.icon_task_image_holder);
            // The index is stored on the view so the preview opens at the tapped image within the
            // full list.
            imageView.setTag(R.id.image_tag, i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag(R.id.image_tag);
                    ImagePreviewActivity.startActivity(context, imageList, index, false);
                }
            });
            mPhotoLinear.addView(imageView, params);
        }
    }

    /**
     * 填充 JobIntent
     */
    CrmJobIntentBean buildJobIntent(JobList.DataEntity.JobListEntity.JobEntityEntity entity, int finishPhoto) {
        // Copies job fields into the intent bean that every route in these classes takes.
        // finishPhoto comes from the TaskBean and is stored as its decimal string, so 1 becomes
        // "1"; callers then add the type, reason type or roles their route needs.
        CrmJobIntentBean intentBean = new CrmJobIntentBean();
        intentBean.setFinishPhoto(String.valueOf(finishPhoto));
        intentBean.setJobId(entity.getJobId());
        intentBean.setReason1Id(entity.getReason1Id());
        intentBean.setReason1Name(entity.getReason1Name());
        intentBean.setDoRoles(entity.getDoRoles());
        intentBean.setBeCommunityId(entity.getBeCommunityId());
        intentBean.setJobCode(entity.getJobCode());
        intentBean.setReportName(entity.getReportName());
        intentBean.setProcMode(entity.getProcMode());
        intentBean.setReason2Id(entity.getReason2Id());
        intentBean.setReason2Name(entity.getReason2Name());
        intentBean.setChargeFlag(entity.getChargeFlag());
        intentBean.setIsFinishPicture(entity.getIsFinishPicture());
        intentBean.setIsInsurance(entity.getIsInsurance());
        intentBean.setInsuranceNum(entity.getInsuranceNum());
        intentBean.setSourceSystem(entity.getSourceSystem());
        intentBean.setIfRework(entity.getIfRework());
        intentBean.setRoomIsPublic(entity.getRoomIsPublic());
        return intentBean;
    }

}
