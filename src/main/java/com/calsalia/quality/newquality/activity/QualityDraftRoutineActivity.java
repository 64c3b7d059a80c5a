/*
 * Edits a saved problem-record draft and lets the user save it back to the draft cache or submit
 * it online or offline. getData takes the draft bean from the launching intent and fills the form:
 * quality standard, photos, description, first-level problem type and its second-level tags, time
 * limit and executor. Child screens for the standard, problem type, executor and photos report
 * back through onActivityResult, which updates both the visible fields and recodeBean so that a
 * later save keeps the choices. A server flag, or the cached copy of it when the request fails,
 * decides in processCrmState whether the work-order option is shown. selectJobOrTask then sets
 * treatType, which changes the executor defaults, whether tags are required and whether the
 * time-limit row shows. getData writes into the views and photo list that initView creates, so it
 * depends on initView having run first.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.cache.DraftCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.offlinecache.ResponsiblePersonCache;
import com.calsalia.quality.newquality.adapter.ProblemTagSelectAdapter;
import com.calsalia.quality.newquality.adapter.QualityPhotoMoreAdapter;
import com.calsalia.quality.newquality.adapter.QualityRecordTimePopup;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.ProblemLableBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.calsalia.quality.newquality.bean.QualityProblemSecondTagBean;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.calsalia.quality.newquality.widget.OnPopupCallbackListener;
import com.taldabex.image.widget.noscrollview.MyGridView;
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

/**
 * 类描述：草稿箱
 */
public class QualityDraftRoutineActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * 根布局
     */
    private RelativeLayout mRlProblemRoot;
    /**
     * 选择问题标准
     */
    private RelativeLayout mRlStandardAssociation;
    private TextView mTvStandardAssociation;
    /**
     * 问题位置拍摄照片
     */
    private RelativeLayout mRlTakePhoto;
    /**
     * 上传问题类型
     */
    private RelativeLayout mRlProblemTag;
    private TextView mTvProblemTag;
    /**
     * 问题描述
     */
    private EditText mEtProblemContent;
    /**
     * 语音
     */
    private LinearLayout mLlSearchVoice;
    /**
     * 底部按钮
     */
    private LinearLayout mRlBottomBtn;
    private TextView mTvContentCount;
    /**
     * 上传照片
     */
    private MyGridView mGvAddPhoto;
    /**
     * 生成工单
     */
    private RelativeLayout mRlCreateOrder;
    private ImageView mIvCreateOrder;
    private ImageView mIvImmediateImprovement;
    /**
     * 只有选择即时整改的时候显示
     */
    private RelativeLayout mRlLimitTime;
    private TextView mTvLimitTime;
    /**
     * 执行人
     */
    private RelativeLayout mRlExecPerson;
    private TextView mTvExecPerson;
    /**
     * 保存按钮
     */
    private Button mBtnFirst;
    /**
     * 线上提交
     */
    private Button mBtnSecond;
    /**
     * 离线提交
     */
    private Button mBtnThird;
    /**
     * 问题标签
     */
    private TagFlowLayout mTflLayout;
    /**
     * Bound in initView to secondTagList; processSecondTagData refills that same list in place, so
     * the adapter never needs a new list.
     */
    private ProblemTagSelectAdapter mRecordTagAdapter;
    /**
     * Second-level tags for the current first-level type; each bean carries its own selected flag,
     * which submit and save both read.
     */
    private ArrayList<ProblemTagBean> secondTagList;
    private TextView mTvTagTitle;
    private SpannableStringBuilder problemTagTip; //问题标签提示
    //上传photo数据
    private ArrayList<AttachBean> mPhotoList;
    private QualityPhotoMoreAdapter mPhotoAdapter;
    /**
     * The request codes 1000, 1001 and 1002 handled in onActivityResult are literals rather than
     * constants.
     */
    public static final int REQUEST_CODE_EXECUTOR = 0x1; //责任人
    public static final int REQUEST_CODE_PROBLEM_TAG = 0x3; //问题标签
    /**
     * Only selectJobOrTask changes this, and in this class it is only ever set to "1" (work order)
     * or "2" (immediate rectification by the user).
     */
    private String treatType = "1"; //处理方式，默认生成工单
    private String problemFirstTagId; //问题标签一级Id
    private String problemFirstTagName; //问题标签一级标签Name
    private String mTaskQualityItemId; //质量标准ID
    private String mQualityItemMemo; //质量标准名称
    /**
     * startGps sets this to an empty string; it is copied into saved drafts, the submit request's
     * position and every new photo.
     */
    private String mTasklocationdec;
    /**
     * Kept apart from recodeBean so that selectJobOrTask("2") can restore the draft's original
     * executor after work-order mode has cleared it.
     */
    private String defaultExeUserId; //缺省执行人的Id
    private String defaultResponsiblePerson; //缺省执行人的姓名
    private String taskTypeCode;//分类类别
    /**
     * Last chosen first-level tag; it is passed back to the tag picker so that the current choice
     * can be preselected there.
     */
    private ProblemTagBean tagBean;
    /**
     * Filled only by the executor picker result and stored with the person in
     * ResponsiblePersonCache on submit.
     */
    private String personRoleNames; //责任人职位
    /**
     * Draft being edited; pickers, the time popup and selectJobOrTask write into it, and the save
     * button hands it to DraftCache as a whole.
     */
    private DraftRecodeBean recodeBean;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_draft_record_routine);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, recodeBean stays null and none of the draft fields are
            // applied.
            recodeBean = intent.getParcelableExtra("dataBean");
            if (recodeBean != null) {
                if (!TextUtils.isEmpty(recodeBean.getPageTitle())) {
                    mTextTitle.setText(recodeBean.getPageTitle());
                }
                // Captured before any mode switch, so these hold the executor exactly as it was
                // saved in the draft.
                defaultExeUserId = recodeBean.getExeUserId();
                defaultResponsiblePerson = recodeBean.getTaskResponsiblePerson();
                mTaskQualityItemId = recodeBean.getQualityItemId();
                taskTypeCode = recodeBean.getTaskTypeCode();
                //照片
                ArrayList<AttachBean> list = recodeBean.getAttachList();
                // Appended to the list the photo adapter already shows, so only a refresh is
                // needed.
                if (!CollectionUtils.isEmpty(list)) {
                    mPhotoList.addAll(list);
                    mPhotoAdapter.notifyDataSetChanged();
                }
                //检查标准
                mTaskQualityItemId = recodeBean.getQualityItemId();
                final String qualityItemMemo = recodeBean.getQualityItemMemo();
                // No saved standard name falls back to the placeholder text with its coloured last
                // character.
                if (TextUtils.isEmpty(qualityItemMemo)) {
                    setDefaultQualityMemo();
                } else {
                    mTvStandardAssociation.setText(qualityItemMemo);
                }
                //问题描述
                mEtProblemContent.setText(recodeBean.getProblemMemo());
                //整改时限
                mTvLimitTime.setText(recodeBean.getLimitTime());
                //问题类型
                tagBean = recodeBean.getProblemTagBean();
                if (tagBean != null) {
                    problemFirstTagId = tagBean.getId();
                    problemFirstTagName = tagBean.getName();
                    mTvProblemTag.setText(tagBean.getName());
                }
                // The saved list holds beans with their select flags, so previously chosen tags
                // come back selected, and an empty or null list hides the tag area.
                processSecondTagData(recodeBean.getProblemTagList());
            }
        } else {
            setDefaultQualityMemo();
        }
        // Runs after the draft fields are set because processCrmState reads
        // recodeBean.getTreatType() to restore the saved mode.
        getBuyCrmState();
    }

    /**
     * Reports a usage point, then asks the server whether the organisation has the work-order
     * feature. On success it reads data.flag, caches it and applies it. On failure it applies the
     * cached flag instead. If the response has no data or flag, or fails to parse, nothing is
     * applied: the work-order row keeps its layout visibility and treatType stays "1".
     */
    private void getBuyCrmState() {
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.crmConfigUrl,
                StringUtils.getString(R.string.qm_new_task_detail_point_question_record), ReportBusinessType.NewQM.name());
        QualityApi.queryOrganTasks(QualityPreferences.getOrganId(), new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null && data.containsKey("flag")) {
                            boolean flag = data.getBoolean("flag");
                            //缓存状态到本地
                            QualityPreferences.saveCrmState(flag);
                            processCrmState(flag);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; neither the cached flag nor the UI is
                    // touched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureCallBack(HttpException exception, String message) {
                dialogOff();
                //请求失败时取本地缓存的状态
                processCrmState(QualityPreferences.isCrmState());
            }
        });
    }

    /**
     * Binds views, fills in the fixed button texts and the default limit "24", and sets up the
     * photo grid, the hidden tag area, the empty location and the tag adapter. It also prebuilds
     * the starred tag prompt that selectJobOrTask shows in immediate mode.
     */
    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_draft_recode));
        mRlProblemRoot = findViewById(R.id.rl_problem_root);
        mRlStandardAssociation = findViewById(R.id.rl_standard_association);
        mTvStandardAssociation = findViewById(R.id.tv_standard_association);
        mRlTakePhoto = findViewById(R.id.rl_take_photo);
        mRlProblemTag = findViewById(R.id.rl_problem_tag);
        mTvProblemTag = findViewById(R.id.tv_problem_tag);
        mEtProblemContent = findViewById(R.id.et_problem_content);
        mTvContentCount = findViewById(R.id.tv_content_count);
        mTvTagTitle = findViewById(R.id.tv_tag_title);
        mTflLayout = findViewById(R.id.tfl_layout);
        mGvAddPhoto = findViewById(R.id.gv_add_photo);
        mRlCreateOrder = findViewById(R.id.rl_create_order);
        mIvCreateOrder = findViewById(R.id.iv_create_order);
        mIvImmediateImprovement = findViewById(R.id.iv_immediate_improvement);
        mTvLimitTime = findViewById(R.id.tv_limit_time);
        mTvExecPerson = findViewById(R.id.tv_exec_person);
        mBtnFirst = findViewById(R.id.btn_first);
        mBtnSecond = findViewById(R.id.btn_second);
        mBtnThird = findViewById(R.id.btn_third);
        mRlLimitTime = (RelativeLayout) findViewById(R.id.rl_limit_time);
        mRlExecPerson = (RelativeLayout) findViewById(R.id.rl_exec_person);
        mLlSearchVoice = findViewById(R.id.ll_search_voice);
        mRlBottomBtn = findViewById(R.id.rl_bottom_btn);
        // Same default as the fallback in submitProblem; getData overwrites it with the draft's
        // limit.
        mTvLimitTime.setText("24");
        mBtnThird.setText(getString(R.string.qm_generate_offline)); //离线生成工单
        mBtnSecond.setText(getString(R.string.qm_online_commit));
        mBtnFirst.setText(StringUtils.getString(R.string.qm_save));
        mBtnThird.setVisibility(View.VISIBLE);
        mTflLayout = (TagFlowLayout) findViewById(R.id.tfl_layout);
        setDefaultQualityMemo();
        initPhotoView();
        // The tag area stays hidden until processSecondTagData receives a non-empty list.
        setTagVisible(false);
        startGps();
        secondTagList = new ArrayList<>();
        mRecordTagAdapter = new ProblemTagSelectAdapter(secondTagList);
        mTflLayout.setAdapter(mRecordTagAdapter);
        mTflLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // Toggles the tapped tag. Turning a tag on appends its name and a space to the
            // description, so selecting "A" then "B" on empty text gives "A B ". Turning a tag off
            // leaves the text unchanged.
            @Override
            public boolean onTagClick(View view, int pos, FlowLayout parent) {
                ProblemTagBean selectBean = mRecordTagAdapter.getItem(pos);
                selectBean.setSelect(!selectBean.isSelect());
                if (selectBean.isSelect()) {
                    String tagName = mRecordTagAdapter.getItem(pos).getName();
                    mEtProblemContent.append(tagName + " ");
                }
                mRecordTagAdapter.notifyDataChanged();
                return true;
            }
        });
        // 问题标签
        String tagTip = Util.getString(R.string.qm_new_task_select_problem_tag);
        problemTagTip = new SpannableStringBuilder(tagTip);
        problemTagTip.append(Util.getString(R.string.qm_new_seperate_star));
        // The colour span covers only the appended star, from the end of the prompt text to the
        // end of the builder.
        ForegroundColorSpan tagSpan = new ForegroundColorSpan(Util.getColor(R.color.qm_c1));
        problemTagTip.setSpan(tagSpan, tagTip.length(), problemTagTip.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void setListener() {
        //选择由本人立即整改还是生成工单
        mIvCreateOrder.setOnClickListener(this);
        mIvImmediateImprovement.setOnClickListener(this);
        //拍照
        mRlTakePhoto.setOnClickListener(this);
        mBtnThird.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
        mBtnFirst.setOnClickListener(this);                                                             //保存
        mRlStandardAssociation.setOnClickListener(this);
        mRlProblemTag.setOnClickListener(this);
        mRlLimitTime.setOnClickListener(this);
        mRlExecPerson.setOnClickListener(this);
        mLlSearchVoice.setOnClickListener(this);
        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid cell adds a photo; any other cell opens that photo for editing.
                whetherAddPhotos(position);
            }
        });
        mGvAddPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press only switches the adapter into delete mode; initPhotoView already
                // turns it on at startup.
                if (mPhotoAdapter != null) mPhotoAdapter.setDeleteMode(true);
                return true;
            }
        });
        //输入问题描述
        mEtProblemContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows a live count against 200. Going over only shows a toast and does not cut the
            // text: 201 characters shows "201/200". submitProblem does not check the length
            // either.
            @Override
            public void afterTextChanged(Editable editable) {
                String descStr = mEtProblemContent.getText().toString();
                int len = descStr.length();
                mTvContentCount.setText(len + "/200");
                if (len > 200)
                    showToast(StringUtils.getString(R.string.qm_new_task_et_content_over_limit));
            }
        });
        //软键盘弹出时显示语音按钮，收起时显示底部按钮
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The bottom buttons and the voice button swap places, so only one of them is
                // visible at a time.
                mRlBottomBtn.setVisibility(View.GONE);
                mLlSearchVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlSearchVoice.setVisibility(View.GONE);
                mRlBottomBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A null intent ends processing for every request code, so results that come back without data
     * are ignored. The executor and tag branches do not check resultCode. The photo, gallery and
     * standard branches below run in a separate if chain, after the executor and tag branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        if (intent == null) return;
        if (requestCode == REQUEST_CODE_EXECUTOR) {                                                     //责任人回调
            String executorId = intent.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSONID);
            String executorName = intent.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSONNAME);
            personRoleNames = intent.getStringExtra(QualitySelectResponsiblePersonActivity.RESULT_INTENT_PERSON_ROLENAMES);
            // The id is stored even when null, while the name is only applied when present.
            recodeBean.setExeUserId(executorId);
            if (executorName != null) {
                mTvExecPerson.setText(executorName);
                recodeBean.setTaskResponsiblePerson(executorName);
            }
        } else if (requestCode == REQUEST_CODE_PROBLEM_TAG) {                                           //问题类型回调
            tagBean = intent.getParcelableExtra(QualityProblemTagActivity.INTENT_PROBLEM_TAG_DATA);
            if (tagBean == null) return;
            recodeBean.setProblemTagBean(tagBean);
            //问题类型变化时清空执行人
            if (!TextUtils.isEmpty(problemFirstTagId) && !problemFirstTagId.equals(tagBean.getId())) {
                if ("1".equals(treatType)) {
                    mTvExecPerson.setText("");
                    recodeBean.setExeUserId("");
                    recodeBean.setTaskResponsiblePerson("");
                }
            }
            problemFirstTagId = tagBean.getId();
            problemFirstTagName = tagBean.getName();
            if (mTvProblemTag != null) {
                mTvProblemTag.setText(tagBean.getName());
            }
            // Loads the second-level tags for the new type and replaces the old tag list.
            getProblemSecondTag(problemFirstTagId);
        }
        //处理相册，拍照相册和编辑返回
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String path = intent.getStringExtra("key_image_path");
                // The position comes back as a string extra, and the photo at that index has its
                // URL replaced in place.
                int position = Integer.parseInt(intent.getStringExtra("position"));
                AttachBean attachBean = mPhotoList.get(position);
                attachBean.setUrl(path);
                mPhotoList.remove(position);
                mPhotoList.add(position, attachBean);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled edit that still returns an intent removes the photo at the returned
                // position.
                int position = Integer.parseInt(intent.getStringExtra("position"));
                mPhotoList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1001) {
            // The returned list replaces the whole photo list rather than being merged into it.
            ArrayList<AttachBean> list = intent.getParcelableArrayListExtra("imgPathList");
            mPhotoList.clear();
            mPhotoList.addAll(list);
            mPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == 1002) {                                                //质量标准返回
            QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean childListBean =
                    (QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean) intent.getSerializableExtra("dataBean");
            // Copies the region, public and order-type flags together with the region and task
            // item into the draft. submitProblem later refuses a standard whose regionFlag is 0.
            if (childListBean != null) {
                recodeBean.setRegionFlag(childListBean.getRegionFlag());
                recodeBean.setPublicFlag(childListBean.getPublicFlag());
                recodeBean.setOrderTypeFlag(childListBean.getOrderTypeFlag());
                mTaskQualityItemId = childListBean.getId();
                mQualityItemMemo = childListBean.getName();
                recodeBean.setTaskItemId(childListBean.getTaskItemId());
                recodeBean.setRegionId(childListBean.getRegionId());
                recodeBean.setQualityItemId(mTaskQualityItemId);
                recodeBean.setQualityItemMemo(mQualityItemMemo);
                mTvStandardAssociation.setText(mQualityItemMemo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.rl_take_photo) {
            // Opens the multi-photo screen with the current list.
            QualityActivityLauncher.startPhotoMoreForResult(mContext, mPhotoList, true, true);
        } else if (id == R.id.rl_standard_association) {                                                          //选择质量标准
            // Request code 1002 matches the standard branch in onActivityResult.
            QualityActivityLauncher.startSelectStandardForResult(mContext, recodeBean.getTaskId(), 1002);
        } else if (id == R.id.rl_problem_tag) {                                                     //跳转选择问题标签页面
            Intent intent = new Intent(mContext, QualityProblemTagActivity.class);
            if (tagBean != null) {
                intent.putExtra(QualityProblemTagActivity.INTENT_PROBLEM_TAG_DATA, tagBean);
            }
            startActivityForResult(intent, REQUEST_CODE_PROBLEM_TAG);
        } else if (id == R.id.iv_create_order) {                                                         //生成整改工单
            // This switch and the one below both simply flip treatType between "1" and "2",
            // whichever of them was tapped.
            if ("1".equals(treatType)) {
                selectJobOrTask("2");
            } else {
                selectJobOrTask("1");
            }
        } else if (id == R.id.iv_immediate_improvement) {                                                 //由本人立即整改
            if ("1".equals(treatType)) {
                selectJobOrTask("2");
            } else {
                selectJobOrTask("1");
            }
        } else if (id == R.id.rl_limit_time) {
            showSelectTimeDialog();
        } else if (id == R.id.rl_exec_person) {                                                           //选择执行人
            // Work-order mode needs a network connection and a chosen first-level type before the
            // picker opens. Immediate mode opens it with an empty type id.
            String problemTypeId = problemFirstTagId;
            if ("1".equals(treatType)) {
                if (!NetWorkUtils.isNetOK(mContext)) {
                    ToastUtil.show(mContext, Util.getString(R.string.qm_select_exec_person_net_none));
                    return;
                } else if (TextUtils.isEmpty(problemFirstTagId) || TextUtils.isEmpty(problemFirstTagName)) {
                    showToast(StringUtils.getString(R.string.qm_new_task_select_problem_type_first));
                    return;
                }
            } else {//默认传给后台空
                problemTypeId = "";
            }
            Intent intent = new Intent(mContext, QualitySelectResponsiblePersonActivity.class);
            intent.putExtra(QualitySelectResponsiblePersonActivity.REGION_ID, recodeBean.getRegionId());                                     //行政区划
            intent.putExtra(QualitySelectResponsiblePersonActivity.PROBLEM_LABEL_ID, problemTypeId);    //一级问题ID
            startActivityForResult(intent, REQUEST_CODE_EXECUTOR);
        } else if (id == R.id.btn_third) {//离线提交
            submitProblem(true);
        } else if (id == R.id.btn_second) {//线上提交
            submitProblem(false);
        } else if (id == R.id.btn_first) {//保存
            // Saving only requires at least one photo, so a draft can be kept without a standard,
            // type or description.
            if (mPhotoList.isEmpty()) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_upload_picture_tip));
                return;
            }
            // The description is trimmed for the draft, unlike submitProblem, which sends it as
            // typed.
            String desc = mEtProblemContent.getText().toString().trim();
            recodeBean.setLocation(mTasklocationdec);
            recodeBean.setAttachList(mPhotoList);
            recodeBean.setProblemMemo(desc);
            recodeBean.setProblemTagList(secondTagList);
            recodeBean.setPageTitle(Util.getString(R.string.qm_draft_recode));
            // The timestamp is set only on the first save, so saving the same draft again keeps
            // its first time.
            if (recodeBean.getTimeStamp() <= 0) {
                recodeBean.setTimeStamp(System.currentTimeMillis());
            }
            DraftCache.saveDraft(recodeBean);
            ToastUtil.show(mContext, Util.getString(R.string.qm_save_success));
            finish();
        } else if (id == R.id.ll_search_voice) {
            KeyBoardUtil.hideKeyBoard(mContext, mEtProblemContent);
            // Without audio permission a tap only requests it, and the speech popup opens on a
            // later tap once permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(this, mRlProblemRoot, new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String txt) {
                        // Recognised text is added to the end of the existing description, and the
                        // cursor is moved to the end.
                        mEtProblemContent.setText(mEtProblemContent.getText().toString() + txt);
                        String caudContent = mEtProblemContent.getText().toString();
                        if (!TextUtils.isEmpty(caudContent))
                            mEtProblemContent.setSelection(caudContent.length());
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 提交问题
     */
    private void submitProblem(boolean generateOffline) {
        // Checks run in this order: standard, first-level type, tags (immediate mode only),
        // description, photos, region flag. The first one that fails shows its toast and stops.
        // After that it builds the request, caches the executor, logs an analytics event, deletes
        // the draft and hands the request to the upload helper, which runs online or offline
        // according to generateOffline.
        if (TextUtils.isEmpty(mTaskQualityItemId)) {
            showToast(StringUtils.getString(R.string.qm_standard_association_empty));
            return;
        }
        //一级标签
        if (TextUtils.isEmpty(problemFirstTagId) || TextUtils.isEmpty(problemFirstTagName)) {
            showToast(StringUtils.getString(R.string.qm_new_task_select_problem_type));
            return;
        }
        //问题标签，即时整改时必选
        ArrayList<String> secondTagIdList = new ArrayList<>();
        ProblemRequestBean requestBean = new ProblemRequestBean();
        // Collects the ids of the selected second-level tags as strings.
        if (!CollectionUtils.isEmpty(secondTagList)) {
            int len = secondTagList.size();
            for (int i = 0; i < len; i++) {
                if (secondTagList.get(i).isSelect())
                    secondTagIdList.add(String.valueOf(secondTagList.get(i).getId()));
            }
        }
        // Tags are mandatory only in immediate-rectification mode "2"; in work-order mode an empty
        // id list is sent.
        if ("2".equals(treatType) && secondTagIdList.isEmpty()) {
            showToast(StringUtils.getString(R.string.qm_new_task_select_problem_tag));
            return;
        }
        requestBean.setProblemLabelIds(secondTagIdList);
        //问题描述
        String mProblemDescStr = mEtProblemContent.getText().toString();
        // The text is not trimmed here, so a description of only spaces passes this check.
        if (TextUtils.isEmpty(mProblemDescStr)) {
            showToast(StringUtils.getString(R.string.qm_new_task_problem_desc));
            return;
        }
        //照片
        if (CollectionUtils.isEmpty(mPhotoList)) {
            showToast(StringUtils.getString(R.string.qm_new_task_photo_empty));
            return;
        }
        //检查项未配置行政区划
        if (recodeBean.getRegionFlag() == 0) {
            ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_not_config));
            return;
        }
        //请求按钮enable=false
        if (!generateOffline)
            mBtnSecond.setEnabled(false);
        //限制时间默认24
        String timeStr = mTvLimitTime.getText().toString().trim();
        String planEndTime = timeStr;
        // An empty limit field becomes "24"; any other text, for example "48", is sent as it is.
        if (TextUtils.isEmpty(timeStr)) {
            planEndTime = "24";
        }
        //构造离线上传对象
        requestBean.setOrganId(QualityPreferences.getOrganId());
        requestBean.setTaskName(recodeBean.getTaskName());
        requestBean.setTaskCode(recodeBean.getTaskCode());
        requestBean.setTaskDesc(recodeBean.getTaskMemo());
        requestBean.setTaskId(recodeBean.getTaskId());
        requestBean.setTaskItemId(recodeBean.getTaskItemId());
        requestBean.setQualityItemId(mTaskQualityItemId);
        requestBean.setMemo(mProblemDescStr);
        requestBean.setTreatType(treatType);//派发方式
        requestBean.setProblemTypeId(problemFirstTagId);
        requestBean.setPositionDesc(mTasklocationdec);
        requestBean.setPlanEndTime(planEndTime);
        requestBean.setExeUserId(recodeBean.getExeUserId());
        requestBean.setExeUserName(recodeBean.getTaskResponsiblePerson());
        requestBean.setRegionId(recodeBean.getRegionId());
        requestBean.setAttachDtos(mPhotoList);
        requestBean.setLocationTime(TimeUtils.getTimeTamp());
        //保存责任人缓存当前时间戳
        if (!TextUtils.isEmpty(recodeBean.getTaskResponsiblePerson())) {
            PersonBean personBean = new PersonBean();
            personBean.setId(recodeBean.getExeUserId());
            personBean.setName(recodeBean.getTaskResponsiblePerson());
            personBean.setRoleNames(personRoleNames);
            personBean.setModifyDate(String.valueOf(TimeUtils.getTimeTamp()));
            ResponsiblePersonCache.saveResponsiblePerson(personBean);
        }
        //离线统计
        HashMap<String, String> map = new HashMap<>();
        map.put("isOffLine", String.valueOf(generateOffline));
        MobclickAgent.onEvent(mContext, "event_submit_problem_record", map);
        //删除草稿
        DraftCache.deleteDraft(recodeBean);
        new NewQualityProblemOfflineUpload(this, requestBean, generateOffline, recodeBean.getPlanEndTime(),
                recodeBean.getTaskName()).submit();
    }

    /**
     * 处理照片
     */
    private void whetherAddPhotos(int position) {
        // The add cell is the adapter's last item. Adding stops once the list holds 30 photos. A
        // captured photo uses only the first returned path and goes in at index 0, so the newest
        // photo shows first, stamped with the current time and the location text.
        if (position == mPhotoAdapter.getCount() - 1) {
            if (mPhotoList.size() >= 30) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_take_photo_limit));
                return;
            }
            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> imgPathList, boolean isPreview) {
                    if (!CollectionUtils.isEmpty(imgPathList)) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setAttachType(1);
                        attachBean.setLocation(mTasklocationdec);
                        attachBean.setUrl(imgPathList.get(0));
                        mPhotoList.add(0, attachBean);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGalleryError(int type, String msg) {

                }
            });
        } else {
            // Any cell other than the add cell opens the editor for that photo, passing its
            // position and current URL.
            QualityActivityLauncher.startGraffitiEdit(mContext, position, mPhotoList.get(position).getUrl());
        }
    }

    private void startGps() {
        // The location is fixed as an empty string, so every photo, request and saved draft gets
        // an empty position description.
        mTasklocationdec = "";
    }


    private void showSelectTimeDialog() {
        // The chosen time goes to both the draft and the field, so a save or submit picks it up.
        // The popup is anchored on the ll_problem view.
        QualityRecordTimePopup recordPop = new QualityRecordTimePopup(this, new OnPopupCallbackListener() {
            @Override
            public void onQualityRecordTimeCallback(String time) {
                recodeBean.setLimitTime(time);
                mTvLimitTime.setText(time);
            }
        });
        recordPop.toggleShow(findViewById(R.id.ll_problem));
    }

    /**
     * 获取二级标签
     */
    private void getProblemSecondTag(final String problemLabelId) {
        // Loads second-level tags for one first-level id. On success it takes data.list from the
        // response. On failure it reads the cached "problemLabel" JSON and gathers the tag lists
        // of the entries whose id matches. Either path ends in processSecondTagData, so a missing
        // cache or empty data simply hides the tag area.
        MobclickAgent.onEvent(mContext, "event_query_problem_second_tag");
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.secondLabelUrl, StringUtils.getString(R.string.qm_new_task_detail_point_question_record), ReportBusinessType.NewQM.name());
        QualityApi.queryProblemLabel(problemLabelId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            /**
             * 请求失败时读取离线缓存
             */
            @Override
            public void onFailureCallBack(HttpException exception, String message) {
                dialogOff();
                ProblemLableBean problemLableBean = JSON.parseObject(ApiCache.readApiCache("problemLabel"),
                        ProblemLableBean.class);
                ArrayList<ProblemTagBean> list = new ArrayList<>();
                if (problemLableBean != null && problemLableBean.getData() != null) {
                    if (!CollectionUtils.isEmpty(problemLableBean.getData().getList())) {
                        for (ProblemLableBean.DataBean.ListBean listBean : problemLableBean.getData().getList()) {
                            // The id is compared against the method argument, so several entries
                            // sharing one id would all add their tags.
                            if (listBean != null && problemLabelId.equals(listBean.getId())) {
                                list.addAll(listBean.getProblemLabelDataList());
                            }
                        }
                    }
                }
                processSecondTagData(list);
            }

            @Override
            public void onSuccessCallBack(String result) {
                QualityProblemSecondTagBean problemSecondTagBean = JSON.parseObject(result, QualityProblemSecondTagBean.class);
                ArrayList<ProblemTagBean> list = new ArrayList<>();
                if (problemSecondTagBean != null && problemSecondTagBean.getData() != null
                        && problemSecondTagBean.getData().getList() != null) {
                    list.addAll(problemSecondTagBean.getData().getList());
                }
                processSecondTagData(list);
                // Here the loading dialog is closed only after the tags are applied, unlike the
                // failure path above, which closes it first.
                dialogOff();
            }
        });
    }

    /**
     * "1" hides the time-limit row, shows the plain tag title and clears the executor. "2" shows
     * the time-limit row and the starred title and restores the draft's default executor. Any
     * other value only updates treatType and the draft.
     */
    private void selectJobOrTask(String model) {
        treatType = model;
        recodeBean.setTreatType(model);
        if ("1".equals(model)) {
            mRlLimitTime.setVisibility(View.GONE);
            mIvCreateOrder.setImageResource(R.drawable.pc_hone_settings_switch_on);
            mIvImmediateImprovement.setImageResource(R.drawable.pc_hone_settings_switch_off);
            mTvTagTitle.setText(Util.getString(R.string.qm_new_task_select_problem_tag));
            mTvExecPerson.setText("");
            recodeBean.setExeUserId("");
            recodeBean.setTaskResponsiblePerson("");
        } else if ("2".equals(model)) {
            if (mIvCreateOrder != null) {
                mIvCreateOrder.setImageResource(R.drawable.pc_hone_settings_switch_off);
            }
            mRlLimitTime.setVisibility(View.VISIBLE);
            mIvImmediateImprovement.setImageResource(R.drawable.pc_hone_settings_switch_on);
            mTvTagTitle.setText(problemTagTip);
            mTvExecPerson.setText(defaultResponsiblePerson);
            recodeBean.setExeUserId(defaultExeUserId);
            recodeBean.setTaskResponsiblePerson(defaultResponsiblePerson);
        }
    }

    /**
     * 是否显示问题标签
     *
     * @param visible
     */
    private void setTagVisible(boolean visible) {
        // The tag title and the tag layout always change together.
        if (visible) {
            mTvTagTitle.setVisibility(View.VISIBLE);
            mTflLayout.setVisibility(View.VISIBLE);
        } else {
            mTvTagTitle.setVisibility(View.GONE);
            mTflLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理二级数据
     */
    private void processSecondTagData(ArrayList<ProblemTagBean> list) {
        // Clears and refills the shared list rather than replacing it, because the tag adapter
        // keeps a reference to it. For example, a null input gives an empty list and hides the
        // area, while three tags show the area with three chips.
        secondTagList.clear();
        if (!CollectionUtils.isEmpty(list)) {
            secondTagList.addAll(list);
        }
        mRecordTagAdapter.notifyDataChanged();
        setTagVisible(!secondTagList.isEmpty() ? true : false);
    }

    /**
     * 初始化图片
     */
    private void initPhotoView() {
        // Delete mode is on from the start, and the add cell is enabled so that whetherAddPhotos
        // can use the last position.
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new QualityPhotoMoreAdapter(this, mPhotoList, 5);
        mPhotoAdapter.setAddButtonEnabled(true);
        mPhotoAdapter.setDeleteMode(true);
        mGvAddPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * 设置默认的质量标准
     */
    private void setDefaultQualityMemo() {
        // Colours only the last character of the placeholder; getData and initView both use this
        // when there is no standard name.
        String mTaskItem = Util.getString(R.string.qm_standard_association);
        SpannableString spannableItem = new SpannableString(mTaskItem);
        spannableItem.setSpan(new ForegroundColorSpan(Util.getColor(R.color.qm_c1)),
                mTaskItem.length() - 1,
                mTaskItem.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStandardAssociation.setText(spannableItem);
    }

    /**
     * 处理是否显示生成工单选项
     *
     * @param crmState
     */
    private void processCrmState(boolean crmState) {
        // When the feature is on, the draft's mode is restored: "1" keeps the work order, and any
        // other value, including null, becomes "2". When it is off, the row is hidden, the mode is
        // forced to "2" and the immediate switch is disabled so it can't be flipped back.
        if (crmState) {
            if ("1".equals(recodeBean.getTreatType()))
                selectJobOrTask("1");
            else
                selectJobOrTask("2");
            mRlCreateOrder.setVisibility(View.VISIBLE);
        } else {
            mRlCreateOrder.setVisibility(View.GONE);
            selectJobOrTask("2");
            mIvImmediateImprovement.setEnabled(false);
        }
    }

    /**
     * QUALITY_STANDARD_RECORD closes the screen, and QUALITY_STANDARD_RECORD_OFFLINE enables the
     * online submit button again after submitProblem disabled it.
     */
    @Override
    protected void onEventBusListener(EventAction e) {
        switch (e.getType()) {
            case QUALITY_STANDARD_RECORD:
                finish();
                break;
            case QUALITY_STANDARD_RECORD_OFFLINE:
                mBtnSecond.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
