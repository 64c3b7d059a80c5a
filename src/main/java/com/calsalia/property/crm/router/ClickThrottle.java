/*
 * Rejects clicks that come within 500 ms of the last accepted click, using one static timestamp
 * shared by all callers.
 */
package com.calsalia.property.crm.router;

/**
 * 快速点击拦截器
 */
public class ClickThrottle {
    private static long lastClickTime;

    //点击时间间隔
    private static final int INTERVAL_TIME = 500;

    public static synchronized boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged; clicks at 0, 400 and 600 ms give false,
        // true, false.
        if (time - lastClickTime < INTERVAL_TIME) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

}
