/*
 * Provides eagerly created executors shared by the SDK: a fixed pool of 16 worker threads, a
 * scheduled pool with 2 core threads, and a handler on the main looper. Threads from both pools
 * report uncaught exceptions through NamedThreadFactory.
 */
package app.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * <p>获取手机的线程池。</p>
 */
public class ThreadPools {

    public static ThreadPools instance = new ThreadPools();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 使用定长线程池
    public final ExecutorService workerPool = Executors.newFixedThreadPool(16,
            new NamedThreadFactory("yt-multi-pool-thread"));

    // 创建一个核心线程数为 2 的定时任务线程池
    public final ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(2,
            new NamedThreadFactory("yt-multi-scheduler-thread"));


    public static ThreadPools getInstance() {
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();  // 已在主线程，直接执行
        } else {
            mainHandler.post(runnable);  // 确保在主线程执行
        }
    }

    public ExecutorService getWorkerPool() {
        return workerPool;
    }

    public ScheduledExecutorService getScheduledPool() {
        return scheduledPool;
    }

}
