/*
 * Static logging front for the HTTP layer that passes messages to the orhanobut Logger under a
 * tag, gated by one global switch. The one-argument methods use the shared httpTag, which debug
 * can replace at runtime; each two-argument log method sets the tag before checking the switch.
 */
package com.selvevio.sdk.framework.http3.utils;

import com.orhanobut.logger.Logger;

public class HttpLogger {

    public static String httpTag = "QD_Http_Log";
    /**
     * Read by every log method; when false, messages are dropped but the tag is still set.
     */
    private static boolean isLogEnable = true;

    public static void d(String msg) {
        d(httpTag, msg);
    }

    public static void debug(boolean isLogEnable) {
        debug(httpTag, isLogEnable);
    }

    public static void e(String msg) {
        e(httpTag, msg);
    }

    public static void i(String msg) {
        i(httpTag, msg);
    }

    public static void setTag(String tag) {
        Logger.t(tag);
    }

    public static void v(String msg) {
        v(httpTag, msg);
    }

    public static void w(String msg) {
        w(httpTag, msg);
    }

    public static void d(String tag, String msg) {
        setTag(tag);
        if (isLogEnable) {
            // cast selects the logging overload instead of the tag setter
            Logger.d((Object) msg);
        }
    }

    /**
     * Changes the tag used by all later one-argument calls, not only the switch.
     */
    public static void debug(String tag, boolean isLogEnable) {
        httpTag = tag;
        HttpLogger.isLogEnable = isLogEnable;
    }

    public static void e(String tag, String msg) {
        setTag(tag);
        if (isLogEnable) {
            Logger.e(msg);
        }
    }

    public static void i(String tag, String msg) {
        setTag(tag);
        if (isLogEnable) {
            Logger.i(msg);
        }
    }

    public static void v(String tag, String msg) {
        setTag(tag);
        if (isLogEnable) {
            Logger.v(msg);
        }
    }

    public static void w(String tag, String msg) {
        setTag(tag);
        if (isLogEnable) {
            Logger.w(msg);
        }
    }

    /**
     * Writes the stack trace with printStackTrace to standard error, not through Logger.
     */
    public static void e(Throwable e) {
        setTag(httpTag);
        if (isLogEnable) {
            e.printStackTrace();
        }
    }
}
