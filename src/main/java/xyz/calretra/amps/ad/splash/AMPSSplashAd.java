package xyz.calretra.amps.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.inner.AMPSAdEvents;
import xyz.calretra.amps.inner.AMPSMediation;

/** A splash ad of an AMPS space: loadAd runs the mediation, show puts the winner's ad in a container. */
public class AMPSSplashAd {
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private final AMPSSplashLoadEventListener mListener;
    private AMPSMediation mMediation;
    private AMPSSplashAdapter mWinner;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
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
        }, new AMPSMediation.Callback() {
            @Override
            public void onLoaded(AMPSBaseAdapter winner) {
                if (!(winner instanceof AMPSSplashAdapter)) {
                    onFailed(new AMPSError(AMPSErrorCode.ERROR_PARAM, "space is not a splash space"));
                    return;
                }
                mWinner = (AMPSSplashAdapter) winner;
                if (mListener != null) mListener.onAmpsAdLoaded();
            }

            @Override
            public void onFailed(AMPSError error) {
                if (mListener != null) mListener.onAmpsAdFailed(error);
            }
        });
        mMediation.load();
    }

    public void show(ViewGroup container) {
        if (mWinner == null) {
            if (mListener != null) mListener.onAmpsAdFailed(new AMPSError(AMPSErrorCode.ERROR_SHOW, "no splash ad loaded"));
            return;
        }
        mWinner.showAd(container);
    }

    public void destroy() {
        if (mMediation != null) {
            mMediation.destroy();
        }
        mWinner = null;
    }
}
