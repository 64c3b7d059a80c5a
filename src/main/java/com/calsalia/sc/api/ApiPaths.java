/*
 * Holds relative endpoint paths for the patrol agent app: login, task paging, grabbing and detail,
 * auxiliary, problem-label and point lists, point editing, problem creation, point finishing, and
 * getCrmConfig. Each path has no host and ends in a slash, so callers join it to a base address.
 */
package com.calsalia.sc.api;

public class ApiPaths {
    public static String loginPatrolUrl = "taldabex-hk/agent/app/loginPatrol/";
    public static String queryTaskPageUrl = "taldabex-hk/agent/app/queryTaskPage/";
    public static String grabTaskUrl = "taldabex-hk/agent/app/grabTask/";
    public static String getTaskDetailUrl = "taldabex-hk/agent/app/getTaskDetail/";
    public static String getAuxiliaryListUrl = "taldabex-hk/agent/app/getAuxiliaryList/";
    public static String getProblemLabelListUrl = "taldabex-hk/agent/app/getProblemLabelList/";
    public static String getPointListUrl = "taldabex-hk/agent/app/getPointList/";
    public static String editPointUrl = "taldabex-hk/agent/app/editPoint/";
    public static String createPointProblemUrl = "taldabex-hk/agent/app/createPointProblem/";
    public static String finishPointUrl = "taldabex-hk/agent/app/finishPoint/";
    public static String getCrmConfigUrl = "taldabex-hk/agent/app/getCrmConfig/";
}
