// Stand-in for the Fission ad SDK (com.zm.fissionsdk): answers each load at once with one ad made
// from the slot, or an error when the SDK is not initialised or the slot id is empty. Splash,
// interstitial and reward report onLoad, then onMaterialCached. The eCPM is the system property
// fission.ecpm (0 when unset).
package com.zm.fissionsdk.api;

import com.zm.fissionsdk.api.interfaces.IFissionDraw;
import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionNative;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.Collections;

final class FissionLoadManager implements IFissionLoadManager {
    static final int ERROR_PARAM = 40001;
    static final int ERROR_NOT_INIT = 40003;

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    /** Null when the request can be served; otherwise the error has been reported. */
    private static FissionAd create(FissionSlot slot, ErrorSink errors) {
        if (FissionSdk.config == null) {
            errors.onError(ERROR_NOT_INIT, "sdk not init");
            return null;
        }
        if (slot == null || slot.context == null || FissionSdk.isEmpty(slot.slotId)) {
            errors.onError(ERROR_PARAM, "slot id or context is empty");
            return null;
        }
        float ecpm;
        try {
            ecpm = Float.parseFloat(System.getProperty("fission.ecpm", "0"));
        } catch (NumberFormatException e) {
            ecpm = 0;
        }
        return new FissionAd(slot, ecpm);
    }

    @Override
    public void loadSplash(FissionSlot slot, SplashLoadListener listener) {
        FissionAd ad = create(slot, listener::onError);
        if (ad != null) {
            listener.onLoad(Collections.<IFissionSplash>singletonList(ad));
            listener.onMaterialCached();
        }
    }

    @Override
    public void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener) {
        FissionAd ad = create(slot, listener::onError);
        if (ad != null) {
            listener.onLoad(Collections.<IFissionInterstitial>singletonList(ad));
            listener.onMaterialCached();
        }
    }

    @Override
    public void loadRewardVideo(FissionSlot slot, RewardVideoLoadListener listener) {
        FissionAd ad = create(slot, listener::onError);
        if (ad != null) {
            listener.onLoad(Collections.<IFissionRewardVideo>singletonList(ad));
            listener.onMaterialCached();
        }
    }

    @Override
    public void loadDraw(FissionSlot slot, DrawLoadListener listener) {
        FissionAd ad = create(slot, listener::onError);
        if (ad != null) {
            listener.onLoad(Collections.<IFissionDraw>singletonList(ad));
        }
    }

    @Override
    public void loadNative(FissionSlot slot, NativeLoadListener listener) {
        FissionAd ad = create(slot, listener::onError);
        if (ad != null) {
            listener.onLoad(Collections.<IFissionNative>singletonList(ad));
        }
    }
}
