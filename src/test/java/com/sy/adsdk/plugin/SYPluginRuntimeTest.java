package com.sy.adsdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;

import com.sy.adsdk.SYAdSdk;
import com.sy.adsdk.misc.PluginClassLoader;
import com.sy.adsdk.pkg.AdapterRegistry;
import com.sy.adsdk.pkg.PluginInfo;
import com.sy.adsdk.plugin.receiver.StubBroadcastReceiver;
import com.sy.adsdk.plugin.runtime.PluginActivity;
import com.sy.adsdk.plugin.runtime.PluginActivityDelegate;
import com.sy.adsdk.plugin.runtime.PluginReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** SY plugin runtime: class loading, receiver routing, activity delegate. */
@RunWith(RobolectricTestRunner.class)
public class SYPluginRuntimeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    public static class EchoReceiver extends PluginReceiver {
        static final List<String> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent.getStringExtra("msg"));
        }
    }

    public static class HostedActivity extends PluginActivity {
    }

    @Test
    public void classesMissingFromThePluginComeFromTheHost() throws Exception {
        PluginClassLoader loader = new PluginClassLoader(new File(app.getFilesDir(), "absent.apk").getPath(),
                app.getCacheDir().getPath(), null, getClass().getClassLoader());
        assertSame(SYAdSdk.class, loader.loadClass("com.sy.adsdk.SYAdSdk"));
    }

    @Test
    public void aRoutedBroadcastReachesThePluginsReceiver() {
        AdapterRegistry.getInstance().register("plugin-test", () -> new PluginInfo("plugin-test", "1",
                getClass().getClassLoader(), Map.of(EchoReceiver.class.getName(), "echo"), null));
        app.sendBroadcast(new Intent(app, StubBroadcastReceiver.class)
                .putExtra("plugin_key", "plugin-test")
                .putExtra("plugin_receiver_name", EchoReceiver.class.getName())
                .putExtra("msg", "hi"));
        app.sendBroadcast(new Intent(app, StubBroadcastReceiver.class)
                .putExtra("plugin_key", "plugin-test")
                .putExtra("plugin_receiver_name", "not.Listed")
                .putExtra("msg", "dropped"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hi"), EchoReceiver.received);
    }

    @Test
    public void aPluginActivityHandsCallbacksToItsHost() {
        HostedActivity activity = Robolectric.buildActivity(HostedActivity.class).create().get();
        List<String> calls = new ArrayList<>();
        activity.setDelegate((PluginActivityDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PluginActivityDelegate.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        activity.onSaveInstanceState(new Bundle(), new PersistableBundle());
        activity.startActivities(new Intent[] {new Intent()});
        activity.setTheme(1);
        assertEquals(List.of("superOnSaveInstanceState", "startActivities", "setTheme"), calls);
    }
}
