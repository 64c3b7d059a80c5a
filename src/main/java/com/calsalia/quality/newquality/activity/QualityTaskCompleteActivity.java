/*
 * Finishes a task: the user writes a remark, may attach camera photos, and submits. checkParams
 * requires a remark, then either calls completeTask directly or first uploads photos through
 * LFUploadManager and completes from the upload's success callback. completeTask sends the remark,
 * mLocationAddress and mPhotoList to QualityApi.finishTask; on success it posts QUALITY_TASK_OVER
 * on the event bus and closes the screen. Photo edits and deletions come back by position through
 * onActivityResult, and the soft keyboard toggles between a voice-input bar and the single bottom
 * button.
 */
package com.calsalia.quality.newquality.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig.UrlPaths;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.framwork.adapter.PhotoAdapter;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务完成界面
 */
public class QualityTaskCompleteActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the id of the task being finished.
     */
    public static String INTENT_TASK_ID = "taskId";//任务id

    private MyGridView mGridPhotos;
    private TextView mTextRemarkNum, mTextGps, mTextOver;
    private EditText mEditRemark;
    private LinearLayout mLayoutGps, mLlSearchVoice, mLlOneBottomBtn;

    private PhotoAdapter mPhotoAdapter;
    /**
     * Photos in display order, newest first because captures are inserted at index 0; the grid
     * adapter reads this same list.
     */
    private ArrayList<AttachBean> mPhotoList;
    /**
     * Copied into each new photo's location and passed to finishTask along with the remark.
     */
    private String mLocationAddress;//定位地址

    private String mTaskId;//任务id

    /**
     * 校验参数
     */
    private void checkParams() {
        // Only emptiness is checked here; a remark over 150 characters still passes, because the
        // text watcher only warns.
        if (TextUtils.isEmpty(mEditRemark.getText().toString())) {
            showToast("备注不能为空");
        } else {
            // The dialog opened here is closed in each failure callback or in completeTask's
            // callbacks, so every path ends with dialogOff.
            dialogOn();
            // An empty result from checkAttach for mPhotoList means nothing needs uploading, and
            // the task completes at once.
            ArrayList<String> imgPaths = UploadFileUtils.checkAttach(mPhotoList);
            if (imgPaths.isEmpty()) {
                // Disabling the confirm button before any request blocks a second submission; each
                // failure path turns it back on, and success closes the screen.
                mTextOver.setEnabled(false);
                //直接完成
                completeTask(null);
            } else {
                mTextOver.setEnabled(false);
                //上传图片
                LFUploadManager.getInstance().upload300KImg(imgPaths, new LFUploadManager.LFUploadImgCallBack() {
                    @Override
                    public void onStartCallBack() {

                    }

                    // replaceImgWithLocation runs before completeTask so that whatever it writes
                    // into mPhotoList is in place when finishTask reads that list; finishTask is
                    // given mPhotoList, not the URL list passed in.
                    @Override
                    public void onSuccessCallBack(List<String> imgUrlIps) {
                        //生成图片数据
                        UploadFileUtils.replaceImgWithLocation(mPhotoList, imgUrlIps);
                        //完成任务
                        completeTask(imgUrlIps);
                    }

                    @Override
                    public void onFailureCallBack(String errMsg) {
                        dialogOff();
                        mTextOver.setEnabled(true);
                        showToast(R.string.qm_http_upload_failure);
                    }
                });
            }
        }
    }


    /**
     * 完成任务 Http请求
     */
    private void completeTask(List<String> uploadUrls) {
        MobclickAgent.onEvent(mContext, "event_task_complete");
        LuacUtils.ins().doBuryPointRequest(UrlPaths.finishTemporaryTaskUrl, StringUtils.getString(R.string.qm_new_task_complete), ReportBusinessType.NewQM.name());
        // The remark is read again at send time, so text edited during an upload is what gets
        // sent.
        QualityApi.finishTask(mTaskId, mEditRemark.getText().toString(), mLocationAddress, mPhotoList, new HttpRequestAbstractCallBack() {

            @Override
            public void onFailureCallBack(HttpException he, String msg) {
                dialogOff();
                mTextOver.setEnabled(true);
                showToast(msg);
            }

            @Override
            public void onSuccessCallBack(String responseBody) {
                dialogOff();
                // Posting QUALITY_TASK_OVER makes listeners such as the sub-task list reload
                // before this screen finishes.
                EventAction<String> eventAction = new EventAction<>(EventType.QUALITY_TASK_OVER);
                EventBusManager.getInstance().post(eventAction);
                finish();
            }
        });
    }

    private void initPhotoView() {
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapter(mContext, mPhotoList, 3);
        mGridPhotos.setAdapter(mPhotoAdapter);
    }

    /**
     * 隐藏定位布局
     */
    private void startLocation() {
        // Called from getData and from taps on the GPS row; it only hides that row, which initView
        // has already hidden.
        mLayoutGps.setVisibility(View.GONE);
    }

    /**
     * 是否可添加图片
     */
    private void whetherAddPhotos(final int position) {

        // The last grid cell opens the camera, and any other cell opens the edit screen for that
        // photo; for example, if the adapter reports a count of 3, position 2 opens the camera and
        // positions 0 and 1 edit mPhotoList entries 0 and 1.
        if (position == mPhotoAdapter.getCount() - 1) {
            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> photoPaths, boolean original) {

                    // Only the first returned path is kept; an empty or null result adds nothing.
                    if (!CollectionUtils.isEmpty(photoPaths)) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setAttachType(1);
                        attachBean.setLocation(mLocationAddress);
                        attachBean.setUrl(photoPaths.get(0));
                        // Inserting at index 0 puts the newest photo first, which shifts every
                        // existing photo up one index.
                        mPhotoList.add(0, attachBean);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGalleryError(int code, String errorMsg) {

                }
            });
        } else {
            //查看/编辑图片
            QualityActivityLauncher.startGraffitiEdit(mContext, position, mPhotoList.get(position).getUrl());
        }
    }

    @Override
    protected void getData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mTaskId = mIntent.getStringExtra(QualityTaskCompleteActivity.INTENT_TASK_ID);
        }
        //定位
        startLocation();
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_complete));

        mGridPhotos = (MyGridView) findViewById(R.id.photos_quality_taskOver);
        mEditRemark = (EditText) findViewById(R.id.remark_quality_taskOver);
        mTextRemarkNum = (TextView) findViewById(R.id.remarkNum_quality_taskOver);
        mTextGps = (TextView) findViewById(R.id.gps_quality_taskOver);
        mTextOver = (TextView) findViewById(R.id.bottomBtns_button1);
        mLlSearchVoice = (LinearLayout) findViewById(R.id.ll_search_voice);
        mLlOneBottomBtn = (LinearLayout) findViewById(R.id.ll_one_bottom_btn);
        mLayoutGps = (LinearLayout) findViewById(R.id.layout_gps_quality_taskOver);

        mTextOver.setText(StringUtils.getString(R.string.qm_btn_ok));
        mLayoutGps.setVisibility(View.GONE);

        initPhotoView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored entirely, including a cancellation.
        if (null == data) return;
        // The extras for this request must carry "position" as a decimal string that is a valid
        // index into mPhotoList.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("key_image_path");
                int position = Integer.parseInt(data.getStringExtra("position"));
                // The edited path replaces the URL on the same bean; removing it and re-adding it
                // at the same index keeps the order, so editing index 1 of three photos leaves it
                // at index 1.
                AttachBean photoBean = mPhotoList.get(position);
                photoBean.setUrl(path);
                mPhotoList.remove(position);
                mPhotoList.add(position, photoBean);
                mPhotoAdapter.notifyDataSetChanged();
            } else if (resultCode == RESULT_CANCELED) {//删除图片
                // A canceled result removes the photo at the returned position, and later photos
                // shift down one index.
                int position = Integer.parseInt(data.getStringExtra("position"));
                mPhotoList.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_gps_quality_taskOver) {//定位
            startLocation();
        } else if (id == R.id.bottomBtns_button1) {   //完成任务
            checkParams();
        } else if (id == R.id.ll_search_voice) {
            // The keyboard is hidden before the permission check or the voice popup.
            KeyBoardUtil.hideKeyBoard(mContext, mEditRemark);
            //语音输入
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // When RECORD_AUDIO is not granted, this tap only requests it and the popup does
                // not open; a later tap after permission is granted opens it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }else {
                new SpeechPopupwindow(this, findViewById(R.id.ll_root), new SpeechPopupwindow.SpeechListener() {
                    @Override
                    public void onResult(String result) {

                        // Recognised text is appended to the existing remark, and the cursor is
                        // moved to the end of the combined text.
                        mEditRemark.setText(mEditRemark.getText().toString() + result);
                        String s = mEditRemark.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            mEditRemark.setSelection(s.length());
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

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_quality_task_over);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {
        mLlSearchVoice.setOnClickListener(this);
        mLayoutGps.setOnClickListener(this);
        mTextOver.setOnClickListener(this);
        mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });

        mGridPhotos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press switches the adapter into edit mode, and returning true consumes
                // the long click so the item click does not also fire.
                if (mPhotoAdapter != null) {
                    mPhotoAdapter.setEditMode(true);
                }
                return true;
            }
        });

        mEditRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEditRemark.getText().toString();
                // The counter shows the raw length, for example "152/150"; text past the limit is
                // kept, and a toast warns on each change while the text is over.
                mTextRemarkNum.setText(content.length() + "/150");
                if (content.length() > 150) {
                    showToast("你输入的字数已经超过了限制！");
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up the voice bar replaces the bottom confirm button, so
                // submitting requires the keyboard to be hidden first.
                mLlSearchVoice.setVisibility(View.VISIBLE);
                mLlOneBottomBtn.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlSearchVoice.setVisibility(View.GONE);
                mLlOneBottomBtn.setVisibility(View.VISIBLE);
            }
        });
    }
}
