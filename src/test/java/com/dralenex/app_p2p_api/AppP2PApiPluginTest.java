package com.dralenex.app_p2p_api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.PluginHost;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P2P device sessions on "app_p2p_api_channel", joined through the registrant. */
@RunWith(RobolectricTestRunner.class)
public class AppP2PApiPluginTest {

    private final PluginHost host = new PluginHost();
    private final DartExecutor dart = host.dart;

    private DartExecutor.Reply call(String method, Object... args) throws InterruptedException {
        return host.call("app_p2p_api_channel", method, new ArrayList<>(Arrays.asList(args)));
    }

    @Test
    public void clientLifecycleCachesTheDeviceIps() throws Exception {
        DartExecutor.Sink connect = dart.listen("app_p2p_api_event_channel/connect", "connect");
        Object ptr = call("client_create", "VSTA123456", null).getValue();
        assertEquals(0, call("client_connect", ptr, false, "888888").getValue());
        assertEquals(Arrays.asList(ptr, 1), connect.getEvents().get(0));
        assertEquals("127.0.0.1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_p2p_api_ips", Context.MODE_PRIVATE).getString("did_VSTA123456", null));
        assertEquals(Arrays.asList(true, 0), call("client_check_mode", ptr).getValue());
        assertEquals(true, call("client_destroy", ptr).getValue());
        assertTrue(call("client_login", ptr, "admin", "888888").isError());
    }

    @Test
    public void cgiAnswerComesOnTheCommandChannel() throws Exception {
        DartExecutor.Sink command = dart.listen("app_p2p_api_event_channel/command", "command");
        Object ptr = call("client_create", "VSTA654321", null).getValue();
        assertEquals(false, call("client_write_cig", ptr, "get_status.cgi?", 0).getValue());
        call("client_connect", ptr, false, "888888", 126, 0);
        assertEquals(true, call("client_write_cig", ptr, "get_status.cgi?", 0).getValue());
        List<?> event = (List<?>) command.getEvents().get(0);
        assertEquals(15, event.get(1));
        assertArrayEquals("get_status.cgi?".getBytes(StandardCharsets.UTF_8), (byte[]) event.get(2));
        assertEquals(Arrays.asList(0, 0, 0), call("client_check_buffer", ptr, 0).getValue());
    }

    @Test
    public void aBadArgumentInAPooledCallIsAnsweredWithAnError() throws Exception {
        Object ptr = call("client_create", "VSTA000001", null).getValue();
        assertTrue(call("client_write", ptr, 0, "not bytes", 1).isError());
    }
}
