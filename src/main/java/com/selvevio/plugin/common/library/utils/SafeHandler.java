package com.selvevio.plugin.common.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its host weakly and passes each message to the host's
 * handleMessage; once the host is gone (or is a finishing activity) messages are dropped, so a
 * late message neither leaks nor touches a closed screen.
 */
public class SafeHandler extends Handler {

    public interface IHandlerHost {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandlerHost> mHost;

    public SafeHandler(IHandlerHost host) {
        super(Looper.getMainLooper());
        mHost = new WeakReference<>(host);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandlerHost host = mHost.get();
        if (host == null) {
            return;
        }
        if (host instanceof android.app.Activity && ((android.app.Activity) host).isFinishing()) {
            return;
        }
        host.handleMessage(msg);
    }
}
