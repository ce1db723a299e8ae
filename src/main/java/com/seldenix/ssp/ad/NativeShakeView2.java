package com.seldenix.ssp.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.helper.imp.SensorListener;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;

/**
 * A reward page's shake: while listening, a shake of the phone (acceleration past SHAKE_LIMIT, at
 * most once a second) runs the callback. Registered through SensorRegistrar under the ad's id;
 * only while PtgAdSdk's sensor switch is on.
 */
public final class NativeShakeView2 implements MotionCallback {
    public static final double SHAKE_LIMIT = 25.0;

    public final AdData adData;
    public final PtgRewardVideoAd.RewardAdInteractionListener interactionListener;
    public FrameLayout container;
    public View anchorView;
    public Runnable callback;
    public final SensorListener sensorListener = new SensorListener(this);
    private long lastShake;

    public NativeShakeView2(AdData adData, PtgRewardVideoAd.RewardAdInteractionListener interactionListener) {
        this.adData = adData;
        this.interactionListener = interactionListener;
    }

    public void startListening(Runnable onShake) {
        callback = onShake;
        if (!PtgAdSdk.sensorEnabled || container == null) {
            return;
        }
        new SensorRegistrar(container.getContext()).registerSensor(key(), sensorListener);
    }

    public void stop() {
        AdLoader.stopListening(sensorListener);
    }

    private String key() {
        return "reward-" + (adData == null ? "" : adData.getAdId());
    }

    @Override
    public void onMotion(float x, float y, float z, double magnitude, float rotation) {
        long now = System.currentTimeMillis();
        if (magnitude > SHAKE_LIMIT && now - lastShake > 1000 && callback != null) {
            lastShake = now;
            callback.run();
        }
    }
}
