/*
 * Forwards each message from a JavaScript bridge to Flutter as a "javascriptBrigeMessage" call
 * carrying this bridge's channel name and the message text. Flutter's answer is relayed to the
 * JavaScript callback as a string. The channel call always happens on the given handler's thread.
 */
package web.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import jsbridge.JsBridge;

class JavaScriptBridgeHandler implements JsBridge.JsMessageListener {
    private final MethodChannel channel;
    private final String channelName;
    private final Handler handler;

    JavaScriptBridgeHandler(MethodChannel channel, String channelName, Handler handler) {
        this.channel = channel;
        this.channelName = channelName;
        this.handler = handler;
    }

    @Override
    public void onMessage(final String message, final JsBridge.JsCallback jsCallback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("channel", channelName);
                // Concatenating with "" turns a null message into the text "null", so the map
                // always holds a string.
                data.put("message", message + "");
                channel.invokeMethod("javascriptBrigeMessage", data, new MethodChannel.Result() {
                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                        Log.d("JavaScriptBridge", "error: " + errorCode +
                                " errorMessage:" + errorMessage +
                                " errorDetails:" + errorDetails);
                        // Errors reach JavaScript only as the fixed string "error"; the code,
                        // message and details are only logged.
                        jsCallback.callback("error");
                    }

                    @Override
                    public void success(@Nullable Object result) {
                        if (jsCallback == null)return;
                        // A non-null result is sent as its toString(), and a null result as the
                        // fixed string "success".
                        if (result != null) {
                            jsCallback.callback(result.toString());
                        } else {
                            jsCallback.callback("success");
                        }
                    }

                    @Override
                    public void notImplemented() {
                        jsCallback.callback("notImplemented");
                    }
                });
            }
        };
        // Runs the call inline when already on the handler's looper and posts it otherwise, so the
        // channel call is always made on that thread.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }

    }
}
