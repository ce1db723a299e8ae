// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): what its ad managers share. loadAd answers on the
// main thread: an error (code 1001) before launchSDK or without a unit id, else the ad made from the unit id.
package com.ubix.ssp.open;

import android.text.TextUtils;

public abstract class UBiXLoader extends UBiXAd {

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(UBiXInitManger.appId) || TextUtils.isEmpty(unitId)) {
                    onFailed(new AdError(1001, "sdk not launched or unit id empty"));
                } else {
                    loaded = true;
                    onLoaded();
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);
}

