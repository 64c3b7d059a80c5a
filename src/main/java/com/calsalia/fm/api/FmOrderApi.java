/*
 * Builds JSON request bodies for the facility-management order service and sends each one through
 * the QdHttpClientApi singleton, with one static method per ApiUrls endpoint. Each public method
 * fills a map of request fields and passes it to one of three body builders. It stores the
 * resulting JSON string under the single key "body" of a String-to-String map and hands that map,
 * an ApiUrls URL and the caller's callback to request. All three builders add the device block
 * from getDeviceParams. buildUserBody also adds the stored user's id, name and organ id from
 * FmUserPrefs, while buildOrganBody adds only the stored organ id.
 */
package com.calsalia.fm.api;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.bean.FmEvaluationRequestBean;
import com.calsalia.fm.bean.FmMasterDataEntryBean;
import com.calsalia.fm.bean.fmbean.FmFinishPlanOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmForwardRequestBean;
import com.calsalia.fm.bean.fmbean.FmHandleRequestBean;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.service.QdHttpClientApi;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.utils.PackageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmOrderApi {
    /**
     * Builds a new three-entry map describing this install: Build.DEVICE, a fixed platform tag,
     * and the app version name read through PackageUtil from the context held by
     * ApplicationProxy's single instance. A fresh map is made on every call, so each body embeds
     * its own copy. Every body builder nests this map under the key "appDevice".
     */
    public static final Map<String, String> getDeviceParams() {
        String deviceName = Build.DEVICE;
        String versionName = PackageUtil.getVersionName(ApplicationProxy.getSingleInstance().getContext());
        Map<String, String> paramsApp = new HashMap<>();
        paramsApp.put("qdDevice", deviceName);
        paramsApp.put("qdPlatform", "android-guanjia");
        paramsApp.put("qdVersion", versionName);
        return paramsApp;
    }

    /**
     * Adds the stored user's identity and the device block to params, then serialises the map with
     * fastjson. A null params is replaced by an empty map; otherwise the caller's own map is
     * changed in place and keeps the added keys after the call. Identity fields are written only
     * when a user bean is stored and the value is non-empty, and they overwrite same-named keys
     * the caller already put. For example, a caller's "userId" of "u1" becomes a stored "u7", but
     * stays "u1" when the stored id is empty or no bean exists.
     */
    protected static String buildUserBody(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        // The bean is read once, so all three identity fields come from the same object.
        final FmOrderUserBean fmOrderUserBean = FmUserPrefs.getFmUserBean();
        if (fmOrderUserBean != null) {
            final String userId = fmOrderUserBean.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                params.put("userId", userId);
            }
            final String userName = fmOrderUserBean.getName();
            if (!TextUtils.isEmpty(userName)) {
                params.put("userName", userName);
            }
            final String organId = fmOrderUserBean.getOrganId();
            if (!TextUtils.isEmpty(organId)) {
                params.put("organId", organId);
            }
        }

        // appDevice is put after the identity fields and replaces any value the caller put under
        // that key.
        params.put("appDevice", getDeviceParams());
        return JSON.toJSONString(params);
    }

    /**
     * Works like buildUserBody but adds no identity fields, only appDevice. The body therefore
     * carries only what the caller's map already holds, which for the converted request beans
     * means the bean's own user fields.
     */
    protected static String buildBodyWithDevice(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        params.put("appDevice", getDeviceParams());
        return JSON.toJSONString(params);
    }

    /**
     * flowId is sent under the key "regionId", together with the stored user fields, to
     * groupListUrl.
     */
    public static void fetchRegion(String flowId, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("regionId", flowId);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.groupListUrl, requestParams, callBack);
    }

    /**
     * Passing null makes buildUserBody start from an empty map, so the body holds only the user
     * fields and appDevice.
     */
    public static void fetchDictionary(HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(null));
        QdHttpClientApi.getInstance().request(ApiUrls.fixOrderTypeUrl, requestParams, callBack);
    }

    public static void fetchUserProfile(HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(null));
        QdHttpClientApi.getInstance().request(ApiUrls.notFmTypeListUrl, requestParams, callBack);
    }

    /**
     * "isApp" is the fixed integer 2. phoneNumber is added only when a user bean is stored;
     * otherwise the key is absent rather than null.
     */
    public static void fetchOrderDetail(String orderId, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("isApp", 2);
        data.put("orderId", orderId);
        if (FmUserPrefs.getFmUserBean() != null) {
            data.put("phoneNumber", FmUserPrefs.getFmUserBean().getPhone());
        }
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.grabOrderUrl, requestParams, callBack);
    }

    public static void fetchUserSettings(HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(null));
        QdHttpClientApi.getInstance().request(ApiUrls.partCauseListUrl, requestParams, callBack);
    }

    /**
     * roleIdList comes from the stored user bean and is omitted when none is stored. The request
     * goes to orderDetailUrl.
     */
    public static void fetchOrderRoles(String orderId, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        if (FmUserPrefs.getFmUserBean() != null) {
            data.put("roleIdList", FmUserPrefs.getFmUserBean().getRoleIdList());
        }
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.orderDetailUrl, requestParams, callBack);
    }

    /**
     * An empty map is passed instead of null; buildUserBody produces the same body either way.
     */
    public static void fetchStartupConfig(HttpRequestCallBack callBack) {
        HashMap<String, Object> data = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.materielClassifyUrl, requestParams, callBack);
    }

    /**
     * Like buildUserBody, but it reads only the organ id, through FmUserPrefs.getOrganId rather
     * than from the user bean. It adds no userId or userName, so a userId the caller put stays
     * exactly as given, which login depends on. The organ id is written only when non-empty and
     * then replaces any caller value.
     */
    protected static String buildOrganBody(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        final String organId = FmUserPrefs.getOrganId();
        if (!TextUtils.isEmpty(organId)) {
            params.put("organId", organId);
        }

        params.put("appDevice", getDeviceParams());
        return JSON.toJSONString(params);
    }

    /**
     * The organId argument is replaced by the stored user's organ id whenever that stored value is
     * non-empty, because buildUserBody writes it after this put.
     */
    public static void fetchOrganInfo(String organId, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("organId", organId);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.fixCompanyUrl, requestParams, callBack);
    }

    /**
     * The paging values are sent as given, with no range check, to materielPageUrl.
     */
    public static void fetchQrCodePage(String qrCodeRelation, int pageNum, int pageSize, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("qrCodeRelation", qrCodeRelation);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        requestParams.put("body", buildUserBody(data));

        QdHttpClientApi.getInstance().request(ApiUrls.materielPageUrl, requestParams, callBack);
    }

    public static void fetchInitialData(HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(null));
        QdHttpClientApi.getInstance().request(ApiUrls.regionListUrl, requestParams, callBack);
    }

    /**
     * The body is built with buildOrganBody so the passed userId is kept, and "isFM" is fixed at
     * 1. The flag selects the URL: "login_master" goes to loginMasterDataUrl, "login_new" goes to
     * loginUrl and "login_old" goes to loginNewUrl.
     */
    public static void login(String userId, String flag, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("userId", userId);
        data.put("isFM", 1);
        requestParams.put("body", buildOrganBody(data));
        // The body is built before the switch even when no case matches. In that case only a debug
        // line is logged, no request is sent, and the callback is never handed on.
        switch (flag) {
            case "login_master":
                QdHttpClientApi.getInstance().request(ApiUrls.loginMasterDataUrl, requestParams, callBack);
                break;
            case "login_new":
                QdHttpClientApi.getInstance().request(ApiUrls.loginUrl, requestParams, callBack);
                break;
            case "login_old":
                QdHttpClientApi.getInstance().request(ApiUrls.loginNewUrl, requestParams, callBack);
                break;
            default:
                Log.d("error","无法匹配登陆icon信息=====");
                break;
        }
    }

    public static void fetchRegionConfig(String regionId, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("regionId", regionId);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.equipFacilityUrl, requestParams, callBack);
    }

    /**
     * Requests one page of orders with a fixed page size of 10. type is added only when non-empty.
     * The region list is the caller's groupIdList when it is non-empty, otherwise the stored
     * user's regionIdList, and the key is omitted when the result is empty. For example, a
     * groupIdList of ["g1"] sends ["g1"] whatever regions are stored, while null or [] sends the
     * stored regions.
     */
    public static void fetchOrdersByCategory(int orderCategory, int status, String type, List<String> groupIdList, int PageNum, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orderCategory", orderCategory);
        data.put("status", status);
        data.put("pageNum", PageNum);
        data.put("pageSize", 10);
        if (!TextUtils.isEmpty(type)) {
            data.put("type", type);
        }
        // The ids are copied into a new list, so the caller's list and the stored one are not
        // placed in the body themselves.
        List<String> regionIdList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(groupIdList)) {
            regionIdList.addAll(groupIdList);
        } else if (FmUserPrefs.getFmUserBean() != null) {
            regionIdList.addAll(FmUserPrefs.getFmUserBean().getRegionIdList());
        }
        if (!CollectionUtils.isEmpty(regionIdList)) {
            data.put("regionIdList", regionIdList);
        }
        // roleIdList is added whenever a user bean is stored, with no emptiness check.
        if (FmUserPrefs.getFmUserBean() != null) {
            data.put("roleIdList", FmUserPrefs.getFmUserBean().getRoleIdList());
        }
        // Logs the status and type on every call.
        Log.d("测试加载网络次数", "==getRepairData＝" + "flag==" + status + "=type==" + type);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.orderListUrl, requestParams, callBack);
    }

    /**
     * Builds the same body as fetchOrdersByCategory with the same region fallback and page size
     * 10, but sends it to orderPlanListUrl and logs after the body is built.
     */
    public static void fetchPlanOrders(int orderCategory, int status, String type, List<String> groupIdList, int PageNum, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orderCategory", orderCategory);
        data.put("status", status);
        data.put("pageNum", PageNum);
        data.put("pageSize", 10);
        if (!TextUtils.isEmpty(type)) {
            data.put("type", type);
        }
        List<String> regionIdList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(groupIdList)) {
            regionIdList.addAll(groupIdList);
        } else if (FmUserPrefs.getFmUserBean() != null) {
            regionIdList.addAll(FmUserPrefs.getFmUserBean().getRegionIdList());
        }
        if (!CollectionUtils.isEmpty(regionIdList)) {
            data.put("regionIdList", regionIdList);
        }
        if (FmUserPrefs.getFmUserBean() != null) {
            data.put("roleIdList", FmUserPrefs.getFmUserBean().getRoleIdList());
        }
        requestParams.put("body", buildUserBody(data));
        Log.d("测试加载网络次数", "==getPlanOrderList＝" + "flag==" + status + "=type==" + type);
        QdHttpClientApi.getInstance().request(ApiUrls.orderPlanListUrl, requestParams, callBack);
    }

    /**
     * status is fixed at 0 and the page size is the caller's. Both role and region lists come
     * straight from the stored bean, with no emptiness check and no caller override.
     */
    public static void fetchOrderList(int orderCategory,int pageNum,int pageSize,HttpRequestCallBack callBack){
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("orderCategory", orderCategory);
        data.put("status", 0);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        if (FmUserPrefs.getFmUserBean() != null) {
            data.put("roleIdList", FmUserPrefs.getFmUserBean().getRoleIdList());
            data.put("regionIdList", FmUserPrefs.getFmUserBean().getRegionIdList());
        }
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.orderPlanOfflineListUrl, requestParams, callBack);
    }

    /**
     * JSON.toJSON turns the bean into a fastjson JSONObject, which is a Map. The bean's fields
     * become top-level keys next to the user fields, and the stored user's id, name and organ id
     * override same-named bean fields. The request goes to editEquipmentUrl.
     */
    public static void submitMasterData(FmMasterDataEntryBean fmMasterDataEntryBean, HttpRequestCallBack callBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(fmMasterDataEntryBean);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.editEquipmentUrl, requestParams, callBack);
    }

    /**
     * Same body shape as fetchQrCodePage, but sent to fixRecordPageUrl.
     */
    public static void fetchQrCodeOrders(String qrCode, int pageNum, int pageSize, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("qrCodeRelation", qrCode);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        requestParams.put("body", buildUserBody(data));

        QdHttpClientApi.getInstance().request(ApiUrls.fixRecordPageUrl, requestParams, callBack);
    }

    /**
     * flag is sent as "status" with a fixed page size of 10. Role and region lists come from the
     * stored bean when one exists.
     */
    public static void fetchOrdersByStatus(int flag, int orderPageNum, String qrCodeRelation, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("status", flag);
        data.put("pageNum", orderPageNum);
        data.put("pageSize", 10);
        data.put("qrCodeRelation", qrCodeRelation);
        if (FmUserPrefs.getFmUserBean() != null) {
            data.put("roleIdList", FmUserPrefs.getFmUserBean().getRoleIdList());
            data.put("regionIdList", FmUserPrefs.getFmUserBean().getRegionIdList());
        }
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.orderListByQrCodeUrl, requestParams, callBack);
    }

    /**
     * Same body as fetchOrganInfo, so the stored organ id again wins over the argument when it is
     * non-empty. The request goes to dictListUrl.
     */
    public static void fetchOrganConfig(String organId, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("organId", organId);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.dictListUrl, requestParams, callBack);
    }

    /**
     * Uses buildUserBody, so the stored user identity overrides the bean's fields. This differs
     * from reply, handle and finish, which keep the bean's own values.
     */
    public static void forwardOrder(FmForwardRequestBean forwardBean, HttpRequestCallBack jsonHttpRequestCallBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(forwardBean);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.forwardOrderUrl, requestParams, jsonHttpRequestCallBack);
    }

    /**
     * Uses buildBodyWithDevice, so only the converted bean's fields plus appDevice are sent to
     * replyOrderUrl.
     */
    public static void replyOrder(FmReplyRequestBean replyBean, HttpRequestCallBack jsonHttpRequestCallBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(replyBean);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildBodyWithDevice(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.replyOrderUrl, requestParams, jsonHttpRequestCallBack);
    }

    /**
     * cuid is sent as "handlerId" and "isApp" is fixed at 2. phoneNumber is read from the stored
     * user bean, and the request goes to assignOrderUrl.
     */
    public static void assignHandler(String orderId, String cuid, String handlerName, String handlerPhone, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("isApp", 2);
        data.put("orderId", orderId);
        data.put("handlerId", cuid);
        data.put("handlerName", handlerName);
        data.put("handlerPhone", handlerPhone);
        data.put("phoneNumber", FmUserPrefs.getFmUserBean().getPhone());
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.assignOrderUrl, requestParams, callBack);
    }

    /**
     * Sends the bean's fields plus appDevice, without stored identity, to handleOrderUrl.
     */
    public static void handleOrder(FmHandleRequestBean handleBean, HttpRequestCallBack jsonHttpRequestCallBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(handleBean);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildBodyWithDevice(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.handleOrderUrl, requestParams, jsonHttpRequestCallBack);
    }

    /**
     * Sends the bean's fields plus appDevice, without stored identity, to finishOrderUrl.
     */
    public static void finishOrder(FmFinishRequestBean finishBean, HttpRequestCallBack jsonHttpRequestCallBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(finishBean);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildBodyWithDevice(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.finishOrderUrl, requestParams, jsonHttpRequestCallBack);
    }
    
    /**
     * Same as finishOrder but for plan orders, sent to finishPlanOrderUrl.
     */
    public static void finishPlanOrder(FmFinishPlanOrderRequestBean finishPlanOrderBean, HttpRequestCallBack jsonHttpRequestCallBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(finishPlanOrderBean);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildBodyWithDevice(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.finishPlanOrderUrl, requestParams, jsonHttpRequestCallBack);
    }

    /**
     * type is sent under "orderTypeDetailId" to changeOrderTypeUrl.
     */
    public static void fetchOrderTypeDetail(String orderId, String type, HttpRequestCallBack callBack) {
        Map<String, Object> data = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        data.put("orderId", orderId);
        data.put("orderTypeDetailId", type);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.changeOrderTypeUrl, requestParams, callBack);
    }

    /**
     * The int id is sent as "orderTypeId" along with regionId to handlerUrl.
     */
    public static void fetchOrderTypes(int fixOrderTypeDetailId, String regionId, HttpRequestCallBack callBack) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderTypeId", fixOrderTypeDetailId);
        data.put("regionId", regionId);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.handlerUrl, requestParams, callBack);
    }

    /**
     * Same body shape as fetchQrCodePage, but sent to findForScanUrl.
     */
    public static void fetchQrCodeItems(String qrCodeRelation, int pageNum, int pageSize, HttpRequestCallBack callBack) {
        Map<String, Object> data = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        data.put("qrCodeRelation", qrCodeRelation);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.findForScanUrl, requestParams, callBack);
    }

    /**
     * Converts the bean exactly as submitMasterData does, but sends it to editFacilityUrl.
     */
    public static void uploadMasterData(FmMasterDataEntryBean equipment, HttpRequestCallBack callBack) {
        Map<String,Object> jsonAll= (Map<String, Object>) JSON.toJSON(equipment);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("body", buildUserBody(jsonAll));
        QdHttpClientApi.getInstance().request(ApiUrls.editFacilityUrl, requestParams, callBack);
    }

    /**
     * status is sent as "targetStatus". The userId and organId arguments are replaced by the
     * stored user's values whenever those are non-empty, since buildUserBody writes after these
     * puts.
     */
    public static void updateOrderStatus(String userId,String organId, int status, String qrCodeRelation, HttpRequestCallBack callBack) {
        Map<String, Object> data = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        data.put("userId", userId);
        data.put("organId", organId);
        data.put("targetStatus", status);
        data.put("qrCodeRelation", qrCodeRelation);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.updateStatusUrl, requestParams, callBack);
    }

    /**
     * Sends the QR relation, category and paging values to inspectionRecordUrl.
     */
    public static void fetchQrCodeOrdersByCategory(String qrCodeRelation, int orderCategory, int pageNum, int pageSize, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("qrCodeRelation", qrCodeRelation);
        data.put("orderCategory", orderCategory);
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.inspectionRecordUrl, requestParams, callBack);
    }

    /**
     * Parameters are renamed on the way out: iInstructorFmId becomes "instructorId", itemId
     * becomes "instructorItemId", tabPos becomes "orderCategory" and nPageNum becomes "pageNum".
     */
    public static void fetchInstructorItems(String itemCode, int itemId, int iInstructorFmId, String qrCodeRelation, int tabPos, int nPageNum, int pageSize, HttpRequestCallBack callBack) {
        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("itemCode", itemCode);
        data.put("instructorId", iInstructorFmId);
        data.put("instructorItemId", itemId);
        data.put("qrCodeRelation", qrCodeRelation);
        data.put("orderCategory", tabPos);
        data.put("pageNum", nPageNum);
        data.put("pageSize", pageSize);
        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.instructorItemPageUrl, requestParams, callBack);
    }

    public static void submitEvaluation(FmEvaluationRequestBean evaluationBean, HttpRequestCallBack callBack) {
        // A null bean ends the call with no request sent and the callback never used.
        if (evaluationBean == null) {
            return;
        }

        Map<String, String> requestParams = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // locationTime is the current epoch time in milliseconds at the moment the body is built.
        data.put("locationTime", System.currentTimeMillis());

        // The memo, attachment list and dictIdList are added only when non-empty, so empty values
        // leave their keys out.
        if (!TextUtils.isEmpty(evaluationBean.getOrderReviewMemo())) {
            data.put("orderReviewMemo", evaluationBean.getOrderReviewMemo());
        }

        // evaluate is always put, even when the getter returns null.
        data.put("evaluate", evaluationBean.getEvaluate());

        if (!CollectionUtils.isEmpty(evaluationBean.getAttachEvaluateList())) {
            data.put("attachEvaluateList", evaluationBean.getAttachEvaluateList());
        }

        if (!CollectionUtils.isEmpty(evaluationBean.getDictIdList())) {
            data.put("dictIdList", evaluationBean.getDictIdList());
        }

        // These fields are always copied from the bean. buildUserBody then replaces userId,
        // userName and organId with the stored user's values when those are non-empty.
        data.put("userId", evaluationBean.getUserId());
        data.put("userName", evaluationBean.getUserName());
        data.put("organId", evaluationBean.getOrganId());
        data.put("isApp", evaluationBean.getIsApp());
        data.put("phoneNumber", evaluationBean.getPhoneNumber());
        data.put("orderId", evaluationBean.getOrderId());

        requestParams.put("body", buildUserBody(data));
        QdHttpClientApi.getInstance().request(ApiUrls.evaluateOrderUrl, requestParams, callBack);
    }
}
