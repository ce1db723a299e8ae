/*
 * Wraps a ValnoLix native ad so TopOn can render it as a self-rendered ad. The text and image
 * getters read from the wrapped data, and lifecycle calls pass straight through to it. Bid results
 * are reported back with prices converted to the SDK's number types. prepare installs a listener
 * that turns SDK clicks, exposures, closes and show errors into TopOn notifications, then binds
 * the ad to the root view, so events reach TopOn only after prepare has run.
 */
package com.jt.topon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdData;
import com.valnolix.ads.core.nativead.NativeAdEventListener;

import java.util.Map;

/**
 * Adapts a ValnoLix native ad to the TopOn custom native ad interface, forwarding bidding results,
 * lifecycle calls and ad events.
 */
public class JTNativeUnifiedAd extends CustomNativeAd implements ATBiddingNotice {

    private static final String TAG = "JTNativeUnifiedAd";

    /**
     * The wrapped ad may be null; the getters then return the base class values, while prepare
     * needs it to be non-null.
     */
    private final ValnoLixNativeAdData nativeAdData;
    /**
     * Used only to load the bundled logo asset for getAdLogo.
     */
    private final Context context;

    public JTNativeUnifiedAd(Context context, ValnoLixNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
        this.context = context;
    }

    @Override
    public void destroy() {
        Log.e(TAG, "destroy");
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    @Override
    public String getAdFrom() {
        return "ValnoLix";
    }

    @Override
    public Bitmap getAdLogo() {
        return ValnoLixAssets.getAsset2Bitmap(context, "valnolix/ic_jt_logo.png");
    }

    @Override
    public View getAdMediaView(Object... object) {
        Log.d(TAG, "getAdMediaView");

        View view = null;
        if (nativeAdData != null) {
            view = nativeAdData.getAdMediaView();

            // The view is removed from any earlier parent so TopOn can add it to its own
            // container, because Android throws IllegalStateException when a view that already has
            // a parent is added.
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        return view;
    }

    @Override
    public String getCallToActionText() {
        return "查看详情";
    }

    @Override
    public String getDescriptionText() {
        if (nativeAdData != null) {
            return nativeAdData.getDescription();
        }
        return super.getDescriptionText();
    }

    @Override
    public String getIconImageUrl() {
        if (nativeAdData != null) {
            return nativeAdData.getLogoUrl();
        }
        return super.getIconImageUrl();
    }

    @Override
    public String getMainImageUrl() {
        if (nativeAdData != null) {
            return nativeAdData.getImgUrl();
        }
        return super.getMainImageUrl();
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells TopOn that the prices in the bid notices below are in RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public String getTitle() {
        if (nativeAdData != null) {
            return nativeAdData.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public boolean isNativeExpress() {
        // Returning false makes TopOn treat this as a self-rendered ad that is built from the
        // title, description and image getters.
        return false;
    }

    @Override
    public void notifyBidDisplay(boolean win, double expectPrice) {
        Log.e(TAG, "notifyBidDisplay " + win + ";" + expectPrice);
    }

    @Override
    public void notifyBidLoss(String winBidder, double winPrice, Map<String, Object> auctionExtInfo) {
        Log.e(TAG, "notifyBidLoss " + winBidder + ";" + winPrice + ";" + auctionExtInfo);

        if (nativeAdData != null) {
            // The winning price is narrowed to float, and every loss is reported as a price-filter
            // loss with an empty extra string.
            nativeAdData.notifyLoss((float) winPrice, IValnoLixBiddingAdData.LOSS_REASON.PRICE_FILTER, "");
        }
    }

    @Override
    public void notifyBidWin(double winPrice, double expectPrice, Map<String, Object> auctionExtInfo) {
        Log.e(TAG, "notifyBidWin " + winPrice + ";" + expectPrice + ";" + auctionExtInfo);

        if (nativeAdData != null) {
            // The win is reported with expectPrice rather than winPrice, truncated to long, so
            // 123.9 becomes 123.
            nativeAdData.notifyWin((long) expectPrice);
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        if (nativeAdData != null) {
            nativeAdData.onPause();
        }
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        if (nativeAdData != null) {
            nativeAdData.onResume();
        }
    }

    @Override
    public void prepare(View rootView, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(rootView, nativePrepareInfo);
        Log.e(TAG, "prepare");

        // A null nativeAdData makes this line throw NullPointerException, unlike the null-checked
        // methods above.
        nativeAdData.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
                notifyAdClicked();
            }

            @Override
            public void onAdExposed() {
                Log.e(TAG, "onAdExposed");
                notifyAdImpression();
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "onAdClose");
                // The SDK close is passed on as a dislike click, the same notification that a show
                // error sends.
                notifyAdDislikeClick();
            }

            @Override
            public void onShowError(AdError adError) {
                Log.e(TAG, "onShowError code:" + adError.getCode() + "; message:" + adError.getMessage());
                // 展示失败同时关闭
                notifyAdDislikeClick();
            }
        });
        // rootView must be a ViewGroup or the cast throws ClassCastException; the click views and
        // the close view come from TopOn's prepare info.
        nativeAdData.bindAdToView(rootView.getContext(), (ViewGroup) rootView, nativePrepareInfo.getClickViewList(), nativePrepareInfo.getCloseView());
    }
}
