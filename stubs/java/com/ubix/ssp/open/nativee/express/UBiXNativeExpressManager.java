// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): loads one express native ad.
package com.ubix.ssp.open.nativee.express;

import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXLoader;

import java.util.Collections;

public class UBiXNativeExpressManager extends UBiXLoader {
    private UBiXNativeExpressAdListener listener;

    public void loadNativeExpressAd(Context context, String unitId, UBiXNativeExpressAdListener listener) {
        request(context, unitId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoadSucceed(Collections.singletonList(new NativeExpressAd(context, unitId)));
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }
}
