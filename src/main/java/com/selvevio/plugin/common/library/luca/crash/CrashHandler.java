package com.selvevio.plugin.common.library.luca.crash;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches the exceptions that nothing else caught: writes a report (time, thread, device, stack
 * trace) through the ISave given to init, then hands the exception to the handler that was there
 * before, so the app ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler sInstance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean mInitialized;
    private ISave mLogSaver;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    public void init(ISave logSaver) {
        mLogSaver = logSaver;
        // the handler in place before the first init; a later init must not take a handler that
        // already hands crashes on to this one
        if (!mInitialized) {
            mInitialized = true;
            Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
            mDefaultHandler = current == this ? null : current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (mLogSaver != null) {
                mLogSaver.writeCrash(buildReport(thread, ex));
            }
        } catch (Throwable ignored) {
            // a failed report must not hide the crash itself
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    static String buildReport(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        PrintWriter writer = new PrintWriter(trace);
        ex.printStackTrace(writer);
        writer.flush();
        return "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + "\n"
                + "thread: " + (thread == null ? "" : thread.getName()) + "\n"
                + "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n"
                + trace.toString();
    }
}
