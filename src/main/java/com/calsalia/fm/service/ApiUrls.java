/*
 * Holds the server paths the FM client calls as mutable static strings, grouped by area: login,
 * base data, work-order types, work orders, ledgers and inspection plans. Most paths start out
 * relative, and prependBasePath rewrites the fields in place by putting pyramidApiBase in front of
 * each. pyramidApiBase therefore has to hold its final value before that method runs, and the
 * fields only carry full paths after it has run. The materiel classification path is handled
 * differently: it sits under its own service root and takes only the part of pyramidApiBase that
 * comes before the pyramid segment.
 */
package com.calsalia.fm.service;

/**
 * API URL
 */
public class ApiUrls {

    /**
     * pyramid base path
     */
    public static String pyramidApiBase = "/qdp-pyramid-api/";

    //登录接口
    public static String loginMasterDataUrl = "api/json/user/loginFmMasterData";
    public static String loginNewUrl = "api/json/user/loginNewFm";
    /**
     * Paths have no leading slash because pyramidApiBase ends with one; with the default base,
     * loginUrl becomes "/qdp-pyramid-api/api/json/user/loginFm".
     */
    public static String loginUrl = "api/json/user/loginFm";

    //基础数据相关
    public static String regionListUrl = "api/json/fmBaseData/getRegionList";
    public static String groupListUrl = "api/json/fmBaseData/getGroupList";
    public static String equipFacilityUrl = "api/json/fmBaseData/getEquipFacility";
    public static String dictListUrl = "api/json/fmBaseData/getDictList";

    //工单项目基础数据相关接口
    public static String meterEquipmentUpdateUrl = "api/json/fmBaseData/getMeterEquipmentUpdate";
    public static String fmEquipmentUpdateUrl = "api/json/fmBaseData/getFMEquipmentUpdate";
    public static String createEquipOrderUrl = "api/json/fmOrder/createFMEquipOrder";
    public static String meterEquipmentListUrl = "api/json/fmBaseData/getMeterEquipmentList";
    public static String fixOrderTypeUrl = "api/json/fmOrderType/getFixOrderType";
    public static String meterOrderTypeUrl = "api/json/fmOrderType/getMeterOrderType";

    //工单相关
    public static String orderListUrl = "api/json/fmOrder/getOrderList";
    public static String orderDetailUrl = "api/json/fmOrder/getOrderDetail";
    /**
     * FmOrderPresenter passes grabOrderUrl, orderDetailUrl and changeOrderTypeUrl to
     * LuacUtils.doBuryPointRequest along with a label, so those tracking reports include the base
     * prefix only once prependBasePath has run.
     */
    public static String grabOrderUrl = "api/json/fmBaseOrder/grabFmOrder";
    public static String replyOrderUrl = "api/json/fmBaseOrder/replyFmOrder";
    public static String assignOrderUrl = "api/json/fmBaseOrder/assignFmOrder";
    public static String handleOrderUrl = "api/json/fmBaseOrder/handleFmOrder";
    public static String evaluateOrderUrl = "api/json/fmBaseOrder/evaluateFmOrder";
    public static String finishOrderUrl = "api/json/fmBaseOrder/finishFmOrder";
    public static String finishPlanOrderUrl = "api/json/fmBaseOrder/finishFmPlanOrder";
    public static String forwardOrderUrl = "api/json/fmBaseOrder/forwardFmOrder";
    public static String changeOrderTypeUrl = "api/json/fmBaseOrder/changeOrderTypeDetailId";
    public static String handlerUrl = "api/json/fmOrderType/getHandler";

    /**
     * These two hold the same paths as fmEquipmentUpdateUrl and meterEquipmentUpdateUrl, and
     * prependBasePath prefixes them the same way, so each pair ends up with equal full paths.
     */
    public static String fmEquipmentUpdateAltUrl = "api/json/fmBaseData/getFMEquipmentUpdate";
    public static String meterEquipmentUpdateAltUrl = "api/json/fmBaseData/getMeterEquipmentUpdate";

    public static String findForScanUrl = "api/json/fmOrder/findForScan";
    public static String meterOrderDataUrl = "api/json/fmOrder/getMeterOrderData";

    public static String confirmOverUrl = "api/json/fmOrder/confirmOver";
    public static String editFacilityUrl = "api/json/fmBaseData/editFmFacility";
    public static String editEquipmentUrl = "api/json/fmBaseData/editFmEquipment";
    public static String updateStatusUrl = "api/json/fmBaseData/updateStatus";
    public static String fixCompanyUrl = "api/json/fmBaseData/getFixCompany";
    public static String partCauseListUrl = "api/json/fmBaseData/getPartCauseList";
    public static String notFmTypeListUrl = "api/json/fmBaseData/queryNotFMTypeList";

    //台账相关
    public static String materielPageUrl = "api/json/standingBook/getFmMaterielPage";
    public static String fixRecordPageUrl = "api/json/standingBook/getFmFixRecordPage";
    public static String inspectionRecordUrl = "api/json/standingBook/getFmInspectionRecord";

    //巡检计划
    public static String instructorItemPageUrl = "api/json/standingBook/getInstructorItemPage";
    public static String orderPlanListUrl = "api/json/fmOrder/getFmOrderPlanList";
    public static String orderPlanOfflineListUrl = "api/json/fmOrder/getFmOrderPlanOfflineList";
    public static String orderListByQrCodeUrl = "api/json/fmOrder/getOrderListByQrCode";

    /**
     * Unlike the other fields, this path already starts with a slash and a different service root,
     * so the whole base is not added to it; prependBasePath keeps only the text of pyramidApiBase
     * before "/qdp-pyramid-api/". With the default base that text is empty and the path stays as
     * written; with a base that has a scheme and host before that segment, the same scheme and
     * host are put in front.
     */
    public static String materielClassifyUrl = "/qdp-common-app/api/json/materiel/getMaterielClassify";

    //为接口路径拼接pyramid base路径
    public static void prependBasePath() {
        // Each relative field is concatenated in place, so a second call would prefix the base
        // again, giving "/qdp-pyramid-api//qdp-pyramid-api/api/…". pyramidApiBase must also
        // contain "/qdp-pyramid-api/", because the final step cuts at that index, and substring(0,
        // -1) throws StringIndexOutOfBoundsException.
        loginMasterDataUrl = pyramidApiBase + loginMasterDataUrl;
        loginNewUrl = pyramidApiBase + loginNewUrl;
        loginUrl = pyramidApiBase + loginUrl;
        regionListUrl = pyramidApiBase + regionListUrl;
        groupListUrl = pyramidApiBase + groupListUrl;
        equipFacilityUrl = pyramidApiBase + equipFacilityUrl;
        meterEquipmentUpdateUrl = pyramidApiBase + meterEquipmentUpdateUrl;
        fmEquipmentUpdateUrl = pyramidApiBase + fmEquipmentUpdateUrl;
        createEquipOrderUrl = pyramidApiBase + createEquipOrderUrl;
        meterEquipmentListUrl = pyramidApiBase + meterEquipmentListUrl;
        fixOrderTypeUrl = pyramidApiBase + fixOrderTypeUrl;
        meterOrderTypeUrl = pyramidApiBase + meterOrderTypeUrl;
        orderListUrl = pyramidApiBase + orderListUrl;
        orderDetailUrl = pyramidApiBase + orderDetailUrl;
        grabOrderUrl = pyramidApiBase + grabOrderUrl;
        replyOrderUrl = pyramidApiBase + replyOrderUrl;
        assignOrderUrl = pyramidApiBase + assignOrderUrl;
        handleOrderUrl = pyramidApiBase + handleOrderUrl;
        finishOrderUrl = pyramidApiBase + finishOrderUrl;
        finishPlanOrderUrl = pyramidApiBase + finishPlanOrderUrl;
        forwardOrderUrl = pyramidApiBase + forwardOrderUrl;
        changeOrderTypeUrl = pyramidApiBase + changeOrderTypeUrl;
        handlerUrl = pyramidApiBase + handlerUrl;
        fmEquipmentUpdateAltUrl = pyramidApiBase + fmEquipmentUpdateAltUrl;
        meterEquipmentUpdateAltUrl = pyramidApiBase + meterEquipmentUpdateAltUrl;

        findForScanUrl = pyramidApiBase + findForScanUrl;
        meterOrderDataUrl = pyramidApiBase + meterOrderDataUrl;

        confirmOverUrl = pyramidApiBase + confirmOverUrl;
        partCauseListUrl = pyramidApiBase + partCauseListUrl;
        notFmTypeListUrl = pyramidApiBase + notFmTypeListUrl;
        editFacilityUrl = pyramidApiBase + editFacilityUrl;
        editEquipmentUrl = pyramidApiBase + editEquipmentUrl;
        updateStatusUrl = pyramidApiBase + updateStatusUrl;
        fixCompanyUrl = pyramidApiBase + fixCompanyUrl;
        materielPageUrl = pyramidApiBase + materielPageUrl;
        fixRecordPageUrl = pyramidApiBase + fixRecordPageUrl;
        inspectionRecordUrl = pyramidApiBase + inspectionRecordUrl;

        instructorItemPageUrl = pyramidApiBase + instructorItemPageUrl;
        orderPlanListUrl = pyramidApiBase + orderPlanListUrl;
        orderPlanOfflineListUrl = pyramidApiBase + orderPlanOfflineListUrl;
        orderListByQrCodeUrl = pyramidApiBase + orderListByQrCodeUrl;
        dictListUrl = pyramidApiBase + dictListUrl;

        evaluateOrderUrl = pyramidApiBase + evaluateOrderUrl;

        // 取pyramid base中"/qdp-pyramid-api/"之前的部分作为materielClassifyUrl的前缀
        materielClassifyUrl = pyramidApiBase.substring(0, pyramidApiBase.indexOf("/qdp-pyramid-api/")) + ApiUrls.materielClassifyUrl;

    }

}
