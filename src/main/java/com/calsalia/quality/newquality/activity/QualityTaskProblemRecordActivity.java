/*
 * Records a quality problem found during an inspection task, then submits it online or saves it
 * for offline upload. getData reads task details from the launching intent and prefills the point,
 * the responsible person and the report location, and initView and setListener wire the form. Each
 * picker screen (point list, problem tag, responsible person, photo editor) is started for a
 * result, and onActivityResult writes its answer into fields that submitProblem later reads. A CRM
 * query decides whether the create-task mode is offered, and treatType ("1" create task, "2"
 * immediate improvement) controls which rows show and which checks apply. Event-bus actions close
 * the screen, re-enable the online button, apply QR scans and apply report-location picks.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.cache.ReportLocationCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.newquality.adapter.ProblemTagAdapter;
import com.calsalia.quality.newquality.adapter.QualityRecordTimePopup;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.ProblemLableBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.calsalia.quality.newquality.bean.QualityProblemSecondTagBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.ReportLocationBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.calsalia.quality.newquality.widget.DragFloatActionButton;
import com.calsalia.quality.newquality.widget.OnPopupCallbackListener;
import com.calsalia.quality.offlinecache.ResponsiblePersonCache;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.upload.NewQualityProblemOfflineUpload;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualityTaskProblemRecordActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; that method also
     * handles the literal 1000, which updates or removes entries in mPhotoList.
     */
    public static final int REQUEST_CODE_EXECUTOR = 1;
    public static final int REQUEST_CODE_POINT = 4;
    public static final int REQUEST_CODE_PROBLEM_TAG = 3;
    /**
     * Extra key under which the launching Intent carries the IntentDetailBean that getData
     * unpacks; getData dereferences that bean without a null check.
     */
    public static String INTENT_DATA = "data";

    /**
     * Last first-level tag returned by QualityProblemTagActivity; its id and name are copied into
     * problemFirstTagId and problemFirstTagName.
     */
    private ProblemTagBean tagBean;
    /**
     * Backing list shared with mRecordTagAdapter. processSecondTagData refills it in place so the
     * adapter keeps pointing at the same list, and submitProblem reads each item's isSelect flag
     * from it.
     */
    private List<ProblemTagBean> secondTagList;

    /**
     * Position description stamped on every new photo and on the request; startGps only resets it
     * to an empty string.
     */
    private String mTasklocationdec;
    private PhotoAdapter mPhotoAdapter;
    /**
     * Photo list shared with mPhotoAdapter and sent as the request's attachments; new photos go in
     * at index 0.
     */
    private ArrayList<AttachBean> mPhotoList;
    /**
     * Task points from the standard bean; QR scans are matched against it, and it is handed to the
     * point list screen.
     */
    private ArrayList<TaskPointsBean> mPointsList;
    private ProblemTagAdapter mRecordTagAdapter;

    private DragFloatActionButton mIvQmQrcode;
    private TagFlowLayout mTflLayout;
    private RelativeLayout mRlProblemRoot;
    private RelativeLayout mRlProblemPoint;
    private TextView mTvProblemPoint;
    private RelativeLayout mRlProblemTag;
    private TextView mTvProblemTag;
    private EditText mEtProblemContent;
    private TextView mTvContentCount;
    private TextView mTvTagTitle;
    private MyGridView mGvAddPhoto;
    private RelativeLayout mRlCreateOrder;
    private ImageView mIvCreateOrder;
    private ImageView mIvImmediateImprovement;
    private TextView mTvLimitTime;
    private TextView mTvAddPhonoPoint;
    private TextView mTvExecPerson;
    private Button mBtnFirst;
    private Button mBtnSecond;
    private RelativeLayout mRlLimitTime;
    private RelativeLayout mRlExecPerson;
    private LinearLayout mLlSearchVoice;
    private LinearLayout mRlBottomBtn;
    private RelativeLayout mRlReportLocation;
    private TextView mTvReportLocation;
    private ImageView mIvReportLocationArrow;
    private int orderTypeFlag;
    private String mItemId;
    private String mTaskId;
    private String problemFirstTagId;
    private String mTaskCode;
    /**
     * Tag title with a coloured star appended, shown in immediate-improvement mode, where
     * submitProblem requires at least one second-level tag.
     */
    private SpannableStringBuilder problemTagTip;
    private String problemFirstTagName;
    private String mRegionId;
    private String mTaskPointName;
    private String mTaskPointId;
    /**
     * When this is 1 the point preselected by the intent is dropped, so the user must choose a
     * point again.
     */
    private int mTaskIsQualified;
    /**
     * Starts as the intent's executor id and is replaced by the responsible-person picker;
     * defaultExeUserId keeps the original so submitProblem can match the default name back to its
     * id.
     */
    private String mExeUserId;
    private String defaultResponsiblePerson;
    private String defaultExeUserId;
    /**
     * Plan end time from the intent, handed to the uploader separately from the limit-time text.
     */
    private String planEndTime;
    /**
     * regionFlag and publicFlag both block submission when 0; publicFlag 0 also stops the
     * report-location picker from opening.
     */
    private int regionFlag;
    private int publicFlag;
    /**
     * "1" means create task and "2" means immediate improvement; selectJobOrTask is the only
     * writer, and processCrmState replaces this default once the CRM state is known.
     */
    private String treatType = "1";
    /**
     * True when the task has points; a point name then becomes mandatory in submitProblem.
     */
    private boolean hasPoint = false;
    /**
     * Comes from the intent, from the point list result (0 when that extra is absent), or is set
     * to 1 by a matching QR scan; it is sent as is with the request.
     */
    private int scanCode;
    private String mTaskDesc;
    private List<BuildListEntity> mBuildList;
    private IntentDetailBean intentDetailBean;
    /**
     * When false, the add-photo hint is shown and submitProblem demands at least one photo; when
     * true, both are skipped.
     */
    private boolean mPhotograph = false;
    /**
     * Chosen building and room, cached per task id through ReportLocationCache so a reopened
     * screen restores it.
     */
    private ReportLocationBean mReportLocationBean;
    private String mTaskName;
    private String mTaskQualityItemId;
    private String personRoleNames;

    /**
     * Writes the text chosen in the time popup into mTvLimitTime, which submitProblem reads as the
     * limit (blank falls back to "24").
     */
    class TimeSelectCallback implements OnPopupCallbackListener {
        TimeSelectCallback() {
        }

        @Override
        public void onQualityRecordTimeCallback(String strTimeTip) {
            mTvLimitTime.setText(strTimeTip);
        }
    }

    class SpeechResultListener implements SpeechPopupwindow.SpeechListener {
        SpeechResultListener() {
        }

        @Override
        public void onResult(String mResult) {
            // Recognised speech is appended to the text already typed rather than replacing it.
            mEtProblemContent.setText(mEtProblemContent.getText().toString() + mResult);
            String content = mEtProblemContent.getText().toString();
            // The cursor is moved to the end only when there is text, so the next dictation
            // continues after it.
            if (!TextUtils.isEmpty(content)) {
                mEtProblemContent.setSelection(content.length());
            }
        }
    }

    /**
     * Flips the tag bean's select flag, which is what submitProblem collects. Depending on the
     * view's current selected state, it also appends the tag name and a space to the description.
     * Returning true marks the click as handled.
     */
    class ProblemTagClickListener implements TagFlowLayout.OnTagClickListener {
        ProblemTagClickListener() {
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            ProblemTagBean problemTagBean = mRecordTagAdapter.getItem(position);
            problemTagBean.setSelect(!problemTagBean.isSelect());
            if (view.isSelected()) {
                String tagName = mRecordTagAdapter.getItem(position).getName();
                mEtProblemContent.append(tagName + " ");
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            return true;
        }
    }

    /**
     * Shows the progress dialog while the CRM flag is queried. On success it reads data.flag,
     * saves it to QualityPreferences and applies it. On failure it applies the last saved value,
     * so the mode still follows the previous answer when the request fails.
     */
    class CrmStateCallBack extends HttpRequestAbstractCallBack {
        CrmStateCallBack() {
        }

        @Override
        public void onStartCallBack() {
            dialogOn();
        }

        @Override
        public void onSuccessCallBack(String response) {
            dialogOff();
            try {
                JSONObject respondBean = JSON.parseObject(response);
                // When data or flag is absent nothing is applied, and treatType keeps its initial
                // "1" without the switch visuals being set.
                if (respondBean.containsKey("data")) {
                    JSONObject dataBean = respondBean.getJSONObject("data");
                    if (dataBean != null && dataBean.containsKey("flag")) {
                        boolean crmState = dataBean.getBoolean("flag").booleanValue();
                        QualityPreferences.saveCrmState(crmState);
                        processCrmState(crmState);
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only logged; the dialog is already closed and the mode
                // is left untouched.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailureCallBack(HttpException ex, String content) {
            dialogOff();
            processCrmState(QualityPreferences.isCrmState());
        }
    }

    class PhotoItemClickListener implements AdapterView.OnItemClickListener {
        PhotoItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Either opens the camera (add cell) or opens the editor for an existing photo; see
            // whetherAddPhotos.
            whetherAddPhotos(position);
        }
    }

    class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
        PhotoItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Switches the adapter into delete mode; returning true consumes the long press so the
            // normal item click does not also fire.
            if (mPhotoAdapter != null) {
                mPhotoAdapter.setDeleteMode(true);
            }
            return true;
        }
    }

    class ContentTextWatcher implements TextWatcher {
        ContentTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Refreshes the "n/200" counter after every change and warns once the length reaches 200
         * or more; the text itself is not truncated here.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String content = mEtProblemContent.getText().toString();
            mTvContentCount.setText(content.length() + "/200");
            if (content.length() >= 200) {
                showToast(StringUtils.getString(R.string.qm_new_task_et_content_over_limit));
            }
        }
    }

    class KeyBoardChangeListener implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        KeyBoardChangeListener() {
        }

        /**
         * While the keyboard is up, the bottom submit buttons are swapped for the voice-input bar,
         * so voice input is reachable only while typing.
         */
        @Override
        public void keyBoardShow(int height) {
            mRlBottomBtn.setVisibility(View.GONE);
            mLlSearchVoice.setVisibility(View.VISIBLE);
        }

        @Override
        public void keyBoardHide(int height) {
            mLlSearchVoice.setVisibility(View.GONE);
            mRlBottomBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mIvCreateOrder.setOnClickListener(this);
        mIvImmediateImprovement.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
        mBtnFirst.setOnClickListener(this);
        mRlProblemPoint.setOnClickListener(this);
        mRlProblemTag.setOnClickListener(this);
        mRlLimitTime.setOnClickListener(this);
        mRlExecPerson.setOnClickListener(this);
        mIvQmQrcode.setOnClickListener(this);
        mLlSearchVoice.setOnClickListener(this);
        mRlReportLocation.setOnClickListener(this);

        mGvAddPhoto.setOnItemClickListener(new PhotoItemClickListener());
        mGvAddPhoto.setOnItemLongClickListener(new PhotoItemLongClickListener());
        mEtProblemContent.addTextChangedListener(new ContentTextWatcher());
        SoftKeyBoardListener.setListener(this, new KeyBoardChangeListener());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.rl_problem_point) {
            // The result arrives in onActivityResult with pointId, pointName and scanCode.
            QualityActivityLauncher.startPointListForResult(this.mContext, this.mTaskId, false, this.mTaskQualityItemId, this.mPointsList, REQUEST_CODE_POINT);
        } else if (id == R.id.rl_problem_tag) {
            intent = new Intent(this.mContext, QualityProblemTagActivity.class);
            if (tagBean != null) {
                intent.putExtra(QualityProblemTagActivity.INTENT_PROBLEM_TAG_DATA, tagBean);
            }
            // The current tag is passed so the tag screen can show it as selected.
            startActivityForResult(intent, REQUEST_CODE_PROBLEM_TAG);
        } else if (id == R.id.iv_create_order) {
            // Tapping either switch flips treatType the same way: "1" becomes "2", and any other
            // value becomes "1".
            if ("1".equals(this.treatType)) {
                selectJobOrTask("2");
            } else {
                selectJobOrTask("1");
            }
        } else if (id == R.id.iv_immediate_improvement) {
            if ("1".equals(this.treatType)) {
                selectJobOrTask("2");
            } else {
                selectJobOrTask("1");
            }
        } else if (id == R.id.rl_limit_time) {
            showSelectTimeDialog();
        } else if (id == R.id.rl_exec_person) {
            // In create-task mode the picker needs network and a chosen problem type, and it is
            // given that tag id to filter people by; in immediate-improvement mode it gets an
            // empty label id.
            String problemId = this.problemFirstTagId;
            if ("1".equals(this.treatType)) {
                if (!NetWorkUtils.isNetOK(this.mContext)) {
                    ToastUtil.show(this.mContext, Util.getString(R.string.qm_select_exec_person_net_none));
                    return;
                } else if (TextUtils.isEmpty(this.problemFirstTagId) || TextUtils.isEmpty(this.problemFirstTagName)) {
                    showToast(StringUtils.getString(R.string.qm_new_task_select_problem_type_first));
                    return;
                }
            } else {
                problemId = "";
            }
            intent = new Intent(this.mContext, QualitySelectResponsiblePersonActivity.class);
            intent.putExtra(QualitySelectResponsiblePersonActivity.REGION_ID, this.mRegionId);
            intent.putExtra(QualitySelectResponsiblePersonActivity.PROBLEM_LABEL_ID, problemId);
            startActivityForResult(intent, REQUEST_CODE_EXECUTOR);
        } else if (id == R.id.btn_second) {
            submitProblem(true);
        } else if (id == R.id.btn_first) {
            submitProblem(false);
        } else if (id == R.id.ll_search_voice) {
            // The keyboard is hidden before the speech popup opens, anchored on the root layout.
            KeyBoardUtil.hideKeyBoard(this.mContext, this.mEtProblemContent);
            // A result of 0 means the permission is granted; otherwise the permission is requested
            // with code 1 and no popup opens on this tap.
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1);
            } else {
                new SpeechPopupwindow(this, this.mRlProblemRoot, new SpeechResultListener());
            }
        } else if (id == R.id.iv_qm_qrcode) {
            // Started without a request code; this class reacts to scans only through the
            // QRCODE_CALLBACK case of onEventBusListener.
            startActivity(new Intent(mContext, QrCodeActivity.class));
        } else if (id == R.id.rl_report_location) {
            // With publicFlag 0 the picker is refused. Otherwise the chosen location is applied by
            // the QM_REPORT_LOCATION event case, not by onActivityResult.
            if (publicFlag == 0) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_not_config));
            } else {
                Bundle mBundle = new Bundle();
                startActivity(QualitySelectBuildActivity.newIntent(mContext, mBuildList, mBundle));
            }
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case QUALITY_STANDARD_RECORD:
                finish();
                break;
            case QUALITY_STANDARD_RECORD_OFFLINE:
                mBtnFirst.setEnabled(true);
                break;
            case QRCODE_CALLBACK:
                // The progress dialog covers the search through mPointsList for the scanned code.
                dialogOn();
                TaskPointsBean scanBean = null;
                boolean isPointsCollected = false;
                boolean matched = false;
                int i = 0;
                // Walks the point list until a point's code equals the scanned value in
                // action.data1. isPointsCollected is recomputed for each visited point as
                // "isQualified is not 1", so after a match it describes the matched point.
                while (i < mPointsList.size()) {
                    TaskPointsBean taskPointsBean = mPointsList.get(i);
                    if (taskPointsBean != null) {
                        isPointsCollected = 1 != taskPointsBean.getIsQualified();
                    } else {
                        isPointsCollected = false;
                    }
                    if (!taskPointsBean.getCode().equals(action.data1)) {
                        i++;
                        continue;
                    }
                    matched = true;
                    if (isPointsCollected) {
                        scanBean = taskPointsBean;
                    }
                    break;
                }
                dialogOff();
                // Three outcomes follow. A matched point that is not qualified is applied with
                // scanCode 1. No match at all shows the not-in-list alert. A match whose
                // isQualified is 1 shows the finished alert. Example: with points A (isQualified
                // 0) and B (isQualified 1), scanning B sets matched but leaves scanBean null, so
                // the finished alert is shown.
                if (scanBean != null) {
                    mTaskPointId = scanBean.getTaskPointId();
                    QualityTaskProblemRecordActivity.this.mTaskPointName = scanBean.getName();
                    scanCode = 1;
                    if (QualityTaskProblemRecordActivity.this.mTaskPointName != null) {
                        mTvProblemPoint.setText(QualityTaskProblemRecordActivity.this.mTaskPointName);
                    }
                } else if (!matched) {
                    DialogUtil.showAlert(this.mContext, StringUtils.getString(R.string.qm_quality_point_List_dialog_title), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    DialogUtil.showAlert(this.mContext, StringUtils.getString(R.string.qm_quality_point_List_finish), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case QM_REPORT_LOCATION:
                // Shows the picked room name and caches the bean under the task id; the result is
                // passed to the cache even when it is null.
                mReportLocationBean = (ReportLocationBean) action.getData1();
                if (mReportLocationBean != null) {
                    mTvReportLocation.setText(mReportLocationBean.getRoomName());
                }
                ReportLocationCache.saveReportLocation(mTaskId, mReportLocationBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            intentDetailBean = (IntentDetailBean) intent.getParcelableExtra(INTENT_DATA);
            QualityStandardBean qualityStandardBean = intentDetailBean.getStandardBean();
            mTaskName = intentDetailBean.getTaskName();
            mExeUserId = intentDetailBean.getExeUserId();
            mRegionId = intentDetailBean.getRegionId();
            // Point, executor and responsible person are preselected from the intent;
            // defaultResponsiblePerson is what immediate-improvement mode writes into the executor
            // field.
            mTaskPointId = intentDetailBean.getTaskPointId();
            mTaskPointName = intentDetailBean.getTaskPointName();
            mTaskIsQualified = intentDetailBean.getIsQualified();
            defaultResponsiblePerson = intentDetailBean.getTaskResponsiblePerson();
            defaultExeUserId = intentDetailBean.getExeUserId();
            planEndTime = intentDetailBean.getPlanEndTime();

            mTaskId = qualityStandardBean.getTaskId();
            mTaskCode = qualityStandardBean.getTaskCode();
            mTaskDesc = qualityStandardBean.getTaskMemo();
            mItemId = qualityStandardBean.getTaskItemId();
            mTaskQualityItemId = qualityStandardBean.getQualityItemId();
            regionFlag = qualityStandardBean.getRegionFlag();
            publicFlag = qualityStandardBean.getPublicFlag();
            orderTypeFlag = qualityStandardBean.getOrderTypeFlag();
            mPointsList = qualityStandardBean.getTaskPoints();
            scanCode = intentDetailBean.getScanCode();
            mPhotograph = qualityStandardBean.isProblemPhotograph();
            // 判断是否有问题点
            if (!CollectionUtils.isEmpty(mPointsList)) {
                hasPoint = true;
            }

            mRlProblemPoint.setVisibility(hasPoint ? View.VISIBLE : View.GONE);// 是否有问题点
            mIvQmQrcode.setVisibility(hasPoint ? View.VISIBLE : View.GONE);// 是否有问题点

            // A preselected point is kept only when it has a name and isQualified is not 1;
            // otherwise the name is cleared, so submitProblem asks for a point whenever hasPoint
            // is true.
            if (mTaskPointName != null && mTaskIsQualified != 1) {// 是否有问题点
                mTvProblemPoint.setText(mTaskPointName);
            } else {
                mTaskPointName = null;
            }

            // The null check covers a layout without the hint view; the hint shows only when
            // photos are mandatory (mPhotograph false).
            if (mPhotograph || mTvAddPhonoPoint == null) {
                if (mTvAddPhonoPoint != null) {
                    mTvAddPhonoPoint.setVisibility(View.GONE);
                }
            } else {
                mTvAddPhonoPoint.setVisibility(View.VISIBLE);
            }

            mBuildList = intentDetailBean.getmBuildListEntity();

            // 初始化ReportLocatuin数据
            if (null == (mReportLocationBean = ReportLocationCache.loadReportLocation(mTaskId))) {
                if (!CollectionUtils.isEmpty(mBuildList)) {
                    mRlReportLocation.setVisibility(View.VISIBLE);
                    if (mBuildList.size() == 1) {
                        BuildListEntity mBuildListEntity = mBuildList.get(0);
                        List<BuildListEntity.RoomListEntity> mRoomListEntities = mBuildListEntity.getRooms();
                        if (!CollectionUtils.isEmpty(mRoomListEntities)) {
                            if (mRoomListEntities.size() == 1) {
                                BuildListEntity.RoomListEntity mRoomListEntity = mRoomListEntities.get(0);
                                mIvReportLocationArrow.setVisibility(View.GONE);
                                mRlReportLocation.setEnabled(false);
                                mTvReportLocation.setText(mRoomListEntity.getRoomName());
                                // The bean is null on this path, so a fresh one is created before
                                // it is filled.
                                if (null == mReportLocationBean) {
                                    mReportLocationBean = new ReportLocationBean();
                                }
                                mReportLocationBean.setBuildingId(mBuildListEntity.getBuildingId());
                                mReportLocationBean.setBuildingName(mBuildListEntity.getBuildingName());
                                mReportLocationBean.setRoomId(mRoomListEntity.getRoomId());
                                mReportLocationBean.setRoomName(mRoomListEntity.getRoomName());
                                ReportLocationCache.saveReportLocation(mTaskId, mReportLocationBean);
                            } else if (mRoomListEntities.size() > 1) {
                                mTvReportLocation.setText("");
                                mRlReportLocation.setEnabled(true);
                                mIvReportLocationArrow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mRlReportLocation.setVisibility(View.GONE);
                        }
                    } else {
                        // Counts buildings without rooms; the row is hidden only when that count
                        // equals the total, meaning no building offers a room.
                        List<BuildListEntity> mBuildListEntities = new ArrayList<>();
                        for (BuildListEntity mBuildListEntity : mBuildList) {
                            List<BuildListEntity.RoomListEntity> mRoomListEntities = mBuildListEntity.getRooms();
                            if (CollectionUtils.isEmpty(mRoomListEntities)) {
                                mBuildListEntities.add(mBuildListEntity);
                            }
                        }
                        if (mBuildListEntities.size() == mBuildList.size()) {
                            mRlReportLocation.setVisibility(View.GONE);
                        } else {
                            mTvReportLocation.setText("");
                            mRlReportLocation.setEnabled(true);
                            mIvReportLocationArrow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mRlReportLocation.setVisibility(View.GONE);
                }
            } else {
                if (!CollectionUtils.isEmpty(mBuildList)) {
                    mRlReportLocation.setVisibility(View.VISIBLE);
                    if (mBuildList.size() == 1) {
                        BuildListEntity mBuildListEntity = mBuildList.get(0);
                        List<BuildListEntity.RoomListEntity> mRoomListEntities = mBuildListEntity.getRooms();
                        if (!CollectionUtils.isEmpty(mRoomListEntities)) {
                            if (mRoomListEntities.size() == 1) {
                                BuildListEntity.RoomListEntity mRoomListEntity = mRoomListEntities.get(0);
                                mIvReportLocationArrow.setVisibility(View.GONE);
                                mRlReportLocation.setEnabled(false);
                                mTvReportLocation.setText(mRoomListEntity.getRoomName());
                                // The cached bean is overwritten with the only available room, so
                                // the cache and the fixed row always agree.
                                mReportLocationBean.setBuildingId(mBuildListEntity.getBuildingId());
                                mReportLocationBean.setBuildingName(mBuildListEntity.getBuildingName());
                                mReportLocationBean.setRoomId(mRoomListEntity.getRoomId());
                                mReportLocationBean.setRoomName(mRoomListEntity.getRoomName());
                                ReportLocationCache.saveReportLocation(mTaskId, mReportLocationBean);
                            } else if (mRoomListEntities.size() > 1) {
                                mIvReportLocationArrow.setVisibility(View.VISIBLE);
                                mRlReportLocation.setEnabled(true);
                                mTvReportLocation.setText(mReportLocationBean.getRoomName());
                                mIvReportLocationArrow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mRlReportLocation.setVisibility(View.GONE);
                        }
                    } else {
                        List<BuildListEntity> mBuildListEntities = new ArrayList<>();
                        for (BuildListEntity mBuildListEntity : mBuildList) {
                            List<BuildListEntity.RoomListEntity> mRoomListEntities = mBuildListEntity.getRooms();
                            if (CollectionUtils.isEmpty(mRoomListEntities)) {
                                mBuildListEntities.add(mBuildListEntity);
                            }
                        }
                        if (mBuildListEntities.size() == mBuildList.size()) {
                            mRlReportLocation.setVisibility(View.GONE);
                        } else {
                            mIvReportLocationArrow.setVisibility(View.VISIBLE);
                            mRlReportLocation.setEnabled(true);
                            mTvReportLocation.setText(mReportLocationBean.getRoomName());
                        }
                    }
                } else {
                    mRlReportLocation.setVisibility(View.GONE);
                }
            }
        }
        // When this query's callback runs, selectJobOrTask resets mRlReportLocation visibility
        // (shown by hasReportRoom in mode "1", hidden in mode "2"), so the branches above mainly
        // settle its text and enabled state.
        getBuyCrmState();
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_detail_point_question_record));
        mRlProblemRoot = (RelativeLayout) findViewById(R.id.rl_problem_root);
        mRlProblemPoint = (RelativeLayout) findViewById(R.id.rl_problem_point);
        mTvProblemPoint = (TextView) findViewById(R.id.tv_problem_point);
        mRlProblemTag = (RelativeLayout) findViewById(R.id.rl_problem_tag);
        mTvProblemTag = (TextView) findViewById(R.id.tv_problem_tag);
        mEtProblemContent = (EditText) findViewById(R.id.et_problem_content);
        mTvContentCount = (TextView) findViewById(R.id.tv_content_count);
        mTvTagTitle = (TextView) findViewById(R.id.tv_tag_title);
        mTflLayout = (TagFlowLayout) findViewById(R.id.tfl_layout);
        mGvAddPhoto = (MyGridView) findViewById(R.id.gv_add_photo);
        mRlCreateOrder = (RelativeLayout) findViewById(R.id.rl_create_order);
        mIvCreateOrder = (ImageView) findViewById(R.id.iv_create_order);
        mIvImmediateImprovement = (ImageView) findViewById(R.id.iv_immediate_improvement);
        mTvLimitTime = (TextView) findViewById(R.id.tv_limit_time);
        mTvAddPhonoPoint = (TextView) findViewById(R.id.tv_add_phono_point);
        mTvExecPerson = (TextView) findViewById(R.id.tv_exec_person);
        mBtnFirst = (Button) findViewById(R.id.btn_first);
        mBtnSecond = (Button) findViewById(R.id.btn_second);

        mRlLimitTime = (RelativeLayout) findViewById(R.id.rl_limit_time);
        mRlExecPerson = (RelativeLayout) findViewById(R.id.rl_exec_person);
        mLlSearchVoice = (LinearLayout) findViewById(R.id.ll_search_voice);
        mRlBottomBtn = (LinearLayout) findViewById(R.id.rl_bottom_btn);
        mIvQmQrcode = (DragFloatActionButton) findViewById(R.id.iv_qm_qrcode);
        mRlReportLocation = (RelativeLayout) findViewById(R.id.rl_report_location);
        mTvReportLocation = (TextView) findViewById(R.id.tv_report_location);
        mIvReportLocationArrow = (ImageView) findViewById(R.id.iv_report_location_arrow);

        // Default limit text; submitProblem falls back to the same "24" when the text is blank.
        mTvLimitTime.setText("24");
        mBtnSecond.setText(getString(R.string.qm_generate_offline));
        mBtnFirst.setText(getString(R.string.qm_online_commit));

        mTflLayout = (TagFlowLayout) findViewById(R.id.tfl_layout);
        initPhotoView();
        setTagVisible(false);// 默认不显示常用标签
        startGps();

        secondTagList = new ArrayList<ProblemTagBean>();
        mRecordTagAdapter = new ProblemTagAdapter(secondTagList);
        mTflLayout.setAdapter(mRecordTagAdapter);
        mTflLayout.setOnTagClickListener(new ProblemTagClickListener());

        // 拼接富文本
        String preTips = Util.getString(R.string.qm_new_task_select_problem_tag);
        // The red span covers only the appended star, from preTips.length() to the end. Example: a
        // 6-character prefix plus a 1-character star gives the span 6..7.
        problemTagTip = new SpannableStringBuilder(preTips);
        problemTagTip.append(Util.getString(R.string.qm_new_seperate_star));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Util.getColor(R.color.qm_c1));
        problemTagTip.setSpan(redSpan, preTips.length(), problemTagTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void testData() {
        if (CollectionUtils.isEmpty(mBuildList)) {
            mBuildList = new ArrayList<>();
            BuildListEntity mBuildListEntity = new BuildListEntity();
            mBuildListEntity.setBuildingId("1");
            mBuildListEntity.setBuildingName("楼栋1");
            List<BuildListEntity.RoomListEntity> mRoomListEntities = mBuildListEntity.getRooms();
            if (CollectionUtils.isEmpty(mRoomListEntities)) {
                mRoomListEntities = new ArrayList<>();
                BuildListEntity.RoomListEntity mRoomListEntity = new BuildListEntity.RoomListEntity();
                mRoomListEntity.setRoomId("11");
                mRoomListEntity.setRoomName("房间11");
                mRoomListEntities.add(mRoomListEntity);

                mRoomListEntity = new BuildListEntity.RoomListEntity();
                mRoomListEntity.setRoomId("12");
                mRoomListEntity.setRoomName("房间12");
                mRoomListEntities.add(mRoomListEntity);
            }
            mBuildListEntity.setRooms(mRoomListEntities);
            mBuildList.add(mBuildListEntity);

            mBuildListEntity = new BuildListEntity();
            mBuildListEntity.setBuildingId("2");
            mBuildListEntity.setBuildingName("楼栋2");
            mRoomListEntities = mBuildListEntity.getRooms();
            if (CollectionUtils.isEmpty(mRoomListEntities)) {
                mRoomListEntities = new ArrayList<>();
                BuildListEntity.RoomListEntity mRoomListEntity = new BuildListEntity.RoomListEntity();
                mRoomListEntity.setRoomId("21");
                mRoomListEntity.setRoomName("房间21");
                mRoomListEntities.add(mRoomListEntity);

                mRoomListEntity = new BuildListEntity.RoomListEntity();
                mRoomListEntity.setRoomId("22");
                mRoomListEntity.setRoomName("房间22");
                mRoomListEntities.add(mRoomListEntity);
            }
            mBuildListEntity.setRooms(mRoomListEntities);
            mBuildList.add(mBuildListEntity);
        }
    }

    /**
     *  新增或补拍
     */
    private void initPhotoView() {
        // The adapter shares mPhotoList, so any change to the list must be followed by
        // notifyDataSetChanged.
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapter(this, mPhotoList, 6);
        mGvAddPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * 拍照 查看 编辑添加图片等操作
     */
    private void whetherAddPhotos(int position) {
        //判断是否可以拍照
        if (position == mPhotoAdapter.getCount() - 1) {
            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> pathList, boolean isOrigin) {
                    // Only the first returned path is used. The photo is stamped with the current
                    // time, type 1 and the position description, then put at the front.
                    if (!CollectionUtils.isEmpty(pathList)) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setAttachType(1);
                        attachBean.setLocation(mTasklocationdec);
                        attachBean.setUrl(pathList.get(0));
                        mPhotoList.add(0, attachBean);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onGalleryError(int errorCode, String msg) {
                }
            });
        }else {
            // Edits come back in onActivityResult under code 1000, which reads the position string
            // and the new image path.
            QualityActivityLauncher.startGraffitiEdit(mContext, position, mPhotoList.get(position).getUrl());
        }
    }



    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The content view must be set before initView's findViewById calls can find anything.
        setContentView(R.layout.qm_activity_new_quality_problem_record);
    }

    private void startGps() {
        mTasklocationdec = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics only; this logs the CRM-config query event on every resume.
        MobclickAgent.onEvent(mContext, "event_query_crm_config");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a plain back press, leaves all state unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_EXECUTOR) {
            // The picked id and role names are stored; submitProblem compares the shown name with
            // the default name to decide which id to send.
            mExeUserId = data.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSONID);
            String strpersonName = data.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSONNAME);
            personRoleNames = data.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSON_ROLENAMES);

            if (strpersonName != null) {
                mTvExecPerson.setText(strpersonName);
            }
        } else if (requestCode == REQUEST_CODE_PROBLEM_TAG) {// 判断是从问题标签返回的数据
            tagBean = data.getParcelableExtra(QualityProblemTagActivity.INTENT_PROBLEM_TAG_DATA);
            if (tagBean == null) {
                return;
            }
            // In create-task mode the person list was filtered by the old tag, so switching to a
            // different tag clears the chosen person.
            if (!TextUtils.isEmpty(this.problemFirstTagId)
                    && !this.problemFirstTagId.equals(tagBean.getId())
                    && "1".equals(this.treatType)) {
                mTvExecPerson.setText("");
            }
            this.problemFirstTagId = tagBean.getId();
            this.problemFirstTagName = tagBean.getName();
            if (mTvProblemTag != null) {
                mTvProblemTag.setText(tagBean.getName());
            }
            // 设置二级标签
            getProblemSecondTag(this.problemFirstTagId);
        } else if (requestCode == REQUEST_CODE_POINT) {
            // The keys pointId, pointName and scanCode come from the point list result; scanCode
            // defaults to 0 when absent.
            mTaskPointId = data.getStringExtra("pointId");
            mTaskPointName = data.getStringExtra("pointName");
            scanCode = data.getIntExtra("scanCode", 0);
            if (mTaskPointName != null) {
                mTvProblemPoint.setText(mTaskPointName);
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {// 是修改图片
                String filePath = data.getStringExtra("key_image_path");
                // Replacing through remove and add at the same index keeps the order. Example:
                // editing position "1" of [a, b, c] updates b in place, giving [a, b', c].
                int position = Integer.parseInt(data.getStringExtra("position"));
                AttachBean mImagePath = mPhotoList.get(position);
                mImagePath.setUrl(filePath);
                mPhotoList.remove(position);
                mPhotoList.add(position, mImagePath);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (resultCode == RESULT_CANCELED) {// 是删除图片
                // Deleting shifts later photos down one index, matching the grid's new positions.
                int position = Integer.parseInt(data.getStringExtra("position"));
                mPhotoList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交巡查数据
     */
    private void submitProblem(boolean isOffLine) {
        // 有点无点位，显示选择点位为必填
        if (hasPoint && TextUtils.isEmpty(mTaskPointName)) {
            showToast(StringUtils.getString(R.string.qm_new_point_empty));
            return;
        }
        // 判断是否选择问题类型
        if (TextUtils.isEmpty(problemFirstTagId) || TextUtils.isEmpty(problemFirstTagName)) {
            showToast(StringUtils.getString(R.string.qm_new_task_select_problem_type));
            return;
        }
        ArrayList<String> problemLabelIds = new ArrayList<String>();
        ProblemRequestBean problemRequestBean = new ProblemRequestBean();
        // Collects the ids of the selected second-level tags as strings; an empty or unloaded list
        // yields no ids.
        if (!CollectionUtils.isEmpty(secondTagList)) {
            for (int i = 0; i < secondTagList.size(); ++i) {
                if (secondTagList.get(i).isSelect()) {
                    problemLabelIds.add(String.valueOf(secondTagList.get(i).getId()));
                }
            }
        }
        // 立即整改，则需要至少选一个标签
        if ("2".equals(treatType) && problemLabelIds.isEmpty()) {
            showToast(StringUtils.getString(R.string.qm_new_task_select_problem_tag));
            return;
        }
        problemRequestBean.setProblemLabelIds(problemLabelIds);
        String problemContent = mEtProblemContent.getText().toString();
        // 问题说明
        if (TextUtils.isEmpty(problemContent)) {
            showToast(StringUtils.getString(R.string.qm_new_task_problem_desc));
            return;
        }
        // 照片,非强制拍照的照片至少1张
        if (!mPhotograph && CollectionUtils.isEmpty(mPhotoList)) {
            showToast(StringUtils.getString(R.string.qm_new_task_photo_empty));
            return;
        }
        // Submission is refused while the region is not configured for either flag.
        if (regionFlag == 0) {
            ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_flag_not_config));
            return;
        }
        if (publicFlag == 0) {
            ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_not_config));
            return;
        }

        // A location is required only while its row is visible, so immediate-improvement mode,
        // which hides the row, never asks for it.
        if (mRlReportLocation.getVisibility() == View.VISIBLE) {
            if (mReportLocationBean == null) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_detail_report_location_nodata_tips));
                return;
            }
        }

        /************************* 设置离线缓存数据 **********************/
        if (!isOffLine) {
            // Only the online button is disabled; the QUALITY_STANDARD_RECORD_OFFLINE event
            // re-enables it, while the offline button stays active.
            mBtnFirst.setEnabled(false);// 防重复点击
        }
        // 时限 默认24小时
        String limitTime = mTvLimitTime.getText().toString().trim();
        if (TextUtils.isEmpty(limitTime)) {
            limitTime = "24";
        }
        // 责任人
        String exePerson = mTvExecPerson.getText().toString().trim();
        problemRequestBean.setOrganId(QualityPreferences.getOrganId());
        problemRequestBean.setTaskName(mTaskName);
        problemRequestBean.setTaskCode(this.mTaskCode);
        problemRequestBean.setTaskDesc(this.mTaskDesc);
        problemRequestBean.setTaskId(mTaskId);
        if (!TextUtils.isEmpty(mTaskPointId)) {
            problemRequestBean.setTaskPointId(mTaskPointId);
        }
        problemRequestBean.setTaskItemId(mItemId);
        problemRequestBean.setQualityItemId(mTaskQualityItemId);
        problemRequestBean.setMemo(problemContent);
        problemRequestBean.setTreatType(treatType);
        problemRequestBean.setProblemTypeId(problemFirstTagId);
        problemRequestBean.setPositionDesc(mTasklocationdec);
        problemRequestBean.setPlanEndTime(limitTime);
        problemRequestBean.setScanCode(scanCode);
        // Example: the default name is "A" with id d. Leaving the field as "A" sends d, picking
        // "B" sends the picker's id for B, and clearing the field sends empty strings.
        if (TextUtils.isEmpty(exePerson)) {// 没填写责任人
            problemRequestBean.setExeUserId("");
            problemRequestBean.setExeUserName("");
        } else if (exePerson.equals(defaultResponsiblePerson)) {// 选择默认责任人
            problemRequestBean.setExeUserId(defaultExeUserId);
            problemRequestBean.setExeUserName(defaultResponsiblePerson);
        } else {// 选择修改责任人
            problemRequestBean.setExeUserId(mExeUserId);
            problemRequestBean.setExeUserName(exePerson);
        }
        problemRequestBean.setRegionId(mRegionId);
        problemRequestBean.setAttachDtos(mPhotoList);
        problemRequestBean.setLocationTime(TimeUtils.getTimeTamp());

        if (mReportLocationBean != null) {
            problemRequestBean.setBuildingId(mReportLocationBean.getBuildingId());
            problemRequestBean.setRoomId(mReportLocationBean.getRoomId());
        }

        // 这时候，责任人信息先缓存住
        if (!TextUtils.isEmpty(exePerson)) {
            PersonBean personBean = new PersonBean();
            personBean.setId(mExeUserId);
            personBean.setName(exePerson);
            personBean.setRoleNames(personRoleNames);
            personBean.setModifyDate(String.valueOf(TimeUtils.getTimeTamp()));
            ResponsiblePersonCache.saveResponsiblePerson(personBean);
        }
        HashMap<String, String> valueMap = new HashMap<>();
        // Analytics tag the submission with whether it went offline.
        valueMap.put("isOffLine", String.valueOf(isOffLine));
        MobclickAgent.onEvent(mContext, "event_submit_problem_record", valueMap);
        // 上传问题记录数据
        new NewQualityProblemOfflineUpload(this, problemRequestBean, isOffLine, planEndTime, mTaskName).submit();
    }

    /**
     *  查询二级标签
     */
    private void getProblemSecondTag(final String firstTagId) {
        MobclickAgent.onEvent(mContext, "event_query_problem_second_tag");
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.secondLabelUrl, StringUtils.getString(R.string.qm_new_task_detail_point_question_record), ReportBusinessType.NewQM.name());

        QualityApi.queryProblemLabel(firstTagId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                QualityProblemSecondTagBean qualityProblemTagBean = JSON.parseObject(response, QualityProblemSecondTagBean.class);
                ArrayList<ProblemTagBean> list = new ArrayList<ProblemTagBean>();
                // Each level is null-checked, so a response without data or list yields an empty
                // tag row instead of an exception.
                if (null != qualityProblemTagBean && null != qualityProblemTagBean.getData() && null != qualityProblemTagBean.getData().getList()) {
                    list.addAll(qualityProblemTagBean.getData().getList());
                }
                processSecondTagData(list);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException ex, String content) {
                dialogOff();

                // The cached response holds every first-level tag with its labels nested, so this
                // offline path filters by id.
                ProblemLableBean problemLabelDataBeanList = JSON.parseObject(ApiCache.readApiCache("problemLabel"), ProblemLableBean.class);

                ArrayList<ProblemTagBean> list = new ArrayList<>();
                if (null != problemLabelDataBeanList && null != problemLabelDataBeanList.getData() && !CollectionUtils.isEmpty(problemLabelDataBeanList.getData().getList())) {
                    for (ProblemLableBean.DataBean.ListBean listBean : problemLabelDataBeanList.getData().getList()) {
                        if (null != listBean && firstTagId.equals(listBean.getId())) {
                            list.addAll(listBean.getProblemLabelDataList());
                        }
                    }
                }
                processSecondTagData(list);
            }
        });
    }

    /**
     * Clearing in place drops any earlier selections whenever the problem type changes; the tag
     * row shows only when at least one tag remains.
     */
    private void processSecondTagData(ArrayList<ProblemTagBean> list) {
        secondTagList.clear();
        if (!CollectionUtils.isEmpty(list)) {
            secondTagList.addAll(list);
        }
        mRecordTagAdapter.notifyDataChanged();
        setTagVisible(!secondTagList.isEmpty());
    }

    /**
     * Records the request for analytics, then asks for the organisation's CRM flag;
     * CrmStateCallBack applies the answer.
     */
    private void getBuyCrmState() {
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.crmConfigUrl, StringUtils.getString(R.string.qm_new_task_detail_point_question_record), ReportBusinessType.NewQM.name());

        QualityApi.queryOrganTasks(QualityPreferences.getOrganId(), new CrmStateCallBack());
    }

    /**
     * With CRM, create-task mode is selected and the switch row shown. Without it, the row is
     * hidden, mode "2" is forced and the immediate switch is disabled, so its click listener
     * cannot flip the mode back.
     */
    private void processCrmState(boolean isCrmState) {
        if (isCrmState) {
            selectJobOrTask("1");
            mRlCreateOrder.setVisibility(View.VISIBLE);
        } else {
            mRlCreateOrder.setVisibility(View.GONE);
            selectJobOrTask("2");
            mIvImmediateImprovement.setEnabled(false);
        }
    }

    private void showSelectTimeDialog() {
        // The popup is anchored to the ll_problem view, and its choice lands in mTvLimitTime
        // through TimeSelectCallback.
        QualityRecordTimePopup limitTimePopup = new QualityRecordTimePopup(this, new TimeSelectCallback());
        limitTimePopup.toggleShow(findViewById(R.id.ll_problem));
    }

    /**
     * Stores the mode and restyles the form for it; values other than "1" and "2" only change
     * treatType.
     */
    private void selectJobOrTask(String jobOrTask) {
        this.treatType = jobOrTask;
        // Create task hides the time limit, clears the responsible person so one must be picked
        // for the tag, and shows the report location row when a room can be chosen.
        if ("1".equals(jobOrTask)) {// 创建任务
            mRlLimitTime.setVisibility(View.GONE);
            mIvCreateOrder.setImageResource(R.drawable.pc_hone_settings_switch_on);
            mIvImmediateImprovement.setImageResource(R.drawable.pc_hone_settings_switch_off);
            mTvTagTitle.setText(Util.getString(R.string.qm_new_task_select_problem_tag));
            mTvExecPerson.setText("");
            mRlReportLocation.setVisibility(hasReportRoom() ? View.VISIBLE : View.GONE);
        } else if ("2".equals(jobOrTask)) {// 立即整改
            if (mIvCreateOrder != null) {
                mIvCreateOrder.setImageResource(R.drawable.pc_hone_settings_switch_off);
            }
            mRlLimitTime.setVisibility(View.VISIBLE);
            mIvImmediateImprovement.setImageResource(R.drawable.pc_hone_settings_switch_on);
            mTvTagTitle.setText(problemTagTip);
            mTvExecPerson.setText(defaultResponsiblePerson);
            mRlReportLocation.setVisibility(View.GONE);
        }
    }

    /**
     * True as soon as any non-null building has at least one room. Example: buildings with 0 and 2
     * rooms give true, and all-empty buildings give false.
     */
    private boolean hasReportRoom() {
        if (!CollectionUtils.isEmpty(mBuildList)) {
            for (BuildListEntity mBuildListEntity : mBuildList) {
                if (mBuildListEntity != null && !CollectionUtils.isEmpty(mBuildListEntity.getRooms())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The tag title and the tag flow layout are always shown or hidden together.
     */
    private void setTagVisible(boolean isVisible) {
        if (isVisible) {
            mTvTagTitle.setVisibility(View.VISIBLE);
            mTflLayout.setVisibility(View.VISIBLE);
        } else {
            mTvTagTitle.setVisibility(View.GONE);
            mTflLayout.setVisibility(View.GONE);
        }
    }
}
