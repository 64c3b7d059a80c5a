/*
 * Android screen that builds a repair work order from four inputs: a top-level reason with an
 * optional sub-level reason, exactly one device or facility, a description, and photos. It then
 * hands the order to FmCreateOrderService. The equipment can come from an "equipmentId" intent
 * extra, from a scanned QR code, or from a device or facility object posted on the event bus. The
 * first two are matched against JSON blocks cached in an offline file. Selections, photo lists and
 * the order result all arrive through onEventBusListener and are kept in fields that submit later
 * reads. Every path that sets the device clears the facility, and the reverse holds too, so at
 * most one of them is held.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.PhotoAdapterNew;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.AttachList;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.upload.FmCreateOrderService;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FmJobCreateActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Sub-level reason. When it is set, its id takes precedence over the top-level id in submit.
     * It is cleared whenever a new top-level reason arrives.
     */
    private FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean mReasonBean;//二级
    /**
     * Top-level reason. submit refuses to build an order while this is null.
     */
    private FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean mSuperReasonBean;//一级
    private TextView mTextAlertReason, mTextAlertEquip, mTextAlertDesc, mTextReason, mTextReportName, mTextPhone, mTextEquip, mTextCreateJob;
    private ImageView mImgEquip, mImgQrcode;
    private EditText mEditDescribe;
    private MyGridView mGridPhotos;
    private PhotoAdapterNew mPhotoAdapter;
    private String mLocationAddress;
    /**
     * Facility and device are kept mutually exclusive. submit derives equipmentType from whichever
     * one is non-null.
     */
    private FacilityListBean mFacilityBean;
    private FmEquipFacilityBean.EquipmentListBean mDeviceBean;
    private RelativeLayout mLayoutAlert;
    private LinearLayout mLayoutReason, mLayoutEquipment;
    private ArrayList<AttachBean> mPhotoList;
    /**
     * Stays false until the confirm button is first tapped. It is then passed to
     * ViewAnimUtils.updateTextState on every description edit.
     */
    private boolean isShowAlert = false;
    /**
     * Set from the QRCODE_CALLBACK payload just before getEquipDataFromScan compares it, so it
     * must be non-null by then.
     */
    private String mQrCode;
    private ScrollView mScrollView;
    /**
     * Each entry is one JSON string that parses into an FmEquipFacilityBean holding a facility
     * list and an equipment list. It is refreshed only by checkSyncEquipFacilityList.
     */
    private List<String> equipFacilityList;
    /**
     * Matched against requestCode in onActivityResult.
     */
    private int REQUEST_CODE_PICTURE = 1;

    /**
     * Reloads the offline equipment cache into equipFacilityList and reports whether it is
     * non-empty. Callers rely on this side effect, because the lookups below read the field rather
     * than a return value.
     */
    private boolean checkSyncEquipFacilityList() {
        equipFacilityList = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")});
        return !CollectionUtils.isEmpty(equipFacilityList);
    }

    /**
     * Scans every cached block for a facility or equipment whose id equals equipmentId. The break
     * only leaves the inner loop, so later blocks keep being searched and a later match overwrites
     * an earlier one. Within a block, equipment is checked after facilities and so wins a shared
     * id. Example: if id "E1" is a facility in block 1 and equipment in block 3, mDeviceBean ends
     * up set from block 3.
     */
    private void getEquipDataFromId(String equipmentId) {
        MobclickAgent.onEvent(mContext, EventKeys.equipmentInfoKey);
        // With no cache, the toast is shown and the current selection is left untouched.
        if (CollectionUtils.isEmpty(equipFacilityList)) {
            showToast(R.string.toast_no_equip_cache_data_for_create);
            return;
        }
        for (String equipStr : equipFacilityList) {
            FmEquipFacilityBean fmEquipFacilityBean = JSON.parseObject(equipStr, FmEquipFacilityBean.class);
            if (fmEquipFacilityBean != null) {
                ArrayList<FmEquipFacilityBean.EquipmentListBean> equipList = fmEquipFacilityBean.getEquipmentList();
                ArrayList<FacilityListBean> facilityList = fmEquipFacilityBean.getFacilityList();
                // Blocks with neither list cannot match, so they are skipped before any inner
                // loop.
                if (CollectionUtils.isEmpty(facilityList) && CollectionUtils.isEmpty(equipList)) {
                    continue;
                }
                if (!CollectionUtils.isEmpty(facilityList)) {
                    for (FacilityListBean facilityListBean : facilityList) {
                        if (facilityListBean != null && !TextUtils.isEmpty(facilityListBean.getFacilityId())) {
                            // equipmentId must be non-null. getData only calls this with a
                            // non-empty extra.
                            if (equipmentId.equals(facilityListBean.getFacilityId())) {
                                mFacilityBean = facilityListBean;
                                mDeviceBean = null;
                                break;
                            }
                        }
                    }
                }

                if (!CollectionUtils.isEmpty(equipList)) {
                    for (FmEquipFacilityBean.EquipmentListBean equipmentListBean : equipList) {
                        if (equipmentListBean != null && !TextUtils.isEmpty(equipmentListBean.getEquipmentId())) {
                            if (equipmentId.equals(equipmentListBean.getEquipmentId())) {
                                mFacilityBean = null;
                                mDeviceBean = equipmentListBean;
                                break;
                            }
                        }
                    }
                }


            }
        }
        // If nothing matched, any selection held before this call is still in the fields and is
        // what gets displayed.
        if (mDeviceBean != null || mFacilityBean != null) {
            initEquipText();
        } else {
            showToast(R.string.toast_no_equip_cache_data);
        }
    }

    /**
     * Same block-by-block search as getEquipDataFromId, but it compares each item's QR relation
     * field with mQrCode instead of its id. It reloads the cache first, so a scan sees the latest
     * file contents.
     */
    private void getEquipDataFromScan() {
        MobclickAgent.onEvent(mContext, EventKeys.equipmentInfoKey);
        if (checkSyncEquipFacilityList()) {
            if (CollectionUtils.isEmpty(equipFacilityList)) {
                showToast(R.string.toast_no_equip_cache_data);
                return;
            }
            for (String equipStr : equipFacilityList) {
                FmEquipFacilityBean fmEquipFacilityBean = JSON.parseObject(equipStr, FmEquipFacilityBean.class);
                if (fmEquipFacilityBean != null) {
                    ArrayList<FmEquipFacilityBean.EquipmentListBean> equipList = fmEquipFacilityBean.getEquipmentList();
                    ArrayList<FacilityListBean> facilityList = fmEquipFacilityBean.getFacilityList();
                    if (CollectionUtils.isEmpty(facilityList) && CollectionUtils.isEmpty(equipList)) {
                        continue;
                    }
                    if (!CollectionUtils.isEmpty(facilityList)) {
                        for (FacilityListBean facilityListBean : facilityList) {
                            if (facilityListBean != null && !TextUtils.isEmpty(facilityListBean.getQrCodeRelation())) {
                                if (mQrCode.equals(facilityListBean.getQrCodeRelation())) {
                                    mFacilityBean = facilityListBean;
                                    mDeviceBean = null;
                                    break;
                                }
                            }
                        }
                    }
                    if (!CollectionUtils.isEmpty(equipList)) {
                        for (FmEquipFacilityBean.EquipmentListBean equipmentListBean : equipList) {
                            if (equipmentListBean != null && !TextUtils.isEmpty(equipmentListBean.getQrCodeRelation())) {
                                if (mQrCode.equals(equipmentListBean.getQrCodeRelation())) {
                                    mFacilityBean = null;
                                    mDeviceBean = equipmentListBean;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // A successful match also clears the equipment alert through initEquipText.
            if (mDeviceBean != null || mFacilityBean != null) {
                initEquipText();
            } else {
                showToast(R.string.toast_no_equip_cache_data);
            }
        } else {
            showToast(R.string.toast_no_equip_cache_data);
        }
    }

    /**
     * Shows the selection as "name:code", for example "Pump:P-01", and clears the equipment alert
     * if it is red. With neither selection set, both the text and its row are hidden.
     */
    private void initEquipText() {
        mTextEquip.setVisibility(View.VISIBLE);
        mLayoutEquipment.setVisibility(View.VISIBLE);
        if (mDeviceBean != null) {
            mTextEquip.setText(mDeviceBean.getEquipmentName() + ":" + mDeviceBean.getEquipmentCode());
            ViewAnimUtils.resetIfRed(mTextAlertEquip, mLayoutAlert);
        } else if (mFacilityBean != null) {
            mTextEquip.setText(mFacilityBean.getFacilityName() + ":" + mFacilityBean.getFacilityCode());
            ViewAnimUtils.resetIfRed(mTextAlertEquip, mLayoutAlert);
        } else {
            mTextEquip.setVisibility(View.GONE);
            mLayoutEquipment.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is given this same list instance, so every later addAll, add or clear on
     * mPhotoList must reuse it and be followed by notifyDataSetChanged.
     */
    private void initPhotosView() {
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapterNew(this, mPhotoList, 3, true);
        mGridPhotos.setAdapter(mPhotoAdapter);
    }

    /**
     * Validates in a fixed order: reason, then equipment, then description. The first failure
     * highlights its alert, scrolls to it, re-enables the button that onClick disabled, and
     * returns. On success the button stays disabled, and the screen closes when a create result
     * event arrives.
     */
    private void submit() {
        if (mSuperReasonBean == null) {
            ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, this);
            mTextCreateJob.setEnabled(true);
            return;
        }
        if (mDeviceBean == null && mFacilityBean == null) {
            ViewAnimUtils.showRedAndScroll(mTextAlertEquip, mLayoutAlert, mScrollView, this);
            mTextCreateJob.setEnabled(true);
            return;
        }
        // The check here is untrimmed, so text made only of spaces passes it. TextUtils.isEmpty
        // only rejects null or zero length.
        String describe = mEditDescribe.getText().toString();
        if (TextUtils.isEmpty(describe)) {
            ViewAnimUtils.showRedAndScroll(mTextAlertDesc, mLayoutAlert, mScrollView, this);
            mTextCreateJob.setEnabled(true);
            return;
        }
        FmCreateOrderRequestBean createBean = new FmCreateOrderRequestBean();
        // Without a stored user, the user id, organ id and name are simply left unset on the
        // request.
        FmOrderUserBean userBean = FmUserPrefs.getFmUserBean();
        if (userBean != null) {
            createBean.setUserId(userBean.getUserId());
            createBean.setOrganId(userBean.getOrganId());
            createBean.setUserName(userBean.getName());
        }
        createBean.setJobCode(Util.getString(R.string.fm_repair_order));
        createBean.setJobType(8);
        // The sub-level reason wins. For example, top-level id 10 with sub-level id 12 sends
        // orderTypeId 12, and only 10 is sent when no sub-level was picked.
        if (mReasonBean != null) {
            createBean.setOrderTypeId(Long.valueOf(mReasonBean.getOrderTypeId()));
        } else {
            createBean.setOrderTypeId(Long.valueOf(mSuperReasonBean.getOrderTypeId()));
        }
        // A device sends equipmentType 2 with its equipment code. A facility sends type 1 with its
        // facility code. The guard above ensures the else branch always has a facility.
        if (mDeviceBean != null) {
            createBean.setGroupId(Long.valueOf(mDeviceBean.getGroupId()));
            createBean.setRegionId(mDeviceBean.getRegionId());
            createBean.setEquipmentType(2);
            createBean.setEquipmentCode(mDeviceBean.getEquipmentCode());
        } else {
            createBean.setGroupId(Long.valueOf(mFacilityBean.getGroupId()));
            createBean.setRegionId(mFacilityBean.getRegionId());
            createBean.setEquipmentCode(mFacilityBean.getFacilityCode());
            createBean.setEquipmentType(1);
        }
        createBean.setOrderType(3);
        createBean.setOrderContent(describe);
        // Each photo becomes one AttachList with adjunct type 1, copying its url, location and
        // capture time. With no photos, an empty list is still attached.
        ArrayList<AttachList> attachList = new ArrayList<>();
        AttachList attachBean;
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            for (AttachBean bean : mPhotoList) {
                attachBean = new AttachList();
                attachBean.setAdjunctType(1);
                attachBean.setAdjunctUrl(bean.getUrl());
                attachBean.setLocation(bean.getLocation());
                attachBean.setLocationTime(bean.getLocationTime());
                attachList.add(attachBean);
            }
        }
        createBean.setAttachCreateList(attachList);
        createBean.setSubmitTime(TimeUtils.getTimeTampString());//离线提交时间戳

        // The order is handed off here. This screen closes when FMJOB_CREATE_CALLBACK or
        // FMJOB_CREATE_FAILURE_CALLBACK reaches onEventBusListener.
        FmCreateOrderService fmCreateOrder = new FmCreateOrderService(mContext, createBean, false);
        fmCreateOrder.commit();
    }


    /**
     * Resets the location recorded on new photos to an empty string, then preselects equipment
     * when the launching intent carries a non-empty "equipmentId" and the offline cache has data.
     * initEquipText touches views bound in initView, so those views must already exist when this
     * runs.
     */
    @Override
    protected void getData() {
        mLocationAddress = "";
        if (getIntent() != null) {
            String equipId = getIntent().getStringExtra("equipmentId");
            if (!TextUtils.isEmpty(equipId)) {
                if (checkSyncEquipFacilityList()) {
                    getEquipDataFromId(equipId);
                } else {
                    showToast(R.string.toast_no_equip_cache_data_for_create);
                }
            }
        }
    }

    /**
     * Binds every view field and fills the reporter name and phone from the stored user. This
     * expects a stored user to be present, because getName is called on it directly.
     */
    @Override
    protected void initView() {
        initTitleView(getResources().getString(R.string.create_job));
        mLayoutReason = findViewById(R.id.ll_fm_create_reason);
        mTextReason = findViewById(R.id.tv_fm_create_reason);
        mImgQrcode = findViewById(R.id.iv_fm_create_qrcode);
        mImgEquip = findViewById(R.id.iv_fm_create_equip);
        mTextEquip = findViewById(R.id.tv_fm_create_equipName);

        mTextReportName = findViewById(R.id.tv_fm_create_reportName);
        mTextPhone = findViewById(R.id.tv_fm_create_phone);
        mEditDescribe = findViewById(R.id.et_fm_create_describe);
        mGridPhotos = findViewById(R.id.photos_fm_createjob);
        mTextCreateJob = findViewById(R.id.tv_fm_create_confirm);

        mLayoutEquipment = findViewById(R.id.ll_fm_create_equipName);
        mLayoutAlert = findViewById(R.id.rl_fm_create_alert);
        mTextAlertReason = findViewById(R.id.tv_fm_create_alertReason);
        mTextAlertEquip = findViewById(R.id.tv_fm_create_alertEquip);
        mTextAlertDesc = findViewById(R.id.tv_fm_create_alertDesc);
        mScrollView = findViewById(R.id.sc_fm_create_scrollView);

        FmOrderUserBean userBean = FmUserPrefs.getFmUserBean();
        mTextReportName.setText(userBean.getName());
        mTextPhone.setText(userBean.getPhone());
        initPhotosView();
    }

    /**
     * Only RESULT_OK results with the picture request code and a non-null intent are used. Any
     * parcelable "photos" list is appended to the existing photos, not swapped in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_PICTURE && data != null) {
                    ArrayList<AttachBean> beans = data.getParcelableArrayListExtra("photos");
                    if (beans != null && !beans.isEmpty()) {
                        mPhotoList.addAll(beans);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    /**
     * Reason and equipment pickers open normally when the network is up. Offline, each first
     * requires its cache file to have content and otherwise only shows a toast.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        if (view.getId() == R.id.back_title) {
            finish();
        } else if (view.getId() == R.id.ll_fm_create_reason) {//请求维修类型
            if (!NetWorkUtils.isNetOK(this)) {
                String readFile = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/fixordertype")}, "reasoncategory");
                if (TextUtils.isEmpty(readFile)) {
                    showToast(R.string.toast_no_reasontype_cache_data_for_create);
                    return;
                }
            }
            IntentNavigator.openSelectReason(mContext, null);
        } else if (view.getId() == R.id.iv_fm_create_qrcode) {
            // The scanned code does not come back through onActivityResult. It arrives later as a
            // QRCODE_CALLBACK event.
            Intent intent = new Intent(this, QrCodeActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_fm_create_equip) {
            if (!NetWorkUtils.isNetOK(this)) {
                if (!checkSyncEquipFacilityList()) {
                    showToast(R.string.toast_no_noequipment_cache_data_for_create);
                    return;
                }
            }
            IntentNavigator.openCommunity(this, null);
        } else if (view.getId() == R.id.tv_fm_create_confirm) {
            // The button is disabled before validation so repeated taps cannot start a second
            // submit. submit re-enables it only when validation fails.
            mTextCreateJob.setEnabled(false);
            isShowAlert = true;
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Central return path for picker, scanner, photo preview and order-service results. Each case
     * updates the shared fields and then refreshes the matching views.
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            case QRCODE_CALLBACK://扫码后显示设备
                mQrCode = (String) action.data1;
                getEquipDataFromScan();
                break;
            case FMJOB_DEVICE_CALLBACK:
                // The device and facility cases each null the other field so that submit never
                // sees both.
                mDeviceBean = (FmEquipFacilityBean.EquipmentListBean) action.data1;
                mFacilityBean = null;
                initEquipText();
                break;
            case FMJOB_FACILITY_CALLBACK:
                mFacilityBean = (FacilityListBean) action.data1;
                mDeviceBean = null;
                initEquipText();
                break;
            // A new top-level reason clears the sub-level one, so a sub-level reason from an
            // earlier pick is never submitted under a different parent.
            case FMJOB_SUPERIOR_REASON_CALLBACK:
                mReasonBean = null;
                mSuperReasonBean = (FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean) action.data1;
                if (mSuperReasonBean != null) {
                    mTextReason.setText(mSuperReasonBean.getOrderTypeName());
                    ViewAnimUtils.resetIfRed(mTextAlertReason, mLayoutAlert);
                }
                break;
            case FMJOB_REASON_CALLBACK:
                mReasonBean = null;
                // The sub-level reason is read from data2, not data1. The label joins both names
                // with three spaces, for example "Electrical   Lighting", or shows only the
                // sub-level name when there is no top-level reason.
                mReasonBean = (FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean) action.data2;
                if (mReasonBean != null) {
                    if (mSuperReasonBean != null) {
                        mTextReason.setText(mSuperReasonBean.getOrderTypeName() + "   " + mReasonBean.getOrderTypeName());
                    } else {
                        mTextReason.setText(mReasonBean.getOrderTypeName());
                    }
                    ViewAnimUtils.resetIfRed(mTextAlertReason, mLayoutAlert);
                }
                break;
            // Success and failure both close the screen, so the user never sees the form again
            // after a submit has been handed off.
            case FMJOB_CREATE_CALLBACK:
            case FMJOB_CREATE_FAILURE_CALLBACK:
                finish();
                break;
            // Unlike onActivityResult, this replaces the whole list: it clears it, then adds the
            // payload. A null payload leaves no photos. The list is mutated in place because the
            // adapter holds this instance.
            case SEND_IMG_BEANS:
                ArrayList<AttachBean> beans = (ArrayList<AttachBean>) action.getData1();
                mPhotoList.clear();
                if (beans != null) {
                    mPhotoList.addAll(beans);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Pauses both analytics SDKs, matching the resume calls in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
     * hidden on entry.
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_fm_job_create_new);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    /**
     * Attaches listeners to views bound in initView, so this must run after initView or the fields
     * are still null.
     */
    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mLayoutReason.setOnClickListener(this);
        mImgQrcode.setOnClickListener(this);
        mImgEquip.setOnClickListener(this);
        mTextCreateJob.setOnClickListener(this);
        mGridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                whetherAddPhotos(position);
            }
        });
        mEditDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text before passing it on, unlike the untrimmed check in submit.
                ViewAnimUtils.updateTextState(mEditDescribe.getText().toString().trim(), mTextAlertDesc, mLayoutAlert, isShowAlert);
            }
        });

        // Moving focus to the touched view takes it off the description field. Returning false
        // lets the scroll view still handle the gesture.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }
        });
    }


    /**
     * Positions at or beyond the photo count are the add cell and open the camera; others open the
     * preview. Example: with 2 photos, position 2 opens the camera and position 1 previews the
     * second photo. Only the first returned path is kept, and it is stamped with the current time
     * and mLocationAddress.
     */
    private void whetherAddPhotos(int position) {
        if (CollectionUtils.isEmpty(mPhotoList) || mPhotoList.size() <= position) {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryError(int errorCode, String errorMsg) {
                    LogUtil.d("====onGalleryError===" + errorMsg);
                }

                @Override
                public void onGalleryPhotos(List<String> result, boolean fromTakePhoto) {
                    if (!CollectionUtils.isEmpty(result)) {
                        AttachBean bean = new AttachBean();
                        bean.setLocationTime(TimeUtils.getTimeTamp());
                        bean.setAttachType(1);
                        bean.setLocation(mLocationAddress);
                        bean.setUrl(result.get(0));
                        mPhotoList.add(bean);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
        }
    }
}
