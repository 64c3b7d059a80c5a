/*
 * Holds the request path and the key for fetching subsystems with their failure causes.
 */
package com.calsalia.property.elevator.constant;

public class ApiPaths {

    /***
     * 获取子系统及故障原因
     */
    public static String subSystemFailureCauseUrl = "orderType/getSubSystemAndFailureCause";

    public static String subSystemFailureCauseKey = "EvSubSystemAndFailureCause";
}
