/*
 * Forwards debug and error logs to android.util.Log only while IS_DEBUG is true.
 */
package com.qd.stat.utils

import android.util.Log

/**
 * 调试模式下才输出的日志
 */
fun logD(tag: String, msg: String) {
    if (IS_DEBUG) {
        Log.d(tag, msg)
    }
}

fun logE(tag: String, msg: String) {
    if (IS_DEBUG) {
        Log.e(tag, msg)
    }
}
