package com.dralenex.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.garlerio.ookcam.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.PluginHost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat plugin as the app's engine registers it, with a WeChat package installed. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPluginTest {

    private Application app;
    private Bundle metaData;
    private DartExecutor dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 0x28000000;
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ComponentName home = new ComponentName("com.tencent.mm", "com.tencent.mm.Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, launcher);
        dart = new PluginHost().dart;
    }

    private Object call(String method, Object args) {
        return dart.call("we_chat_plugin", method, args).getValue();
    }

    private Bundle sentToWeChat() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getPackage());
        return intent.getExtras();
    }

    /** WeChat answers by starting the app's WXEntryActivity with the response's bundle. */
    private DartExecutor.Sink answerFromWeChat(BaseResp resp) {
        DartExecutor.Sink sink = dart.listen("we_chat_event_plugin", "onResp");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtras(bundle)).create();
        return sink;
    }

    @Test
    public void statusAndAppInfo() {
        assertEquals(true, call("isWXAppInstalled", null));
        assertEquals(true, call("isWXAppSupportApi", null));
        assertEquals(false, call("getWXAppInstallUrl", null));
        assertEquals(0, call("getApiVersion", null));
        assertEquals("YOUR_WECHAT_APP_ID_1", call("getAppId", null));
        assertEquals("YOUR_WECHAT_APP_SECRET_1", call("getAppSecret", null));
        assertEquals(true, call("openWXApp", null));
        assertEquals("com.tencent.mm.Home", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, call("isLogOut", null));
    }

    @Test
    public void loginRequestAndResponseRelay() {
        Map<String, Object> req = new HashMap<>();
        req.put("runtimeType", "SendAuthReq");
        req.put("scope", "snsapi_userinfo");
        req.put("state", "login-7");
        assertEquals(true, call("sendReq", req));
        SendAuth.Req sent = new SendAuth.Req(sentToWeChat());
        assertEquals("snsapi_userinfo", sent.scope);
        assertEquals("login-7", sent.state);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "0a1b2c";
        resp.state = "login-7";
        Map<?, ?> event = (Map<?, ?>) answerFromWeChat(resp).getEvents().get(0);
        assertEquals("SendAuthResp", event.get("runtimeType"));
        assertEquals(0, event.get("errCode"));
        assertEquals("0a1b2c", event.get("code"));
        assertEquals("login-7", event.get("state"));
    }

    @Test
    public void payRequest() {
        Map<String, Object> pay = new HashMap<>();
        pay.put("appId", "YOUR_WECHAT_APP_ID_1");
        pay.put("partnerId", "1900000109");
        pay.put("prepayId", "wx2017033010242291fcfe0db70013231072");
        pay.put("packageValue", "Sign=WXPay");
        pay.put("nonceStr", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
        pay.put("timeStamp", 1490840662);
        pay.put("sign", "C380BEC2BFD727A4B6845133519F3AD6");
        assertEquals(true, call("pay", pay));
        PayReq sent = new PayReq();
        sent.fromBundle(sentToWeChat());
        assertEquals("wx2017033010242291fcfe0db70013231072", sent.prepayId);
        assertEquals("1490840662", sent.timeStamp);
    }

    @Test
    public void shareTextAndWebPage() {
        Map<String, Object> text = new HashMap<>();
        text.put("text", "hello camera");
        text.put("scene", 1);
        assertEquals(true, call("shareText", text));
        SendMessageToWX.Req sentText = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(1, sentText.scene);
        assertEquals("hello camera", sentText.message.description);

        Map<String, Object> page = new HashMap<>();
        page.put("url", "https://example.test/share/1");
        page.put("title", "Clip");
        page.put("thumbnail", new java.util.ArrayList<>(Arrays.asList(1, 2, 3)));
        assertEquals(true, call("shareWebPage", page));
        SendMessageToWX.Req sentPage = new SendMessageToWX.Req(sentToWeChat());
        assertEquals("https://example.test/share/1", ((WXWebpageObject) sentPage.message.mediaObject).webpageUrl);
        assertEquals(3, sentPage.message.thumbData.length);
    }

    @Test
    public void miniProgramOpensAndAnswers() {
        assertEquals(true, call("openMiniPro", new java.util.ArrayList<>(Arrays.asList("gh_d43f693ca31f", "pages/device?id=7"))));
        Bundle sent = sentToWeChat();
        assertEquals(ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, sent.getInt("_wxapi_command_type"));

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"bound\":true}";
        Map<?, ?> event = (Map<?, ?>) answerFromWeChat(resp).getEvents().get(0);
        assertEquals("WXLaunchMiniProgramResp", event.get("runtimeType"));
        assertEquals("{\"bound\":true}", event.get("extMsg"));
    }

    @Test
    public void noChannelWithoutOemId() {
        metaData.remove("oemID");
        assertTrue(new PluginHost().dart.call("we_chat_plugin", "getAppId", null).isNotImplemented());
    }
}
