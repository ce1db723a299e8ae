/*
 * Connects a Flutter app to the WeChat open SDK over two channels. Dart calls on "we_chat_plugin"
 * are turned into SDK requests, and each call returns whether the request was handed off.
 * Callbacks from the WeChat app go back over "we_chat_event_plugin" as maps, to whichever sink
 * Dart asked for when it started listening. The channels are registered only when the manifest
 * carries "oemID" metadata, and that same check sets the app id and secret from the package name.
 * A shared IWXAPI is created on the first call, and the static instance lets handleIntent route
 * WeChat's returned Intent to the event handler.
 */
package com.dralenex.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WeChatPlugin implements FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
    /**
     * Shared by every method and by handleIntent; stays null until the first onMethodCall or
     * handleIntent creates it.
     */
    private IWXAPI api;
    Context context;
    /**
     * Set only by onListen; while it is null, callbacks are logged and then dropped.
     */
    private EventChannel.EventSink onResp;
    private EventChannel.EventSink onReq;
    private Result loginResult;
    private Result payResult;
    /**
     * Set on every attach, so when several engines attach, handleIntent always uses the one
     * attached last.
     */
    private static WeChatPlugin instance = null;
    /**
     * Passed to api.handleIntent, so these callbacks run only when some caller invokes
     * handleIntent with the Intent WeChat delivered.
     */
    private IWXAPIEventHandler weChatHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
            Log.v("WeChat", "android plugin：onReq=" + onReq);
            if (onReq != null) {
                // The SDK request class is used as a key to look up a converter, and that
                // converter flattens the request into a map for Dart.
                BaseReq request = BaseReq.getBaseReq(baseReq.getClass());
                Map<String, Object> data = request.getBaseData(baseReq);
                onReq.success(data);
            }
        }

        @Override
        public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
            int errorCode = baseResp.errCode;
            Log.v("WeChat", "android plugin：onResp baseResp=" + baseResp.toString() + ", --------errorCode=" + errorCode + ", type=" + baseResp.getType() + ", openId=" + baseResp.openId + ", class=" + baseResp.getClass());
            // Only a successful auth response logs its code; what is emitted below doesn't depend
            // on this block.
            if (errorCode == 0) {
                if (baseResp.getClass() == SendAuth.Resp.class) {
                    SendAuth.Resp auth = (SendAuth.Resp) baseResp;
                    Log.v("WeChat", "android plugin：onResp code=" + auth.code);
                }
            }
            if (onResp != null) {
                Map<String, Object> data;
                // The class must match exactly, so a subclass of PayResp takes the generic branch
                // below.
                if (baseResp.getClass() == PayResp.class) {
                    data = new HashMap<>();
                    data.put("errCode", baseResp.errCode);
                    data.put("type", baseResp.getType());
                    data.put("openId", baseResp.openId);
                    PayResp payResp = (PayResp) baseResp;
                    data.put("prepayId", payResp.prepayId);
                    data.put("returnKey", payResp.returnKey);
                    data.put("extData", payResp.extData);
                    data.put("errStr", baseResp.errStr);
                    // Strips the SDK package so Dart sees a short type name, e.g.
                    // "com.tencent.mm.opensdk.modelpay.PayResp" becomes "PayResp".
                    data.put("runtimeType", baseResp.getClass().getName().replace("com.tencent.mm.opensdk.modelpay.", ""));
                    Log.v("WeChat", "android plugin：onResp map=" + data);
                    onResp.success(data);
                } else {
                    // Non-pay responses are converted by a helper chosen from the SDK response
                    // class, in the same way as onReq above.
                    BaseResp response = BaseResp.getBaseResp(baseResp.getClass());
                    data = response.getBaseData(baseResp);
                    Log.v("WeChat", "android plugin：onResp data=" + data);
                    onResp.success(data);
                }
            }
        }
    };
    /**
     * Both stay null unless checkOemidById matches one of the known package names.
     */
    private String weChatAppId = null;
    private String weChatAppSecret = null;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        instance = this;
        context = binding.getApplicationContext();
        // Returning here leaves no handler on either channel, so Dart calls to this plugin get no
        // answer from it.
        if (!checkOemidById(context)) {
            return;
        }
        Log.v("WeChat", "android plugin：onAttached AppId=" + weChatAppId);
        MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "we_chat_plugin");
        EventChannel eventChannel = new EventChannel(binding.getBinaryMessenger(), "we_chat_event_plugin");
        eventChannel.setStreamHandler(this);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }


    @Override
    public void onCancel(Object arguments) {
        Log.v("WeChat", "android plugin：onCancel arguments");
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        Log.v("WeChat", "android plugin：onListen arguments=" + (arguments != null ? arguments.toString() : "null") + ", events=" + (events != null ? events.toString() : "null"));
        // The listen argument picks the sink; any other argument is logged and its sink is not
        // stored.
        if ("onReq".equals(arguments)) {
            this.onReq = events;
        } else if ("onResp".equals(arguments)) {
            this.onResp = events;
        }
    }

    /**
     * Returns false when the app's own info or metadata can't be read or has no "oemID". It
     * returns true for any other package too, leaving the id and secret null.
     */
    private boolean checkOemidById(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null == applicationInfo || null == applicationInfo.metaData) {
            return false;
        }
        String appgame = applicationInfo.metaData.getString("oemID");
        if (null == appgame) {
            return false;
        }
        if (applicationInfo.packageName.equals("com.garlerio.ookcam")) {
            weChatAppId = "YOUR_WECHAT_APP_ID_1";
            weChatAppSecret = "YOUR_WECHAT_APP_SECRET_1";
        } else if (applicationInfo.packageName.equals("vstc.AKCXKJ.client")) {
            weChatAppId = "YOUR_WECHAT_APP_ID_2";
            weChatAppSecret = "YOUR_WECHAT_APP_SECRET_2";
        }else if (applicationInfo.packageName.equals("com.dralenex.vstar")) {
            weChatAppId = "YOUR_WECHAT_APP_ID_3";
            weChatAppSecret = "YOUR_WECHAT_APP_SECRET_3";
        }
        return true;
    }

    /**
     * Makes a transaction tag from the type and the current millis, e.g. "text" gives
     * "text1234567890123".
     */
    private String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Re-registers the app id each time WeChat broadcasts its refresh action; it is registered
     * once, together with the first api creation.
     */
    private BroadcastReceiver weChatReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("WeChat", "android plugin：Receiver AppId=" + weChatAppId);
            api.registerApp(weChatAppId);
        }
    };

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        Log.v("WeChat", "android plugin：onMethodCall method=" + call.method);
        // Lazy setup runs once per plugin: create the api, register the app id, then listen for
        // WeChat's refresh broadcast. The receiver is exported so a broadcast from another app can
        // reach it.
        if (null == api) {
            api = WXAPIFactory.createWXAPI(context, weChatAppId, true);
            api.registerApp(weChatAppId);
            context.registerReceiver(weChatReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        }


        if ("isWXAppInstalled".equals(call.method)) {
            result.success(api.isWXAppInstalled());
        } else if ("isWXAppSupportApi".equals(call.method)) {
            // Any nonzero supported API level counts as supported.
            result.success(api.getWXAppSupportAPI() != 0);
        } else if ("getWXAppInstallUrl".equals(call.method)) {
            result.success(false);
        } else if ("isLogOut".equals(call.method)) {
            // The api field stays set, so the setup above doesn't run again after this call.
            api.unregisterApp();
            result.success(true);
        } else if ("getApiVersion".equals(call.method)) {
            result.success(0);
        } else if ("openWXApp".equals(call.method)) {
            result.success(api.openWXApp());
        } else if ("getAppId".equals(call.method)) {
            result.success(weChatAppId);
        } else if ("getAppSecret".equals(call.method)) {
            result.success(weChatAppSecret);
        } else if ("sendReq".equals(call.method)) {
            sendReq(call.arguments, result);
        } else if ("sendResp".equals(call.method)) {
            sendResp(call.arguments, result);
        } else if ("pay".equals(call.method)) {
            pay(call.arguments, result);
        } else if ("openMiniPro".equals(call.method)) {
            openMiniPro(call.arguments, result);
        } else if ("shareText".equals(call.method)) {
            shareText(call.arguments, result);
        } else if ("shareWebPage".equals(call.method)) {
            shareWebPage(call.arguments, result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Requires exactly a HashMap; any other argument, or a runtimeType that can't be instantiated,
     * answers false without calling the SDK.
     */
    private void sendReq(Object data, Result result) {
        if (data != null && data.getClass() == HashMap.class) {
            Map<String, Object> request = (Map<String, Object>) data;
            BaseReq baseReq = (BaseReq) dictionaryConvertObject(request);
            if (baseReq != null) {
                // The wrapper found by runtimeType builds the SDK request from the same map, and
                // the result only tells whether the SDK accepted it for sending.
                boolean results = api.sendReq(baseReq.getBaseReq(request));
                result.success(results);
            } else {
                result.success(false);
            }
        } else {
            result.success(false);
        }
    }

    private void sendResp(Object data, Result result) {
        if (data != null && data.getClass() == HashMap.class) {
            Map<String, Object> request = (Map<String, Object>) data;
            BaseResp baseReq = (BaseResp) dictionaryConvertObject(request);
            if (baseReq != null) {
                boolean results = api.sendResp(baseReq.getBaseResp(request));
                result.success(results);
            } else {
                result.success(false);
            }
        } else {
            result.success(false);
        }
    }

    private Object dictionaryConvertObject(Map<String, Object> dict) {
        // Concatenation turns a missing key into the string "null", so this check passes and
        // Class.forName below fails instead.
        String runtimeType = "" + dict.get("runtimeType");
        if (TextUtils.isEmpty(runtimeType)) {
            return null;
        }
        Object baseReq = null;

        try {
            // Looks up runtimeType as a class in the plugin's own package, so a Dart name "Foo"
            // resolves to com.dralenex.wechat.Foo. The class needs an accessible no-arg
            // constructor, and any lookup or construction failure is printed and returns null.
            Class reqClass = Class.forName("com.dralenex.wechat." + runtimeType);
            baseReq = reqClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return baseReq;
    }

    /**
     * 支付请求
     */
    private void pay(Object data, final Result result) {
        // As with sendReq, only an exact HashMap is accepted.
        if (data == null || data.getClass() != HashMap.class) {
            result.success(false);
            return;
        }
        Map<String, Object> dict = (Map<String, Object>) data;

        String appId = (String) dict.get("appId");
        String partnerId = (String) dict.get("partnerId");
        String prepayId = (String) dict.get("prepayId");
        String packageValue = (String) dict.get("packageValue");
        String nonceStr = (String) dict.get("nonceStr");
        // timeStamp must arrive as an Integer; it is sent as a decimal string, e.g. 123456 becomes
        // "123456".
        Integer timeStamp = (Integer) dict.get("timeStamp");
        String sign = (String) dict.get("sign");

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = "" + timeStamp;
        request.sign = sign;

        // This only reports the hand-off to WeChat; the payment outcome arrives later as a PayResp
        // on the onResp event sink.
        final boolean results = api.sendReq(request);
        Log.v("WeChat", "android plugin：pay appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId + ", packageValue=" + packageValue + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", sign=" + sign + ", ---results=" + results);
        result.success(results);
    }
    private void openMiniPro(Object data,final Result result){
        if (data == null) {
            result.success(false);
            return;
        }
        Log.e("lorbevex", "openMiniPro");
        // Expects a list of [mini program id, page path] in that order; the list needs at least
        // two elements.
        ArrayList<Object> dict = (ArrayList<Object>) data;
        String id=(String)dict.get(0);
        String path=(String)dict.get(1);
        // Uses a fresh IWXAPI for the same app id rather than the shared field.
        IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        Log.e("lorbevex", "openMiniPro:"+id+" path ："+path);
        req.userName = id; //小程序原始Id，形如：gh_xxxxxxxx
        req.path = path;    //小程序页面有参数路劲
        req.miniprogramType = 0;//正式版
        boolean uu=api.sendReq(req);
        result.success(uu);
    }

    private void shareText(Object data, final Result result) {
        // Accepts any Map. Empty or missing text answers false before the SDK is called, and the
        // text also fills the description.
        if (data instanceof Map) {
            Map<String, Object> request = (Map<String, Object>) data;
            String text = (String) request.get("text");
            if (TextUtils.isEmpty(text)) {
                result.success(false);
                return;
            }
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObject;
            msg.description = text;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            // A scene that is missing or not numeric falls back to 0.
            req.scene = getIntValue(request.get("scene"), 0);
            req.message = msg;

            boolean results = api.sendReq(req);
            result.success(results);
        } else {
            result.success(false);
        }
    }

    /**
     * 分享网页
     */
    private void shareWebPage(Object data, final Result result) {
        if (data instanceof Map) {
            Map<String, Object> request = (Map<String, Object>) data;
            String url = (String) request.get("url");
            if (TextUtils.isEmpty(url)) {
                result.success(false);
                return;
            }
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;

            // Title and description may be null; only the url is checked.
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = (String) request.get("title");
            msg.description = (String) request.get("description");

            // The thumbnail may come as raw bytes or as a list of numbers; any other type leaves
            // thumbData unset.
            Object thumb = request.get("thumbnail");
            if (thumb instanceof byte[]) {
                msg.thumbData = (byte[]) thumb;
            } else if (thumb instanceof ArrayList) {
                ArrayList<Object> list = (ArrayList<Object>) thumb;
                byte[] values = new byte[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (item instanceof Number) {
                        // Each number is narrowed to a byte, e.g. 200 becomes -56; non-numeric
                        // entries become 0.
                        values[i] = ((Number) item).byteValue();
                    } else {
                        values[i] = 0;
                    }
                }
                msg.thumbData = values;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.scene = getIntValue(request.get("scene"), 0);
            req.message = msg;
            boolean results = api.sendReq(req);
            result.success(results);
        } else {
            result.success(false);
        }
    }

    /**
     * Truncates non-integers, e.g. 1.9 gives 1; null and non-numbers give the default.
     */
    private int getIntValue(Object data, int defaultValue) {
        if (data instanceof Number) {
            return ((Number) data).intValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Does nothing before any engine has attached. If no method call has created the api yet, it
     * is created here without registerApp, and the callbacks then go to weChatHandler.
     */
    public static void handleIntent(Intent intent) {
        WeChatPlugin plugin = instance;
        if (plugin != null) {
            if (plugin.api == null) plugin.api = WXAPIFactory.createWXAPI(plugin.context, plugin.weChatAppId, true);
            plugin.api.handleIntent(intent, plugin.weChatHandler);
        }
    }
}
