/*
 * Shows the sub-tasks of one task, whose id arrives in the launching Intent, and lets the user
 * tick and delete them. getData reads the task id and the delete flag, then querySubTaskList
 * fetches the list. The parsed reportList is the master copy, and refreshAdapter copies it into
 * mList, the list the adapter displays. Ticking goes through onSubTaskSelect, and the delete
 * button goes through checkSubTask, a confirm dialog and deleteSubTask, whose success prunes
 * reportList locally instead of querying again. Task-over and sub-task events from the event bus
 * trigger a fresh query.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig.UrlPaths;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.adapter.QualitySubTaskListAdapter;
import com.calsalia.quality.newquality.bean.QualitySubTaskListBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 子任务列表界面
 */
public class QualitySubTaskListActivity extends QdBaseActivity implements View.OnClickListener, QualitySubTaskListAdapter.SubTaskSelectListener {
    /**
     * Intent extra key for the parent task id; when it is empty or absent, no list query is sent.
     */
    public static String INTENT_TASK_ID = "taskId";//任务id
    /**
     * Intent extra key for a boolean; when absent it reads as false, and both the add and delete
     * buttons stay invisible.
     */
    public static String INTENT_TASK_CAN_DELETE = "canDelete";//任务删除状态

    private ImageView mBtnBack, mBtnAdd, mBtnDelete;
    private TextView mTextTitle;
    private ListView mListView;

    private QualitySubTaskListAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place so the
     * adapter keeps the same list object.
     */
    private List<QualitySubTaskListBean.DataBean.ReportListBean> mList;    //列表数据

    /**
     * Last list parsed from the server; deletions remove beans from it, and it stays null until a
     * response with a report list arrives.
     */
    private List<QualitySubTaskListBean.DataBean.ReportListBean> reportList;

    private String mTaskId;

    private boolean mTaskCanDelete;//任务是否可删除

    /**
     * 对列表中item打勾删除
     */
    private void checkSubTask() {
        // Collects the ids of ticked rows in list order; with nothing ticked only a toast is shown
        // and no dialog opens.
        ArrayList<String> taskIds = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                taskIds.add(mList.get(i).getTaskId());
            }
        }
        if (taskIds.isEmpty()) {
            showToast(StringUtils.getString(R.string.qm_new_task_delete_sub_task));
        } else {
            showDeleteSubTaskDialog(taskIds);
        }
    }

    /**
     * 删除子任务Http请求
     *
     * @param taskIds
     */
    private void deleteSubTask(final ArrayList<String> taskIds) {
        // Both analytics events fire before the request, so they count delete attempts rather than
        // successful deletions.
        MobclickAgent.onEvent(mContext, "event_delete_sub_task");
        LuacUtils.ins().doBuryPointRequest(UrlPaths.deleteChildTasksUrl, "子任务列表-删除子任务", ReportBusinessType.NewQM.name());

        // Sends the ticked ids through QualityApi.queryTasksByIds; the progress dialog stays up
        // from the start callback until success or failure.
        QualityApi.queryTasksByIds(taskIds, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String responseBody) {
                // On success the ids are removed from reportList locally rather than by querying
                // the list again.
                dialogOff();
                //从本地列表中移除已删除的子任务
                refreshAdapter(taskIds);
            }

            @Override
            public void onFailureCallBack(HttpException he, String msg) {
                dialogOff();
                showToast(StringUtils.getString(R.string.qm_new_task_delete_sub_task_failure));
            }
        });
    }

    /**
     * 子任务列表Http请求成功，解析子任务列表数据
     *
     * @param responseBody
     */
    private void initSubTaskListResponse(String responseBody) {
        // A response without data or without a report list leaves reportList and the shown rows
        // unchanged.
        QualitySubTaskListBean subListBean = JSON.parseObject(responseBody, QualitySubTaskListBean.class);
        if (subListBean != null && subListBean.getData() != null && subListBean.getData().getReportList() != null) {
            reportList = subListBean.getData().getReportList();
            // Null ids make refreshAdapter skip its removal pass and only copy reportList into
            // mList.
            refreshAdapter(null);
        }
    }

    /**
     * 查询子任务列表Http请求
     */
    private void querySubTaskList() {
        // Without a task id no request or analytics event is sent, and the list stays as it was.
        if (!TextUtils.isEmpty(mTaskId)) {
            MobclickAgent.onEvent(mContext, "event_query_sub_task_list");
            LuacUtils.ins().doBuryPointRequest(UrlPaths.childTaskListUrl, StringUtils.getString(R.string.qm_new_sub_task_title), ReportBusinessType.NewQM.name());
            QualityApi.queryChildRegions(mTaskId, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String responseBody) {
                    initSubTaskListResponse(responseBody);
                    dialogOff();
                }

                @Override
                public void onFailureCallBack(HttpException he, String msg) {
                    // On failure the server message is shown and the rows already displayed are
                    // kept.
                    showToast(msg);
                    dialogOff();
                }
            });
        }
    }

    /**
     * 刷adapter
     *
     * @param taskIds
     */
    private void refreshAdapter(ArrayList<String> taskIds) {
        //删除用到
        if (taskIds != null && !taskIds.isEmpty() && !CollectionUtils.isEmpty(reportList)) {
            // Gathers every bean whose task id appears in taskIds; for reportList ids A, B, C and
            // taskIds [C, A], newList is [A, C], reportList becomes [B] and mList shows one row.
            ArrayList<QualitySubTaskListBean.DataBean.ReportListBean> newList = new ArrayList<>();
            for (int i = 0; i < reportList.size(); i++) {
                for (int j = 0; j < taskIds.size(); j++) {
                    if (taskIds.get(j).equals(reportList.get(i).getTaskId())) {
                        newList.add(reportList.get(i));
                    }
                }
            }

            if (!newList.isEmpty()) {
                reportList.removeAll(newList);
            }
        }

        // Skipped until a list has been parsed; ticks survive a deletion because the same bean
        // objects are copied back into mList.
        if (reportList != null) {
            mList.clear();
            mList.addAll(reportList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除弹框
     *
     * @param taskIds
     */
    private void showDeleteSubTaskDialog(final ArrayList<String> taskIds) {
        DialogUtil.showConfirm(mContext, StringUtils.getString(R.string.qm_new_task_delete_sub_task_sure), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // Confirm clicks that ButtonUtils.isFastDoubleClick reports as a fast double click
                // are dropped, so one confirmation sends one delete request.
                if (!ButtonUtils.isFastDoubleClick()) {
                    deleteSubTask(taskIds);
                }
            }
        });
    }

    @Override
    protected void getData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mTaskId = mIntent.getStringExtra(QualitySubTaskListActivity.INTENT_TASK_ID);
            mTaskCanDelete = mIntent.getBooleanExtra(QualitySubTaskListActivity.INTENT_TASK_CAN_DELETE, false);
        }

        // One flag governs both buttons, and INVISIBLE keeps their space in the title bar;
        // mBtnDelete and mBtnAdd must already be set by initView.
        mBtnDelete.setVisibility(mTaskCanDelete ? View.VISIBLE : View.INVISIBLE);
        mBtnAdd.setVisibility(mTaskCanDelete ? View.VISIBLE : View.INVISIBLE);
        querySubTaskList();
    }

    @Override
    protected void initView() {
        mBtnBack = (ImageView) findViewById(R.id.back_title);
        mTextTitle = (TextView) findViewById(R.id.content_title);
        mTextTitle.setText(StringUtils.getString(R.string.qm_new_sub_task_title));
        mBtnAdd = (ImageView) findViewById(R.id.add_tilte);
        mBtnDelete = (ImageView) findViewById(R.id.delete_title);

        mListView = (ListView) findViewById(R.id.listView);
        // mList and mAdapter must exist before the first query returns, because refreshAdapter
        // fills mList and notifies mAdapter.
        mList = new ArrayList<>();
        mAdapter = new QualitySubTaskListAdapter(mContext, mList, this);
        mListView.setAdapter(mAdapter);
        // The empty view shows while mList has no rows, including before the first response and
        // after deleting every row.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mBtnAdd) {
            //跳转到添加子任务界面
            QualityActivityLauncher.startAddSubTask(mContext, mTaskId);
        } else if (v == mBtnDelete) {
            checkSubTask();
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // QUALITY_TASK_OVER is posted by the task-complete screen; these three events reload
            // the whole list, and the reload clears all ticks because new beans are parsed.
            case QUALITY_TASK_OVER:
            case QUALITY_SUBTASK_OVER:
            case QUALITY_SUBTASK_CREATE:
                querySubTaskList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_quality_subtasklist);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts the list-screen event on every resume when a task id is present, in addition to
        // the event sent with each query.
        if (!TextUtils.isEmpty(mTaskId)) {
            MobclickAgent.onEvent(mContext, "event_query_sub_task_list");
        }
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    public void onSubTaskSelect(int position) {
        // Positions outside mList are ignored; a row with task status 2 is never ticked here and
        // shows a toast instead, so it does not reach checkSubTask's id list.
        if (position >= 0 && mList != null && position < mList.size()) {
            //状态为2的子任务不可删除
            if (2 == mList.get(position).getTaskStatus()) {
                showToast(StringUtils.getString(R.string.qm_new_task_cannot_delete_sub_task));
            } else {
                // Toggles the tick on the bean itself and redraws, so a second tap on the same row
                // unticks it.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        //子任务详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row opens the detail screen only when its bean has a non-empty task id.
                QualitySubTaskListBean.DataBean.ReportListBean taskBean = mList.get(position);
                if (taskBean != null && !TextUtils.isEmpty(taskBean.getTaskId())) {
                    //跳转到子任务详情界面
                    QualityActivityLauncher.startSubTaskDetail(mContext, taskBean.getTaskId());
                }
            }
        });
    }
}
