package com.selvevio.plugin.common.library.luca.crash;

/**
 * Where CrashHandler puts the report of an uncaught exception.
 */
public interface ISave {

    void writeCrash(String content);
}
