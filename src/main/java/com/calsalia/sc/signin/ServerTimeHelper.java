/*
 * Keeps the gap between the device and server clocks so that now() returns server-aligned time.
 */
package com.calsalia.sc.signin;

public class ServerTimeHelper {
    private static ServerTimeHelper instance;
    /**
     * Stays 0 until setServerTime is called, so now() equals device time.
     */
    private long serverTimeDiff = 0;

    private ServerTimeHelper() {
    }

    public static ServerTimeHelper getInstance() {
        if (instance == null) {
            instance = new ServerTimeHelper();
        }

        return instance;
    }

    public void setServerTime(long serverTimeMillis) {
        long diff = System.currentTimeMillis() - serverTimeMillis;
        // The integer division truncates: a 5999 ms gap counts as 5 and is treated as no offset,
        // while 6000 ms is kept as the offset.
        if (Math.abs((diff / 1000)) <= 5) {
            serverTimeDiff = 0;
        } else {
            serverTimeDiff = diff;
        }
    }

    public long now() {
        return System.currentTimeMillis() - serverTimeDiff;
    }
}
