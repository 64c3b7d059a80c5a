package com.welvetec.opendoor.wifi;

import android.os.Handler;
import android.os.Looper;

import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.qdaccess.QDAccessResult;

/**
 * Hands the answers that WifiOpenDoorHelper gets on its socket thread to the caller's callback on
 * the main thread, once per attempt, and tells the helper the attempt is over.
 */
public class WifiCallbackBridge {
    private final WifiOpenDoorHelper helper;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OpenDoorCallBackImpl callback;

    public WifiCallbackBridge(WifiOpenDoorHelper helper) {
        this.helper = helper;
    }

    synchronized void begin(OpenDoorCallBackImpl callback) {
        this.callback = callback;
    }

    void deliver(final String mac, final QDAccessResult result) {
        final OpenDoorCallBackImpl cb;
        synchronized (this) {
            cb = callback;
            callback = null;
        }
        if (cb == null) {
            return;
        }
        helper.onAttemptFinished();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onOpenDoorResult(mac, "1", result);
            }
        });
    }
}
