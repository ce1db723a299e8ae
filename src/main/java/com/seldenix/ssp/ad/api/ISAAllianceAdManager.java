package com.seldenix.ssp.ad.api;

import android.app.Activity;

public interface ISAAllianceAdManager {
    /**
     * activity may be null; the ad then shows in the Activity its show call is given.
     */
    SAAllianceAd createSAAllianceAd(Activity activity);
}
