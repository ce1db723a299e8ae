package alliance.adapter;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.drawv2.SADrawAdV2;
import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;

/**
 * Bridges a wrapped draw ad to the SADrawAdV2 API.
 */
public class AllianceDrawAdAdapter implements SADrawAdV2 {

    public SADrawAdMV2 drawAd;

    public AllianceDrawAdAdapter(SADrawAdMV2 ad) {
        this.drawAd = ad;
    }

    @Override
    public void destroy() {
        drawAd.destroy();
    }

    @Override
    public String getECPM() {
        return drawAd.getEcpm();
    }

    @Override
    public View getAdView() {
        return drawAd.getAdView();
    }

    @Override
    public void render() {
        drawAd.render();
    }

    @Override
    public void setDrawAdInteractionListener(final InteractionListener listener) {
        if (listener == null) {
            return;
        }
        drawAd.setDrawAdInteractionListener(new SADrawAdMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdRenderFailure(int code, String msg) {
                listener.onRenderFail(code, msg);
            }

            @Override
            public void onAdRenderSuccess() {
                listener.onRenderSuccess(drawAd.getAdView());
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }
        });
    }

    @Override
    public void setDrawAdVideoListener(VideoListener listener) {
        if (listener == null) {
            return;
        }
        drawAd.setDrawAdVideoListener(listener);
    }
}
