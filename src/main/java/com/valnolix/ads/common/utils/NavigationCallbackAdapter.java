package com.valnolix.ads.common.utils;

import com.valnolix.ads.core.interfaces.AdNavigationCallback;

/**
 * The landing page's link back to the click's navigation callback.
 */
public final class NavigationCallbackAdapter {
    public final AdNavigationCallback callback;

    public NavigationCallbackAdapter(AdNavigationCallback callback) {
        this.callback = callback;
    }

    public void onClosed() {
        callback.onLandingPageClosed();
    }
}
