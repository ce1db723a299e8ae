package com.seldenix.ssp.ad;

import android.view.View;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * The listener a tracked native ad starts with, until the media sets its own: it only logs.
 */
public abstract class ExpressListeners {
    public static final PtgNativeExpressAd.AdInteractionListener interactionListener = new PtgNativeExpressAd.AdInteractionListener() {
        public void onAdClicked() { AdLogger.log("NativeExpress", "click before a listener was set"); }
        public void onAdShow() { AdLogger.log("NativeExpress", "show before a listener was set"); }
        public void onAdDismiss() { }
        public void onRenderFail(AdError error) { AdLogger.log("NativeExpress", "render failed", error.getErrorCode()); }
        public void onRenderSuccess(View view) { }
    };
}
