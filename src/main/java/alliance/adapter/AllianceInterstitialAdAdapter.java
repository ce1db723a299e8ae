package alliance.adapter;

import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdVideoListenerV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;

/**
 * Bridges a wrapped interstitial ad to the SAInterstitialAdV2 API.
 */
public class AllianceInterstitialAdAdapter implements SAInterstitialAdV2 {

    public SAInterstitialAdMV2 interstitialAd;

    public AllianceInterstitialAdAdapter(SAInterstitialAdMV2 ad) {
        this.interstitialAd = ad;
    }

    @Override
    public void destroy() {
        interstitialAd.destroy();
    }

    @Override
    public String getECPM() {
        return interstitialAd.getEcpm();
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListenerV2 listener) {
        if (listener == null) {
            return;
        }
        interstitialAd.setInterstitialAdInteractionListener(listener);
    }

    /**
     * The wrapped ad reports no video events, so this listener is never called.
     */
    @Override
    public void setInterstitialAdVideoListener(SAInterstitialAdVideoListenerV2 listener) {
    }
}
