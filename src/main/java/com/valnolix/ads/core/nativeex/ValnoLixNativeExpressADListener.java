package com.valnolix.ads.core.nativeex;

import android.view.View;

import com.valnolix.ads.core.modle.AdError;

/**
 * An express ad's render result and what happens to its view.
 */
public interface ValnoLixNativeExpressADListener {
    void onRenderFail(AdError error);

    void onRenderSuccess(View view);

    void onAdPresent();

    void onAdClicked();

    void onAdClosed(View view);
}
