// Stand-in for the Flutter engine's BinaryMessenger (not served). No bytes cross here: the
// channels register their handlers by name, and what the app sends to Dart goes through
// invokeMethod and the event sinks. DartExecutor is the one implementation.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** A call from the app to Dart; {@code callback} may be null. */
    void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result callback);
}
