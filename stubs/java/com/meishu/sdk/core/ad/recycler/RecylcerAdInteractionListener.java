// Stand-in for the Meishu ad SDK (com.meishu.sdk).
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExposure();

    void onAdRenderFailed();
}
