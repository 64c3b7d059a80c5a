package com.selvevio.plugin.common.library.application;

/**
 * Endpoints that the plug-ins' offline uploads share. Each group holds its base path and the
 * paths relative to it; BaseUrlConfig.setBaseUrl puts the server address in front of the base and
 * the base in front of each path, once at start. The paths are those the plug-ins' own API
 * classes use for the same calls (quality ApiConfig, sc ApiPaths, fm ApiUrls).
 */
public class GlobleConstant {

    /**
     * 新品质
     */
    public static class NewQuality {
        public static String BaseURL_API = "/qdp-rosetta-app/api/json/";
        // 问题记录
        public static String URL_SUBMIT_PROBLEM_RECORD = "problem/problem";
        // 点位合格
        public static String URL_TASK_POINT_QUALIFY = "point/pointQualify";
        // 标准完成
        public static String URL_TASK_STANDARD_COMPLETE = "item/finishQualityItem";
        public static String URL_LOGIN_NEW_QUALITY = "userData/login";
        // 关注项完成
        public static String URL_FINISH_TASK_ITEM_FOCUS = "item/finishTaskItemFocus";
    }

    /**
     * 巡更
     */
    public static class Sc {
        public static String BaseURL_API = "/";
        public static String URL_SUBMIT_PROBLEM_RECORD = "taldabex-hk/agent/app/createPointProblem/";
        public static String URL_TASK_FINISH_POINT = "taldabex-hk/agent/app/finishPoint/";
    }

    /**
     * FM
     */
    public static class Fm {
        public static String BASEURL_API = "/qdp-pyramid-api/";
        // 设备报修创建工单
        public static String URL_CREATE_FMEQUIP_ORDER = "api/json/fmOrder/createFMEquipOrder";
    }
}
