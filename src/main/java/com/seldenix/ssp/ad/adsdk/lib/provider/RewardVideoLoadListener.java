/*
 * Wraps a MainThreadRewardVideoListener so that each load error is reported through
 * AdErrorReporter with the request's slot before the parent's onError forwards it.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import com.seldenix.ssp.ad.AdErrorReporter;
import com.seldenix.ssp.ad.MainThreadRewardVideoListener;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

public final class RewardVideoLoadListener extends MainThreadRewardVideoListener {
    public final AdSlot adSlot;

    public RewardVideoLoadListener(MainThreadRewardVideoListener mainThreadRewardVideoListener, AdSlot slot) {
        super(mainThreadRewardVideoListener);
        adSlot = slot;
    }

    @Override // com.seldenix.ssp.ad.MainThreadRewardVideoListener
    public void onError(AdError adError) {
        AdErrorReporter.report(adError, adSlot);
        super.onError(adError);
    }
}
