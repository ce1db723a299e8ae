// Stand-in for the TopOn (AnyThink) SDK: base of a custom network's format adapter. TopOn hands it its load
// and bidding listeners (setLoadListener, setBiddingListener), then calls loadCustomNetworkAd or
// startBiddingRequest.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected ATBiddingListener mBiddingListener;

    public void setLoadListener(ATCustomLoadListener listener) {
        mLoadListener = listener;
    }

    public void setBiddingListener(ATBiddingListener listener) {
        mBiddingListener = listener;
    }

    /** Reports a failed load to TopOn. */
    public void notifyATLoadFail(String errorCode, String errorMsg) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    /** A network that bids answers through the listener and returns true. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();

    public boolean isAdReady() {
        return false;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }

    /** Hands the user's data consent to the network; true when the network took it. */
    public boolean setUserDataConsent(Context context, boolean consentGiven, boolean logConsent) {
        return false;
    }
}
