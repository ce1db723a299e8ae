package com.valnolix.ads.core.nativead;

import com.valnolix.ads.core.modle.AdError;

/**
 * What happens to a bound native ad: shown, clicked, closed, or it could not be shown.
 */
public interface NativeAdEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdClose();

    void onShowError(AdError error);
}
