// Stand-in for the TopOn (AnyThink) SDK: a custom network's native ad. TopOn sets its event listener; the
// network's notify* calls reach it.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

public abstract class CustomNativeAd extends BaseAd {
    private CustomNativeEventListener mEventListener;

    public void setNativeEventListener(CustomNativeEventListener listener) {
        mEventListener = listener;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public ATAdAppInfo getAdAppInfo() {
        return null;
    }

    /** The ad's price as the network reports it; 0 when it reports none. */
    public double getAppPrice() {
        return 0;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void registerListener(View container, ATNativeAdInfo.AdPrepareInfo adPrepareInfo) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        mEventListener = null;
    }

    public final void notifyAdImpression() {
        if (mEventListener != null) mEventListener.onAdImpressed();
    }

    public final void notifyAdClicked() {
        if (mEventListener != null) mEventListener.onAdClicked();
    }

    public final void notifyAdDislikeClick() {
        if (mEventListener != null) mEventListener.onAdDislikeButtonClick();
    }

    public final void notifyAdVideoStart() {
        if (mEventListener != null) mEventListener.onAdVideoStart();
    }

    public final void notifyAdVideoEnd() {
        if (mEventListener != null) mEventListener.onAdVideoEnd();
    }

    public final void notifyAdVideoVideoPlayFail(String errorCode, String errorMsg) {
        if (mEventListener != null) mEventListener.onAdVideoPlayFail(errorCode, errorMsg);
    }
}
