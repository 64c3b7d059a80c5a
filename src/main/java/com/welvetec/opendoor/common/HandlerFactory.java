package com.welvetec.opendoor.common;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background looper for the door SDK's timeouts and Bluetooth steps.
 */
public final class HandlerFactory {
    private static HandlerThread thread;

    private HandlerFactory() {
    }

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("qd-opendoor");
            thread.start();
        }
        return thread.getLooper();
    }
}
