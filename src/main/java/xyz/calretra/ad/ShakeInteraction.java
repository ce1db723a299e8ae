package xyz.calretra.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.ShakeModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * A shake: the device's acceleration (beyond gravity) passing the node's amplitude (m/s²) the
 * node's number of times triggers the gesture.
 */
public class ShakeInteraction extends BaseAdView implements PausableInteractionHandler, SensorEventListener {

    private static final int DEFAULT_AMPLITUDE = 15;
    private static final int DEFAULT_COUNT = 2;

    private int shakes;
    private boolean over;

    public ShakeInteraction(Context context, String scopedViewId) {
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
        if (manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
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

    private int param(boolean amplitude, int fallback) {
        ShakeModel shake = model != null ? model.getShake() : null;
        if (shake == null) {
            return fallback;
        }
        int value = StringUtil.parseInt(amplitude
                ? (shake.getStartAmplitude() != null ? shake.getStartAmplitude().getNormalValue() : null)
                : (shake.getCount() != null ? shake.getCount().getNormalValue() : null));
        return value > 0 ? value : fallback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        boolean strong = force >= param(true, DEFAULT_AMPLITUDE);
        if (strong && !over && ++shakes >= param(false, DEFAULT_COUNT)) {
            shakes = 0;
            onInteraction(InteractionActions.InteractionType.GESTURE_INTERACTIVE_TRIGGER);
        }
        over = strong;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
