package xyz.calretra.amps.ad.splash.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.model.AMPSAdapterModel;

/** Base of a channel's splash adapter. */
public abstract class AMPSSplashAdapter extends AMPSBaseAdapter {

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSSplashAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
    }

    public abstract void showAd(ViewGroup container);

    /** Channels that show their splash over an Activity override this. */
    public void showAd(Activity activity) {
        AMPSErrorCode.ChannelErrorEnum error = AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL;
        onAdShowFailed(error.getErrorCode(), error.getErrorMsg());
    }

    public void onSkippedAd() {
        if (mAMPSBaseAdAdapterListener instanceof AMPSSplashAdAdapterListener) {
            ((AMPSSplashAdAdapterListener) mAMPSBaseAdAdapterListener).onSkippedAd();
        }
    }
}
