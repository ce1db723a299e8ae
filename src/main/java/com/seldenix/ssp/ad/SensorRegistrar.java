/*
 * Registers a SensorListener under a string key for the accelerometer, and for the gyroscope when
 * the device has one, both at SENSOR_DELAY_GAME. Three shared maps on AdLoader hold the state:
 * cancelFlags lets a set flag veto one registration, listeners blocks a second registration per
 * key, and managers keeps each key's SensorManager so later calls reuse it.
 */
package com.seldenix.ssp.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.seldenix.ssp.ad.adsdk.lib.helper.imp.SensorListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorRegistrar {
    public final Context context;

    public SensorRegistrar(Context context) {
        this.context = context;
    }

    public final void registerSensor(String key, SensorListener listener) {
        // A null or empty key does nothing, since every shared map is keyed by it.
        if (!TextUtils.isEmpty(key)) {
            ConcurrentHashMap cancelFlags = AdLoader.cancelFlags;
            AtomicBoolean cancelled = (AtomicBoolean) cancelFlags.get(key);
            // a set cancel flag skips this registration and is cleared
            if (cancelled != null && cancelled.get()) {
                cancelFlags.remove(key);
                return;
            }
            ConcurrentHashMap listeners = AdLoader.listeners;
            // If the key is already registered, the new listener is ignored and the first listener
            // keeps receiving events.
            if (listeners.containsKey(key)) {
                return;
            }
            SensorManager manager;
            if (TextUtils.isEmpty(key)) {
                manager = null;
            } else {
                manager = AdLoader.managers.get(key);
            }
            // With no cached manager, the sensor service is fetched from the application context;
            // a null result or an exception ends the call without registering.
            if (manager == null) {
                try {
                    manager = (SensorManager) this.context.getApplicationContext().getSystemService("sensor");
                    if (manager == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Without an accelerometer nothing is registered and the listener's hasGyroscope flag
            // is left unchanged.
            if (accelerometer == null) {
                return;
            }
            try {
                Sensor gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                boolean hasGyroscope;
                if (gyroscope != null) {
                    hasGyroscope = true;
                } else {
                    hasGyroscope = false;
                }
                // Set before any registration, so the flag is already correct when the first event
                // arrives.
                listener.hasGyroscope = hasGyroscope;
                if (hasGyroscope) {
                    manager.registerListener(listener, gyroscope, SensorManager.SENSOR_DELAY_GAME);
                }
                manager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                if (!TextUtils.isEmpty(key)) {
                    // The maps are updated only after registration finishes without an exception;
                    // if one is thrown the key stays absent, so a later call with this key tries
                    // again.
                    listeners.put(key, listener);
                }
                if (!TextUtils.isEmpty(key)) {
                    AdLoader.managers.put(key, manager);
                }
            } catch (Exception e) {
                // registration failures are ignored
            }
        }
    }
}
