package app.util;

/**
 * Hands an error of a job to the current thread's uncaught-exception handler, as an error nothing
 * else handles.
 */
public final class ErrorHandler {

    public static void handle(Job<?> job, Throwable throwable) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
