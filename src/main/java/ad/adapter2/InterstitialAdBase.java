/*
 * Defines the contract for one interstitial ad source. Callers set a load listener and call loadAd
 * with a scene. They then check isReady before showing, and call destroy when finished.
 */
package ad.adapter2;

import android.content.Context;

import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;

public abstract class InterstitialAdBase extends BaseAdAdapter implements SAInterstitialAdMV2 {
    /**
     * Reports the single outcome of a load, either success or a numeric code with a message.
     */
    public interface InterstitialLoadListener {
        void onLoadSuccess();
        void onLoadFail(int code, String message);
    }

    public abstract void loadAd(Context context, SASceneMV2 params) ;
    public abstract void setLoadListener(InterstitialLoadListener listener);
    @Override
    public abstract boolean isReady() ;
    @Override
    public abstract void destroy();

}
