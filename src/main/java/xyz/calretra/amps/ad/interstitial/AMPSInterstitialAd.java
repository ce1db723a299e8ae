package xyz.calretra.amps.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.inner.AMPSAdEvents;
import xyz.calretra.amps.inner.AMPSMediation;

/** An interstitial ad of an AMPS space: loadAd runs the mediation, show shows the winner's ad. */
public class AMPSInterstitialAd {
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private final AMPSInterstitialLoadEventListener mListener;
    private AMPSMediation mMediation;
    private AMPSInterstitialAdapter mWinner;

    public AMPSInterstitialAd(Context context, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
        mContext = context;
        mParameters = parameters;
        mListener = listener;
    }

    public void loadAd() {
        mMediation = new AMPSMediation(mContext, mParameters, new AMPSAdEvents() {
            @Override
            public void onAdShow() {
                if (mListener != null) mListener.onAmpsAdShow();
            }

            @Override
            public void onAdClicked() {
                if (mListener != null) mListener.onAmpsAdClicked();
            }

            @Override
            public void onAdDismiss() {
                if (mListener != null) mListener.onAmpsAdDismiss();
            }

            @Override
            public void onAdShowFailed(AMPSError error) {
                if (mListener != null) mListener.onAmpsAdFailed(error);
            }

            @Override
            public void onVideoPlayStart() {
                if (mListener != null) mListener.onAmpsVideoPlayStart();
            }

            @Override
            public void onVideoPlayEnd() {
                if (mListener != null) mListener.onAmpsVideoPlayEnd();
            }

            @Override
            public void onSkippedAd() {
                if (mListener != null) mListener.onAmpsSkippedAd();
            }
        }, new AMPSMediation.Callback() {
            @Override
            public void onLoaded(AMPSBaseAdapter winner) {
                if (!(winner instanceof AMPSInterstitialAdapter)) {
                    onFailed(new AMPSError(AMPSErrorCode.ERROR_PARAM, "space is not an interstitial space"));
                    return;
                }
                mWinner = (AMPSInterstitialAdapter) winner;
                if (mListener != null) mListener.onAmpsAdLoaded();
            }

            @Override
            public void onFailed(AMPSError error) {
                if (mListener != null) mListener.onAmpsAdFailed(error);
            }
        });
        mMediation.load();
    }

    public boolean isReady() {
        return mWinner != null && mWinner.isValid();
    }

    public void show(Activity activity) {
        if (mWinner == null) {
            if (mListener != null) mListener.onAmpsAdFailed(new AMPSError(AMPSErrorCode.ERROR_SHOW, "no interstitial ad loaded"));
            return;
        }
        mWinner.showAd(activity);
    }

    public void destroy() {
        if (mMediation != null) {
            mMediation.destroy();
        }
        mWinner = null;
    }
}
