package xyz.calretra.common.v2.crash;

/**
 * Sees uncaught exceptions before the app's own handler does.
 */
public interface IScopeCrashHandler extends Thread.UncaughtExceptionHandler {
}
