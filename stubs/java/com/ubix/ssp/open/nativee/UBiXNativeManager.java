// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): loads one self-rendered native ad.
package com.ubix.ssp.open.nativee;

import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXLoader;

import java.util.Collections;

public class UBiXNativeManager extends UBiXLoader {
    private UBiXNativeAdListener listener;

    public void loadNativeAd(Context context, String unitId, UBiXNativeAdListener listener) {
        request(context, unitId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoadSucceed(Collections.singletonList(new NativeAd(context, unitId)));
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }
}
