/*
 * Pushes connectivity status strings to a Flutter event channel. onListen stores the sink and
 * registers a default-network callback: an available network makes it re-query the status from the
 * provider, and a lost one sends "none". Both callbacks post to the main looper before writing to
 * the sink, because ConnectivityManager delivers callbacks on its own thread and Flutter sinks
 * expect the platform thread. onCancel unregisters the callback, so onListen and onCancel must
 * alternate. As a BroadcastReceiver, onReceive sends the provider's status directly, and only
 * while a sink has been set.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

public class NetworkStatusStream extends BroadcastReceiver implements EventChannel.StreamHandler {
    private final Context context;
    private final NetworkInfoProvider plugin;
    private EventChannel.EventSink eventSink;
    /**
     * Bound to the main looper so that every sink write posted through it runs on the platform
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkStatusStream(Context context, NetworkInfoProvider plugin) {
        this.context = context;
        this.plugin = plugin;
    }

    private void notifyNetworkAvailable() {
        mainHandler.post(this::sendCurrentStatus);
    }

    private void notifyNetworkStatus(String status) {
        mainHandler.post(() -> sendStatus(status));
    }

    @Override
    public void onCancel(Object arguments) {
        if (networkCallback != null) {
            plugin.getConnectivityManager().unregisterNetworkCallback(networkCallback);
            // Clearing the field makes a repeated onCancel a no-op instead of a second unregister
            // call.
            networkCallback = null;
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        this.eventSink = eventSink;

        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                notifyNetworkAvailable();
            }

            @Override
            public void onLost(Network network) {
                notifyNetworkStatus("none");
            }
        };

        plugin.getConnectivityManager().registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (eventSink != null) {
            final String status = plugin.getNetworkStatus();
            eventSink.success(status);
        }
    }

    private void sendCurrentStatus() {
        final String status = plugin.getNetworkStatus();
        eventSink.success(status);
    }

    private void sendStatus(String status) {
        eventSink.success(status);
    }
}
