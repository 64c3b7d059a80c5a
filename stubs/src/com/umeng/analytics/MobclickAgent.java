/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves. A plain
 * stand-in: it takes the events and page views, writes them to the debug log and sends nothing.
 * Written from the project's callers: only the members they call.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static boolean catchUncaughtExceptions = true;
    private static boolean handlerInstalled;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        remember(context);
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        remember(context);
        Log.d(TAG, "event " + eventId + " " + attributes);
    }

    public static void onResume(Context context) {
        remember(context);
        Log.d(TAG, "resume " + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        remember(context);
        Log.d(TAG, "pause " + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    /**
     * Whether crashes are logged here (then handed on to the handler that was there before). The
     * handler is put in place once; turning this off makes it hand crashes on without logging.
     */
    public static synchronized void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
        if (enabled && !handlerInstalled) {
            handlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    if (catchUncaughtExceptions) {
                        Log.e(TAG, "crash in " + thread.getName(), error);
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }

    /** Keeps the application context where the SDK's other parts read it. */
    private static void remember(Context context) {
        if (UMSLEnvelopeBuild.mContext == null && context != null) {
            UMSLEnvelopeBuild.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
