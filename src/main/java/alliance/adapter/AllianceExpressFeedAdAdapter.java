package alliance.adapter;

import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdVideoListenerV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;

/**
 * Bridges a wrapped express feed ad to the SAExpressFeedAdV2 API. The render success hands out
 * the rendered view.
 */
public class AllianceExpressFeedAdAdapter implements SAExpressFeedAdV2 {

    public SAExpressFeedAdMV2 feedAd;

    public AllianceExpressFeedAdAdapter(SAExpressFeedAdMV2 ad) {
        this.feedAd = ad;
    }

    @Override
    public void destroy() {
        feedAd.destroy();
    }

    @Override
    public String getECPM() {
        return feedAd.getEcpm();
    }

    @Override
    public void render() {
        feedAd.render();
    }

    @Override
    public void setExpressFeedAdInteractionListener(final SAExpressFeedAdInteractionListenerV2 listener) {
        if (listener == null) {
            return;
        }
        feedAd.setInteractionListener(new SAExpressFeedAdMV2.InteractionListener() {
            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onAdRenderFailure(int code, String msg) {
                listener.onRenderFail(code, msg);
            }

            @Override
            public void onAdRenderSuccess() {
                listener.onRenderSuccess(feedAd.getAdView());
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            // The V2 listener has no show failure: a view that fails to show counts as not rendered.
            @Override
            public void onAdShowFailure(int code, String msg) {
                listener.onRenderFail(code, msg);
            }
        });
    }

    /**
     * The wrapped ad reports no video events, so this listener is never called.
     */
    @Override
    public void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListenerV2 listener) {
    }
}
