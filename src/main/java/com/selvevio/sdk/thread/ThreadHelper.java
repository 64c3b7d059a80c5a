/*
 * Lazily creates one shared single-thread executor and replaces it with a new one once it has been
 * shut down. Tasks submitted to the same instance run one at a time, in submission order.
 */
package com.selvevio.sdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共享的单线程池：提交的任务按顺序在同一个后台线程上执行
 */
public class ThreadHelper {
    private static ExecutorService singlePool;

    private ThreadHelper() {
    }

    public static synchronized ExecutorService getSinglePool() {
        if (singlePool == null || singlePool.isShutdown()) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }
}
