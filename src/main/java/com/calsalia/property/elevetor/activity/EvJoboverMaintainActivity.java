/*
 * Lets a technician complete an elevator maintenance work order: it records a description,
 * maintenance photos, proof of being on site, and whether paid parts were replaced, then sends
 * everything as an offline job. The order bean arrives through the Intent built by getIntent, and
 * getData also loads any offline job already stored for the order. Proof of presence is either a
 * scanned code that must match the order's equipment code, arriving as a QRCODE_CALLBACK event, or
 * a photo taken of the code. Tapping finish runs the time check, then the field checks, then
 * builds the request and hands it to OfflineJobSubmitter. The finish button stays disabled until a
 * JOB_OVER_OFFLINE_CALLBACK event arrives, and leaving by back posts EV_MAINTAIN_OVER_FINISH.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.offline.webrequest.OfflineJobSubmitter;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.EvJobOverMaintainRequestBean;
import com.calsalia.property.framwork.adapter.AttachAdapter;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 保养电梯工单完成
 */
public class EvJoboverMaintainActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Also the Intent extra key under which getIntent stores the order bean and getData reads it
     * back.
     */
    public static final String TAG = "EMaintainActivity";
    /**
     * Request code for a photo-list result; onActivityResult replaces the whole photo list with
     * the returned one.
     */
    public static final int REQUEST_CODE_PICTURE = 1;
    /**
     * Request code for a result whose first "photos" URL becomes the QR proof photo, the same way
     * as a camera shot taken through takePhoto(2).
     */
    public static final int REQUEST_CODE_QRCODE = 2;
    private EditText mEditDescribe;//维保描述
    private TextView mTextDescribeNum;//150字限定
    private MyGridView mGridPhotos;//维保照片
    private ImageView mImgQrcode;//扫二维码
    private TextView mTextEvcode;//电梯编码
    private ImageView mImgCamera;//维保照片拍摄上传二维码


    private LinearLayout mLayoutPartsDescribe;//更换零部件
    private RadioGroup mRadioChangeParts;//更换零部件
    private EditText mEditPartsDescribe;//更换部件描述

    /**
     * Goes to the request's needFee field. It starts at 2, matching a form that opens with the
     * parts description shown, and the RadioGroup listener switches it between 2 and 1.
     */
    private int mIsChangeParts = 2 ;//是否需要更换部件，2需要，1不需要
    private TextView mTextOver;//完成工单
    private String mLocationAddress;//location的中文地址

    private EvJobIntentBean mJobIntentBean;//Intent传递过来的对象，用于回显
    /**
     * Maintenance photos shown in the grid. They are sent with attachment type 8, and the grid
     * adapter holds this same list, so changes need notifyDataSetChanged.
     */
    private ArrayList<AttachBean> mPhotoList;//维保的图片集合
    private AttachAdapter mPhotoAdapter;//维保的图片集合Adapter
    /**
     * Local path of the photo of the code. It satisfies the proof-of-presence check on its own and
     * is sent as attachment type 9.
     */
    private String mQrPhotoPath;//拍照二维码
    /**
     * Scanned code. It is set only when it equals the order's equipment code and is cleared
     * whenever a code photo is taken.
     */
    private String mQrcode;// 扫二维码

    /**
     * Offline job wrapper. It may come from OfflineJobManager in getData and is reused across
     * submits instead of being recreated.
     */
    private OfflineJobBean mOverJobRequest;//请求参数
    /**
     * Rebuilt from scratch on each submit, so its attachment list never carries items from an
     * earlier attempt.
     */
    private EvJobOverMaintainRequestBean mEvJobOverMaintainRequest;//请求参数

    /**
     * 参数不全时返回null
     */
    public static Intent getIntent(Context context, EvJobIntentBean jobIntentBean) {
        // A zero orderId counts as missing in the same way as an empty string, so callers must
        // handle a null Intent.
        if (jobIntentBean == null
                || TextUtils.isEmpty(jobIntentBean.regionId)
                || TextUtils.isEmpty(jobIntentBean.orderCode)
                || jobIntentBean.orderId == 0
                || TextUtils.isEmpty(jobIntentBean.equipmentCode)
                ) {
            return null;
        }

        Intent intent = new Intent(context, EvJoboverMaintainActivity.class);
        intent.putExtra(TAG, jobIntentBean);
        return intent;
    }

    private void getLocationGps() {
        // Supplies the address stamped onto photos and the code attachment. It is always set to an
        // empty string here.
        mLocationAddress = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only posts the finish event; super.onKeyDown still performs the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventAction event1 = new EventAction(EventType.EV_MAINTAIN_OVER_FINISH);
            EventBus.getDefault().post(event1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化请求数据对象
     */
    private void initOverJobRequest() {
        // Disabled before submitting so the order can't be sent twice. Only the
        // JOB_OVER_OFFLINE_CALLBACK event enables it again.
        mTextOver.setEnabled(false);
        if (mOverJobRequest == null) {
            mOverJobRequest = new OfflineJobBean();
        }
        // The job id is the numeric orderId as a string, the same key getData uses to look up a
        // stored job with type 3.
        mOverJobRequest.setJobid(String.valueOf(mJobIntentBean.orderId));
        mOverJobRequest.setJobcode(mJobIntentBean.orderCode);
        mOverJobRequest.setTouserid(UserSession.getLoginUserId());
        mOverJobRequest.setJobtype(3);

        mEvJobOverMaintainRequest = new EvJobOverMaintainRequestBean();
        mEvJobOverMaintainRequest.orderId = mJobIntentBean.orderId;
        mEvJobOverMaintainRequest.orderCategory = 5;
        mEvJobOverMaintainRequest.isApp = 2;
        mEvJobOverMaintainRequest.targetId = mJobIntentBean.equipmentId;
        mEvJobOverMaintainRequest.targetType = 2;

        // Read again at send time, so edits made after validation are still included.
        String describe = mEditDescribe.getText().toString();
        mEvJobOverMaintainRequest.orderReviewMemo = describe;

        if (mEvJobOverMaintainRequest.attachFinishList == null) {
            mEvJobOverMaintainRequest.attachFinishList = new ArrayList<>();
        }
        // The code photo goes first in the list. A scanned code alone adds no attachment, because
        // only mQrPhotoPath is attached.
        if (!TextUtils.isEmpty(mQrPhotoPath)) {
            AttachEntity qrcodeBean = new AttachEntity();
            qrcodeBean.adjunctUrl = mQrPhotoPath;
            qrcodeBean.adjunctType = 9;
            qrcodeBean.locationTime = DateUtils2.currentTimeMillis();
            qrcodeBean.location = mLocationAddress;
            mEvJobOverMaintainRequest.attachFinishList.add(qrcodeBean);
        }
        // Each maintenance photo keeps the location and time stamped when it was added, not the
        // time of submission.
        for (int i = 0; i < mPhotoList.size(); i++) {
            AttachBean attachBean = mPhotoList.get(i);
            AttachEntity attachEntity = new AttachEntity();
            attachEntity.adjunctType = 8;
            attachEntity.adjunctUrl = attachBean.getUrl();
            attachEntity.location = attachBean.getLocation();
            attachEntity.locationTime = attachBean.getLocationTime();
            mEvJobOverMaintainRequest.attachFinishList.add(attachEntity);
        }

        // When mIsChangeParts is 1, the parts description is still read and sent, even if the
        // field is hidden.
        mEvJobOverMaintainRequest.needFee = mIsChangeParts;
        String partsDescribe = mEditPartsDescribe.getText().toString();
        mEvJobOverMaintainRequest.paymentPartDescription = partsDescribe;

        // Uses the system clock, while the code attachment above takes its time from DateUtils2.
        mEvJobOverMaintainRequest.locationTime = System.currentTimeMillis();

        // Keeps any existing EvOfflineJobBean from a stored job and only replaces its maintenance
        // bean.
        EvOfflineJobBean offlineJobBean = mOverJobRequest.getEvOfflineJobBean();
        if (offlineJobBean == null) {
            offlineJobBean = new EvOfflineJobBean();
        }
        offlineJobBean.setMaintainBean(mEvJobOverMaintainRequest);
        mOverJobRequest.setEvOfflineJobBean(offlineJobBean);

        // Hands off the job with type 3, matching setJobtype(3) and the lookup in getData. The
        // result comes back through events handled in onEventBusListener.
        new OfflineJobSubmitter(this, mOverJobRequest, false, 3).startProcessing();

    }

    /**
     * 初始化维保的Gview对象
     */
    private void initPhotosView() {
        mPhotoList = new ArrayList<>();
        // The adapter and the field share one list object, so later clear/addAll calls on
        // mPhotoList change what the grid shows.
        mPhotoAdapter = new AttachAdapter(this, mPhotoList, 9);
        mGridPhotos.setAdapter(mPhotoAdapter);
    }

    private boolean initTimeQX() {
        // Without both plan bounds the order cannot be checked, so completion is refused.
        if (mJobIntentBean.planBeginTime == 0 || mJobIntentBean.planEndTime == 0) {
            showToast("参数错误！");
            return false;
        }
        long currentTimeMillis = DateUtils2.currentTimeMillis();
        long startTimeMillis = mJobIntentBean.handleTime;
        long beginTimeMillis = mJobIntentBean.planBeginTime;
        long endTimeMillis = mJobIntentBean.planEndTime;
        // Milliseconds since the work started (handleTime). It must be strictly greater than the
        // required duration.
        long planKS = currentTimeMillis - startTimeMillis;//执行开始到现在的时间
        long standardTime = mJobIntentBean.standardTime;//保养规定的时间

        long planTT = (endTimeMillis - beginTimeMillis);//维保计划给的时间
        long minute;
        // A nonzero standard time, in minutes, takes priority over the plan window. For example,
        // standardTime 30 gives 1,800,000 ms, so 29 minutes of work is refused with "30 minutes".
        if (standardTime != 0) {
            minute = standardTime * 60L * 1000L;
            if (planKS > minute) {
                return true;//执行时间大于达到保养标准之间，可以提交。
            }
            // Converts the required milliseconds back to whole minutes for the message.
            showToast("保养时间不足(" + (minute / (60 * 1000)) + "分钟）,不能完成！");
            return false;
        }
        // Falls back to the full planned window. For example, begin 09:00 and end 11:00 give
        // 7,200,000 ms, so at least 120 minutes must have passed since handleTime.
        minute = planTT;
        if (planKS > minute) {
            return true;//执行时间大于达到保养标准之间，可以提交。
        }
        showToast("保养时间不足(" + (minute / (60 * 1000)) + "分钟）,不能完成");
        return false;
    }

    private void submit() {
        // Checks run in order and stop at the first failure, so only one message is shown at a
        // time.
        if (TextUtils.isEmpty(mEditDescribe.getText().toString())) {
            showToast("请先描述！");
            return;
        }

        // Either a matching scanned code or a photo of the code is enough.
        if (TextUtils.isEmpty(mQrcode) && TextUtils.isEmpty(mQrPhotoPath)) {
            showToast("请扫描二维码！");
            return;
        }

        String partsDescribe = mEditPartsDescribe.getText().toString();
        // A parts description is required only while "yes" (2) is selected.
        if (mIsChangeParts == 2 && TextUtils.isEmpty(partsDescribe)) {
            showToast("请添加付费部件说明！");
            return;
        }

        // Reached only after initTimeQX has passed in onClick.
        initOverJobRequest();
    }

    private void takePhoto(final int source) {
        // source selects where the shots go: 1 adds them to the maintenance photos, 2 uses the
        // first one as the code photo.
        PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> files, boolean original) {
                // Returns silently if the camera gives back no files, leaving all state unchanged.
                if (CollectionUtils.isEmpty(files)) {
                    return;
                }
                // Every returned file is stamped with the current time and mLocationAddress and
                // appended after the existing photos.
                if (source == 1) {
                    if (!CollectionUtils.isEmpty(files)) {
                        for (String file : files) {
                            AttachBean attachBean = new AttachBean();
                            attachBean.setLocationTime(DateUtils2.currentTimeMillis());
                            attachBean.setLocation(mLocationAddress);
                            attachBean.setUrl(file);
                            mPhotoList.add(attachBean);
                        }
                        //如果是维保照片
                        mPhotoAdapter.notifyDataSetChanged();
                    }

                } else if (source == 2) {
                    // Only the first file is used. Taking a code photo replaces the scanned-code
                    // proof, so mQrcode is cleared and the code label hidden.
                    mQrPhotoPath = files.get(0);
                    if (!TextUtils.isEmpty(mQrPhotoPath)) {
                        ImageManager.displayImageOnly(mContext, mQrPhotoPath, mImgCamera);
                        mQrcode = null;
                        mTextEvcode.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onGalleryError(int errorCode, String errorMsg) {
                LogUtil.d("====onGalleryError===" + errorMsg);
            }
        });
    }

    /**
     * 判断跳转到图片预览页还是拍照。
     */
    private void whetherAddPhotos(int position) {
        // Positions at or past the end of the list (for example, position 3 with three photos)
        // open the camera. Earlier positions open the preview at that photo.
        if (CollectionUtils.isEmpty(mPhotoList) || !(mPhotoList.size() > position)) {
            takePhoto(1);
        } else {
            // The preview page can send back an edited list through the SEND_IMG_BEANS event,
            // which replaces mPhotoList.
            ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
        }

    }

    /*
      获取Intent传入的工单数据
     */
    @Override
    protected void getData() {
        // Assumes the Intent came from getIntent, which guarantees a non-null bean with orderId
        // and equipmentCode set.
        mJobIntentBean = getIntent().getParcelableExtra(TAG);
        // May return null. initOverJobRequest then creates a fresh job.
        mOverJobRequest = OfflineJobManager.getInstance().getOfflineJob(String.valueOf(mJobIntentBean.orderId), 3);
    }

    /*
     * 初始化View
     */
    @Override
    protected void initView() {
        initTitleView("完成工单");
        mEditDescribe = (EditText) findViewById(R.id.describe_evjobover);//描述
        mTextDescribeNum = (TextView) findViewById(R.id.describeNum_evjobover);

        mGridPhotos = (MyGridView) findViewById(R.id.photos_evoverjob);//选择图片
        mImgQrcode = (ImageView) findViewById(R.id.qrcode_evjobover);//扫二维码
        mImgCamera = (ImageView) findViewById(R.id.camera_evjobover);//拍照
        mTextEvcode = (TextView) findViewById(R.id.evcode_evjobover);//电梯编码

        mLayoutPartsDescribe = (LinearLayout) findViewById(R.id.container_partsDescribe_evjobover);
        mRadioChangeParts = (RadioGroup) findViewById(R.id.changeParts_evjobover);//是否更换部件
        mEditPartsDescribe = (EditText) findViewById(R.id.partsDescribe_evjobover);//部件描述
        mTextOver = (TextView) findViewById(R.id.over_evjobover);//完成工单

        initPhotosView();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventAction event = new EventAction(EventType.EV_MAINTAIN_OVER_FINISH);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    /**
     * setContentView之前的工作
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Set before setContentView so the keyboard starts hidden and pans the window instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_ev_jobover_maintain);
    }

    /*
       设置监听对象
    */
    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mImgQrcode.setOnClickListener(this);
        mImgCamera.setOnClickListener(this);
        mTextOver.setOnClickListener(this);

        // Every grid tap goes through whetherAddPhotos, which decides between the camera and the
        // preview.
        mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });

        // Updates the "n/150" counter after each edit and shows a warning once the length reaches
        // 150.
        mEditDescribe.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEditDescribe.getText().toString();
                mTextDescribeNum.setText(content.length() + "/150");
                if (content.length() >= 150) {
                    showToast("你输入的字数已经超过了限制！");
                }
            }
        });

        mRadioChangeParts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Selecting "yes" or "no" updates the needFee value and shows or hides the parts
                // description block.
                if (checkedId == R.id.yes) {
                    mIsChangeParts = 2;
                    mLayoutPartsDescribe.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.no) {
                    mIsChangeParts = 1;
                    mLayoutPartsDescribe.setVisibility(View.GONE);
                }
            }
        });

        // Runs last, so the address is set before any photo can be taken.
        getLocationGps();

    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            EventAction event = new EventAction(EventType.EV_MAINTAIN_OVER_FINISH);
            EventBus.getDefault().post(event);
            finish();
        } else if (v == mImgQrcode) {
            // The scanner returns its result as a QRCODE_CALLBACK event, not through
            // onActivityResult.
            startActivity(new Intent(this, QrCodeActivity.class));//电梯编码扫描
        } else if (v == mImgCamera) {
            takePhoto(2);
        } else if (v == mTextOver) {//完成工单前判断时间是否可用
            // The time rule is checked before any field check, so a too-early completion is
            // refused even with all fields filled.
            if (!initTimeQX()) {
                return;
            }
            submit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != this.RESULT_OK || data == null) {
            return;
        }
        // An empty photo result leaves the current list unchanged instead of clearing it.
        if (requestCode == REQUEST_CODE_PICTURE) {
            ArrayList<AttachBean> attachFileBeans = data.getParcelableArrayListExtra("photos");
            if (CollectionUtils.isEmpty(attachFileBeans)) {
                return;
            }
            mPhotoList.clear();
            mPhotoList.addAll(attachFileBeans);
            mPhotoAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_QRCODE) {
            // Takes the same path as a camera shot of the code but uses displayImage instead of
            // displayImageOnly.
            ArrayList<String> urls = data.getStringArrayListExtra("photos");
            if (urls != null && !urls.isEmpty()) {
                mQrPhotoPath = urls.get(0);
                if (!TextUtils.isEmpty(mQrPhotoPath)) {
                    ImageManager.displayImage(mContext, mQrPhotoPath, mImgCamera);
                    mQrcode = null;
                    mTextEvcode.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Events are dispatched by type. Types not listed are ignored.
        if (eventAction == null) {
            return;
        }
        switch (eventAction.getType()) {
            case QRCODE_CALLBACK:
                mQrcode = (String) eventAction.data1;
                // A code that doesn't match the order's equipment code is discarded. Any existing
                // code photo stays valid.
                if (!mJobIntentBean.equipmentCode.equals(mQrcode)) {
                    mQrcode = null;
                    showToast("设备不符！");
                }
                if (!TextUtils.isEmpty(mQrcode)) {
                    mTextEvcode.setText("电梯编码：" + mQrcode);
                    mTextEvcode.setVisibility(View.VISIBLE);
                } else {
                    mTextEvcode.setVisibility(View.GONE);
                }
                break;

            case SEND_IMG_BEANS:
                // Replaces the photo list. A null payload empties it.
                List<AttachBean> beans = (List<AttachBean>) eventAction.data1;
                mPhotoList.clear();
                if (beans != null) {
                    mPhotoList.addAll(beans);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;

            // Closes the screen when the job is reported as finished.
            case OVER_JOB:
                finish();
                break;

            case JOB_OVER_OFFLINE_CALLBACK:
                // Re-enables finish so the user can try again or carry on after the offline
                // submission reports back.
                mTextOver.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
