package com.seldenix.ssp.ad.ptgapi.activity;

import android.app.Activity;

/**
 * Base of the reward pages: each closes its ad (closeAd) and releases what it holds.
 */
public abstract class PtgBaseVideoActivity extends Activity {
    public abstract void closeAd();
}
