/*
 * Builds an elevator repair order from a form and hands it off for offline-capable submission. The
 * reporter's name and phone come from the session. The subsystem and failure cause, the equipment,
 * the description and the photos are filled in by the user. Picks made on other screens, QR scan
 * results and photo lists arrive as event-bus events in onEventBusListener, which writes them into
 * the shared mFixOrderBean. A scanned code is matched against equipment fetched from the network
 * or read from offline files, through processData and initElevatorData. On confirm, CreateJob
 * validates the bean, wraps it in an OfflineJobBean of job type 9 and passes it to
 * OfflineJobSubmitter. A separate path, UploadImage, posts handler message 1 to run
 * getCreateJobRequest, and message 2 closes the page.
 */
package com.calsalia.property.elevetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.offline.webrequest.OfflineJobSubmitter;
import com.calsalia.property.elevator.constant.ApiPaths;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.elevator.request.BasicDataApi;
import com.calsalia.property.elevator.request.CreateFixOrderRequest;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.CreateJobInfo;
import com.calsalia.property.elevetor.bean.CreateLiftFixOrderBean;
import com.calsalia.property.elevetor.bean.EvCheckItemToReportBean;
import com.calsalia.property.elevetor.bean.EvSubSystemAndFailureCauseBean;
import com.calsalia.property.elevetor.bean.RegionBuildBean;
import com.calsalia.property.framwork.adapter.AttachAdapter;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvCreateJobActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Only results carrying this request code replace the photo list in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x01;
    private EvOfflineJobBean evOfflineJobBean;
    /**
     * Subsystem id and equipment id of the current picks; they are copied into
     * mFixOrderBean.failureSystem and targetId.
     */
    private int subSysId, equipId;
    private TextView mTextTitle, mTextSonSystem, mTextReportName, mTextReportPhone, mTextSheShi, mTextOk, mTextQrcode, mTextType;
    private RelativeLayout mRelativesonSystem, mRelativeSheShi, mRelativeType;
    private EditText mEdittext;
    private MyGridView mGridPhoto;
    private ArrayList<AttachBean> mPhotoList = new ArrayList<>();
    private AttachAdapter mPhotoAdapter;
    /**
     * Offline job wrapper. getData loads it from OfflineJobManager, and CreateJob creates a new
     * one if that lookup gave null, then overwrites its id, code, user, type and payload.
     */
    private OfflineJobBean mCreateJobOrderRequest;
    /**
     * Created in onQdCreate; runs the create request (message 1) and finish (message 2) on the
     * handler's thread.
     */
    private CreateJobHandler handler;
    /**
     * Cleared after every outcome of getCreateJobRequest.
     */
    private List<CreateJobInfo.ReportdetailInfo> reportdetailInfos = new ArrayList<CreateJobInfo.ReportdetailInfo>();
    private String userPhoneNumber, userName;
    private ImageView mImageTitle, mImgQrcode;
    private int failuredesId;
    private String susSysName, failuredesName;
    private String positionDesp, becommunityId, beCommunityName, installId, installName, equipName;
    /**
     * Passed in by the caller under the extra "mToReportBean"; when present, getData prefills the
     * region and equipment from it.
     */
    private EvCheckItemToReportBean mToReportBean;

    /**
     * Taken from the "orderId" extra. CreateJob parses it with Integer.valueOf, so it must be a
     * decimal integer string whenever it is non-empty.
     */
    private String mElevOrderId;

    private String mLocationAddress;

    /**
     * The order being assembled. It is created in onQdCreate, filled by getData, the selection
     * events and CreateJob, and then submitted.
     */
    private CreateLiftFixOrderBean mFixOrderBean;

    /**
     * Code delivered by the QRCODE_CALLBACK event; processData matches it as a substring of
     * equipment codes.
     */
    private String mQrCode;

    /**
     * Taken together with mElevFromPage and mElevOrderId, this decides whether CreateJob asks for
     * confirmation before submitting.
     */
    private boolean mIsElevCheckItemAbnormal;

    private String mElevFromPage;

    /**
     * Read from the "mChildPosition" extra and stays -1 when that extra is absent.
     */
    private int mChildPosition = -1;


    /**
     * Validates in a fixed order: subsystem, then equipment, then description. It stops at the
     * first missing item with a toast. Both orderTypeId and failureSystem must be non-zero;
     * targetId must be non-zero and regionId and targetType non-empty.
     */
    private void CreateJob() {
        // Disabling the button blocks repeat taps while validating and submitting. Each early
        // return below turns it back on, and otherwise it stays off until a cancel or an
        // EV_CREATE_JOB_FAIL event.
        mTextOk.setClickable(false);
        if (mFixOrderBean.orderTypeId == 0 || mFixOrderBean.failureSystem == 0) {
            showToast("请选择子系统");
            mTextOk.setClickable(true);
            return;
        }
        if (mFixOrderBean.targetId == 0 || TextUtils.isEmpty(mFixOrderBean.regionId) || TextUtils.isEmpty(mFixOrderBean.targetType)) {
            showToast("请选择设备信息");
            mTextOk.setClickable(true);
            return;
        }
        String content = mEdittext.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入描述信息");
            mTextOk.setClickable(true);
            return;
        }

        if (!TextUtils.isEmpty(mElevOrderId)) {
            // Links the new repair order to the order this page was opened from.
            mFixOrderBean.orderId = Integer.valueOf(mElevOrderId);
        }


        mFixOrderBean.orderContent = content;

        // The attachment list is rebuilt from scratch on each attempt, so a resubmission after
        // cancel does not duplicate entries. Every photo is recorded with adjunctType 1 plus its
        // url, location and capture time.
        mFixOrderBean.attachCreateList = new ArrayList<CreateLiftFixOrderBean.AttachListEntity>();
        for (AttachBean bean : mPhotoList) {
            CreateLiftFixOrderBean.AttachListEntity entity = new CreateLiftFixOrderBean.AttachListEntity();
            entity.adjunctType = 1;
            entity.adjunctUrl = bean.getUrl();
            entity.location = bean.getLocation();
            entity.locationTime = bean.getLocationTime();
            mFixOrderBean.attachCreateList.add(entity);
        }
        if (mCreateJobOrderRequest == null) {
            mCreateJobOrderRequest = new OfflineJobBean();
        }
        // The current time formatted as "yyyy-MM-dd HH:mm:ss" serves as both job id and job code,
        // so it has one-second resolution.
        String jobid = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + "");
        mCreateJobOrderRequest.setJobid(jobid);
        mCreateJobOrderRequest.setJobcode(jobid);
        mCreateJobOrderRequest.setTouserid(UserSession.getLoginUserId());
        mCreateJobOrderRequest.setJobtype(9);
        // This local variable shadows the field of the same name; only the local one is attached
        // to the job.
        EvOfflineJobBean evOfflineJobBean = new EvOfflineJobBean();
        evOfflineJobBean.setFixOrderBean(mFixOrderBean);
        mCreateJobOrderRequest.setEvOfflineJobBean(evOfflineJobBean);
        // Confirmation is asked only when the page was opened with from "from_inspection", a
        // non-empty order id and the abnormal flag set. For example, with from "from_inspection",
        // orderId "15" and the flag false, the order is submitted directly.
        if (!TextUtils.isEmpty(mElevFromPage) && "from_inspection".equals(mElevFromPage) && !TextUtils.isEmpty(mElevOrderId) && mIsElevCheckItemAbnormal) {
            DialogUtil.showConfirm(mContext, StringUtils.getString(R.string.ev_toast_has_abnomal_createjob), "确认", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    // Confirming submits without re-enabling the button, so the page waits for
                    // EV_CREATE_JOB or EV_CREATE_JOB_FAIL.
                    OfflineJobSubmitter mOfflineJobSubmitter = new OfflineJobSubmitter(mContext, mCreateJobOrderRequest, false, 9);
                    mOfflineJobSubmitter.startProcessing();
                }
            }, "取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    // Cancelling leaves the filled bean in place so the user can edit the form and
                    // press the button again.
                    mTextOk.setClickable(true);
                    colorDialog.dismiss();
                }
            });
        } else {
            OfflineJobSubmitter mOfflineJobSubmitter = new OfflineJobSubmitter(mContext, mCreateJobOrderRequest, false, 9);
            mOfflineJobSubmitter.startProcessing();
        }


    }


    /**
     * Uploads the photos first and then creates the order through the handler. A failure shows the
     * message, closes the progress dialog and re-enables the button.
     */
    private void UploadImage() {
        // Builds the list of files to upload from mPhotoList.
        ArrayList<String> fileList = UploadFileUtils.checkAttach(mPhotoList);
        //上传图片接口
        LFUploadManager.getInstance().upload1MImg(fileList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(String msg) {
                showToast(msg);
                dialogOff();
                mTextOk.setClickable(true);
            }

            @Override
            public void onSuccessCallBack(List<String> fileUrl) {
                // Pairs returned URL i with photo i for location and time, so the returned list
                // must be in the same order as mPhotoList and no longer than it. With three photos
                // and three URLs, entry 0 gets URL 0 plus photo 0's location.
                mFixOrderBean.attachCreateList = new ArrayList<CreateLiftFixOrderBean.AttachListEntity>();
                for (int i = 0; i < fileUrl.size(); i++) {
                    CreateLiftFixOrderBean.AttachListEntity entity = new CreateLiftFixOrderBean.AttachListEntity();
                    entity.adjunctType = 1;
                    entity.adjunctUrl = fileUrl.get(i);
                    entity.location = mPhotoList.get(i).getLocation();
                    entity.locationTime = mPhotoList.get(i).getLocationTime();
                    mFixOrderBean.attachCreateList.add(entity);
                }
                showToast("上传图片成功");
                // Message 1 makes CreateJobHandler call getCreateJobRequest, which sends the bean
                // built just above.
                handler.sendEmptyMessage(1);

            }
        });
    }

    /**
     * With no region id known, the lookup goes straight to the offline equipment files. Otherwise
     * it logs a usage point and queries that region's equipment, treating a cached reply and a
     * live reply the same way.
     */
    private void getElevatorData() {
        if (TextUtils.isEmpty(becommunityId)) {
            loadCacheData();
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFacilityListPath, "电梯设施设备数据", ReportBusinessType.ELEV.name());
            BasicDataApi.getInstance().queryByRegionAndRole(becommunityId, 0, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onCacheCallBack(String json) {
                    super.onCacheCallBack(json);
                    initElevatorResponse(json);
                    dialogOff();
                }

                @Override
                public void onSuccessCallBack(String json) {
                    initElevatorResponse(json);
                    dialogOff();
                }

                @Override
                public void onFailureCallBack(HttpException exception, String msg) {
                    dialogOff();
                    // A network failure only reports that there is no equipment data; it does not
                    // fall back to loadCacheData.
                    showToast(R.string.toast_no_ev_cache_data);
                }
            });
        }
    }

    private void initElevatorResponse(String json) {
        // Uses the equipment only when the reply parsed, its code is 0 and data.list is present;
        // any other reply shows the no-data toast.
        RegionBuildBean regionBuildBean = JSON.parseObject(json, RegionBuildBean.class);
        if (regionBuildBean != null && regionBuildBean.code == 0 && regionBuildBean.data != null && regionBuildBean.data.list != null) {
            // An empty list returns silently, without a toast and without touching the current
            // pick.
            if (regionBuildBean.data.list.isEmpty()) return;
            boolean hasResult = processData(regionBuildBean.data.list);
            if (hasResult) {
                // A match is shown in the QR text view, since this path always starts from a
                // scanned code.
                initElevatorData(elevator, true);
            } else {
                showToast(R.string.toast_no_ev_cache_data);
            }
        } else {
            showToast(R.string.toast_no_ev_cache_data);
        }
    }

    /**
     * Scans every region and matches any equipment whose code contains mQrCode as a substring, not
     * only an exact code. The loop never breaks, so the last match wins. The field elevator is
     * cleared first, so a match left from an earlier scan does not carry over.
     * equipmentCode and mQrCode must be non-null for contains().
     */
    private boolean processData(List<RegionBuildBean.DataEntity.ListEntity> list) {
        elevator = null;
        for (RegionBuildBean.DataEntity.ListEntity listEntity : list) {
            List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> equipmentList = listEntity.equipmentList;
            if (equipmentList != null && !equipmentList.isEmpty()) {
                for (RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipment : equipmentList) {

                    if (equipment.equipmentCode.contains(mQrCode)) {
                        // Copying the region and building onto the equipment lets initElevatorData
                        // read everything it needs from one object.
                        equipment.regionId = listEntity.regionId;
                        equipment.regionName = listEntity.regionName;
                        equipment.buildingId = listEntity.buildingId;
                        equipment.buildingName = listEntity.buildingName;
                        elevator = equipment;
                    }
                }
            }
        }
        return elevator != null;
    }

    /**
     * 从缓存中加载电梯设备数据
     */
    public void loadCacheData() {
        // Each file under the offline "elev/equipment" path is parsed on its own. Files that are
        // empty, fail to parse or lack data are skipped, and the first file that yields a match
        // ends the scan. Unlike the network path, the code field is not checked here.
        List<String> fileList = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("elev/equipment")});
        boolean hasResult = false;
        if (!CollectionUtils.isEmpty(fileList)) {
            for (String json : fileList) {
                if (TextUtils.isEmpty(json)) continue;
                RegionBuildBean regionBuildBean = JSON.parseObject(json, RegionBuildBean.class);
                if (regionBuildBean == null) continue;
                if (regionBuildBean.data == null) continue;
                List<RegionBuildBean.DataEntity.ListEntity> list = regionBuildBean.data.list;
                if (list != null) {
                    // processData clears elevator on every call, so after the loop elevator holds
                    // only the match from the file that stopped the scan, or null.
                    hasResult = processData(list);
                    if (hasResult) {
                        break;
                    }
                }
            }
            if (hasResult) {
                initElevatorData(elevator, true);
            } else {
                showToast(R.string.toast_no_ev_cache_data);
            }
        } else {
            showToast(R.string.toast_no_ev_cache_data);
        }
    }


    /**
     * 获取创建工单的接口
     */
    public void getCreateJobRequest() {
        // Sends mFixOrderBean straight to the create-order API. A failure shows the message,
        // closes the dialog and re-enables the button.
        CreateFixOrderRequest.getInstance().createFixOrder(mFixOrderBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onCacheCallBack(String json) {
                super.onCacheCallBack(json);
            }

            @Override
            public void onLoadingCallBack(long total, long current, boolean isUploading) {
                super.onLoadingCallBack(total, current, isUploading);
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                super.onFailureCallBack(e, msg);
                dialogOff();
                reportdetailInfos.clear();
                showToast(msg);
                mTextOk.setClickable(true);
            }

            @Override
            public void onSuccessCallBack(String json) {
                super.onSuccessCallBack(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success is decided by the reply's "code" field; only 0 counts. Any other
                    // value shows a generic failure toast and closes the dialog.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        showToast("创建成功");
                        reportdetailInfos.clear();
                        EventAction ev = new EventAction<>(EventType.EV_CREATE_JOB);
                        // Posts EV_CREATE_JOB so that listeners such as onEventBusListener can
                        // react to the new order.
                        EventBusManager.getInstance().post(ev);
                        dialogOff();
                        // Message 2 finishes the page through CreateJobHandler, after the toast
                        // and the event above.
                        handler.sendEmptyMessage(2);
                    } else {
                        showToast(R.string.http_failure);
                        reportdetailInfos.clear();
                        dialogOff();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or has no integer "code" only prints the
                    // stack trace here.
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page-visit statistics are reported in matched onResume and onPause calls.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    @Override
    protected void getData() {
        // Relies on onQdCreate having created mFixOrderBean and on initView having bound
        // mTextSheShi. The equipment from the check item is shown in the facility field, and the
        // QR field is cleared.
        if (mToReportBean != null) {
            becommunityId = mToReportBean.getRegionId();
            // A check item carries no building, so any building left from earlier is dropped.
            installId = "";
            installName = "";
            equipId = mToReportBean.getEquipmentId();
            equipName = mToReportBean.getEquipmentName();

            mFixOrderBean.regionId = becommunityId;
            mFixOrderBean.targetId = equipId;
            // The same target type is set by initElevatorData, so every equipment source produces
            // the same kind of target.
            mFixOrderBean.targetType = "2";
            mFixOrderBean.targetName = equipName;
            mTextSheShi.setText(equipName);
            mTextQrcode.setText("");
        }

        // Loads any saved offline job of type 9 under an empty id; a null result is handled later
        // in CreateJob.
        mCreateJobOrderRequest = OfflineJobManager.getInstance().queryOrder("", 9);
    }

    @Override
    protected void initView() {
        mTextTitle = (TextView) findViewById(R.id.content_title);
        mImageTitle = (ImageView) findViewById(R.id.back_title);
        mTextTitle.setText("创建工单");
        mTextSonSystem = (TextView) findViewById(R.id.select__son_system_instance);
        mTextSheShi = (TextView) findViewById(R.id.select_facility_instance);
        mTextReportName = (TextView) findViewById(R.id.Report_message_instance);
        mTextReportPhone = (TextView) findViewById(R.id.Report_phone_instance);
        mEdittext = (EditText) findViewById(R.id.add_answer_instance);
        mRelativesonSystem = (RelativeLayout) findViewById(R.id.select_son_system_relative);
        mRelativeSheShi = (RelativeLayout) findViewById(R.id.select_facility_relative);
        mTextOk = (TextView) findViewById(R.id.btn_ok);
        mGridPhoto = (MyGridView) findViewById(R.id.add_photos_instance);
        mImgQrcode = (ImageView) findViewById(R.id.qrcode_ev_createJob);
        mTextQrcode = (TextView) findViewById(R.id.evcode_ev_createJob);
        // The adapter shares mPhotoList, so every change to that list must be followed by
        // notifyDataSetChanged, as done elsewhere in this class.
        mPhotoAdapter = new AttachAdapter(mContext, mPhotoList, 3);
        mGridPhoto.setAdapter(mPhotoAdapter);
        // userName and userPhoneNumber are filled in onQdCreate, which must run before this.
        mTextReportName.setText(userName);
        mTextReportPhone.setText(userPhoneNumber);
    }

    @Override
    protected void setListener() {

        mImageTitle.setOnClickListener(this);
        mRelativesonSystem.setOnClickListener(this);
        mRelativeSheShi.setOnClickListener(this);
        mTextOk.setOnClickListener(this);

        //二维码push到创建工单页面
        mImgQrcode.setOnClickListener(this);

        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns, at 150 characters or more and on every change after that; the text
                // itself is never trimmed.
                if (mEdittext.getText().toString().length() >= 150) { //获取EditText输入的字数
                    showToast("你输入的字数已经超过了限制！");
                }
            }
        });

        mGridPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells that hold a photo open the preview, and any later cell opens the camera.
                // With two photos, tapping position 1 previews the second photo, while position 2
                // starts the camera.
                if (!CollectionUtils.isEmpty(mPhotoList) && mPhotoList.size() > position) {//预览
                    ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
                } else {//拍照
                    PhotoManager.getInstance().openCamera(EvCreateJobActivity.this, new PhotoManager.IGalleryCallBack() {

                        @Override
                        public void onGalleryPhotos(List<String> photoList, boolean isOriginal) {
                            if (!CollectionUtils.isEmpty(photoList)) {
                                AttachBean mAttachBean;
                                for (String url : photoList) {
                                    mAttachBean = new AttachBean();
                                    // Each new photo is stamped with the current time and with
                                    // mLocationAddress as it stands when the photo arrives.
                                    mAttachBean.setLocationTime(TimeUtils.getTimeTamp());
                                    mAttachBean.setLocation(mLocationAddress);
                                    mAttachBean.setUrl(url);
                                    mPhotoList.add(mAttachBean);
                                }
                                mPhotoAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onGalleryError(int errorCode, String errorMsg) {
                            LogUtil.d("====onGalleryError===" + errorMsg);
                        }
                    });
                }
            }
        });

        // Runs while listeners are being set, so mLocationAddress is set before any photo can be
        // taken.
        getLocationGps();
    }

    private void getLocationGps() {
        // Photos therefore carry an empty location string.
        mLocationAddress = "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.select_son_system_relative) {
            // The subsystem picker opens if the network is up or if a non-empty cached subsystem
            // list exists. Its result returns as an EV_SELECT_SUB_SYSTEM event, not as an activity
            // result.
            String subSystemCache = OfflineFileUtils.readOfflineFile(ApiPaths.subSystemFailureCauseUrl, ApiPaths.subSystemFailureCauseKey);
            if (NetWorkUtils.isNetOK(EvCreateJobActivity.this) || !TextUtils.isEmpty(subSystemCache)) {
                Intent mIntent = new Intent(EvCreateJobActivity.this, EvSelectSubSystemActivity.class);
                startActivity(mIntent);
            } else {
                //无网情况下判断缓存是否有数据
                showToast(R.string.toast_no_nosubsystem_cache_data_for_create);
            }
        } else if (id == R.id.select_facility_relative) {
            // The equipment picker needs the network, or else both the region-tree cache and the
            // equipment cache must be non-empty; either cache alone is not enough offline.
            List<String> fileList = FileUtils.readFile(new String[]{FileUtils.getOfflinePath(BaseUrlConfig.LiftUrls.getRegionTreePath)});
            List<String> equipList = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("elev/equipment")});
            if (NetWorkUtils.isNetOK(EvCreateJobActivity.this) || !(CollectionUtils.isEmpty(fileList) || CollectionUtils.isEmpty(equipList))) {
                Intent mIntent = new Intent(EvCreateJobActivity.this, EvSelectCommunityActivity.class);
                startActivity(mIntent);
            } else {
                //无网情况下判断缓存是否有数据
                showToast(R.string.toast_no_noequipment_cache_data_for_create);
            }
        } else if (id == R.id.btn_ok) {
            CreateJob();

        } else if (id == R.id.qrcode_ev_createJob) {
            // The scanner's result comes back as a QRCODE_CALLBACK event, not through
            // onActivityResult.
            Intent mIntent = new Intent(EvCreateJobActivity.this, QrCodeActivity.class);
            startActivity(mIntent);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing or empty "photos" list returns early, so the current photos stay as they are.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<AttachBean> photoList = null;
            photoList = data.getParcelableArrayListExtra("photos");
            if (CollectionUtils.isEmpty(photoList)) {
                return;
            }
            if (requestCode == REQUEST_CODE) {
                mPhotoList.clear();
                mPhotoList.addAll(photoList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_ev_create_job);
        // Every extra is optional; the defaults leave this page working as a plain, standalone
        // create form.
        if (getIntent().hasExtra("mToReportBean")) {
            mToReportBean = getIntent().getParcelableExtra("mToReportBean");
        }
        if (getIntent().hasExtra("mChildPosition")) {
            mChildPosition = getIntent().getIntExtra("mChildPosition", -1);
        }

        if (getIntent().hasExtra("orderId")) {
            mElevOrderId = getIntent().getStringExtra("orderId");
        }

        if (getIntent().hasExtra("from")) {
            mElevFromPage = getIntent().getStringExtra("from");
        }

        if (getIntent().hasExtra("elev_check_item_abnormal")) {
            mIsElevCheckItemAbnormal = getIntent().getBooleanExtra("elev_check_item_abnormal", false);
        }

        // The order bean exists before initView and getData run, which both write into it.
        // orderSource and the reporter's phone and name are fixed here for every order made on
        // this page.
        mFixOrderBean = new CreateLiftFixOrderBean();
        mFixOrderBean.orderSource = 8;
        userPhoneNumber = UserSession.getUserPhone();
        userName = UserSession.getUserName();
        mFixOrderBean.phoneNumber = userPhoneNumber;
        mFixOrderBean.userName = userName;
        // The handler keeps only a weak reference to this activity.
        handler = new CreateJobHandler(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            case EV_SELECT_SUB_SYSTEM:
                Object data = event.getData1();
                EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity subSystem = null;
                if (data == null) {
                    return;
                }
                // The cast assumes EV_SELECT_SUB_SYSTEM always carries a FailuresEntity.
                subSystem = (EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity) data;
                if (subSystem != null) {
                    subSysId = subSystem.parentId;
                    susSysName = subSystem.parentTypeName;
                    failuredesId = subSystem.orderTypeId;
                    failuredesName = subSystem.orderTypeName;
                    // The label shows the parent subsystem name and the failure name joined by
                    // "-".
                    mTextSonSystem.setText(susSysName + "-" + failuredesName);
                    // Sets both fields that CreateJob's first check needs to be non-zero.
                    mFixOrderBean.failureSystem = subSysId;
                    mFixOrderBean.orderTypeId = failuredesId;
                }
                break;
            case EV_SELECT_ELEVATOR:
                Object data1 = event.getData1();
                if (data1 == null) {
                    return;
                }
                // A manual pick is shown in the facility field and clears the QR field.
                initElevatorData((RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity) data1, false);
                break;
            case SEND_IMG_BEANS:
                // The posted list replaces the photos outright; a null list empties the grid.
                List<AttachBean> photoList = (List<AttachBean>) event.data1;
                mPhotoList.clear();
                if (photoList != null) {
                    mPhotoList.addAll(photoList);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
            case QRCODE_CALLBACK:
                // Each scan result starts a fresh lookup, which replaces the equipment picked
                // before only if a match is found.
                mQrCode = (String) event.data1;
                getElevatorData();
                break;
            // A failed creation re-enables the button and keeps this page open.
            case EV_CREATE_JOB_FAIL:
                mTextOk.setEnabled(true);
                mTextOk.setClickable(true);
                break;
            case EV_CREATE_JOB:
                // Closes the page once an order has been created.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Output of processData, read right after by initElevatorResponse and loadCacheData; it is
     * null when the last scan found no match.
     */
    RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity elevator = null;

    /**
     * A null criteria is ignored and the earlier pick is kept. Otherwise the region, building,
     * equipment and location are copied out. isQrCode picks which text view shows the equipment
     * name, and the other one is cleared, so only one source appears at a time.
     */
    private void initElevatorData(RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity criteria, boolean isQrCode) {
        if (criteria != null) {
            becommunityId = criteria.regionId;
            beCommunityName = criteria.regionName;
            installId = criteria.buildingId;
            installName = criteria.buildingName;
            equipId = criteria.equipmentId;
            equipName = criteria.equipmentName;
            positionDesp = criteria.location;

            mFixOrderBean.regionId = becommunityId;
            mFixOrderBean.targetId = equipId;
            mFixOrderBean.targetType = "2";
            mFixOrderBean.targetName = equipName;
            if (isQrCode) {
                mTextQrcode.setText(equipName);
                mTextSheShi.setText("");
            } else {
                mTextSheShi.setText(equipName);
                mTextQrcode.setText("");
            }
        }
    }

    /**
     * Being static and holding only a weak reference, the handler does not keep a closed activity
     * alive through a pending message. A message that arrives after the activity has been
     * collected is dropped.
     */
    static class CreateJobHandler extends Handler {

        WeakReference<EvCreateJobActivity> activityRef;

        CreateJobHandler(EvCreateJobActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                EvCreateJobActivity subActivity = activityRef.get();
                switch (msg.what) {
                    // Sent by UploadImage once the upload succeeds.
                    case 1:
                        subActivity.getCreateJobRequest();
                        break;
                    // Sent by getCreateJobRequest after a code-0 reply.
                    case 2:
                        subActivity.finish();
                        break;
                }
            }
        }
    }
}
