/*
 * Collects the event name strings of the elevator and equipment inspection flows in one class, so
 * that the code posting an event and the code listening for it refer to the same field instead of
 * typing the string. Each field holds a distinct value.
 */
package com.calsalia.property.api.url;

/**
 * 类描述： 主要是为了隔离一些Event事件， 减少对其的直接访问
 *          防止出现字符串输入错误
 */

public class EventKeys {
    public static String elevatorCompleteSubmitEvent = "event_elevetor_complete_submit_data";
    public static String elevatorCommunityUpdateEvent = "event_elevetor_community_update";
    public static String equipmentInspectionExecutionOrderEvent = "event_equipment_inspection_execution_order";
    public static String equipmentInspectionCompleteSubmitEvent = "event_equipment_inspection_complete_submit_data";
    public static String equipmentInspectionPlanJobCompleteEvent = "event_equipment_inspection_plan_job_complete";
    public static String equipmentInspectionMeterJobOverEvent = "event_equipment_inspection_meter_job_over"; // 抄表任务完成
    public static String equipmentInspectionJobReplyEvent = "event_equipment_inspection_job_reply"; // 人为不可执行

    public static String equipmentInspectionSelectWorkerEvent = "event_equipment_inspection_select_worker"; // 巡更选人
}
