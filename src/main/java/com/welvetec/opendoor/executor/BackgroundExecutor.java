/*
 * Runs work off the UI thread through one static thread pool, which the static execute method
 * reaches without creating the singleton. The lazily built singleton also starts a dedicated
 * HandlerThread whose handler relays posted Runnables into that same pool. It also creates a
 * handler bound to the main looper.
 */
package com.welvetec.opendoor.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台执行器
 * @ClassName BackgroundExecutor
 * @Description 负责把一些需要操作，放到无UI的子线程运行，防止阻塞UI。
 */
public final class BackgroundExecutor {
    /** 用于Worker线程的Handler */
    private WorkerHandler workerHandler = null;
    /** 用于主线程的Handler */
    private MainHandler mainHandler = null;
    /** 工作线程 */
    private HandlerThread workerThread = null;

    /***
     * @Description 获取单例的实例
     * @return 单例的实例
     */
    public static BackgroundExecutor getInstance() {
        // The holder class is initialised only on the first call, so the HandlerThread starts at
        // that moment rather than when the pool is first used.
        return SingletonHolder.instance;
    }

    /**
     *  单例类持有者
     *  @ClassName SingletonHolder
     *  @Description 利用JVM加载方式实现单例
     */
    private static final class SingletonHolder {
        /** 单例的实例 */
        public static BackgroundExecutor instance = new BackgroundExecutor();
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable r) {
            // Threads are named with a counter starting at 1, giving "BackgroundExecutor #1", then
            // "#2", and so on.
            return new Thread(r, "BackgroundExecutor #" + counter.getAndIncrement());
        }
    };
    /**
     * This queue holds at most ten waiting tasks. With the pool below, the first 10 tasks each get
     * a core thread and the next 10 wait here. Further tasks start extra threads, up to 128 in
     * total, and extra threads that stay idle for one second end. Once 128 threads are busy and
     * the queue is full, DiscardPolicy drops new tasks silently.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

    /** 具体执行任务的线程池 */
    public static final ExecutorService pool = new ThreadPoolExecutor(
            10,
            128,
            1,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            new ThreadPoolExecutor.DiscardPolicy()
    );

    /***
     * @Description 构造方法
     */
    private BackgroundExecutor(){
        // 开辟工作线程
        workerThread = new HandlerThread("BackgroundExecutor_thread");
        // 启动工作线程
        workerThread.start();
        // 生成工作Handler
        workerHandler = new WorkerHandler(workerThread.getLooper());
        // 生成主线程Handler
        mainHandler = new MainHandler(Looper.getMainLooper());
    }

    /***
     * @Description 执行任务
     * @param task 需要异步执行的任务
     */
    public static void execute(Runnable task){
		// This returns at once, and a task dropped by the discard policy raises no exception for
		// the caller.
		pool.execute(task);
    }

    final class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Only messages carrying the fixed what code are handled. Their obj must be a Runnable
            // or the cast throws, and the task then runs on the pool, not on this worker thread.
            super.handleMessage(msg);
            // 判断消息类型：执行任务
            if(msg.what == 20141102){
                // 从 Object 中取出 Runnable 执行
                BackgroundExecutor.execute((Runnable)msg.obj);
            }
        }
    }

    final class MainHandler extends Handler {
        /***
         * @Description 构造方法
         * @param looper looper对象
         */
        public MainHandler(Looper looper) {
            super(looper);
        }
    }
}
