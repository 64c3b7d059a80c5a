/*
 * Implements Logger by forwarding each call unchanged to android.util.Log at the matching level,
 * so code written against Logger writes to logcat by default.
 */
package com.selvevio.plugin.common.library.widget.photoview.log;

import android.util.Log;

public class LoggerDefault implements Logger {
    @Override
    public int d(String tag, String msg) {
        // Returns whatever android.util.Log returns, so callers get the same result as calling Log
        // directly.
        return Log.d(tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int d(String tag, String msg, Throwable tr) {
        // The Throwable overloads pass tr through, so Log adds its stack trace after msg.
        return Log.d(tag, msg, tr);
    }

    @Override
    public int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public int i(String tag, String msg, Throwable tr) {
        return Log.i(tag, msg, tr);
    }

    @Override
    public int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, msg, tr);
    }

    @Override
    public int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }
}
