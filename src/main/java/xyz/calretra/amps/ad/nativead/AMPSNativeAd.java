package xyz.calretra.amps.ad.nativead;

import android.content.Context;

import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.inner.AMPSAdEvents;
import xyz.calretra.amps.inner.AMPSMediation;

/**
 * Native express ads of an AMPS space: loadAd runs the mediation and hands the winner's ads to the
 * host, which renders each and listens on it.
 */
public class AMPSNativeAd {
    private final Context mContext;
    private final AMPSRequestParameters mParameters;
    private final AMPSNativeLoadEventListener mListener;
    private AMPSMediation mMediation;
    private List<AMPSNativeAdExpressInfo> mAds;

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        mContext = context;
        mParameters = parameters;
        mListener = listener;
    }

    public void loadAd() {
        mMediation = new AMPSMediation(mContext, mParameters, new AMPSAdEvents(), new AMPSMediation.Callback() {
            @Override
            public void onLoaded(AMPSBaseAdapter winner) {
                List<AMPSNativeAdExpressInfo> ads = winner instanceof AMPSNativeAdapter
                        ? ((AMPSNativeAdapter) winner).getNativeListInfo() : null;
                if (ads == null || ads.isEmpty()) {
                    onFailed(new AMPSError(AMPSErrorCode.ERROR_NO_FILL, "no native express ad in space " + mParameters.getSpaceId()));
                    return;
                }
                mAds = ads;
                if (mListener != null) mListener.onAmpsAdLoad(ads);
            }

            @Override
            public void onFailed(AMPSError error) {
                if (mListener != null) mListener.onAmpsAdFailed(error);
            }
        });
        mMediation.load();
    }

    /** The express ads play nothing of their own, so pausing and resuming leave them as they are. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        if (mAds != null) {
            for (AMPSNativeAdExpressInfo ad : mAds) {
                ad.destroy();
            }
            mAds = null;
        }
        if (mMediation != null) {
            mMediation.destroy();
        }
    }
}
