/*
 * Shows the detail of one quality task whose id arrives in the launching intent, and lets the user
 * complete it, open its sub-task list or delete it. getData sends the only detail request. The
 * response is parsed into mTaskDetailBean and drawn by initTaskDataView, which fills the text
 * views. It also sorts the attachments into two photo grids and decides whether the delete icon
 * and the confirm button are usable. The click handlers do nothing until that bean is set.
 * Finishing after a task-over event asks the task list to refresh when the screen is destroyed.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskDetailBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualityTaskRoutineDetailActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the task id; without a non-empty value no detail is requested and the
     * screen stays blank with its button disabled.
     */
    public static final String            INTENT_ID              = "taskId";
    /**
     * Optional intent extra; it only picks the analytics business name for the first request and
     * is replaced by the server's type code once the detail is drawn.
     */
    public static final String            INTENT_TASK_TYPE_CODE  = "taskTypeCode";

    private ImageView                     mIvBack;
    private TextView                      mTvTitle;
    private ImageView                     mIvDelete;
    private TextView                      mTvQualityTaskcode;
    private TextView                      mTvTaskTitle;
    private TextView                      mTvTaskContent;
    private MyGridView                    mGvAddPhoto;
    private TextView                      mTvStartTime;
    private TextView                      mTvEndTime;
    private TextView                      mTvTaskRemindTime;
    private TextView                      mTvTaskCreater;
    private TextView                      mTvTaskResponsiblePerson;
    private TextView                      mTvTaskType;
    private LinearLayout                  mLlDisplayPhoto;
    private MyGridView                    mGvDisplayPhoto;
    private TextView                      mTvRemark;
    private TextView                      mTvLocationLabel;
    private TextView                      mTvLocation;
    private TextView                      mBottomBtnsButton1;

    private String                        taskId;
    private String                        taskTypeCode;
    /**
     * Attachments with attach type 1 and refer type 5, rebuilt from every response and shown in
     * mGvAddPhoto.
     */
    private ArrayList<AttachBean>         mCreatePhotosList      = new ArrayList<>();
    /**
     * Attachments with attach type 1 and refer type 6, rebuilt from every response and shown in
     * mGvDisplayPhoto.
     */
    private ArrayList<AttachBean>         mOverPhotosList        = new ArrayList<>();
    private PhotoAdapter                  mCreatePhotoAdapter;
    private PhotoAdapter                  mGvDisplayPhotoAdapter;
    /**
     * Computed in initTaskDataView and handed to the sub-task list screen; it stays false until a
     * detail response arrives.
     */
    private boolean                       subTaskCandelete;
    /**
     * Null until a parsed response with data arrives; onClick returns early for delete, sub-task
     * and confirm while it is null.
     */
    private QualityTaskBean               mTaskDetailBean;

    /**
     * Set only by the QUALITY_TASK_OVER event and read in onDestroy.
     */
    private boolean                       mIsNotifyTaskList;         //是否需要通知任务列表刷新

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_new_quality_routine_task_detail);
        // The business type set here is reset to an empty string in onDestroy.
        UserReportUtils.saveBusinessType(ReportBusinessType.NewQM.name());
    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mTvQualityTaskcode = (TextView) findViewById(R.id.tv_quality_taskcode);
        mTvTaskTitle = (TextView) findViewById(R.id.tv_task_title);
        mTvTaskContent = (TextView) findViewById(R.id.tv_task_content);
        mGvAddPhoto = (MyGridView) findViewById(R.id.gv_add_photo);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvTaskRemindTime = (TextView) findViewById(R.id.tv_task_remind_time);
        mTvTaskCreater = (TextView) findViewById(R.id.tv_task_creater);
        mTvTaskResponsiblePerson = (TextView) findViewById(R.id.tv_task_responsible_person);
        mTvTaskType = (TextView) findViewById(R.id.tv_task_type);
        mLlDisplayPhoto = (LinearLayout) findViewById(R.id.ll_display_photo);
        mGvDisplayPhoto = (MyGridView) findViewById(R.id.gv_display_photo);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvLocationLabel = (TextView) findViewById(R.id.tv_location_label);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mBottomBtnsButton1 = (TextView) findViewById(R.id.bottomBtns_button1);

        mTvTitle.setText(StringUtils.getString(R.string.qm_new_task_detail_title));
        mBottomBtnsButton1.setText(StringUtils.getString(R.string.qm_btn_ok));
        // Starts disabled; only initTaskDataView can enable it.
        mBottomBtnsButton1.setEnabled(false);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra(INTENT_ID);
            // Without this extra taskTypeCode stays null, which falls through to the last branch
            // in requestTaskDetail.
            if (intent.hasExtra(INTENT_TASK_TYPE_CODE)) {
                taskTypeCode = intent.getStringExtra(INTENT_TASK_TYPE_CODE);
            }
        }
        if (!TextUtils.isEmpty(taskId)) {
            requestTaskDetail(true);
        }
    }

    /**
     * The only caller passes true, so the loading dialog opens on start and closes on cache,
     * success or failure.
     */
    private void requestTaskDetail(final boolean showDialog) {
        String businessName;
        // Codes "1" and "2" share one business name, "3" has its own, and any other value,
        // including null, takes the last one.
        if ("1".equals(taskTypeCode) || "2".equals(taskTypeCode)) {
            businessName = "\u4efb\u52a1-\u4efb\u52a1\u8be6\u60c5";
        } else if ("3".equals(taskTypeCode)) {
            businessName = "\u5176\u4ed6\u4f8b\u884c-\u4efb\u52a1\u8be6\u60c5";
        } else {
            businessName = "\u4e34\u65f6\u4efb\u52a1-\u4efb\u52a1\u8be6\u60c5";
        }
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.taskDetailUrl, businessName, ReportBusinessType.NewQM.name());
        // The response string is rendered from both the cache and the success callbacks. The same
        // parsing path runs twice when both fire.
        QualityApi.queryTaskItems(taskId, new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                if (showDialog) {
                    dialogOn();
                }
            }

            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
                // A cached result is drawn first and the network result redraws over it. The photo
                // lists are cleared on each draw, so entries do not pile up.
                initTaskDetailUrlResponse(result);
                if (showDialog) {
                    dialogOff();
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                initTaskDetailUrlResponse(result);
                if (showDialog) {
                    dialogOff();
                }
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                if (showDialog) {
                    dialogOff();
                }
                showToast(msg);
            }
        });
    }

    private void initTaskDetailUrlResponse(String result) {
        // If parsing yields no bean or no data, nothing changes and the previous detail stays on
        // screen.
        QualityTaskDetailBean taskDetailBean = JSON.parseObject(result, QualityTaskDetailBean.class);
        if (taskDetailBean != null && taskDetailBean.getData() != null) {
            mTaskDetailBean = taskDetailBean.getData();
            initTaskDataView();
        }
    }

    private void initTaskDataView() {
        // A bean without a task id is ignored, so views and buttons keep their prior state.
        if (mTaskDetailBean == null || TextUtils.isEmpty(mTaskDetailBean.getTaskId())) {
            return;
        }

        mTvQualityTaskcode.setText(StringUtils.getString(R.string.qm_new_task_code) + mTaskDetailBean.getTaskCode());
        mTvTaskTitle.setText(mTaskDetailBean.getTaskTitle());
        mTvTaskContent.setText(mTaskDetailBean.getTaskMemo());

        // The server value overwrites the intent value and decides whether the delete icon may
        // appear.
        taskTypeCode = mTaskDetailBean.getTaskTypeCode();
        // All times are parsed as long numbers and compared strictly. With start 100, current 150,
        // end 200 and status 1 the task is open; with current equal to 100 or 200 it is closed.
        if (Long.parseLong(mTaskDetailBean.getPlanStartTime()) < Long.parseLong(mTaskDetailBean.getCurrentTime()) && Long.parseLong(mTaskDetailBean.getPlanEndTime()) > Long.parseLong(mTaskDetailBean.getCurrentTime()) && mTaskDetailBean.getTaskStatus() == 1) {
            // Only type code "4" shows the delete icon. Other codes in the open window leave its
            // visibility as the layout set it.
            if ("4".equals(taskTypeCode)) {
                mIvDelete.setVisibility(View.VISIBLE);
            }
            // Marks that sub-tasks may be deleted; the flag travels to the sub-task list via
            // onClick.
            subTaskCandelete = true;
            mBottomBtnsButton1.setEnabled(true);
        } else {
            subTaskCandelete = false;
            mIvDelete.setVisibility(View.GONE);
            mBottomBtnsButton1.setEnabled(false);
        }

        // 只有执行人本人才能完成任务
        String leadUserId = mTaskDetailBean.getExeUserId();
        // This check runs after the time-window check, so it can only disable the button, never
        // enable it.
        String organId = QualityPreferences.getOrganId();
        if (!leadUserId.equals(organId)) {
            mBottomBtnsButton1.setEnabled(false);
        }

        List<AttachBean> attachDtos = mTaskDetailBean.getAttachDtos();
        // Clearing first keeps a second draw, for example cache then network, from duplicating
        // photos.
        mCreatePhotosList.clear();
        mOverPhotosList.clear();
        if (!CollectionUtils.isEmpty(attachDtos)) {
            for (int i = 0; i < attachDtos.size(); i++) {
                AttachBean bean = attachDtos.get(i);
                // Attachments with any other attach type, or a refer type other than 5 or 6, are
                // dropped.
                if (bean.getAttachType() == 1) {
                    if (bean.getReferType() == 5) {
                        mCreatePhotosList.add(bean);
                    } else if (bean.getReferType() == 6) {
                        mOverPhotosList.add(bean);
                    }
                }
            }

        }

        // Each grid is made visible and bound only when its list is non-empty. The adapter is
        // given the list and its size.
        if (mCreatePhotosList.size() > 0) {
            mGvAddPhoto.setVisibility(View.VISIBLE);
            mCreatePhotoAdapter = new PhotoAdapter(this, mCreatePhotosList, mCreatePhotosList.size());
            mGvAddPhoto.setAdapter(mCreatePhotoAdapter);
        }

        if (mOverPhotosList.size() > 0) {
            mLlDisplayPhoto.setVisibility(View.VISIBLE);
            mGvDisplayPhotoAdapter = new PhotoAdapter(this, mOverPhotosList, mOverPhotosList.size());
            mGvDisplayPhoto.setAdapter(mGvDisplayPhotoAdapter);
        }

        // Both times go through getTimeData, which prefixes the weekday.
        mTvStartTime.setText(getTimeData(mTaskDetailBean.getPlanStartTime()));
        mTvEndTime.setText(getTimeData(mTaskDetailBean.getPlanEndTime()));
        mTvTaskCreater.setText(mTaskDetailBean.getCreateUserName());
        mTvTaskResponsiblePerson.setText(mTaskDetailBean.getExeUserName());
        // An empty lead time shows the "none" string instead of a formatted time.
        if (TextUtils.isEmpty(mTaskDetailBean.getLeadTime())) {
            mTvTaskRemindTime.setText(StringUtils.getString(R.string.qm_new_none));
        } else {
            mTvTaskRemindTime.setText(getTimeData(mTaskDetailBean.getLeadTime()));
        }

        // The remark view is only ever made visible here, never hidden again.
        if (!TextUtils.isEmpty(mTaskDetailBean.getResultMemo())) {
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(String.format(StringUtils.getString(R.string.qm_new_task_detail_remark), mTaskDetailBean.getResultMemo()));
        }

        // Label and value are shown or hidden together, depending on whether a position is
        // present.
        String position = mTaskDetailBean.getPosition();
        if (TextUtils.isEmpty(position)) {
            mTvLocationLabel.setVisibility(View.GONE);
            mTvLocation.setVisibility(View.GONE);
        } else {
            mTvLocationLabel.setVisibility(View.VISIBLE);
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(position);
        }
        // This view doubles as the entry to the sub-task list through onClick.
        mTvTaskType.setText(StringUtils.getString(R.string.qm_task_detail_sub_task_list));
    }

    /**
     * Builds "<week> <date> " with a trailing space. For an empty input the week part is empty, so
     * the result starts with a space. The date is formatted with the pattern "yyyy-MM-dd HH:mm".
     */
    private String getTimeData(String startTime){
        String strEndTime = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm",startTime);
        // The weekday lookup is skipped for empty input, since parseLong would throw on it.
        String week =!TextUtils.isEmpty(startTime)?TimeUtils.getWeekOfDate(Long.parseLong(startTime)):"";
        return week + " " + strEndTime + " ";
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mTvTaskType.setOnClickListener(this);
        mBottomBtnsButton1.setOnClickListener(this);

        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are bounds-checked against the list, so a position past its end opens no
                // preview; the preview is opened in non-editable mode.
                if (!CollectionUtils.isEmpty(mCreatePhotosList) && mCreatePhotosList.size() > position) {
                    ImagePreviewActivity2.startActivity(mContext, mCreatePhotosList, position, false);
                }
            }
        });
        mGvDisplayPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!CollectionUtils.isEmpty(mOverPhotosList) && mOverPhotosList.size() > position) {
                    ImagePreviewActivity2.startActivity(mContext, mOverPhotosList, position, false);
                }
            }
        });
    }

    /**
     * Back works at once; the other three actions need the detail to have loaded.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mIvDelete) {
            if (mTaskDetailBean == null) {
                return;
            }
            showDeleteTaskDialog();
        } else if (v == mTvTaskType) {
            if (mTaskDetailBean == null) {
                return;
            }
            // Passes the id from the intent, not from the bean, together with the deletability
            // flag.
            QualityActivityLauncher.startSubTaskList(mContext, taskId, subTaskCandelete);
        } else if (v == mBottomBtnsButton1) {
            if (mTaskDetailBean == null) {
                return;
            }
            // The button is only clickable when initTaskDataView enabled it.
            QualityActivityLauncher.startTaskComplete(mContext, taskId);
        }
    }

    private void showDeleteTaskDialog() {
        // Deletion only proceeds after the user confirms the dialog.
        DialogUtil.showConfirm(mContext, StringUtils.getString(R.string.qm_new_task_delete_sub_task_sure), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // Rapid repeated confirms are filtered so only one delete request is sent.
                if (!ButtonUtils.isFastDoubleClick()) {
                    deletTask();
                }
            }
        });
    }

    /**
     * Records an analytics event and a bury-point request, then sends the request for this task
     * id.
     */
    private void deletTask() {
        MobclickAgent.onEvent(mContext, "event_delete_task");
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.deleteTemporaryTaskUrl, "\u4efb\u52a1\u8be6\u60c5-\u5220\u9664", ReportBusinessType.NewQM.name());
        QualityApi.queryTaskStatus(taskId, new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                // 删除子任务操作成功
                showToast(StringUtils.getString(R.string.qm_new_task_delete_task_success));
                // On success the close-sub-task-detail event is posted before this screen
                // finishes, so listening screens can close too.
                EventAction<Object> closeSubTaskDetailAction = new EventAction<>(EventType.CLOSESUBTASKDETAIL);
                EventBus.getDefault().post(closeSubTaskDetailAction);
                // Finishing here does not set mIsNotifyTaskList, so onDestroy posts no refresh for
                // a delete.
                finish();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dialogOff();
                showToast(msg);
            }
        });
    }

    /**
     * QUALITY_TASK_OVER marks that the list needs a refresh and closes the screen; every other
     * event type is ignored.
     */
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case QUALITY_TASK_OVER:
                mIsNotifyTaskList = true;
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail-view analytics event is recorded on every resume, not only on first display.
        MobclickAgent.onEvent(mContext, "event_query_task_remporary_detail");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The refresh event is posted only when a task-over event closed the screen. It is posted
        // before super.onDestroy runs.
        if (mIsNotifyTaskList) {
            EventAction<Object> eventAction = new EventAction<>(EventType.QUALITY_NOTIFY_TASK);
            EventBusManager.getInstance().post(eventAction);
        }
        super.onDestroy();
        // Clears the business type saved in onQdCreate.
        UserReportUtils.saveBusinessType("");
    }
}
