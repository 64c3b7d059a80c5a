package com.welvetec.opendoor;

import android.util.Log;

/**
 * Log of the door SDK. Nothing is written until debug is switched on (debugLog or the API host).
 */
public final class Logger2 {
    public static boolean debugEnabled = false;

    private Logger2() {
    }

    public static void enableDebug() {
        debugEnabled = true;
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg), e);
        }
    }
}
