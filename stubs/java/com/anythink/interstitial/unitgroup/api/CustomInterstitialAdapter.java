// Stand-in for the TopOn (AnyThink) SDK: base of a custom network's interstitial.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public void setImpressListener(CustomInterstitialEventListener listener) {
        mImpressListener = listener;
    }

    public abstract void show(Activity activity);
}
