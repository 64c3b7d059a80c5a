/*
 * Holds string keys for tracking events as public static fields, grouped in two blocks: clicks on
 * to-do entries, and actions taken while handling an order. Each value begins with the same
 * event_equipment_inspection_ prefix and ends in a short action name.
 */
package com.calsalia.fm.analytics;

/**
 * Nothing here has behaviour; callers read the keys directly as class fields. The fields are
 * static but not final, so an assignment anywhere changes the key that every later reader in the
 * process sees.
 */
public class EventKeys {

    /*----------------------------待办点击埋点 start--------------------------------*/
    //任派订单
    public static String jobAssignmentKey = "event_equipment_inspection_job_assignment";
    //抢点的订单埋点
    public static String grabOrderKey = "event_equipment_inspection_grap_order";
    //执行订单埋点
    public static String executionOrderKey = "event_equipment_inspection_execution_order";
    //转单订单埋点
    public static String forwardKey = "event_equipment_inspection_forward";
    /*----------------------------待办点击埋点 end--------------------------------*/




    /*----------------------------订单处理埋点 start--------------------------------*/
    //点击订单处理中的完工提交按钮
    public static String completeSubmitDataKey = "event_equipment_inspection_complete_submit_data";
    //任派订单--任派按钮点击
    public static String planJobCompleteKey = "event_equipment_inspection_plan_job_complete";
    //抄表完成按钮
    public static String meterJobOverKey = "event_equipment_inspection_meter_job_over";
    //受理回复按钮
    public static String jobReplyKey = "event_equipment_inspection_job_reply";
    //转单回复原因标签点击
    public static String forwardReasonLabelKey = "event_equipment_inspection_forward_reason_lable";
    //选择人员button
    public static String selectWorkerKey = "event_equipment_inspection_select_worker";
    //原因列表
    public static String reasonListKey = "event_equipment_inspection_reason_list";
    //获取设备类型
    public static String equipmentCategoryKey = "event_equipment_inspection_get_equipment_category";
    //下拉设备详情
    public static String equipmentInfoKey = "event_equipment_inspection_get_equipment_info";
    //获取园区列表
    public static String communityListKey = "event_equipment_inspection_get_community_list";
    //待补充原因--原因选择确定
    public static String selectReasonKey = "event_equipment_inspection_select_reason";
    /*----------------------------订单处理埋点 end--------------------------------*/

}
