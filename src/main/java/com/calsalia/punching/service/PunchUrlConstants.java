/*
 * Holds the punch API paths, which stay relative until prefixPaths joins them to apiBasePath.
 */
package com.calsalia.punching.service;

public class PunchUrlConstants {
    public static String apiBasePath = "/qdp-torpedo-app/api/json/";
    public static String checkInfoPath = "check/getCheckInfoV2";
    public static String checkListPath = "check/getCheckListV2";
    public static String checkInPath = "check/checkInV2";

    /**
     * Each call prepends apiBasePath again, so a second call doubles the prefix.
     */
    public static void prefixPaths() {
        checkInfoPath = apiBasePath + checkInfoPath;
        checkListPath = apiBasePath + checkListPath;
        checkInPath = apiBasePath + checkInPath;
    }
}
