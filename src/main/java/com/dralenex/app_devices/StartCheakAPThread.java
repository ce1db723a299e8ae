package com.dralenex.app_devices;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

/**
 * Waits for the phone to join the device's Wi-Fi AP: polls the connected SSID until it holds the
 * device name, for at most {@link #TRIES} polls, then replies true or false on the main thread.
 */
public class StartCheakAPThread implements Runnable {

    static final int TRIES = 10;
    static final long POLL_MS = 500;

    private final String deviceName;
    private final MethodChannel.Result result;
    private final Context context;

    public StartCheakAPThread(String deviceName, MethodChannel.Result result, Context context) {
        this.deviceName = deviceName;
        this.result = result;
        this.context = context;
    }

    @Override
    public void run() {
        boolean joined = false;
        try {
            for (int i = 0; i < TRIES && !joined; i++) {
                if (i > 0) {
                    Thread.sleep(POLL_MS);
                }
                joined = onDeviceAp();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        final boolean reply = joined;
        new Handler(Looper.getMainLooper()).post(() -> result.success(reply));
    }

    private boolean onDeviceAp() {
        if (deviceName == null || deviceName.isEmpty()) {
            return false;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The SSID comes quoted ("name") when it is valid UTF-8.
        return ssid != null && ssid.replace("\"", "").contains(deviceName);
    }
}
