/*
 * Wraps a loaded splash ad for the public splash interface. destroy and eCPM pass straight through
 * to it, and its interaction events are relayed to the caller's listener.
 */
package alliance.adapter;

import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdV2;

public class SplashAdAdapter implements SASplashAdV2 {

    /**
     * Set only in the constructor, which accepts whatever is passed, including null.
     */
    public SASplashAdMV2 splashAd;

    public SplashAdAdapter(SASplashAdMV2 ad) {
        this.splashAd = ad;
    }

    @Override
    public void destroy() {
        splashAd.destroy();
    }

    @Override
    public String getAdPlatformType() {
        return "";
    }

    @Override
    public String getECPM() {
        return splashAd.getEcpm();
    }

    /**
     * Does nothing if no ad is wrapped. Otherwise it installs a bridge that checks the caller's
     * listener for null on each event, so a null listener is allowed.
     */
    @Override
    public void setSplashAdInteractionListener(final SASplashAdInteractionListenerV2 listener) {
        if (splashAd == null) {
            return;
        }
        splashAd.setSplashAdInteractionListener(new SASplashAdMV2.InteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }

            // A show failure reaches the caller as onAdTimeOver; the code and message are not
            // passed on.
            @Override
            public void onShowFailure(int code, String message) {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }

            @Override
            public void onAdSkip() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

        });
    }
}
