package com.seldenix.ssp.ad;

import android.hardware.SensorManager;

import com.seldenix.ssp.ad.adsdk.lib.helper.imp.SensorListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The shake sensors in use, by key: registered listeners, the sensor manager each used, and the
 * registrations cancelled before they happened (SensorRegistrar).
 */
public abstract class AdLoader {
    public static final ConcurrentHashMap<String, SensorListener> listeners = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SensorManager> managers = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, java.util.concurrent.atomic.AtomicBoolean> cancelFlags = new ConcurrentHashMap<>();

    /**
     * Unregisters the listener from the manager it was registered with, and forgets it.
     */
    public static void stopListening(SensorListener listener) {
        if (listener == null) {
            return;
        }
        for (java.util.Map.Entry<String, SensorListener> e : listeners.entrySet()) {
            if (e.getValue() == listener) {
                SensorManager manager = managers.remove(e.getKey());
                if (manager != null) {
                    manager.unregisterListener(listener);
                }
                listeners.remove(e.getKey());
            }
        }
    }
}
