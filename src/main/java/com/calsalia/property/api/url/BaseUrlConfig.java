/*
 * Builds the full request URLs of several server modules at start-up by putting one server address
 * in front of mutable static path strings. setBaseUrl is the only public entry point. It first
 * puts the address in front of each module's base string in WainUrls, LiftUrls, ApiUrls and the
 * GlobleConstant groups. The private prefix methods then join each of those bases with that
 * module's relative endpoint strings, and ApiUrls.applyPrefix runs last. All of this is shared
 * public static state, so readers see full URLs only after setBaseUrl has run. Each step appends
 * onto the current value, so the steps must run in this order and only once.
 */
package com.calsalia.property.api.url;

import android.util.Log;

import com.calsalia.property.fm.config.ApiUrls;
import com.selvevio.plugin.common.library.application.GlobleConstant;

/**
 * Holds no instance state; every value lives in static fields that are rewritten in place.
 */
public class BaseUrlConfig {

    /**
     * Both base paths here begin with "/", so url should carry scheme and host without a trailing
     * slash, or the result contains "//". With url "U", the Wain base becomes "U/qdp-common-app".
     * index is only written to the log and changes no URL. A second call puts url in front of
     * values that already include it, giving "UU/qdp-common-app", so this belongs in one-time
     * start-up.
     */
    public static void setBaseUrl(int index, String url) {
        Log.e("QdApplication", "setBaseUrl>>>>>>>>>>>>>>>>>>" + index);

        // The bases must become absolute here, before the prefix methods below read them. If this
        // order were reversed, every endpoint would be joined to the bare module path and never
        // receive the server address.
        WainUrls.basePath = url + WainUrls.basePath;
        LiftUrls.basePath = url + LiftUrls.basePath;
        // Each GlobleConstant group gets the same url placed in front of its current BaseURL_API
        // value, exactly as the two nested classes do.
        GlobleConstant.NewQuality.BaseURL_API = url + GlobleConstant.NewQuality.BaseURL_API;

        GlobleConstant.Sc.BaseURL_API = url + GlobleConstant.Sc.BaseURL_API;
        // fm base url
        ApiUrls.apiPrefix = url + ApiUrls.apiPrefix;
        // The FM module uses two bases. ApiUrls.apiPrefix is set above and is followed by the
        // ApiUrls.applyPrefix call at the end. GlobleConstant.Fm.BASEURL_API is read by
        // prefixFmUrls.
        GlobleConstant.Fm.BASEURL_API = url + GlobleConstant.Fm.BASEURL_API;

        // Each prefix method reads only its own module's base, so these five calls do not depend
        // on each other. All of them must still follow the base assignments above.
        prefixWainUrls();
        prefixFmUrls();
        prefixLiftUrls();
        prefixNewQualityUrls();
        prefixScUrls();

        // Called only after apiPrefix has been given the server address above.
        ApiUrls.applyPrefix();
    }

    /****
     * 初始化请求链接
     */
    private static void prefixLiftUrls() {
        // LiftUrls.basePath ends with "/" and the Lift endpoints have no leading slash, so plain
        // concatenation joins them. With url "U", overOrderPath becomes
        // "U/qdp-pyramid-api/api/json/orderLift/overOrder".
        LiftUrls.overOrderPath = LiftUrls.basePath + LiftUrls.overOrderPath;
        LiftUrls.forwardOrderPath = LiftUrls.basePath + LiftUrls.forwardOrderPath;
        LiftUrls.grabOrderPath = LiftUrls.basePath + LiftUrls.grabOrderPath;
        LiftUrls.loginPath = LiftUrls.basePath + LiftUrls.loginPath;
        LiftUrls.assignOrderPath = LiftUrls.basePath + LiftUrls.assignOrderPath;
        LiftUrls.getNoneLiftLabelListPath = LiftUrls.basePath + LiftUrls.getNoneLiftLabelListPath;
        LiftUrls.getFacilityListPath = LiftUrls.basePath + LiftUrls.getFacilityListPath;

        // Every LiftUrls endpoint needs its own line in this method. A field left out stays a
        // relative path while the fields around it become absolute.
        LiftUrls.getOrderLiftListPath = LiftUrls.basePath + LiftUrls.getOrderLiftListPath;
        LiftUrls.getOrderDetailPath = LiftUrls.basePath + LiftUrls.getOrderDetailPath;
        LiftUrls.replyOrderPath = LiftUrls.basePath + LiftUrls.replyOrderPath;
        LiftUrls.handleOrderPath = LiftUrls.basePath + LiftUrls.handleOrderPath;
        LiftUrls.finishOrderPath = LiftUrls.basePath + LiftUrls.finishOrderPath;
        LiftUrls.getSolutionPath = LiftUrls.basePath + LiftUrls.getSolutionPath;
        LiftUrls.getFailureCauseListPath = LiftUrls.basePath + LiftUrls.getFailureCauseListPath;

        // These endpoints start with job/, task/, base/ and similar groups, yet they share the
        // same base. The group is part of each relative path, not of basePath.
        LiftUrls.createJobPath = LiftUrls.basePath + LiftUrls.createJobPath;
        LiftUrls.setJobTodoPath = LiftUrls.basePath + LiftUrls.setJobTodoPath;
        LiftUrls.setJobDoPath = LiftUrls.basePath + LiftUrls.setJobDoPath;
        LiftUrls.jobDoPath = LiftUrls.basePath + LiftUrls.jobDoPath;
        LiftUrls.transToPath = LiftUrls.basePath + LiftUrls.transToPath;
        LiftUrls.jobDoFinishPath = LiftUrls.basePath + LiftUrls.jobDoFinishPath;
        LiftUrls.setJobFinishOverPath = LiftUrls.basePath + LiftUrls.setJobFinishOverPath;
        LiftUrls.setJobBackCallPath = LiftUrls.basePath + LiftUrls.setJobBackCallPath;
        LiftUrls.getNotifyTimePath = LiftUrls.basePath + LiftUrls.getNotifyTimePath;
        LiftUrls.getWorkerPath = LiftUrls.basePath + LiftUrls.getWorkerPath;
        LiftUrls.isSyncAPath = LiftUrls.basePath + LiftUrls.isSyncAPath;
        LiftUrls.getEleInfoPath = LiftUrls.basePath + LiftUrls.getEleInfoPath;
        LiftUrls.getEleHistoryPath = LiftUrls.basePath + LiftUrls.getEleHistoryPath;
        LiftUrls.addFaultPartsPath = LiftUrls.basePath + LiftUrls.addFaultPartsPath;
        LiftUrls.getRegionTreePath = LiftUrls.basePath + LiftUrls.getRegionTreePath;
        LiftUrls.getAssignerPath = LiftUrls.basePath + LiftUrls.getAssignerPath;
        LiftUrls.getSubSystemAndFailureCausePath = LiftUrls.basePath + LiftUrls.getSubSystemAndFailureCausePath;
        LiftUrls.getHandlerPath = LiftUrls.basePath + LiftUrls.getHandlerPath;
        LiftUrls.getMaintainOrderListPath = LiftUrls.basePath + LiftUrls.getMaintainOrderListPath;
        LiftUrls.getLiftPartListPath = LiftUrls.basePath + LiftUrls.getLiftPartListPath;
        LiftUrls.getEquipmentUpdateListPath = LiftUrls.basePath + LiftUrls.getEquipmentUpdateListPath;
        LiftUrls.createLiftFixOrderPath = LiftUrls.basePath + LiftUrls.createLiftFixOrderPath;
        LiftUrls.updateLiftInspectionPath = LiftUrls.basePath + LiftUrls.updateLiftInspectionPath;
        LiftUrls.getOrderDetailListPath = LiftUrls.basePath + LiftUrls.getOrderDetailListPath;
    }


    /**
     * Joins the NewQuality endpoint strings in GlobleConstant to the NewQuality base that
     * setBaseUrl has already made absolute.
     */
    private static void prefixNewQualityUrls() {
        GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD = GlobleConstant.NewQuality.BaseURL_API + GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD;
        GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY = GlobleConstant.NewQuality.BaseURL_API + GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY;
        GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE = GlobleConstant.NewQuality.BaseURL_API + GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE;
        GlobleConstant.NewQuality.URL_LOGIN_NEW_QUALITY = GlobleConstant.NewQuality.BaseURL_API + GlobleConstant.NewQuality.URL_LOGIN_NEW_QUALITY;
        GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS = GlobleConstant.NewQuality.BaseURL_API + GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS;
    }


    /**
     * Only one FM endpoint is joined to GlobleConstant.Fm.BASEURL_API here.
     */
    private static void prefixFmUrls() {
        GlobleConstant.Fm.URL_CREATE_FMEQUIP_ORDER = GlobleConstant.Fm.BASEURL_API + GlobleConstant.Fm.URL_CREATE_FMEQUIP_ORDER;
    }

    /**
     * 巡更、抄表url拼接
     */
    private static void prefixScUrls() {
        // The Sc endpoints are joined to Sc.BaseURL_API, not to the NewQuality base, even where
        // the field name is the same, as with URL_SUBMIT_PROBLEM_RECORD.
        GlobleConstant.Sc.URL_SUBMIT_PROBLEM_RECORD = GlobleConstant.Sc.BaseURL_API + GlobleConstant.Sc.URL_SUBMIT_PROBLEM_RECORD;
        GlobleConstant.Sc.URL_TASK_FINISH_POINT = GlobleConstant.Sc.BaseURL_API + GlobleConstant.Sc.URL_TASK_FINISH_POINT;
    }

    /****
     * 初始化请求链接
     */
    private static void prefixWainUrls() {
        // WainUrls.basePath has no trailing slash and each Wain endpoint begins with "/", so plain
        // concatenation joins them. With url "U", this gives
        // "U/qdp-common-app/appreport/toPage?userId=".
        WainUrls.appReportPath = WainUrls.basePath + WainUrls.appReportPath;

        // With url "U", userLoginPath becomes "U/qdp-common-app/api/json/wainUser/login".
        WainUrls.userLoginPath = WainUrls.basePath + WainUrls.userLoginPath;
        WainUrls.allReasonOnePath = WainUrls.basePath + WainUrls.allReasonOnePath;
        WainUrls.configureInfoPath = WainUrls.basePath + WainUrls.configureInfoPath;
        WainUrls.workerPath = WainUrls.basePath + WainUrls.workerPath;
        WainUrls.setJobTodoPath = WainUrls.basePath + WainUrls.setJobTodoPath;
        WainUrls.syncDataByCommunityPath = WainUrls.basePath + WainUrls.syncDataByCommunityPath;
        WainUrls.selectCommunityPath = WainUrls.basePath + WainUrls.selectCommunityPath;
        WainUrls.addJobPath = WainUrls.basePath + WainUrls.addJobPath;
        WainUrls.reportCommitPath = WainUrls.basePath + WainUrls.reportCommitPath;
        WainUrls.onlyPublicRoomPath = WainUrls.basePath + WainUrls.onlyPublicRoomPath;
        WainUrls.onlyOwnerRoomPath = WainUrls.basePath + WainUrls.onlyOwnerRoomPath;
        WainUrls.getJobListPath = WainUrls.basePath + WainUrls.getJobListPath;
        WainUrls.queryDelayApplyPath = WainUrls.basePath + WainUrls.queryDelayApplyPath;
        WainUrls.auditDelayApplyPath = WainUrls.basePath + WainUrls.auditDelayApplyPath;
        WainUrls.addDelayApplyPath = WainUrls.basePath + WainUrls.addDelayApplyPath;
        WainUrls.getJobDetailPath = WainUrls.basePath + WainUrls.getJobDetailPath;
        WainUrls.getOutBackCallStrPath = WainUrls.basePath + WainUrls.getOutBackCallStrPath;
        WainUrls.setJobDoPath = WainUrls.basePath + WainUrls.setJobDoPath;
        WainUrls.masterMarkPath = WainUrls.basePath + WainUrls.masterMarkPath;
        WainUrls.jobMasterEvaluatePath = WainUrls.basePath + WainUrls.jobMasterEvaluatePath;
        WainUrls.evaluateJobPath = WainUrls.basePath + WainUrls.evaluateJobPath;
        WainUrls.evaluateJobAltPath = WainUrls.basePath + WainUrls.evaluateJobAltPath;
        WainUrls.getDictPath = WainUrls.basePath + WainUrls.getDictPath;
        WainUrls.jobDoPath = WainUrls.basePath + WainUrls.jobDoPath;
        WainUrls.setJobBackCallPath = WainUrls.basePath + WainUrls.setJobBackCallPath;
        WainUrls.modifyJobDetailReasonPath = WainUrls.basePath + WainUrls.modifyJobDetailReasonPath;
        WainUrls.jobDoFinishPath = WainUrls.basePath + WainUrls.jobDoFinishPath;
        WainUrls.receiveOrderConfirmPath = WainUrls.basePath + WainUrls.receiveOrderConfirmPath;
        WainUrls.finishOrderIsForwardPath = WainUrls.basePath + WainUrls.finishOrderIsForwardPath;
        WainUrls.showHelperPath = WainUrls.basePath + WainUrls.showHelperPath;
        WainUrls.transmitJobPath = WainUrls.basePath + WainUrls.transmitJobPath;
        WainUrls.getJobListPricePath = WainUrls.basePath + WainUrls.getJobListPricePath;
        WainUrls.startJobPath = WainUrls.basePath + WainUrls.startJobPath;
        WainUrls.stopJobPath = WainUrls.basePath + WainUrls.stopJobPath;
        WainUrls.postPersetionPath = WainUrls.basePath + WainUrls.postPersetionPath;
        WainUrls.getWorkerPersetionPath = WainUrls.basePath + WainUrls.getWorkerPersetionPath;
        WainUrls.skylineIsSyncPath = WainUrls.basePath + WainUrls.skylineIsSyncPath;
        WainUrls.notifyTimePath = WainUrls.basePath + WainUrls.notifyTimePath;
        WainUrls.workerDetailPath = WainUrls.basePath + WainUrls.workerDetailPath;
        WainUrls.templatePath = WainUrls.basePath + WainUrls.templatePath;
        WainUrls.remindListPath = WainUrls.basePath + WainUrls.remindListPath;
        WainUrls.jobNextPath = WainUrls.basePath + WainUrls.jobNextPath;
        WainUrls.jobListPriceCachePath = WainUrls.basePath + WainUrls.jobListPriceCachePath;
        WainUrls.jobOverListCachePath = WainUrls.basePath + WainUrls.jobOverListCachePath;
        WainUrls.costOfCalcPath = WainUrls.basePath + WainUrls.costOfCalcPath;
        WainUrls.checkUpdatePath = WainUrls.basePath + WainUrls.checkUpdatePath;
        // A new WainUrls field must also be added to this method, or it stays relative.
        WainUrls.rolesPath = WainUrls.basePath + WainUrls.rolesPath;
        //获取关系人列表
        WainUrls.complaintorPath = WainUrls.basePath + WainUrls.complaintorPath;
        WainUrls.relationJobListPath = WainUrls.basePath + WainUrls.relationJobListPath;
        WainUrls.reworkPersonPath = WainUrls.basePath + WainUrls.reworkPersonPath;
        //材料相关url
        WainUrls.searchMaterialPath = WainUrls.basePath + WainUrls.searchMaterialPath;
        WainUrls.materialStockInfoPath = WainUrls.basePath + WainUrls.materialStockInfoPath;
        //订单管理
        WainUrls.orderFormAddPath = WainUrls.basePath + WainUrls.orderFormAddPath;
        WainUrls.orderFormDetailPath = WainUrls.basePath + WainUrls.orderFormDetailPath;
        WainUrls.orderFormResultPath = WainUrls.basePath + WainUrls.orderFormResultPath;
        //物料分类接口
        WainUrls.materielClassifyPath = WainUrls.basePath + WainUrls.materielClassifyPath;
    }

    /**
     * Holds the lift module's endpoint paths, kept relative to the "/qdp-pyramid-api/api/json/"
     * base. prefixLiftUrls replaces each field with its absolute URL.
     */
    public static class LiftUrls {
        public static String getSolutionPath = "dict/getSolution";//获取解决结果

        public static String replyOrderPath = "orderLift/replyOrder";//同意/拒绝接单

        public static String handleOrderPath = "orderLift/handleOrder";//订单处理
        public static String grabOrderPath = "orderLift/grabOrder";//抢单
        public static String forwardOrderPath = "orderLift/forwardOrder";//转单
        public static String getOrderLiftListPath = "orderLift/getOrderLiftList";//获取工单的电梯信息列表
        public static String getOrderDetailPath = "orderLift/getOrderDetail";// 获取工单详情
        public static String finishOrderPath = "orderLift/finishOrder";//完成工单
        public static String assignOrderPath = "orderLift/assignOrder";//指派工单
        public static String loginPath = "user/login";//登陆
        public static String overOrderPath = "orderLift/overOrder";//监督完成工单
        public static String updateLiftInspectionPath = "orderLift/updateLiftInspection";//更新电梯巡检信息
        public static String getOrderDetailListPath = "orderLift/getOrderDetailList";//获取工单流程列表

        /**
         * Must keep its trailing slash, because the Lift endpoints are appended without a
         * separator. After setBaseUrl it holds url followed by this value.
         */
        public static String basePath = "/qdp-pyramid-api/api/json/";


        /**
         * Names such as setJobTodoPath, setJobDoPath and jobDoPath also exist in WainUrls with
         * different paths. Each class keeps its own fields and its own base.
         */
        public static String createJobPath = "job/creatjob";//创建工单

        public static String setJobTodoPath = "job/setjobtodo";//接受或拒绝工单
        public static String setJobDoPath = "job/setjobdo";//开始或停止处理工单

        public static String jobDoPath = "job/jobdo";//处理工单

        public static String transToPath = "job/transto";//转单或取消转单
        public static String jobDoFinishPath = "job/jobdofinish";//处理完成或者退单

        public static String setJobFinishOverPath = "job/setjobfinishover";//设置完成工单或者回单

        public static String setJobBackCallPath = "job/setjobbackcall";//设置监督不合格，合格
        public static String getNotifyTimePath = "task/getnotiystime";//获取通知时间
        public static String getWorkerPath = "base/getworker";//获取区域人员
        public static String isSyncAPath = "base/issynca";//数据同步


        public static String getEleInfoPath = "base/geteleinfor";

        public static String getEleHistoryPath = "job/getelehistory";

        public static String addFaultPartsPath = "base/addfaultparts";

        public static String getRegionTreePath = "baseData/getRegionTree";//获取区域树

        public static String getAssignerPath = "orderType/getAssigner";

        public static String getSubSystemAndFailureCausePath = "orderType/getSubSystemAndFailureCause";

        public static String getHandlerPath = "orderType/getHandler";

        public static String getMaintainOrderListPath = "lift/getMaintainOrderList";//获取维保项目

        public static String getLiftPartListPath = "lift/getLiftPartList";//获取故障项目
        public static String getFacilityListPath = "lift/getFacilityList";//获取设备列表
        public static String getEquipmentUpdateListPath = "lift/getEquipmentUpdateList";//更新设备记录
        public static String getNoneLiftLabelListPath = "dict/getNoneLiftLabelList";//故障标签列表
        public static String getFailureCauseListPath = "lift/getFailureCauseList";//故障原因列表
        public static String createLiftFixOrderPath = "orderLift/createLiftFixOrder";//创建保修工单
    }

    /***
     * 接口请求链接结合类
     */
    public static class WainUrls {

        /**
         * Has no trailing slash, because every Wain endpoint starts with "/". After setBaseUrl it
         * holds url + "/qdp-common-app".
         */
        public static String basePath = "/qdp-common-app";
        public static String setJobBackCallPath = "/api/json/wain/setjobbackcall";//设置监督

        public static String modifyJobDetailReasonPath = "/api/json/wain/modifyjobdetailreson";//客户撤单
        public static String jobDoFinishPath = "/api/json/wain/jobdofinish";//完成工单
        public static String receiveOrderConfirmPath = "/api/json/wain/receiveOrderConfirm";//接单沟通界面
        public static String finishOrderIsForwardPath = "/api/json/wain/finishOrderIsForward";//完成工单能否转单
        public static String showHelperPath = "/api/json/wain/showHelper";//辅助列表
        public static String transmitJobPath = "/api/json/wain/transmitjob";//转单
        public static String getJobListPricePath = "/api/json/wainCost/getjoblistprice";//获取花费接口
        public static String startJobPath = "/api/json/lbs/startjob";//开启定位
        public static String stopJobPath = "/api/json/lbs/stopjob";//关闭定位
        public static String postPersetionPath = "/api/json/lbs/postpersetion";//上传当前位置
        public static String getWorkerPersetionPath = "/api/json/lbs/gettheworkerpersetion";//获取某个员工位置
        public static String skylineIsSyncPath = "/api/json/skyline/issynca";//楼盘数据同步


        public static String notifyTimePath = "/api/json/wainNotify/getnotiystime";//获取通知时间
        public static String workerDetailPath = "/api/json/wainUser/getworkerdetail";//获取员工绑定列表
        public static String templatePath = "/api/json/wain/template";//批量接单模板链接
        public static String remindListPath = "/api/json/wain/remindlist";//获取短信模板
        public static String jobNextPath = "/api/json/wain/jobnext";//上（下）一条工单
        public static String jobListPriceCachePath = "/api/json/job/getjoblistpricecache";//待处理工单缓存
        public static String jobOverListCachePath = "/api/json/job/getjoboverlistcache";//工单列表缓存

        public static String costOfCalcPath = "/api/json/wainCost/costOfCalc";//计算花费接口
        public static String checkUpdatePath = "/api/json/wainType/getCheckUpdate";//获取升级信息
        public static String rolesPath = "/api/json/compass/getRoles";//获取角色列表
        //获取关系人列表
        public static String complaintorPath = "/api/json/compass/getComplaintor";//联系人列表
        public static String relationJobListPath = "/api/json/wain/getRelationjoblist ";//获取关联工单列表
        //获取返修人员列表
        public static String reworkPersonPath = "/api/json/wainUser/getReworkPerson";//返修人列表
        public static String searchMaterialPath = "/api/json/wain/searchMaterial";//查询材料列表接口
        /**
         * This path is not under /api/json and ends with "userId=". The finished value is
         * therefore a page URL that still needs a user id appended to it.
         */
        public static String appReportPath = "/appreport/toPage?userId=";//巡更记录
        public static String materialStockInfoPath = "/api/json/wain/materialStockInfo";//查询员工当前所有待提物品

        public static String userLoginPath = "/api/json/wainUser/login";//获取登陆信息
        public static String orderFormAddPath = "/api/json/orderform/add";//订单+
        public static String allReasonOnePath = "/api/json/wainType/getallreasonone";//原因接口
        public static String orderFormDetailPath = "/api/json/orderform/detail";//订单详情
        public static String configureInfoPath = "/api/json/wainType/getConfigureInfo";//获取流程信息
        public static String orderFormResultPath = "/api/json/orderform/result";//订单提交结果


        public static String workerPath = "/api/json/wainUser/getworker";//获取人员当前状态
        public static String materielClassifyPath = "/api/json/materiel/getMaterielClassify";//物品分类列表
        public static String setJobTodoPath = "/api/json/wain/setjobtodo";//处理工单
        public static String syncDataByCommunityPath = "/api/json/skyline/syncdatabycommunity";//刷新服务
        public static String selectCommunityPath = "/api/json/region/selectcommunity";//获取楼盘
        public static String addJobPath = "/api/json/wain/addjob";//创建工单
        public static String reportCommitPath = "/api/json/wain/reportcommit";//维护保养提交检查项
        public static String onlyPublicRoomPath = "/api/json/skyline/getOnlyPublicRoom";//获取公区
        public static String onlyOwnerRoomPath = "/api/json/skyline/getOnlyOwnerRoom";//获取业主房屋
        public static String getJobListPath = "/api/json/wain/getjoblist";//工单列表

        public static String queryDelayApplyPath = "/api/json/delayApply/queryDelayApply";//查询申请接单列表
        public static String auditDelayApplyPath = "/api/json/delayApply/auditDelayApply";//审核延迟处理或者回单
        public static String addDelayApplyPath = "/api/json/delayApply/addDelayApply";//添加申请处理或者回单信息

        public static String getJobDetailPath = "/api/json/wain/getjobdetail";//获取工单详情
        public static String getOutBackCallStrPath = "/api/json/wain/getoutbackcallstr";//催单
        public static String setJobDoPath = "/api/json/wain/setjobdo";//开始或停止处理工单

        public static String masterMarkPath = "/api/json/skyline/mastermark";//维保完成

        public static String jobMasterEvaluatePath = "/api/json/wain/jobmasterevaluate";//增值服务评价


        public static String evaluateJobPath = "/api/json/wain/evalueatejob";//服务评价
        public static String evaluateJobAltPath = "/api/json/wain/evaluatejob";//服务评价
        public static String getDictPath = "/api/json/dict/getDict";//获取字典:故障原因、不满意原因


        public static String jobDoPath = "/api/json/wain/jobdo";//处理工单

    }
}
