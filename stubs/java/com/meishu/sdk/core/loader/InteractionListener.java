// Stand-in for the Meishu ad SDK (com.meishu.sdk).
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExposure();
}
