package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusStreamTest {

    @Test
    public void networkChangesReachTheSink() {
        Context context = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(context);
        NetworkInfoProvider provider = new NetworkInfoProvider(context);
        NetworkStatusStream stream = new NetworkStatusStream(context, provider);
        new EventChannel(engine.getDartExecutor(), "network_status").setStreamHandler(stream);
        DartExecutor.Sink sink = engine.getDartExecutor().listen("network_status", null);

        ConnectivityManager cm = provider.getConnectivityManager();
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onLost(cm.getActiveNetwork());
        stream.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> events = sink.getEvents();
        assertEquals("none", events.get(1));
        assertEquals(provider.getNetworkStatus(), events.get(0));

        engine.getDartExecutor().cancel("network_status", null);
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }
}
