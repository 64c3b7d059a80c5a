/*
 * Shows one inspection standard of a quality task, with its check points as expandable groups and
 * each point's problems listed under it, and lets the user mark the standard complete. getData
 * reads the standard from the launching intent and loads local drafts and offline-saved problems;
 * requestData then fetches the standard again, and processData merges server problems, offline
 * problems and drafts into each point, sorts them and binds the adapter. Completion is a chain of
 * steps: for an offline task with config type 1, its problems are submitted first; then focus
 * remarks and images are uploaded, then submitTaskItemFinish is called, which clears local focus
 * records, posts an event and closes the screen. Event-bus notifications re-read the offline data
 * and repeat the request.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.DraftCache;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.newquality.adapter.QualityFocusAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityStandardDetailBean;
import com.calsalia.quality.offlinecache.ResponsiblePersonCache;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemItemBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityFocusManageDao;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.offline.upload.NewQualityFocusUpload;
import com.selvevio.plugin.common.library.offline.upload.NewQualityOfflineFocusManageUpload;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for one inspection standard; the fields below are filled by getData and processData and
 * read again by onClick, the upload chain and the event handler.
 */
public class QualityTaskInspectionDetailActivity extends QdBaseActivity implements View.OnClickListener {

    private RefreshableExpandableListView mExpandableLv;
    private TextView tvStandardName;
    private TextView tvTaskCode;
    private TextView mTvItemScore;
    private TextView mTvActualScoreTotal;
    private TextView mBtnComplete;
    private LinearLayout llGridViewContainer;
    private MyGridView gvDisplayPhoto;
    /**
     * Starts as the bean from the intent and is replaced by each non-null bean passed to
     * processData, so a later failed request falls back to the most recent data shown.
     */
    private QualityStandardBean detailBean;
    /**
     * Static, so it is shared by every instance of this screen; onQdCreate clears it each time one
     * is created.
     */
    public static String mLocationAddress;
    public static String INTENT_DATA = "data";
    /**
     * Loaded once in getData for the task id; the event handlers re-run requestData but do not
     * reload this list.
     */
    private ArrayList<DraftRecodeBean> offlineDrafts;
    /**
     * Empty until a QUALITY_STANDARD_RECORD event supplies a focus id, so the first load never
     * expands a group.
     */
    private String toExpandFocusId = "";
    private QualityFocusAdapter qualityFocusAdapter;
    private String mTaskTypeCode;
    private String mRouTemplateId;
    private String mTaskId;
    private String mTaskItemId;
    private String mTaskQualityItmeId;
    private List<BuildListEntity> mBuildListEntity;
    /**
     * Offline problems keyed by focus id, taken from the offline task for this task code; stays
     * null when no offline task exists.
     */
    private HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap;
    private TextView mTvDeductValue;
    private RelativeLayout rlItemScore;
    private TextView tvItemScore;
    /**
     * Read from the intent and passed unchanged to submitTaskItemFinish.
     */
    private int configFlag;

    @Override
    protected void onQdCreate(Bundle icicle) {
        setContentView(R.layout.qm_activity_new_quality_task_inspection_detail2);
        // Reset on every create, so a value left by an earlier instance is not carried into this
        // one.
        mLocationAddress = "";
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_standard_detail_title));
        mExpandableLv = (RefreshableExpandableListView) findViewById(R.id.expandable_lv);
        // Found in the main layout; the header inflated below has a view with the same id, which
        // is kept separately in tvItemScore.
        mTvItemScore = (TextView) findViewById(R.id.tv_item_score);
        mTvActualScoreTotal = (TextView) findViewById(R.id.tv_actual_score_total);
        mTvDeductValue = (TextView) findViewById(R.id.tv_deduct_value);
        mBtnComplete = (TextView) findViewById(R.id.bottomBtns_button1);
        // The header is added to the list here, before processData sets the adapter, so it sits
        // above all check-point groups.
        View headerView = View.inflate(mContext, R.layout.qm_activity_new_quality_task_inspection_detail_header2, null);

        tvStandardName = (TextView) headerView.findViewById(R.id.tv_standard_name);
        tvTaskCode = (TextView) headerView.findViewById(R.id.tv_task_code);
        llGridViewContainer = (LinearLayout) headerView.findViewById(R.id.ll_gridView_container);
        gvDisplayPhoto = (MyGridView) headerView.findViewById(R.id.gv_display_photo);
        rlItemScore = (RelativeLayout) headerView.findViewById(R.id.rl_item_score);
        // This is the header's copy of the score view; getData writes the formatted full score
        // here, while processData writes the raw score into mTvItemScore.
        tvItemScore = (TextView) headerView.findViewById(R.id.tv_item_score);
        mExpandableLv.getRefreshableView().addHeaderView(headerView);
        // The completion button label is set once here; processData only toggles whether it is
        // enabled.
        mBtnComplete.setText(StringUtils.getString(R.string.qm_new_point_standard_pass));
    }

    @Override
    protected void setListener() {
        mBtnComplete.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {

            // The parcel carries the standard, the config flag, the build list, the task type code
            // and the route template id used by the request below.
            IntentDetailBean intentDetailBean = (IntentDetailBean) intent.getParcelableExtra(INTENT_DATA);
            detailBean = intentDetailBean.getStandardBean();
            configFlag = intentDetailBean.getConfigFlag();
            mBuildListEntity = intentDetailBean.getmBuildListEntity();
            if (detailBean != null) {
                mTaskTypeCode = intentDetailBean.getTaskTypeCode();
                mRouTemplateId = intentDetailBean.getRouTemplateId();
                // These ids are copied from the intent's standard and used by every later
                // requestData call, including those made from events.
                mTaskId = detailBean.getTaskId();
                mTaskItemId = detailBean.getTaskItemId();
                mTaskQualityItmeId = detailBean.getQualityItemId();
                tvStandardName.setText(detailBean.getName());
                tvItemScore.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), detailBean.getItemScore()));//满分

                // Drafts are looked up by task id; processData later keeps only those whose focus
                // id matches a check point.
                offlineDrafts = DraftCache.loadDraftList(mTaskId);
                //拿到本地数据
                QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask(detailBean.getTaskCode());
                if (task != null) {
                    // Offline problems are read before the request so processData can merge them
                    // whether the request succeeds or fails.
                    focusBeanMap = task.getFocusBeanMap();
                }
                // Only reached when the intent carried a standard; without one the screen stays
                // unfilled.
                requestData();
            }
        }
    }

    private void requestData() {
        // Each call fetches the whole standard again; success parses the response data, failure
        // reuses detailBean so offline work still shows the last known standard.
        QualityApi.queryRouteTemplate(mTaskId, mTaskItemId, mRouTemplateId, mTaskQualityItmeId, mTaskTypeCode, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                QualityStandardDetailBean detail = JSON.parseObject(result, QualityStandardDetailBean.class);
                // When the response has no data, processData receives null and leaves the screen
                // as it was.
                QualityStandardBean bean = detail.getData();
                processData(bean);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                super.onFailureCallBack(error, msg);
                // Falls back to detailBean, which is the intent's bean or the last bean shown by
                // processData.
                processData(detailBean);
                dialogOff();
            }
        });
    }

    private void processData(final QualityStandardBean standardBean) {
        if (standardBean != null) {
            // Kept so onClick can look up the offline task by this bean's task code.
            detailBean = standardBean;
            tvStandardName.setText(standardBean.getName());
            tvTaskCode.setText(Util.getString(R.string.qm_new_task_standard_code) + standardBean.getCode());
            mTvItemScore.setText(standardBean.getItemScore() + "");
            // The same flag, negated, is given to the adapter on first creation, so a button item
            // cannot be completed from here.
            mBtnComplete.setEnabled(!standardBean.isBtnItem());

            // Actual and deducted scores are written only when status or deduction is non-zero;
            // with status 0 and no deduction the views keep what they held before.
            if (standardBean.getStatus() != 0 || standardBean.getDeductionScore() != 0) {
                mTvActualScoreTotal.setText(standardBean.getActualScore() + "");
                mTvDeductValue.setText(standardBean.getDeductionScore() + "");
            }
            //后台没有返回负责人时，用本地保存的负责人
            if (!TextUtils.isEmpty(standardBean.getDefaultExeUserId())) {//如果后台返回了，就删除本地缓存
                // A server-supplied executor wins, and the cached one for this task item is
                // dropped so it cannot override later.
                ResponsiblePersonCache.deleteProblemExecutor(standardBean.getTaskItemId());
            } else {
                // Otherwise the executor saved locally for this task item fills the empty default,
                // which then flows into the draft template built by getDraftRecordBean.
                PersonBean personBean = ResponsiblePersonCache.loadProblemExecutor(standardBean.getTaskItemId());
                if (personBean != null) {
                    standardBean.setDefaultExeUserName(personBean.getName());
                    standardBean.setDefaultExeUserId(personBean.getId());
                }
            }
            //检查要点list
            List<TaskItemFocusDtoList> standardList = standardBean.getTaskItemFocusDtoList();
            if (null == standardList) {
                // A missing list becomes empty so the loops and the adapter below always get a
                // list.
                standardList = new ArrayList<>();
            } else {
                for (TaskItemFocusDtoList taskItemFocusDtoList : standardList) {
                    if (null != taskItemFocusDtoList) {
                        // Each point gets the standard's status so its own unfinished check and
                        // the adapter can use it.
                        taskItemFocusDtoList.setStandardStatus(standardBean.getStatus());
                        //如果是暂存，用本地保存的备注
                        if (taskItemFocusDtoList.isStandardUnFinish()) {
                            // For an unfinished standard, the locally saved remark and remark
                            // images replace the server values when a local record exists.
                            TaskItemFocusDtoList newFocus = NewQualityFocusManageDao.getLocalFocusInfo(taskItemFocusDtoList);
                            if (newFocus != null) {
                                taskItemFocusDtoList.setRemark(newFocus.getRemark());
                                taskItemFocusDtoList.setLocalRemarkUrlList(newFocus.getLocalRemarkUrlList());
                            }
                        }
                    }
                }
            }
            //标准的图片
            final ArrayList<String> imgs = standardBean.getImgs();
            if (!CollectionUtils.isEmpty(imgs)) {
                // Each image URL is wrapped as an attachment of type 1 so PhotoAdapter can display
                // it; the grid is sized to the number of images.
                ArrayList<AttachBean> imgBeanList = new ArrayList<>();
                for (String url : imgs) {
                    AttachBean attachBean = new AttachBean();
                    attachBean.setUrl(url);
                    attachBean.setAttachType(1);
                    imgBeanList.add(attachBean);
                }
                llGridViewContainer.setVisibility(View.VISIBLE);
                PhotoAdapter adapter = new PhotoAdapter(this, imgBeanList, imgBeanList.size());
                gvDisplayPhoto.setAdapter(adapter);
                gvDisplayPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The preview gets the original URL list and the tapped position, which
                        // match because the attachment list was built in the same order.
                        ImagePreviewActivity.startActivity(mContext, imgs, position, false);
                    }

                });
            } else {
                // Without images the whole photo area is hidden.
                llGridViewContainer.setVisibility(View.GONE);
            }
            // Stays -1 unless a point's id matches toExpandFocusId; if several match, the last one
            // wins.
            int expandPosition = -1;
            int size = standardList.size();
            for (int i = 0; i < size; i++) {
                TaskItemFocusDtoList taskItemFocusDtoList = standardList.get(i);
                // The server problems are copied into a new list, so the local problems and drafts
                // added below go into that copy, not into the list the getter returned.
                ArrayList<ProblemItemBean> problemList = taskItemFocusDtoList.getTaskItemFocusOrderDtoList() == null ? null : new ArrayList<>(taskItemFocusDtoList.getTaskItemFocusOrderDtoList());
                if (problemList == null) {
                    problemList = new ArrayList<>();
                }
                //需要展开的item
                String focusId = taskItemFocusDtoList.getId();
                if (focusId.equals(toExpandFocusId)) {
                    expandPosition = i;
                }
                //放上本地的问题
                if (focusBeanMap != null) {
                    // Offline problems are looked up by this point's id and converted to
                    // ProblemItemBean, with the finish time turned into the create-time string.
                    ArrayList<FocusProblemRequestBean> temp = focusBeanMap.get(taskItemFocusDtoList.getId());
                    if (temp != null) {
                        for (FocusProblemRequestBean tempBean : temp) {
                            ProblemItemBean problemItemBean = new ProblemItemBean();
                            problemItemBean.setMemo(tempBean.getMemo());
                            problemItemBean.setStatus(tempBean.getStatus());
                            problemItemBean.setDeductionScore(tempBean.getDeductionScore());
                            problemItemBean.setImgBeanList(tempBean.getAttachDtos());
                            problemItemBean.setRefPersonOrRoleName(tempBean.getExeUserName());
                            problemItemBean.setCreateTime(tempBean.getFocusFinishTime() + "");
                            problemList.add(problemItemBean);
                        }
                    }
                }
                // 处理问题，按照创建时间降序；
                Collections.sort(problemList, new Comparator<ProblemItemBean>() {

                    @Override
                    public int compare(ProblemItemBean o1, ProblemItemBean o2) {
                        int flag = 0;
                        if (o1.getCreateTime() == null || o2.getCreateTime() == null) {
                            return flag;
                        }
                        flag = o1.getCreateTime().compareTo(o2.getCreateTime()) * -1;
                        return flag;
                    }
                });
                ArrayList<ProblemItemBean> draftBeanList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(offlineDrafts)) {
                    for (DraftRecodeBean draftRecodeBean : offlineDrafts) {
                        // A draft belongs to this point only when its focus id is non-empty and
                        // equal to the point's id.
                        if (!TextUtils.isEmpty(draftRecodeBean.getFocusId()) && draftRecodeBean.getFocusId().equals(taskItemFocusDtoList.getId())) {
                            // 状态不是未完成，需要重置本地问题草稿状态
                            if (standardBean.getStatus() != 0) {
                                DraftCache.resetDraft(draftRecodeBean.getTaskId(), draftRecodeBean.getTimeStamp() + "");
                            } else {
                                ProblemItemBean draftProblem = new ProblemItemBean();
                                draftProblem.setMemo(draftRecodeBean.getProblemMemo());
                                draftProblem.setStatus(draftRecodeBean.getStatus());
                                draftProblem.setDeductionScore(draftRecodeBean.getDeductScore());
                                draftProblem.setImgBeanList(draftRecodeBean.getAttachList());
                                draftProblem.setRefPersonOrRoleName(draftRecodeBean.getTaskResponsiblePerson());
                                draftProblem.setCreateTime(draftRecodeBean.getTimeStamp() + "");
                                draftProblem.setAssociationTimeStamp(draftRecodeBean.getAssociationTimeStamp());
                                draftProblem.setCanDelete(true);
                                draftBeanList.add(draftProblem);
                            }
                        }
                    }
                    // 草稿也要排序
                    Collections.sort(draftBeanList, new Comparator<ProblemItemBean>() {
                        @Override
                        public int compare(ProblemItemBean o1, ProblemItemBean o2) {
                            long resultFirst = o1.getAssociationTimeStamp() - o2.getAssociationTimeStamp();
                            if (resultFirst > 0) {
                                return -1;
                            } else if (resultFirst == 0) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    // 思路是把草稿添加到最上面
                    problemList.addAll(0, draftBeanList);
                }
                // The count covers all three sources; for example 2 server problems, 1 offline
                // problem and 1 draft give 4.
                taskItemFocusDtoList.setProblemNumLocal(problemList.size());
                taskItemFocusDtoList.setTaskItemFocusOrderDtoListLocal(problemList);
            }
            if (qualityFocusAdapter == null) {
                // The draft template and the editable flag are given only when the adapter is
                // first created; later refreshes pass just the new point list.
                qualityFocusAdapter = new QualityFocusAdapter(mContext, standardList, getDraftRecordBean(standardBean), !standardBean.isBtnItem());
                mExpandableLv.getRefreshableView().setAdapter(qualityFocusAdapter);
            } else {
                qualityFocusAdapter.setFocusList(standardList);
            }
            if (expandPosition != -1) {
                // All expanded groups are collapsed first, so after a refresh only the target
                // point is open.
                ExpandableListView expandableListView = mExpandableLv.getRefreshableView();
                int count = standardList.size();
                for (int j = 0; j < count; j++) {
                    if (expandableListView.isGroupExpanded(j)) {
                        expandableListView.collapseGroup(j);//先收起之前展开的
                    }
                }
                expandableListView.expandGroup(expandPosition);
            }
        }
    }

    /**
     * Builds the template that the adapter receives, copying task, region, label, executor and
     * photo settings from the standard plus the task type code.
     */
    public DraftRecodeBean getDraftRecordBean(QualityStandardBean standardBean) {
        DraftRecodeBean draftRecodeBean = new DraftRecodeBean();
        draftRecodeBean.setTaskId(standardBean.getTaskId());
        draftRecodeBean.setTaskCode(standardBean.getTaskCode());
        draftRecodeBean.setTaskMemo(standardBean.getTaskMemo());
        draftRecodeBean.setTaskTypeCode(mTaskTypeCode);
        draftRecodeBean.setItemScore(standardBean.getItemScore());
        draftRecodeBean.setRegionFlag(standardBean.getRegionFlag());
        draftRecodeBean.setPublicFlag(standardBean.getPublicFlag());
        draftRecodeBean.setOrderTypeFlag(standardBean.getOrderTypeFlag());
        draftRecodeBean.setRegionId(standardBean.getRegionId());
        // The default tag carries only the label id, while the tag list below carries only the
        // label names, one per entry.
        ProblemTagBean tagBean = new ProblemTagBean();
        tagBean.setId(standardBean.getProblemLabelId());
        draftRecodeBean.setProblemTagBean(tagBean);
        ArrayList<ProblemTagBean> problemTagList = new ArrayList<>();
        for (String labelName : standardBean.getProblemLabelNameList()) {
            ProblemTagBean tempTagBean = new ProblemTagBean();
            tempTagBean.setName(labelName);
            problemTagList.add(tempTagBean);
        }
        draftRecodeBean.setProblemTagList(problemTagList);
        // The executor name and id may come from the local cache when processData filled them in.
        draftRecodeBean.setTaskResponsiblePerson(standardBean.getDefaultExeUserName());
        draftRecodeBean.setExeUserId(standardBean.getDefaultExeUserId());//设置执行人id
        draftRecodeBean.setProblemPhotograph(standardBean.isProblemPhotograph());
        draftRecodeBean.setPointPhotograph(standardBean.isPointPhotograph());
        draftRecodeBean.setPhotograph(standardBean.isPhotograph());
        // The build list from the intent is attached only when it is non-empty.
        if (!CollectionUtils.isEmpty(mBuildListEntity)) {
            draftRecodeBean.setmBuildListEntity(mBuildListEntity);
        }
        return draftRecodeBean;
    }

    private void endGps() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bottomBtns_button1) {
            // The offline task is looked up again at click time, so problems saved since the
            // screen opened are included.
            QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask(detailBean.getTaskCode());
            //本地没有离线工单，或者配置类型不是1时，直接确认完成
            if (task == null || task.getConfigType() != 1) {
                DialogUtil.showConfirm(mContext, Util.getString(R.string.qm_task_standard_complete_problem_not_allowed), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        // The button is disabled before uploading to block repeat submits. It is
                        // re-enabled in the failure callbacks of the commit and of finishTask.
                        mBtnComplete.setEnabled(false);
                        uploadRemarksImages();
                    }
                });
                return;
            }
            // With a config type 1 offline task, its problems are submitted first; only success
            // leads to the same confirmation and upload chain.
            NewQualityOfflineFocusManageUpload upload = new NewQualityOfflineFocusManageUpload(mContext, task);
            upload.setCommitListener(new NewQualityOfflineFocusManageUpload.CommitListener() {
                @Override
                public void onCommitSuccess() {
                    DialogUtil.showConfirm(mContext, Util.getString(R.string.qm_task_standard_complete_problem_not_allowed), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            mBtnComplete.setEnabled(false);
                            uploadRemarksImages();
                        }
                    });
                }

                @Override
                public void onCommitFailure() {
                    // On a failed submit only an alert is shown; the button was never disabled on
                    // this path, so the user can tap again.
                    DialogUtil.showAlert(mContext, Util.getString(R.string.qm_task_standard_complete_commit_failure), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }, Util.getString(R.string.qm_btn_confirm_know));
                }
            });
            upload.submitProblem();
        }
    }

    /**
     * 完成标准前先数据提交 审批备注图片
     */
    private void uploadRemarksImages() {
        // Reads every local focus record for this standard id and uploads them before the standard
        // is finished.
        final ArrayList<TaskItemFocusDtoList> taskItemFocusDtoLists = NewQualityFocusManageDao.readAllFocusByStandardId(mTaskQualityItmeId);
        NewQualityFocusUpload mUpload = new NewQualityFocusUpload(QualityTaskInspectionDetailActivity.this, taskItemFocusDtoLists);
        mUpload.setCommitListener(new NewQualityOfflineFocusManageUpload.CommitListener() {
            @Override
            public void onCommitSuccess() {
                dialogOn();
                // Records are read again after the upload succeeds, and the local remark
                // attachments of each record are collected into one list.
                ArrayList<TaskItemFocusDtoList> readAllFocusByStandardId = NewQualityFocusManageDao.readAllFocusByStandardId(mTaskQualityItmeId);
                ArrayList<AttachBean> remarkImageAttacheBeans = new ArrayList<>();
                if (!CollectionUtils.isEmpty(readAllFocusByStandardId)) {
                    //循环添加所有的备注和图片
                    for (TaskItemFocusDtoList taskItemFocusDtoList : readAllFocusByStandardId) {
                        if (taskItemFocusDtoList != null && !CollectionUtils.isEmpty(taskItemFocusDtoList.getLocalRemarkUrlList())) {
                            remarkImageAttacheBeans.addAll(taskItemFocusDtoList.getLocalRemarkUrlList());
                        }
                    }
                } else {
                    // With no records, the progress shown just above is turned off here, and
                    // finishTask is still called with an empty attachment list.
                    dialogOff();
                }
                finishTask(remarkImageAttacheBeans, readAllFocusByStandardId);
            }
            @Override
            public void onCommitFailure() {
                // Re-enables the button disabled in the confirm dialog, so the user can retry.
                mBtnComplete.setEnabled(true);
                DialogUtil.showAlert(mContext, Util.getString(R.string.qm_task_remark_image_commit_failure), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }, Util.getString(R.string.qm_btn_confirm_know));
            }
        });
        mUpload.commit();
    }

    /**
     * 完成标准
     */
    private void finishTask(final ArrayList<AttachBean> remarkImageAttacheBeans, final ArrayList<TaskItemFocusDtoList> taskItemFocusDtoLists) {
        // Sends the task item id, config flag, collected remark attachments and the focus records
        // to finish the standard.
        QualityApi.submitTaskItemFinish(mTaskItemId, configFlag, remarkImageAttacheBeans, taskItemFocusDtoLists, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onSuccessCallBack(String data) {
                super.onSuccessCallBack(data);
                dialogOff();
                // Local focus records are deleted only after the server accepts the finish, so a
                // failure keeps them for a retry.
                NewQualityFocusManageDao.deleteAllFocusByStandardId(mTaskQualityItmeId);
                EventAction eventAction = new EventAction(EventType.QUALITY_STANDARD_OVER);
                // The QUALITY_STANDARD_OVER event is posted before this screen closes, so other
                // screens receive it.
                EventBus.getDefault().post(eventAction);
                QualityTaskInspectionDetailActivity.this.finish();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                super.onFailureCallBack(error, msg);
                dialogOff();
                // The server message is shown and the button re-enabled; local records stay
                // untouched.
                ToastUtil.show(mContext, msg);
                mBtnComplete.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Called before the base class's onDestroy.
        endGps();
        super.onDestroy();
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Both handled events refresh the screen through requestData, but only when a task id was
        // set from the intent.
        switch (eventAction.getType()) {
            //离线存储检查要点信息成功
            case QUALITY_STANDARD_RECORD: {
                //拿到本地数据
                QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask(detailBean.getTaskCode());
                if (task != null) {
                    focusBeanMap = task.getFocusBeanMap();
                }
                if (!TextUtils.isEmpty(mTaskId)) {
                    // The event's first data value is taken as the focus id of the group to expand
                    // after the refresh.
                    toExpandFocusId = (String) eventAction.data1;
                    requestData();
                }
            }
            break;
            //保存备注成功
            case QM_SAVE_REMARK_SUCCESS: {
                if (!TextUtils.isEmpty(mTaskId)) {
                    // Re-fetches the standard so processData reloads the saved local remark for
                    // unfinished points.
                    requestData();
                }
            }
            break;
            default:
                break;
        }
    }
}
