package com.seldenix.ssp.ad.adsdk.lib.helper.imp;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.seldenix.ssp.ad.MotionCallback;

/**
 * The shake sensor listener: hands each accelerometer reading (x, y, z, its magnitude) on with the
 * latest rotation speed from the gyroscope, when there is one.
 */
public class SensorListener implements SensorEventListener {
    public final MotionCallback callback;
    public volatile boolean hasGyroscope;
    private volatile float rotation;

    public SensorListener(MotionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            rotation = (float) Math.sqrt(x * x + y * y + z * z);
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && callback != null) {
            callback.onMotion(x, y, z, Math.sqrt(x * x + y * y + z * z), hasGyroscope ? rotation : 0f);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
