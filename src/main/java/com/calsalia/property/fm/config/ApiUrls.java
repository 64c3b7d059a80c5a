/*
 * Holds the FM server endpoint paths as mutable static strings. Each path is relative until
 * applyPrefix prepends apiPrefix to all of them in place. The paths cover base data lookups such
 * as regions, groups, equipment and meters, an order-type lookup, and the reply, handle and finish
 * actions on orders. Callers read the fields directly, so what they get depends on whether
 * applyPrefix has run yet.
 */
package com.calsalia.property.fm.config;

/**
 *  * @Description 接口URL
 *
 */
public class ApiUrls {
    /**
     * apiPrefix is read only inside applyPrefix. Changing it after that call has no effect on the
     * endpoint fields.
     */
    public static String apiPrefix = "/qdp-pyramid-api/";
    //项目获取项目地点列表接口
    public static String regionListUrl =  "api/json/fmBaseData/getRegionList";
    //项目获取报修描述接口
    public static String groupListUrl =  "api/json/fmBaseData/getGroupList";
    //项目获取设备设施接口
    public static String equipFacilityUrl =  "api/json/fmBaseData/getEquipFacility";
    //项目获取表设备接口
    public static String meterEquipmentListUrl =  "api/json/fmBaseData/getMeterEquipmentList";
    //项目获取原因分類接口
    public static String fixOrderTypeUrl =  "api/json/fmOrderType/getFixOrderType";
    //维修人员回复工单接口
    public static String replyFmOrderUrl =  "api/json/fmBaseOrder/replyFmOrder";
    //维修人员处理工单接口
    public static String handleFmOrderUrl =  "api/json/fmBaseOrder/handleFmOrder";
    //维修人员完成工单接口
    public static String finishFmOrderUrl =  "api/json/fmBaseOrder/finishFmOrder";
    //维修人员完成计划工单接口
    public static String finishFmPlanOrderUrl =  "api/json/fmBaseOrder/finishFmPlanOrder";
    //项目维修人员添加设备接口
    public static String fmEquipmentUpdateUrl =  "api/json/fmBaseData/getFMEquipmentUpdate";
    //项目维修人员添加表设备接口(大表小表)
    public static String meterEquipmentUpdateUrl =  "api/json/fmBaseData/getMeterEquipmentUpdate";
    //根据分类和组件获取对应的部件接口
    public static String partCauseListUrl =  "api/json/fmBaseData/getPartCauseList";
    //获取非常规工单类型
    public static String notFmTypeListUrl =  "api/json/fmBaseData/queryNotFMTypeList";
    //工单预案编号查询
    public static String precutDetailListUrl =  "api/json/fmBaseData/queryPrecutDetailList";
    //数据配置列表查询
    public static String dataConfigureListUrl =  "api/json/fmDataConfigure/queryDataConfigureList";
    //返修工单（维修人员）的维修单位列表查询
    public static String fixCompanyUrl =  "api/json/fmBaseData/getFixCompany";
    //项目下添加设备设施接口
    public static String editFmFacilityUrl =  "api/json/fmBaseData/editFmFacility";
    //项目下添加设备接口
    public static String editFmEquipmentUrl =  "api/json/fmBaseData/editFmEquipment";

    //为各接口URL加上apiPrefix前缀
    public static void applyPrefix() {
        // Each call prepends the prefix again. After one call regionListUrl is
        // "/qdp-pyramid-api/api/json/fmBaseData/getRegionList"; after a second call it starts with
        // the prefix twice. The fields come out right only if this runs once.
        regionListUrl =  apiPrefix + regionListUrl;
        groupListUrl =  apiPrefix + groupListUrl;
        equipFacilityUrl =  apiPrefix + equipFacilityUrl;
        meterEquipmentListUrl =  apiPrefix + meterEquipmentListUrl;
        fixOrderTypeUrl =  apiPrefix + fixOrderTypeUrl;
        replyFmOrderUrl =  apiPrefix + replyFmOrderUrl;
        handleFmOrderUrl =  apiPrefix + handleFmOrderUrl;
        finishFmOrderUrl =  apiPrefix + finishFmOrderUrl;
        finishFmPlanOrderUrl =  apiPrefix + finishFmPlanOrderUrl;
        fmEquipmentUpdateUrl =  apiPrefix + fmEquipmentUpdateUrl;
        meterEquipmentUpdateUrl =  apiPrefix + meterEquipmentUpdateUrl;
        partCauseListUrl =  apiPrefix + partCauseListUrl;
        notFmTypeListUrl =  apiPrefix + notFmTypeListUrl;
        precutDetailListUrl =  apiPrefix + precutDetailListUrl;
        dataConfigureListUrl =  apiPrefix + dataConfigureListUrl;
        fixCompanyUrl =  apiPrefix + fixCompanyUrl;
        editFmFacilityUrl =  apiPrefix + editFmFacilityUrl;
        // A new endpoint field needs its own line here, or it stays without the prefix.
        editFmEquipmentUrl =  apiPrefix + editFmEquipmentUrl;
    }
}
