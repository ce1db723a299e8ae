package com.sy.adsdk.pkg

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * Gyroscope listener: turning the phone 60° about its vertical axis calls onTwist. The angle counts
 * from the last twist, and starts again after a gap of over a second between readings.
 */
class TwistDetector(context: Context) : SensorEventListener {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    var onTwist: (() -> Unit)? = null

    private var angle = 0.0
    private var lastTimestamp = 0L

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values.size < 2) return
        val dt = if (lastTimestamp == 0L) 0.0 else (event.timestamp - lastTimestamp) / 1e9
        lastTimestamp = event.timestamp
        if (dt > 1.0) {
            angle = 0.0
        }
        angle += event.values[1] * dt
        if (abs(Math.toDegrees(angle)) >= 60) {
            angle = 0.0
            onTwist?.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
