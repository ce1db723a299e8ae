/*
 * Turns gyroscope readings into a one-shot turn trigger for an express ad. Each event integrates
 * angular rate on all three axes into the tracker's TurnAngleState, and only the Y-axis total
 * decides whether the threshold is reached. On a trigger it stops the detector, and if a callback
 * exists and the turn is not suppressed, it fills the container's TrackingEvent and clicks the
 * controller unless it was clicked, closed or destroyed. It then unregisters the controller's
 * lifecycle observer.
 */
package com.valnolix.ads.common.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.valnolix.ads.common.lifecycle.LifecycleManager;
import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.track.event.TrackingEvent;
import com.valnolix.ads.core.controller.ApiExpressAdController;
import com.valnolix.ads.core.controller.TurnTriggerCallback;
import com.valnolix.ads.core.interfaces.ApiExpressContainerHolder;
import com.valnolix.ads.core.utils.TurnAngleState;
import com.valnolix.ads.core.utils.TurnEvent;
import com.valnolix.ads.core.utils.TurnTracker;
import com.valnolix.ads.core.utils.TurnUtils;

/**
 * 转向传感器监听器，实现SensorEventListener接口
 * 监听陀螺仪传感器数据变化，处理转向检测
 */
public final class TurnSensorListener implements SensorEventListener {

    public final TurnDetector manager;

    /**
     * 构造函数
     * @param manager 转向检测器实例
     */
    public TurnSensorListener(TurnDetector manager) {
        this.manager = manager;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器精度变化回调，当前不处理
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // A null tracker means stopListening has run, so late events are dropped.
        TurnTracker tracker = manager.listener;
        if (tracker == null || event == null
            || event.values.length < 3) return;

        long timestamp = event.timestamp;
        float rateX = event.values[ 0 ];
        float rateY = event.values[ 1 ];
        float rateZ = event.values[ 2 ];

        // 对角速度积分，累计各轴的转动角度
        TurnAngleState state = tracker.angleState;
        long lastTimestamp = state.lastTimestamp;
        TurnEvent segment;
        // The first sample only anchors the start and last timestamps; it adds no angle.
        if (lastTimestamp == 0L) {
            state.lastTimestamp = timestamp;
            state.startTimestamp = timestamp;
            segment = null;
        } else {
            long delta = timestamp - lastTimestamp;
            // SensorEvent timestamps are in nanoseconds, so 500000000 is 500 ms. Gaps that are
            // zero, negative or longer than that are not integrated, which keeps a pause from
            // producing a large jump.
            if (delta > 0L && delta <= 500000000L) {
                state.lastTimestamp = timestamp;
                // For example, a 20 ms gap gives 0.02 s, and a Y rate of 1.5 rad/s adds about
                // 85.94 × 0.02 ≈ 1.72 degrees to angleY.
                double seconds = delta / 1E09;
                state.angleX = Math.toDegrees(rateX) * seconds + state.angleX;
                state.angleY = Math.toDegrees(rateY) * seconds + state.angleY;
                state.angleZ = Math.toDegrees(rateZ) * seconds + state.angleZ;
                // The absolute value lets a turn in either direction count; X and Z are
                // accumulated only for reporting.
                if (Math.abs(state.angleY) >= state.threshold) {
                    // The duration is the time in milliseconds since the first integrated sample,
                    // clamped at zero.
                    segment = new TurnEvent(TurnUtils.toAngle(state.angleX),
                        TurnUtils.toAngle(state.angleY), TurnUtils.toAngle(state.angleZ),
                        Math.max(0L, (timestamp - state.startTimestamp) / 1000000L));
                } else {
                    segment = null;
                }
            } else {
                // 采样间隔异常时只更新时间戳
                state.lastTimestamp = timestamp;
                segment = null;
            }
        }

        if (segment == null) {
            return;
        }
        // turnTimeMs uses the elapsedRealtime clock measured from tracker.startTime, separate from
        // the sensor timestamps used for integration.
        long turnTimeMs = Math.max(0L, SystemClock.elapsedRealtime() - tracker.startTime);
        // 灵敏度为5时，开始后3秒内不触发
        if (tracker.turnUtils.turnSensitive == 5 && turnTimeMs < 3000L) {
            return;
        }

        Logger.info("TurnUtils", "turn triggered: turnX " + segment.turnX + " turnY " + segment.turnY + " turnZ " + segment.turnZ + " turnSensitive " + tracker.turnUtils.turnSensitive + " angleThreshold " + tracker.turnUtils.angleThreshold + " angleDurationMs " + segment.durationMs + " turnTimeMs " + turnTimeMs);

        TurnUtils turnUtils = tracker.turnUtils;
        // Stopping clears manager.listener, so later events return early and the turn fires at
        // most once per listening session.
        if (turnUtils.listening) {
            turnUtils.detector.stopListening();
            turnUtils.listening = false;
        }
        if (tracker.callback != null && !tracker.turnUtils.suppressed) {
            TurnTriggerCallback callback = tracker.callback;
            ApiExpressAdController controller = callback.controller;
            // An ad that was already clicked, closed or destroyed gets no click or tracking data,
            // but its observer is still unregistered below.
            if (!controller.clicked && !controller.closed && !controller.destroyed) {
                ApiExpressContainerHolder holder = controller.containerHolder;
                if (holder != null) {
                    TrackingEvent trackingEvent = holder.trackingEvent();
                    if (trackingEvent != null) {
                        trackingEvent.reset();
                        // The tracking event is filled before performClick is called, combining
                        // the turn angles with turnTimeMs rather than the sensor-based duration.
                        trackingEvent.actionType = 4;
                        trackingEvent.turnX = segment.turnX;
                        trackingEvent.turnY = segment.turnY;
                        trackingEvent.turnZ = segment.turnZ;
                        trackingEvent.turnTimeMs = turnTimeMs;
                    }
                }
                controller.performClick();
            }
            // This runs whether or not the click happened, as long as a callback exists and the
            // turn is not suppressed.
            LifecycleManager.getInstance().unregister(callback.controller.lifecycleObserver);
        }
    }
}
