/*
 * Gathers the quality module's screen navigation into static helpers. Each helper builds an
 * explicit Intent for one target activity, copies the caller's arguments into extras under the
 * keys that activity reads, then starts it. Plain launches go through Context.startActivity. The
 * ...ForResult helpers and the two photo helpers go through Activity.startActivityForResult, so
 * the reply reaches the caller's onActivityResult under a given or fixed request code. No state is
 * kept between calls, and most helpers do nothing when handed a null context.
 */
package com.calsalia.quality.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calsalia.quality.newquality.activity.QualityAddRemarkActivity;
import com.calsalia.quality.newquality.activity.QualityAddSubTaskActivity;
import com.calsalia.quality.newquality.activity.QualityCheckRemarkActivity;
import com.calsalia.quality.newquality.activity.QualityCommunityActivity;
import com.calsalia.quality.newquality.activity.QualityDraftInspectionActivity;
import com.calsalia.quality.newquality.activity.QualityDraftListActivity;
import com.calsalia.quality.newquality.activity.QualityDraftRoutineActivity;
import com.calsalia.quality.newquality.activity.QualityPhotoMoreActivity;
import com.calsalia.quality.newquality.activity.QualityPointListActivity;
import com.calsalia.quality.newquality.activity.QualityRemindTimeActivity;
import com.calsalia.quality.newquality.activity.QualitySelectStandardActivity;
import com.calsalia.quality.newquality.activity.QualitySelectSubStandardActivity;
import com.calsalia.quality.newquality.activity.QualitySubTaskDetailActivity;
import com.calsalia.quality.newquality.activity.QualitySubTaskListActivity;
import com.calsalia.quality.newquality.activity.QualityTaskCompleteActivity;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionDetailActivity;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionDetailActivity2;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionProblemListActivity;
import com.calsalia.quality.newquality.activity.QualityTaskPointDetailActivity;
import com.calsalia.quality.newquality.activity.QualityTaskPointPassActivity;
import com.calsalia.quality.newquality.activity.QualityTaskProblemRecordActivity;
import com.calsalia.quality.newquality.activity.QualityTaskRoutineDetailActivity;
import com.calsalia.quality.newquality.activity.QualityTaskSearchActivity;
import com.calsalia.quality.newquality.activity.QualityTaskStandardDetailActivity;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so every launch is independent of any earlier one.
 */
public class QualityActivityLauncher {

    /**
     * 跳转巡检点验页面
     *
     * @param context
     * @param taskId
     * @param buildListEntity
     */
    public static void startTaskInspectionWithBuilds(Context context, String taskId, List<BuildListEntity> buildListEntity) {
        // A null context makes the call a silent no-op rather than a crash, so the caller gets no
        // signal that nothing opened; the same guard opens most helpers below.
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskInspectionActivity.class);
        i.putExtra("taskId", taskId);
        // The cast requires the caller to pass an ArrayList (or a subclass); any other List
        // implementation throws ClassCastException here. The entries travel as Parcelable values.
        i.putParcelableArrayListExtra("buildListEntity", (ArrayList<BuildListEntity>) buildListEntity);
        context.startActivity(i);
    }

    /**
     * 跳转日常任务详情页面
     *
     * @param context
     * @param taskId       任务ID
     * @param taskTypeCode 任务类型
     */
    public static void startTaskRoutineDetail(Context context, String taskId, String taskTypeCode) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskRoutineDetailActivity.class);
        // Keys here are plain string literals with no shared constant, so they must match,
        // character for character, whatever the receiving screen reads.
        i.putExtra("taskId", taskId);
        i.putExtra("taskTypeCode", taskTypeCode);
        context.startActivity(i);
    }

    /**
     * 跳转点位任务详情页面
     *
     * @param context
     * @param taskId       任务ID
     * @param taskTypeCode 任务类型
     */
    public static void startTaskPointDetail(Context context, String taskId, String taskTypeCode) {
        if (context == null) {
            return;
        }
        // Opens the same screen as startTaskPointDetailWithBuilds but without the
        // "buildListEntity" extra, so the screen finds that extra absent.
        Intent i = new Intent(context, QualityTaskPointDetailActivity.class);
        i.putExtra("taskId", taskId);
        i.putExtra("taskTypeCode", taskTypeCode);
        context.startActivity(i);
    }

    /**
     * 跳转巡检点验页面
     *
     * @param context
     * @param taskId
     */
    public static void startTaskInspectionWithId(Context context, String taskId) {
        if (context == null) {
            return;
        }
        // Opens the same activity as startTaskInspectionWithBuilds but sends only the task id; the
        // "buildListEntity" extra is absent on this path.
        Intent i = new Intent(context, QualityTaskInspectionActivity.class);
        i.putExtra("taskId", taskId);
        context.startActivity(i);
    }

    /**
     * 跳转任务标准详情页面
     */
    public static void startTaskStandardDetail(Context context, IntentDetailBean bean) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskStandardDetailActivity.class);
        // The key is the target's own INTENT_DATA constant, so it stays in step with the activity.
        // IntentDetailBean must be Parcelable or Serializable for this putExtra overload to
        // compile.
        i.putExtra(QualityTaskStandardDetailActivity.INTENT_DATA, bean);
        context.startActivity(i);
    }

    /**
     * 跳转任务问题记录页面
     */
    public static void startTaskProblemRecord(Context context, IntentDetailBean BuildList) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskProblemRecordActivity.class);
        // The parameter named BuildList is an IntentDetailBean, not a list; it is sent whole under
        // the problem-record screen's INTENT_DATA key.
        i.putExtra(QualityTaskProblemRecordActivity.INTENT_DATA, BuildList);
        context.startActivity(i);
    }

    /**
     * 跳转任务详情页面，带buildListEntity
     *
     * @param context
     * @param taskId
     * @param taskTypeCode
     * @param buildListEntity
     */
    public static void startTaskPointDetailWithBuilds(Context context, String taskId, String taskTypeCode, List<BuildListEntity> buildListEntity) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskPointDetailActivity.class);
        i.putExtra("taskId", taskId);
        i.putExtra("taskTypeCode", taskTypeCode);
        // Sends the same two string extras as startTaskPointDetail plus the build list. The caller
        // must pass an ArrayList, as in startTaskInspectionWithBuilds, or the cast throws
        // ClassCastException.
        i.putParcelableArrayListExtra("buildListEntity", (ArrayList<BuildListEntity>) buildListEntity);
        context.startActivity(i);
    }

    /**
     * 跳转子任务详情页面
     *
     * @param context
     * @param taskId
     */
    public static void startSubTaskDetail(Context context, String taskId) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualitySubTaskDetailActivity.class);
        i.putExtra("taskId", taskId);
        context.startActivity(i);
    }

    /**
     * 跳转任务点验页面
     *
     * @param context
     * @param bean
     */
    public static void startTaskPointPass(Context context, IntentDetailBean bean) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskPointPassActivity.class);
        // The whole bean goes under the point-pass screen's own INTENT_DATA constant, following
        // the same pattern as the standard-detail helper.
        i.putExtra(QualityTaskPointPassActivity.INTENT_DATA, bean);
        context.startActivity(i);
    }

    /**
     * 跳转巡检点验详情页面
     *
     * @param context
     * @param bean
     */
    public static void startTaskInspectionDetail2(Context context, IntentDetailBean bean) {
        if (context == null) {
            return;
        }
        // Two inspection detail screens exist, this one and QualityTaskInspectionDetailActivity
        // opened by startTaskInspectionDetail. Each takes the same IntentDetailBean under its own
        // INTENT_DATA constant, so picking the helper picks the screen.
        Intent i = new Intent(context, QualityTaskInspectionDetailActivity2.class);
        i.putExtra(QualityTaskInspectionDetailActivity2.INTENT_DATA, bean);
        context.startActivity(i);
    }

    /**
     * 跳转巡检点验任务完成页面
     *
     * @param context
     */
    public static void startTaskComplete(Context context, String taskId) {
        if (context == null) {
            return;
        }
        Intent i = new Intent(context, QualityTaskCompleteActivity.class);
        // The task id goes under the completion screen's INTENT_TASK_ID constant rather than the
        // literal "taskId" that the other task helpers use.
        i.putExtra(QualityTaskCompleteActivity.INTENT_TASK_ID, taskId);
        context.startActivity(i);
    }

    /**
     * 跳转巡检点验详情页面1
     *
     * @param context
     */
    public static void startTaskInspectionDetail(Context context, IntentDetailBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityTaskInspectionDetailActivity.class);
        intent.putExtra(QualityTaskInspectionDetailActivity.INTENT_DATA, bean);
        context.startActivity(intent);
    }

    /**
     * 跳转查看备注页面
     *
     * @param context
     */
    public static void startCheckRemark(Context context, TaskItemFocusDtoList dataBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityCheckRemarkActivity.class);
        // The check-remark and add-remark screens both receive the focus item under the literal
        // key "dataBean".
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * 跳转日常草稿页面
     *
     * @param context
     * @param dataBean
     */
    public static void startDraftRoutine(Context context, DraftRecodeBean dataBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityDraftRoutineActivity.class);
        // The routine-draft, draft-list and draft-inspection helpers all send a DraftRecodeBean
        // under "dataBean" and differ only in the target activity.
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * 跳转小区
     *
     * @param context
     * @param buildId
     */
    public static void startCommunity(Context context, String buildId, String buildName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityCommunityActivity.class);
        // The parameters are named buildId and buildName, but they are stored under the community
        // screen's region id and region name keys.
        intent.putExtra(QualityCommunityActivity.INTENT_REGION_ID, buildId);
        intent.putExtra(QualityCommunityActivity.INTENT_REGION_NAME, buildName);
        context.startActivity(intent);
    }

    /**
     * 草稿
     *
     * @param context
     * @param dataBean
     */
    public static void startDraftList(Context context, DraftRecodeBean dataBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityDraftListActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * 跳转子任务列表
     *
     * @param context
     * @param taskId
     */
    public static void startSubTaskList(Context context, String taskId, boolean taskCanDelete) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualitySubTaskListActivity.class);
        intent.putExtra(QualitySubTaskListActivity.INTENT_TASK_ID, taskId);
        // The delete permission travels as a boolean extra next to the task id, both keyed by the
        // sub-task list's own constants.
        intent.putExtra(QualitySubTaskListActivity.INTENT_TASK_CAN_DELETE, taskCanDelete);
        context.startActivity(intent);
    }

    /**
     * 跳转选择项目标准列表
     *
     * @param activity
     * @param taskId
     * @param requestCode
     */
    public static void startSelectStandardForResult(Activity activity, String taskId, int requestCode) {
        // There is no null guard here, so the activity must be non-null. The result arrives in
        // that activity's onActivityResult carrying the requestCode passed in.
        Intent intent = new Intent(activity, QualitySelectStandardActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转添加子任务页面
     *
     * @param context
     * @param taskId  task id
     */
    public static void startAddSubTask(Context context, String taskId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityAddSubTaskActivity.class);
        intent.putExtra(QualityAddSubTaskActivity.INTENT_TASK_ID, taskId);
        context.startActivity(intent);
    }

    /**
     * 跳转提醒时间
     *
     * @param activity
     * @param reminderTime remindtime
     * @param requestCode  requestCode
     */
    public static void startRemindTimeForResult(Activity activity, String reminderTime, int requestCode) {
        // Unlike startSelectStandardForResult, this result launcher returns early on a null
        // activity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, QualityRemindTimeActivity.class);
        // The reminder time is passed through as a String under INTENT_TIME; no parsing or format
        // check happens here.
        intent.putExtra(QualityRemindTimeActivity.INTENT_TIME, reminderTime);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转点位列表页面
     *
     * @param activity
     * @param taskId            taskId
     * @param taskPointsIsCheck isQualified
     * @param taskQualityItemId taskQualityItemId
     * @param taskPointsList    taskPointsList
     * @param requestCode       requestCode
     */
    public static void startPointListForResult(Activity activity, String taskId, boolean taskPointsIsCheck, String taskQualityItemId, ArrayList<TaskPointsBean> taskPointsList, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, QualityPointListActivity.class);
        intent.putExtra("taskId", taskId);
        // The boolean taskPointsIsCheck is stored under "isQualified", and the item id under the
        // literal "taskQualityItmeId". The receiver must read these exact key strings.
        intent.putExtra("isQualified", taskPointsIsCheck);
        intent.putExtra("taskQualityItmeId", taskQualityItemId);
        // The list parameter is already typed as ArrayList, so, unlike the build-list helpers, no
        // cast is needed.
        intent.putParcelableArrayListExtra("taskPointsList", taskPointsList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 任务查询
     *
     * @param context   context
     * @param queryDate 查询日期
     * @param taskKind  任务类型
     */
    public static void startTaskSearch(Context context, String queryDate, int taskKind) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityTaskSearchActivity.class);
        intent.putExtra("queryDate", queryDate);
        // taskKind is stored as an int under the key "type", so the receiver must read it with an
        // int getter rather than as a string.
        intent.putExtra("type", taskKind);
        context.startActivity(intent);
    }

    /**
     * 草稿巡检 点验 页面 跳转
     *
     * @param context
     */
    public static void startDraftInspection(Context context, DraftRecodeBean dataBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityDraftInspectionActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * 草稿巡检 点验 页面 跳转，带来源标记
     */
    public static void startDraftInspectionFromPage(Context context, DraftRecodeBean dataBean, boolean fromPage) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityDraftInspectionActivity.class);
        intent.putExtra("dataBean", dataBean);
        // The "fromPage" flag is set only on this path. startDraftInspection opens the same screen
        // without it, so the flag is absent there.
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    /**
     * 跳转添加问题备注页面
     *
     * @param context
     * @param dataBean
     */
    public static void startAddRemark(Context context, TaskItemFocusDtoList dataBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QualityAddRemarkActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    public static void startPhotoMoreForResult(Activity context, ArrayList<AttachBean> imgPathList, boolean ifShowCameraIcon, boolean ifShowDelIcon) {
        // There is no null guard, so a null activity throws. The two booleans are stored under
        // "showCameraIcon" and "showDeleteIcon", whose names differ from the parameter names.
        Intent intent = new Intent(context, QualityPhotoMoreActivity.class);
        intent.putParcelableArrayListExtra("imgPathList", imgPathList);
        intent.putExtra("showCameraIcon", ifShowCameraIcon);
        intent.putExtra("showDeleteIcon", ifShowDelIcon);
        // The request code is fixed at 1001 and is not a parameter, so the caller's
        // onActivityResult must test for 1001 to pick up this reply.
        context.startActivityForResult(intent, 1001);
    }

    //跳转涂鸦页面编辑
    public static void startGraffitiEdit(Activity context, int position, String mImagePath) {
        GraffitiParams mParams = new GraffitiParams();
        mParams.mImagePath = mImagePath;//mImagePath原图路径
        // The brush size is fixed at 20 for every edit, since no parameter can change it.
        mParams.mPaintSize = 20;//画笔大小
        // String concatenation turns the int index into text, for example position 3 becomes "3",
        // because GraffitiParams holds the position as a String.
        mParams.position = position + "";//图片在集合中的位置
        // The request code is fixed at 1000, distinct from the 1001 of startPhotoMoreForResult, so
        // one caller can tell the two photo results apart.
        PhotoEditActivity.startActivityForResult(context, mParams, 1000);
    }

    /**
     * 跳转选择子标准页面
     *
     * @param activity
     * @param dataBean
     * @param requestCode
     */
    public static void startSelectSubStandardForResult(Activity activity, QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean dataBean, int requestCode) {
        Intent intent = new Intent(activity, QualitySelectSubStandardActivity.class);
        // The nested standard-tree bean goes under the literal key "data". There is no null guard,
        // so the activity must be non-null.
        intent.putExtra("data", dataBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 质量问题
     */
    public static void startProblemList(Context context, TaskItemFocusDtoList data, String standardName, String taskId) {
        // There is no null guard here, so the context must be non-null. The focus item, the
        // standard name and the task id go under the literal keys "data", "name" and "taskId".
        Intent intent = new Intent(context, QualityTaskInspectionProblemListActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("name", standardName);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

}
