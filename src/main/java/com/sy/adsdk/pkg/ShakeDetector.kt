package com.sy.adsdk.pkg

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Accelerometer listener. A sample is a hit when its acceleration reaches sensitivity times
 * gravity: the whole vector in mode 1 (the default), the strongest single axis in mode 2.
 * hitCount hits within 1500 ms make a shake, handed to onShake; an accepted one starts the count
 * again. shakeX/Y/Z hold the strongest axes of the current run of hits.
 */
class ShakeDetector(context: Context) : SensorEventListener {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    var onShake: (() -> Boolean)? = null
    var collectEnabled = false
    var sensitivity = 1.5
    var version = 1
    val defaultMode = 1
    var mode = defaultMode
    var hitCount = 3
    var shakeX = 0f
    var shakeY = 0f
    var shakeZ = 0f

    private var hits = 0
    private var firstHitAt = 0L
    private var samples = 0
    private var shakes = 0
    private var maxStrength = 0.0

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values.size < 3) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val strength = if (mode == 2) {
            max(abs(x), max(abs(y), abs(z))).toDouble()
        } else {
            sqrt((x * x + y * y + z * z).toDouble())
        }
        if (collectEnabled) {
            samples++
            maxStrength = max(maxStrength, strength)
        }
        if (strength < sensitivity * SensorManager.GRAVITY_EARTH) return
        val now = System.currentTimeMillis()
        if (hits == 0 || now - firstHitAt > 1500) {
            hits = 0
            firstHitAt = now
            shakeX = 0f
            shakeY = 0f
            shakeZ = 0f
        }
        hits++
        shakeX = max(shakeX, abs(x))
        shakeY = max(shakeY, abs(y))
        shakeZ = max(shakeZ, abs(z))
        if (hits >= hitCount && onShake?.invoke() == true) {
            shakes++
            hits = 0
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * What was seen while collecting: samples, the strongest acceleration, accepted shakes and
     * the settings.
     */
    fun collectInfo(): MutableMap<String, String> = mutableMapOf(
        "samples" to samples.toString(),
        "max" to maxStrength.toString(),
        "shakes" to shakes.toString(),
        "sensitivity" to sensitivity.toString(),
        "mode" to mode.toString(),
        "hitcount" to hitCount.toString(),
        "version" to version.toString()
    )
}
