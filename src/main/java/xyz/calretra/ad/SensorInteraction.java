package xyz.calretra.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.EulerAngleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis.AxisModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * A turn: the device turned (gyroscope, integrated) past the node's angle (degrees) about any axis
 * the node names triggers the gesture once.
 */
public class SensorInteraction extends BaseAdView implements PausableInteractionHandler, SensorEventListener {

    private static final int DEFAULT_ANGLE = 30;

    private final float[] angles = new float[3];
    private long lastTimestamp;
    private boolean triggered;

    public SensorInteraction(Context context, String scopedViewId) {
        super(context, scopedViewId);
    }

    private SensorManager sensors() {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void prepare() {
        resume();
    }

    @Override
    public void resume() {
        SensorManager manager = sensors();
        if (manager != null && manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            lastTimestamp = 0;
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void pause() {
        SensorManager manager = sensors();
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    public void destroy() {
        pause();
        super.destroy();
    }

    private int limit(int axis) {
        EulerAngleModel euler = model != null ? model.getEulerAngle() : null;
        AxisModel axisModel = euler == null ? null : axis == 0 ? euler.getXAxis() : axis == 1 ? euler.getYAxis() : euler.getZAxis();
        if (euler != null && axisModel == null) {
            return -1;
        }
        int angle = axisModel != null && axisModel.getAngle() != null ? StringUtil.parseInt(axisModel.getAngle().getNormalValue()) : 0;
        return angle > 0 ? angle : DEFAULT_ANGLE;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0 && !triggered) {
            float seconds = (event.timestamp - lastTimestamp) / 1e9f;
            for (int axis = 0; axis < 3; axis++) {
                angles[axis] += (float) Math.toDegrees(event.values[axis] * seconds);
                int limit = limit(axis);
                if (limit > 0 && Math.abs(angles[axis]) >= limit) {
                    triggered = true;
                    onInteraction(InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER);
                    break;
                }
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
