/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imlib.ipc;

import android.content.Context;
import android.util.Log;

/**
 * Logs a crash of the process and then hands it to the handler that was in place before, so the
 * process still ends as it would have.
 */
public class RongExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    public RongExceptionHandler(Context context) {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("RongExceptionHandler", "crash in " + thread.getName(), error);
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, error);
        }
    }
}
