/*
 * Relays push events to Dart over a Flutter event stream and answers Dart method calls for init
 * and token requests. One shared instance holds the current EventSink. While no sink is attached,
 * incoming messages and notification actions are queued and the latest token is kept; onListen
 * replays them in the order token, messages, actions. Each delivery is posted to the main looper
 * and checks the sink again when it runs, queuing the item if the stream was cancelled in the
 * meantime.
 */
package com.dorbebex.push.honor_push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wa.c_2;
import wa.d_2;

public class HonorPushDispatcher implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    /**
     * Created lazily by getInstance, so all callers share one sink, one set of queues and one
     * stored token.
     */
    private static HonorPushDispatcher instance;

    private EventChannel.EventSink eventSink;
    /**
     * Null until setContext runs; onInit passes it to the c_2 calls.
     */
    private Context context = null;

    /**
     * store message when EventSink not ready
     */
    private ArrayList<d_2> pendingMessages = new ArrayList<>();

    /**
     * store actionNotification when EventSink not ready
     */
    private ArrayList<Map<String,Object>> pendingActions = new ArrayList<>();

    /**
     * save token when is onNewToken now and token will send to dart when EventSink ready
     */
    private String token;

 /*
 * store Handler object from main looper
 * */
    private Handler handler;


    private HonorPushDispatcher() {
        // Bound to the main looper so every sink call runs on the main thread, as Flutter's
        // EventSink requires.
        handler = new Handler(Looper.getMainLooper());
    }

    static HonorPushDispatcher getInstance(){
        if(instance == null){
            instance = new HonorPushDispatcher();
        }
        return instance;
    }
    /**
     * Only a "content" entry with a non-null value becomes an event, sent as method
     * onActionNotification with ActionNotification set to the value's toString(). When a sink is
     * present, a map without that entry is dropped. When no sink is present, the whole map is
     * queued and later passed back through here by onListen.
     */
    void sendActionNotification( Map<String, Object> map  ) {
        Log.e("onMessageReceived", "sendActionNotification=》 " + map.toString());

        if(eventSink != null){
            // Map keys are unique, so at most one event is posted per map.
            for (String key : map.keySet()) {
                if (key.equals("content") && map.get(key) != null) {
                    Log.e("onMessageReceived", "sendActionNotification=》key is content " + map.get(key).toString());

                    Map<String,Object> actionMap = new HashMap<>();
                    actionMap.put("method","onActionNotification");
                    actionMap.put("ActionNotification", map.get(key).toString());

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field at run time; a sink cleared by onCancel before this
                            // runs queues the map instead.
                            if (eventSink != null) {
                                eventSink.success(actionMap);
                            } else {
                                // Queues the original map rather than actionMap, so a replay
                                // rebuilds the event from scratch.
                                pendingActions.add(map);
                            }
                        }
                    });
                }
            }
        }else{
            pendingActions.add(map);
        }
    }


    /**
     * Sends a nested map: method onMessageReceived, and under RemoteMessage the results of c(),
     * b(), getType() and a() as message_version, message_id, message_type and data.
     */
    void sendMessage(d_2 message){
        if(eventSink != null){
            Log.e("onMessageReceived", "sendMessage=》 " + "eventSink != null");

            Map<String,Object> map = new HashMap<String,Object>();
            map.put("method","onMessageReceived");
            Map<String,Object> message2Map = new HashMap<String,Object>();
            // The inner map is filled after it is put, which works because the outer map holds the
            // same object.
            map.put("RemoteMessage",message2Map);
            message2Map.put("message_version", message.c());
            message2Map.put("message_id",message.b());
            message2Map.put("message_type",message.getType());
            message2Map.put("data",message.a());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventSink != null) {
                        eventSink.success(map);
                    } else {
                        // Queues the message object itself, so onListen can rebuild the map
                        // through this method.
                        pendingMessages.add(message);
                    }
                }
            });
        }else{
            pendingMessages.add(message);
        }
    }

    /**
     * Only one token is held while no sink is attached; a newer call overwrites an older unsent
     * one.
     */
    void sendNewToken(final String newToken){
        if(eventSink != null){
            Map<String,Object> map = new HashMap<>();
            map.put("method","onNewToken");
            map.put("token",newToken);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventSink != null) {
                        eventSink.success(map);
                    } else {
                        token = newToken;
                    }
                }
            });
        }else{
            token = newToken;
        }
    }


    @Override
    public void onCancel(Object o) {
        if (eventSink != null) {
            eventSink.endOfStream();
        }
        eventSink = null;
    }

    @Override
    public void onListen(Object o, EventChannel.EventSink eventSink) {
        Log.e("onMessageReceived", "onListen" + "----");
        // A repeated listen closes the earlier stream before adopting the new sink.
        if (this.eventSink != null) {
            this.eventSink.endOfStream();
            this.eventSink = null;
        }
        this.eventSink = eventSink;

        //token已经生成
        if (token != null) {
            // The new sink is already set, so this posts the token. Clearing the field right after
            // is fine, because the posted task writes it back only if the sink is gone when it
            // runs.
            sendNewToken(token);
            token = null;
        }

        //消息数据大于0
        if (pendingMessages.size() > 0) {
            // For example, with two queued messages, two deliveries are posted and then the list
            // is cleared. With the sink set, sendMessage never appends during the loop, so the
            // captured size stays valid.
            int pendingMessageSize = pendingMessages.size();
            for (int i = 0; i < pendingMessageSize; i++) {
                sendMessage(pendingMessages.get(i));
            }
            pendingMessages.clear();
        }

        //点击通知数据大于0
        if (pendingActions.size() > 0) {
            int pendingActionNum = pendingActions.size();
            for (int i = 0; i < pendingActionNum; i++) {
                sendActionNotification(pendingActions.get(i));
            }
            pendingActions.clear();
        }

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method){

            case "onInit":
                // Answers true only when c_2.b().a(context) returns true, after also calling
                // d(context, true). Otherwise it answers false and d is never called.
                if (c_2.b().a(context)) {
                    c_2.b().d(context, true);
                    result.success(true);
                } else {
                    result.success(false);
                }
                break;

            case "requestToken":
                requestToken(result);
                break;

            default:
                // Any other method name answers notImplemented.
                result.notImplemented();
                break;
        }

    }


    private void requestToken(MethodChannel.Result result) {
        // The callback with the int answers null, so Dart gets no token.
        c_2.b().c(new wa.b_2<String>() {

            @Override
            public void a(int i, String s) {
                result.success(null);
            }

            @Override
            public void onSuccess(String s) {
                result.success(s);
            }
        });
    }

    /**
     * Sets the context that onInit hands to c_2; it stays null until this is called.
     */
    void setContext(Context context) {
        this.context = context;
    }
}
