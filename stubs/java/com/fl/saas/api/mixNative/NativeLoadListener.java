// Stand-in for the FunLink ad SDK (com.fl.saas): the mixed native load result.
package com.fl.saas.api.mixNative;

import com.fl.saas.config.exception.YdError;

public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailed(YdError error);
}
