/*
 * Records uncaught exceptions. Once install runs, the process default handler saves the stack
 * trace text into the SDK preference store and then passes the exception to whatever default
 * handler was set before.
 */
package app.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * <p>统一捕捉无感堆栈。</p>
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static final CrashReporter instance = new CrashReporter();

    public Thread.UncaughtExceptionHandler defaultHandler;

    public static String stackTraceToString(Throwable throwable) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        boolean autoFlush = true;
        // With autoFlush, each println inside printStackTrace flushes through to the byte stream,
        // so toByteArray below sees the whole trace before the writers are closed.
        PrintWriter printWriter = new PrintWriter(outputStreamWriter, autoFlush);
        throwable.printStackTrace(printWriter);
        String result = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        printWriter.close();
        outputStreamWriter.close();
        outputStream.close();
        return result;
    }

    public final void reportCrash(Thread thread, Throwable throwable) {
        String stackTrace = null;
        try {
            stackTrace = stackTraceToString(throwable);
        } catch (IOException ignore) {}
        // If the trace could not be built, the stored value is null; the write is silently skipped
        // while PrefsStore has not been initialized.
        PrefsStore.getInstance().putString2("yt.ad.multi.sdk.crash", stackTrace);
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * <p>安装。</p>
     */
    public void install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        reportCrash(t, e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
