/*
 * Bridges the MiPush SDK to Flutter through one shared instance. It answers method-channel calls
 * ("requestToken", "hasMiCore") and feeds an event channel with tokens and push messages. The send
 * methods post to the main looper. There each one either emits a map tagged with a "method" name
 * to the current event sink, or buffers the item until a listener attaches. onListen then replays
 * the buffered token and messages and empties the buffers. setApplicationContext must run before
 * requestToken, since that method reads the stored context.
 */
package com.dralenex.xiaomi_push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dralenex.huawei_push.BuildProperties;
import com.dralenex.huawei_push.StrategyConfig;
import com.dralenex.huawei_push.SystemPropertiesProxy;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class XiaomiPushChannel implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    private static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    private static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    private static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";
    private static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    private static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";
    /**
     * Created lazily by getInstance and then shared by every caller, so the plugin and any other
     * sender reach the same sink and buffers.
     */
    private static XiaomiPushChannel instance;
    /**
     * Sink of the current Dart listener. It is null between onCancel and the next onListen, and
     * while it is null every outgoing event is buffered instead.
     */
    private EventChannel.EventSink eventSink;

    private Context context = null;
    /**
     * Holds only the latest token that arrived with no listener. A later token overwrites it, and
     * onListen sends it and resets it to null.
     */
    private String newToken;
    /**
     * These three buffers hold messages that arrived with no listener, in arrival order, for
     * onListen to replay. Each is emptied entirely when it would grow past ten entries.
     */
    private ArrayList<MiPushMessage> notificationMessages = new ArrayList<>();// Message
    private ArrayList<MiPushMessage> actionNotificationMessages = new ArrayList<>();// Message
    private ArrayList<MiPushMessage> transmitMessages = new ArrayList<>();// Message
    /**
     * All sink access and buffer updates run through this main-looper handler, so they happen on
     * one thread whichever thread calls a send method.
     */
    private Handler mainHandler;

    private XiaomiPushChannel(){
        mainHandler =  new Handler(Looper.getMainLooper());
    }


    /**
     * Creates the instance on first call and returns the same object afterwards.
     */
    static XiaomiPushChannel getInstance(){

        if(instance == null){
            instance = new XiaomiPushChannel();
        }
        return instance;
    }

    /**
     * Returns true only when the brand or manufacturer contains "HUAWEI" (or the brand contains
     * "HONOR"), getRomType reports EMUI, and the EMUI API level is above 9. For example, level
     * "10" gives true and "9" gives false.
     */
    private boolean hasHuaweiCore(){
        boolean hasCode = false;
        String deviceBrand = getDeviceBrand(); //Build.BRAND
        getSDKINT();
        String emuiAPI = getEMUIApi();               //Emui api level
        int emuiApi = 0;
        if(emuiAPI != null && !emuiAPI.isEmpty()){
            emuiApi = Integer.parseInt(getEMUIApi());
        }
        StrategyConfig.ROM_TYPE romType = this.getRomType(context);
        // Uppercasing before the substring search makes the brand match case-insensitive, so
        // "Honor" and "HONOR" both match.
        if(deviceBrand.toUpperCase().indexOf("HUAWEI") != -1
                || deviceBrand.toUpperCase().indexOf("HONOR") != -1
                || Build.MANUFACTURER.toUpperCase().indexOf("HUAWEI") != -1){
            if(romType == StrategyConfig.ROM_TYPE.EMUI){

                if(emuiApi > 9){
                    hasCode = true;
                }else{
                    hasCode = false;
                }

            }
        }
        return hasCode;
    }

    /**
     * Returns true only when the brand or manufacturer contains "XIAOMI" in any letter case and
     * getRomType also reports MIUI. For example, brand "Xiaomi" on a ROM without any MIUI property
     * gives false.
     */
    private boolean hasMiCore(){
        boolean hasCode = false;
        String deviceBrand = getDeviceBrand(); //Build.BRAND
        getSDKINT();
        String emuiAPI = getEMUIApi();               //Emui api level
        if(emuiAPI != null && !emuiAPI.isEmpty()){
            Integer.parseInt(getEMUIApi());
        }
        StrategyConfig.ROM_TYPE romType = this.getRomType(context);
        if(deviceBrand.toUpperCase().indexOf("XIAOMI") != -1
                || Build.MANUFACTURER.toUpperCase().indexOf("XIAOMI") != -1){
            if(romType == StrategyConfig.ROM_TYPE.MIUI ){

                    hasCode = true;

            }
        }
        return hasCode;
    }

    /**
     * Flattens the message into a map with snake_case keys for the Dart side. Each value is
     * exactly what the matching getter returns.
     */
    private HashMap<String,Object> messageToMap(MiPushMessage message){
        HashMap<String,Object> map = new HashMap<>();
        map.put("alias",message.getAlias());
        map.put("category",message.getCategory());
        map.put("content",message.getContent());
        map.put("description",message.getDescription());
        map.put("extra",message.getExtra());
        map.put("message_id",message.getMessageId());
        map.put("message_type",message.getMessageType());
        map.put("notify_id",message.getNotifyId());
        map.put("notify_type",message.getNotifyType());
        map.put("pass_through",message.getPassThrough());
        map.put("title",message.getTitle());
        map.put("topic",message.getTopic());
        map.put("user_account",message.getUserAccount());
        return map;
    }

    /**
     * Answers with the MiPushClient registration id, after registering with the app id and key
     * from the application's manifest meta-data. It answers null when the package info, its
     * meta-data bundle or either key is missing.
     */
    private void requestToken(MethodChannel.Result result){
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // metaData is null when the manifest declares no meta-data at all, so both this case and a
        // lookup failure end with a null result.
        if (applicationInfo == null || applicationInfo.metaData == null) {
            result.success(null);
            return;
        }

        // Values come from manifest metadata. The package prefix is stripped, e.g.
        // "com.dralenex.xiaomi_push:123" becomes "123". Registration happens only when both keys
        // are present.
        String appId = applicationInfo.metaData.getString("XIAOMI_APPID");
        String appKey = applicationInfo.metaData.getString("XIAOMI_APPKEY");
        if(appId != null && appKey != null){
            appId = appId.replace("com.dralenex.xiaomi_push:", "");
            appKey = appKey.replace("com.dralenex.xiaomi_push:", "");
            MiPushClient.registerPush(this.context,appId,appKey);
            // The id is read synchronously right after registerPush, so the result is whatever id
            // the SDK holds at that moment.
            result.success(MiPushClient.getRegId(this.context));
        } else {
            result.success(null);
        }
    }

    /**获取华为EMUI api level
     */
    public String getEMUIApi() {
        // "0" is the default, and any reflection failure leaves it in place, so callers always get
        // a numeric-looking string.
        String emuiApi = "0";
        try {
            // android.os.SystemProperties is not part of the public SDK, so its get(String) method
            // is found and called by reflection.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[] { String.class });
            // get is static, so the receiver passed to invoke is ignored.
            emuiApi = (String) getMethod.invoke(classType, new Object[] { KEY_EMUI_API_LEVEL });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty property value is also turned into "0". For example, a device without
        // the EMUI key yields "0", which callers can parse safely.
        if(emuiApi == null || emuiApi.equals("")){
            emuiApi = "0";
        }

        return emuiApi;
    }


    /**
     * Checks the property groups in a fixed order: EMUI keys, then MIUI keys, then Flyme keys,
     * then the display id. The first match wins, so a device with both EMUI and MIUI keys reports
     * EMUI.
     */
    public StrategyConfig.ROM_TYPE getRomType(Context context) {
        StrategyConfig.ROM_TYPE romType = StrategyConfig.ROM_TYPE.OTHER;

        try {
            BuildProperties  buildProperties = BuildProperties.newInstance();
            if (buildProperties.containsKey(KEY_EMUI_VERSION_CODE) ||
                    buildProperties.containsKey(KEY_EMUI_API_LEVEL) ||
                    buildProperties.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
                return StrategyConfig.ROM_TYPE.EMUI;
            }
            if (buildProperties.containsKey(KEY_MIUI_VERSION_CODE) ||
                    buildProperties.containsKey(KEY_MIUI_VERSION_NAME) ||
                    buildProperties.containsKey(KEY_MIUI_INTERNAL_STORAGE)) {
                return StrategyConfig.ROM_TYPE.MIUI;
            }
            if (buildProperties.containsKey(KEY_FLYME_ICON_FALG) ||
                    buildProperties.containsKey(KEY_FLYME_SETUP_FALG) ||
                    buildProperties.containsKey(KEY_FLYME_PUBLISH_FALG)) {
                return StrategyConfig.ROM_TYPE.FLYME;
            }
            // Last check: a display id containing "Flyme" (case-sensitive) also counts as FLYME.
            if (buildProperties.containsKey(KEY_FLYME_ID_FALG_KEY)) {
                String id = buildProperties.getProperty(KEY_FLYME_ID_FALG_KEY);
                if (!TextUtils.isEmpty(id)) {
                    if (id.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
                        return StrategyConfig.ROM_TYPE.FLYME;
                    }
                }
            }
        } catch (IOException e) {
            // Only an IOException switches to the SystemPropertiesProxy checks, which follow the
            // same EMUI, MIUI, Flyme order. Other exceptions propagate to the caller.
            if (SystemPropertiesProxy.isEMUI(context)) {
                romType = StrategyConfig.ROM_TYPE.EMUI;
            } else if (SystemPropertiesProxy.isMIUI(context)) {
                romType = StrategyConfig.ROM_TYPE.MIUI;
            } else if (SystemPropertiesProxy.isFlyme(context)) {
                romType = StrategyConfig.ROM_TYPE.FLYME;
            }
        }

        // OTHER is returned when nothing matched, or when the fallback checks all fail.
        return romType;
    }

    /**
     * Closes the stream and drops the sink so that later events are buffered. onDetachedFromEngine
     * also calls this with null arguments.
     */
    @Override
    public void onCancel(Object arguments) {

        if(eventSink != null){
            eventSink.endOfStream();
            eventSink = null;
        }

    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {

        // A second listen first closes the previous sink, so only one listener ever receives
        // events.
        if(eventSink != null){
            eventSink.endOfStream();
            eventSink = null;
        }

        eventSink = events;

        // Replays in this order: token, notifications, pass-through messages, action
        // notifications.
        if(this.newToken != null){
            sendToken(this.newToken);
            this.newToken = null;
        }

        // The send methods post to the main handler, so the replay runs after onListen returns.
        // The buffers are cleared now, while each posted runnable keeps its own message. If the
        // sink is cancelled before those runnables run, the messages are buffered again.
        if(notificationMessages.size() > 0){
            for (int i = 0, size = notificationMessages.size(); i < size; i++) {
                this.sendNotification(this.notificationMessages.get(i));
            }

            this.notificationMessages.clear();
        }

        if(this.transmitMessages.size() > 0){
            for (int i = 0, size = this.transmitMessages.size(); i < size; i++) {
                this.sendMessage(this.transmitMessages.get(i));
            }
            this.transmitMessages.clear();
        }

        if(this.actionNotificationMessages.size() > 0){
            for (int i = 0, size = this.actionNotificationMessages.size(); i < size; i++) {
                this.sendActionNotificationMessages(this.actionNotificationMessages.get(i));
            }
            this.actionNotificationMessages.clear();
        }

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Any method name other than the two handled here is answered with notImplemented.
        switch (call.method) {
            case "requestToken":
                this.requestToken(result);
                break;
            case "hasMiCore":
                result.success(this.hasMiCore());
                break;
            default:
                result.notImplemented();
        }
    }



    //Return Device Brand
    private String getDeviceBrand(){
        return Build.BRAND;
    }

    //Return SDK_INT
    private int getSDKINT(){
        return Build.VERSION.SDK_INT;
    }
    /**
     * Emits "onActionNotificationMessages" with the message map under "RemoteMessage", or buffers
     * the message when no listener is attached.
     */
    public void sendActionNotificationMessages(MiPushMessage message){
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(eventSink != null){
                    HashMap<String,Object> map = new HashMap<String, Object>();
                    map.put("method","onActionNotificationMessages");
                    map.put("RemoteMessage",messageToMap(message));
                    eventSink.success(map);
                }else{
                    actionNotificationMessages.add(message);

                    // An eleventh unsent message empties the whole buffer, dropping the ten older
                    // ones as well. So at most ten are ever waiting.
                    if(actionNotificationMessages.size() > 10){
                        actionNotificationMessages.clear();
                    }
                }
            }
        });
    }
    /**
     * Emits "onMessageReceived" for pass-through messages, with the same buffering as action
     * notifications.
     */
    void sendMessage(MiPushMessage message){
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(eventSink != null){
                    HashMap<String,Object> map = new HashMap<String, Object>();
                    map.put("method","onMessageReceived");
                    map.put("RemoteMessage", messageToMap(message));
                    eventSink.success(map);
                }else{
                    transmitMessages.add(message);

                    // Same ten-entry bound as the action-notification buffer.
                    if(transmitMessages.size() > 10){
                        transmitMessages.clear();
                    }
                }
            }
        });
    }
    /**
     * Emits "onNotificationReceived", with the same buffering as the other message kinds.
     */
    void sendNotification(MiPushMessage message){
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(eventSink != null){
                    HashMap<String,Object> map = new HashMap<String, Object>();
                    map.put("method","onNotificationReceived");
                    map.put("RemoteMessage",messageToMap(message));
                    eventSink.success(map);
                }else{
                    notificationMessages.add(message);
                    // Same ten-entry bound as the action-notification buffer.
                    if(notificationMessages.size() > 10){
                        notificationMessages.clear();
                    }
                }
            }
        });
    }
    /**
     * Emits "onNewToken". Unlike messages, only the most recent unsent token is kept.
     */
    void sendToken(String newToken){
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(eventSink != null){
                    HashMap<String,Object> map = new HashMap<String, Object>();
                    map.put("method","onNewToken");
                    map.put("token",newToken);
                    eventSink.success(map);
                }else{
                    XiaomiPushChannel.this.newToken = newToken;
                }
            }
        });
    }

    /**
     * onAttachedToEngine passes the application context here. requestToken needs it, and
     * getRomType's IOException fallback uses it.
     */
    void setApplicationContext(Context context) {
        this.context = context;
    }
}
