/*
 * Completes one quality task item, either as a standard item (isStandard) or as a point check, and
 * sends the result online or as an offline package. initView binds the views and must run before
 * getData, because getData writes straight into those views. getData reads the IntentDetailBean,
 * then sets field visibility and the photo limit, and for standards restores a draft saved with
 * the temporary-save menu. The user can then pick a point from a list or by QR scan, which arrives
 * through onEventBusListener. Photos, memo (typed or dictated) and score all change fields that
 * submit reads: mTaskPointId, scanCode, mPhotoList and mScore. submit checks these in a fixed
 * order and passes a request bean to one of two upload classes.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.calsalia.quality.R;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.calsalia.quality.newquality.widget.DragFloatActionButton;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.PointQualifyRequestBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityStandardCompleteOfflineDao;
import com.selvevio.plugin.common.library.offline.upload.NewQualityPointQualifyOfflineUpload;
import com.selvevio.plugin.common.library.offline.upload.NewQualityStandardCompleteOfflineUpload;
import com.selvevio.plugin.common.library.user.CommonUserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务完成(标准和抽点都是这个页面)
 */
public class QualityTaskPointPassActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Request code for the point-list screen; onActivityResult uses it to read back pointId,
     * pointName and scanCode.
     */
    public static final int REQUEST_CODE_POINT = 0x02;
    /**
     * Extra key under which getData expects the IntentDetailBean. It is a mutable static, so every
     * instance reads whatever value it holds at that moment.
     */
    public static String INTENT_DATA = "data";
    private String mTaskItemId;
    //返回
    private ImageView mTvBack;
    //问题描述
    private EditText mEtTaskContent;
    //任务内容字数统计
    private TextView mTvContentCount;
    //点位
    private TextView mTvTaskPointDesc;
    //获取点位信息
    private RelativeLayout mRlTaskPoint;
    //满分
    private TextView mTvActualScore;
    //评分
    private EditText mEtScore;
    //实际得分
    private RelativeLayout mRlActual;
    //任务评分
    private RelativeLayout mRlTaskScoring;
    //在线提交
    private Button mBtnFirst;
    //生成离线包
    private Button mBtnSecond;
    //暂存
    private TextView mMenuTextTitle;
    //是否为标准；标准时输入内容可不填
    private boolean isStandard;

    //语音识别
    private LinearLayout mLlSearchVoice;

    //照片
    private MyGridView mGvAddPhoto;
    private PhotoAdapter mPhotoAdapter;
    private ArrayList<AttachBean> mPhotoList;
    private String mTaskPointName;
    private String mTaskPointId;
    private String mTaskId;
    private String mTaskDesc;
    private String mTaskCode;
    /**
     * Qualification state of the preset point from the intent; only 0 keeps the preset point name
     * and id in getData.
     */
    private int mTaskIsQualified;
    private String mTaskQualityItemId;
    private String mTaskTypeCode;
    //任务范围过来的数据
    private QualityStandardBean standardBean;
    //任务是否必填
    private boolean isPhotograph;
    //点位是否必填
    private boolean pointPhotograph;
    /**
     * Full score of the item; it is the upper bound that submit enforces on the entered score.
     */
    private double itemScore;
    /**
     * Actual score sent in the request. The score watcher and submit overwrite it from mEtScore,
     * and a restored draft sets it too.
     */
    private double mScore;

    private String taskName;
    private String currentTime;
    private String planEndTime;
    private String exeUserId;
    private String exeUserName;

    private LinearLayout mRlBottomBtn;
    private TextView mTvLocation;
    private TextView mTvLocationLabel;
    private TextView tvAddPhonoPoint;
    //二维码抽点
    private DragFloatActionButton mIvQmQrcode;
    /**
     * Sent as the point request's scan code. It comes from the intent, is replaced by the
     * point-list result and is set to 1 when a QR scan matches a point.
     */
    private int scanCode;
    //是否获取焦点
    private boolean mEtTaskContentFocused;
    /**
     * 是否有点位 任务下是否有抽点
     */
    private boolean hasPoint = false;
    /**
     * 任务列表传递过来的点位数据
     */
    private ArrayList<TaskPointsBean> mPointsList;

    //个数限制
    private int mMaxCount = 6;


    //是否强制拍照
    private boolean mHasForcedPhotographing = false;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Only the layout is set here; views are looked up later in initView.
        setContentView(R.layout.qm_activity_new_quality_point_pass);
    }

    @Override
    protected void getData() {
        // Every step up to the closing brace depends on a non-null intent. Without one, no fields
        // are read and only the final cursor and location lines run.
        Intent intent = getIntent();
        if (intent != null) {
            //接收过来的数据
            IntentDetailBean data = intent.getParcelableExtra(INTENT_DATA);
            // data is used without a null check, so the INTENT_DATA extra must be present.
            standardBean = data.getStandardBean();
            mTaskId = standardBean.getTaskId();
            mTaskCode = standardBean.getTaskCode();
            mTaskDesc = standardBean.getTaskMemo();
            mTaskItemId = standardBean.getTaskItemId();
            mTaskPointId = data.getTaskPointId();
            mTaskPointName = data.getTaskPointName();
            mTaskIsQualified = data.getIsQualified();
            mTaskQualityItemId = standardBean.getQualityItemId();
            mTaskTypeCode = data.getTaskTypeCode();
            isPhotograph = standardBean.isPhotograph();
            isStandard = data.isStandard();
            pointPhotograph = standardBean.isPointPhotograph();
            taskName = data.getTaskName();
            currentTime = data.getCurrentTime();
            planEndTime = data.getPlanEndTime();
            mPointsList = standardBean.getTaskPoints();
            itemScore = standardBean.getItemScore();
            mScore = standardBean.getActualScore();
            exeUserId = data.getExeUserId();
            exeUserName = data.getTaskResponsiblePerson();
            scanCode = data.getScanCode();

            // hasPoint is true only when the item carries a non-empty point list; it decides
            // whether the point row and QR button appear and whether submit demands a point.
            if (!CollectionUtils.isEmpty(mPointsList)) {
                hasPoint = true;
            }
            // Only standard items of type code "1" show the full-score and score rows and allow 3
            // photos; all other cases allow 6 and hide scoring, which also turns off score checks
            // in submit.
            if (isStandard && "1".equals(mTaskTypeCode)) {
                mRlActual.setVisibility(View.VISIBLE);
                mRlTaskScoring.setVisibility(View.VISIBLE);
                mMaxCount = 3;
            } else {
                mMaxCount=6;
                mRlActual.setVisibility(View.GONE);
                mRlTaskScoring.setVisibility(View.GONE);
            }
            // The adapter is built on the same mPhotoList instance created in initView, so later
            // adds and removes on that list only need notifyDataSetChanged.
            mPhotoAdapter = new PhotoAdapter(this, mPhotoList, mMaxCount);
            mGvAddPhoto.setAdapter(mPhotoAdapter);
            if (isStandard) {
                initTitleView(StringUtils.getString(R.string.qm_new_point_standard_pass));
                // Standards start with a default memo text, which is why submit does not require a
                // memo for them.
                mEtTaskContent.setText(Util.getString(R.string.qm_over));
                // The temporary-save menu text is set only for standards without points; otherwise
                // it keeps its layout text.
                if(!hasPoint){
                    mMenuTextTitle.setText(StringUtils.getString(R.string.qm_temporarySave));
                }
                // The forced-photo flag comes from the task-level flag for standards and from the
                // point-level flag for point checks.
                mHasForcedPhotographing = standardBean.isPhotograph();
                mRlTaskPoint.setVisibility(View.GONE);
                mIvQmQrcode.setVisibility(View.GONE);
            } else {
                initTitleView(StringUtils.getString(R.string.qm_new_task_detail_point_pass));
                mHasForcedPhotographing = standardBean.isPointPhotograph();
                mRlTaskPoint.setVisibility(hasPoint ? View.VISIBLE : View.GONE);
                mIvQmQrcode.setVisibility(hasPoint ? View.VISIBLE : View.GONE);
            }
            //是否隐藏添加
            if (!mHasForcedPhotographing && tvAddPhonoPoint != null) {
                // The add-photo hint is shown only when photos are not forced; the null checks
                // cover a layout without this view.
                tvAddPhonoPoint.setVisibility(View.VISIBLE);
            } else {
                if (tvAddPhonoPoint != null) {
                    tvAddPhonoPoint.setVisibility(View.GONE);
                }
            }
            // A preset point is kept only when it has a name and is unqualified (0). Otherwise its
            // id is cleared, so a point check with points must get a point from the list or a QR
            // scan before submit passes.
            if (mTaskPointName != null && mTaskIsQualified == 0) {
                mTvTaskPointDesc.setText(mTaskPointName);
            } else {
                mTaskPointId = null;
            }
            // Both the full-score label and the score input start at itemScore, for example 10.0
            // and "10.0"; a restored draft then replaces the input with its saved score.
            mTvActualScore.setText(String.valueOf(itemScore));
            mEtScore.setText(String.valueOf(itemScore));
            if (isStandard) {
                // Drafts are looked up by mTaskItemId and exist only for standards, matching the
                // temporary-save branch in onClick.
                StandardCompleteRequestBean bean = NewQualityStandardCompleteOfflineDao.getOfflineTask(mTaskItemId);
                if (bean != null) {
                    mEtTaskContent.setText(!TextUtils.isEmpty(bean.getResultMemo()) ? bean.getResultMemo() : "");
                    mScore = bean.getActualScore();
                    mEtScore.setText(String.valueOf(mScore));
                    mTvLocation.setText(!TextUtils.isEmpty(bean.getFinishPosition()) ? bean.getFinishPosition() : "");
                    List<AttachBean> attachDtos = bean.getAttachDtos();
                    if (attachDtos != null && !attachDtos.isEmpty()) {
                        for (int i = 0; i < attachDtos.size(); i++) {
                            AttachBean attach = attachDtos.get(i);
                            // Only attachments whose URL passes StringUtils.isPath and whose
                            // referId is empty are restored into mPhotoList; the rest are skipped.
                            if (!StringUtils.isPath(attach.getUrl()) || !TextUtils.isEmpty(attach.getReferId())) {
                                continue;
                            }
                            mPhotoList.add(attach);
                        }
                        if (mPhotoAdapter != null) {
                            mPhotoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // Moves the cursor to the end of the default or restored memo.
        mEtTaskContent.setSelection(mEtTaskContent.getText().toString().length());
        // The location label and value are always hidden. The value's text is still read into
        // requests and photo records, so it carries whatever a restored draft put there.
        mTvLocationLabel.setVisibility(View.GONE);
        mTvLocation.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Finds every view that getData and setListener use.
        mTvBack = (ImageView) findViewById(R.id.back_title);
        mMenuTextTitle = (TextView) findViewById(R.id.menu_text_title);

        mTvTaskPointDesc = (TextView) findViewById(R.id.tv_task_point_desc);
        mEtTaskContent = (EditText) findViewById(R.id.et_task_content);
        mTvContentCount = (TextView) findViewById(R.id.tv_content_count);
        mGvAddPhoto = (MyGridView) findViewById(R.id.gv_add_photo);

        tvAddPhonoPoint = (TextView) findViewById(R.id.tv_add_phono_point);
        mRlTaskPoint = (RelativeLayout) findViewById(R.id.rl_task_point);
        //语音识别
        mLlSearchVoice = (LinearLayout) findViewById(R.id.ll_search_voice);

        mRlActual = (RelativeLayout) findViewById(R.id.rl_actual);
        mTvActualScore = (TextView) findViewById(R.id.tv_actual_score);
        mRlTaskScoring = (RelativeLayout) findViewById(R.id.rl_task_scoring);
        mEtScore = (EditText) findViewById(R.id.et_score);

        mTvLocationLabel = (TextView) findViewById(R.id.tv_location_label);
        mRlBottomBtn = (LinearLayout) findViewById(R.id.rl_bottom_btn);
        mTvLocation = (TextView) findViewById(R.id.tv_location);

        mBtnFirst = (Button) findViewById(R.id.btn_first);
        mBtnSecond = (Button) findViewById(R.id.btn_second);
        mIvQmQrcode = (DragFloatActionButton) findViewById(R.id.iv_qm_qrcode);
        // The two buttons get their labels here: btn_first submits online and btn_second builds an
        // offline package, as routed in onClick.
        mBtnSecond.setText(StringUtils.getString(R.string.qm_generate_offline));
        mBtnFirst.setText(StringUtils.getString(R.string.qm_online_commit));
        // The photo list is created here, once, and never replaced, so the adapter and all
        // callbacks share this one list.
        mPhotoList = new ArrayList<>();
        // The score filter's first argument equals Integer.MAX_VALUE. When the filter rejects
        // input, its callback shows the decimal-limit toast.
        MyInputFilter filter = new MyInputFilter(2147483647L, 1);
        filter.setCallBack(new MyInputFilter.InputFilterCallBack() {
            @Override
            public void callback() {
                ToastUtil.show(mContext, Util.getString(R.string.qm_inspection_et_number_decimal_limit));
            }
        });
        mEtScore.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result without an Intent is ignored entirely, including a cancelled edit that sends
        // no data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            //选择了抽点点位
            case REQUEST_CODE_POINT:
                // resultCode is not checked here. The id and scanCode are taken from any returned
                // Intent, and the label changes only when a name comes back.
                mTaskPointId = data.getStringExtra("pointId");
                String pointName = data.getStringExtra("pointName");
                scanCode = data.getIntExtra("scanCode", 0);
                if (pointName != null) {
                    mTvTaskPointDesc.setText(pointName);
                }
                break;
            //图片编辑返回
            case 1000:
                // For the edit screen, position comes back as a string extra and must parse as an
                // int within mPhotoList. On OK, the photo's URL is swapped, and removing and
                // re-adding at the same index keeps the order.
                if (resultCode == RESULT_OK) {
                    String filePath = data.getStringExtra("key_image_path");
                    int position = Integer.parseInt(data.getStringExtra("position"));
                    AttachBean photo = mPhotoList.get(position);
                    photo.setUrl(filePath);
                    mPhotoList.remove(position);
                    mPhotoList.add(position, photo);
                    mPhotoAdapter.notifyDataSetChanged();
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled edit that still returns data drops the photo at that position
                    // from the list.
                    int position = Integer.parseInt(data.getStringExtra("position"));
                    mPhotoList.remove(position);
                    mPhotoAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routes each registered view by id; ids with no branch here, such as the scoring row, do
        // nothing on click.
        if (id == R.id.back_title) {
            //返回
            finish();
        } else if (id == R.id.menu_text_title) {
            //暂存
            String resultMemo = mEtTaskContent.getText().toString();
            // A temporary save needs a non-empty memo but skips every check that submit makes,
            // including point, photo and score.
            if (TextUtils.isEmpty(resultMemo)) {
                showToast(StringUtils.getString(R.string.qm_new_task_problem_desc));
                return;
            }
            // The draft holds the current mScore and photos, so getData can restore them on the
            // next open of this standard.
            StandardCompleteRequestBean bean = getStandardCompleteRequestBean(resultMemo, mScore, mPhotoList, mTvLocation.getText().toString().trim());
            // The alert appears only when the DAO reports success. On confirm, the event carries
            // standardBean back, and the page closes after posting it.
            if (NewQualityStandardCompleteOfflineDao.saveOffline(bean)) {
                DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_new_temporary_storage_success), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        //同步上一页内容
                        EventAction event = new EventAction(EventType.QUALITY_STANDARD_OVER_OFFLINE);
                        event.data1 = standardBean;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
            }
        } else if (id == R.id.rl_task_point) {
            //选择点位
            QualityActivityLauncher.startPointListForResult(mContext, mTaskId, true, mTaskQualityItemId, mPointsList, REQUEST_CODE_POINT);
        } else if (id == R.id.btn_second) {
            //生成离线包
            submit(true);
        } else if (id == R.id.btn_first) {
            //正常提交
            submit(false);
        } else if (id == R.id.iv_qm_qrcode) {
            //打开二维码页面
            startActivity(new Intent(mContext, QrCodeActivity.class));
        } else if (id == R.id.ll_search_voice) {
            // The keyboard is hidden before the voice popup so the two do not overlap.
            KeyBoardUtil.hideKeyBoard(mContext, mEtTaskContent);
            // Without RECORD_AUDIO, only the permission request (code 1) is made; the popup opens
            // on a later tap once permission is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                new SpeechPopupwindow(this, findViewById(R.id.rl_root), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String result) {
                        // Each recognised phrase is appended to the existing memo, and the cursor
                        // then moves to the end.
                        mEtTaskContent.setText(mEtTaskContent.getText().toString() + result);
                        String description = mEtTaskContent.getText().toString();
                        if (!TextUtils.isEmpty(description)) {
                            mEtTaskContent.setSelection(description.length());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 事件回调：关闭页面、恢复提交按钮、处理扫码结果
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        // QUALITY_STANDARD_OVER closes the page. QUALITY_STANDARD_OVER_OFFLINE re-enables the
        // online button that submit disables. QRCODE_CALLBACK matches a scanned code against
        // mPointsList.
        switch (action.getType()) {
            //修改提交成功需要关闭页
            case QUALITY_STANDARD_OVER:
                finish();
                break;
            case QUALITY_STANDARD_OVER_OFFLINE:
                mBtnFirst.setEnabled(true);
                break;
            case QRCODE_CALLBACK:
                //处理结果
                dialogOn();
                // The loop stops at the first point whose code equals the scanned value. bean is
                // kept only if that point is unqualified, and flag stays true when no code
                // matches.
                TaskPointsBean bean = null;
                boolean flag = true;
                for (int i = 0; i < mPointsList.size(); i++) {
                    TaskPointsBean item = mPointsList.get(i);
                    if (item != null && item.getCode().equals(action.data1)) {
                        flag = item.getIsQualified() == 0;
                        if (flag) {
                            bean = item;
                        }
                        break;
                    }
                }
                dialogOff();
                if (bean != null) {
                    // A match works like a list selection, except that scanCode is forced to 1.
                    mTaskPointId = bean.getTaskPointId();
                    mTaskPointName = bean.getName();
                    scanCode = 1;
                    if (mTaskPointName != null) {
                        mTvTaskPointDesc.setText(mTaskPointName);
                    }
                } else {
                    // A matching point that is already qualified gets the finished alert. A code
                    // that matches no point gets the other one.
                    if (!flag) {

                        DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_quality_point_List_finish), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {

                        DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_quality_point_List_dialog_title), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        // The scoring row is registered even though onClick has no branch for its id.
        mTvBack.setOnClickListener(this);
        mMenuTextTitle.setOnClickListener(this);
        mRlTaskScoring.setOnClickListener(this);
        mRlTaskPoint.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
        mBtnFirst.setOnClickListener(this);
        mIvQmQrcode.setOnClickListener(this);
        mLlSearchVoice.setOnClickListener(this);
        //添加照片
        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });
        // A long press only switches the adapter into edit mode and consumes the event.
        mGvAddPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.setEditMode(true);
                }
                return true;
            }
        });
        mEtTaskContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 150; this watcher does not truncate the text.
                mTvContentCount.setText(s.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtTaskContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Remembered so the keyboard listener shows the voice bar only while the memo, not
                // the score field, has focus.
                mEtTaskContentFocused = hasFocus;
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
                // While the scoring row is visible, each non-empty edit parses the text into
                // mScore and warns when it is above itemScore or at most 0. The value is still
                // kept, and submit checks it again.
                if (mRlTaskScoring.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(score)) {
                        mScore = Double.valueOf(score);
                        if (mScore > itemScore) {
                            ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
                        } else if (mScore <= 0) {
                            ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
                        }
                    }
                }
            }
        });
        //键盘监听
        SoftKeyBoardListener.setListener(QualityTaskPointPassActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up, the bottom buttons are hidden so they do not cover
                // input; hiding the keyboard restores them and always hides the voice bar.
                mRlBottomBtn.setVisibility(View.GONE);
                if (mEtTaskContentFocused) {
                    mLlSearchVoice.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                mLlSearchVoice.setVisibility(View.GONE);
                mRlBottomBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 点击照片：最后一项打开相机拍照，其余进入图片编辑
     */
    private void whetherAddPhotos(int position) {
        // The adapter's last position is treated as the add cell and opens the camera; any other
        // position opens that photo for editing.
        if (position == mPhotoAdapter.getCount() - 1) {
            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> list, boolean b) {
                    // Only the first returned path is used. The photo gets the current timestamp,
                    // attach type 1 and the location text, and goes in at index 0 so the newest
                    // photo comes first.
                    if (!CollectionUtils.isEmpty(list)) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setAttachType(1);
                        attachBean.setLocation(mTvLocation.getText().toString());
                        attachBean.setUrl(list.get(0));
                        mPhotoList.add(0, attachBean);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGalleryError(int errorCode, String msg) {
                }
            });
        } else {
            // The grid position is passed along so that the edit result can be applied to the same
            // mPhotoList entry in onActivityResult.
            QualityActivityLauncher.startGraffitiEdit(mContext, position, mPhotoList.get(position).getUrl());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Both analytics services are paused here and resumed in onResume, so their session timing
        // matches the page's visible time.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }


    @NonNull
    private StandardCompleteRequestBean getStandardCompleteRequestBean(String resultMemo, double actualScore, ArrayList<AttachBean> attachBeans, String finishPosition) {
        // Builds the standard request used by both the temporary save and the standard submit. The
        // organ id comes from QualityPreferences, whereas the point request takes it from
        // CommonUserUtils.
        StandardCompleteRequestBean standardCompleteRequestBean = new StandardCompleteRequestBean();
        standardCompleteRequestBean.setOrganId(QualityPreferences.getOrganId());
        standardCompleteRequestBean.setTaskCode(mTaskCode);
        // The point id is set only when non-empty; after getData clears it, it stays unset.
        if (!TextUtils.isEmpty(mTaskPointId)) {
            standardCompleteRequestBean.setTaskPointId(mTaskPointId);
        }
        standardCompleteRequestBean.setTaskDesc(mTaskDesc);
        standardCompleteRequestBean.setTaskId(mTaskId);
        standardCompleteRequestBean.setTaskItemId(mTaskItemId);
        standardCompleteRequestBean.setResultMemo(resultMemo);
        standardCompleteRequestBean.setItemScore(itemScore);
        standardCompleteRequestBean.setActualScore(actualScore);
        standardCompleteRequestBean.setAttachDtos(attachBeans);
        standardCompleteRequestBean.setFinishPosition(finishPosition);
        // Finish time is taken when the bean is built, so a draft records the save time and a
        // submit records the submit time.
        standardCompleteRequestBean.setFinishTime(TimeUtils.getTimeTamp());
        // The executor id and name are set together, and only when a name exists.
        if (!TextUtils.isEmpty(exeUserName)) {
            standardCompleteRequestBean.setExeUserId(exeUserId);
            standardCompleteRequestBean.setExeUserName(exeUserName);
        }
        standardCompleteRequestBean.setTaskItemFocusDtoList(standardBean.getTaskItemFocusDtoList());
        return standardCompleteRequestBean;
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: point choice, memo,
     * photos, score, then the three standard config flags. Only after all of them pass is the
     * online button disabled and the request sent.
     */
    private void submit(boolean isOffLine) {
        //部位(标准相关需求变更)
        if (!isStandard && hasPoint && TextUtils.isEmpty(mTaskPointId)) {
            // Only point checks that have points need a chosen point; standards and point checks
            // without points skip this.
            showToast(StringUtils.getString(R.string.qm_new_point_empty));
            return;
        }

        String resultMemo = mEtTaskContent.getText().toString();
        // Point checks need a non-empty memo; standards get a default memo in getData.
        if (!isStandard && TextUtils.isEmpty(resultMemo)) {
            showToast(StringUtils.getString(R.string.qm_new_create_task_complete_content_hint));
            return;
        }
//        点位拍照或是抽点没有拍照
        if (!mHasForcedPhotographing && mPhotoList == null || mPhotoList.isEmpty()) {
            if (isStandard) {
//              任务拍照
                if (!isPhotograph) {
                    showToast(StringUtils.getString(R.string.qm_new_task_photo_empty));
                    return;
                }
            } else {
//                抽点拍照
                if (!pointPhotograph) {
                    showToast(StringUtils.getString(R.string.qm_new_task_photo_empty));
                    return;
                }
            }
        }
        //需要与得分做一次比较
        if (mRlTaskScoring.getVisibility() == View.VISIBLE) {
            // Score checks run only for standard type "1", the one case where the scoring row is
            // visible. An empty field sets mScore to 0 and stops.
            String score = mEtScore.getText().toString();
            if (TextUtils.isEmpty(score)) {
                mScore = 0;
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
                return;
            } else {
                mScore = Double.valueOf(score);
            }
            // With itemScore 10, "12" is rejected and "0" or "10" passes here. Below zero is
            // rejected as well.
            if (mScore > itemScore) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
                return;
            }
            if (mScore < 0) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_score_input_invalid));
                return;
            }
        }
        /**
         * 当任务是标准检查项，且单位完成 验证是否填写必填
         */
        if (isStandard && "1".equals(mTaskTypeCode)) {
            // Standard type "1" needs all three flags set to nonzero, checked as region, public,
            // then order type; the first zero flag picks the toast.
            if (standardBean.getRegionFlag() == 0) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_flag_not_config));
                return;
            } else if (standardBean.getPublicFlag() == 0) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_region_not_config));
                return;
            } else if (standardBean.getOrderTypeFlag() == 0) {
                ToastUtil.show(mContext, Util.getString(R.string.qm_task_standard_complete_reason_not_config));
                return;
            }
        }
        //防止重复提交
        if (!isOffLine) {
            // Only the online button is disabled, to prevent a second submit. It comes back
            // through the QUALITY_STANDARD_OVER_OFFLINE event.
            mBtnFirst.setEnabled(false);
        }
        HashMap<String, String> map = new HashMap<>();
        // The analytics map records the mode as "true" or "false".
        map.put("isOffLine", String.valueOf(isOffLine));
        // Point checks send a PointQualifyRequestBean with the point, scan code, memo, photos and
        // location; the same photo list instance is handed to the uploader.
        if (!isStandard) {
            //抽点提交
            PointQualifyRequestBean bean = new PointQualifyRequestBean();
            bean.setOrganId(CommonUserUtils.getQmOrganId());
            bean.setTaskCode(mTaskCode);
            bean.setTaskDesc(mTaskDesc);
            bean.setTaskPointId(mTaskPointId);
            bean.setResultMemo(resultMemo);
            bean.setAttachDtos(mPhotoList);
            bean.setScanCode(scanCode);
            bean.setPosition(mTvLocation.getText().toString().trim());
            bean.setFinishTime(TimeUtils.getTimeTamp());
            MobclickAgent.onEvent(mContext, "event_task_point_qualify", map);
            new NewQualityPointQualifyOfflineUpload(this, bean, isOffLine, planEndTime, taskName).submit();
        } else {
            //标准提交
            if ("2".equals(mTaskTypeCode) && !TextUtils.isEmpty(planEndTime) && TimeUtils.getTimeTamp() > Long.parseLong(planEndTime)) {
                showToast(taskName + "任务已逾期，提交失败。");
                //刷新界面控制按钮使用
                EventAction event = new EventAction(EventType.QUALITY_STANDARD_OVER_OFFLINE);
                EventBus.getDefault().post(event);
                return;
            }
            MobclickAgent.onEvent(mContext, "event_task_standard_complete", map);
            // Reached only after every check passes; the uploader receives planEndTime and
            // taskName along with the online or offline mode.
            StandardCompleteRequestBean standardCompleteRequestBean = getStandardCompleteRequestBean(resultMemo, mScore, mPhotoList, mTvLocation.getText().toString().trim());
            new NewQualityStandardCompleteOfflineUpload(this, standardCompleteRequestBean, isOffLine, planEndTime, taskName).submit();
        }
    }
}
