/*
 * Creates threads whose names are a prefix plus a running counter. Every thread gets a shared
 * handler that turns any uncaught exception into an SDK log report carrying the thread and its
 * stack trace.
 */
package app.core.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdklog.LogReporter;
import app.sdklog.ErrorCodes;
import app.sdklog.SdkLog;

/**
 * <p>见名知意的线程工厂。</p>
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadGroup group;

    public final AtomicInteger threadCount;

    public final String namePrefix;

    public static final Thread.UncaughtExceptionHandler defaultHandler = new ThreadCrashHandler();

    public static class ThreadCrashHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            String stackTrace = null;
            try {
                stackTrace = CrashReporter.stackTraceToString(throwable);
            } catch (IOException ignore) {
            }
            // Thread's toString includes its name, priority and group; if the conversion failed,
            // the text null is appended in place of the trace.
            String title = "thread: " + thread + ", " + stackTrace;
            Map extra = new HashMap();
            extra.put("sdkecode", "ThreadFactory");
            extra.put("errmsg", title);
            SdkLog sdkLog = new SdkLog(ErrorCodes.THREAD_CRASH, null, null, null, extra);
            LogReporter.getInstance().report(sdkLog);
        }

    }

    public NamedThreadFactory(String namePrefix) {
        // The group comes from the thread that constructs the factory, not from the thread that
        // later calls newThread.
        group = Thread.currentThread().getThreadGroup();
        threadCount = new AtomicInteger(0);
        this.namePrefix = namePrefix;
    }

    /**
     * <p>新建线程。</p>
     */
    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement starts at zero, so the prefix pool yields pool-0, pool-1 and so on. A
        // per-thread handler takes precedence over the default handler installed by CrashReporter.
        Thread thread = new Thread(group, runnable, namePrefix + "-" + threadCount.getAndIncrement());
        thread.setUncaughtExceptionHandler(defaultHandler);
        return thread;
    }
}
