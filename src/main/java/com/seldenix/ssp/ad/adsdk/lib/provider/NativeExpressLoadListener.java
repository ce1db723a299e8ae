/*
 * Wraps a NativeExpressAdListenerAdapter so that each load error is first reported through
 * AdErrorReporter with its slot and then forwarded unchanged by the parent's onError.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import com.seldenix.ssp.ad.AdErrorReporter;
import com.seldenix.ssp.ad.NativeExpressAdListenerAdapter;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

public final class NativeExpressLoadListener extends NativeExpressAdListenerAdapter {
    public final AdSlot adSlot;

    public NativeExpressLoadListener(NativeExpressAdListenerAdapter nativeExpressAdListenerAdapter, AdSlot slot) {
        super(nativeExpressAdListenerAdapter);
        adSlot = slot;
    }

    @Override // com.seldenix.ssp.ad.NativeExpressAdListenerAdapter
    public void onError(AdError adError) {
        AdErrorReporter.report(adError, adSlot);
        super.onError(adError);
    }
}
