package com.dralenex.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorbebex.push.honor_push.HonorPushService;
import com.dralenex.getui_push.GetuiPushService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import com.garlerio.ookcam.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.PluginHost;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** Getui and Honor push, from an app start through the registered plugins. */
@RunWith(RobolectricTestRunner.class)
public class GetuiHonorPushTest {

    private Application app;
    private ActivityController<MainActivity> screen;
    private DartExecutor dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void start(Intent launch) {
        new PluginHost().drain("getui_push/event", "honor_push/event");
        screen = Robolectric.buildActivity(MainActivity.class, launch).setup();
        dart = screen.get().getFlutterEngine().getDartExecutor();
    }

    private List<Object> listen(String channel) {
        DartExecutor.Sink sink = dart.listen(channel, null);
        shadowOf(Looper.getMainLooper()).idle();
        return sink.getEvents();
    }

    /** What the push service does: start the app's GTIntentService with one event. */
    private static void deliver(String event, java.io.Serializable data) {
        Intent intent = new Intent(GTIntentService.ACTION).putExtra(GTIntentService.EVENT, event).putExtra(GTIntentService.DATA, data);
        Robolectric.buildService(GetuiPushService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void getuiTokenAfterInitialize() {
        start(new Intent());
        String cid = (String) dart.call("getui_push", "requestToken", null).getValue();
        assertEquals(32, cid.length());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(cid, started.getStringExtra(GTIntentService.DATA));
    }

    @Test
    public void getuiServiceEventsReachDart() {
        start(new Intent());
        deliver("cid", "0f1e2d3c");
        deliver("transmit", new GTTransmitMessage("dX1", "0f1e2d3c", app.getPackageName(), "m1", "t1", "p1",
                "{\"did\":\"VSTC-9\"}".getBytes(StandardCharsets.UTF_8)));
        GTNotificationMessage note = new GTNotificationMessage("dX1", "0f1e2d3c", app.getPackageName(), "m2", "t2",
                "Alarm", "Motion at door", "{}");
        deliver("arrived", note);
        deliver("clicked", note);

        List<Object> events = listen("getui_push/event");
        assertEquals(Map.of("method", "onNewToken", "token", "0f1e2d3c"), events.get(0));
        assertEquals("onNotificationReceived", ((Map<?, ?>) events.get(1)).get("method"));
        Map<?, ?> transmit = (Map<?, ?>) ((Map<?, ?>) events.get(2)).get("RemoteMessage");
        assertEquals("{\"did\":\"VSTC-9\"}", transmit.get("payload"));
        Map<?, ?> clicked = (Map<?, ?>) events.get(3);
        assertEquals("onActionNotificationMessages", clicked.get("method"));
        assertEquals("Alarm", ((Map<?, ?>) clicked.get("RemoteMessage")).get("title"));
    }

    @Test
    public void honorInitAndToken() {
        start(new Intent());
        assertEquals(false, dart.call("honor_push", "onInit", null).getValue());
        ShadowBuild.setBrand("HONOR");
        assertEquals(true, dart.call("honor_push", "onInit", null).getValue());
        assertEquals(32, ((String) dart.call("honor_push", "requestToken", null).getValue()).length());
    }

    @Test
    public void honorEventsAndTaps() {
        start(new Intent().putExtra("content", "{\"messageId\":\"77\"}"));
        HonorPushService service = Robolectric.setupService(HonorPushService.class);
        service.onNewToken("hn-token");
        service.onMessageReceived(new HonorPushDataMsg(1, 5501L, 0, "{\"alarm\":1}"));
        DartExecutor.Sink sink = dart.listen("honor_push/event", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("method", "onNewToken", "token", "hn-token"), sink.getEvents().get(0));
        assertEquals(Map.of("message_version", 1, "message_id", 5501L, "message_type", 0, "data", "{\"alarm\":1}"),
                ((Map<?, ?>) sink.getEvents().get(1)).get("RemoteMessage"));
        assertEquals(2, sink.getEvents().size());

        screen.newIntent(new Intent().putExtra("content", "{\"deviceId\":\"VSTC-3\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("method", "onActionNotification", "ActionNotification", "{\"deviceId\":\"VSTC-3\"}"),
                sink.getEvents().get(2));
    }

    @Test
    public void honorTapPostedBeforeCancelWaitsForTheNextListener() {
        start(new Intent());
        listen("honor_push/event");
        screen.newIntent(new Intent().putExtra("content", "{\"deviceId\":\"VSTC-5\"}"));
        dart.cancel("honor_push/event", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("method", "onActionNotification", "ActionNotification", "{\"deviceId\":\"VSTC-5\"}"),
                listen("honor_push/event").get(0));
    }
}
