package com.selvevio.plugin.common.library.utils;

import android.util.Log;

import com.selvevio.sdk.manager.BusinessConstant;

/**
 * Every method writes only when BusinessConstant.DEBUG is true. Otherwise it does nothing.
 */
public class QdLog {
    /**
     * Send an error message. It is typically used to report exceptions.
     *
     * @param message The message you would like logged.
     */
    public static void e(Object obj, String message) {
        // The tag is obj's simple class name, and obj must not be null. A String first argument
        // selects e(String, String) instead, so the tag is that text.
        if (BusinessConstant.DEBUG) Log.e( obj.getClass().getSimpleName(), message);
    }

    /**
     * Send an info message. It is typically used to report exceptions.
     *
     * @param message The message you would like logged.
     */
    public static void i(Object obj, String message) {
        // A String first argument selects i(String, String), so the tag is that text.
        if (BusinessConstant.DEBUG) Log.i( obj.getClass().getSimpleName(), message);
    }

    /**
     * Send an warn message. It is typically used to report exceptions.
     *
     * @param message The message you would like logged.
     */
    public static void w(Object obj, String message) {
        if (BusinessConstant.DEBUG) Log.w( obj.getClass().getSimpleName(), message);
    }
    /**
     * Send a {@link android.util.Log} #ERROR message and log the exception.
     *
     * @param tag       Used to identify the source of a log message. It usually identifies the class or activity where
     *                  the log call occurs.
     * @param message   The message you would like logged.
     * @param throwable An exception to log
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (BusinessConstant.DEBUG) Log.e(tag, message, throwable);
    }

    /**
     * Send an info message. It is typically used to report exceptions.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies the class or activity where the
     *                log call occurs.
     * @param message The message you would like logged.
     */
    public static void i(String tag, String message) {
        if (BusinessConstant.DEBUG) Log.i(tag, message);
    }

    /**
     * Debug messages are not logged.
     *
     * @param tag     Used to identify the source of a log message. It usually identifies the class or activity where the
     *                log call occurs.
     * @param message The message you would like logged.
     */
    public static void d(String tag, String message) {
    }

/**
 * Send a warn message at info level.
 *
 * @param tag     Used to identify the source of a log message. It usually identifies the class or activity where the
 *                log call occurs.
 * @param message The message you would like logged.
 */
    public static void w(String tag, String message) {
        // Warnings are written at info priority, not warn.
        if (BusinessConstant.DEBUG) Log.i(tag, message);
    }

    /**
     * Send an error message at info level.
     *
     * @param message The message you would like logged.
     */
    public static void e(String tag, String message) {
        // Writes at info priority. Only e(Object, String) and e(String, String, Throwable) use
        // error priority.
        if (BusinessConstant.DEBUG) Log.i(tag, message);
    }

    public static void i(String tag, Object obj) {
        // A null obj is skipped. A String argument binds to i(String, String) instead.
        if (BusinessConstant.DEBUG && obj != null) Log.i(tag, obj.toString());
    }
}
