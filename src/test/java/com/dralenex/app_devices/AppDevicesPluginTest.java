package com.dralenex.app_devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.flutter.plugins.PluginHost;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The devices plugin on "app_devices/command", joined through the registrant. */
@RunWith(RobolectricTestRunner.class)
public class AppDevicesPluginTest {

    private final PluginHost host = new PluginHost();
    private final Application app = RuntimeEnvironment.getApplication();

    private Object call(String method, Object... args) throws InterruptedException {
        return host.call("app_devices/command", method, new ArrayList<>(Arrays.asList(args))).getValue();
    }

    @Test
    public void voiceConfigPlaysAndStops() throws Exception {
        assertEquals(false, call("playVoiceConfig", "", "12345678"));
        assertEquals(true, call("playVoiceConfig", "Home-WiFi", "12345678"));
        assertEquals(true, call("stopVoiceConfig"));
    }

    @Test
    public void encryptedTextDecryptsWithTheSameKey() throws Exception {
        Object sealed = call("encrypt", "{\"user\":\"admin\"}", "device-key");
        assertNotEquals("{\"user\":\"admin\"}", sealed);
        assertEquals("{\"user\":\"admin\"}", call("decrypt", sealed, "device-key"));
    }

    @Test
    public void apCheckSeesThePhoneOnTheDeviceAp() throws Exception {
        WifiInfo info = new WifiInfo.Builder().setSsid("@MC-0123456".getBytes(StandardCharsets.UTF_8)).build();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals(true, call("android_ap", "MC-0123456"));
    }

    @Test
    public void alexaFallsBackToTheBrowserThenToAToast() throws Exception {
        assertEquals(true, call("start_bind_alexa", "alexa://link", "", "https://lwa.example/ap/oa?client_id=x"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://lwa.example/ap/oa?client_id=x", browser.getDataString());
        assertEquals(false, call("start_bind_alexa", "alexa://link"));
        assertEquals("Amazon Alexa not install", ShadowToast.getTextOfLatestToast());
    }
}
