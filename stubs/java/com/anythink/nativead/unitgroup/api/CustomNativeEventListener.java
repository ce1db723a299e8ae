// Stand-in for the TopOn (AnyThink) SDK: a native ad's events.
package com.anythink.nativead.unitgroup.api;

public interface CustomNativeEventListener {
    void onAdImpressed();

    void onAdClicked();

    void onAdDislikeButtonClick();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoPlayFail(String errorCode, String errorMsg);
}
