/*
 * Wraps an IDataHandle in a JDK dynamic proxy that passes each call on to target.
 */
package com.qd.stat.data

import com.qd.stat.utils.logE
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * 数据管理代理：统计出错只记日志，不抛给宿主应用
 */
class DataProxy(private val target: IDataHandle) {

    companion object {
        private const val TAG = "DataProxy"
    }

    fun get(): IDataHandle {
        return Proxy.newProxyInstance(
            IDataHandle::class.java.classLoader,
            arrayOf(IDataHandle::class.java)
        ) { _, method, args ->
            try {
                // args is null for methods with no parameters, so an empty array is spread
                // instead. Only InvocationTargetException is caught: the target's own exception is
                // logged and the call returns null.
                method.invoke(target, *(args ?: arrayOf()))
            } catch (e: InvocationTargetException) {
                logE(TAG, "${method.name}: ${e.targetException}")
                null
            }
        } as IDataHandle
    }
}
