package com.jt.topon.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.nativeex.NativeExpressAd;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener;

import java.util.Map;

/**
 * A ValnoLix express ad as TopOn's native ad: its view is the rendered express view; shown,
 * clicked and closed are passed to TopOn, and the bid notices to ValnoLix.
 */
public class JTNativeExpressAd extends CustomNativeAd implements ATBiddingNotice {

    private static final String TAG = "JTNativeExpressAd";

    private final NativeExpressAd nativeAd;

    public JTNativeExpressAd(NativeExpressAd nativeAd) {
        this.nativeAd = nativeAd;
        nativeAd.render(new ValnoLixNativeExpressADListener() {
            @Override
            public void onRenderFail(AdError error) {
                Log.e(TAG, "onRenderFail code " + error.getCode() + " msg " + error.getMessage());
            }

            @Override
            public void onRenderSuccess(View view) {
                Log.i(TAG, "onRenderSuccess");
            }

            @Override
            public void onAdPresent() {
                notifyAdImpression();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdClosed(View view) {
                notifyAdDislikeClick();
            }
        });
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        View view = nativeAd.getExpressAdView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public String getAdFrom() {
        return "ValnoLix";
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
        super.destroy();
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidWin(double winPrice, double expectPrice, Map<String, Object> extra) {
        nativeAd.notifyWin((float) winPrice);
    }

    @Override
    public void notifyBidLoss(String winBidder, double winPrice, Map<String, Object> extra) {
        nativeAd.notifyLoss((float) winPrice, IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "");
    }

    @Override
    public void notifyBidDisplay(boolean win, double price) {
    }
}
