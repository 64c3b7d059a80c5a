/*
 * Static helpers that build an explicit Intent for an FM screen, put each argument under the extra
 * key the target screen reads, and start it. Most helpers return silently on a null context.
 * openMasterDataEntry, openLedger, openProject and the three photo helpers have no such guard. Key
 * names are not uniform: a parent id travels as "superiorId", and a position goes under either
 * "position" or "POSITION", so any change must match the receiving activity. The photo helpers
 * start their screens for a result with request codes 1000 and 1001, which the calling activity's
 * result handling must recognise.
 */
package com.calsalia.fm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calsalia.fm.activity.FmAddMaterialActivity;
import com.calsalia.fm.activity.FmBrandActivity;
import com.calsalia.fm.activity.FmCommunityActivity;
import com.calsalia.fm.activity.FmDeviceActivity;
import com.calsalia.fm.activity.FmDeviceClassifyActivity;
import com.calsalia.fm.activity.FmEvaluationActivity;
import com.calsalia.fm.activity.FmFacilityActivity;
import com.calsalia.fm.activity.FmFacilityClassifyActivity;
import com.calsalia.fm.activity.FmFixCompanyActivity;
import com.calsalia.fm.activity.FmGroupActivity;
import com.calsalia.fm.activity.FmInspectionInputActivity;
import com.calsalia.fm.activity.FmJobDetailNewActivity;
import com.calsalia.fm.activity.FmJobFinishedNewActivity;
import com.calsalia.fm.activity.FmJobOverMeterActivity;
import com.calsalia.fm.activity.FmJobTransActivity;
import com.calsalia.fm.activity.FmLedgerActivity;
import com.calsalia.fm.activity.FmMaintainDeviceActivity;
import com.calsalia.fm.activity.FmMasDataDeviceClassifyActivity;
import com.calsalia.fm.activity.FmMasDataFacilityClassifyActivity;
import com.calsalia.fm.activity.FmMasDeviceActivity;
import com.calsalia.fm.activity.FmMasFacilityActivity;
import com.calsalia.fm.activity.FmMasterDataEntryActivity;
import com.calsalia.fm.activity.FmMasterDataGroupActivity;
import com.calsalia.fm.activity.FmMeterActivity;
import com.calsalia.fm.activity.FmMeterFacilityClassifyActivity;
import com.calsalia.fm.activity.FmParamValueActivity;
import com.calsalia.fm.activity.FmPhotoMoreActivity;
import com.calsalia.fm.activity.FmProjectActivity;
import com.calsalia.fm.activity.FmReasonNotEquipActivity;
import com.calsalia.fm.activity.FmScanPlanOrderListActivity;
import com.calsalia.fm.activity.FmSelectAssistantActivity;
import com.calsalia.fm.activity.FmSelectDeviceOrFacilityActivity;
import com.calsalia.fm.activity.FmSelectMainPartActivity;
import com.calsalia.fm.activity.FmSelectReasonActivity;
import com.calsalia.fm.activity.FmSelectWorkerActivity;
import com.calsalia.fm.activity.SelectAssistingPeopleActivity;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.calsalia.fm.bean.fmbean.FmMasterDataQrBean;
import com.calsalia.fm.bean.fmbean.FmMeterEquipmentBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.bean.fmbean.MeterEquipmentListBean;
import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：封装跳转方法及其参数说明
 */
public class IntentNavigator {
    /**
     * 跳转选择小区页面
     */
    public static void openCommunity(Context context, String regionId) {
        // A null context means nothing opens and the caller gets no sign of it. The same guard
        // recurs in most helpers below.
        if (context == null) {
            return;
        }
        // FmCommunityActivity receives regionId as its only extra.
        Intent intent = new Intent(context, FmCommunityActivity.class);
        intent.putExtra("regionId", regionId);
        context.startActivity(intent);
    }

    /**
     * 跳转选择设备组页面
     */
    public static void openFacilityClassify(Context context, String regionId, String groupId, String superiorId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmFacilityClassifyActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("groupId", groupId);
        // The parent id goes under "superiorId". openDeviceClassify, openSelectReason,
        // openMeterFacilityClassify, openMeter and both master-data classify helpers use the same
        // key.
        intent.putExtra("superiorId", superiorId);
        context.startActivity(intent);
    }

    /**
     * 跳转选择组页面
     *
     * @param regionId
     */
    public static void openGroup(Context context, String regionId) {
        if (context == null) {
            return;
        }
        // Only the region id is passed to the group picker.
        Intent intent = new Intent(context, FmGroupActivity.class);
        intent.putExtra("regionId", regionId);
        context.startActivity(intent);
    }

    /**
     * 跳转选择主要部件页面
     *
     * @param categoryId
     */
    public static void openSelectMainPart(Context context, String categoryId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmSelectMainPartActivity.class);
        // The main-part picker is scoped by the category id alone.
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }
    /**
     * 跳转选择不执行原因页面
     */
    public static void openSelectReason(Context context, String superiorId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmSelectReasonActivity.class);
        // The reason list is scoped by the "superiorId" extra only.
        intent.putExtra("superiorId", superiorId);
        context.startActivity(intent);
    }
    /**
     * 跳转工单详情页面
     *
     * @param orderId
     */
    public static void openJobDetail(Context context, String orderId) {
        if (context == null) {
            return;
        }
        // Opens the same FmJobDetailNewActivity as openJobDetailWithQr, but without a "qrcode"
        // extra.
        Intent intent = new Intent(context, FmJobDetailNewActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 跳转FmScanPlanOrderListActivity页面
     *
     * @param qrcode
     */
    public static void openScanPlanOrderList(Context context,String qrcode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmScanPlanOrderListActivity.class);
        // The scanned QR text is forwarded unchanged under "qrcode".
        intent.putExtra("qrcode", qrcode);
        context.startActivity(intent);
    }

    /**
     * 跳转选择设备类型页面
     *
     * @param regionId
     * @param groupId
     * @param parentId
     */
    public static void openDeviceClassify(Context context, String regionId, String groupId, String parentId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmDeviceClassifyActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("groupId", groupId);
        // The parentId argument is stored under "superiorId", not "parentId". The receiving screen
        // reads it by that key.
        intent.putExtra("superiorId", parentId);
        context.startActivity(intent);
    }

    /**
     * 跳转工单转单页面
     *
     * @param bean
     */
    public static void openJobTrans(Context context, FmOrderIntentBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmJobTransActivity.class);
        // The whole FmOrderIntentBean goes under "data". putExtra accepts it only as a Parcelable
        // or Serializable. openJobOverMeter and openJobFinished send the same type under the same
        // key.
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * 跳转选择具体设施页面
     *
     * @param regionId
     * @param facilityCategoryId
     * @param groupId
     * @param searchKey
     */
    public static void openFacility(Context context, String regionId, String facilityCategoryId, String groupId, String searchKey) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmFacilityActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("facilityCategoryId", facilityCategoryId);
        intent.putExtra("groupId", groupId);
        // searchKey travels with the region, category and group ids, so the facility list can open
        // pre-filtered.
        intent.putExtra("searchKey", searchKey);
        context.startActivity(intent);
    }

    /**
     * 跳转到主数据录入页面
     *
     * @param scanCode
     * @param regionId
     */
    public static void openMasterDataEntry(Context context, String scanCode, String regionId, String ifUse, String targetType) {
        // Callers must pass a non-null context, because this helper has no guard and the Intent
        // constructor reads the package name from the context. The scanned code goes under the
        // lower-case key "scancode", the same key openLedger uses.
        Intent intent = new Intent(context, FmMasterDataEntryActivity.class);
        intent.putExtra("scancode", scanCode);
        intent.putExtra("regionId", regionId);
        intent.putExtra("ifUse", ifUse);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }


    /**
     * 跳转选择具体设备页面
     *
     * @param regionId
     * @param equipmentCategoryId
     * @param groupId
     * @param searchKey
     */
    public static void openDevice(Context context, String regionId, String equipmentCategoryId, String groupId, String searchKey) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmDeviceActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("equipmentCategoryId", equipmentCategoryId);
        intent.putExtra("groupId", groupId);
        // Same extras as openFacility, but the category id is keyed "equipmentCategoryId" for the
        // device screen.
        intent.putExtra("searchKey", searchKey);
        context.startActivity(intent);
    }

    /**
     * 跳转录入完成的设施页面
     *
     * @param regionId           regionId
     * @param facilityCategoryId facilityCategoryId
     * @param groupId            groupId
     * @param searchKey          searchKey
     * @param position           position
     */
    public static void openMasFacility(Context context, String regionId, String facilityCategoryId, String groupId, String searchKey, int position) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMasFacilityActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("facilityCategoryId", facilityCategoryId);
        intent.putExtra("groupId", groupId);
        // position is an int extra, so the receiver reads it with getIntExtra rather than as a
        // string.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 跳转选择完成的设备页面
     *
     * @param regionId            regionId
     * @param equipmentCategoryId equipmentCategoryId
     * @param groupId             groupId
     * @param searchKey           searchKey
     * @param position            position
     */
    public static void openMasDevice(Context context, String regionId, String equipmentCategoryId, String groupId, String searchKey, int position) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMasDeviceActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("equipmentCategoryId", equipmentCategoryId);
        // Uses the same lower-case "position" key as openMasFacility, unlike the "POSITION" key
        // used by openBrand, openFixCompany and openParamValue.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 跳转工单评价页面
     *
     * @param orderId
     */
    public static void openEvaluation(Context context, String orderId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmEvaluationActivity.class);
        // The evaluation screen receives only the order id.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 打开抄表设备分类页面
     *
     * @param parentId
     * @param facilityListBean
     */
    public static void openMeterFacilityClassify(Context context, String parentId, FmMeterEquipmentBean facilityListBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMeterFacilityClassifyActivity.class);
        intent.putExtra("superiorId", parentId);
        // The equipment bean travels under "data" next to the parent id. Its type must be
        // Parcelable or Serializable for this putExtra overload.
        intent.putExtra("data", facilityListBean);
        context.startActivity(intent);
    }

    /**
     * 跳转工单详情(二维码)
     */
    public static void openJobDetailWithQr(Context context, String orderId, String qrcode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmJobDetailNewActivity.class);
        intent.putExtra("orderId", orderId);
        // Adds "qrcode" on top of the "orderId" extra that openJobDetail sends, so the detail
        // screen can tell a scan-started open from a plain one by whether "qrcode" is present.
        intent.putExtra("qrcode", qrcode);
        context.startActivity(intent);
    }

    /**
     * 打开抄表设备选择页面
     *
     * @param parentId
     * @param searchKey
     * @param facilityList
     */
    public static void openMeter(Context context, String parentId, String searchKey, ArrayList<MeterEquipmentListBean> facilityList) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMeterActivity.class);
        intent.putExtra("superiorId", parentId);
        intent.putExtra("searchKey", searchKey);
        // putParcelableArrayListExtra needs an ArrayList of Parcelable items, which is why the
        // parameter is an ArrayList rather than a List.
        intent.putParcelableArrayListExtra("data", facilityList);
        context.startActivity(intent);
    }

    /**
     * 跳转工单超标页面
     *
     * @param bean
     */
    public static void openJobOverMeter(Context context, FmOrderIntentBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmJobOverMeterActivity.class);
        // Same "data" key and bean type as openJobTrans, but this opens the over-limit screen.
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * 跳转主数据分组页面
     *
     * @param type
     * @param regionId
     */
    public static void openMasterDataGroup(Context context, int type, String regionId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMasterDataGroupActivity.class);
        // type is put as an int, so the group screen reads it with getIntExtra.
        intent.putExtra("type", type);
        intent.putExtra("regionId", regionId);
        context.startActivity(intent);
    }


    /**
     * 跳转不能提供设备原因界面
     */
    public static void openReasonNotEquip(Context context) {
        if (context == null) {
            return;
        }
        // This screen is started with no extras at all.
        Intent intent = new Intent(context, FmReasonNotEquipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转选择员工页面
     *
     * @param orderId
     * @param orderTypeId
     * @param supplierId
     * @param isAssign
     * @param fromFinished
     */
    public static void openSelectWorker(Context context, String orderId, int orderTypeId, String supplierId, boolean isAssign, boolean fromFinished) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmSelectWorkerActivity.class);
        // The two booleans and the int orderTypeId travel as primitive extras, so the receiver
        // must read each one with the matching typed getter.
        intent.putExtra("orderId", orderId);
        intent.putExtra("isAssign", isAssign);
        intent.putExtra("orderTypeId", orderTypeId);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("fromFinished", fromFinished);
        context.startActivity(intent);
    }

    /**
     * 打开主数据设备分类页面
     *
     * @param regionId
     * @param parentId
     * @param groupId
     * @param isFromMain
     * @param position
     */
    public static void openMasDataDeviceClassify(Context context, String regionId, String parentId, String groupId, boolean isFromMain, int position) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMasDataDeviceClassifyActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("superiorId", parentId);
        intent.putExtra("groupId", groupId);
        // isFromMain is stored under "isDevice". openMasDataFacilityClassify stores the same
        // argument under "isSelectFacility", so the two screens read different key names.
        intent.putExtra("isDevice", isFromMain);
        intent.putExtra("position", position);
        context.startActivity(intent);

    }


    /**
     * 跳转工单指派选择协同人员页面
     *
     * @param id
     * @param type
     * @param fromSelectAssiting
     * @param list
     * @param mHashSet
     */
    public static void openSelectAssistant(Context context, int id, String type, boolean fromSelectAssiting, List<FmAssignerListBean.UserListBean> list, ArrayList<String> mHashSet) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmSelectAssistantActivity.class);
        // The int id goes under "orderTypeId" and the String type under "supplierId". These are
        // the same keys openSelectWorker uses for those values.
        intent.putExtra("orderTypeId", id);
        intent.putExtra("supplierId", type);
        // mHashSet is an ArrayList of user id strings sent under "userIdList".
        intent.putStringArrayListExtra("userIdList", mHashSet);
        intent.putExtra("isFromSelectAssiting", true);
        // The cast requires list to be an ArrayList or null. Any other List implementation throws
        // ClassCastException at this line.
        intent.putParcelableArrayListExtra("mWorkerList", (ArrayList<FmAssignerListBean.UserListBean>) list);
        context.startActivity(intent);
    }

    /**
     * 跳转选择协同人员页面
     *
     * @param orderId
     * @param orderTypeId
     * @param supplierId
     * @param isAssign
     * @param fromFinished
     * @param isHaveSelectedPeple
     */
    public static void openSelectAssistingPeople(Context context, String orderId, int orderTypeId, String supplierId, boolean isAssign, boolean fromFinished, boolean isHaveSelectedPeple) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SelectAssistingPeopleActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isAssign", isAssign);
        intent.putExtra("orderTypeId", orderTypeId);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("fromFinished", fromFinished);
        // Differs from openSelectWorker only in the target screen and the extra
        // "isHaveSelectedPeple" flag.
        intent.putExtra("isHaveSelectedPeple", isHaveSelectedPeple);
        context.startActivity(intent);
    }

    /**
     * 跳转工单订单完成页面
     *
     * @param bean
     */
    public static void openJobFinished(Context context, FmOrderIntentBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmJobFinishedNewActivity.class);
        // Sends the order bean under "data", like openJobTrans and openJobOverMeter.
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * 打开巡检录入页面
     *
     * @param item
     */
    public static void openInspectionInput(Context context, FmJobDetailBean.DetailDtoBean.ItemDtoListBean item) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmInspectionInputActivity.class);
        // The inspection item goes under "planOrderItem". For putExtra it must be Parcelable or
        // Serializable.
        intent.putExtra("planOrderItem", item);
        context.startActivity(intent);
    }

    /**
     * 打开台账录入页面
     *
     * @param precutDetailVoListBean
     * @param qrcodeStr
     * @param ifUse
     * @param targetType
     * @param regionId
     */
    public static void openLedger(Context context, FmMasterDataQrBean.PrecutDetailVoList precutDetailVoListBean, String qrcodeStr, String regionId, String ifUse, String targetType) {

        // There is no null-context guard here. The bean travels under "precutDetailVolistBean",
        // and the scanned code under the same "scancode" key as openMasterDataEntry.
        Intent intent = new Intent(context, FmLedgerActivity.class);
        intent.putExtra("scancode", qrcodeStr);
        intent.putExtra("precutDetailVolistBean", precutDetailVoListBean);
        intent.putExtra("regionId", regionId);
        intent.putExtra("ifUse", ifUse);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    /**
     * 打开主数据设施分类页面
     *
     * @param regionId
     * @param groupId
     * @param parentId
     * @param isFromMain
     * @param position
     */
    public static void openMasDataFacilityClassify(Context context, String regionId, String groupId, String parentId, boolean isFromMain, int position) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMasDataFacilityClassifyActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("superiorId", parentId);
        // The flag goes under "isSelectFacility", while the device variant uses "isDevice".
        intent.putExtra("isSelectFacility", isFromMain);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 打开品牌页面
     *
     * @param brandRegionId
     * @param brandFacilityCategoryId
     * @param itemPositon
     */
    public static void openBrand(Context context, String brandRegionId, String brandFacilityCategoryId, int itemPositon) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmBrandActivity.class);
        intent.putExtra("brandRegionId", brandRegionId);
        intent.putExtra("brandFacilityCategoryId", brandFacilityCategoryId);
        // The item position uses the upper-case key "POSITION", shared with openFixCompany and
        // openParamValue.
        intent.putExtra("POSITION", itemPositon);
        context.startActivity(intent);
    }

    /**
     * 打开厂商页面
     *
     * @param field
     * @param itemPositon
     */
    public static void openFixCompany(Context context, String field, int itemPositon) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmFixCompanyActivity.class);
        // Only the position and the "field" name are passed to the manufacturer screen.
        intent.putExtra("POSITION", itemPositon);
        intent.putExtra("field", field);
        context.startActivity(intent);
    }

    /**
     * 打开品牌参数页面
     *
     * @param brandRegionId
     * @param facilityCategoryId
     * @param field
     * @param itemPositon
     */
    public static void openParamValue(Context context, String brandRegionId, String facilityCategoryId, String field, int itemPositon) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmParamValueActivity.class);
        intent.putExtra("brandRegionId", brandRegionId);
        // The category id uses the screen-specific key "FmParamValueFacilityCategoryId", and the
        // field goes under the upper-case "FIELD". This is unlike openFixCompany's lower-case
        // "field".
        intent.putExtra("FmParamValueFacilityCategoryId", facilityCategoryId);
        intent.putExtra("FIELD", field);
        intent.putExtra("POSITION", itemPositon);
        context.startActivity(intent);
    }

    /**
     * 跳转选项目页面
     *
     * @param type
     * @param code
     */
    public static void openProject(Context context, int type, String code) {
        // There is no null-context guard, so callers must pass a non-null context.
        Intent intent = new Intent(context, FmProjectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * 跳转添加材料页面
     */
    public static void openAddMaterial(Context context, String categoryId, String deviceId, List<FmFinishRequestBean.FmOrderMaterielDtoListBean> material) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmAddMaterialActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("deviceId", deviceId);
        // The materials are copied into a fresh ArrayList, so a null or empty list still sends an
        // empty list rather than no extra, and any List implementation can be passed in.
        ArrayList<FmFinishRequestBean.FmOrderMaterielDtoListBean> mListObject = new ArrayList<>();
        if (!CollectionUtils.isEmpty(material)) {
            mListObject.addAll(material);
        }
        intent.putParcelableArrayListExtra("materiallist", mListObject);
        context.startActivity(intent);
    }

    /**
     * 跳转设备保养页面
     */
    public static void openMaintainDevice(Context context, String categoryId, String deviceId, List<FmMainPartBean.MainPartCategory.PartCategoryItem> mainPart, List<FmFinishRequestBean.FmOrderMaterielDtoListBean> material) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmMaintainDeviceActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("deviceId", deviceId);
        // Both lists are copied the same way as in openAddMaterial. Null or empty input arrives at
        // the screen as an empty list, never a missing one.
        ArrayList<FmMainPartBean.MainPartCategory.PartCategoryItem> mainPartObject = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mainPart)) {
            mainPartObject.addAll(mainPart);
        }
        ArrayList<FmFinishRequestBean.FmOrderMaterielDtoListBean> materielObject = new ArrayList<>();
        if (!CollectionUtils.isEmpty(material)) {
            materielObject.addAll(material);
        }
        intent.putParcelableArrayListExtra("mainpartlist", mainPartObject);
        intent.putParcelableArrayListExtra("materiallist", materielObject);
        context.startActivity(intent);
    }

    public static void startPhotoEdit(Activity activity, int position, String url) {
        // The editor opens for a result with request code 1000 and a fixed paint size of 20. The
        // position travels as a decimal string, for example 3 becomes "3".
        GraffitiParams graffitiParams = new GraffitiParams();
        graffitiParams.mImagePath = url;
        graffitiParams.mPaintSize = 20.0f;
        graffitiParams.position = position + "";
        PhotoEditActivity.startActivityForResult(activity, graffitiParams, 1000);
    }

    public static void startPhotoEditWithSize(Activity activity, int position, String mImagePath, int width, int height) {
        GraffitiParams graffitiParams = new GraffitiParams();
        graffitiParams.mImagePath = mImagePath;
        graffitiParams.mPaintSize = 20.0f;
        graffitiParams.position = position + "";
        // Same as startPhotoEdit but also passes width and height. Because it shares request code
        // 1000, the result handler cannot tell the two apart by code alone.
        PhotoEditActivity.startActivityForResult(activity, graffitiParams, width, height, 1000);
    }

    public static void openPhotoMore(Activity activity, ArrayList<AttachBean> imgList,
                                     boolean showCamera, boolean showDelete, int equipmentId, int inspectionId) {
        // Started for a result with request code 1001, which keeps its result apart from the photo
        // editor's 1000. There is no null-activity guard.
        Intent intent = new Intent(activity, FmPhotoMoreActivity.class);
        intent.putParcelableArrayListExtra("imgPathList", imgList);
        intent.putExtra("showCameraIcon", showCamera);              // 拍照按钮
        intent.putExtra("showDeleteIcon", showDelete);             // 删除按钮
        intent.putExtra("equipmentId", equipmentId);                // 设备ID
        intent.putExtra("inspectionId", inspectionId);               // 巡检id
        activity.startActivityForResult(intent, 1001);
    }

    public static void openSelectDeviceOrFacility(Context context, String classifyId, String groupId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FmSelectDeviceOrFacilityActivity.class);
        // The classify id is sent under the generic key "id", next to "groupId".
        intent.putExtra("id", classifyId);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }
}
