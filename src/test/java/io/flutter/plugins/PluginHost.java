package io.flutter.plugins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.robolectric.RuntimeEnvironment;

/** Plays Dart for the tests: an engine with the app's plugins registered, a call awaited to its reply. */
public final class PluginHost {

    public final DartExecutor dart;

    public PluginHost() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = engine.getDartExecutor();
    }

    /** Calls a method and runs the main looper until the reply comes (replies come from worker threads too). */
    public DartExecutor.Reply call(String channel, String method, Object arguments) throws InterruptedException {
        return await(dart.call(channel, method, arguments));
    }

    /** Runs the main looper until the reply comes. */
    public static DartExecutor.Reply await(DartExecutor.Reply reply) throws InterruptedException {
        for (int i = 0; i < 2000 && !reply.isAnswered(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reply.method + " answered", reply.isAnswered());
        return reply;
    }

    /** Listens on each event channel and cancels: process-wide channels drop what earlier runs left buffered. */
    public void drain(String... channels) {
        for (String channel : channels) {
            dart.listen(channel, null);
            shadowOf(Looper.getMainLooper()).idle();
            dart.cancel(channel, null);
        }
    }
}
