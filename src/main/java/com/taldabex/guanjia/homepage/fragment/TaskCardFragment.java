/*
 * Fills one home-page task card from a HomePageBean, with taskType (passed as the "tabIndex"
 * argument) choosing among three summaries: 0 uses the undone-task count and bean, 1 the finished
 * ones, and 2 the ones from the created-task getters. onProcess picks the count and TaskBean,
 * switches between the card content and an empty tip or create-report panel, fills the fields
 * through setTaskCardContent and sets the badge through setTaskStatusIcon. The chosen bean stays
 * in taskBean, which onClick reads to open the task, so a tap acts on whatever the last onProcess
 * showed. Other taps open the create-report entry or the full list for the current type.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.google.gson.Gson;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.skipmodel.bean.SkipBean;
import com.taldabex.guanjia.home.bean.SkipToDoTasksBean;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.homepage.bean.TenementProductInfoBean;
import com.taldabex.guanjia.util.DateTimeUtils;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.wiget.NumberShowTextView;
import com.selvevio.sdk.framework.fragment.NewBaseFragment;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCardFragment extends NewBaseFragment implements View.OnClickListener, CustomAdapt {

    private CardView cvTask;
    private TextView tvTaskTypeName;
    private NumberShowTextView tvTaskCount;
    private TextView tvReadAll;
    private RelativeLayout rlCreateReport;
    private RelativeLayout rlCardContent;
    private TextView tvEmptyTip;
    private TextView tvSystemName;
    private TextView tvPositionName;
    private TextView tvPositionValue;
    private TextView tvContentName;
    private TextView tvContentValue;
    private TextView tvTaskStatus;
    private TextView tvRemindTime;
    private ImageView ivUrged;

    /**
     * Bean shown by the last onProcess and opened by a card tap. It stays null until onProcess
     * runs with a non-null homeBean, and a null homeBean leaves the previous bean in place.
     */
    private TaskBean taskBean;
    private HomePageBean homeBean;
    /**
     * Only 0, 1 and 2 have cases. Any other value leaves the title and tip blank, the count at 0
     * and the panels untouched.
     */
    private int taskType;
    /**
     * Read once at creation; when empty, tapping the create-report panel does nothing.
     */
    private String mSkipModule;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_task_card;
    }

    @Override
    protected void initView() {
        cvTask = (CardView) findViewById(R.id.cv_task);
        tvTaskTypeName = (TextView) findViewById(R.id.tv_task_type_name);
        tvTaskCount = (NumberShowTextView) findViewById(R.id.tv_task_count);
        tvReadAll = (TextView) findViewById(R.id.tv_read_all);
        rlCreateReport = (RelativeLayout) findViewById(R.id.rl_create_report);
        rlCardContent = (RelativeLayout) findViewById(R.id.rl_card_content);
        tvEmptyTip = (TextView) findViewById(R.id.tv_empty_tip);
        tvSystemName = (TextView) findViewById(R.id.tv_system_name);
        tvPositionName = (TextView) findViewById(R.id.tv_position_name);
        tvPositionValue = (TextView) findViewById(R.id.tv_position_value);
        tvContentName = (TextView) findViewById(R.id.tv_content_name);
        tvContentValue = (TextView) findViewById(R.id.tv_content_value);
        tvTaskStatus = (TextView) findViewById(R.id.tv_task_status);
        tvRemindTime = (TextView) findViewById(R.id.tv_remind_time);
        ivUrged = (ImageView) findViewById(R.id.iv_urged);
    }

    @Override
    protected void onProcess() {
        // Defaults shown when homeBean is null or taskType has no case: a blank title and tip and
        // a count of 0.
        String taskName = "";
        String emptyTip = "";
        int count = 0;
        switch (taskType){
            case 0:
                taskName = getString(R.string.home_page_undo_task);
                if(homeBean!=null){
                    count = homeBean.getUnDoTaskListCount();
                    // The view-all link is hidden when there is nothing to list and shown for any
                    // other count.
                    if(count == 0){
                        tvReadAll.setVisibility(View.GONE);
                    }else{
                        tvReadAll.setVisibility(View.VISIBLE);
                    }
                    taskBean = homeBean.getUnDoTaskInfoVo();
                    // A bean counts as a real task only if it has a non-empty id; otherwise the
                    // empty view and its tip are shown.
                    if(taskBean != null && !TextUtils.isEmpty(taskBean.getId())){
                        showContentView();
                        setTaskCardContent(taskBean);
                    }else{
                        showEmptyView();
                        emptyTip = getString(R.string.home_page_no_undo_task);
                    }
                }
                break;

            case 1:
                taskName = getString(R.string.home_page_history_finish_task);
                // Only type 1 changes the count's visibility; the other cases set its number but
                // never show or hide it.
                tvTaskCount.setVisibility(View.GONE);
                if(homeBean!=null){
                    count = homeBean.getFinishTaskListCount();
                    if(count == 0){
                        tvReadAll.setVisibility(View.GONE);
                    }else{
                        tvReadAll.setVisibility(View.VISIBLE);
                    }
                    taskBean = homeBean.getFinishTaskInfoVo();
                    if(taskBean != null && !TextUtils.isEmpty(taskBean.getId())){
                        showContentView();
                        setTaskCardContent(taskBean);
                    }else{
                        showEmptyView();
                        emptyTip = getString(R.string.home_page_no_finish_task);
                    }
                }
                break;

            case 2:
                taskName = getString(R.string.home_page_today_created_task);
                if(homeBean!=null){
                    // Type 2 leaves the view-all link and the empty tip alone. Instead it swaps
                    // the whole content area for the create-report panel when no task has an id,
                    // so emptyTip stays blank.
                    count = homeBean.getMyCreateTaskListCount();
                    taskBean = homeBean.getMyCreateTaskInfoVo();
                    if(taskBean != null && !TextUtils.isEmpty(taskBean.getId())){
                        rlCreateReport.setVisibility(View.GONE);
                        rlCardContent.setVisibility(View.VISIBLE);
                        setTaskCardContent(taskBean);
                    }else{
                        rlCreateReport.setVisibility(View.VISIBLE);
                        rlCardContent.setVisibility(View.GONE);
                    }
                }
                break;
        }

        tvTaskTypeName.setText(taskName);
        tvTaskCount.setShowNumber(count);
        tvEmptyTip.setText(emptyTip);
        // This runs after showEmptyView. The icon status of a taskBean with an id therefore decides
        // the badge's final visibility. A null taskBean or one without an id leaves the badge as it was.
        setTaskStatusIcon(taskBean != null && !TextUtils.isEmpty(taskBean.getId()) ? taskBean : null);
    }

    /**
     * Codes 1, 2 and 3 show the badge with their own drawable, and any other code hides it. A null
     * bean changes nothing, so the badge keeps the state showEmptyView or an earlier call left.
     */
    private void setTaskStatusIcon(TaskBean taskBean) {
        if(taskBean != null) {
            switch (taskBean.getTaskIconStatus()){
                case 1:
                    ivUrged.setVisibility(View.VISIBLE);
                    ivUrged.setImageResource(R.drawable.icon_urge);
                    break;
                case 2:
                    ivUrged.setVisibility(View.VISIBLE);
                    ivUrged.setImageResource(R.drawable.icon_overdue);
                    break;
                case 3:
                    ivUrged.setVisibility(View.VISIBLE);
                    ivUrged.setImageResource(R.drawable.icon_invalid);
                    break;
                default:
                    ivUrged.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The badge is not touched here; its visibility is left to setTaskStatusIcon, which onProcess
     * calls afterwards.
     */
    private void showContentView() {
        tvEmptyTip.setVisibility(View.GONE);
        tvSystemName.setVisibility(View.VISIBLE);
        tvPositionName.setVisibility(View.VISIBLE);
        tvPositionValue.setVisibility(View.VISIBLE);
        tvContentName.setVisibility(View.VISIBLE);
        tvContentValue.setVisibility(View.VISIBLE);
        tvTaskStatus.setVisibility(View.VISIBLE);
        tvRemindTime.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showContentView, this also hides the badge, so an empty card never keeps an old
     * badge.
     */
    private void showEmptyView() {
        tvEmptyTip.setVisibility(View.VISIBLE);
        ivUrged.setVisibility(View.GONE);
        tvSystemName.setVisibility(View.GONE);
        tvPositionName.setVisibility(View.GONE);
        tvPositionValue.setVisibility(View.GONE);
        tvContentName.setVisibility(View.GONE);
        tvContentValue.setVisibility(View.GONE);
        tvTaskStatus.setVisibility(View.GONE);
        tvRemindTime.setVisibility(View.GONE);
    }

    /**
     * Picks the system label and the position and content captions from the task type. Any type
     * without its own case, including 0, falls to the last set. A non-empty order type is
     * appended, so type 13 with order type "A" shows the type-13 label followed by " - A".
     */
    private void setTaskCardContent(TaskBean taskBean) {
        if(taskBean!=null) {
            String systemName = "";
            String positionName = "";
            String contentName = "";
            switch (taskBean.getTaskType()) {
                case 12:
                    systemName = getString(R.string.home_page_task_ele);
                    positionName = getString(R.string.text_eve_location);
                    contentName = getString(R.string.text_task_descrip);
                    break;
                case 13:
                    systemName = getString(R.string.home_page_task_fm);
                    positionName = getString(R.string.text_report_location);
                    contentName = getString(R.string.text_report_content);
                    break;
                case 14:
                    systemName = getString(R.string.home_page_task_qm);
                    positionName = getString(R.string.text_contains_comunity);
                    contentName = getString(R.string.text_task_content);
                    break;
                case 20:
                    systemName = getString(R.string.home_page_task_sc);
                    positionName = getString(R.string.text_contains_comunity);
                    contentName = getString(R.string.text_sc_taskname);
                    break;
                case 30:
                    systemName = getString(R.string.home_page_resource);
                    positionName = getString(R.string.text_contains_resource_comunity);
                    contentName = getString(R.string.text_resource_time);
                    break;
                default:
                    systemName = getString(R.string.home_page_task_crm);
                    positionName = getString(R.string.text_crm_room);
                    contentName = getString(R.string.text_report_descrip);
                    break;
            }
            if(!TextUtils.isEmpty(taskBean.getOrderType())){
                systemName = systemName + " - " + taskBean.getOrderType();
            }
            tvSystemName.setText(systemName);
            tvPositionName.setText(positionName);
            // Type 14, or a blank room, shows the region alone; otherwise it shows "region -
            // room".
            if (taskBean.getTaskType() == 14 || TextUtils.isEmpty(taskBean.getInformRoom())) {
                tvPositionValue.setText(taskBean.getRegionName());
            } else {
                tvPositionValue.setText(taskBean.getRegionName() + " - " + taskBean.getInformRoom());
            }
            tvContentName.setText(contentName);
            tvContentValue.setText(taskBean.getTaskDesc());
            // Status 1 shows the completion text, followed by the formatted end time when that is
            // positive; 9 and 8 show fixed labels in the same dark colour. Each of these hides the
            // remaining-time field.
            if (taskBean.getTaskStatus() == 1) {
                tvTaskStatus.setVisibility(View.VISIBLE);
                tvRemindTime.setVisibility(View.GONE);
                if (taskBean.getEndTime() > 0) {
                    tvTaskStatus.setText(AppContextUtils.getStringById(R.string.text_plan_isover) + DateTimeUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", "" + taskBean.getEndTime()));
                } else {
                    tvTaskStatus.setText(AppContextUtils.getStringById(R.string.completed_type));
                }
                tvTaskStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_333333));
            }else if(taskBean.getTaskStatus() == 9){
                tvTaskStatus.setVisibility(View.VISIBLE);
                tvRemindTime.setVisibility(View.GONE);
                tvTaskStatus.setText(AppContextUtils.getStringById(R.string.task_status_closed));
                tvTaskStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_333333));
            } else if (taskBean.getTaskStatus() == 8) {
                tvTaskStatus.setVisibility(View.VISIBLE);
                tvRemindTime.setVisibility(View.GONE);
                tvTaskStatus.setText(AppContextUtils.getStringById(R.string.task_status_undo_overdue));
                tvTaskStatus.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c_333333));
            } else {
                tvTaskStatus.setVisibility(View.VISIBLE);
                tvRemindTime.setVisibility(View.VISIBLE);

                // Measured against the bean's own current time rather than the device clock. With
                // planEndTime 10000 and currentTime 4000, time is 6000 and the remaining-time
                // caption is shown. With the two values swapped, time is -6000, the overdue
                // caption turns red and 6000 is passed to formatDuration.
                long time = taskBean.getPlanEndTime()-taskBean.getCurrentTime();
                if(time >= 0){
                    tvTaskStatus.setText(AppContextUtils.getStringById(R.string.text_plan_least_time));
                    tvTaskStatus.setTextColor(AppContextUtils.getColorById(R.color.c4));
                    tvRemindTime.setText(DateTimeUtils.formatDuration(time));
                }else{
                    tvTaskStatus.setText(AppContextUtils.getStringById(R.string.text_plan_over_time));
                    tvTaskStatus.setTextColor(AppContextUtils.getColorById(R.color.c_FF3C64));
                    tvRemindTime.setText(DateTimeUtils.formatDuration(-time));
                }
                // The duration text is red in both branches; only the caption colour differs.
                tvRemindTime.setTextColor(AppContextUtils.getColorById(R.color.c_FF3C64));
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if(getArguments() != null){
            homeBean = (HomePageBean) getArguments().getSerializable("data");
            // The argument is named "tabIndex" but holds the task type, and getInt gives 0 when it
            // is missing.
            taskType = getArguments().getInt("tabIndex");
        }
        mSkipModule = UserInfoUtils.getInstance().getCrmCreateReportPermission();
    }

    @Override
    protected void setListener() {
        cvTask.setOnClickListener(this);
        rlCreateReport.setOnClickListener(this);
        tvReadAll.setOnClickListener(this);
    }

    /**
     * Values are stored even when the activity is gone or finishing, so a later onProcess uses
     * them; only the redraw is skipped.
     */
    public void updateUIData(HomePageBean homeBean,int taskType){
        this.homeBean = homeBean;
        this.taskType = taskType;
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        onProcess();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cv_task:
                // Launching needs a bean with a non-empty skip model, but the per-type analytics
                // event below is sent on every card tap, launched or not.
                if(taskBean!=null && !TextUtils.isEmpty(taskBean.getSkipModel()) ) {
                    // a resource plan cannot be opened before its planned start time
                    if (taskBean.getTaskType() == 30) {
                        // planStartTime is compared with the device clock in epoch milliseconds;
                        // before that moment only a toast is shown.
                        if (System.currentTimeMillis() < taskBean.getPlanStartTime()) {
                            ToastUtils.showShortToast(mContext, getString(R.string.toast_plan_no_click));
                        } else {
                            PluginLauncher.launchBySkipModel(mContext, taskBean.getSkipModel());
                        }
                    } else {
                        PluginLauncher.launchBySkipModel(mContext, taskBean.getSkipModel());
                    }
                }
                switch (taskType){
                    case 0:
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_BacklogviewClick");
                        break;
                    case 1:
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_HistoryFinishedTaskviewClick");
                        break;
                    case 2:
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_CreatedTaskviewClick");
                        break;
                }
                break;
            case R.id.rl_create_report:
                if(!TextUtils.isEmpty(mSkipModule)) {
                    PluginLauncher.launchCrmBySkipModel(mSkipModule);
                }
                break;
            case R.id.tv_read_all:
                // Each type opens its own full list. For type 0 the destination depends on the
                // tenant product info, checked in start2TodayToDoTasksActivity.
                switch (taskType){
                    case 0:
                        start2TodayToDoTasksActivity();
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_BacklogviewallClick");
                        break;
                    case 1:
                        ActivityNavigator.startHistoricalTasks(mContext);
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_HistoryFinishedTaskviewallClick");
                        break;
                    case 2:
                        ActivityNavigator.startCreatedTasks(mContext);
                        QDAnalysisManager.getInstance().onEvent("event_HomePage_CreatedTaskviewallClick");
                        break;
                }
                break;

        }
    }

    /**
     * A null homeBean gets an error toast and no navigation. A tenant whose product info has
     * buyCRM set goes through the plugin route; any other tenant, including one with null product
     * info, opens the list directly.
     */
    private void start2TodayToDoTasksActivity(){
        if(homeBean == null){
            ToastUtils.showCustomToast(mContext, "数据异常");
            return;
        }

        TenementProductInfoBean tenementProductInfo = homeBean.getTenementProductInfo();

        if(tenementProductInfo!=null&&tenementProductInfo.buyCRM) {
            assembleCRMSkipJson();
        }else {
            //跳转今日待办列表
            ActivityNavigator.startTodayToDoTasks(mContext);
        }
    }

    // 待办任务统计数量点击列表跳转CRM待办列表，方式手动拼接skipJson
    private void assembleCRMSkipJson() {
        // Builds the skip model by hand with fixed plugin fields, wraps it in SkipToDoTasksBean
        // and hands the Gson JSON to the same launcher a normal task tap uses.
        SkipBean skipBean = new SkipBean();
        skipBean.setPcode(1);
        skipBean.setPluginAction("com.calsalia.property.plugin.action_longfor");
        skipBean.setSkno(10000);
        skipBean.setSource("api");
        JSONObject pluginParam = new JSONObject();
        try {
            // put is only called with a non-null key and a string value here; the catch exists
            // because JSONException is a checked exception.
            pluginParam.put("toaction", "com.taldabex.guanjia.home.activity.TodayToDoTasksActivity");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        skipBean.setPluginParam(pluginParam.toString());

        SkipToDoTasksBean skipToDoTasksBean = new SkipToDoTasksBean();
        skipToDoTasksBean.setEntity(skipBean);

        // Gson writes the beans' field names as JSON keys, so the launched JSON's shape follows
        // those fields.
        String skipTaskBeanJson = new Gson().toJson(skipToDoTasksBean);

        PluginLauncher.launchBySkipModel(mContext, skipTaskBeanJson);
    }

    /**
     * As for the service icons, AutoSize scales this card by height against a 667 dp design size.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
