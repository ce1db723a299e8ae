// Stand-in for the TopOn (AnyThink) SDK: where a custom network's C2S bid goes.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
