package com.seldenix.ssp.multi.ad.api.interstitialv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;

/**
 * The wrapped ad's interaction events, unchanged.
 */
@SDKKeepV2
public interface SAInterstitialAdInteractionListenerV2 extends SAInterstitialAdMV2.InteractionListener {
}
