/*
 * Returns an ISqliteHandle proxy that queues each call and returns at once; the target then does
 * the work on the executor thread.
 */
package com.qd.stat.sqlite

import com.qd.stat.utils.logE
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 数据库代理：每个操作按调用顺序在同一个后台线程执行，回调也在这个线程；
 * 一个操作出错只记日志，不影响调用方。
 */
class SqliteProxy(private val target: ISqliteHandle) {

    companion object {
        private const val TAG = "SqliteProxy"

        /**
         * This single executor lives in the companion, so calls from every SqliteProxy share one
         * queue. The daemon flag lets the process end without waiting for it.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "QdStatistics-sqlite").apply { isDaemon = true }
        }
    }

    fun get(): ISqliteHandle {
        return Proxy.newProxyInstance(
            ISqliteHandle::class.java.classLoader,
            arrayOf(ISqliteHandle::class.java)
        ) { _, method, args ->
            if (method.declaringClass == Any::class.java) {
                // equals, hashCode and toString run at once on the caller's thread, because they
                // must return a value.
                method.invoke(target, *(args ?: arrayOf()))
            } else {
                // Every other method returns null straight away, which fits because all
                // ISqliteHandle methods return Unit.
                executor.execute {
                    try {
                        method.invoke(target, *(args ?: arrayOf()))
                    } catch (e: InvocationTargetException) {
                        logE(TAG, "${method.name}: ${e.targetException}")
                    } catch (e: Exception) {
                        logE(TAG, "${method.name}: $e")
                    }
                }
                null
            }
        } as ISqliteHandle
    }
}
