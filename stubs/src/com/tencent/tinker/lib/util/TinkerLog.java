// Stand-in for Tinker's com.tencent.tinker.lib.util.TinkerLog (hot-patch SDK, not served by a registry here):
// only the log interface that the project implements (guanjia logging.LogAdapter).
package com.tencent.tinker.lib.util;

public class TinkerLog {

    public interface TinkerLogImp {

        void w(String tag, String format, Object... obj);

        void i(String tag, String format, Object... obj);

        void e(String tag, String format, Object... obj);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);
    }
}
