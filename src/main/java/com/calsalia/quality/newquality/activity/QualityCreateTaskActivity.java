/*
 * Collects a new task's title, content, start and end times, executor, reminder lead time, urgency
 * flag and photos, then submits them as one request. A submit tap runs checkParams, which
 * validates the fields in order and builds a parameter map. If some photos are still local,
 * uploadPhotos sends them first and then hands the same map to createTask; otherwise createTask is
 * called directly. mPhotoList is shared by the photo grid, the camera callback, the editor result
 * in onActivityResult and the request. The executor arrives through onEventBusListener and the
 * reminder choice through onActivityResult, and the views must be bound in initView before
 * setListener attaches handlers to them.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.offlinecache.ResponsiblePersonCache;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.framwork.widget.ShowTimePopuwindow;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.QualityRemindTimeBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创建任务
 */
public class QualityCreateTaskActivity extends QdBaseActivity implements View.OnClickListener {
    /***
     * 提醒的时间
     */
    public static final int REQUEST_CODE_REMIND_TIME = 2;
    private EditText mEtTaskTitle;
    private EditText mEtTaskContent;
    private TextView mTvContentCount;
    private MyGridView mGvAddPhoto;
    private PhotoAdapter mPhotoAdapter;
    private TextView mTvStartTimeSelect;
    private TextView mTvEndTimeSelect;
    private TextView mTvExecPerson;
    /**
     * Executor picked on another screen and set from the event bus. It stays null until then, and
     * checkParams then sends empty executor and region fields.
     */
    private PersonBean mDoPersonBean;
    private TextView mTvSelectRemindTime;
    private ImageView mIvUrgentSwitch;
    private TextView mTvLocationLabel;
    private TextView mTvLocation;
    private LinearLayout mLlOneBottomBtn;
    private TextView mBottomBtnsButton1;
    /**
     * 是否是紧急任务   0：否 1：紧急
     */
    private int mIsUrgent = 0;

    /***
     * 提醒时间
     */
    private QualityRemindTimeBean.DataBean.LeadTypesBean remindTimeBean;
    /**
     * Photos attached to the task, with the newest camera shot first. The grid shows them, the
     * editor result changes them, and they are sent as attachDtos.
     */
    private ArrayList<AttachBean> mPhotoList;
    private LinearLayout mLlSearchVoice;

    /**
     * 检查参数
     */
    private void checkParams() {
        // Validation stops at the first failing check, shows a toast and sends nothing. Only when
        // every check passes are the params built and the submit button disabled.
        String title = mEtTaskTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast(StringUtils.getString(R.string.qm_new_task_title_empty));
            return;
        }
        String content = mEtTaskContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(StringUtils.getString(R.string.qm_new_task_content_empty));
            return;
        }
        String startTime = mTvStartTimeSelect.getText().toString();
        String currentTime = TimeUtils.getDate("yyyy-MM-dd HH:mm");
        // Times are compared as strings, which works because both use the zero-padded yyyy-MM-dd
        // HH:mm form, so character order equals time order; for example "... 08:05" sorts below
        // "... 08:30". A start equal to the current minute is rejected as well.
        if (startTime.compareTo(currentTime) <= 0) {
            showToast(StringUtils.getString(R.string.qm_new_task_start_time_after_current_time));
            return;
        }
        String endTime = mTvEndTimeSelect.getText().toString();
        // The end must be strictly later than the start, so equal times are rejected.
        if (startTime.compareTo(endTime) >= 0) {
            showToast(StringUtils.getString(R.string.qm_new_task_start_time_after_end_time));
            return;
        }
        String remindTime = mTvSelectRemindTime.getText().toString().trim();
        if (TextUtils.isEmpty(remindTime)) {
            showToast(StringUtils.getString(R.string.qm_new_task_select_reminded_time));
            return;
        }
        String locationStr = mTvLocation.getText().toString();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("organId", QualityPreferences.getOrganId());
        paramsMap.put("taskTitle", title);
        paramsMap.put("taskMemo", content);
        // The pickers give minute precision, so ":01" is appended as seconds, turning "yyyy-MM-dd
        // HH:mm" into a full "yyyy-MM-dd HH:mm:ss" value.
        paramsMap.put("planStartTime", startTime + ":01");
        paramsMap.put("planEndTime", endTime + ":01");
        if (mDoPersonBean == null) {
            paramsMap.put("exeUserId", "");
            paramsMap.put("exeUserName", "");
            paramsMap.put("regionId", "");
        } else {
            //区域
            paramsMap.put("regionId", mDoPersonBean.getRegionId());
            //执行人Id
            paramsMap.put("exeUserId", mDoPersonBean.getId());
            //执行人名称
            paramsMap.put("exeUserName", mDoPersonBean.getName());
        }
        // remindTimeBean starts as the "none" entry with type -1 from initView, so leadTime is -1
        // unless the user picks one. It is left out only when a remind-time result came back
        // without the bean.
        if (remindTimeBean != null) {
            //提醒时间
            paramsMap.put("leadTime", remindTimeBean.getType());
        }
        //是否紧急
        paramsMap.put("isUrgent", mIsUrgent);
        paramsMap.put("position", locationStr);

        // Disabled here so a second tap cannot submit twice. Every failure path in createTask and
        // uploadPhotos turns it back on, and success finishes the activity.
        mBottomBtnsButton1.setEnabled(false);
        //检测是否需要上传附件
        ArrayList<String> needUploadPhotos = UploadFileUtils.checkAttach(mPhotoList);
        if (needUploadPhotos.isEmpty()) {
            if (!mPhotoList.isEmpty()) {
                paramsMap.put("attachDtos", mPhotoList);
            }
            createTask(paramsMap);
        } else {
            //需要上传
            uploadPhotos(paramsMap, needUploadPhotos);
        }
        // The chosen executor is saved to the responsible-person cache, with the current timestamp
        // as modify date, as soon as the request is started, without waiting for its result.
        if(mDoPersonBean != null){
            PersonBean personBean = new PersonBean();
            personBean.setId(mDoPersonBean.getId());
            personBean.setName(mDoPersonBean.getName());
            personBean.setRoleNames(mDoPersonBean.getRoleNames());
            personBean.setModifyDate(String.valueOf(TimeUtils.getTimeTamp()));
            ResponsiblePersonCache.saveResponsiblePerson(personBean);
        }
    }

    /**
     * 创建任务
     *
     * @param paramsMap
     */
    private void createTask(HashMap<String, Object> paramsMap) {
        // Each submission attempt records an analytics event and a bury-point request before
        // posting the form. The loading dialog opens on start and closes on either outcome.
        MobclickAgent.onEvent(mContext,"event_add_temporary_task");
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.addTemporaryTaskUrl,
                StringUtils.getString(R.string.qm_new_create_task_title), ReportBusinessType.NewQM.name());
        QualityApi.submitQualityForm(paramsMap, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String message) {
                dialogOff();
                // Turned back on so the user can correct the input and submit again after the
                // request fails.
                mBottomBtnsButton1.setEnabled(true);
                showToast(message);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String responseInfo) {
                dialogOff();
                showToast(StringUtils.getString(R.string.qm_new_task_create_success));
                // Closing the screen on success is what ends the disabled state of the submit
                // button.
                finish();
            }
        });
    }

    /**
     * 显示时间框
     *
     * @param textView
     */
    private void showTimePopupWindow(final TextView textView) {
        // While the popup is open the field is tinted qm_c11, and both selection and cancel
        // restore qm_c3.
        textView.setTextColor(getResources().getColor(R.color.qm_c11));
        ShowTimePopuwindow window = new ShowTimePopuwindow(QualityCreateTaskActivity.this, new ShowTimePopuwindow.TimeSelectListener() {
            @Override
            public void onTimeSelected(ShowTimePopuwindow showTimePopuwindow, String date) {
                // A date that fails TimeUtils.checkTime only shows a toast and keeps the popup
                // open for another pick; the field keeps its previous text.
                boolean isLarger = TimeUtils.checkTime(date);
                if (!isLarger) {
                    showToast("日期格式不对请重新选择");
                } else {
                    textView.setText(date);
                    textView.setTextColor(getResources().getColor(R.color.qm_c3));
                    showTimePopuwindow.dismiss();
                }
            }

            @Override
            public void onCancel(ShowTimePopuwindow showTimePopuwindow) {
                textView.setTextColor(getResources().getColor(R.color.qm_c3));
                showTimePopuwindow.dismiss();
            }
        });
        window.showAtLocation((View) findViewById(R.id.lel),
                Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * 上传图片后创建任务
     */
    private void uploadPhotos(final HashMap<String, Object> paramsMap, final ArrayList<String> needUploadPhotos) {
        // Called only when checkAttach found local files. After the upload, the local paths in
        // mPhotoList are replaced by the returned locations, and the same paramsMap goes on to
        // createTask.
        LFUploadManager.getInstance().upload300KImg(needUploadPhotos, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(List<String> responseInfo) {
                UploadFileUtils.replaceImgWithLocation(mPhotoList, responseInfo);
                paramsMap.put("attachDtos", mPhotoList);
                createTask(paramsMap);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(String message) {
                dialogOff();
                // A failed upload never reaches createTask, so the submit button is turned back on
                // here instead.
                mBottomBtnsButton1.setEnabled(true);
                showToast(message);
            }
        });
    }

    /**
     * 点击最后一项拍照添加图片，否则编辑所点的图片
     */
    private void whetherAddPhotos(int position) {
        // The adapter's last cell is the add-photo slot. A tap on position count - 1 opens the
        // camera, and any other position is an index into mPhotoList.
        if (position == mPhotoAdapter.getCount() - 1) {
            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> list, boolean isCamera) {
                    // Only the first returned path is used, and an empty result adds nothing. Each
                    // new photo gets the current time, attach type 1 and the location text, and is
                    // inserted at index 0.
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
                public void onGalleryError(int code, String error) {

                }
            });
        } else {
            // Opens the editor for that photo. Its edited or discarded outcome comes back through
            // onActivityResult, with the position as a string extra.
            QualityActivityLauncher.startGraffitiEdit(mContext, position, mPhotoList.get(position).getUrl());
        }
    }

    /**
     * The location views are hidden here, but mTvLocation's text is still read for the position
     * parameter and for each new photo's location.
     */
    @Override
    protected void getData() {
        mTvLocationLabel.setVisibility(View.GONE);
        mTvLocation.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_create_task_title));
        mEtTaskTitle = (EditText) findViewById(R.id.et_task_title);
        mEtTaskContent = (EditText) findViewById(R.id.et_task_content);
        mTvContentCount = (TextView) findViewById(R.id.tv_content_count);
        mGvAddPhoto = (MyGridView) findViewById(R.id.gv_add_photo);

        mTvStartTimeSelect = (TextView) findViewById(R.id.tv_start_time_select);
        mTvEndTimeSelect = (TextView) findViewById(R.id.tv_task_end_time_select);
        mTvExecPerson = (TextView) findViewById(R.id.tv_exec_person);
        mTvSelectRemindTime = (TextView) findViewById(R.id.tv_select_remind_time);
        mIvUrgentSwitch = (ImageView) findViewById(R.id.iv_urgent_switch);

        mTvLocationLabel = (TextView) findViewById(R.id.tv_location_label);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mLlOneBottomBtn = (LinearLayout) findViewById(R.id.ll_one_bottom_btn);
        mBottomBtnsButton1 = (TextView) findViewById(R.id.bottomBtns_button1);
        mLlSearchVoice = (LinearLayout) findViewById(R.id.ll_search_voice);
        mBottomBtnsButton1.setText(StringUtils.getString(R.string.qm_btn_sure));

        // Starts with the "none" entry, so the remind-time check in checkParams passes without a
        // choice and leadTime -1 is sent.
        mTvSelectRemindTime.setText(StringUtils.getString(R.string.qm_new_none));
        remindTimeBean = new QualityRemindTimeBean.DataBean.LeadTypesBean();
        remindTimeBean.setName(StringUtils.getString(R.string.qm_new_none));
        remindTimeBean.setType(-1);
        mPhotoList = new ArrayList<>();
        //PhotoAdapter 最后一个去添加图片
        mPhotoAdapter = new PhotoAdapter(this, mPhotoList, 3);
        mGvAddPhoto.setAdapter(mPhotoAdapter);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results that carry no Intent are ignored entirely, whatever their request or result
        // code.
        if (null == data) {
            return;
        }
        if (requestCode == REQUEST_CODE_REMIND_TIME) {
            // A result missing the extra sets remindTimeBean to null. The label then keeps its old
            // text and leadTime is left out of the request.
            remindTimeBean = data.getParcelableExtra(QualityRemindTimeActivity.INTENT_TIME);
            if (null != remindTimeBean) {
                mTvSelectRemindTime.setText(remindTimeBean.getName());
            }
        } else if (requestCode == 1000) {

            if (resultCode == Activity.RESULT_OK) {
                String filePath = data.getStringExtra("key_image_path");
                // The editor must return the index as a decimal string, because Integer.parseInt
                // throws on a missing or non-numeric value.
                int position = Integer.parseInt(data.getStringExtra("position"));
                AttachBean attachBean = mPhotoList.get(position);
                attachBean.setUrl(filePath);
                // Removing the photo and inserting it again at the same index keeps the order of
                // the list.
                mPhotoList.remove(position);
                mPhotoList.add(position, attachBean);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                int position = Integer.parseInt(data.getStringExtra("position"));
                // A cancelled edit deletes the photo at that index from the list and the grid.
                mPhotoList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One listener serves every clickable view and picks the action by comparing the view with the
     * fields bound in initView.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mTvStartTimeSelect) {
            showTimePopupWindow(mTvStartTimeSelect);
        } else if (v == mTvEndTimeSelect) {
            showTimePopupWindow(mTvEndTimeSelect);
        } else if (v == mTvExecPerson) {
            //执行人
            QualityActivityLauncher.startCommunity(QualityCreateTaskActivity.this, null, mTvExecPerson.getText().toString());
        } else if (v == mTvSelectRemindTime) {
            //提醒时间
            QualityActivityLauncher.startRemindTimeForResult(mContext, mTvSelectRemindTime.getText().toString().trim(),
                    REQUEST_CODE_REMIND_TIME);
        } else if (v == mIvUrgentSwitch) {
            //紧急开关
            if (mIsUrgent == 1) {
                // mIsUrgent toggles between 0 and 1, the switch icon follows, and the value is
                // sent as isUrgent.
                mIsUrgent = 0;
                mIvUrgentSwitch.setImageResource(R.drawable.pc_hone_settings_switch_off);
            } else {
                mIsUrgent = 1;
                mIvUrgentSwitch.setImageResource(R.drawable.pc_hone_settings_switch_on);
            }
        } else if (v == mBottomBtnsButton1) {
            //提交
            if (!ButtonUtils.isFastDoubleClick(R.id.bottomBtns_button1)) {
                // The fast-double-click guard, keyed by the button id, drops taps that come too
                // close together, on top of the disabling in checkParams.
                checkParams();
            }
        } else if (v == mLlSearchVoice) {
            //语音输入
            KeyBoardUtil.hideKeyBoard(mContext, mEtTaskContent);
            // Without the microphone permission, this tap only requests it with request code 1 and
            // opens no popup.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                SpeechPopupwindow speechPopupwindow = new SpeechPopupwindow(this, findViewById(R.id.rl_root), new
                        SpeechPopupwindow.SpeechListener() {
                            @Override
                            public void onResult(String result) {
                                // Recognised speech is appended to the existing text, and the
                                // cursor then moves to the end.
                                mEtTaskContent.setText(mEtTaskContent.getText().toString() + result);
                                String content = mEtTaskContent.getText().toString();
                                if (!TextUtils.isEmpty(content))
                                    mEtTaskContent.setSelection(content.length());
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case QUALITY_DOPERSON_CALLBACK:
                // Another screen posts the chosen executor here. data1 must be a PersonBean, and
                // its name replaces the executor label.
                mDoPersonBean = (PersonBean) eventAction.getData1();
                mTvExecPerson.setText(mDoPersonBean.getName());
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
        setContentView(R.layout.qm_activity_new_quality_create_task);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTvStartTimeSelect.setOnClickListener(this);
        mTvEndTimeSelect.setOnClickListener(this);
        mTvExecPerson.setOnClickListener(this);
        mTvSelectRemindTime.setOnClickListener(this);
        mIvUrgentSwitch.setOnClickListener(this);
        mBottomBtnsButton1.setOnClickListener(this);
        mLlSearchVoice.setOnClickListener(this);
        mGvAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });
        mGvAddPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.setDeleteMode(true);
                }
                return true;
            }
        });
        //语音搜索
        mEtTaskContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Stored so the keyboard listener below shows the voice button only while the
                // content field has focus.
                mEtTaskContentFocused = hasFocus;
                if (hasFocus) {
                    mLlSearchVoice.setVisibility(View.VISIBLE);
                } else {
                    mLlSearchVoice.setVisibility(View.GONE);
                }
            }
        });
        mEtTaskContent.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 150, so 12 typed characters display "12/150".
                // The count is only displayed and is not enforced here.
                mTvContentCount.setText("" + s.length() + "/150");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });

        // While the keyboard is up, the bottom submit bar is hidden. When the keyboard hides, the
        // bar returns and the voice button is hidden whatever the focus.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mEtTaskContentFocused) {
                    mLlSearchVoice.setVisibility(View.VISIBLE);
                }
                mLlOneBottomBtn.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlSearchVoice.setVisibility(View.GONE);
                mLlOneBottomBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Written by the content field's focus listener and read by the soft keyboard listener.
     */
    private boolean mEtTaskContentFocused;
}
