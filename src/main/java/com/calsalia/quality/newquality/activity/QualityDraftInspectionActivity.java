/*
 * Reopens a saved inspection draft, lets the user edit it, and then either saves it back or
 * submits it as a problem record. getData reads the DraftRecodeBean from the "dataBean" intent
 * extra and fills the form from it: the linked standard, the photos, the problem tags, the
 * description, the deduct score, the executor and the report location. onActivityResult and
 * onEventBusListener merge in the results of the pickers that onClick opens, and they write those
 * choices back into the same draft object. The save button writes the draft to DraftCache. The
 * other two buttons run submitProblem, which validates the form, builds a FocusProblemRequestBean,
 * deletes the draft and hands the request to NewQualityFocusProblemOfflineUpload. getData relies
 * on the views, the photo list and the tag list that initView creates, so initView must run first.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.adapter.ProblemTagSelectAdapter;
import com.calsalia.quality.newquality.adapter.QualityPhotoMoreAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.ReportLocationBean;
import com.calsalia.quality.offlinecache.ResponsiblePersonCache;
import com.calsalia.quality.cache.DraftCache;
import com.calsalia.quality.cache.ReportLocationCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.inputFilter.CustomInputFilter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.upload.NewQualityFocusProblemOfflineUpload;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿
 */
public class QualityDraftInspectionActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Request code for the responsible-person picker started from the executor row;
     * onActivityResult matches it to read the chosen person back.
     */
    public static final int REQUEST_CODE_EXECUTOR = 100;
    private RelativeLayout mRlProblemRoot;
    private RelativeLayout mRlProblemPoint;
    private TextView mTvStandardAssociation;
    private ImageView mIvRightArrow;
    private RelativeLayout mRlItemScore;
    private TextView mTvItemScore;
    private RelativeLayout mRlTakePhoto;
    private MyGridView mGvAddPhoto;
    private TextView mTvAddPhonoPoint;
    private TagFlowLayout mTflLayout;
    private ImageView mIvSpeech;
    private EditText mEtProblemContent;
    private TextView mTvContentCount;
    private RelativeLayout mRlInspectionResult;
    private TextView mTvQualified;
    private RelativeLayout mRlTaskScoring;
    private EditText mEtScore;
    private RelativeLayout mRlExecPerson;
    private TextView mTvExecPerson;
    private RelativeLayout mRlReportLocation;
    private TextView mTvReportLocation;
    private ImageView mIvReportLocationArrow;
    private LinearLayout mRlBottomBtn;
    private Button mBtnFirst;
    private Button mBtnSecond;
    private Button mBtnThird;

    /**
     * The draft being edited. getData loads it, the result handlers, the event handler and the
     * score watcher change it, and it is then saved to DraftCache or turned into the submit
     * request.
     */
    private DraftRecodeBean recodeBean;
    /**
     * Shares mPhotoList with the grid, so every change to that list must be followed by
     * notifyDataSetChanged to refresh the grid.
     */
    private QualityPhotoMoreAdapter mPhotoAdapter;
    /**
     * Holds the photos in grid order and is created once in initView. The photo results either
     * replace entries in place or replace the whole list, and new camera shots are inserted at
     * index 0.
     */
    private ArrayList<AttachBean> mPhotoList;
    /**
     * The count handed to the photo adapter. whetherAddPhotos applies its own separate limit of 30
     * photos.
     */
    private int mMaxCount = 5;
    /**
     * The last deduct score parsed by the score text watcher. checkScoreValid reads this value and
     * does not re-read the text field.
     */
    private double mScore;
    /**
     * The full score of the linked standard, the upper bound for the deduct score. getData sets it
     * from the draft, and the standard-selection result resets it from the chosen item.
     */
    private double itemScore;
    /**
     * The location text stamped on new photos, on the saved draft and on the request. onQdCreate
     * resets it to empty through startGps.
     */
    private String mTasklocationdec = "";
    //是否强制拍照
    private boolean mHasForcedPhotographing = true;
    /**
     * The list behind mProblemLabelAdapter. setProblemLabelData refills it in place, so the
     * adapter keeps seeing the same instance.
     */
    private ArrayList<ProblemTagBean> problemTagList;
    private ProblemTagSelectAdapter mProblemLabelAdapter;
    /**
     * The standards carried by the draft. After a standard is chosen, and only when the page was
     * opened from task detail, this list is searched by task item id to read its photo flag.
     */
    private List<QualityStandardBean> mQualityStandardBeanList;
    /**
     * Read from the "fromPage" extra, default false. When true, the photo flag comes from the
     * chosen standard and not from the draft.
     */
    private boolean fromTaskDetailPage = false;
    /**
     * Role names returned by the executor picker. They are copied into the PersonBean that is
     * cached on save or submit, and are null if no person was picked here.
     */
    private String personRoleNames;
    /**
     * The chosen building and room. When the report-location row is visible, submitProblem refuses
     * to run while this is null.
     */
    private ReportLocationBean mReportLocationBean;
    /**
     * The buildings and rooms attached to the draft. getData uses it to decide whether the
     * location row is shown and whether a single room is picked automatically.
     */
    private List<BuildListEntity> mBuildList;
    private boolean mEtProblemContentFocused;
    /**
     * True when the draft had no responsible person on open. In that case saving or submitting
     * also caches the executor under the task item id, so a later draft for that item can reuse
     * it.
     */
    private boolean needSaveProblemExeUser;

    /**
     * Passes only when 0 ≤ mScore ≤ itemScore, both ends included. For example, with itemScore 10,
     * a score of 10 passes and 10.5 or -1 fail with a toast. The draft status is set to 2 before
     * the check, so the status changes even when the check fails.
     */
    private boolean checkScoreValid() {
        recodeBean.setStatus(2);
        if (this.mScore > itemScore || this.mScore < 0) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 默认质量备忘点
     */
    private void setDefaultQualityMemo() {
        // Colours only the last character of the prompt string with qm_c1. The string must have at
        // least one character, or the span start would be -1.
        String content = Util.getString(R.string.qm_standard_association);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Util.getColor(R.color.qm_c1)), content.length() - 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStandardAssociation.setText(spannableString);
    }

    /**
     * Clears the list first so that repeated calls, on open and after each standard selection,
     * never duplicate tags. A null or empty tag list in the draft hides the tag layout.
     */
    private void setProblemLabelData() {
        ArrayList<ProblemTagBean> problemTagBeanList = recodeBean.getProblemTagList();
        problemTagList.clear();
        if (!CollectionUtils.isEmpty(problemTagBeanList)) {
            mTflLayout.setVisibility(View.VISIBLE);
            problemTagList.addAll(problemTagBeanList);
        } else {
            mTflLayout.setVisibility(View.GONE);
        }
        mProblemLabelAdapter.notifyDataChanged();
    }

    /**
     * Only resets the location text to empty; nothing else here fills mTasklocationdec.
     */
    private void startGps() {
        mTasklocationdec = "";
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: a linked standard,
     * photos when the photo flag is false, a description, the score range, the three configuration
     * flags, a non-empty score text, and a chosen location when that row is visible. Only after
     * every check passes does it build the request, delete the draft, submit, and cache the
     * responsible person.
     */
    private void submitProblem(boolean submitImmediately) {
        if (TextUtils.isEmpty(recodeBean.getQualityItemId())) {
            showToast(Util.getString(R.string.qm_standard_association_empty));
            return;
        }
        // 是否强制拍照
        if (!mHasForcedPhotographing && mPhotoList.isEmpty()) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_upload_picture_tip));
            return;
        }
        String problemContent = mEtProblemContent.getText().toString();
        if (TextUtils.isEmpty(problemContent)) {
            showToast(Util.getString(R.string.qm_new_task_problem_desc));
            return;
        }
        if (!checkScoreValid()) {
            return;
        }

        // A value of 0 in any of these three flags means the linked standard lacks that
        // configuration. The flags come from the draft or from the standard chosen in
        // onActivityResult.
        if (recodeBean.getRegionFlag() == 0) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_flag_not_config));
            return;
        }
        if (recodeBean.getPublicFlag() == 0) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_not_config));
            return;
        }
        if (recodeBean.getOrderTypeFlag() == 0) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_reason_not_config));
            return;
        }
        // This checks the raw text, because mScore keeps its last parsed value even after the
        // field has been cleared.
        if (TextUtils.isEmpty(mEtScore.getText().toString().trim())) {
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
            return;
        }

        //关联了房间
        if (mRlReportLocation.getVisibility() == View.VISIBLE) {
            if (mReportLocationBean == null) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_detail_report_location_nodata_tips));
                return;
            }
        }
        // Only the online-commit path, called with false, disables its button. The
        // QUALITY_STANDARD_RECORD_OFFLINE event enables it again.
        if (!submitImmediately) {
            mBtnSecond.setEnabled(false);
        }
        // The request combines draft fields with live form values: the untrimmed description text,
        // the current photo list, and the deduct score that the score watcher keeps in the draft.
        final FocusProblemRequestBean requestBean = new FocusProblemRequestBean();
        requestBean.setOrganId(QualityPreferences.getOrganId());
        requestBean.setId(recodeBean.getFocusId());
        requestBean.setTaskCode(recodeBean.getTaskCode());
        requestBean.setTaskDesc(recodeBean.getTaskMemo());
        requestBean.setQualityItemId(recodeBean.getQualityItemId());
        requestBean.setDeductionScore(recodeBean.getDeductScore());
        requestBean.setAttachDtos(mPhotoList);
        requestBean.setMemo(problemContent);
        requestBean.setStatus(recodeBean.getStatus());
        requestBean.setRegionId(recodeBean.getRegionId());
        requestBean.setProblemLabelId(recodeBean.getProblemTagBean().getId());
        // The finish time is the moment of submission, not the time the draft was created.
        requestBean.setFocusFinishTime(TimeUtils.getTimeTamp());
        requestBean.setLocation(mTasklocationdec);
        requestBean.setExeUserId(recodeBean.getExeUserId());
        requestBean.setExeUserName(recodeBean.getTaskResponsiblePerson());
        if (mReportLocationBean != null) {
            requestBean.setBuildingId(mReportLocationBean.getBuildingId());
            requestBean.setRoomId(mReportLocationBean.getRoomId());
        }
        // The draft is removed from the cache before the upload object is created and submitted.
        DraftCache.deleteDraft(recodeBean);
        NewQualityFocusProblemOfflineUpload itemOfflineUpload = new NewQualityFocusProblemOfflineUpload(this, requestBean, submitImmediately);
        itemOfflineUpload.submit();

        // The person is cached only when a name is set. The per-task-item executor is also cached
        // only when the draft started without one.
        if (!TextUtils.isEmpty(recodeBean.getTaskResponsiblePerson())) {
            PersonBean responsiblePersonBean = new PersonBean();
            responsiblePersonBean.setId(recodeBean.getExeUserId());
            responsiblePersonBean.setName(recodeBean.getTaskResponsiblePerson());
            responsiblePersonBean.setRoleNames(personRoleNames);
            responsiblePersonBean.setModifyDate(String.valueOf(TimeUtils.getTimeTamp()));
            ResponsiblePersonCache.saveResponsiblePerson(responsiblePersonBean);

            if (needSaveProblemExeUser) {
                ResponsiblePersonCache.saveProblemExecutor(responsiblePersonBean, recodeBean.getTaskItemId());
            }
        }
    }

    /**
     * Fills mBuildList with two sample buildings, ids 1 and 2, with rooms 11 and 12 under the
     * first and rooms 21 and 22 under the second. It does this only when the list is null or
     * empty, and leaves an existing list untouched.
     */
    private void testData() {
        //组装楼栋与房间的假数据
        if (CollectionUtils.isEmpty(mBuildList)) {
            mBuildList = new ArrayList<>();
            BuildListEntity buildListEntity1 = new BuildListEntity();
            buildListEntity1.setBuildingId("1");
            buildListEntity1.setBuildingName("楼栋1");

            List<BuildListEntity.RoomListEntity> roomListEntityList1 = buildListEntity1.getRooms();
            if (CollectionUtils.isEmpty(roomListEntityList1)) {
                roomListEntityList1 = new ArrayList<>();

                BuildListEntity.RoomListEntity roomListEntity1 = new BuildListEntity.RoomListEntity();
                roomListEntity1.setRoomId("11");
                roomListEntity1.setRoomName("房间11");
                roomListEntityList1.add(roomListEntity1);

                BuildListEntity.RoomListEntity roomListEntity2 = new BuildListEntity.RoomListEntity();
                roomListEntity2.setRoomId("12");
                roomListEntity2.setRoomName("房间12");
                roomListEntityList1.add(roomListEntity2);
            }
            buildListEntity1.setRooms(roomListEntityList1);
            mBuildList.add(buildListEntity1);

            BuildListEntity buildListEntity2 = new BuildListEntity();
            buildListEntity2.setBuildingId("2");
            buildListEntity2.setBuildingName("楼栋2");

            List<BuildListEntity.RoomListEntity> roomListEntityList2 = buildListEntity2.getRooms();
            if (CollectionUtils.isEmpty(roomListEntityList2)) {
                roomListEntityList2 = new ArrayList<>();

                BuildListEntity.RoomListEntity roomListEntity1 = new BuildListEntity.RoomListEntity();
                roomListEntity1.setRoomId("21");
                roomListEntity1.setRoomName("房间21");
                roomListEntityList2.add(roomListEntity1);

                BuildListEntity.RoomListEntity roomListEntity2 = new BuildListEntity.RoomListEntity();
                roomListEntity2.setRoomId("22");
                roomListEntity2.setRoomName("房间22");
                roomListEntityList2.add(roomListEntity2);
            }
            buildListEntity2.setRooms(roomListEntityList2);
            mBuildList.add(buildListEntity2);
        }
    }

    @Override
    protected void getData() {
        final Intent intent = getIntent();
        if (intent != null) {
            // With no draft in the intent, recodeBean stays null and none of the form is filled.
            recodeBean = intent.getParcelableExtra("dataBean");
            fromTaskDetailPage = intent.getBooleanExtra("fromPage", false);
            if (recodeBean != null) {
                mQualityStandardBeanList = recodeBean.getQualityRespDtoList();
                if (!TextUtils.isEmpty(recodeBean.getPageTitle())) {
                    mTextTitle.setText(recodeBean.getPageTitle());
                }
                // The save button, the arrow on the standard row and whether that row can be
                // clicked all follow the draft's isShowSaveBtn.
                if (recodeBean.isShowSaveBtn()) {
                    mBtnFirst.setVisibility(View.VISIBLE);
                    mIvRightArrow.setVisibility(View.VISIBLE);
                } else {
                    mBtnFirst.setVisibility(View.GONE);
                    mIvRightArrow.setVisibility(View.GONE);
                }
                mRlProblemPoint.setEnabled(recodeBean.isShowSaveBtn());
                itemScore = recodeBean.getItemScore();

                // Draft photos are appended to the list initView created, and the grid is then
                // refreshed.
                List<AttachBean> photoList = recodeBean.getAttachList();
                if (!CollectionUtils.isEmpty(photoList)) {
                    mPhotoList.addAll(photoList);
                    mPhotoAdapter.notifyDataSetChanged();
                }
                // Applies the draft's photo flag unless the page came from task detail. The branch
                // below applies it again, regardless of the entry page, when a standard is already
                // linked.
                upPhotoIsVisible(fromTaskDetailPage);

                // An empty memo means no standard is linked yet. The scoring, result and
                // item-score rows are hidden, and the coloured prompt is shown in place of the
                // memo.
                String qualityItemMemo = recodeBean.getQualityItemMemo();
                if (TextUtils.isEmpty(qualityItemMemo)) {
                    mRlTaskScoring.setVisibility(View.GONE);
                    mRlInspectionResult.setVisibility(View.GONE);
                    mRlItemScore.setVisibility(View.GONE);
                    //没有选择质量备忘点时，显示关联标准提示
                    setDefaultQualityMemo();
                } else {
                    upPhotoIsVisible(false);
                    mTvStandardAssociation.setText(qualityItemMemo);
                    mTvItemScore.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), recodeBean.getItemScore()));
                    mRlInspectionResult.setVisibility(View.VISIBLE);
                    mRlTaskScoring.setVisibility(View.VISIBLE);
                    mRlItemScore.setVisibility(View.VISIBLE);
                }

                // A zero item score hides the item-score row even when the branch above has just
                // shown it, so this check decides that row in the end.
                if (recodeBean.getItemScore() == 0) {
                    mRlItemScore.setVisibility(View.GONE);
                } else {
                    mRlItemScore.setVisibility(View.VISIBLE);
                    mTvItemScore.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), recodeBean.getItemScore()));
                }

                // A zero deduct score shows as "0". Other values use String.valueOf, so 2.5 shows
                // as "2.5" and 3 shows as "3.0".
                double deductScore = recodeBean.getDeductScore();
                if (deductScore == 0) {
                    mEtScore.setText("0");
                } else {
                    String valueStr = String.valueOf(deductScore);
                    mEtScore.setText(valueStr);
                }

                mEtProblemContent.setText(recodeBean.getProblemMemo());

                // A responsible person already in the draft is shown and is not cached again per
                // task item. An empty name makes later saves cache the executor.
                if (!TextUtils.isEmpty(recodeBean.getTaskResponsiblePerson())) {
                    mTvExecPerson.setText(recodeBean.getTaskResponsiblePerson());
                    needSaveProblemExeUser = false;
                } else {
                    needSaveProblemExeUser = true;
                }
                setProblemLabelData();

                // Location setup. One building with exactly one room is selected automatically and
                // cached. One building with several rooms, or several buildings where any building
                // has rooms, needs a manual choice. If no building has rooms, or the list is
                // empty, the row is hidden. With a cached location, the cached room name is shown.
                mBuildList = recodeBean.getmBuildListEntity();
                // Locations are cached per task id, so a choice made earlier for the same task is
                // restored here.
                mReportLocationBean = ReportLocationCache.loadReportLocation(recodeBean.getTaskId());
                if (mReportLocationBean == null) {
                    if (!CollectionUtils.isEmpty(mBuildList)) {
                        mRlReportLocation.setVisibility(View.VISIBLE);
                        if (mBuildList.size() == 1) {
                            BuildListEntity buildListEntity = mBuildList.get(0);
                            List<BuildListEntity.RoomListEntity> roomListEntityList = buildListEntity.getRooms();
                            if (!CollectionUtils.isEmpty(roomListEntityList)) {
                                if (roomListEntityList.size() == 1) {
                                    //只关联了一个房间，直接选中
                                    BuildListEntity.RoomListEntity roomListEntity = roomListEntityList.get(0);
                                    mIvReportLocationArrow.setVisibility(View.GONE);
                                    mRlReportLocation.setEnabled(false);
                                    mTvReportLocation.setText(roomListEntity.getRoomName());
                                    if (mReportLocationBean == null) {
                                        mReportLocationBean = new ReportLocationBean();
                                    }
                                    mReportLocationBean.setBuildingId(buildListEntity.getBuildingId());
                                    mReportLocationBean.setBuildingName(buildListEntity.getBuildingName());
                                    mReportLocationBean.setRoomId(roomListEntity.getRoomId());
                                    mReportLocationBean.setRoomName(roomListEntity.getRoomName());
                                    ReportLocationCache.saveReportLocation(recodeBean.getTaskId(), mReportLocationBean);
                                } else if (roomListEntityList.size() > 1) {
                                    //关联了多个房间，需要用户选择
                                    mTvReportLocation.setText("");
                                    mRlReportLocation.setEnabled(true);
                                    mIvReportLocationArrow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRlReportLocation.setVisibility(View.GONE);
                            }
                        } else {
                            // Collects the buildings that have no rooms. For example, with 3
                            // buildings of which 2 have no rooms, the counts are 2 and 3, so the
                            // row stays visible and the user must choose.
                            List<BuildListEntity> tempBuildListEntityList = new ArrayList<>();
                            for (BuildListEntity buildListEntity : mBuildList) {
                                List<BuildListEntity.RoomListEntity> roomListEntityList = buildListEntity.getRooms();
                                if (CollectionUtils.isEmpty(roomListEntityList)) {
                                    tempBuildListEntityList.add(buildListEntity);
                                }
                            }
                            if (tempBuildListEntityList.size() == mBuildList.size()) {
                                mRlReportLocation.setVisibility(View.GONE);
                            } else {
                                //关联了多个楼栋与房间，需要用户选择
                                mTvReportLocation.setText("");
                                mRlReportLocation.setEnabled(true);
                                mIvReportLocationArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //关联没有房间实体数据
                        mRlReportLocation.setVisibility(View.GONE);
                    }
                } else {
                    // This branch has the same structure as the one above, but it shows the cached
                    // room name. In the single-room case it overwrites the cached bean with that
                    // room and saves it again.
                    if (!CollectionUtils.isEmpty(mBuildList)) {
                        mRlReportLocation.setVisibility(View.VISIBLE);
                        if (mBuildList.size() == 1) {
                            BuildListEntity buildListEntity = mBuildList.get(0);
                            List<BuildListEntity.RoomListEntity> roomListEntityList = buildListEntity.getRooms();
                            if (!CollectionUtils.isEmpty(roomListEntityList)) {
                                if (roomListEntityList.size() == 1) {
                                    //只关联了一个房间，直接选中
                                    BuildListEntity.RoomListEntity roomListEntity = roomListEntityList.get(0);
                                    mIvReportLocationArrow.setVisibility(View.GONE);
                                    mRlReportLocation.setEnabled(false);
                                    mTvReportLocation.setText(roomListEntity.getRoomName());
                                    mReportLocationBean.setBuildingId(buildListEntity.getBuildingId());
                                    mReportLocationBean.setBuildingName(buildListEntity.getBuildingName());
                                    mReportLocationBean.setRoomId(roomListEntity.getRoomId());
                                    mReportLocationBean.setRoomName(roomListEntity.getRoomName());
                                    ReportLocationCache.saveReportLocation(recodeBean.getTaskId(), mReportLocationBean);
                                } else if (roomListEntityList.size() > 1) {
                                    //关联了多个房间，记住用户上次选择的房间
                                    mIvReportLocationArrow.setVisibility(View.VISIBLE);
                                    mRlReportLocation.setEnabled(true);
                                    mTvReportLocation.setText(mReportLocationBean.getRoomName());
                                    mIvReportLocationArrow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRlReportLocation.setVisibility(View.GONE);
                            }
                        } else {
                            List<BuildListEntity> tempBuildListEntityList = new ArrayList<>();
                            for (BuildListEntity buildListEntity : mBuildList) {
                                List<BuildListEntity.RoomListEntity> roomListEntityList = buildListEntity.getRooms();
                                if (CollectionUtils.isEmpty(roomListEntityList)) {
                                    tempBuildListEntityList.add(buildListEntity);
                                }
                            }
                            if (tempBuildListEntityList.size() == mBuildList.size()) {
                                mRlReportLocation.setVisibility(View.GONE);
                            } else {
                                //关联了多个楼栋与房间，记住用户上次选择的楼栋与房间
                                mTvReportLocation.setText(mReportLocationBean.getRoomName());
                                mRlReportLocation.setEnabled(true);
                                mIvReportLocationArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mRlReportLocation.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no intent at all, only the prompt is set.
            setDefaultQualityMemo();
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_draft_recode));
        mRlProblemRoot = findViewById(R.id.rl_problem_root);
        mRlProblemPoint = findViewById(R.id.rl_problem_point);
        mTvStandardAssociation = findViewById(R.id.tv_standard_association);
        mIvRightArrow = findViewById(R.id.iv_right_arrow);
        mRlItemScore = findViewById(R.id.rl_item_score);
        mTvItemScore = findViewById(R.id.tv_item_score);
        mRlTakePhoto = findViewById(R.id.rl_take_photo);
        mGvAddPhoto = findViewById(R.id.gv_add_photo);
        mTvAddPhonoPoint = findViewById(R.id.tv_add_phono_point);
        mTflLayout = findViewById(R.id.tfl_layout);
        mIvSpeech = findViewById(R.id.iv_speech);
        mEtProblemContent = findViewById(R.id.et_problem_content);
        mTvContentCount = findViewById(R.id.tv_content_count);
        mRlInspectionResult = findViewById(R.id.rl_inspection_result);
        mTvQualified = findViewById(R.id.tv_qualified);
        mRlTaskScoring = findViewById(R.id.rl_task_scoring);
        mEtScore = findViewById(R.id.et_deduct_score);
        mTvExecPerson = findViewById(R.id.tv_exec_person);
        mRlExecPerson = findViewById(R.id.rl_exec_person);
        mRlReportLocation = findViewById(R.id.rl_report_location);
        mTvReportLocation = findViewById(R.id.tv_report_location);
        mIvReportLocationArrow = findViewById(R.id.iv_report_location_arrow);
        mRlBottomBtn = findViewById(R.id.rl_bottom_btn);
        mBtnFirst = findViewById(R.id.btn_first);
        mBtnSecond = findViewById(R.id.btn_second);
        mBtnThird = findViewById(R.id.btn_third);
        // The third button runs the offline path, submitProblem(true); the second runs online
        // commit, submitProblem(false); the first saves the draft.
        mBtnThird.setText(StringUtils.getString(R.string.qm_generate_offline));
        mBtnSecond.setText(StringUtils.getString(R.string.qm_online_commit));
        mBtnFirst.setText(StringUtils.getString(R.string.qm_save));
        mBtnThird.setVisibility(View.VISIBLE);


        // The photo list is created before the adapter, and the adapter is given this same list.
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new QualityPhotoMoreAdapter(this, mPhotoList, mMaxCount);
        mPhotoAdapter.setAddButtonEnabled(true);
        mPhotoAdapter.setDeleteMode(true);
        mGvAddPhoto.setAdapter(mPhotoAdapter);

        problemTagList = new ArrayList<>();
        mProblemLabelAdapter = new ProblemTagSelectAdapter(problemTagList);
        mTflLayout.setAdapter(mProblemLabelAdapter);
        // Tapping a tag toggles its selection. Selecting it appends the tag name and a space to
        // the description. Deselecting leaves the text as it is, so toggling a tag twice adds its
        // name twice. Returning true consumes the tap.
        mTflLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ProblemTagBean problemLabelBean = mProblemLabelAdapter.getItem(position);
                problemLabelBean.setSelect(!problemLabelBean.isSelect());
                if (problemLabelBean.isSelect()) {
                    String content = mProblemLabelAdapter.getItem(position).getName();
                    mEtProblemContent.append(content + " ");
                }
                mProblemLabelAdapter.notifyDataChanged();
                return true;
            }
        });

        final CustomInputFilter inputFilter = new CustomInputFilter(Integer.MAX_VALUE, 1);
        // When the filter reports bad input, a toast shows the decimal limit message. When it
        // reports a corrected value, that value replaces the field text and the cursor moves to
        // its end.
        inputFilter.setCallBack(new CustomInputFilter.InputFilterCallBack() {
            @Override
            public void onException() {
                ToastUtil.show(mContext, Util.getString(R.string.qm_inspection_et_number_decimal_limit));
            }

            @Override
            public void onInputValueAfterZero(CharSequence value) {
                mEtScore.setText(value);
                if (value != null) {
                    mEtScore.setSelection(value.toString().length());
                }
            }
        });
        // Setting this array replaces any filters the field already had with this single filter.
        mEtScore.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored entirely, including a cancel that carries no data.
        if (data == null) {
            return;
        }
        // The position comes back as a string extra and is parsed with Integer.parseInt. On OK,
        // the photo URL at that index is replaced; the remove and add at the same index keep the
        // grid order. On cancel, the photo at that index is removed.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                String newImagePath = data.getStringExtra("key_image_path");
                int position = Integer.parseInt(data.getStringExtra("position"));
                AttachBean photoBean = mPhotoList.get(position);
                photoBean.setUrl(newImagePath);
                mPhotoList.remove(position);
                mPhotoList.add(position, photoBean);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (resultCode == RESULT_CANCELED) {
                int position = Integer.parseInt(data.getStringExtra("position"));
                mPhotoList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1001) {
            // The returned list replaces every current photo.
            ArrayList<AttachBean> imgs = data.getParcelableArrayListExtra("imgPathList");
            mPhotoList.clear();
            mPhotoList.addAll(imgs);
            mPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == 1002) {
            // A standard was chosen. Its settings are copied into the draft: flags, score, ids,
            // memo and tags. The executor is reset from the standard's default or from the
            // per-item cache, and the scoring rows are shown.
            if (resultCode == Activity.RESULT_OK) {
                QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean dataBean = (QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean) data.getSerializableExtra("dataBean");
                if (dataBean != null) {
                    if (!CollectionUtils.isEmpty(mQualityStandardBeanList)) {
                        // Only on the task-detail path is the photo flag taken from the standard
                        // whose task item id matches. If none matches, the flag keeps its previous
                        // value.
                        if (fromTaskDetailPage) {
                            for (QualityStandardBean bean : mQualityStandardBeanList) {
                                if (dataBean.getTaskItemId().equals(bean.getTaskItemId())) {
                                    mHasForcedPhotographing = bean.isProblemPhotograph();
                                    if (!mHasForcedPhotographing) {
                                        if (mTvAddPhonoPoint != null) {
                                            mTvAddPhonoPoint.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (mTvAddPhonoPoint != null) {
                                            mTvAddPhonoPoint.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    List<String> problemLabelNameList = dataBean.getProblemLabelNameList();
                    String problemLabelId = dataBean.getProblemLabelId();
                    //没配执行人时，需要获取之前保存的真实执行人
                    if (TextUtils.isEmpty(dataBean.getDefaultExeUserId())) {
                        PersonBean loadPerson = ResponsiblePersonCache.loadProblemExecutor(dataBean.getTaskItemId());
                        if (loadPerson != null) {
                            recodeBean.setTaskResponsiblePerson(loadPerson.getName());
                            recodeBean.setExeUserId(loadPerson.getId());
                            mTvExecPerson.setText(loadPerson.getName());
                        } else {
                            mTvExecPerson.setText("");
                            recodeBean.setExeUserId("");
                            recodeBean.setTaskResponsiblePerson("");
                        }
                    } else {
                        recodeBean.setTaskResponsiblePerson(dataBean.getDefaultExeUserName());
                        recodeBean.setExeUserId(dataBean.getDefaultExeUserId());
                        mTvExecPerson.setText(dataBean.getDefaultExeUserName());
                    }

                    // The tag bean, which supplies the problem label id for the request and the
                    // executor picker, is replaced only when the standard carries a label id.
                    if (!TextUtils.isEmpty(problemLabelId)) {
                        ProblemTagBean problemTagBean = new ProblemTagBean();
                        problemTagBean.setId(problemLabelId);
                        recodeBean.setProblemTagBean(problemTagBean);
                    }
                    recodeBean.setRegionFlag(dataBean.getRegionFlag());
                    recodeBean.setPublicFlag(dataBean.getPublicFlag());
                    recodeBean.setOrderTypeFlag(dataBean.getOrderTypeFlag());
                    // A zero score forces the deduct score to 0 and hides the item-score row.
                    // Otherwise the draft's current deduct score is shown, using the same text
                    // rules as in getData.
                    itemScore = dataBean.getScore();
                    mRlTaskScoring.setVisibility(View.VISIBLE);
                    if (itemScore == 0) {
                        recodeBean.setDeductScore(0);
                        mRlItemScore.setVisibility(View.GONE);
                    } else {
                        mRlItemScore.setVisibility(View.VISIBLE);
                        mTvItemScore.setText(String.format(Util.getString(R.string.qm_new_task_detail_score), dataBean.getScore()));
                        double itemDeductScore = recodeBean.getDeductScore();
                        if (itemDeductScore == 0) {
                            mEtScore.setText("0");
                        } else {
                            String valueStr = String.valueOf(itemDeductScore);
                            mEtScore.setText(valueStr);
                        }
                    }
                    mRlInspectionResult.setVisibility(View.VISIBLE);
                    mRlTaskScoring.setVisibility(View.VISIBLE);
                    recodeBean.setFocusId(dataBean.getId());
                    recodeBean.setRegionId(dataBean.getRegionId());
                    recodeBean.setItemScore(dataBean.getScore());
                    // The draft's quality item id is set from the chosen item's parent id, and its
                    // focus id from the item's own id.
                    recodeBean.setQualityItemId(dataBean.getParentId());
                    recodeBean.setQualityItemMemo(dataBean.getName());

                    // The tags rebuilt here carry names only and no ids. setProblemLabelData then
                    // shows them.
                    ArrayList<ProblemTagBean> problemTagBeanArrayList = new ArrayList<>();
                    for (String problemLabelName : problemLabelNameList) {
                        ProblemTagBean tagBean = new ProblemTagBean();
                        tagBean.setName(problemLabelName);
                        problemTagBeanArrayList.add(tagBean);
                    }
                    recodeBean.setProblemTagList(problemTagBeanArrayList);
                    mTvStandardAssociation.setText(dataBean.getName());
                    recodeBean.setAssociationTimeStamp(TimeUtils.getTimeTamp());
                    setProblemLabelData();
                }
            }
        } else if (requestCode == REQUEST_CODE_EXECUTOR) {
            // The person id is stored even when it is null. The name is shown and stored only when
            // it is non-null.
            String personId = data.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSONID);
            String personName = data.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSONNAME);
            personRoleNames = data.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSON_ROLENAMES);
            recodeBean.setExeUserId(personId);
            if (personName != null) {
                mTvExecPerson.setText(personName);
                recodeBean.setTaskResponsiblePerson(personName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_take_photo) {
            // Opens the multi-photo screen with the current photo list.
            QualityActivityLauncher.startPhotoMoreForResult(mContext, mPhotoList, true, true);
        } else if (id == R.id.iv_speech) {
            KeyBoardUtil.hideKeyBoard(mContext, mEtProblemContent);
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);
            // Without RECORD_AUDIO, this tap only requests the permission with request code 1. The
            // speech popup opens only on a tap made after the permission has been granted.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(this, findViewById(R.id.rl_problem_root), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String result) {
                        // Speech text is appended to the description, and the cursor is then moved
                        // to the end.
                        mEtProblemContent.setText(mEtProblemContent.getText().toString() + result);
                        String textStr = mEtProblemContent.getText().toString();
                        if (!TextUtils.isEmpty(textStr)) {
                            mEtProblemContent.setSelection(textStr.length());
                        }
                    }
                });

            }
        } else if (id == R.id.rl_exec_person) {
            // 选择执行人 先判断是否有网络
            if (!NetWorkUtils.isNetOK(mContext)) {
                com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_select_exec_person_net_none));
                return;
            }
            // Choosing an executor needs network access and a linked standard. The picker receives
            // the draft's region id and the id of its problem tag.
            if (TextUtils.isEmpty(recodeBean.getQualityItemId())) {
                showToast(Util.getString(R.string.qm_standard_association_empty));
                return;
            }
            Intent intent = new Intent(mContext, QualitySelectResponsiblePersonActivity.class);
            intent.putExtra(QualitySelectResponsiblePersonActivity.REGION_ID, recodeBean.getRegionId());
            intent.putExtra(QualitySelectResponsiblePersonActivity.PROBLEM_LABEL_ID, recodeBean.getProblemTagBean().getId());
            startActivityForResult(intent, REQUEST_CODE_EXECUTOR);
        } else if (id == R.id.btn_first) {
            // 是否强制拍照
            if (!mHasForcedPhotographing && mPhotoList.isEmpty()) {
                com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_upload_picture_tip));
                return;
            }
            recodeBean.setStatus(2);
            recodeBean.setLocation(mTasklocationdec);
            // The saved description is trimmed, while submitProblem sends it untrimmed.
            String problemContent = mEtProblemContent.getText().toString().trim();
            String deductScore = mEtScore.getText().toString().trim();
            recodeBean.setAttachList(mPhotoList);
            recodeBean.setProblemMemo(problemContent);
            recodeBean.setProblemPhotograph(mHasForcedPhotographing);
            // The score text is parsed with Double.valueOf, and an empty field leaves the draft's
            // deduct score unchanged.
            if (!TextUtils.isEmpty(deductScore)) {
                recodeBean.setDeductScore(Double.valueOf(deductScore));
            }
            // The timestamp is set only on the first save, so later saves keep the original time.
            if (recodeBean.getTimeStamp() <= 0) {
                recodeBean.setTimeStamp(System.currentTimeMillis());
            }
            DraftCache.saveDraft(recodeBean);

            // Unlike submitProblem, saving never calls saveResponsiblePerson. It only caches the
            // per-task-item executor, and only when the draft started without one.
            if (!TextUtils.isEmpty(recodeBean.getTaskResponsiblePerson())) {
                PersonBean responsiblePersonBean = new PersonBean();
                responsiblePersonBean.setId(recodeBean.getExeUserId());
                responsiblePersonBean.setName(recodeBean.getTaskResponsiblePerson());
                responsiblePersonBean.setRoleNames(personRoleNames);
                responsiblePersonBean.setModifyDate(String.valueOf(TimeUtils.getTimeTamp()));

                if (needSaveProblemExeUser) {
                    ResponsiblePersonCache.saveProblemExecutor(responsiblePersonBean, recodeBean.getTaskItemId());
                }
            }
            com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_save_success));
            finish();
        } else if (id == R.id.btn_second) {
            submitProblem(false);
        } else if (id == R.id.btn_third) {
            submitProblem(true);
        } else if (id == R.id.rl_problem_point) {
            // Opens the standard selector for this task with request code 1002, which
            // onActivityResult handles.
            QualityActivityLauncher.startSelectStandardForResult(mContext, recodeBean.getTaskId(), 1002);
        } else if (id == R.id.rl_report_location) {
            // Picking a location needs a non-zero publicFlag. The chosen location comes back
            // through the QM_REPORT_LOCATION event, not through onActivityResult.
            if (recodeBean.getPublicFlag() == 0) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_not_config));
                return;
            }
            Bundle bundle = new Bundle();
            startActivity(QualitySelectBuildActivity.newIntent(mContext, mBuildList, bundle));
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case QM_REPORT_LOCATION:
                // The chosen location is cached for the task id even when it is null. The room
                // name is shown only for a non-null bean.
                mReportLocationBean = (ReportLocationBean) action.getData1();
                if (mReportLocationBean != null) {
                    mTvReportLocation.setText(mReportLocationBean.getRoomName());
                }
                ReportLocationCache.saveReportLocation(recodeBean.getTaskId(), mReportLocationBean);
                break;
            // A QUALITY_STANDARD_RECORD event closes the page.
            case QUALITY_STANDARD_RECORD:
                finish();
                break;
            // Re-enables the online-commit button that submitProblem(false) disabled.
            case QUALITY_STANDARD_RECORD_OFFLINE:
                mBtnSecond.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The layout is set first, and then the location text is reset.
        setContentView(R.layout.qm_activity_draft_record_inspection);
        startGps();
    }

    @Override
    protected void setListener() {
        mRlProblemPoint.setOnClickListener(this);
        mRlExecPerson.setOnClickListener(this);
        mBtnFirst.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
        mBtnThird.setOnClickListener(this);
        mIvSpeech.setOnClickListener(this);
        mRlTakePhoto.setOnClickListener(this);
        mRlReportLocation.setOnClickListener(this);
        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the photo grid either add a photo or edit the tapped photo.
                whetherAddPhotos(position);
            }
        });

        mEtProblemContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, for example "35/200". This watcher only
                // displays the count and does not limit input.
                String content = s.length() + "/200";
                mTvContentCount.setText(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtProblemContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field's focus state is recorded in mEtProblemContentFocused.
                mEtProblemContentFocused = hasFocus;
            }
        });

        mEtScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String score = s.toString();
                // The score is parsed only while the scoring row is visible, and empty text or the
                // literal text "null" is skipped. An out-of-range value shows a toast but is still
                // stored, so checkScoreValid rejects it later at submit.
                if (mRlTaskScoring.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(score) && !"null".equals(score)) {
                    mScore = Double.valueOf(score);
                    recodeBean.setDeductScore(mScore);
                    if (mScore > itemScore || mScore < 0) {
                        com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
                    }
                }
            }
        });

        // The bottom buttons are hidden while the soft keyboard is showing and shown again when it
        // hides.
        SoftKeyBoardListener.setListener(QualityDraftInspectionActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mRlBottomBtn.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mRlBottomBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 点击最后一项时拍照添加图片，否则编辑所点的图片
     *
     * @param position 点击的位置
     */
    private void whetherAddPhotos(int position) {
        // Only the last grid position is treated as the add action. Taking a photo is refused once
        // the list holds 30 photos.
        if (position == mPhotoAdapter.getCount() - 1) {
            if (mPhotoList.size() >= 30) {
                com.selvevio.plugin.common.library.utils.ToastUtil.show(mContext, Util.getString(R.string.qm_take_photo_limit));
                return;
            }
            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> photoPath, boolean isOriginPhoto) {
                    // Only the first returned path is used. The new photo is inserted at index 0,
                    // so the newest photo shows first, and camera errors are ignored.
                    if (!CollectionUtils.isEmpty(photoPath)) {
                        ArrayList<AttachBean> list = new ArrayList<>();
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setLocation(mTasklocationdec);
                        attachBean.setAttachType(1);
                        attachBean.setUrl(photoPath.get(0));
                        list.add(attachBean);
                        mPhotoList.addAll(0, list);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGalleryError(int errorCode, String msg) {

                }
            });
        } else {
            // Other positions open the doodle editor with the tapped photo's index and URL.
            QualityActivityLauncher.startGraffitiEdit(mContext, position, mPhotoList.get(position).getUrl());
        }
    }

    /**
     * 不是从任务详情页进入时，根据草稿中是否强制拍照设置拍照提示的显示与隐藏
     *
     * @param fromTaskDetailPage 是否从任务详情页进入
     */
    public void upPhotoIsVisible(boolean fromTaskDetailPage) {
        //根据是否必须拍照来设置 必须拍照 提示的显示与隐藏
        if (!fromTaskDetailPage) {
            // Takes the photo flag from the draft. The hint is shown when the flag is false, and
            // the view is null-checked before use.
            mHasForcedPhotographing = recodeBean.isProblemPhotograph();

            if (!mHasForcedPhotographing) {
                if (mTvAddPhonoPoint != null) {
                    mTvAddPhonoPoint.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTvAddPhonoPoint != null) {
                    mTvAddPhonoPoint.setVisibility(View.GONE);
                }
            }
        }
    }

}
