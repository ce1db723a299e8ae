// Stand-in for the Flutter engine's DartExecutor (not served). There is no Dart here: the host
// (a test or the start example) plays Dart. It delivers a method call to a channel's handler and
// reads the Reply, listens on an event channel and reads the Sink, and finds every call the app
// made to Dart in getCallsToDart(). An observer, where set, sees each of these as it happens.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final List<CallToDart> callsToDart = Collections.synchronizedList(new ArrayList<>());
    private volatile Consumer<Object> observer;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result callback) {
        CallToDart call = new CallToDart(channel, method, arguments, callback);
        callsToDart.add(call);
        notifyObserver(call);
    }

    /** Host side: Dart calls {@code method} on {@code channel}; a channel with no handler answers notImplemented. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply(channel, method);
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** Host side: Dart listens on an event channel. */
    public Sink listen(String channel, Object arguments) {
        Sink sink = new Sink(channel);
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("No stream handler on " + channel);
        }
        handler.onListen(arguments, sink);
        return sink;
    }

    /** Host side: Dart cancels its subscription. */
    public void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    public List<CallToDart> getCallsToDart() {
        synchronized (callsToDart) {
            return new ArrayList<>(callsToDart);
        }
    }

    public void setObserver(Consumer<Object> observer) {
        this.observer = observer;
    }

    private void notifyObserver(Object what) {
        Consumer<Object> current = observer;
        if (current != null) {
            current.accept(what);
        }
    }

    /** A call the app made to Dart; the host may answer it through {@code callback}. */
    public static final class CallToDart {
        public final String channel;
        public final String method;
        public final Object arguments;
        public final MethodChannel.Result callback;

        CallToDart(String channel, String method, Object arguments, MethodChannel.Result callback) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
            this.callback = callback;
        }

        @Override
        public String toString() {
            return "to Dart " + channel + " " + method + " " + arguments;
        }
    }

    /** The answer to one call from Dart; it may come later, from another thread. */
    public final class Reply implements MethodChannel.Result {
        public final String channel;
        public final String method;
        private volatile boolean answered;
        private volatile boolean notImplemented;
        private volatile Object value;
        private volatile String errorCode;
        private volatile String errorMessage;
        private volatile Object errorDetails;

        Reply(String channel, String method) {
            this.channel = channel;
            this.method = method;
        }

        @Override
        public void success(Object result) {
            value = result;
            answer();
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
            answer();
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answer();
        }

        private void answer() {
            if (answered) {
                throw new IllegalStateException("Reply already submitted");
            }
            answered = true;
            notifyObserver(this);
        }

        public boolean isAnswered() {
            return answered;
        }

        public boolean isNotImplemented() {
            return notImplemented;
        }

        public boolean isError() {
            return errorCode != null;
        }

        public Object getValue() {
            return value;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Object getErrorDetails() {
            return errorDetails;
        }

        @Override
        public String toString() {
            String head = "reply " + channel + " " + method + ": ";
            if (!answered) {
                return head + "(no answer)";
            } else if (notImplemented) {
                return head + "notImplemented";
            } else if (errorCode != null) {
                return head + "error " + errorCode + " " + errorMessage + " " + errorDetails;
            }
            return head + value;
        }
    }

    /** What the app sends on one event channel subscription. */
    public final class Sink implements EventChannel.EventSink {
        public final String channel;
        private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
        private volatile boolean ended;

        Sink(String channel) {
            this.channel = channel;
        }

        @Override
        public void success(Object event) {
            events.add(event);
            notifyObserver(new Event(channel, event));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            Object event = "error " + errorCode + " " + errorMessage + " " + errorDetails;
            events.add(event);
            notifyObserver(new Event(channel, event));
        }

        @Override
        public void endOfStream() {
            ended = true;
            notifyObserver(new Event(channel, "endOfStream"));
        }

        public List<Object> getEvents() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }

        public boolean isEnded() {
            return ended;
        }
    }

    /** One event the app sent on an event channel. */
    public static final class Event {
        public final String channel;
        public final Object value;

        Event(String channel, Object value) {
            this.channel = channel;
            this.value = value;
        }

        @Override
        public String toString() {
            return "event " + channel + ": " + value;
        }
    }
}
