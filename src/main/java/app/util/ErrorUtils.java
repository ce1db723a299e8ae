/*
 * Static entry point that passes a job and its throwable to ErrorHandler.handle.
 */
package app.util;

public final class ErrorUtils {
    public static final void reportError(Job<?> job, Throwable throwable) {
        ErrorHandler.handle(job, throwable);
    }
}
