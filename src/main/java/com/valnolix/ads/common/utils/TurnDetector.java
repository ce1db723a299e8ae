/*
 * Owns the gyroscope registration used for turn detection. startListening stores the TurnTracker
 * that TurnSensorListener reads on every event and registers that listener at game rate.
 * stopListening clears the tracker before unregistering, so events still in flight are ignored.
 * Sensors come from the SDK application context, which may be null; startListening repeats
 * refreshSensors, so a detector built before that context existed can still register later.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.utils.TurnTracker;

/**
 * 转向检测器
 * 管理陀螺仪传感器，负责注册/注销传感器监听器，提供传感器可用性检测
 */
public final class TurnDetector {

    /**
     * 传感器事件监听器
     */
    public final TurnSensorListener sensorEventListener = new TurnSensorListener(this);

    /**
     * 陀螺仪传感器
     */
    public Sensor gyroscope;

    /**
     * 转向跟踪器监听器
     */
    public TurnTracker listener;

    /**
     * 传感器管理器
     */
    public SensorManager sensorManager;

    /**
     * 构造函数
     */
    public TurnDetector() {
        refreshSensors();
    }

    /**
     * 检查陀螺仪是否可用
     * @return 陀螺仪可用返回true，否则返回false
     */
    public static boolean isGyroscopeAvailable() {
        // Static and independent of any instance, this does a fresh lookup each call and reports
        // false when no context is available.
        Context context = ValnoLixAdSdk.getAppContext();
        if (context == null) {
            return false;
        }
        SensorManager manager = (SensorManager)
            context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null
            && manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    /**
     * 刷新传感器
     * 获取传感器管理器和陀螺仪传感器实例
     */
    public final void refreshSensors() {
        Context context = ValnoLixAdSdk.getAppContext();
        if (context == null) {
            return;
        }
        // The SensorManager is fetched once and kept, while the gyroscope is looked up again on
        // every refresh.
        if (sensorManager == null) {
            sensorManager = (SensorManager)
                context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            gyroscope = sensorManager.getDefaultSensor(
                Sensor.TYPE_GYROSCOPE);
        }
    }

    /**
     * 停止监听
     * 注销传感器监听器并释放资源
     */
    public final void stopListening() {
        // The tracker is cleared first, so TurnSensorListener stops acting even if unregistering
        // throws.
        listener = null;
        SensorManager manager = sensorManager;
        if (manager == null) {
            return;
        }
        try {
            manager.unregisterListener(sensorEventListener);
        }
        catch (Exception e) {
            Logger.error("unregister gyroscope error: " + e.getMessage());
        }
    }

    /**
     * 开始监听
     * 注册陀螺仪传感器监听器，开始接收传感器数据
     * @param trackerListener 转向跟踪器监听器
     * @return 监听启动成功返回true，否则返回false
     */
    public final boolean startListening(TurnTracker trackerListener) {
        refreshSensors();
        SensorManager manager = sensorManager;
        Sensor gyro = gyroscope;
        // Returns false without touching listener when no manager or gyroscope is available.
        if (manager == null || gyro == null) {
            return false;
        }
        // The tracker is set before registering, so the very first event delivered already finds
        // it.
        listener = trackerListener;
        try {
            boolean result = manager.registerListener(
                sensorEventListener, gyro,
                SensorManager.SENSOR_DELAY_GAME);
            // A failed registration clears the tracker, leaving the detector in the same state as
            // after stopListening.
            if (!result) {
                listener = null;
            }
            return result;
        }
        catch (Exception e) {
            listener = null;
            Logger.error(
                "register gyroscope error: "
                    + e.getMessage());
            return false;
        }
    }
}
