/*
 * Holds the two server bases, the selected base and the report paths; initReportUrl turns the
 * relative paths into full URLs by prefixing the selected base.
 */
package com.selvevio.plugin.common.library.luca.crash;

public class LucaConstant {

    public static final String API_BASEURL = "https://c.example/radar-api/radar/";
    public static final String QA_BASEURL = "http://203.0.113.81:8081/radar-api/radar/";
    public static String BASE_URL = API_BASEURL;//默认release的
    public static String URL_SUBMIT_PAGE_LOG = "v1/postNativePageInfo";
    public static String URL_SUBMIT_CRASH_LOG = "v1/postAppCrash";
    public static  String[] crashLogFolder = {"crashlog/"};

    /**
     * Prefixes whatever the two fields hold at the time of the call, so it expects them to still
     * be the bare relative paths.
     */
    public static void initReportUrl(){
        URL_SUBMIT_PAGE_LOG = BASE_URL + URL_SUBMIT_PAGE_LOG;
        URL_SUBMIT_CRASH_LOG = BASE_URL + URL_SUBMIT_CRASH_LOG;
    }

}
