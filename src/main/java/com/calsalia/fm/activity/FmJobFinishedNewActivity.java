/*
 * Runs the screen where a worker closes out a maintenance work order. It collects a description,
 * optional photos, target equipment and facilities with their parts, causes and materials, a
 * reason type with labels, assisting workers and, in integral mode, a work-hour count. initView
 * builds the empty mDeviceBean lists and the views, and getData fills them from the launch intent,
 * so getData depends on initView having run first. Other screens report back through
 * onEventBusListener, which edits mDeviceBean, mWorkerList, mPhotoList and the label lists in
 * place. submit validates those fields, merges them into the saved offline job for the order and
 * passes it to FmFinishSubmitTask.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calsalia.fm.adapter.FmJobFinishedDeviceAdapter;
import com.calsalia.fm.adapter.LabelTagAdapter;
import com.calsalia.fm.adapter.PhotoAdapterNew;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.service.FmFinishSubmitTask;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.calsalia.fm.widget.SwipeItemLayout.SwipeItemLayout;
import com.calsalia.fm.widget.divider.DividerBuilderHolder;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Single click handler for the header, QR, reason, worker, equipment and complete controls. The
 * edit-text watchers and the tag and grid listeners are attached separately in setListener and
 * setView.
 */
public class FmJobFinishedNewActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * mOrderTypeDetailName starts from the intent and is replaced by FMJOB_REASON_CALLBACK.
     * mLocationAddress is set only by setLocationGps and is copied onto each photo that initPhoto
     * adds.
     */
    private String mOrderTypeDetailName, mLocationAddress;

    private EditText mEditDescribe;
    /**
     * The mTextAlert* views are the section titles that submit passes to
     * ViewAnimUtils.showRedAndScroll on a failed check. Other handlers pass them to resetIfRed
     * once their section is filled.
     */
    private TextView mTextDescribeNum, mTextReason, mTextOver, mTextAlertRemark, mTextAlertDevice, mTextAlertReason,
            mTextAlertTag, mTextSelectWorker, mTextSelectWorkerHasRatio, mTextSelectWorkerHasRatioNum, mTextDeviceRemind, mTextReduceWorkHour, mTextAddWorkHour;
    /**
     * Text source for workHours. It is shown and read only when FmUserPrefs.isIntegralEnabled() is
     * true.
     */
    private EditText mEditWorkHour;
    private ImageView mImgQrcode, mImgSelectEquip;
    private LinearLayout mLayoutReason, mLayoutSelectWorker, mLayoutSelectWorkerRadio, mLayoutTag, mLayoutWorkHour;
    private TagFlowLayout mTagFlowLayout;
    private RelativeLayout mLayoutAlert;
    private ScrollView mScrollView;
    private RecyclerView mRecyclerView;
    /**
     * Shared model of every target chosen on this screen. The device adapter receives it through
     * its constructor and setEquipBean. Both of its lists are created non-null in initView, and
     * many loops here call size() on them without a null check.
     */
    private FmEquipFacilityBean mDeviceBean;
    private FmJobFinishedDeviceAdapter mDeviceAdapter;
    private FmOrderIntentBean mIntentBean;
    /**
     * mQrcode holds the last value from QRCODE_CALLBACK and is matched against cached records in
     * getEquipData. mQrCodeRelation is only copied from the intent.
     */
    private String mQrcode, mQrCodeRelation;
    /**
     * mPartCause comes from the user bean in initView and stays 0 if there is none; the value 2
     * switches the form to part-cause mode. mOrderTypeDetailId of 0 means no reason has been
     * chosen, and filterData keys the labels on it.
     */
    private int mPartCause, mOrderTypeDetailId;
    private LabelTagAdapter mLabelAdapter;
    /**
     * mRequestLabelList is every label from the dictionary response. mLableList is the filtered
     * subset shown in mTagFlowLayout; it is the list object handed to LabelTagAdapter in setView,
     * so it is refilled in place rather than reassigned.
     */
    private List<FmSelectReasonBean.OrderTypeInfoBean.LabelListBean> mRequestLabelList, mLableList;
    /**
     * Last material list delivered by JOB_OVER_ADD_MATERIAL. resetView copies it onto mDeviceBean
     * when it is not empty.
     */
    private ArrayList<CrmOrderMaterielBean> mtOrderItemAddDtoList;
    /**
     * Assisting workers from FMJOB_ISFINISHED_WORKER_CALLBACK. It is cleared and refilled on each
     * callback, and submit turns each entry into an auxiliary-person record.
     */
    private List<FmAssignerListBean.UserListBean> mWorkerList;
    /**
     * Cached integer form of mEditWorkHour. The plus and minus buttons and the text watcher keep
     * it between 1 and 100, and submit checks that range again.
     */
    private int workHours;

    private LinearLayout mLlAddPhoto;
    private TextView mTvTakePhoto;
    private MyGridView mAddPhoto;
    private PhotoAdapterNew mPhotoAdapter;
    /**
     * Photo attachments. The camera callback appends to this list, and SEND_IMG_BEANS replaces its
     * contents; submit sends one attachment per entry.
     */
    private ArrayList<AttachBean> mPhotoList = new ArrayList<>();
    /**
     * When this is 2, getData shows the photo section and submit refuses to proceed with no
     * photos.
     */
    private int repairCanPhoto;
    private String mTargetCategoryId;
    private int mTargetType;
    /**
     * Stays false until the first tap on the complete button. After that, the label, description
     * and device handlers may turn their alerts red again when a section becomes empty.
     */
    private boolean isShowAlert = false;
    /**
     * Read once in initView from the "materielShowType" preference, defaulting to 0. When it is 2,
     * getMaterialListBean sends the full spec and price fields for each material.
     */
    private int materielShowType;
    /**
     * User ids from the last non-integral worker selection. They are passed as an extra when
     * FmSelectAssistantActivity is opened again.
     */
    private ArrayList<String> selectAssitingUserIdList = new ArrayList<>();

    /**
     * Narrows the labels to the chosen reason. It keeps each label whose superiorId equals
     * mOrderTypeDetailId written as a decimal string, so id 12 keeps labels with superiorId "12".
     * The kept objects are the same beans as in mRequestLabelList, so a label's selected flag
     * survives switching the reason away and back. A null or empty full list leaves no labels
     * shown.
     */
    private void filterData() {
        List<FmSelectReasonBean.OrderTypeInfoBean.LabelListBean> filterList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mRequestLabelList)) {
            for (FmSelectReasonBean.OrderTypeInfoBean.LabelListBean labelListBean : mRequestLabelList) {
                // mOrderTypeDetailId + "" turns the int into its text form so it can be compared
                // with the string superiorId.
                if (labelListBean.getSuperiorId().equals(mOrderTypeDetailId + "")) {
                    filterList.add(labelListBean);
                }
            }
        }
        // The list is cleared and refilled rather than replaced, because LabelTagAdapter was built
        // on this exact list object.
        mLableList.clear();
        mLableList.addAll(filterList);
        mLabelAdapter.notifyDataChanged();
    }

    /**
     * Builds the request's target list from mDeviceBean: one entry per facility with type 1, then
     * one per equipment with type 2, each carrying its parts and each part's cause ids. Ids are
     * parsed with Long.valueOf, so they must be decimal strings. For example, one facility with
     * two parts, the first with three causes, yields one target, two part entries and three cause
     * entries in total.
     */
    private List<FmFinishRequestBean.FmOrderTargetDtoListBean> getDeviceListBean() {
        // 组装Device
        List<FmFinishRequestBean.FmOrderTargetDtoListBean> dtoList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mDeviceBean.getFacilityList())) {
            for (int i = 0; i < mDeviceBean.getFacilityList().size(); i++) {
                FmFinishRequestBean.FmOrderTargetDtoListBean dtoListBean = new FmFinishRequestBean.FmOrderTargetDtoListBean();
                dtoListBean.setType(1);
                dtoListBean.setTargetId(Long.valueOf(mDeviceBean.getFacilityList().get(i).getFacilityId()));
                dtoListBean.setCategoryId(Long.valueOf(mDeviceBean.getFacilityList().get(i).getFacilityCategoryId()));

                List<FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean> partDtoList = new ArrayList<>();
                // A target's part list may be null or empty; in that case the loop is skipped and
                // partDtoList stays empty.
                if (!CollectionUtils.isEmpty(mDeviceBean.getFacilityList().get(i).getmPartList())) {
                    for (int j = 0; j < mDeviceBean.getFacilityList().get(i).getmPartList().size(); j++) {
                        FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean partDtoListBean = new FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean();
                        partDtoListBean.setPartId(mDeviceBean.getFacilityList().get(i).getmPartList().get(j).getPartId());


                        List<FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean.FmOrderCauseDtoListBean> causeList = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(mDeviceBean.getFacilityList().get(i).getmPartList().get(j).getCauseVoList())) {
                            for (int k = 0; k < mDeviceBean.getFacilityList().get(i).getmPartList().get(j).getCauseVoList().size(); k++) {
                                FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean.FmOrderCauseDtoListBean causeDtoListBean = new FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean.FmOrderCauseDtoListBean();
                                causeDtoListBean.setCauseId(mDeviceBean.getFacilityList().get(i).getmPartList().get(j).getCauseVoList().get(k).getCauseId());
                                causeList.add(causeDtoListBean);
                            }
                        }
                        // Every part is given a cause list, which is empty when the part has no
                        // causes.
                        partDtoListBean.setFmOrderCauseDtoList(causeList);
                        partDtoList.add(partDtoListBean);
                    }
                }

                // A target without parts is still sent, but its part list is not set on the entry.
                if (!CollectionUtils.isEmpty(partDtoList)) {
                    dtoListBean.setFmOrderPartDtoList(partDtoList);
                }
                dtoList.add(dtoListBean);
            }
        }

        // Equipment follows the same nesting as facilities, tagged type 2 and appended after every
        // facility entry.
        if (!CollectionUtils.isEmpty(mDeviceBean.getEquipmentList())) {
            for (int i = 0; i < mDeviceBean.getEquipmentList().size(); i++) {
                FmFinishRequestBean.FmOrderTargetDtoListBean dtoListBean = new FmFinishRequestBean.FmOrderTargetDtoListBean();
                dtoListBean.setType(2);
                dtoListBean.setTargetId(Long.valueOf(mDeviceBean.getEquipmentList().get(i).getEquipmentId()));
                dtoListBean.setCategoryId(Long.valueOf(mDeviceBean.getEquipmentList().get(i).getEquipmentCategoryId()));

                List<FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean> partDtoList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(mDeviceBean.getEquipmentList().get(i).getmPartList())) {
                    for (int j = 0; j < mDeviceBean.getEquipmentList().get(i).getmPartList().size(); j++) {
                        FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean partDtoListBean = new FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean();
                        partDtoListBean.setPartId(mDeviceBean.getEquipmentList().get(i).getmPartList().get(j).getPartId());


                        List<FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean.FmOrderCauseDtoListBean> causeList = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(mDeviceBean.getEquipmentList().get(i).getmPartList().get(j).getCauseVoList())) {
                            for (int k = 0; k < mDeviceBean.getEquipmentList().get(i).getmPartList().get(j).getCauseVoList().size(); k++) {
                                FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean.FmOrderCauseDtoListBean causeDtoListBean = new FmFinishRequestBean.FmOrderTargetDtoListBean.FmOrderPartDtoListBean.FmOrderCauseDtoListBean();
                                causeDtoListBean.setCauseId(mDeviceBean.getEquipmentList().get(i).getmPartList().get(j).getCauseVoList().get(k).getCauseId());
                                causeList.add(causeDtoListBean);
                            }
                        }

                        partDtoListBean.setFmOrderCauseDtoList(causeList);
                        partDtoList.add(partDtoListBean);
                    }
                }

                if (!CollectionUtils.isEmpty(partDtoList)) {
                    dtoListBean.setFmOrderPartDtoList(partDtoList);
                }
                dtoList.add(dtoListBean);
            }
        }
        return dtoList;
    }


    /**
     * Looks up the scanned mQrcode in the cached offline equipment file, where each string read is
     * parsed as one FmEquipFacilityBean. For each record it adds the first facility and then the
     * first equipment whose qrCodeRelation equals the code. A match already present by id shows a
     * repeat toast and returns at once, skipping later records and the final check. The code
     * no-cache toast appears when the file is empty or nothing matched.
     */
    private void getEquipData() {
        MobclickAgent.onEvent(mContext, EventKeys.equipmentInfoKey);
        String equipPath = FileUtils.getOfflinePath("fm/offline/equipment");
        // FileUtils.readFile takes an array of paths; only the equipment cache path is passed
        // here.
        List<String> equipStrs = FileUtils.readFile(new String[]{equipPath});
        boolean isState = false;
        if (CollectionUtils.isEmpty(equipStrs)) {
            showToast(R.string.toast_no_equip_cache_data);
        } else {
            for (String strId : equipStrs) {
                // Records that fail to parse come back null and are skipped, not treated as an
                // error.
                FmEquipFacilityBean tempFacility = JSON.parseObject(strId, FmEquipFacilityBean.class);
                if (tempFacility == null) {
                    continue;
                }

                ArrayList<FmEquipFacilityBean.EquipmentListBean> equipmentList = tempFacility.getEquipmentList();
                ArrayList<FacilityListBean> facilityList = tempFacility.getFacilityList();
                // A record with neither list populated cannot contain a match, so it is skipped.
                if (CollectionUtils.isEmpty(facilityList) && CollectionUtils.isEmpty(equipmentList)) {
                    continue;
                }

                // A null facility list is swapped for an empty one so the for-each simply does
                // nothing.
                for (FacilityListBean tempEquipmentInfo : facilityList == null ? new ArrayList<FacilityListBean>() : facilityList) {
                    if (!TextUtils.isEmpty(tempEquipmentInfo.getQrCodeRelation())) {
                        // mQrcode is non-empty here because QRCODE_CALLBACK checks it before
                        // calling this method.
                        if (mQrcode.equals(tempEquipmentInfo.getQrCodeRelation())) {
                            //判断该二维码是否已经扫描
                            for (int j = 0; j < mDeviceBean.getFacilityList().size(); j++) {
                                if (tempEquipmentInfo.getFacilityId().equals(mDeviceBean.getFacilityList().get(j).getFacilityId())) {
                                    showToast(getString(R.string.fm_finished_not_repeat));
                                    return;
                                }
                            }
                            // In part-cause mode a new target starts unfinished;
                            // FMJOB_PART_REASON_CALLBACK sets it back to finished once parts are
                            // chosen.
                            if (mPartCause == 2) {
                                tempEquipmentInfo.setFinished(false);
                            }
                            isState = true;
                            // The break after this add stops at the first matching facility in
                            // this record, while the equipment loop and later records are still
                            // searched.
                            mDeviceBean.getFacilityList().add(tempEquipmentInfo);
                            // resetView refreshes the adapter after each single add.
                            resetView();
                            break;
                        }
                    }
                }

                // Same search over the record's equipment, deduplicated by equipment id against
                // mDeviceBean's equipment list.
                for (FmEquipFacilityBean.EquipmentListBean tempEquipmentInfo : equipmentList == null ? new ArrayList<FmEquipFacilityBean.EquipmentListBean>() : equipmentList) {
                    if (!TextUtils.isEmpty(tempEquipmentInfo.getQrCodeRelation())) {
                        if (mQrcode.equals(tempEquipmentInfo.getQrCodeRelation())) {
                            //判断该二维码是否已经扫描
                            for (int j = 0; j < mDeviceBean.getEquipmentList().size(); j++) {
                                if (tempEquipmentInfo.getEquipmentId().equals(mDeviceBean.getEquipmentList().get(j).getEquipmentId())) {
                                    showToast(getString(R.string.fm_finished_not_repeat));
                                    return;
                                }
                            }

                            if (mPartCause == 2) {
                                tempEquipmentInfo.setFinished(false);
                            }

                            isState = true;
                            mDeviceBean.getEquipmentList().add(tempEquipmentInfo);
                            resetView();
                            break;
                        }
                    }
                }
            }

            // isState stays false only when no facility or equipment in any record matched the
            // code.
            if (!isState) {
                showToast(R.string.toast_no_equip_cache_data);
            }
        }
    }

    //  获取材料
    private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> getMaterialListBean() {
        // Flattens every material on every target into one list, with facilities (target type 1)
        // first and then equipment (target type 2). Memo and materielPrice are always copied. When
        // materielShowType is 2, type, id, specs, ascription, count and actual price are added and
        // materielPrice is overwritten with actualPrice. For example, a material with
        // materielPrice 50 and actualPrice 45 is sent at 50 when materielShowType is 0, and at 45
        // when it is 2.
        List<FmFinishRequestBean.FmOrderMaterielDtoListBean> fmOrderMaterielDtoList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mDeviceBean.getFacilityList())) {
            for (int i = 0; i < mDeviceBean.getFacilityList().size(); i++) {
                if (!CollectionUtils.isEmpty(mDeviceBean.getFacilityList().get(i).getmMaterialList())) {
                    for (int j = 0; j < mDeviceBean.getFacilityList().get(i).getmMaterialList().size(); j++) {
                        FmFinishRequestBean.FmOrderMaterielDtoListBean materielDtoListBean = new FmFinishRequestBean.FmOrderMaterielDtoListBean();
                        materielDtoListBean.setTargetId(Long.valueOf(mDeviceBean.getFacilityList().get(i).getFacilityId()));
                        materielDtoListBean.setTargetType(1);
                        materielDtoListBean.setMaterielMemo(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielMemo());
                        materielDtoListBean.setMaterielPrice(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielPrice());
                        // Only when this branch runs do the spec, ascription and count fields get
                        // set, and the price switches to the actual price.
                        if (materielShowType == 2) {
                            materielDtoListBean.setMaterielType(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielType());
                            materielDtoListBean.setMaterielTypeName(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielTypeName());
                            materielDtoListBean.setMaterielId(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielId());
                            materielDtoListBean.setMaterielMemo(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielMemo());
                            materielDtoListBean.setMaterielPrice(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getActualPrice());
                            materielDtoListBean.setSpecsId(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getSpecsId());
                            materielDtoListBean.setSpecsName(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getSpecsName());
                            materielDtoListBean.setSpecsPrice(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getSpecsPrice());
                            materielDtoListBean.setAscription(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getAscription());
                            materielDtoListBean.setActualPrice(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getActualPrice());
                            materielDtoListBean.setMaterielNum(mDeviceBean.getFacilityList().get(i).getmMaterialList().get(j).getMaterielNum());
                        }
                        fmOrderMaterielDtoList.add(materielDtoListBean);
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(mDeviceBean.getEquipmentList())) {
            for (int i = 0; i < mDeviceBean.getEquipmentList().size(); i++) {
                if (!CollectionUtils.isEmpty(mDeviceBean.getEquipmentList().get(i).getmMaterialList())) {

                    for (int j = 0; j < mDeviceBean.getEquipmentList().get(i).getmMaterialList().size(); j++) {
                        FmFinishRequestBean.FmOrderMaterielDtoListBean materielDtoListBean = new FmFinishRequestBean.FmOrderMaterielDtoListBean();

                        // Equipment materials are built with the same two-level field choice,
                        // using the equipment id as the target id.
                        materielDtoListBean.setTargetType(2);
                        materielDtoListBean.setTargetId(Long.valueOf(mDeviceBean.getEquipmentList().get(i).getEquipmentId()));
                        materielDtoListBean.setMaterielMemo(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielMemo());
                        materielDtoListBean.setMaterielPrice(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielPrice());


                        if (materielShowType == 2) {
                            materielDtoListBean.setMaterielType(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielType());
                            materielDtoListBean.setMaterielTypeName(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielTypeName());
                            materielDtoListBean.setMaterielId(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielId());
                            materielDtoListBean.setMaterielMemo(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielMemo());
                            materielDtoListBean.setMaterielPrice(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getActualPrice());
                            materielDtoListBean.setSpecsId(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getSpecsId());
                            materielDtoListBean.setSpecsName(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getSpecsName());
                            materielDtoListBean.setSpecsPrice(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getSpecsPrice());
                            materielDtoListBean.setAscription(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getAscription());
                            materielDtoListBean.setActualPrice(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getActualPrice());
                            materielDtoListBean.setMaterielNum(mDeviceBean.getEquipmentList().get(i).getmMaterialList().get(j).getMaterielNum());
                        }
                        fmOrderMaterielDtoList.add(materielDtoListBean);
                    }
                }
            }

        }
        return fmOrderMaterielDtoList;
    }

    /**
     * Handles a tap on a photo grid cell. A position at or past the end of mPhotoList opens the
     * camera, and any other position previews the existing photos starting there. With two photos,
     * position 2 opens the camera while 0 or 1 opens the preview.
     */
    private void initPhoto(int position) {
        if (CollectionUtils.isEmpty(mPhotoList) || mPhotoList.size() <= position) {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {

                @Override
                public void onGalleryError(int code, String msg) {
                    // Camera errors are only logged; the photo list is left unchanged.
                    LogUtil.d("====onGalleryError===" + msg);
                }

                @Override
                public void onGalleryPhotos(List<String> picPathList, boolean isTook) {
                    // Each returned path becomes an attachment of type 1, stamped with the current
                    // time and mLocationAddress, and appended after the photos already taken.
                    if (!CollectionUtils.isEmpty(picPathList)) {
                        for (String picture : picPathList) {
                            AttachBean attachBean = new AttachBean();
                            attachBean.setLocationTime(TimeUtils.getTimeTamp());
                            attachBean.setAttachType(1);
                            attachBean.setLocation(mLocationAddress);
                            attachBean.setUrl(picture);
                            mPhotoList.add(attachBean);
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
        }
    }

    /**
     * Applies the reason dictionary, whether it came from the offline cache or the network.
     * Unparseable input shows the failure toast. A response without order type info returns
     * quietly and leaves the labels as they were. Labels are filtered now only if a reason is
     * already chosen; otherwise FMJOB_REASON_CALLBACK filters them later.
     */
    private void initResponse(String response) {
        FmSelectReasonBean dic = JSON.parseObject(response, FmSelectReasonBean.class);
        if (dic == null) {
            showToast(R.string.http_failure);
            return;
        } else if (dic.getOrderTypeInfo() == null) {
            return;
        }
        mRequestLabelList = dic.getOrderTypeInfo().getLabelList();
        if (mOrderTypeDetailId != 0) {
            filterData();
        }
    }

    /**
     * Returns true when at least one facility or equipment has a null or empty part list. For
     * example, two facilities where only one has parts gives true. submit uses this in part-cause
     * mode to demand parts on every target.
     */
    private boolean isNoPartReason() {
        boolean mark = false;
        for (int i = 0; i < mDeviceBean.getFacilityList().size(); i++) {
            if (CollectionUtils.isEmpty(mDeviceBean.getFacilityList().get(i).getmPartList())) {
                mark = true;
            }
        }
        for (int i = 0; i < mDeviceBean.getEquipmentList().size(); i++) {
            if (CollectionUtils.isEmpty(mDeviceBean.getEquipmentList().get(i).getmPartList())) {
                mark = true;
            }
        }
        return mark;
    }

    /**
     * Toggles the tapped label, then checks whether any label is still selected. With at least one
     * selected the tag alert is cleared; with none selected it turns red, but only after a submit
     * attempt has set isShowAlert.
     */
    private void labelItemClick(int position) {
        mLableList.get(position).setSelected(!mLableList.get(position).isSelected());
        boolean mark = false;
        for (int i = 0; i < mLableList.size(); i++) {
            if (mLableList.get(i).isSelected()) {
                mark = true;
                break;
            }
        }
        if (mark) {
            ViewAnimUtils.resetIfRed(mTextAlertTag, mLayoutAlert);
        } else {
            if (isShowAlert) {
                ViewAnimUtils.setTextRed(mTextAlertTag);
            }
        }
        mLabelAdapter.notifyDataChanged();
    }


    /**
     * Runs only when the stored materielShowType preference is 2. It loads the saved offline job
     * of type 7 for this order and returns early, changing nothing, if any nested layer or the
     * saved material list is missing. Otherwise it rebuilds each target's materials from the saved
     * entries whose target id matches, then refreshes through resetView.
     */
    private void lanTaiMaterielOffLineData() {
        if (DefaultSpUtils.getInstance().getInt("materielShowType", 0) == 2) {
            // Uses the same job lookup as submit (order id with type 7), so it reads the draft
            // that submit saves.
            OfflineJobBean offlineJobBean = OfflineJobManager.getInstance().loadJob(mIntentBean.getOrderId(), 7);
            if (offlineJobBean == null) {
                return;
            }
            FmOfflineOrderRequestBean fmOfflineOrderRequestBean = offlineJobBean.getFmOfflineOrderRequestBean();
            if (fmOfflineOrderRequestBean == null) {
                return;
            }
            FmFinishRequestBean fmFinishRequestBean = fmOfflineOrderRequestBean.getFmFinishRequestBean();
            if (fmFinishRequestBean == null) {
                return;
            }
            List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mtListBean = fmFinishRequestBean.getFmOrderMaterielDtoList();
            // Returning here, before any clearing, keeps the materials the targets already have.
            if (mtListBean == null || CollectionUtils.isEmpty(mtListBean)) {
                return;
            }


            if (!CollectionUtils.isEmpty(mDeviceBean.getFacilityList())) {
                int sizeFacility = mDeviceBean.getFacilityList().size();
                for (int i = 0; i < sizeFacility; i++) {
                    FacilityListBean facilty = mDeviceBean.getFacilityList().get(i);
                    if (facilty.getmMaterialList() == null) {
                        facilty.setmMaterialList(new ArrayList<>());
                    }
                    // Every facility's materials are cleared before matching, so a facility with
                    // no saved entries ends up with an empty list.
                    facilty.getmMaterialList().clear();
                    for (FmFinishRequestBean.FmOrderMaterielDtoListBean mtDto : mtListBean) {
                        // "" + getTargetId() writes the id as decimal text, so a saved target id
                        // of 305 matches facility id "305".
                        if (("" + mtDto.getTargetId()).equals(facilty.getFacilityId())) {
                            // A new entry is built with the target type set to 1 rather than
                            // reusing the saved object.
                            FmFinishRequestBean.FmOrderMaterielDtoListBean material = new FmFinishRequestBean.FmOrderMaterielDtoListBean();
                            material.setTargetId(Long.valueOf(facilty.getFacilityId()));
                            material.setTargetType(1);
                            material.setMaterielType(mtDto.getMaterielType());
                            material.setMaterielTypeName(mtDto.getMaterielTypeName());
                            material.setMaterielId(mtDto.getMaterielId());
                            material.setMaterielMemo(mtDto.getMaterielMemo());
                            material.setMaterielPrice(mtDto.getMaterielPrice());
                            material.setSpecsId(mtDto.getSpecsId());
                            material.setSpecsName(mtDto.getSpecsName());
                            material.setSpecsPrice(mtDto.getSpecsPrice());
                            material.setAscription(mtDto.getAscription());
                            material.setActualPrice(mtDto.getActualPrice());
                            material.setMaterielNum(mtDto.getMaterielNum());
                            facilty.getmMaterialList().add(material);
                        }
                    }
                }
            }


            // Equipment gets the same clear-then-match rebuild, with the target type set to 2.
            if (!CollectionUtils.isEmpty(mDeviceBean.getEquipmentList())) {
                int sizeEquipment = mDeviceBean.getEquipmentList().size();
                for (int i = 0; i < sizeEquipment; i++) {
                    FmEquipFacilityBean.EquipmentListBean equipment = mDeviceBean.getEquipmentList().get(i);
                    if (equipment.getmMaterialList() == null) {
                        equipment.setmMaterialList(new ArrayList<>());
                    }
                    equipment.getmMaterialList().clear();
                    for (FmFinishRequestBean.FmOrderMaterielDtoListBean mtDto : mtListBean) {
                        if (("" + mtDto.getTargetId()).equals(equipment.getEquipmentId())) {
                            FmFinishRequestBean.FmOrderMaterielDtoListBean material = new FmFinishRequestBean.FmOrderMaterielDtoListBean();
                            material.setTargetId(Long.valueOf(equipment.getEquipmentId()));
                            material.setTargetType(2);
                            material.setMaterielType(mtDto.getMaterielType());
                            material.setMaterielTypeName(mtDto.getMaterielTypeName());
                            material.setMaterielId(mtDto.getMaterielId());
                            material.setMaterielMemo(mtDto.getMaterielMemo());
                            material.setMaterielPrice(mtDto.getMaterielPrice());
                            material.setSpecsId(mtDto.getSpecsId());
                            material.setSpecsName(mtDto.getSpecsName());
                            material.setSpecsPrice(mtDto.getSpecsPrice());
                            material.setAscription(mtDto.getAscription());
                            material.setActualPrice(mtDto.getActualPrice());
                            material.setMaterielNum(mtDto.getMaterielNum());
                            equipment.getmMaterialList().add(material);
                        }
                    }
                }
            }


            resetView();
        }


    }

    /**
     * Called after every target change. It first pushes any pending material list from
     * JOB_OVER_ADD_MATERIAL onto mDeviceBean, then clears the device alert, shows the reminder
     * text and passes the model to the adapter.
     */
    private void resetView() {
        if (!CollectionUtils.isEmpty(mtOrderItemAddDtoList)) {
            mDeviceBean.setMtOrderItemAddDtoList(mtOrderItemAddDtoList);
        }
        ViewAnimUtils.resetIfRed(mTextAlertDevice, mLayoutAlert);
        mTextDeviceRemind.setVisibility(View.VISIBLE);
        mDeviceAdapter.setEquipBean(mDeviceBean);
    }

    private void setLocationGps() {
        // Photo locations are left blank; initPhoto copies this value onto each new photo.
        mLocationAddress = "";
    }

    /**
     * Wires the target list, label flow, worker and work-hour sections and photo grid. It must run
     * after mPartCause is read and mDeviceBean is created, because the device adapter is built
     * from both. It also creates mLableList and mWorkerList, which later callbacks and submit use
     * without null checks.
     */
    private void setView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerBuilderHolder.DividerBuilder dividerBuilder = new DividerBuilderHolder.DividerBuilder(this);
        dividerBuilder.setColor(getString(R.string.fm_color_cccccc));
        dividerBuilder.setColor(getString(R.string.fm_color_cccccc));
        dividerBuilder.setTopOffset(0);
        dividerBuilder.setBottomOffset(0);
        // Divider thickness and side insets come from dimension resources and are cast to whole
        // pixels.
        dividerBuilder.setHeight((int) getResources().getDimension(R.dimen.dimen_0_5dp));
        dividerBuilder.setStartOffset((int) getResources().getDimension(R.dimen.dimen_16dp));
        dividerBuilder.setEndOffset((int) getResources().getDimension(R.dimen.dimen_16dp));
        dividerBuilder.setShowFirstLine(false);
        dividerBuilder.setShowLastLine(false);
        mRecyclerView.addItemDecoration(dividerBuilder.build());


        // The adapter receives mPartCause at construction, so changing the mode later would not
        // reach it.
        mDeviceAdapter = new FmJobFinishedDeviceAdapter(this, mDeviceBean, mPartCause);
        mRecyclerView.setAdapter(mDeviceAdapter);

        mLableList = new ArrayList<FmSelectReasonBean.OrderTypeInfoBean.LabelListBean>();
        mWorkerList = new ArrayList<FmAssignerListBean.UserListBean>();
        mLabelAdapter = new LabelTagAdapter(mLableList);
        mTagFlowLayout.setAdapter(mLabelAdapter);
        // A tag tap is routed to labelItemClick with the tag's index in mLableList.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                labelItemClick(position);
                return true;
            }
        });


        // In part-cause mode the reason and label sections are hidden and the swipe listener is
        // not attached. Otherwise swipe gestures are enabled on the list items. In both branches
        // the reminder starts hidden, and resetView shows it once a target exists.
        if (mPartCause == 2) {
            mTextDeviceRemind.setText(getString(R.string.fm_finished_remind_delete));
            mTextDeviceRemind.setVisibility(View.GONE);
            mLayoutReason.setVisibility(View.GONE);
            mLayoutTag.setVisibility(View.GONE);
        } else {
            mTextDeviceRemind.setText(getString(R.string.fm_finished_remind_scroll));
            mTextDeviceRemind.setVisibility(View.GONE);
            mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.ItemTouchListener(this));
            mLayoutReason.setVisibility(View.VISIBLE);
            mLayoutTag.setVisibility(View.VISIBLE);
        }

        // Integral mode shows the worker-with-ratio row and the work-hour row instead of the plain
        // worker row.
        if (FmUserPrefs.isIntegralEnabled()) {
            mLayoutSelectWorkerRadio.setVisibility(View.VISIBLE);
            mLayoutSelectWorker.setVisibility(View.GONE);
            // The ratio text is normally empty at this point, so the line stays hidden until
            // FMJOB_ISFINISHED_WORKER_CALLBACK fills it.
            if (TextUtils.isEmpty(mTextSelectWorkerHasRatio.getText().toString())) {
                mTextSelectWorkerHasRatio.setVisibility(View.GONE);
            } else {
                mTextSelectWorkerHasRatio.setVisibility(View.VISIBLE);
            }

            // Seeds workHours from any text already in the field, so the buttons start from the
            // shown value.
            if (!TextUtils.isEmpty(mEditWorkHour.getText().toString())) {
                workHours = Integer.valueOf(mEditWorkHour.getText().toString());
            }
            mLayoutWorkHour.setVisibility(View.VISIBLE);
            // Minus button: it lowers the value by one while it is above 1, so 5 becomes 4. At 1
            // it shows a lower-limit toast instead, and an empty field is left alone.
            mTextReduceWorkHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mEditWorkHour.getText().toString())) {
                        workHours = Integer.valueOf(mEditWorkHour.getText().toString());
                        if (workHours > 1) {
                            workHours--;
                            mEditWorkHour.setText(workHours + "");
                        } else {
                            ToastUtil.show(FmJobFinishedNewActivity.this, "至少输入1个工时");
                        }
                    }
                }
            });
            // Plus button: an empty field becomes 1, and a value below 100 goes up by one, so 99
            // becomes 100. At 100 it shows the upper-limit toast.
            mTextAddWorkHour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String workHour = mEditWorkHour.getText().toString();
                    if (TextUtils.isEmpty(workHour)) {
                        workHours = 1;
                        mEditWorkHour.setText(workHours + "");
                    } else {
                        workHours = Integer.valueOf(workHour);
                        if (workHours < 100) {
                            workHours++;
                            mEditWorkHour.setText(workHours + "");
                        } else {
                            ToastUtil.show(FmJobFinishedNewActivity.this, "最多只能输入100个工时");
                        }
                    }
                }
            });
            mEditWorkHour.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Clamps typed input: 150 becomes 100 with the cursor after its three digits, and
                // 0 becomes 1 with the cursor after its one digit. The setText here fires this
                // watcher again, but the clamped value is in range, so it does not loop.
                @Override
                public void afterTextChanged(Editable s) {
                    String workHour = s.toString();
                    if (!TextUtils.isEmpty(workHour)) {
                        workHours = Integer.valueOf(workHour);
                        if (workHours > 100) {
                            workHours = 100;
                            ToastUtil.show(FmJobFinishedNewActivity.this, "最多只能输入100个工时");
                            mEditWorkHour.setText(workHours + "");
                            mEditWorkHour.setSelection(3);
                        } else if (workHours < 1) {
                            workHours = 1;
                            ToastUtil.show(FmJobFinishedNewActivity.this, "至少输入1个工时");
                            mEditWorkHour.setText(workHours + "");
                            mEditWorkHour.setSelection(1);
                        }
                    }
                }
            });
        } else {
            mLayoutWorkHour.setVisibility(View.GONE);
            mLayoutSelectWorkerRadio.setVisibility(View.GONE);
            mTextSelectWorkerHasRatio.setVisibility(View.GONE);
            mLayoutSelectWorker.setVisibility(View.VISIBLE);
        }


        // The grid adapter is built on mPhotoList itself, so the camera callback and
        // SEND_IMG_BEANS only need to notify it after changing that list.
        mPhotoAdapter = new PhotoAdapterNew(mContext, mPhotoList, 3, true);
        mAddPhoto.setAdapter(mPhotoAdapter);
    }

    /**
     * Validates the form in a fixed order and stops at the first failure, highlighting and
     * scrolling to that section. The order is: description, photos when repairCanPhoto is 2, at
     * least one target, then either reason plus labels or parts on every target depending on
     * mPartCause, then work hours in integral mode. It then loads or creates this order's offline
     * job of type 7, fills its finish request and hands it to FmFinishSubmitTask.
     */
    private void submit() {
        String describe = mEditDescribe.getText().toString();
        if (TextUtils.isEmpty(describe)) {
            ViewAnimUtils.showRedAndScroll(mTextAlertRemark, mLayoutAlert, mScrollView, this);
            return;
        }

        // Photos are mandatory only in this mode; in any other mode zero photos pass.
        if (repairCanPhoto == 2) {
            if (CollectionUtils.isEmpty(mPhotoList)) {
                ViewAnimUtils.showRedAndScroll(mTvTakePhoto, mLayoutAlert, mScrollView, this);
                return;
            }
        }

        // Submitting requires at least one facility or equipment target.
        if (CollectionUtils.isEmpty(mDeviceBean.getEquipmentList()) && CollectionUtils.isEmpty(mDeviceBean.getFacilityList())) {
            ViewAnimUtils.showRedAndScroll(mTextAlertDevice, mLayoutAlert, mScrollView, this);
            return;
        }

        // Outside part-cause mode a reason and at least one selected label are required. In
        // part-cause mode every target must instead carry parts, checked through isNoPartReason.
        if (mPartCause != 2) {
            if (mOrderTypeDetailId == 0) {
                ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, this);
                return;
            } else {
                boolean mark = false;
                for (int i = 0; i < mLableList.size(); i++) {
                    if (mLableList.get(i).isSelected()) {
                        mark = true;
                        break;
                    }
                }
                if (!mark) {
                    ViewAnimUtils.showRedAndScroll(mTextAlertTag, mLayoutAlert, mScrollView, this);
                    return;
                }
            }
        } else {
            if (isNoPartReason()) {
                ViewAnimUtils.showRedAndScroll(mTextAlertDevice, mLayoutAlert, mScrollView, this);
                return;
            }
        }

        // In integral mode an empty field or a value outside 1 to 100 shows the same prompt and
        // stops the submit.
        if (FmUserPrefs.isIntegralEnabled()) {
            String workHour = mEditWorkHour.getText().toString();
            if (TextUtils.isEmpty(workHour)) {
                ToastUtil.show(FmJobFinishedNewActivity.this, "请输入标准工时数量");
                return;
            }
            workHours = Integer.valueOf(workHour);
            if (workHours < 1 || workHours > 100) {
                ToastUtil.show(FmJobFinishedNewActivity.this, "请输入标准工时数量");
                return;
            }
        }

        // An earlier draft for this order is reused, so any field not set below keeps its saved
        // value. For example, the auxiliary list is only written when mWorkerList is non-empty, so
        // a saved one otherwise remains.
        OfflineJobBean offlineJobBean = OfflineJobManager.getInstance().loadJob(mIntentBean.getOrderId(), 7);
        FmOrderUserBean mFmOrderUserBean = FmUserPrefs.getFmUserBean();
        // A new job is keyed by the order id with job type 7 and addressed to the current user.
        if (offlineJobBean == null) {
            offlineJobBean = new OfflineJobBean();
            offlineJobBean.setJobid(mIntentBean.getOrderId());
            offlineJobBean.setJobcode(mIntentBean.getOrderCode());
            offlineJobBean.setJobtype(7);
            offlineJobBean.setTouserid(mFmOrderUserBean.getUserId());
        }

        FmOfflineOrderRequestBean fmOfflineOrderRequestBean = offlineJobBean.getFmOfflineOrderRequestBean();
        if (fmOfflineOrderRequestBean == null) {
            fmOfflineOrderRequestBean = new FmOfflineOrderRequestBean();
        }

        FmFinishRequestBean fmFinishRequestBean = fmOfflineOrderRequestBean.getFmFinishRequestBean();

        if (fmFinishRequestBean == null) {
            fmFinishRequestBean = new FmFinishRequestBean();
        }
        fmFinishRequestBean.setIsApp(2);
        // The order id is parsed from its string form with Integer.valueOf.
        fmFinishRequestBean.setOrderId(Integer.valueOf(mIntentBean.getOrderId()));
        fmFinishRequestBean.setOrderCategory(mIntentBean.getOrderCategory());
        fmFinishRequestBean.setLocation(mIntentBean.getLocation());
        fmFinishRequestBean.setTargetId(mIntentBean.getTargetId());
        fmFinishRequestBean.setNewEquipmentId(mIntentBean.getNewEquipmentId());
        fmFinishRequestBean.setOrderReviewMemo(describe);
        fmFinishRequestBean.setOrganId(mFmOrderUserBean.getOrganId());
        fmFinishRequestBean.setUserId(mFmOrderUserBean.getUserId());
        fmFinishRequestBean.setUserName(mFmOrderUserBean.getName());
        fmFinishRequestBean.setPhoneNumber(mFmOrderUserBean.getPhone());

        // In part-cause mode the reason id falls back from the chosen id, to the intent's detail
        // id, to the intent's order type id. For example, 0, 0 and 8 give 8, which is also stored
        // back into mOrderTypeDetailId. No labels are sent in this mode.
        if (mPartCause == 2) {
            if (mOrderTypeDetailId == 0) {
                mOrderTypeDetailId = mIntentBean.getOrderTypeDetailId();
                if (mOrderTypeDetailId == 0) {
                    mOrderTypeDetailId = mIntentBean.getOrderTypeId();
                }
            }
            fmFinishRequestBean.setOrderTypeId(mOrderTypeDetailId);

        } else {
            if (mOrderTypeDetailId == 0) {
                ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, this);
                return;
            } else {
                fmFinishRequestBean.setOrderTypeId(mOrderTypeDetailId);

                List<FmFinishRequestBean.FmOrderLabelDtoListBean> fmOrderLabelDtoList = new ArrayList<FmFinishRequestBean.FmOrderLabelDtoListBean>();
                // Only selected labels with a non-empty orderTypeId are sent, each tagged with the
                // order id when there is one. For example, three labels with two selected, one of
                // them lacking an id, yield a single label entry.
                for (int i = 0; i < mLableList.size(); i++) {
                    FmFinishRequestBean.FmOrderLabelDtoListBean labelListBean = new FmFinishRequestBean.FmOrderLabelDtoListBean();

                    FmSelectReasonBean.OrderTypeInfoBean.LabelListBean tempInfo = mLableList.get(i);
                    if (tempInfo.isSelected()) {
                        if (!TextUtils.isEmpty(tempInfo.getOrderTypeId())) {
                            labelListBean.setOrderTypeId(Integer.valueOf(tempInfo.getOrderTypeId()));
                            if (!TextUtils.isEmpty(mIntentBean.getOrderId())) {
                                labelListBean.setOrderId(Integer.valueOf(mIntentBean.getOrderId()));
                            }
                            fmOrderLabelDtoList.add(labelListBean);
                        }
                    }
                }
                fmFinishRequestBean.setFmOrderLabelDtoList(fmOrderLabelDtoList);
            }
        }

        // Photos become attachments of adjunct type 1, keeping each photo's url, location and
        // capture time.
        List<FmFinishRequestBean.AttachFinishListBean> attachFinishList = new ArrayList<FmFinishRequestBean.AttachFinishListBean>();
        //添加拍照图片
        if (!CollectionUtils.isEmpty(mPhotoList)) {
            FmFinishRequestBean.AttachFinishListBean bean;
            for (AttachBean photo : mPhotoList) {
                bean = new FmFinishRequestBean.AttachFinishListBean();
                bean.setAdjunctType(1);
                bean.setAdjunctUrl(photo.getUrl());
                bean.setLocation(photo.getLocation());
                bean.setLocationTime(photo.getLocationTime());
                attachFinishList.add(bean);
            }
        }
        fmFinishRequestBean.setAttachFinishList(attachFinishList);

        // 组装Device
        fmFinishRequestBean.setFmOrderTargetDtoList(getDeviceListBean());

        // 组装Material
        fmFinishRequestBean.setFmOrderMaterielDtoList(getMaterialListBean());


        // 添加Aux
        if (!CollectionUtils.isEmpty(mWorkerList)) {
            // Each assisting worker becomes an auxiliary entry. The proportion is parsed from
            // getRadio only in integral mode, and an empty phone number is sent as an empty
            // string.
            List<FmFinishRequestBean.FmOrderAuxiliaryDtoListBean> auxList = new ArrayList<FmFinishRequestBean.FmOrderAuxiliaryDtoListBean>();
            for (int i = 0; i < mWorkerList.size(); i++) {
                FmFinishRequestBean.FmOrderAuxiliaryDtoListBean auxiliaryDtoListBean = new FmFinishRequestBean.FmOrderAuxiliaryDtoListBean();
                auxiliaryDtoListBean.setAuxiliaryPersonId(mWorkerList.get(i).getUserId());
                auxiliaryDtoListBean.setAuxiliaryPersonName(mWorkerList.get(i).getName());
                auxiliaryDtoListBean.setAuxiliaryPersonPhone(mWorkerList.get(i).getTelphone());
                if (FmUserPrefs.isIntegralEnabled()) {
                    auxiliaryDtoListBean.setProportion(Integer.valueOf(mWorkerList.get(i).getRadio()));
                }
                if (TextUtils.isEmpty(mWorkerList.get(i).getTelphone())) {
                    auxiliaryDtoListBean.setAuxiliaryPersonPhone("");
                }
                auxList.add(auxiliaryDtoListBean);
            }
            fmFinishRequestBean.setFmOrderAuxiliaryDtoList(auxList);
        }

        // Work hours are sent only in integral mode, using the value already checked above.
        if (FmUserPrefs.isIntegralEnabled()) {
            fmFinishRequestBean.setWorkHour(workHours);
        }
        // The request is stamped with the submit time before being nested back into the job.
        fmFinishRequestBean.setLocationTime(TimeUtils.getTimeTamp());
        fmOfflineOrderRequestBean.setFmFinishRequestBean(fmFinishRequestBean);
        offlineJobBean.setFmOfflineOrderRequestBean(fmOfflineOrderRequestBean);
        // The assembled job is handed to the submit task, and this method returns without waiting
        // for a result.
        new FmFinishSubmitTask(this, offlineJobBean, false, 3).commit();
    }

    /**
     * Reads the FmOrderIntentBean from the "data" extra and seeds the reason text, reason id and
     * the order's own target. It relies on initView having already set mPartCause, repairCanPhoto
     * and mDeviceBean. Outside part-cause mode it then loads the reason dictionary, preferring the
     * offline cache over the network.
     */
    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mIntentBean = intent.getParcelableExtra("data");
            if (mIntentBean != null) {
                mOrderTypeDetailName = mIntentBean.getOrderTypeDetailName();
                mOrderTypeDetailId = mIntentBean.getOrderTypeDetailId();
                mQrCodeRelation = mIntentBean.getQrCodeRelation();
                mTargetCategoryId = mIntentBean.getTargetCategoryId();
                mTargetType = mIntentBean.getTargetType();


                // The reason line shows whichever names exist, joined by a space when both are
                // present, as in "Name Detail". With neither name the text is left unchanged.
                if (TextUtils.isEmpty(mIntentBean.getOrderTypeName()) && !TextUtils.isEmpty(mIntentBean.getOrderTypeDetailName())) {
                    mTextReason.setText(mOrderTypeDetailName);
                } else if (!TextUtils.isEmpty(mIntentBean.getOrderTypeName()) && TextUtils.isEmpty(mIntentBean.getOrderTypeDetailName())) {
                    mTextReason.setText(mIntentBean.getOrderTypeName());
                } else if (!TextUtils.isEmpty(mIntentBean.getOrderTypeName()) && !TextUtils.isEmpty(mIntentBean.getOrderTypeDetailName())) {
                    mTextReason.setText(mIntentBean.getOrderTypeName() + " " + mIntentBean.getOrderTypeDetailName());
                }

                // repairCanPhoto was read from the user bean in initView, so the photo section
                // only appears for that setting.
                if (repairCanPhoto == 2) {
                    mLlAddPhoto.setVisibility(View.VISIBLE);
                    setLocationGps();
                }

                // Target type 2 turns the intent's target into an equipment entry. The group id is
                // stored as text, so 42 becomes "42".
                if (mTargetType == 2) {
                    FmEquipFacilityBean.EquipmentListBean tempEquipment = new FmEquipFacilityBean.EquipmentListBean();
                    if (mPartCause == 2) {
                        tempEquipment.setFinished(false);
                    }
                    tempEquipment.setEquipmentCategoryId(mIntentBean.getTargetCategoryId());
                    tempEquipment.setEquipmentCode(mIntentBean.getTargetCode());
                    tempEquipment.setEquipmentId(mIntentBean.getTargetId());
                    tempEquipment.setEquipmentName(mIntentBean.getTargetName());
                    tempEquipment.setGroupId(mIntentBean.getGroupId() + "");
                    tempEquipment.setGroupName(mIntentBean.getGroupName());
                    tempEquipment.setRegionId(mIntentBean.getRegionId());
                    tempEquipment.setRegionName(mIntentBean.getRegionName());
                    tempEquipment.setLocation(mIntentBean.getLocation());
                    tempEquipment.setQrCodeRelation(mIntentBean.getQrCodeRelation());
                    mDeviceBean.getEquipmentList().add(tempEquipment);
                    resetView();
                }

                // Target type 1 builds the facility entry from the same intent fields.
                if (mTargetType == 1) {
                    FacilityListBean tempFacility = new FacilityListBean();
                    if (mPartCause == 2) {
                        tempFacility.setFinished(false);
                    }
                    tempFacility.setFacilityCategoryId(mIntentBean.getTargetCategoryId());
                    tempFacility.setFacilityCode(mIntentBean.getTargetCode());
                    tempFacility.setFacilityId(mIntentBean.getTargetId());
                    tempFacility.setFacilityName(mIntentBean.getTargetName());
                    tempFacility.setGroupId(mIntentBean.getGroupId() + "");
                    tempFacility.setGroupName(mIntentBean.getGroupName());
                    tempFacility.setRegionId(mIntentBean.getRegionId());
                    tempFacility.setRegionName(mIntentBean.getRegionName());
                    tempFacility.setLocation(mIntentBean.getLocation());
                    tempFacility.setQrCodeRelation(mIntentBean.getQrCodeRelation());
                    mDeviceBean.getFacilityList().add(tempFacility);
                    resetView();
                }
            }
        }

        if (mPartCause != 2) {
            String offlineReasonData = OfflineFileHelper.readOfflineFile("fm/offline/fixordertype", "reasoncategory");

            // An empty cache falls through to the network request, with the dictionary call first
            // recorded as a tracking event.
            if (TextUtils.isEmpty(offlineReasonData)) {
                LuacUtils.ins().doBuryPointRequest(ApiUrls.fixOrderTypeUrl, "获取维修工单原因类别", ReportBusinessType.NewFM.name());
                FmOrderApi.fetchDictionary(new HttpRequestAbstractCallBack() {

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onFailureCallBack(HttpException e, String errorMessage) {
                        dialogOff();
                        showToast(errorMessage);
                    }

                    // The response is applied before the progress dialog closes, and a failure
                    // shows the server's message instead.
                    @Override
                    public void onSuccessCallBack(String response) {
                        initResponse(response);
                        dialogOff();
                    }
                });
            } else {
                initResponse(offlineReasonData);
            }
        }
    }

    /**
     * Public so code outside this class can hide the reminder that resetView shows.
     */
    public void hideDeviceRemid() {
        mTextDeviceRemind.setVisibility(View.GONE);
    }

    /**
     * Sets up the screen. If there is no user bean, mPartCause and repairCanPhoto stay 0.
     * mDeviceBean is created with two empty lists before anything can add to them, then every view
     * is bound and setView runs last because it uses those views.
     */
    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_order_finished));
        FmOrderUserBean fmOrderUserBean = FmUserPrefs.getFmUserBean();
        if (fmOrderUserBean != null) {
            mPartCause = fmOrderUserBean.getPartCause();
            repairCanPhoto = fmOrderUserBean.getRepairCanPhoto();
        }
        materielShowType = DefaultSpUtils.getInstance().getInt("materielShowType", 0);
        mDeviceBean = new FmEquipFacilityBean();

        mDeviceBean.setEquipmentList(new ArrayList<FmEquipFacilityBean.EquipmentListBean>());
        mDeviceBean.setFacilityList(new ArrayList<FacilityListBean>());
        mEditDescribe = (EditText) findViewById(R.id.et_job_finished_describe);
        mTextDescribeNum = (TextView) findViewById(R.id.tv_job_finished_describeNum);
        mImgQrcode = (ImageView) findViewById(R.id.iv_job_finished_qrcode);
        mLayoutReason = (LinearLayout) findViewById(R.id.ll_job_finished_container_reason);
        mLayoutTag = (LinearLayout) findViewById(R.id.ll_job_finished_container_lable);
        mTextReason = (TextView) findViewById(R.id.tv_job_finished_reason);
        mTextOver = (TextView) findViewById(R.id.tv_job_finished_complete);
        mTextAlertTag = (TextView) findViewById(R.id.tv_job_finished_alertTag);
        mTextAlertRemark = (TextView) findViewById(R.id.tv_job_finished_alertRemark);
        mTextAlertDevice = (TextView) findViewById(R.id.tv_job_finished_alertDevice);
        mTextAlertReason = (TextView) findViewById(R.id.tv_job_finished_alertReason);
        mLayoutAlert = (RelativeLayout) findViewById(R.id.rl_job_finished_alert);
        mScrollView = (ScrollView) findViewById(R.id.sc_job_finished_scrollView);
        mTextSelectWorker = (TextView) findViewById(R.id.tv_job_finished_selectWorker);
        mTextSelectWorkerHasRatio = (TextView) findViewById(R.id.tv_job_finished_selectWorker_ratio);
        mTextSelectWorkerHasRatioNum = (TextView) findViewById(R.id.tv_job_finished_selectWorker_rationum);
        mLayoutSelectWorker = (LinearLayout) findViewById(R.id.ll_job_finished_selectWorker);
        mLayoutSelectWorkerRadio = (LinearLayout) findViewById(R.id.ll_job_finished_selectWorker_ratio);
        mTextDeviceRemind = (TextView) findViewById(R.id.tv_job_finished_deviceRemind);
        mImgSelectEquip = (ImageView) findViewById(R.id.iv_job_finished_selectEquip);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.tfl_fm_finish_job_label);

        mLlAddPhoto = (LinearLayout) findViewById(R.id.ll_add_photo);
        mTvTakePhoto = (TextView) findViewById(R.id.tv_take_photo);
        mAddPhoto = (MyGridView) findViewById(R.id.add_photo);
        mLayoutWorkHour = (LinearLayout) findViewById(R.id.ll_work_hour);
        mTextReduceWorkHour = (TextView) findViewById(R.id.tv_reduce_work_hour);
        mTextAddWorkHour = (TextView) findViewById(R.id.tv_add_word_hour);
        mEditWorkHour = (EditText) findViewById(R.id.ev_work_hour);
        setView();
    }

    /**
     * Dispatches clicks by view id; a null view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.iv_job_finished_qrcode) {
            startActivity(new Intent(this, QrCodeActivity.class));
        } else if (id == R.id.ll_job_finished_container_reason) {
            IntentNavigator.openSelectReason(mContext, String.valueOf(mIntentBean.getOrderTypeId()));
        } else if (id == R.id.tv_job_finished_complete) {
            // The fast double-click guard keeps one burst of taps to a single submit. isShowAlert
            // is set first so that later edits can turn alerts red again.
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_job_finished_complete)) {
                isShowAlert = true;
                submit();
            }
        } else if (id == R.id.iv_job_finished_selectEquip) {
            IntentNavigator.openCommunity(this, (String) null);
        } else if (id == R.id.ll_job_finished_selectWorker_ratio) {
            // In integral mode the ratio row opens one of two pickers. If a ratio selection is
            // already shown, it opens SelectAssistingPeopleActivity with the current workers;
            // otherwise it opens FmSelectAssistantActivity. The order type id sent is the intent's
            // detail id, or the order type id when that is 0.
            if (FmUserPrefs.isIntegralEnabled()) {
                if (!TextUtils.isEmpty(mTextSelectWorkerHasRatio.getText().toString())) {
                    Intent intent = new Intent(this, SelectAssistingPeopleActivity.class);
                    int orderTypeId = mIntentBean.getOrderTypeDetailId() != 0 ? mIntentBean.getOrderTypeDetailId() :
                            mIntentBean.getOrderTypeId();
                    intent.putExtra("orderTypeId", orderTypeId);
                    intent.putExtra("supplierId", mIntentBean.getRegionId());
                    intent.putExtra("isFromFinishPage", true);
                    intent.putExtra("isHaveSelectedPeple", true);
                    // The cast holds because setView creates mWorkerList as an ArrayList.
                    intent.putParcelableArrayListExtra("mWorkerList", (ArrayList<? extends Parcelable>) mWorkerList);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, FmSelectAssistantActivity.class);
                    int orderTypeId = mIntentBean.getOrderTypeDetailId() != 0 ? mIntentBean.getOrderTypeDetailId() :
                            mIntentBean.getOrderTypeId();
                    intent.putExtra("orderTypeId", orderTypeId);
                    intent.putExtra("supplierId", mIntentBean.getRegionId());
                    intent.putExtra("isFromFinishPage", true);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.ll_job_finished_selectWorker) {
            // The plain worker picker also receives the user ids from the previous selection.
            Intent intent = new Intent(this, FmSelectAssistantActivity.class);
            int orderTypeId = mIntentBean.getOrderTypeDetailId() != 0 ? mIntentBean.getOrderTypeDetailId() : mIntentBean.getOrderTypeId();
            intent.putExtra("orderTypeId", orderTypeId);
            intent.putExtra("supplierId", mIntentBean.getRegionId());
            intent.putStringArrayListExtra("selectAssitingUserIdList", selectAssitingUserIdList);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives results from other screens and updates this screen's state in place. A null action
     * is ignored.
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }

        switch (action.getType()) {
            // An empty scan result only shows a toast; any other value is looked up in the offline
            // cache.
            case QRCODE_CALLBACK:
                mQrcode = (String) action.data1;
                if (TextUtils.isEmpty(mQrcode)) {
                    showToast("无法获取二维码信息！");
                } else {
                    getEquipData();
                }
                break;

            // Applies the chosen reason: the id string is parsed, so "15" becomes 15, and the line
            // shows the intent's order type name plus the new detail name. The reason alert is
            // cleared and the labels are refiltered to those under the new id.
            case FMJOB_REASON_CALLBACK:
                FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean typeListBean = (FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean) action.data2;
                if (typeListBean != null) {
                    mOrderTypeDetailName = typeListBean.getOrderTypeName();
                    mOrderTypeDetailId = Integer.valueOf(typeListBean.getOrderTypeId());
                    mTextReason.setText(mIntentBean.getOrderTypeName() + " " + mOrderTypeDetailName);
                    ViewAnimUtils.resetIfRed(mTextAlertReason, mLayoutAlert);
                    filterData();
                }
                break;

            case OVER_JOB:
                finish();
                break;

            // Re-enables the complete button after an offline submit reports back.
            case JOB_OVER_OFFLINE_CALLBACK:
                mTextOver.setEnabled(true);
                break;

            // Replaces every photo with the delivered list; a null list leaves no photos.
            case SEND_IMG_BEANS:
                List<AttachBean> mAttachBeanList = (List<AttachBean>) action.data1;
                mPhotoList.clear();
                if (mAttachBeanList != null) {
                    mPhotoList.addAll(mAttachBeanList);
                }
                mPhotoAdapter.notifyDataSetChanged();
                break;


            // A picked equipment already present by id shows a toast and returns without adding. A
            // new one starts unfinished in part-cause mode.
            case FMJOB_DEVICE_CALLBACK:
                if (action.data1 != null) {
                    FmEquipFacilityBean.EquipmentListBean tempEquipment = (FmEquipFacilityBean.EquipmentListBean) action.data1;
                    // 已添加的设备不重复添加
                    for (int j = 0; j < mDeviceBean.getEquipmentList().size(); j++) {
                        if (tempEquipment.getEquipmentId().equals(mDeviceBean.getEquipmentList().get(j).getEquipmentId())) {
                            showToast(getString(R.string.fm_finished_not_repeat));
                            return;
                        }
                    }
                    if (mPartCause == 2) {
                        tempEquipment.setFinished(false);
                    }
                    mDeviceBean.getEquipmentList().add(tempEquipment);
                    resetView();
                }
                break;


            // A picked facility already present by id is rejected the same way before it is added.
            case FMJOB_FACILITY_CALLBACK:
                if (action.data1 != null) {
                    FacilityListBean tempFacility = (FacilityListBean) action.data1;

                    // 已添加的设施不重复添加
                    for (int j = 0; j < mDeviceBean.getFacilityList().size(); j++) {
                        if (tempFacility.getFacilityId().equals(mDeviceBean.getFacilityList().get(j).getFacilityId())) {
                            showToast(getString(R.string.fm_finished_not_repeat));
                            return;
                        }
                    }
                    if (mPartCause == 2) {
                        tempFacility.setFinished(false);
                    }
                    mDeviceBean.getFacilityList().add(tempFacility);
                    resetView();
                }
                break;

            // data1 is a category id, data2 a target id, data3 the chosen parts and data4 optional
            // materials. Every target in either list matching both ids is marked finished, and its
            // parts are replaced. Its materials are replaced only when data4 is not null. The
            // device alert is cleared even when data1 is null.
            case FMJOB_PART_REASON_CALLBACK:
                ViewAnimUtils.resetIfRed(mTextAlertDevice, mLayoutAlert);
                if (action.data1 != null) {

                    for (int i = 0; i < mDeviceBean.getFacilityList().size(); i++) {
                        FacilityListBean tempBean = mDeviceBean.getFacilityList().get(i);
                        if (action.data1.toString().equals(tempBean.getFacilityCategoryId()) && action.data2.toString().equals(tempBean.getFacilityId())) {
                            tempBean.setFinished(true);
                            mDeviceAdapter.notifyDataSetChanged();
                            if (tempBean.getmPartList() == null) {
                                tempBean.setmPartList(new ArrayList<>());
                            }
                            tempBean.getmPartList().clear();
                            tempBean.getmPartList().addAll((Collection<? extends FmMainPartBean.MainPartCategory.PartCategoryItem>) action.data3);


                            if (action.data4 != null) {
                                // materials
                                if (tempBean.getmMaterialList() == null) {
                                    tempBean.setmMaterialList(new ArrayList<>());
                                }

                                tempBean.getmMaterialList().clear();
                                tempBean.getmMaterialList().addAll((Collection<? extends FmFinishRequestBean.FmOrderMaterielDtoListBean>) action.data4);
                            }
                        }
                    }

                    for (int i = 0; i < mDeviceBean.getEquipmentList().size(); i++) {
                        FmEquipFacilityBean.EquipmentListBean tempBean = mDeviceBean.getEquipmentList().get(i);
                        if (action.data1.toString().equals(tempBean.getEquipmentCategoryId()) && action.data2.toString().equals(tempBean.getEquipmentId())) {
                            tempBean.setFinished(true);
                            mDeviceAdapter.notifyDataSetChanged();
                            if (tempBean.getmPartList() == null) {
                                tempBean.setmPartList(new ArrayList<>());
                            }
                            tempBean.getmPartList().clear();
                            tempBean.getmPartList().addAll((Collection<? extends FmMainPartBean.MainPartCategory.PartCategoryItem>) action.data3);

                            if (action.data4 != null) {
                                // materials
                                if (tempBean.getmMaterialList() == null) {
                                    tempBean.setmMaterialList(new ArrayList<>());
                                }

                                tempBean.getmMaterialList().clear();
                                tempBean.getmMaterialList().addAll((Collection<? extends FmFinishRequestBean.FmOrderMaterielDtoListBean>) action.data4);

                            }

                        }
                    }


                }

                break;


            // In integral mode the workers are shown as name(ratio%) joined by commas, so workers
            // A at 60 and B at 40 read "A(60%),B(40%)", and a count line shows 2. An empty list
            // blanks and hides both views and returns. Outside integral mode the names are joined
            // with a full-width comma, and their ids are saved in selectAssitingUserIdList.
            case FMJOB_ISFINISHED_WORKER_CALLBACK:
                if (FmUserPrefs.isIntegralEnabled()) {
                    if (action.data1 != null) {
                        mWorkerList.clear();
                        mWorkerList.addAll((List<FmAssignerListBean.UserListBean>) action.data1);
                        int size = mWorkerList.size();
                        if (size == 0) {
                            mTextSelectWorkerHasRatio.setText("");
                            mTextSelectWorkerHasRatioNum.setText("");
                            mTextSelectWorkerHasRatio.setVisibility(View.GONE);
                            mTextSelectWorkerHasRatioNum.setVisibility(View.GONE);
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        FmAssignerListBean.UserListBean tempBeam;
                        for (int i = 0; i < mWorkerList.size(); i++) {
                            tempBeam = mWorkerList.get(i);
                            if (i == mWorkerList.size() - 1) {
                                sb.append(tempBeam.getName()).append("(").append(tempBeam.getRadio() + "%").append(")");
                            } else {
                                sb.append(tempBeam.getName()).append("(").append(tempBeam.getRadio() + "%").append(")").append(",");
                            }
                        }
                        mTextSelectWorkerHasRatio.setVisibility(View.VISIBLE);
                        mTextSelectWorkerHasRatioNum.setVisibility(View.VISIBLE);
                        mTextSelectWorkerHasRatio.setText(sb.toString());
                        mTextSelectWorkerHasRatioNum.setText(size + "人");
                    }
                } else {
                    if (action.data1 != null) {
                        mWorkerList.clear();
                        mWorkerList.addAll((List<FmAssignerListBean.UserListBean>) action.data1);
                        StringBuilder sb = new StringBuilder();
                        FmAssignerListBean.UserListBean tempBean;
                        if (selectAssitingUserIdList.size() > 0) {
                            selectAssitingUserIdList.clear();
                        }
                        for (int i = 0; i < mWorkerList.size(); i++) {
                            tempBean = mWorkerList.get(i);
                            if (i == mWorkerList.size() - 1) {
                                sb.append(tempBean.getName());
                            } else {
                                sb.append(tempBean.getName()).append("，");
                            }
                            selectAssitingUserIdList.add(tempBean.getUserId());
                        }
                        mTextSelectWorker.setText(sb.toString());
                    }
                }
                break;

            // Replaces the materials of targets matching data1 (category id) and data2 (target id)
            // with data3. The adapter is not refreshed here.
            case FM_ADD_MATERIAL_CALLBACK:
                if (action.data1 != null) {
                    for (int i = 0; i < mDeviceBean.getFacilityList().size(); i++) {
                        FacilityListBean tempBean = mDeviceBean.getFacilityList().get(i);
                        if (action.data1.toString().equals(tempBean.getFacilityCategoryId()) && action.data2.toString().equals(tempBean.getFacilityId())) {

                            if (tempBean.getmMaterialList() == null) {
                                tempBean.setmMaterialList(new ArrayList<>());
                            }

                            tempBean.getmMaterialList().clear();
                            tempBean.getmMaterialList().addAll((Collection<? extends FmFinishRequestBean.FmOrderMaterielDtoListBean>) action.data3);


                        }
                    }

                    for (int i = 0; i < mDeviceBean.getEquipmentList().size(); i++) {
                        FmEquipFacilityBean.EquipmentListBean tempBean = mDeviceBean.getEquipmentList().get(i);

                        if (action.data1.toString().equals(tempBean.getEquipmentCategoryId()) && action.data2.toString().equals(tempBean.getEquipmentId())) {

                            if (tempBean.getmMaterialList() == null) {
                                tempBean.setmMaterialList(new ArrayList<>());
                            }

                            tempBean.getmMaterialList().clear();
                            tempBean.getmMaterialList().addAll((Collection<? extends FmFinishRequestBean.FmOrderMaterielDtoListBean>) action.data3);

                        }
                    }
                }
                break;

            // Keeps the delivered CRM material list, or the previous one when data1 is null. It
            // then rebuilds the materials of the adapter's selected target from that list,
            // stamping each entry with the target's id and type. For example, selected facility
            // "305" with two items gets two entries whose target id is 305.
            case JOB_OVER_ADD_MATERIAL:
                if (action.data1 != null) {

                    mtOrderItemAddDtoList = (ArrayList<CrmOrderMaterielBean>) action.getData1();
                }

                String selectCategoryId = mDeviceAdapter.getSelectedCategoryId();
                String selectId = mDeviceAdapter.getSelectedId();
                mDeviceAdapter.getEquipBean();

                for (int i = 0; i < mDeviceBean.getFacilityList().size(); i++) {
                    FacilityListBean tempBean = mDeviceBean.getFacilityList().get(i);
                    if (selectCategoryId.equals(tempBean.getFacilityCategoryId()) && selectId.equals(tempBean.getFacilityId())) {

                        if (tempBean.getmMaterialList() == null) {
                            tempBean.setmMaterialList(new ArrayList<>());
                        }

                        tempBean.getmMaterialList().clear();
                        if (!CollectionUtils.isEmpty(mtOrderItemAddDtoList)) {

                            for (CrmOrderMaterielBean mt : mtOrderItemAddDtoList) {
                                FmFinishRequestBean.FmOrderMaterielDtoListBean material = new FmFinishRequestBean.FmOrderMaterielDtoListBean();

                                material.setTargetId(Long.valueOf(tempBean.getFacilityId()));
                                material.setTargetType(1);

                                material.setMaterielType(mt.getMaterielType());
                                material.setMaterielTypeName(mt.getMaterielTypeName());
                                material.setMaterielId(mt.getMaterielId());
                                material.setMaterielMemo(mt.getMaterielMemo());
                                material.setMaterielPrice(mt.getMaterielPrice());
                                material.setSpecsId(mt.getSpecsId());
                                material.setSpecsName(mt.getSpecsName());
                                material.setSpecsPrice(mt.getSpecsPrice());
                                material.setAscription(mt.getAscription());
                                material.setActualPrice(mt.getActualPrice());
                                material.setMaterielNum(mt.getMaterielNum());

                                tempBean.getmMaterialList().add(material);

                            }


                        }
                    }
                }


                for (int i = 0; i < mDeviceBean.getEquipmentList().size(); i++) {
                    FmEquipFacilityBean.EquipmentListBean tempBean = mDeviceBean.getEquipmentList().get(i);

                    if (selectCategoryId.equals(tempBean.getEquipmentCategoryId()) && selectId.equals(tempBean.getEquipmentId())) {
                        if (tempBean.getmMaterialList() == null) {
                            tempBean.setmMaterialList(new ArrayList<>());
                        }

                        tempBean.getmMaterialList().clear();

                        if (!CollectionUtils.isEmpty(mtOrderItemAddDtoList)) {
                            for (CrmOrderMaterielBean mt : mtOrderItemAddDtoList) {
                                FmFinishRequestBean.FmOrderMaterielDtoListBean material = new FmFinishRequestBean.FmOrderMaterielDtoListBean();

                                material.setTargetId(Long.valueOf(tempBean.getEquipmentId()));
                                material.setTargetType(2);

                                material.setMaterielType(mt.getMaterielType());
                                material.setMaterielTypeName(mt.getMaterielTypeName());
                                material.setMaterielId(mt.getMaterielId());
                                material.setMaterielMemo(mt.getMaterielMemo());
                                material.setMaterielPrice(mt.getMaterielPrice());
                                material.setSpecsId(mt.getSpecsId());
                                material.setSpecsName(mt.getSpecsName());
                                material.setSpecsPrice(mt.getSpecsPrice());
                                material.setAscription(mt.getAscription());
                                material.setActualPrice(mt.getActualPrice());
                                material.setMaterielNum(mt.getMaterielNum());

                                tempBean.getmMaterialList().add(material);
                            }

                        }
                    }
                }
                // A single refresh after both loops shows the rebuilt materials.
                mDeviceAdapter.notifyDataSetChanged();

                break;

        }
    }

    /**
     * Pauses both analytics SDKs together with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Keeps the keyboard hidden on entry and pans the window rather than resizing it, then sets
     * the layout.
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fm_jobfinished_new);
    }

    /**
     * Resumes analytics and records the reason-list event on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onEvent(mContext, EventKeys.reasonListKey);
        MobclickAgent.onResume(this);
    }

    /**
     * Public so code outside this class can turn the device alert red; it does so only after a
     * submit attempt has set isShowAlert.
     */
    public void setIsShowAlert() {
        if (isShowAlert) {
            ViewAnimUtils.setTextRed(mTextAlertDevice);
        }
    }

    /**
     * Wires every click target to onClick, the description counter and alert, the scroll-view
     * focus handler and the photo grid taps.
     */
    @Override
    protected void setListener() {
        mImgSelectEquip.setOnClickListener(this);
        mLayoutSelectWorker.setOnClickListener(this);
        mLayoutSelectWorkerRadio.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mImgQrcode.setOnClickListener(this);
        mLayoutReason.setOnClickListener(this);
        mTextOver.setOnClickListener(this);

        mEditDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the current length followed by a suffix string. At 150 characters
            // or more a limit toast is shown and the alert update is skipped.
            @Override
            public void afterTextChanged(Editable s) {
                String content = mEditDescribe.getText().toString();
                mTextDescribeNum.setText(content.length() + getString(R.string.fm_et_limit));
                if (content.length() >= 150) {
                    showToast(getString(R.string.fm_et_content_over_limit));
                    return;
                }

                ViewAnimUtils.updateTextState(content, mTextAlertRemark, mLayoutAlert, isShowAlert);
            }
        });

        // A touch on the scroll view takes focus away from the edit fields. Returning false lets
        // the scroll view still handle the gesture.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        // Grid taps go to initPhoto, which chooses between the camera and the preview by position.
        mAddPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initPhoto(position);
            }
        });
    }
}
