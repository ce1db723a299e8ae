package com.seldenix.ssp.ad.api.banner;

import android.view.View;

public interface SABannerAdLoadListener {
    void onError(int code, String msg);

    /**
     * view: the banner's view; the host shows it with SAAllianceAd.showBanner when it is null.
     */
    void onBannerAdLoad(SABannerAd bannerAd, View view);

    void onResourceLoad();
}
