package com.valnolix.ads.core.interfaces;

/**
 * Where a click took the user: whether the deep link opened the target app, and when the landing
 * page was closed.
 */
public interface AdNavigationCallback {
    void onDeepLinkResult(boolean opened);

    void onLandingPageClosed();
}
