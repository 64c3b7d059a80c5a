/*
 * Feeds a RecyclerView of home-page tasks. Each TaskBean is turned into one of five row layouts,
 * picked by the bean's own view type: a no-more-data footer, an empty placeholder, a CRM job card,
 * a review card, or a generic task card. Binding is dispatched by holder class, and each bind
 * method looks its bean up again in the shared taskList by position. The CRM card is the busiest
 * path: resetCrmItem wipes it, then it is rebuilt from the job entity, and its three action
 * buttons get labels, enablement and click handlers that depend on the job state. Some button
 * flows run asynchronously, chaining camera capture, image upload and image submission before an
 * EventBus refresh and a jump to the job detail page.
 */
package com.taldabex.guanjia.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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

import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.crm.service.CrmJobDetailRequest;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.framwork.widget.TimeBarView;
import com.calsalia.property.job.network.JobDetailRequest;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.crm.router.CrmRouter;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.homepage.adapter.WorkBenchTaskAdapter;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.util.DateTimeUtils;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.NetworkUtil;
import com.selvevio.sdk.utils.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's task list and one optional click listener. The generic and review holders
 * share that listener, while the CRM holder installs fresh listeners on its own views each time it
 * is bound.
 */
public class CommonTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every NormalItemViewHolder and GoodReputationViewHolder. Their onClick reads this
     * adapter field at click time, so while it is null, taps on those rows do nothing.
     */
    private WorkBenchTaskAdapter.OnItemClickListener itemClickListener = null;
    Context             context;
    /**
     * May be null, in which case getItemCount reports zero rows. The bind methods return early on
     * an empty list or on a null entry at their position.
     */
    List<TaskBean>      taskList;
    /**
     * Text for the empty placeholder row. bindEmptyView applies it only when it is non-empty.
     */
    private String emptyHint;

    /**
     * Stores the caller's list reference itself, not a copy, so later edits the caller makes to
     * that list appear once the adapter is notified.
     */
    public CommonTaskListAdapter(Context context, List<TaskBean> tasks, int height) {
        this.context = context;
        taskList = tasks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type codes map to layouts as follows: 0 is the footer, 4 the empty placeholder, 2
        // the CRM job card and 3 the review card. Every other code, including unknown ones, falls
        // through to the generic task card.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.task_no_more_data_layout, parent,
                    false);
            NoMoreDataViewHolder noMoreDataViewHolder = new NoMoreDataViewHolder(view);
            return noMoreDataViewHolder;
        } else if (4 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.task_no_data_layout, parent, false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
            return emptyViewHolder;

        } else if (2 == viewType) {   // 客户报事
            View view = LayoutInflater.from(context).inflate(R.layout.common_task_item_crm, parent, false);
            CommonTaskListAdapter.CrmItemViewHolder crmItemViewHolder = new CommonTaskListAdapter.CrmItemViewHolder(
                    view);
            return crmItemViewHolder;
        } else if (3 == viewType) {   // 业主好评
            View view = LayoutInflater.from(context).inflate(R.layout.common_task_item_good_reputation, parent,
                    false);
            // Receives the adapter's current listener field; the holder constructor writes that
            // same value back into the field.
            GoodReputationViewHolder goodReputationViewHolder = new GoodReputationViewHolder(view, itemClickListener);
            return goodReputationViewHolder;
        } else {  // 正常分类数据
            View view = LayoutInflater.from(context).inflate(R.layout.common_task_item, parent, false);
            NormalItemViewHolder normalItemViewHolder = new NormalItemViewHolder(view, itemClickListener);
            return normalItemViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the concrete holder class rather than the view type, which keeps every cast
        // inside the bind methods matched to its holder. The footer holder has nothing to fill.
        if (holder instanceof NoMoreDataViewHolder) {
            // 无更多数据，不需要绑定
        } else if (holder instanceof EmptyViewHolder) {
            bindEmptyView(holder, position);
        } else if (holder instanceof NormalItemViewHolder) {   // 正常分类数据
            bindNormalItem(holder, position);
        } else if (holder instanceof CrmItemViewHolder) {
            bindCrmItem(holder, position);
        } else if (holder instanceof GoodReputationViewHolder) {
            bindGoodReputationItem(holder, position);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Each bean carries its own layout code, so footer and placeholder rows live in the same
        // list as real tasks; onCreateViewHolder turns the code into a layout.
        return taskList.get(position).getViewType();
    }


    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached before any data exists.
        return taskList == null ? 0 : taskList.size();
    }

    /**
     * 正常分类数据
     */
    class NormalItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  typeText;    // 任务类型
        TextView  reportLocationText;    // 报事地点
        TextView  residueTimeText;    // 剩余时间
        View      completedLine;
        TextView  timeStatusText;
        TextView  locationText;    // 地点：
        TextView  contentText;    // 任务描述
        TextView  typeIcon;
        ImageView remindIcon;    // 催单图标

        public NormalItemViewHolder(View itemView, WorkBenchTaskAdapter.OnItemClickListener onItemClickListener) {
            super(itemView);
            // Assigns the adapter-level field, not a holder field, so every holder and
            // setOnItemClickListener all share one listener slot.
            itemClickListener = onItemClickListener;
            // The whole row is the tap target; typeIcon, remindIcon and the text views set no
            // listeners of their own here.
            itemView.setOnClickListener(this);
            this.typeText = itemView.findViewById(R.id.tv_task_type);
            reportLocationText = itemView.findViewById(R.id.tv_task_report_location);
            ImageView imageView = itemView.findViewById(R.id.iv_task_report_pic);
            residueTimeText = itemView.findViewById(R.id.tv_task_residue_time);
            completedLine = itemView.findViewById(R.id.line_completed);
            timeStatusText = itemView.findViewById(R.id.tv_time_status);
            locationText = itemView.findViewById(R.id.tv_card_location);
            contentText = itemView.findViewById(R.id.tv_card_content);
            typeIcon = itemView.findViewById(R.id.tv_tasktype_icon);
            remindIcon = itemView.findViewById(R.id.iv_order_remind_gj_workbench_mytask_item);
        }

        @Override
        public void onClick(View v) {
            // 在内部类中，调用外部类的实例 外部类.this.成员
            if (itemClickListener != null) {
                // Passes getAdapterPosition, the row's position in the current data set. This can
                // differ from the position used at bind time if the list changed since, and it is
                // RecyclerView.NO_POSITION while a pending update has not yet been laid out.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 好评榜
     */
    class GoodReputationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView reportLocationText;
        TextView typeText;
        TextView locationText;
        TextView contentText;
        TextView cardContentText;
        TextView timeText;
        TextView statusText;

        GoodReputationViewHolder(View itemView, WorkBenchTaskAdapter.OnItemClickListener onItemClickListener) {
            super(itemView);
            // Like the generic holder, this writes into the shared adapter field rather than
            // keeping its own copy.
            itemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
            this.statusText = itemView.findViewById(R.id.tv_status);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.typeText = itemView.findViewById(R.id.tv_task_type);
            locationText = itemView.findViewById(R.id.tv_card_location);
            reportLocationText = itemView.findViewById(R.id.tv_task_report_location);
            cardContentText = itemView.findViewById(R.id.tv_card_content);
        }

        @Override
        public void onClick(View v) {
            // 在内部类中，调用外部类的实例 外部类.this.成员
            if (itemClickListener != null) {
                // Passes the same kind of position value as the generic holder, so one listener
                // can serve both row kinds and look the bean up in taskList.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 无更多数据View
     */
    class NoMoreDataViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no views, because the footer layout shows static content only.
         */
        NoMoreDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 无数据View
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView emptyText;

        EmptyViewHolder(View v) {
            super(v);
            // The only view the placeholder binding touches.
            emptyText = v.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Because holders read the adapter field when clicked, a listener set here also reaches
     * holders that already exist.
     */
    public void setOnItemClickListener(WorkBenchTaskAdapter.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * 正常分类数据绑定
     */
    private void bindNormalItem(RecyclerView.ViewHolder holder, int position) {
        NormalItemViewHolder viewHolder = (NormalItemViewHolder) holder;
        // Returns early on an empty list or a null entry, leaving the recycled holder showing
        // whatever it displayed before.
        if (taskList.isEmpty() || taskList.get(position) == null) {
            return;
        }

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        String              tipStr            = "";

        // Task types 12, 13, 14, 20 and 30 each choose an icon, a location label, a description
        // prefix and a type title, and any other code gets the CRM styling. Type 20 shows a fixed
        // title, while the other branches append the bean's order type, and type 30 puts a hyphen
        // between the two parts.
        if (taskList.get(position).getTaskType() == 12) {    // 任务类型
            viewHolder.typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_tasktype_eve));
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_eve_location));
            tipStr = AppContextUtils.getStringById(R.string.text_task_descrip);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_eve_manage) + taskList.get(position).getOrderType());
        } else if (taskList.get(position).getTaskType() == 13) {
            viewHolder.typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_shebei));
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_report_location));
            tipStr = AppContextUtils.getStringById(R.string.text_report_content);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_equipment_manage) + taskList.get(position).getOrderType());
        } else if (taskList.get(position).getTaskType() == 14) {
            viewHolder.typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_qm));
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
            tipStr = AppContextUtils.getStringById(R.string.text_task_content);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + taskList.get(position).getOrderType());
        } else if (taskList.get(position).getTaskType() == 20) {
            viewHolder.typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.gj_sc_icon));
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
            tipStr = AppContextUtils.getStringById(R.string.text_sc_taskname);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_sc_report));
        } else if (taskList.get(position).getTaskType() == 30) {    // 资源任务
            viewHolder.typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_resource));
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_contains_resource_comunity));
            tipStr = AppContextUtils.getStringById(R.string.text_resource_time);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.home_page_resource) + "-" + taskList.get(position).getOrderType());
        } else {    // CRM工单
            viewHolder.typeIcon.setBackground(AppContextUtils.getDrawableById(R.drawable.icon_taskype_crm));
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_crm_room));
            tipStr = AppContextUtils.getStringById(R.string.text_report_descrip);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_crm_report) + taskList.get(position).getOrderType());
        }

        // The prefix goes first so the colour span below can cover it by index alone.
        contentBuilder.append(tipStr);
        contentBuilder.append(taskList.get(position).getTaskDesc());
        // Colours only the prefix. For a five-character prefix the span covers indices 0 to 5, so
        // the appended description keeps the TextView's default colour. With
        // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 0 would take the colour and text
        // inserted at the end would not.
        contentBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.selvevio.sdk.R.color.c_788596)), 0, tipStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.contentText.setText(contentBuilder);

        // Type 14 always shows only the region. Other types add " - " and the room when the room
        // is non-empty, so region A with room 101 reads "A - 101".
        if (taskList.get(position).getTaskType() == 14) {
            viewHolder.reportLocationText.setText(taskList.get(position).getRegionName());
        } else {
            if (!TextUtils.isEmpty(taskList.get(position).getInformRoom())) {
                viewHolder.reportLocationText
                        .setText(taskList.get(position).getRegionName() + " - " + taskList.get(position).getInformRoom());
            } else {
                viewHolder.reportLocationText.setText(taskList.get(position).getRegionName());
            }
        }

        // 剩余时间
        final TaskBean taskInfoBean = taskList.get(position);
        // Status 1 (completed), 9 (closed) and 8 (overdue) each get a fixed dark status line with
        // the countdown hidden; any other status is treated as in progress. Every branch sets
        // colour and visibility explicitly because the holder may last have shown a different
        // status.
        if (taskInfoBean.getTaskStatus() == 1) {    // 已完成

            viewHolder.timeStatusText.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
            viewHolder.timeStatusText.setVisibility(View.VISIBLE);
            viewHolder.residueTimeText.setVisibility(View.GONE);
            // A positive end time is shown as a formatted finish stamp after the prefix string,
            // while zero or a negative value falls back to the plain completed label. The long is
            // turned into a string because formatTimestamp takes its timestamp as text.
            if (taskInfoBean.getEndTime() > 0) {
                viewHolder.timeStatusText
                        .setText(AppContextUtils.getStringById(R.string.text_plan_isover) + DateTimeUtils
                                .formatTimestamp("yyyy-MM-dd HH:mm:ss",
                                        taskInfoBean.getEndTime() + ""));
            } else {
                viewHolder.timeStatusText.setText(AppContextUtils.getStringById(R.string.completed_type));
            }
            // The completion line shows for the three terminal statuses and is hidden again in the
            // in-progress branch, so recycled rows never keep it by mistake.
            viewHolder.completedLine.setVisibility(View.VISIBLE);
        } else if (taskInfoBean.getTaskStatus() == 9) {    // 关闭
            viewHolder.timeStatusText.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
            viewHolder.timeStatusText.setVisibility(View.VISIBLE);
            viewHolder.residueTimeText.setVisibility(View.GONE);
            viewHolder.completedLine.setVisibility(View.VISIBLE);
            viewHolder.timeStatusText.setText(AppContextUtils.getStringById(R.string.task_status_closed));
        } else if (taskInfoBean.getTaskStatus() == 8) {    // 逾期
            viewHolder.timeStatusText.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_0B1D32));
            viewHolder.timeStatusText.setVisibility(View.VISIBLE);
            viewHolder.residueTimeText.setVisibility(View.GONE);
            viewHolder.completedLine.setVisibility(View.VISIBLE);
            viewHolder.timeStatusText.setText(AppContextUtils.getStringById(R.string.task_status_undo_overdue));
        } else {
            if (taskInfoBean.getPlanEndTime() > 0L) {
                viewHolder.timeStatusText.setVisibility(View.VISIBLE);
                viewHolder.residueTimeText.setVisibility(View.VISIBLE);
                // Remaining time is the plan end minus the server-supplied current time in the
                // bean, not the device clock. For example, plan end 10000 and current 4000 give
                // 6000, shown as time left; current 12000 gives -2000, shown as overdue.
                long waitTime = taskInfoBean.getPlanEndTime() - taskInfoBean.getCurrentTime();
                if (waitTime >= 0) {
                    viewHolder.timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                    viewHolder.timeStatusText.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_788596));
                    viewHolder.residueTimeText.setText(DateTimeUtils.formatDuration(waitTime));
                    viewHolder.residueTimeText.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                } else {
                    viewHolder.timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_over_time));
                    viewHolder.timeStatusText.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                    // Negates the overdue amount so formatDuration always gets a non-negative
                    // value. In the example above, -2000 becomes 2000.
                    viewHolder.residueTimeText.setText(DateTimeUtils.formatDuration(waitTime * -1));
                    viewHolder.residueTimeText.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
                }
            } else {    // 无计划结束时间
                // With no planned end time the countdown field is hidden and only the time-left
                // label remains, so the label stands alone with no value after it.
                viewHolder.timeStatusText.setVisibility(View.VISIBLE);
                viewHolder.residueTimeText.setVisibility(View.GONE);
                viewHolder.timeStatusText.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                viewHolder.timeStatusText.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_788596));
                viewHolder.residueTimeText.setTextColor(AppContextUtils.getColorById(R.color.c_FF587A));
            }
            viewHolder.completedLine.setVisibility(View.GONE);
        }

        // 催单图标
        switch (taskInfoBean.getTaskIconStatus()) {
            case 1:
                viewHolder.remindIcon.setVisibility(View.VISIBLE);
                viewHolder.remindIcon.setImageResource(R.drawable.icon_urge_large);
                break;
            case 2:
                viewHolder.remindIcon.setVisibility(View.VISIBLE);
                viewHolder.remindIcon.setImageResource(R.drawable.icon_overdue_large);
                break;
            case 3:
                viewHolder.remindIcon.setVisibility(View.VISIBLE);
                viewHolder.remindIcon.setImageResource(R.drawable.icon_invalid_large);
                break;
            default:
                viewHolder.remindIcon.setVisibility(View.GONE);
        }
    }


    /**
     * 业主好评
     */
    private void bindGoodReputationItem(RecyclerView.ViewHolder holder, int position) {
        GoodReputationViewHolder viewHolder = (GoodReputationViewHolder) holder;
        // Same guard as the generic card; a null entry leaves the recycled holder's previous
        // content on screen.
        if (taskList.isEmpty() || taskList.get(position) == null) {
            return;
        }

        TaskBean task = taskList.get(position);

        // 评价得分级别：1:好评，2:中评，3:差评
        int    evaluateLevel = task.getEvaluateLevel();    // 评价等级
        String levelTxt      = "";
        // Any level other than 1 to 3 leaves levelTxt empty, which clears the text a recycled
        // holder last showed.
        switch (evaluateLevel) {
            case 1:
                levelTxt = "好评";
                break;
            case 2:
                levelTxt = "中评";
                break;
            case 3:
                levelTxt = "差评";
                break;
        }
        viewHolder.statusText.setText(levelTxt);
        // Uses the bean's preformatted evaluation time string, so no timestamp parsing happens
        // here.
        viewHolder.timeText.setText(task.getEvaluateTimeString());

        // 评价内容，有内容时可见，否则不可见
        if (!TextUtils.isEmpty(task.getCustomerIdea())) {
            // Visibility is set in both branches so a recycled holder never keeps an old comment
            // on screen.
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(task.getCustomerIdea());
        } else {
            viewHolder.contentText.setVisibility(View.GONE);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String                 string  = "";
        // Follows the same type-code table as bindNormalItem, except that no type icon is set
        // because this layout has none.
        if (task.getTaskType() == 12) {
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_eve_location));    // 事发位置
            string = AppContextUtils.getStringById(R.string.text_task_descrip);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_eve_manage) + task.getOrderType());
        } else if (task.getTaskType() == 13) {
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_report_location));
            string = AppContextUtils.getStringById(R.string.text_report_content);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_equipment_manage) + task.getOrderType());
        } else if (task.getTaskType() == 14) {
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
            string = AppContextUtils.getStringById(R.string.text_task_content);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_qm_inspection) + task.getOrderType());
        } else if (task.getTaskType() == 20) {
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_contains_comunity));
            string = AppContextUtils.getStringById(R.string.text_sc_taskname);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_sc_report));
        } else if (task.getTaskType() == 30) { // 资源预约
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_contains_resource_comunity));
            string = AppContextUtils.getStringById(R.string.text_resource_time);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.home_page_resource) + "-" + task.getOrderType());
        } else {
            // CRM工单
            viewHolder.locationText.setText(AppContextUtils.getStringById(R.string.text_crm_room));
            string = AppContextUtils.getStringById(R.string.text_report_descrip);
            viewHolder.typeText.setText(AppContextUtils.getStringById(R.string.text_crm_report) + task.getOrderType());
        }
        builder.append(string);
        // Fetches the same bean as task; only the description is appended after the prefix.
        builder.append(taskList.get(position).getTaskDesc());
        // 设置元素颜色
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.selvevio.sdk.R.color.c_788596)), 0,
                string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.cardContentText.setText(builder);

        // 任务类型14只显示区域名
        if (task.getTaskType() != 14 && !TextUtils.isEmpty(task.getInformRoom())) {
            // This combined condition gives the same result as the nested branches in
            // bindNormalItem.
            viewHolder.reportLocationText.setText(task.getRegionName() + " - " + task.getInformRoom());
        } else {
            viewHolder.reportLocationText.setText(task.getRegionName());
        }
    }

    /**
     * 工单任务数据绑定
     */
    private void bindCrmItem(RecyclerView.ViewHolder holder, int position) {
        // Guards with a size comparison rather than isEmpty, which also rejects positions past the
        // end of a list that shrank.
        if (taskList.size() <= position || taskList.get(position) == null) {
            return;
        }
        CrmItemViewHolder viewHolder = (CrmItemViewHolder) holder;    // 需要 清数据，避免重影情况
        // Runs before the entity null checks, so a card whose job data is missing shows blanked
        // fields and disabled buttons instead of the previous job's content.
        resetCrmItem(viewHolder);

        final TaskBean taskInfoBean = taskList.get(position);
        final JobList.DataEntity.JobListEntity jobListEntity = taskInfoBean.getJobListEntity();
        // A task bean without a nested job list entity or job entity leaves the card in its reset
        // state.
        if (null == jobListEntity) {
            return;
        }
        final JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity =
                jobListEntity.getJobEntity();
        if (null == jobEntity) {
            return;
        }
        if (viewHolder.photoContainer != null) {
            // Drops thumbnails from an earlier binding before new ones may be added.
            viewHolder.photoContainer.removeAllViews();
        }
        // Read once and captured by the button listeners below. Each handler therefore acts on the
        // state the card was bound with, not on a later value.
        int jobState = jobEntity.getJobState();

        // 催单标识 0不显示 1:显示
        if (jobEntity.getRemindFlag() == 1) {
            // Only a remind flag of exactly 1 shows the icon; any other value hides it.
            viewHolder.reminderIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reminderIcon.setVisibility(View.GONE);
        }
        // States 1 to 5 each set a label and colour. Any other state leaves the status text blank,
        // because resetCrmItem cleared it.
        switch (jobState) {
            case 1:
                // 待分派
                setStatusText("待分派", context.getResources().getColor(R.color.cFDA413), viewHolder);
                break;
            case 2:
                // 已接单
                setStatusText("已接单", context.getResources().getColor(com.selvevio.sdk.R.color.c_0B1D32), viewHolder);
                break;
            case 3:
                // 处理中
                setStatusText("处理中", context.getResources().getColor(R.color.cFDA413), viewHolder);
                break;
            case 4:
                setStatusText("已完成", context.getResources().getColor(com.selvevio.sdk.R.color.c_0B1D32), viewHolder);
                // 已完成
                break;
            case 5:
                //已评价
                setStatusText("已评价", context.getResources().getColor(com.selvevio.sdk.R.color.c_0B1D32), viewHolder);
                break;
            default:
                break;
        }

        viewHolder.orderNumText.setText(jobEntity.getJobCode());
        String roomCode = jobEntity.getRoomCode();
        String roomName = jobEntity.getRoomName();
        // Prefers the room code, falls back to the room name, and otherwise clears the field, so a
        // job with neither shows an empty room.
        if (roomCode != null && !TextUtils.isEmpty(roomCode)) {
            viewHolder.roomNumText.setText(roomCode);
        } else if (roomName != null && !TextUtils.isEmpty(roomName)) {
            viewHolder.roomNumText.setText(roomName);
        } else {
            viewHolder.roomNumText.setText("");
        }

        // ReportType 为1是业主，其他为员工
        if (!TextUtils.isEmpty(jobEntity.getReportType())) {
            // Only the exact string "1" counts as an owner report; any other non-empty value gets
            // the staff label.
            if ("1".equals(jobEntity.getReportType())) {
                viewHolder.personText.setText("报事业主:");
            } else {
                viewHolder.personText.setText("报事员工:");
            }
        } else {
            viewHolder.personText.setText("无法获取报事人类型");
        }

        final LinearLayout timeBarContainer = viewHolder.timeBarContainer;
        // Builds three image spans on each bind. Each one later replaces a three-character "img"
        // placeholder in the text, so every placeholder must stay exactly three characters long to
        // match the offsets below.
        ImageSpan imagespan      = new ImageSpan(context, R.drawable.icon_phone);
        ImageSpan vipImagespan   = new ImageSpan(context, R.drawable.crm_owner_vip);
        ImageSpan greenImageSpan = new ImageSpan(context, R.drawable.img_junlinhui);
        String    nameTmp        = jobEntity.getReportName() + " ";    //名字后面空一格.后面有V的话 V空一格
        // The leading space separates the phone icon placeholder from the number.
        String    phoneNum       = " " + jobEntity.getPhoneNumber();
        SpannableString phoneSpanStr;

        // VIP text layout, worked for name "Li" and phone "12345": nameTmp "Li " has length 3 and
        // phoneNum " 12345" has length 6. The text is "Li img 12345   img", with the phone icon at
        // 3 to 6, the number at 6 to 12, three spaces at 12 to 15 and the VIP placeholder at 15 to
        // 18. An extra "img" at 18 to 21 is added when getIsJunLinHui is 1.
        if (jobEntity.getIsVip() == 1) {
            if (jobEntity.getIsJunLinHui() == 1) {
                phoneSpanStr = new SpannableString(nameTmp + "img" + phoneNum + "   imgimg");
            } else {
                phoneSpanStr = new SpannableString(nameTmp + "img" + phoneNum + "   img");
            }
            // Covers the "img" right after the name with the phone icon; in the example that is 3
            // to 6.
            phoneSpanStr.setSpan(imagespan, nameTmp.length(), nameTmp.length() + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The offset adds 3 for the phone placeholder and 3 for the spaces: 3 + 6 + 3 + 3 = 15
            // to 3 + 6 + 3 + 6 = 18 in the example.
            phoneSpanStr.setSpan(vipImagespan, nameTmp.length() + phoneNum.length() + 3 + 3,
                    nameTmp.length() + phoneNum.length() + 3 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (jobEntity.getIsJunLinHui() == 1) {
                // The second image sits right after the VIP one: 3 + 6 + 6 + 3 = 18 to 21 in the
                // example.
                phoneSpanStr.setSpan(greenImageSpan, nameTmp.length() + phoneNum.length() + 6 + 3,
                        nameTmp.length() + phoneNum.length() + 6 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Non-VIP text is only the name, the phone placeholder and the number, for example "Li
            // img 12345".
            phoneSpanStr = new SpannableString(nameTmp + "img" + phoneNum);
            phoneSpanStr.setSpan(imagespan, nameTmp.length(), nameTmp.length() + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Gives the name and its trailing space their own colour, from 0 to nameTmp.length().
        phoneSpanStr.setSpan(new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color)), 0,
                nameTmp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);    //设置颜色
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        viewHolder.phoneText.setMovementMethod(LinkMovementMethod.getInstance());
        // The clickable range runs from the name's trailing space to the end of the text, index 2
        // onward in the example. SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end join the
        // clickable part.
        phoneSpanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The call dialog opens only for numbers CallPhoneUtils accepts as mobile or
                // fixed-line; other taps do nothing.
                if(CallPhoneUtils.isMobile(jobEntity.getPhoneNumber())||CallPhoneUtils.isFixedPhone(jobEntity.getPhoneNumber()) ){
                    CallPhoneUtils.showCallPhoneDialog(context, jobEntity.getPhoneNumber());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {    // 去除超链接的下划线
                // Keeps the clickable part looking like plain text rather than an underlined link.
                ds.setUnderlineText(false);
            }
        }, nameTmp.length() - 1, phoneSpanStr.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);    //设置点击事件

        // The number is hidden when it is missing or empty, or when the logged-in CRM user's
        // conceal setting is 1 and the reporter is an owner. In both cases the clickable
        // phoneSpanStr built above is not shown.
        if (jobEntity.getPhoneNumber() == null || jobEntity.getPhoneNumber().equals("")
                || (1 == UserUtils.getInstance().getCrmUserBean().getConcealTel()
                && "1".equals(jobEntity.getReportType()))) {    // 隐藏电话号码
            // Worked for name "Li": "Li   img" puts the VIP placeholder at 5 to 8, and "Li
            // imgimg" adds the second image at 8 to 11. String.valueOf renders null the same way
            // string concatenation does, so the offsets still line up when the name is null.
            if (jobEntity.getIsVip() == 1) {
                SpannableString nophoneSap;
                if (jobEntity.getIsJunLinHui() == 1) {
                    nophoneSap = new SpannableString(
                            jobEntity.getReportName() + "   imgimg");//名字后面空一格.后面有V的话 V空一格
                } else {
                    nophoneSap = new SpannableString(
                            jobEntity.getReportName() + "   img");//名字后面空一格.后面有V的话 V空一格
                }
                nophoneSap.setSpan(vipImagespan, String.valueOf(jobEntity.getReportName()).length() + 3,
                        String.valueOf(jobEntity.getReportName()).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (jobEntity.getIsJunLinHui() == 1) {
                    nophoneSap.setSpan(greenImageSpan, String.valueOf(jobEntity.getReportName()).length() + 6,
                            String.valueOf(jobEntity.getReportName()).length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.phoneText
                        .setTextColor(Util
                                .getColor(com.selvevio.sdk.R.color.c_0B1D32));
                // This path sets no ClickableSpan, so tapping the name opens no call dialog.
                viewHolder.phoneText.setText(nophoneSap);
            } else {
                // Non-VIP hidden numbers show only the plain name, with no icons.
                viewHolder.phoneText.setText(jobEntity.getReportName());
                viewHolder.phoneText
                        .setTextColor(Util
                                .getColor(com.selvevio.sdk.R.color.c_0B1D32));
            }
        } else {
            // Colours the number itself, from just after the phone icon to the end of the number;
            // in the example that is 6 to 12.
            phoneSpanStr.setSpan(
                    new ForegroundColorSpan(Util
                            .getColor(R.color.c11)), nameTmp.length() + 3,
                    nameTmp.length() + phoneNum.length() + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);    //设置颜色
            viewHolder.phoneText.setText(phoneSpanStr);
        }

        // The creation time is handed over as the string form of the entity's value, the same way
        // the other timestamps reach formatTimestamp.
        viewHolder.reportTimeText
                .setText(DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss",
                        String.valueOf(jobEntity.getOrderCreateTime())));

        // 报事类型
        if (!TextUtils.isEmpty(jobEntity.getReason2Name())) {
            // Shows the first-level reason, followed by the second-level reason in parentheses
            // when one exists.
            viewHolder.reasonText.setText(jobEntity.getReason1Name() + " (" + jobEntity
                    .getReason2Name() + ")");
        } else {
            viewHolder.reasonText.setText(jobEntity.getReason1Name());
        }

        jobEntity.getImreCode();

        // All three detail views start hidden, and the loop below reveals only those that have
        // matching content.
        viewHolder.contentText.setVisibility(View.GONE);
        viewHolder.recordContainer.setVisibility(View.GONE);
        viewHolder.photoContainer.setVisibility(View.GONE);

        // Report detail entries are typed: 1 is text carried in getPath, 2 is an image URL, and 3
        // is a recording with a duration. Entries of other types, and images with an empty path,
        // are skipped.
        final List<AccessBean> spanlist = jobListEntity.getReportDetail();    //取出图文内容
        if (spanlist != null) {
            StringBuffer  wenziBuffer   = new StringBuffer();
            ArrayList<String> imglist = new ArrayList<>();
            for (int j = 0; j < spanlist.size(); j++) {
                if (spanlist.get(j).getType() == 1) {//文字
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    // Text pieces are joined with no separator, in list order.
                    wenziBuffer.append(spanlist.get(j).getPath());//文字拼接
                } else if (spanlist.get(j).getType() == 2 && !TextUtils
                        .isEmpty(spanlist.get(j).getPath())) {//图片
                    viewHolder.photoContainer.setVisibility(View.VISIBLE);
                    imglist.add(spanlist.get(j).getPath());//图片拼接
                } else if (spanlist.get(j).getType() == 3) {//录音
                    viewHolder.recordContainer.setVisibility(View.VISIBLE);
                    String recordSize = spanlist.get(j).getRadioTime();//录音时间
                    if (!TextUtils.isEmpty(recordSize)) {
                        // Appends two apostrophes to the duration, so "12" is shown as "12''".
                        viewHolder.wenziText.setText(recordSize + "''");
                    } else {
                        viewHolder.wenziText.setText("");
                    }
                    // Stores the audio path on the container for the click handler to read. When
                    // there are several recordings, the last one supplies both the tag and the
                    // duration.
                    viewHolder.recordContainer.setTag(spanlist.get(j).getPath());
                }
            }

            viewHolder.contentText.setText(wenziBuffer.toString());

            // An empty image list makes showPhotoGrid hide the container again, even if the loop
            // made it visible.
            showRecordPhotos(imglist, viewHolder);
        }


        // Reads the URL from the tag when tapped, not when bound, and returns silently when no
        // usable URL is stored.
        viewHolder.recordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() == null) {
                    return;
                }
                String url = (String) view.getTag();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Each tap creates a new downloader, which then downloads the audio at the tagged
                // URL.
                AudioDownloader audioDownloader = new AudioDownloader(context);
                audioDownloader.downloadAudio(url);
            }
        });

        timeBarContainer.setVisibility(View.VISIBLE);
        String planBeginTimeStr = jobEntity.getPlanBeginTime();
        long nowTime = jobEntity.getNowTime();
        String planEndTimeStr = jobEntity.getPlanEndTime();
        String endTimeStr = jobEntity.getEndTime();

        // Each time arrives as a string. An empty value, or one that fails to parse as a long,
        // becomes 0 for TimeBarView, so "abc" and "" both give 0.
        long arriveTime, planTime, endTime;
        try {
            arriveTime = TextUtils.isEmpty(planBeginTimeStr) ? 0l : Long.parseLong(planBeginTimeStr);
        } catch (Exception e) {
            arriveTime = 0l;
        }
        try {
            planTime = TextUtils.isEmpty(planEndTimeStr) ? 0l : Long.parseLong(planEndTimeStr);
        } catch (Exception e) {
            planTime = 0l;
        }
        try {
            endTime = TextUtils.isEmpty(endTimeStr) ? 0l : Long.parseLong(endTimeStr);
        } catch (Exception e) {
            endTime = 0l;
        }


        // Removes the bar from the previous binding so recycled cards do not stack several bars.
        viewHolder.timeBarContainer.removeAllViews();

        // The bar is built from the entity's server time, not the device clock, together with the
        // three parsed times.
        final TimeBarView timeBarView = new TimeBarView(context, nowTime, arriveTime, planTime, endTime);
        View timeBar = timeBarView.createView();
        timeBarContainer.addView(timeBar);

        viewHolder.doneContainer.setVisibility(View.VISIBLE);
        // 点击跳转CRM工单详情
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the job detail with flag "1" and records an analytics event for the tap.
                CrmRouter.startJobDetailWithFlag(context, "1", jobEntity.getJobId());
                QDAnalysisManager.getInstance().onEvent("event_Backlog_TodaybacklogDetailsClick");
            }
        });

        //预约到访时间
        String periodTimeStr = jobEntity.getReserveTime();
        // The reserved visit time appears only for owner reports ("1") that have a non-empty
        // reservation value.
        if (!TextUtils.isEmpty(periodTimeStr) && "1".equals(jobEntity.getReportType())) {
            viewHolder.reserveContainer.setVisibility(View.VISIBLE);
            viewHolder.reserveTimeText.setText(DateTimeUtils
                    .formatTimestamp("yyyy-MM-dd HH:mm:ss",
                            periodTimeStr));
        } else {
            viewHolder.reserveContainer.setVisibility(View.GONE);
        }

        // 设置工单按钮显示
        if (jobState == 1) {
            //待分派 分派、抢单
            viewHolder.firstButton.setVisibility(View.GONE);
            // In state 1 (awaiting dispatch) the reply button is hidden. The assign and grab
            // buttons are enabled by their own permission flags and labelled dispatch and grab.
            viewHolder.assignButton.setEnabled(jobEntity.isBtnAssign());    //分派
            viewHolder.grabButton.setEnabled(jobEntity.isBtnTaking());    //抢单
            viewHolder.assignButton
                    .setText(Util.getString(R.string.report_fenpai));    //分派
            viewHolder.grabButton
                    .setText(Util.getString(R.string.report_qiangdan));    //抢单

            // setActionButtons styles its first button and shows or hides its second; here the
            // grab button appears only when grabbing is allowed.
            setActionButtons(jobEntity.isBtnTaking(), viewHolder.assignButton,
                    viewHolder.grabButton);

            // Assign visibility depends on isBtnAssign; setActionButtons above changes only its
            // colours, not its visibility.
            if (jobEntity.isBtnAssign()) {
                viewHolder.assignButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.assignButton.setVisibility(View.GONE);
            }

        } else if (jobState == 2) {
            // 已接单 回复、转派、执行
            viewHolder.firstButton
                    .setVisibility(jobEntity.isBtnReply() ? View.VISIBLE : View.GONE);    //回复
            viewHolder.firstButton.setText(Util.getString(R.string.reply));    //回复
            viewHolder.assignButton
                    .setText(Util.getString(R.string.order_transmit));    //转派
            viewHolder.grabButton
                    .setText(Util.getString(R.string.order_execute));    //执行

            viewHolder.firstButton.setEnabled(jobEntity.isBtnReply());
            viewHolder.assignButton.setEnabled(jobEntity.isBtnForward());
            viewHolder.grabButton.setEnabled(jobEntity.isBtnExe());

            // Call order matters. This call shows the execute button only when isBtnExe is true,
            // and the next call shows the transfer button only when isBtnForward is true, each
            // also styling the button to its left.
            setActionButtons(jobEntity.isBtnExe(), viewHolder.assignButton, viewHolder.grabButton);

            setActionButtons(jobEntity.isBtnForward(), viewHolder.firstButton, viewHolder.assignButton);

        } else if (jobState == 3) {
            // 处理中 回复、转派、下一步或完成（字段判断）
            viewHolder.firstButton.setVisibility(jobEntity.isBtnReply() ? View.VISIBLE : View.GONE);
            viewHolder.firstButton.setText(Util.getString(R.string.reply));    //回复
            viewHolder.assignButton.setText(Util.getString(R.string.order_transmit));
            viewHolder.firstButton.setEnabled(jobEntity.isBtnReply());
            viewHolder.assignButton.setEnabled(jobEntity.isBtnForward());
            // getIsNext of 1 makes the third button "next step", gated by isBtnNext; otherwise it
            // becomes finish, gated by isBtnFinish.
            if (jobEntity.getIsNext() == 1) {
                viewHolder.grabButton
                        .setText(Util.getString(R.string.repair_next));    //下一步
                viewHolder.grabButton.setEnabled(jobEntity.isBtnNext());
                setActionButtons(jobEntity.isBtnNext(), viewHolder.assignButton,
                        viewHolder.grabButton);
            } else {
                viewHolder.grabButton
                        .setText(Util.getString(R.string.over));
                viewHolder.grabButton.setEnabled(jobEntity.isBtnFinish());
                setActionButtons(jobEntity.isBtnFinish(), viewHolder.assignButton,
                        viewHolder.grabButton);
            }
            // Decides the transfer button's visibility last, as in state 2.
            setActionButtons(jobEntity.isBtnForward(), viewHolder.firstButton, viewHolder.assignButton);

        } else if (jobState == 4) {
            // Completed jobs show only the grab button, now labelled as an evaluation action.
            viewHolder.firstButton.setVisibility(View.GONE);
            viewHolder.assignButton.setVisibility(View.GONE);

            viewHolder.grabButton
                    .setText("评价");

            // 业主评价
            if ("1".equals(jobEntity.getReportType())) {
                // Owner reports use isBtnMaster and staff reports ("2") use isBtnAssess. For any
                // other report type, the button keeps the visible but disabled state from
                // resetCrmItem.
                viewHolder.grabButton.setEnabled(jobEntity.isBtnMaster());
                setActionButtons(jobEntity.isBtnMaster(), viewHolder.assignButton, viewHolder.grabButton);
            }
            //员工评价
            if ("2".equals(jobEntity.getReportType())) {
                viewHolder.grabButton.setEnabled(jobEntity.isBtnAssess());
                setActionButtons(jobEntity.isBtnAssess(), viewHolder.assignButton, viewHolder.grabButton);
            }

        } else if (jobState == 5) { //已评价
            // Evaluated jobs hide all three buttons. States outside 1 to 5 keep the visible but
            // disabled buttons set by resetCrmItem.
            viewHolder.firstButton.setVisibility(View.GONE);
            viewHolder.assignButton.setVisibility(View.GONE);
            viewHolder.grabButton.setVisibility(View.GONE);
        }

        // 回复
        viewHolder.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every route below receives a new CrmJobIntentBean built from the job entity and
                // the task's finish-photo value.
                CrmRouter.startReply(context, buildJobIntent(jobEntity, taskInfoBean.getFinishPhoto()));
            }
        });

        // 分派/转派
        viewHolder.assignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the network before any dispatch or transfer, and shows a toast when it is
                // unavailable.
                if (!NetworkUtil.isNetworkAvaliable(context)) {
                    ToastUtil.show(context, Util.getString(R.string.pc_network_none));
                    return;
                }
                if (jobState == 1) {    // 分派  - 获取报事类型中的reason1   选项
                    CrmJobIntentBean crmJobIntentBean = buildJobIntent(jobEntity,
                            taskInfoBean.getFinishPhoto());
                    crmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.FENPAI);
                    crmJobIntentBean.setType(1);

                    // With no second-level reason yet, the reason selection stack is cleared and
                    // the first-level reason picker opens. Otherwise the known second-level reason
                    // is copied into the intent and the worker picker opens directly.
                    if (TextUtils.isEmpty(jobEntity.getReason2Id())) {
                        ReasonSelection.reasonStack.clear();
                        GetReason1Activity.startActivity(context, crmJobIntentBean);
                    } else {
                        crmJobIntentBean.setReason2Id(jobEntity.getReason2Id());
                        crmJobIntentBean.setReason2Name(jobEntity.getReason2Name());
                        CrmRouter.startGetWorker(context, crmJobIntentBean, false);
                    }

                } else if (jobState == 2) {    // 转派
                    // States 2 and 3 both open the transfer page with the same intent.
                    CrmRouter.startJobTransmit(context,
                            buildJobIntent(jobEntity, taskInfoBean.getFinishPhoto()));
                } else if (jobState == 3) {    // 转派
                    CrmRouter.startJobTransmit(context,
                            buildJobIntent(jobEntity, taskInfoBean.getFinishPhoto()));
                }
            }
        });

        // 抢单/执行/下一步/完成/评价
        viewHolder.grabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobState == 1) {    // 抢单
                    // Grab, execute, next, finish and evaluate all ignore taps that ButtonUtils
                    // reports as a fast double click.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // Only success is handled here: it posts a list refresh event with data1 3
                        // and then opens the job detail. Failure handling is left to the base
                        // callback.
                        CrmJobService.grabJob(jobEntity.getJobId(), new HttpRequestAbstractCallBack() {
                            @Override
                            public void onFailureCallBack(HttpException errorInfo,
                                    String requestTag) {
                                super.onFailureCallBack(errorInfo, requestTag);
                            }

                            @Override
                            public void onSuccessCallBack(String jsonData) {
                                super.onSuccessCallBack(jsonData);
                                // 通知刷新列表后进入工单详情
                                EventAction eventAction = new EventAction(EventType.CRM_REFRESH_LIST);
                                eventAction.data1 = 3;
                                EventBus.getDefault().post(eventAction);
                                CrmRouter.startJobDetailWithFlag(context, "1", jobEntity.getJobId());

                            }
                        });
                    }

                } else if (jobState == 2) {    // 执行
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // Executing means photographing the job first. The photo flows through
                        // takePhoto, uploadPhotos and submitUploadedImages before the job detail
                        // opens.
                        takePhoto(jobEntity.getJobId());
                    }
                } else if (jobState == 3) {    // 下一步|完成|去收费
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // Only the next-only and finish-only cases do anything; when both flags
                        // are true, or both false, a tap has no effect.
                        if (jobEntity.isBtnNext() == true && jobEntity.isBtnFinish() == false) {
                            CrmJobIntentBean crmJobIntentBean = buildJobIntent(jobEntity,
                                    taskInfoBean.getFinishPhoto());
                            // Next step opens the worker picker as type 3, limited to the roles
                            // from getNextRoleIds.
                            crmJobIntentBean.setType(3);
                            crmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
                            crmJobIntentBean.setDoRoles(jobEntity.getNextRoleIds());

                            CrmRouter.startGetWorker(context, crmJobIntentBean, false);
                        } else if (jobEntity.isBtnNext() == false
                                && jobEntity.isBtnFinish() == true) {
                            // Index 0 of the sheet leads to charging and index 1 to finishing,
                            // matching the two switch cases below.
                            String[] items = new String[]{"去收费", "去完成"};
                            DialogUtil.showActionSheet(context, items, new ActionSheet.ItemClikListener() {
                                @Override
                                public void onItemClick(ActionSheet sheet, int index) {
                                    switch (index) {
                                        case 0:    // 去收费
                                            // Jobs on a public room cannot be charged; a toast
                                            // explains this and the sheet action ends.
                                            if (jobEntity.getRoomIsPublic() == 1) {
                                                ToastUtil.show(context, Util.getString(R.string.room_is_public_not_charge));
                                                return;
                                            }
                                            // Order form 0 opens the charge page at page 3, 1
                                            // opens the charge info page, and 2 goes straight to
                                            // finishing. Any other value does nothing.
                                            int orderForm = jobEntity.getOrderForm();
                                            if (orderForm == 0) {
                                                CrmRouter.startJobChargeWithPage(context, buildJobIntent(jobEntity,
                                                        taskInfoBean.getFinishPhoto()), 3);
                                            } else if (orderForm == 1) {
                                                CrmRouter.startJobChargeInfo(context, buildJobIntent(jobEntity,
                                                        taskInfoBean.getFinishPhoto()), false);
                                            } else if (orderForm == 2) {
                                                CrmRouter.startOverJob(context,
                                                        buildJobIntent(jobEntity, taskInfoBean.getFinishPhoto()));
                                            }
                                            break;
                                        case 1:    // 去完成
                                            CrmRouter.startOverJob(context,
                                                    buildJobIntent(jobEntity, taskInfoBean.getFinishPhoto()));
                                            break;
                                    }
                                }
                            }, "取消", null);
                        }
                    }
                } else if (jobState == 4) {    // 评价
                    if (!ButtonUtils.isFastDoubleClick()) {
                        // Owner reports log an analytics event and load the owner evaluation tabs
                        // through CrmJobDetailRequest. Staff reports ("2") open the evaluation
                        // page.
                        if ("1".equals(jobEntity.getReportType())) {
                            //业主评价
                            MobclickAgent.onEvent(context,
                                    "event_crm_matter_owner_evaluation_label");
                            CrmJobDetailRequest request = new CrmJobDetailRequest(context);
                            request.loadOwnerTabs(jobEntity.getJobId());
                        } else if ("2".equals(jobEntity.getReportType())) {
                            CrmRouter.startEvaluation(context, jobEntity.getJobId());
                        }
                    }

                }
            }
        });

    }

    private void bindEmptyView(RecyclerView.ViewHolder holder, int position) {
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        // An empty hint leaves the placeholder's existing text as it is.
        if (!TextUtils.isEmpty(getEmptyHint())) {
            emptyViewHolder.emptyText.setText(getEmptyHint());
        }
    }

    /**
     * Opens the camera through PhotoManager. Captured paths go to uploadPhotos with the job id,
     * and errors only show the message as a toast.
     */
    final void takePhoto(String jobId) {
        PhotoManager.getInstance().openCamera(context, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> photoList, boolean original) {
                uploadPhotos(photoList, jobId);
            }

            @Override
            public void onGalleryError(int errorCode, String message) {
                ToastUtil.show(context, message);
            }
        });
    }
    private void uploadPhotos(List<String> photos, String jobId) {
        // 上传文件
        LFUploadManager.getInstance().upload1MImg(photos, new LFUploadManager.LFUploadImgCallBack() {
            // Nothing is shown when the upload starts.
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> photoUrls) {
                // The uploaded URLs, not the local paths, are what get attached to the job.
                submitUploadedImages(photoUrls, jobId);
            }

            @Override
            public void onFailureCallBack(String errInfo) {
                // An upload failure shows the error text and ends the chain, so the job detail is
                // not opened.
                ToastUtil.show(context, errInfo);
            }
        });
    }

    private void submitUploadedImages(List<String> list, String jobId) {
        // Attaches the uploaded image URLs to the job through JobDetailRequest.
        JobDetailRequest.getInstance().uploadImages(jobId, list, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onSuccessCallBack(String data) {
                super.onSuccessCallBack(data);
                super.onSuccessCallBack(data);
                super.onSuccessCallBack(data);

                try {
                    JSONObject object = new JSONObject(data);
                    // Passes the whole response to BeanUtils before this method reads the code.
                    new BeanUtils(context).handleQdpCode(object);

                    // Only code 0 counts as success. It posts a refresh event with data1 4 and
                    // opens the job detail. Other codes, or a response that fails to parse, do
                    // nothing further here.
                    int code = object.getInt("code");
                    if (code == 0) {
                        // 刷新列表并进入工单详情
                        EventAction eventAction = new EventAction(EventType.CRM_REFRESH_LIST);
                        eventAction.data1 = 4;
                        EventBus.getDefault().post(eventAction);
                        CrmRouter.startJobDetailWithFlag(context, "1", jobId);


                    }
                } catch (JSONException e) {
                    // 解析失败时忽略
                }
            }

            @Override
            public void onCacheCallBack(String data) {
                super.onCacheCallBack(data);
            }

            @Override
            public void onFailureCallBack(HttpException errorInfo, String requestTag) {
                super.onFailureCallBack(errorInfo, requestTag);
            }
        });
    }

    /**
     * Styles bottomBtn as active or inactive and shows upBtn only when isEnable is true. It never
     * changes bottomBtn's own visibility or enabled state.
     */
    private void setActionButtons(boolean isEnable, TextView bottomBtn, TextView upBtn) {
        if (isEnable) {
            bottomBtn.setTextColor(Util.getColor(R.drawable.selector_text_color));
            bottomBtn.setBackground(Util.getDrawable(R.drawable.selector_btn_click2));
            upBtn.setVisibility(View.VISIBLE);
        } else {
            bottomBtn.setTextColor(Util.getColor(R.drawable.selector_text_color1));
            bottomBtn.setBackground(Util.getDrawable(R.drawable.selector_btn_click1));
            upBtn.setVisibility(View.GONE);
        }
    }

    public String getEmptyHint() {
        return emptyHint;
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    /**
     * 创建通用CRM工单数据bean
     *
     * @param jobEntity   工单数据
     * @param finishPhoto 完成照片标识
     * @return CrmJobIntentBean
     */
    private CrmJobIntentBean buildJobIntent(JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity, int finishPhoto) {
        CrmJobIntentBean jobIntent = new CrmJobIntentBean();
        // The int finish-photo value is stored as its decimal string, so 1 becomes "1".
        jobIntent.setFinishPhoto(String.valueOf(finishPhoto));
        // Copies the job fields the CRM pages read, such as id, reasons, roles, community, charge
        // and insurance flags, and room publicity, into a new intent bean for each call.
        jobIntent.setJobId(jobEntity.getJobId());
        jobIntent.setReason1Id(jobEntity.getReason1Id());
        jobIntent.setReason1Name(jobEntity.getReason1Name());
        jobIntent.setDoRoles(jobEntity.getDoRoles());
        jobIntent.setBeCommunityId(jobEntity.getBeCommunityId());
        jobIntent.setJobCode(jobEntity.getJobCode());
        jobIntent.setReportName(jobEntity.getReportName());
        jobIntent.setProcMode(jobEntity.getProcMode());
        jobIntent.setReason2Id(jobEntity.getReason2Id());
        jobIntent.setReason2Name(jobEntity.getReason2Name());
        jobIntent.setChargeFlag(jobEntity.getChargeFlag());
        jobIntent.setIsFinishPicture(jobEntity.getIsFinishPicture());
        jobIntent.setIsInsurance(jobEntity.getIsInsurance());
        jobIntent.setInsuranceNum(jobEntity.getInsuranceNum());
        jobIntent.setSourceSystem(jobEntity.getSourceSystem());
        jobIntent.setIfRework(jobEntity.getIfRework());
        jobIntent.setRoomIsPublic(jobEntity.getRoomIsPublic());
        return jobIntent;
    }

    private void resetCrmItem(CrmItemViewHolder holder) {
        // Clears every field that bindCrmItem may have filled, so a recycled card starts blank.
        if (holder == null || holder.itemView == null) {
            return;
        }
        holder.reasonText.setText("");
        holder.stateText.setText("");
        holder.orderNumText.setText("");
        holder.phoneText.setText("");
        holder.roomNumText.setText("");
        holder.reportTimeText.setText("");
        holder.reminderIcon.setVisibility(View.GONE);

        holder.contentText.setVisibility(View.GONE);
        holder.recordContainer.setVisibility(View.GONE);
        holder.photoContainer.setVisibility(View.GONE);
        holder.timeBarContainer.setVisibility(View.GONE);

        // All three buttons start visible and disabled; the state-specific code then hides or
        // enables what it needs.
        holder.firstButton.setVisibility(View.VISIBLE);
        holder.firstButton.setEnabled(false);
        holder.assignButton.setVisibility(View.VISIBLE);
        holder.assignButton.setEnabled(false);
        holder.grabButton.setVisibility(View.VISIBLE);
        holder.grabButton.setEnabled(false);

        // Removes the previous job's detail listener; a card whose binding stops early therefore
        // opens nothing when tapped.
        holder.itemView.setOnClickListener(null);
    }

    /**
     * 设置工单状态
     *
     * @param text   状态文字
     * @param color  文字颜色
     * @param holder 工单 ViewHolder
     */
    private void setStatusText(String text, int color, CrmItemViewHolder holder) {
        // Sets both label and colour together, so the two always belong to the same state.
        if (holder != null) {
            holder.stateText.setText(text);
            holder.stateText.setTextColor(color);
        }
    }

    /**
     * 显示报事图片
     *
     * @param photoList 图片地址
     */
    private void showRecordPhotos(ArrayList<String> photoList, CrmItemViewHolder viewHolder) {
        // Fills the holder's photo container using the adapter's context.
        this.showPhotoGrid(context, viewHolder.photoContainer, photoList);
    }

    public void showPhotoGrid(final Context context,
                              final LinearLayout photoContainer,
                              final ArrayList<String> photoList) {
        // Returns without any change when the context or container is missing.
        if (context == null || photoContainer == null) {
            return;
        }

        // An empty or null list hides the container, which also undoes visibility set earlier
        // while parsing the report.
        if (CollectionUtils.isEmpty(photoList)) {
            photoContainer.setVisibility(View.GONE);
            return;
        }

        photoContainer.setVisibility(View.VISIBLE);
        // Clears old thumbnails so repeated calls do not pile up images.
        photoContainer.removeAllViews();

        // Thumbnails are 70 dp squares with a 7 dp right margin; at a density of 2.0 that is 140
        // by 140 pixels with a 14 pixel gap.
        int imgWidth = (int) (70 * ScreenUtil.getDensity(context));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        layoutParams.setMargins(0, 0, (int) (7 * ScreenUtil.getDensity(context)), 0);
        for (int i = 0; i < photoList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads through the application context and uses the same placeholder image while
            // loading and on failure.
            ImageManager.displayImage(context.getApplicationContext(), photoList.get(i), imageView,
                    R.drawable.icon_task_image_holder/*默认图*/, R.drawable.icon_task_image_holder/*默认图*/);

            // Stores each thumbnail's list index under R.id.image_tag so the shared click logic
            // knows which image was tapped.
            imageView.setTag(R.id.image_tag, Integer.valueOf(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickImageIndex = (Integer) v.getTag(R.id.image_tag);
                    // Opens the preview on the full list, starting at the tapped image.
                    ImagePreviewActivity.startActivity(context, photoList, clickImageIndex, false);
                }
            });

            // The same layout params object is reused for every thumbnail, so all of them share
            // the size and margin computed above.
            photoContainer.addView(imageView, layoutParams);
        }
    }

    /**
     * 工单任务
     */
    class CrmItemViewHolder extends RecyclerView.ViewHolder {

        TextView  reasonText; //报事类型
        TextView  stateText;  //工单状态
        TextView  orderNumText;    //工单号
        TextView  phoneText; //报事人电话
        TextView  roomNumText; //房间号
        TextView  reportTimeText; //报事时间
        TextView  contentText; //报事描述
        TextView  wenziText; //录音时长
        TextView  firstButton;    // 回复
        TextView  assignButton;    // 分派/转派
        /**
         * This one view serves as the grab, execute, next-step, finish or evaluate button;
         * bindCrmItem relabels it according to the job state.
         */
        TextView  grabButton;    // 抢单/执行/下一步/完成/评价
        ImageView reminderIcon;    // 催单图标
        TextView  personText;


        LinearLayout reserveContainer; // 预约容器
        TextView     reserveTimeText; // 预约时间

        /**
         * Its tag holds the audio URL of the latest recording that bindCrmItem bound.
         */
        RelativeLayout recordContainer;    //录音容器

        LinearLayout photoContainer;    //图片容器
        /**
         * Holds exactly one TimeBarView view after each full binding.
         */
        LinearLayout timeBarContainer; //倒计时容器
        LinearLayout doneContainer;    //操作按钮容器

        /**
         * Looks up every view once, so binding only updates them and never searches the layout
         * again.
         */
        public CrmItemViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.item_workorder_state1);
            orderNumText = (TextView) itemView.findViewById(R.id.item_workorder_num1);
            roomNumText = (TextView) itemView.findViewById(R.id.item_workorder_hoomNum2);
            phoneText = (TextView) itemView.findViewById(R.id.item_workorder_phoneNum2);
            contentText = (TextView) itemView.findViewById(R.id.item_workorder_content2);
            recordContainer = (RelativeLayout) itemView.findViewById(R.id.container_record_item);
            wenziText = (TextView) itemView.findViewById(R.id.item_workorder_wenzi);
            photoContainer = (LinearLayout) itemView.findViewById(R.id.container_photos_item);
            reasonText = (TextView) itemView.findViewById(R.id.item_workorder_reason2);
            timeBarContainer = (LinearLayout) itemView.findViewById(R.id.container_timeBar_item);
            doneContainer = (LinearLayout) itemView.findViewById(R.id.ll_done_container);
            firstButton = (TextView) itemView.findViewById(R.id.tv_btn_first);
            assignButton = (TextView) itemView.findViewById(R.id.tv_fenpai);
            grabButton = (TextView) itemView.findViewById(R.id.tv_qiangdan);
            reportTimeText = (TextView) itemView.findViewById(R.id.tv_report_time);
            personText = (TextView) itemView.findViewById(R.id.item_workorder_person1);
            reminderIcon = (ImageView) itemView.findViewById(R.id.tv_crm_job_order_reminder);
            reserveContainer = (LinearLayout) itemView.findViewById(R.id.ll_reserve_time);
            reserveTimeText = (TextView) itemView.findViewById(R.id.tv_reserve_time);
        }
    }
}
