/*
 * Builds the absolute API addresses the app calls by holding each endpoint as a mutable static
 * string and rewriting it in place at startup. applyPathPrefix first prepends the given scheme to
 * basePath and then prepends the updated basePath to every endpoint field. The order of these two
 * steps matters: prefixing first would leave the endpoints without the scheme. The rewrite is not
 * idempotent, because every call prepends again, so it belongs to a single startup call. Fields
 * read before that call still hold bare relative paths.
 */
package com.calsalia.quality.api;

/**
 * api接口配置
 */
public class ApiConfig {

    /**
     * The scheme is joined directly, with no separator, in front of basePath, which starts with
     * "/". With a scheme S, the login endpoint ends up as S +
     * "/qdp-rosetta-app/api/json/userData/login". A null scheme would put the literal text "null"
     * at the front, as Java string concatenation does.
     */
    public static void applyPathPrefix(boolean isRelease, String scheme) {
        // 修改apiUrl
        UrlPaths.basePath = scheme + UrlPaths.basePath;
        // 前缀处理
        prefixAllPaths();
    }

    /**
     * 接口前缀处理
     */
    private static void prefixAllPaths() {
        // 前缀处理
        UrlPaths.calendarDetailUrl = UrlPaths.basePath + UrlPaths.calendarDetailUrl;
        // Each line reads the already-updated basePath. An endpoint added to UrlPaths stays
        // relative unless a matching line is added here.
        UrlPaths.taskListPageV2Url = UrlPaths.basePath + UrlPaths.taskListPageV2Url;
        UrlPaths.taskDetailUrl = UrlPaths.basePath + UrlPaths.taskDetailUrl;
        UrlPaths.qualityItemListUrl = UrlPaths.basePath + UrlPaths.qualityItemListUrl;
        UrlPaths.firstLabelUrl = UrlPaths.basePath + UrlPaths.firstLabelUrl;
        UrlPaths.secondLabelUrl = UrlPaths.basePath + UrlPaths.secondLabelUrl;
        UrlPaths.userPageUrl = UrlPaths.basePath + UrlPaths.userPageUrl;
        UrlPaths.problemUrl = UrlPaths.basePath + UrlPaths.problemUrl;
        UrlPaths.taskItemUrl = UrlPaths.basePath + UrlPaths.taskItemUrl;
        UrlPaths.addTemporaryTaskUrl = UrlPaths.basePath + UrlPaths.addTemporaryTaskUrl;
        UrlPaths.regionListUrl = UrlPaths.basePath + UrlPaths.regionListUrl;
        UrlPaths.childTaskListUrl = UrlPaths.basePath + UrlPaths.childTaskListUrl;
        UrlPaths.addChildTaskUrl = UrlPaths.basePath + UrlPaths.addChildTaskUrl;
        UrlPaths.deleteChildTasksUrl = UrlPaths.basePath + UrlPaths.deleteChildTasksUrl;
        UrlPaths.deleteTemporaryTaskUrl = UrlPaths.basePath + UrlPaths.deleteTemporaryTaskUrl;
        UrlPaths.taskPointUrl = UrlPaths.basePath + UrlPaths.taskPointUrl;
        UrlPaths.itemNotApplyUrl = UrlPaths.basePath + UrlPaths.itemNotApplyUrl;
        UrlPaths.finishTemporaryTaskUrl = UrlPaths.basePath + UrlPaths.finishTemporaryTaskUrl;
        UrlPaths.pointQualifyUrl = UrlPaths.basePath + UrlPaths.pointQualifyUrl;
        UrlPaths.finishQualityItemUrl = UrlPaths.basePath + UrlPaths.finishQualityItemUrl;
        UrlPaths.leadTypeEnumUrl = UrlPaths.basePath + UrlPaths.leadTypeEnumUrl;
        UrlPaths.loginUrl = UrlPaths.basePath + UrlPaths.loginUrl;
        UrlPaths.crmConfigUrl = UrlPaths.basePath + UrlPaths.crmConfigUrl;
        UrlPaths.userAllUrl = UrlPaths.basePath + UrlPaths.userAllUrl;
        UrlPaths.labelsUrl = UrlPaths.basePath + UrlPaths.labelsUrl;
        UrlPaths.taskListUrl = UrlPaths.basePath + UrlPaths.taskListUrl;
        UrlPaths.qualityItemTreeUrl = UrlPaths.basePath + UrlPaths.qualityItemTreeUrl;
        UrlPaths.itemFocusOrderListUrl = UrlPaths.basePath + UrlPaths.itemFocusOrderListUrl;
        UrlPaths.finishItemFocusUrl = UrlPaths.basePath + UrlPaths.finishItemFocusUrl;
        UrlPaths.finishItemOnlyUrl = UrlPaths.basePath + UrlPaths.finishItemOnlyUrl;
    }

    /**
     * 所有接口路径
     */
    public static class UrlPaths {
        /**
         * Each endpoint starts as a path relative to basePath with no leading slash. basePath ends
         * with "/" and the two are joined directly.
         */
        public static String crmConfigUrl = "possCrm/queryCrmConfigByOrganId";
        public static String qualityItemTreeUrl = "item/getQualityItemTreeByTaskId";
        public static String itemFocusOrderListUrl = "item/getItemFocusOrderList";
        public static String finishItemFocusUrl = "item/finishTaskItemFocus";
        public static String finishItemOnlyUrl = "item/finishTaskItemOnly";
        /**
         * basePath is itself rewritten before the endpoints are, so after startup it holds the
         * scheme plus this value.
         */
        public static String basePath = "/qdp-rosetta-app/api/json/";
        public static String calendarDetailUrl = "calendar/queryCalendarDetail";
        public static String taskListPageV2Url = "taskList/queryTaskListWithPageV2";
        public static String taskListUrl = "taskList/queryTaskList";
        public static String taskDetailUrl = "taskList/queryTaskDetailById";
        public static String qualityItemListUrl = "item/queryQualityItemList";
        public static String firstLabelUrl = "problem/getFirstLabel";
        public static String secondLabelUrl = "problem/getSecondLabel";
        public static String labelsUrl = "problem/getLables";
        public static String userPageUrl = "compass/getUserPage";
        public static String userAllUrl = "compass/getUserAll";
        public static String problemUrl = "problem/problem";
        public static String taskItemUrl = "item/queryTaskItem";
        public static String addTemporaryTaskUrl = "temporary/addTemporaryTask";
        public static String regionListUrl = "compass/getRegionList";
        public static String childTaskListUrl = "temporary/queryChildTaskList";
        public static String addChildTaskUrl = "temporary/addChildTask";
        public static String deleteChildTasksUrl = "temporary/deleteChildTasks";
        public static String deleteTemporaryTaskUrl = "temporary/deleteTemporaryTask";
        public static String taskPointUrl = "point/getTaskPoint";
        public static String itemNotApplyUrl = "item/itemNotApply";
        public static String finishTemporaryTaskUrl = "temporary/finishTask";
        public static String pointQualifyUrl = "point/pointQualify";
        public static String finishQualityItemUrl = "item/finishQualityItem";
        public static String leadTypeEnumUrl = "taskList/queryLeadTypeEnum";
        public static String loginUrl = "userData/login";
    }

}
