// Stand-in for the FunLink ad SDK (com.fl.saas): the mixed native load. It answers at once with an
// ad made from the key, or onAdFailed. The key's render type is set on the FunLink side: here the
// system property funlink.selfRender lists (comma-separated) the keys that serve self-render ads;
// every other key serves express ads.
package com.fl.saas.ydsdk.api;

import android.content.Context;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.AdBuilder;

import java.util.Arrays;

public class YdSDK {

    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        String key = params != null ? params.getKey() : null;
        YdError error = AdBuilder.check(context, key);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        boolean selfRender = Arrays.asList(System.getProperty("funlink.selfRender", "").split(",")).contains(key);
        listener.onNativeAdLoaded(new NativeAd(context, key, !selfRender, AdBuilder.ecpm()));
    }
}
