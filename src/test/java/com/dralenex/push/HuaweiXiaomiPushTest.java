package com.dralenex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dralenex.huawei_push.HuaweiPushService;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import com.garlerio.ookcam.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.PluginHost;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/** Huawei and Xiaomi push, from an app start through the registered plugins. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiXiaomiPushTest {

    private Application app;
    private Bundle metaData;
    private DartExecutor dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** Starts the app's Flutter screen with this launch intent; Dart is not listening yet. */
    private void start(Intent launch) {
        new PluginHost().drain("huawei_push/event", "xiaomi_push/event");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    private DartExecutor.Reply callAndWait(String channel, String method) throws InterruptedException {
        return PluginHost.await(dart.call(channel, method, null));
    }

    private List<Object> listen(String channel) {
        shadowOf(Looper.getMainLooper()).idle();
        DartExecutor.Sink sink = dart.listen(channel, null);
        shadowOf(Looper.getMainLooper()).idle();
        return sink.getEvents();
    }

    private static Intent broadcast(String event, MiPushMessage message) {
        return new Intent(PushMessageReceiver.ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessageReceiver.EVENT, event).putExtra("key_message", message);
    }

    @Test
    public void huaweiTokenAndCore() throws Exception {
        start(new Intent());
        assertEquals(32, ((String) callAndWait("huawei_push", "requestToken").getValue()).length());
        metaData.remove("com.huawei.hms.client.appid");
        assertNull(callAndWait("huawei_push", "requestToken").getValue());

        assertEquals(false, dart.call("huawei_push", "hasHuaweiCore", null).getValue());
        ShadowBuild.setBrand("HUAWEI");
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "27");
        assertEquals(true, dart.call("huawei_push", "hasHuaweiCore", null).getValue());
    }

    @Test
    public void huaweiEventsBeforeListenAreReplayed() {
        start(new Intent().putExtra("_push_msgid", "m-81").putExtra("deviceId", "VSTC-1").putExtra("analysisExt", "x"));
        HuaweiPushService service = Robolectric.setupService(HuaweiPushService.class);
        service.onNewToken("hw-token-1");
        Bundle message = new Bundle();
        message.putString("message_id", "0861");
        Bundle data = new Bundle();
        data.putString("alarm", "motion");
        message.putBundle("data", data);
        Bundle notification = new Bundle();
        notification.putString("title", "Camera");
        message.putBundle("notification", notification);
        service.onMessageReceived(new RemoteMessage(message));

        List<Object> events = listen("huawei_push/event");
        assertEquals("hw-token-1", ((Map<?, ?>) events.get(0)).get("token"));
        Map<?, ?> received = (Map<?, ?>) ((Map<?, ?>) events.get(1)).get("RemoteMessage");
        assertEquals("0861", received.get("message_id"));
        assertEquals("motion", ((Map<?, ?>) received.get("data")).get("alarm"));
        assertEquals("Camera", ((Map<?, ?>) received.get("notification")).get("title"));
        Map<?, ?> click = (Map<?, ?>) events.get(2);
        assertEquals("onActionNotification", click.get("method"));
        assertEquals(Map.of("_push_msgid", "m-81", "deviceId", "VSTC-1"), click.get("ActionNotification"));
    }

    @Test
    public void xiaomiTokenAndCore() throws Exception {
        start(new Intent());
        String regId = (String) callAndWait("xiaomi_push", "requestToken").getValue();
        List<Object> events = listen("xiaomi_push/event");
        assertEquals(Map.of("method", "onNewToken", "token", regId), events.get(0));
        metaData.remove("XIAOMI_APPKEY");
        assertNull(callAndWait("xiaomi_push", "requestToken").getValue());

        ShadowBuild.setBrand("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");
        assertEquals(true, dart.call("xiaomi_push", "hasMiCore", null).getValue());
    }

    @Test
    public void xiaomiMessagesAndClicks() {
        MiPushMessage tapped = new MiPushMessage();
        tapped.setMessageId("sdm-1");
        start(new Intent().putExtra("key_message", tapped));
        MiPushMessage passThrough = new MiPushMessage();
        passThrough.setContent("{\"cmd\":\"wake\"}");
        passThrough.setPassThrough(1);
        app.sendBroadcast(broadcast("pass_through", passThrough));
        MiPushMessage arrived = new MiPushMessage();
        arrived.setTitle("Doorbell");
        app.sendBroadcast(broadcast("arrived", arrived));

        List<Object> events = listen("xiaomi_push/event");
        assertEquals("onNotificationReceived", ((Map<?, ?>) events.get(0)).get("method"));
        assertEquals("Doorbell", ((Map<?, ?>) ((Map<?, ?>) events.get(0)).get("RemoteMessage")).get("title"));
        assertEquals("onMessageReceived", ((Map<?, ?>) events.get(1)).get("method"));
        assertEquals(1, ((Map<?, ?>) ((Map<?, ?>) events.get(1)).get("RemoteMessage")).get("pass_through"));
        assertEquals("onActionNotificationMessages", ((Map<?, ?>) events.get(2)).get("method"));
        assertEquals("sdm-1", ((Map<?, ?>) ((Map<?, ?>) events.get(2)).get("RemoteMessage")).get("message_id"));
    }

    @Test
    public void xiaomiQueueEmptiesPastTenPending() {
        start(new Intent());
        for (int i = 0; i < 11; i++) {
            app.sendBroadcast(broadcast("arrived", new MiPushMessage()));
        }
        assertTrue(listen("xiaomi_push/event").isEmpty());
    }
}
