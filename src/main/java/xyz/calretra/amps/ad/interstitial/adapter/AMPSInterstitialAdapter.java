package xyz.calretra.amps.ad.interstitial.adapter;

import android.app.Activity;
import android.content.Context;

import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

/** Base of a channel's interstitial adapter. */
public abstract class AMPSInterstitialAdapter extends AMPSBaseAdapter {

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSInterstitialAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
    }

    public abstract void showAd(Activity activity);

    private AMPSInterstitialAdAdapterListener listener() {
        return mAMPSBaseAdAdapterListener instanceof AMPSInterstitialAdAdapterListener
                ? (AMPSInterstitialAdAdapterListener) mAMPSBaseAdAdapterListener : null;
    }

    public void onVideoPlayStart() {
        if (listener() != null) {
            listener().onVideoPlayStart();
        }
    }

    public void onVideoPlayEnd() {
        if (listener() != null) {
            listener().onVideoPlayEnd();
        }
    }

    public void onSkippedAd() {
        if (listener() != null) {
            listener().onSkippedAd();
        }
    }
}
