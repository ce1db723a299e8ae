/*
 * Wraps a UBiX NativeExpressAd, whose view the SDK renders, as a mediation native ad. The host
 * gets that view from getAdMediaView, which also starts rendering and attaches a listener that
 * turns exposure, click and close into impression, click and dislike notifications. prepare and
 * registerListener add nothing to the base class. Bid results are forwarded to the wrapped ad,
 * with loss details going through UBiXInitHelper.buildLossInfo.
 */
package mediation.ubix;

import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener;

import java.util.Map;

public class UBiXNativeExpressAdAdapter extends CustomNativeAd implements ATBiddingNotice {

    private NativeExpressAd expressAd;

    public UBiXNativeExpressAdAdapter(NativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public boolean isNativeExpress() {
        // Returns true, marking this as an express ad whose whole view comes from getAdMediaView.
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        if (expressAd != null) {
            // Each call starts a new render with a fresh listener. Render success and failure are
            // ignored, so the view returned below is whatever the ad holds right after the render
            // call.
            expressAd.renderExpressNativeAd(new UBiXNativeExpressInteractionListener() {
                @Override
                public void onAdRenderFailed(AdError error) {

                }

                @Override
                public void onAdRenderSucceed(View view) {

                }

                @Override
                public void onAdExposed() {
                    notifyAdImpression();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {

                }

                @Override
                public void onAdClicked(View view) {
                    notifyAdClicked();
                }

                @Override
                public void onAdClosed() {
                    notifyAdDislikeClick();
                }
            });
            return this.expressAd.getNativeExpressView();
        }
        return super.getAdMediaView(object);
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Bid prices are treated as RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);

    }

    @Override
    public void registerListener(View container, ATNativeAdInfo.AdPrepareInfo adPrepareInfo) {
        super.registerListener(container, adPrepareInfo);

    }

    @Override
    public void notifyBidDisplay(boolean win, double secondPrice) {
    }

    @Override
    public void notifyBidLoss(String reason, double secondPrice, Map<String, Object> winnerNoticeData) {
        Log.i(getClass().getName(), "notifyBidLoss " + reason + ";" + secondPrice + ";" + winnerNoticeData);
        if (this.expressAd != null) {
            // The loss is reported with the second price as the winning price.
            this.expressAd.lossNotice(UBiXInitHelper.buildLossInfo(reason, secondPrice, winnerNoticeData));
        }
    }

    @Override
    public void notifyBidWin(double ourPrice, double secondPrice, Map<String, Object> winnerNoticeData) {
        Log.i(getClass().getName(), "notifyBidWin " + ourPrice + ";" + secondPrice + ";" + winnerNoticeData);
        if (this.expressAd != null) {
            // The win reports the second price truncated to a long; ourPrice is only logged.
            this.expressAd.winNotice((long) secondPrice);
        }
    }
}
