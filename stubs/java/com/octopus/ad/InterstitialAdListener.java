// Stand-in for the Octopus ad SDK (com.octopus.ad).
package com.octopus.ad;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code);

    void onAdCacheLoaded(boolean isSuccess);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
