/*
 * Routes Tinker's log calls to Android Logcat, filtered by the static level. A call is written
 * only when level is at or below that method's threshold: 2 for info, 3 for warnings and 4 for
 * errors. Stack-trace errors are written at any level. When arguments are given, the message is
 * built by running String.format on the template.
 */
package com.taldabex.guanjia.logging;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 按级别输出到本地日志
 */
public class LogAdapter implements TinkerLog.TinkerLogImp {

    /**
     * Shared by all instances, and as an int field it starts at 0, a value at which every gated
     * method logs.
     */
    private static int level;

    // 警告日志
    @Override
    public void w(String tag, String template, Object... objects) {
        if (level <= 3) {
            // A null varargs array skips formatting, and the template is logged as it is.
            Log.w(tag, objects != null ? String.format(template, objects) : template);
        }
    }

    // 信息日志
    @Override
    public void i(String tag, String template, Object... objects) {
        if (level <= 2) {
            Log.i(tag, objects != null ? String.format(template, objects): template);
        }
    }

    // 带异常堆栈的错误日志
    @Override
    public void printErrStackTrace(String tag, Throwable throwable, String template, Object... objects) {
        if (objects != null) {
            template = String.format(template, objects);
        }
        // Keeps a null template from being concatenated, which would otherwise print "null".
        if (template == null) {
            template = "";
        }
        // Two spaces separate the message from the stack trace text that Log.getStackTraceString
        // returns.
        Log.e(tag, template + "  " + Log.getStackTraceString(throwable));
    }

    // 错误日志
    @Override
    public void e(String tag, String template, Object... objects) {
        if (level <= 4) {
            Log.e(tag, objects != null ? String.format(template, objects) : template);
        }
    }

}
