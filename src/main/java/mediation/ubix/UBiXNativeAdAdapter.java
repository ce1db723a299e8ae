/*
 * Wraps a loaded UBiX self-rendered NativeAd so the mediation layer can read its assets and
 * receive its events and bid results. Each asset getter reads from the wrapped ad and falls back
 * to the base class when that ad is null. prepare hands the host view and its clickable views to
 * the ad, and routes exposure, click and close callbacks back as impression, click and dislike
 * notifications. Bid win and loss calls are forwarded to the wrapped ad, with loss details
 * translated through UBiXInitHelper.buildLossInfo.
 */
package mediation.ubix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXNativeInteractionListener;

import java.util.Map;

public class UBiXNativeAdAdapter extends CustomNativeAd implements ATBiddingNotice {

    private NativeAd nativeAd;

    public UBiXNativeAdAdapter(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean isNativeExpress() {
        // Returns false, marking this as a self-rendered ad whose assets the host lays out from
        // the getters below.
        return false;
    }

    @Override
    public String getAdFrom() {
        if (nativeAd != null) {
            return nativeAd.getAdSource();
        }
        return super.getAdFrom();
    }

    @Override
    public Bitmap getAdLogo() {
        try {
            if (nativeAd != null) {
                Drawable drawable = nativeAd.getAdLogo();
                if (drawable != null) {
                    // The cast assumes a BitmapDrawable; any other drawable throws, the error is
                    // printed and the base-class logo is returned.
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.getAdLogo();
    }

    @Override
    public View getAdMediaView(Object... object) {
        if (nativeAd != null) {
            return nativeAd.getMediaView();
        }
        return super.getAdMediaView(object);
    }

    @Override
    public String getCallToActionText() {
        if (nativeAd != null) {
            return nativeAd.getActionButtonText();
        }
        return super.getCallToActionText();
    }

    @Override
    public String getDescriptionText() {
        if (nativeAd != null) {
            return nativeAd.getDesc();
        }
        return super.getDescriptionText();
    }

    @Override
    public String getIconImageUrl() {
        if (nativeAd != null) {
            return nativeAd.getAppIcon();
        }
        return super.getIconImageUrl();
    }

    @Override
    public String getMainImageUrl() {
        if (nativeAd != null) {
            return nativeAd.getImageUrl();
        }
        return super.getMainImageUrl();
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Prices passed to the bid notifications are treated as RMB cents.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public String getTitle() {
        if (nativeAd != null) {
            return nativeAd.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        // Needs a non-null nativeAd and a ViewGroup host view, or this line throws; the click
        // views and close view come from the host's prepare info.
        nativeAd.registerViews((ViewGroup) view, nativePrepareInfo.getClickViewList(), nativePrepareInfo.getCloseView(), new UBiXNativeInteractionListener() {
            @Override
            public void onAdStatusChanged() {

            }

            @Override
            public void onAdExposed() {
                // SDK exposure is what counts as the mediation impression.
                notifyAdImpression();
            }

            @Override
            public void onAdExposeFailed(AdError adError) {

            }

            @Override
            public void onAdClicked(View view) {
                notifyAdClicked();;
            }

            @Override
            public void onAdClosed() {
                notifyAdDislikeClick();
            }
        });

    }

    @Override
    public void notifyBidDisplay(boolean win, double secondPrice) {

    }

    @Override
    public void notifyBidLoss(String reason, double secondPrice, Map<String, Object> winnerNoticeData) {
        Log.i(getClass().getName(), "notifyBidLoss " + reason + ";" + secondPrice + ";" + winnerNoticeData);
        if (this.nativeAd != null) {
            // The second price is sent as the winning price, so 250.6 becomes 250 after the cast
            // in buildLossInfo.
            this.nativeAd.lossNotice(UBiXInitHelper.buildLossInfo(reason, secondPrice, winnerNoticeData));
        }
    }

    @Override
    public void notifyBidWin(double ourPrice, double secondPrice, Map<String, Object> winnerNoticeData) {
        Log.i(getClass().getName(), "notifyBidWin " + ourPrice + ";" + secondPrice + ";" + winnerNoticeData);
       if (this.nativeAd != null) {
            // Only the second price is reported, truncated to whole cents (35.7 becomes 35);
            // ourPrice is only logged.
            this.nativeAd.winNotice((long)secondPrice);
        }
    }
}
