/*
 * Turns workbench service taps into analytics events sent through QdStatistics.INSTANCE.onEvent.
 * Both methods accept only entities whose type is "3", parse their paramValue as a JSON object,
 * read its "action" string and map it through a fixed switch to an event name and an attribute
 * name. reportServiceClick picks between the "AlltheService" and "commonService" name sets by its
 * isCommon flag. reportWorkbenchServiceClick takes a different entity bean and always uses the
 * "AlltheService" set. Unknown actions, an empty paramValue and JSON that fails to parse produce
 * no event, and the class holds no state, so calls may come in any order.
 */
package com.taldabex.guanjia.common;

import android.text.TextUtils;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.homepage.bean.ServiceBean;
import com.selvevio.bean.guanjia.WorkBenchBean;

import org.json.JSONObject;

/**
 * 说明: 工作台统计
 */

public class WorkbenchStatistics {

    /**
     * 上报服务点击
     *
     * @param entity   服务
     * @param isCommon 是否为常用服务
     */
    public static void reportServiceClick(ServiceBean.Entity entity, boolean isCommon) {
        // Only type "3" entities carry the JSON paramValue read here; any other type returns at
        // once and nothing is reported.
        if (entity.getType().equals("3")) {
            String mParamValue = entity.getParamValue();
            // A null or empty paramValue also ends the call silently, before any JSON parsing is
            // attempted.
            if (!TextUtils.isEmpty(mParamValue)) {
                try {
                    // The constructor throws JSONException on malformed JSON, and getString throws
                    // it when the "action" key is missing; the catch at the end takes both, so a
                    // bad paramValue only means no event.
                    JSONObject jsonObject = new JSONObject(mParamValue);
                    String action = jsonObject.getString("action");
                    // Empty strings mark "no match" for the check after the switch; an action that
                    // no case lists leaves both values empty.
                    String event = "";
                    String attribute = "";
                    // Both branches list the same fourteen actions with the same number for each
                    // action; isCommon only picks the name prefix. For example, action_offlinejob
                    // gives event_Workbench_AlltheService_service3Click when isCommon is false and
                    // event_Workbench_commonService3Click when it is true.
                    if (!isCommon) {
                        switch (action) {
                            // In every case the event name is the attribute with "event_" in
                            // front. A new action needs a matching case here, in the
                            // common-service switch and in reportWorkbenchServiceClick before all
                            // three paths report it. The numbers do not follow the order of the
                            // cases, so look each one up rather than counting.
                            case "com.calsalia.property.plugin.action_joblist":
                                event = "event_Workbench_AlltheService_service1Click";
                                attribute = "Workbench_AlltheService_service1Click";
                                break;
                            case "com.calsalia.property.plugin.action_offlinejob":
                                event = "event_Workbench_AlltheService_service3Click";
                                attribute = "Workbench_AlltheService_service3Click";
                                break;
                            case "com.calsalia.property.plugin.action_customerportrait":
                                event = "event_Workbench_AlltheService_service12Click";
                                attribute = "Workbench_AlltheService_service12Click";
                                break;
                            case "com.calsalia.property.plugin.action_newsbbs":
                                event = "event_Workbench_AlltheService_service11Click";
                                attribute = "Workbench_AlltheService_service11Click";
                                break;
                            case "com.calsalia.property.plugin.action_updata":
                                event = "event_Workbench_AlltheService_service4Click";
                                attribute = "Workbench_AlltheService_service4Click";
                                break;
                            case "com.calsalia.property.plugin.action_elevetor":
                                event = "event_Workbench_AlltheService_service6Click";
                                attribute = "Workbench_AlltheService_service6Click";
                                break;
                            case "com.calsalia.property.plugin.action_reportlist":
                                event = "event_Workbench_AlltheService_service5Click";
                                attribute = "Workbench_AlltheService_service5Click";
                                break;
                            case "com.calsalia.property.plugin.action_creatreport":
                                event = "event_Workbench_AlltheService_service2Click";
                                attribute = "Workbench_AlltheService_service2Click";
                                break;
                            case "com.calsalia.property.plugin.action_punching":
                                event = "event_Workbench_AlltheService_service8Click";
                                attribute = "Workbench_AlltheService_service8Click";
                                break;
                            case "com.calsalia.fm.plugin.action_longfor":
                                event = "event_Workbench_AlltheService_service7Click";
                                attribute = "Workbench_AlltheService_service7Click";
                                break;
                            case "com.calsalia.quality.plugin.action_new_quality":
                                event = "event_Workbench_AlltheService_service9Click";
                                attribute = "Workbench_AlltheService_service9Click";
                                break;
                            case "com.calsalia.fm.plugin.action_fm_new":
                                event = "event_Workbench_AlltheService_service10Click";
                                attribute = "Workbench_AlltheService_service10Click";
                                break;
                            case "com.calsalia.fwzs.plugin.action_real_estate":
                                event = "event_Workbench_AlltheService_service13Click";
                                attribute = "Workbench_AlltheService_service13Click";
                                break;
                            case "com.calsalia.fwzs.plugin.action_customers":
                                event = "event_Workbench_AlltheService_service14Click";
                                attribute = "Workbench_AlltheService_service14Click";
                                break;
                        }

                    } else {
                        // Common-service taps use the same action-to-number table as above, with
                        // names built on Workbench_commonServiceN.
                        switch (action) {
                            case "com.calsalia.property.plugin.action_joblist":
                                event = "event_Workbench_commonService1Click";
                                attribute = "Workbench_commonService1Click";
                                break;
                            case "com.calsalia.property.plugin.action_offlinejob":
                                event = "event_Workbench_commonService3Click";
                                attribute = "Workbench_commonService3Click";
                                break;
                            case "com.calsalia.property.plugin.action_customerportrait":
                                event = "event_Workbench_commonService12Click";
                                attribute = "Workbench_commonService12Click";
                                break;
                            case "com.calsalia.property.plugin.action_newsbbs":
                                event = "event_Workbench_commonService11Click";
                                attribute = "Workbench_commonService11Click";
                                break;
                            case "com.calsalia.property.plugin.action_updata":
                                event = "event_Workbench_commonService4Click";
                                attribute = "Workbench_commonService4Click";
                                break;
                            case "com.calsalia.property.plugin.action_elevetor":
                                event = "event_Workbench_commonService6Click";
                                attribute = "Workbench_commonService6Click";
                                break;
                            case "com.calsalia.property.plugin.action_reportlist":
                                event = "event_Workbench_commonService5Click";
                                attribute = "Workbench_commonService5Click";
                                break;
                            case "com.calsalia.property.plugin.action_creatreport":
                                event = "event_Workbench_commonService2Click";
                                attribute = "Workbench_commonService2Click";
                                break;
                            case "com.calsalia.property.plugin.action_punching":
                                event = "event_Workbench_commonService8Click";
                                attribute = "Workbench_commonService8Click";
                                break;
                            case "com.calsalia.fm.plugin.action_longfor":
                                event = "event_Workbench_commonService7Click";
                                attribute = "Workbench_commonService7Click";
                                break;
                            case "com.calsalia.quality.plugin.action_new_quality":
                                event = "event_Workbench_commonService9Click";
                                attribute = "Workbench_commonService9Click";
                                break;
                            case "com.calsalia.fm.plugin.action_fm_new":
                                event = "event_Workbench_commonService10Click";
                                attribute = "Workbench_commonService10Click";
                                break;
                            case "com.calsalia.fwzs.plugin.action_real_estate":
                                event = "event_Workbench_commonService13Click";
                                attribute = "Workbench_commonService13Click";
                                break;
                            case "com.calsalia.fwzs.plugin.action_customers":
                                event = "event_Workbench_commonService14Click";
                                attribute = "Workbench_commonService14Click";
                                break;
                        }
                    }
                    // Reports only when a case matched; every case sets both values together, so
                    // this test passes or fails for both at once.
                    if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(attribute)) {
                        // Every event reported by this class passes null for the two trailing
                        // arguments.
                        QdStatistics.INSTANCE.onEvent(event, attribute, null,null);
                    }
                } catch (Exception e) {
                    // Any exception thrown inside the try, including one from onEvent, is only
                    // printed, so reporting never interrupts the caller.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 上报工作台Workbench
     *
     * @param entity   服务
     * @param isCommon 未使用，始终按全部服务上报
     */
    public static void reportWorkbenchServiceClick(WorkBenchBean.ServiceVoListBean.EntityBean entity, boolean isCommon) {
        // Comparing from the constant side means a null type simply fails the test, and nothing is
        // reported.
        if ("3".equals(entity.getType())) {
            String mParamValue = entity.getParamValue();
            if (!TextUtils.isEmpty(mParamValue)) {
                try {
                    // Parsing works as in reportServiceClick: malformed JSON or a missing "action"
                    // key lands in the catch, and no event is sent.
                    JSONObject jsonObject = new JSONObject(mParamValue);
                    String action = jsonObject.getString("action");
                    String event = "";
                    String attribute = "";
                    // The isCommon argument is never read. This table always yields the
                    // AlltheService names and matches the non-common branch of reportServiceClick
                    // case for case.
                    switch (action) {
                        case "com.calsalia.property.plugin.action_joblist":
                            event = "event_Workbench_AlltheService_service1Click";
                            attribute = "Workbench_AlltheService_service1Click";
                            break;
                        case "com.calsalia.property.plugin.action_offlinejob":
                            event = "event_Workbench_AlltheService_service3Click";
                            attribute = "Workbench_AlltheService_service3Click";
                            break;
                        case "com.calsalia.property.plugin.action_customerportrait":
                            event = "event_Workbench_AlltheService_service12Click";
                            attribute = "Workbench_AlltheService_service12Click";
                            break;
                        case "com.calsalia.property.plugin.action_newsbbs":
                            event = "event_Workbench_AlltheService_service11Click";
                            attribute = "Workbench_AlltheService_service11Click";
                            break;
                        case "com.calsalia.property.plugin.action_updata":
                            event = "event_Workbench_AlltheService_service4Click";
                            attribute = "Workbench_AlltheService_service4Click";
                            break;
                        case "com.calsalia.property.plugin.action_elevetor":
                            event = "event_Workbench_AlltheService_service6Click";
                            attribute = "Workbench_AlltheService_service6Click";
                            break;
                        case "com.calsalia.property.plugin.action_reportlist":
                            event = "event_Workbench_AlltheService_service5Click";
                            attribute = "Workbench_AlltheService_service5Click";
                            break;
                        case "com.calsalia.property.plugin.action_creatreport":
                            event = "event_Workbench_AlltheService_service2Click";
                            attribute = "Workbench_AlltheService_service2Click";
                            break;
                        case "com.calsalia.property.plugin.action_punching":
                            event = "event_Workbench_AlltheService_service8Click";
                            attribute = "Workbench_AlltheService_service8Click";
                            break;
                        case "com.calsalia.fm.plugin.action_longfor":
                            event = "event_Workbench_AlltheService_service7Click";
                            attribute = "Workbench_AlltheService_service7Click";
                            break;
                        case "com.calsalia.quality.plugin.action_new_quality":
                            event = "event_Workbench_AlltheService_service9Click";
                            attribute = "Workbench_AlltheService_service9Click";
                            break;
                        case "com.calsalia.fm.plugin.action_fm_new":
                            event = "event_Workbench_AlltheService_service10Click";
                            attribute = "Workbench_AlltheService_service10Click";
                            break;
                        case "com.calsalia.fwzs.plugin.action_real_estate":
                            event = "event_Workbench_AlltheService_service13Click";
                            attribute = "Workbench_AlltheService_service13Click";
                            break;
                        case "com.calsalia.fwzs.plugin.action_customers":
                            event = "event_Workbench_AlltheService_service14Click";
                            attribute = "Workbench_AlltheService_service14Click";
                            break;
                    }
                    // Unmatched actions leave both names empty, so the report is skipped.
                    if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(attribute)) {
                        QdStatistics.INSTANCE.onEvent(event, attribute, null,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
