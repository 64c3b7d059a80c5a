/*
 * Backs an animated expandable list in which each group is a quality standard and each child is
 * one of that standard's task points. A tap opens the standard's detail. A long press is answered
 * only when setTaskInfo enabled dialogs and the standard's status is 0; it then offers an action
 * sheet whose choices open the pass or problem-record screens or submit a not-applicable request.
 * The chosen standard and point are kept in fields, and buildIntentDetail combines them with the
 * task data from setTaskInfo into the bean each screen receives. For standards that need a scan,
 * the adapter registers on EventBus, opens the QR scanner and handles the scanned code in
 * onEventBusListener.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.calsalia.quality.newquality.widget.AnimatedExpandableListView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityTaskPointAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private LayoutInflater inflater;
    private List<QualityStandardBean> standards;
    /**
     * This is the standard last tapped, long-pressed or chosen in an action sheet.
     * buildIntentDetail and the scan handler both read it, so it must be set before either runs.
     */
    private QualityStandardBean selectedStandard;
    /**
     * Only the child action sheet and the scan handler set this field. A group tap leaves it
     * unchanged, and buildIntentDetail copies whatever it holds at that moment.
     */
    private TaskPointsBean selectedTaskPoint;
    /**
     * Text to highlight in child point names. When null or empty, names appear unchanged.
     */
    private String keyword;
    private String taskName;
    private String currentTime;
    private String planEndTime;
    private String taskTypeCode;
    private String exeUserId;
    private String regionId;
    private String routeTemplateId;
    private String responsiblePerson;
    private List<BuildListEntity> buildListEntities;

    /**
     * Records which action started the pending scan: true means problem record and false means
     * pass. onEventBusListener reads it to choose both the eligibility rule and the screen to
     * open.
     */
    private boolean pendingRecord;

    /**
     * Set by setTaskInfo. While it is false, long presses on groups and children return false and
     * show nothing.
     */
    private boolean canShowDialog;

    /**
     * Kept so that showLoading and dismissLoading work on the same dialog, and so that a second
     * dialog is not created while one is still showing.
     */
    private KProgressHUD loadingDialog;

    private Context context;

    public QualityTaskPointAdapter(Context context, List<QualityStandardBean> standards) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.standards = standards;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return standards != null ? standards.size() : 0;
    }

    @Override
    public QualityStandardBean getGroup(int groupPosition) {
        // Returns null when the list is null or empty. For a non-empty list, the position must be
        // in range.
        return standards != null && !standards.isEmpty() ? standards.get(groupPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qm_item_new_quality_point_group_listview, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.bindViews(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Only the first group hides its divider, so the list starts without a gap above it.
        if (groupPosition == 0) {
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (standards != null && !standards.isEmpty()) {
            QualityStandardBean bean = standards.get(groupPosition);
            if (bean != null) {
                groupViewHolder.nameView.setText(bean.getName());
                groupViewHolder.codeView.setText(bean.getCode());
                // Status 0 shows undone, 1 finished, 2 not applicable and 3 closed. Any other
                // value leaves the text as it was, which on a recycled row is the previous group's
                // status.
                if (bean.getStatus() == 0) {
                    groupViewHolder.statusView.setText(StringUtils.getString(R.string.qm_task_list_title_undone));
                } else if (bean.getStatus() == 1) {
                    groupViewHolder.statusView.setText(StringUtils.getString(R.string.qm_task_list_title_finish));
                } else if (bean.getStatus() == 2) {
                    groupViewHolder.statusView.setText(StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply));
                } else if (bean.getStatus() == 3) {
                    groupViewHolder.statusView.setText(StringUtils.getString(R.string.qm_new_task_detail_standard_status_close));
                }
                // The label is shown or hidden on every bind, so a recycled row never keeps
                // another standard's label.
                if (bean.isHasCache()) {
                    groupViewHolder.tempSaveLabel.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.tempSaveLabel.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are attached again on every bind. This way they capture the current
        // groupPosition and not the position the recycled row showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedStandard = standards.get(groupPosition);
                // The arguments (false, 0) mark a plain detail view that is neither a
                // standard-level action nor opened from a scan.
                QualityActivityLauncher.startTaskStandardDetail(context, buildIntentDetail(false, 0));
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil.d("QualityTaskPointAdapter 长按弹窗 canShowDialog: " + canShowDialog);
                if (!canShowDialog) {
                    return false;
                }
                selectedStandard = standards.get(groupPosition);
                int standardStatus = selectedStandard.getStatus();
                // Only standards with status 0 get actions. Returning false lets the long press go
                // on to other handlers.
                if (standardStatus != 0) {
                    return false;
                }
                List<TaskPointsBean> childPoints = selectedStandard.getTaskPoints();
                ArrayList<String> labels = new ArrayList<>();
                String pass = StringUtils.getString(R.string.qm_new_point_standard_pass);
                String notApply = StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply);
                // The pass option appears only when the standard's button-display value is 1.
                if (selectedStandard.getBtnItemDisPlay().intValue() == 1) {
                    labels.add(pass);
                }
                // Not applicable is offered when the standard has no points, or when every point's
                // qualified value is 0. Example: points with values 0 and 0, plus a button value
                // of 1, give pass and not applicable; values 0 and 1 give pass only.
                if (childPoints != null && !childPoints.isEmpty()) {
                    boolean undoEmty = true;
                    for (TaskPointsBean childPoint : childPoints) {
                        if (childPoint.getIsQualified() != 0) {
                            undoEmty = false;
                        }
                    }
                    if (undoEmty && !labels.contains(notApply)) {
                        labels.add(notApply);
                    }
                } else {
                    labels.add(notApply);
                }
                showStandardActions(labels);
                return true;
            }
        });
        return convertView;
    }

    class GroupViewHolder {
        TextView nameView;
        TextView codeView;
        TextView statusView;
        Space divider;
        TextView tempSaveLabel;

        public void bindViews(View view) {
            nameView = view.findViewById(R.id.tv_task_name);
            codeView = view.findViewById(R.id.tv_task_code);
            statusView = view.findViewById(R.id.tv_task_status);
            divider = view.findViewById(R.id.space_divider);
            tempSaveLabel = view.findViewById(R.id.tv_temp_save_label);
        }
    }

    /**
     * An empty label list shows nothing. A choice is identified by comparing its text with the
     * same string resources, so the order of options does not matter. Pass opens the pass screen
     * with isStandard set to true. Not applicable first asks for confirmation and only then
     * submits.
     */
    private void showStandardActions(final ArrayList<String> labels) {
        if (labels.isEmpty()) {
            return;
        }
        final String[] options = new String[labels.size()];
        for (int i = 0, n = labels.size(); i < n; i++) {
            options[i] = labels.get(i);
        }
        DialogUtil.showActionSheet(context, options, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int position) {
                if (options[position].equals(StringUtils.getString(R.string.qm_new_point_standard_pass))) {
                    QualityActivityLauncher.startTaskPointPass(context, buildIntentDetail(true, 0));
                } else if (options[position].equals(StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply))) {
                    DialogUtil.showConfirm(context, StringUtils.getString(R.string.qm_new_set_standard_not_apply),
                            StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply), new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog colorDialog) {
                                    // This reads selectedStandard when the user confirms, which is
                                    // still the standard that was long-pressed unless another
                                    // selection changed it in between.
                                    submitNotApply(selectedStandard.getTaskItemId());
                                }
                            },
                            StringUtils.getString(R.string.qm_cancel), null);
                }
            }
        }, StringUtils.getString(R.string.qm_cancel), null);
    }

    /**
     * Unlike the group sheet, the standard and point are selected inside the item click, from the
     * positions captured at the long press.
     */
    private void showPointActions(final ArrayList<String> labels, final int groupPosition, final int childPosition) {
        final String[] options = new String[labels.size()];
        for (int i = 0, n = labels.size(); i < n; i++) {
            options[i] = labels.get(i);
        }
        DialogUtil.showActionSheet(context, options, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int position) {
                selectedStandard = standards.get(groupPosition);
                selectedTaskPoint = selectedStandard.getTaskPoints().get(childPosition);
                if (options[position].equals(StringUtils.getString(R.string.qm_new_task_detail_point_question_record))) {
                    // For a standard that needs a scan, the pending action is recorded and the
                    // adapter registers before the scanner starts, so that the QRCODE_CALLBACK
                    // posted after scanning reaches onEventBusListener.
                    if (selectedStandard.getIsScan() == 1) {
                        pendingRecord = true;
                        registerForScan();
                        context.startActivity(new Intent(context, QrCodeActivity.class));
                    } else {
                        QualityActivityLauncher.startTaskProblemRecord(context, buildIntentDetail(false, 0));
                    }
                } else if (options[position].equals(StringUtils.getString(R.string.qm_new_task_detail_point_pass))) {
                    if (selectedStandard.getIsScan() == 1) {
                        pendingRecord = false;
                        registerForScan();
                        context.startActivity(new Intent(context, QrCodeActivity.class));
                    } else {
                        QualityActivityLauncher.startTaskPointPass(context, buildIntentDetail(false, 0));
                    }
                }
            }
        }, StringUtils.getString(R.string.qm_cancel), null);
    }

    /**
     * Handles a scanned point code: opens the matching point if it still allows the pending action,
     * otherwise shows an alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case QRCODE_CALLBACK:
                // Unregistering first means each scan is handled once. The next scan action
                // registers the adapter again.
                EventBus.getDefault().unregister(this);
                // The loading dialog covers only the search through the standard's points and is
                // dismissed before any screen or alert appears.
                showLoading();
                List<TaskPointsBean> pointsBeans = selectedStandard.getTaskPoints();
                TaskPointsBean pointsBean = null;
                boolean isQualified = false;
                boolean matched = false;
                if (pointsBeans != null) {
                    for (int i = 0; i < pointsBeans.size(); i++) {
                        TaskPointsBean point = pointsBeans.get(i);
                        // Problem record accepts any point whose qualified value is not 1, such as
                        // 0 or 2. Pass accepts only 0. Example: scanning a point with value 2 for
                        // pass matches the point but leaves pointsBean null, which leads to the
                        // finished alert.
                        if (pendingRecord) {
                            isQualified = point != null && 1 != point.getIsQualified();
                        } else {
                            isQualified = point != null && point.getIsQualified() == 0;
                        }
                        // The scanned code is compared with each point's code, and the first match
                        // ends the loop whether or not that point is eligible.
                        if (point.getCode().equals(eventAction.data1)) {
                            matched = true;
                            if (isQualified) {
                                pointsBean = point;
                            }
                            break;
                        }
                    }
                }
                dismissLoading();
                if (pointsBean != null) {
                    selectedTaskPoint = pointsBean;
                    if (pendingRecord) {
                        // A scanCodeTag of 1 marks the screen as opened from a scan.
                        QualityActivityLauncher.startTaskProblemRecord(context, buildIntentDetail(false, 1));
                    } else {
                        QualityActivityLauncher.startTaskPointPass(context, buildIntentDetail(false, 1));
                    }
                } else {
                    // A matching point that is not eligible gets the finished alert. A code that
                    // matches no point gets the other one.
                    if (matched) {
                        DialogUtil.showAlert(context, StringUtils.getString(R.string.qm_quality_point_List_finish), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                            }
                        });
                    } else {
                        DialogUtil.showAlert(context, StringUtils.getString(R.string.qm_quality_point_List_dialog_title), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    private void showLoading() {
        // A new dialog is created only when none is showing. If creating it throws, the exception
        // is printed and loadingDialog keeps its previous value.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            try {
                loadingDialog = DialogUtil.showLoading(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void registerForScan() {
        // The check is needed because EventBus rejects a second registration of the same
        // subscriber, which would happen if a scan action were chosen again before a result
        // arrived.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public TaskPointsBean getChild(int groupPosition, int childPosition) {
        // Returns null when the standard has no point list. Both positions must be in range.
        List<TaskPointsBean> childPoints = standards.get(groupPosition).getTaskPoints();
        if (childPoints != null) {
            return childPoints.get(childPosition);
        }
        return null;
    }

    private void submitNotApply(String taskItemId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskItemId", taskItemId);
        // The analytics event is recorded before the request is sent, so it is logged even if the
        // request later fails.
        MobclickAgent.onEvent(context, "event_standard_not_apply", params);
        // Loading is shown when the request starts and dismissed on either outcome. On success,
        // only the QUALITY_STANDARD_NOT_APPLY event is posted; the adapter does not change the
        // standard's status itself.
        QualityApi.markStandardNotApplicable(taskItemId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                showLoading();
            }

            @Override
            public void onFailureCallBack(HttpException e, String s) {
                dismissLoading();
            }

            @Override
            public void onSuccessCallBack(String s) {
                dismissLoading();
                EventAction eventAction = new EventAction(EventType.QUALITY_STANDARD_NOT_APPLY);
                EventBus.getDefault().post(eventAction);
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the plain positions, the same scheme getGroupId uses for groups.
        return childPosition;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A standard with no point list has zero children.
        List<TaskPointsBean> childPoints = standards.get(groupPosition).getTaskPoints();
        if (childPoints != null) {
            return childPoints.size();
        }
        return 0;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qm_item_new_quality_point_child_listview, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.bindViews(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final TaskPointsBean child = getChild(groupPosition, childPosition);
        if (child != null) {
            // With a keyword, matching text in the name is highlighted in the qm_c11 colour;
            // without one, the plain name is shown.
            childViewHolder.nameView.setText(TextUtils.isEmpty(keyword) ? child.getName() : Util.highlightKeyWords(child.getName(),
                    keyword, Util.getColor(R.color.qm_c11), true));
            // Qualified value 0 shows uncompleted, 1 passed and 2 problem recorded.
            if (child.getIsQualified() == 0) {
                childViewHolder.statusView.setText(StringUtils.getString(R.string.qm_new_task_detail_point_status_uncompleted));
            } else if (child.getIsQualified() == 1) {
                childViewHolder.statusView.setText(StringUtils.getString(R.string.qm_new_task_detail_point_pass));
            } else if (child.getIsQualified() == 2) {
                childViewHolder.statusView.setText(StringUtils.getString(R.string.qm_new_task_detail_point_question_recorded));
            }

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.d("QualityTaskPointAdapter 长按弹窗 canShowDialog: " + canShowDialog);
                    if (!canShowDialog) {
                        return false;
                    }
                    // Child actions follow the parent standard's status, so points under a
                    // standard whose status is not 0 get no sheet.
                    int status = getGroup(groupPosition).getStatus();
                    if (status != 0) {
                        return false;
                    }
                    ArrayList<String> labels = new ArrayList<>();
                    // A point with value 0 offers problem record and pass, value 2 offers problem
                    // record only, and value 1 offers nothing. An empty list shows no sheet, but
                    // the press is still consumed by returning true.
                    if (child.getIsQualified() == 0) {
                        labels.add(StringUtils.getString(R.string.qm_new_task_detail_point_question_record));
                        labels.add(StringUtils.getString(R.string.qm_new_task_detail_point_pass));
                    } else if (child.getIsQualified() == 2) {
                        labels.add(StringUtils.getString(R.string.qm_new_task_detail_point_question_record));
                    }
                    if (!labels.isEmpty()) {
                        showPointActions(labels, groupPosition, childPosition);
                    }
                    return true;
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a child opens its standard's detail, exactly like tapping the group.
                    selectedStandard = standards.get(groupPosition);
                    QualityActivityLauncher.startTaskStandardDetail(context, buildIntentDetail(false, 0));
                }
            });
        }
        return convertView;
    }

    private class ChildViewHolder {
        TextView nameView;
        TextView statusView;

        public void bindViews(View view) {
            nameView = view.findViewById(R.id.tv_task_child_name);
            statusView = view.findViewById(R.id.tv_task_child_status);
        }
    }

    /**
     * Stores the task-level values that buildIntentDetail copies into every bean, so this should
     * be called before any row action. The canShowDialog value switches the long-press sheets on
     * or off.
     */
    public void setTaskInfo(String taskName, String currentTime, String planEndTime, String standardNo, String regionId,
                            String pointNo, String responsiblePerson, String exeUserId, String routeTemplateId, String taskTypeCode, boolean isQualified, boolean canShowDialog,
                            List<BuildListEntity> buildListEntities) {
        this.taskName = taskName;
        this.currentTime = currentTime;
        this.planEndTime = planEndTime;
        this.taskTypeCode = taskTypeCode;
        this.exeUserId = exeUserId;
        this.regionId = regionId;
        this.routeTemplateId = routeTemplateId;
        this.responsiblePerson = responsiblePerson;
        this.canShowDialog = canShowDialog;
        this.buildListEntities = buildListEntities;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * isStandard is true only for the standard-level pass. scanCodeTag is 0 for direct actions and
     * 1 after a scan. Point fields are copied only when a point has been selected, and the build
     * list only when it is non-empty; otherwise the bean keeps its own defaults for those fields.
     */
    public IntentDetailBean buildIntentDetail(boolean isStandard, int scanCodeTag) {
        IntentDetailBean intentDetailBean = new IntentDetailBean();
        intentDetailBean.setTaskName(taskName);
        if (selectedTaskPoint != null) {
            intentDetailBean.setTaskPointId(selectedTaskPoint.getTaskPointId());
            intentDetailBean.setTaskPointName(selectedTaskPoint.getName());
            intentDetailBean.setIsQualified(selectedTaskPoint.getIsQualified());
        }
        intentDetailBean.setCurrentTime(currentTime);
        intentDetailBean.setPlanEndTime(planEndTime);
        intentDetailBean.setTaskTypeCode(taskTypeCode);
        intentDetailBean.setExeUserId(exeUserId);
        intentDetailBean.setRegionId(regionId);
        intentDetailBean.setRouTemplateId(routeTemplateId);
        intentDetailBean.setStandard(isStandard);
        intentDetailBean.setTaskResponsiblePerson(responsiblePerson);
        intentDetailBean.setStandardBean(selectedStandard);
        intentDetailBean.setScanCode(scanCodeTag);
        if (!CollectionUtils.isEmpty(buildListEntities)) {
            intentDetailBean.setmBuildListEntity(buildListEntities);
        }
        return intentDetailBean;
    }
}
