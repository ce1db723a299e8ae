/*
 * Adapts a draw-style ad from the SAAllianceAd SDK to the DrawAdAdapter contract used by the
 * multi-ad layer. A caller sets a LoadListener and then calls loadAd, which builds request params
 * from the scene and reports success once the SDK hands back a SADrawAd. isReady, render, the two
 * listener setters, getEcpm and destroy all act on that stored drawAd. The rendered View reaches
 * this class only through the interaction listener's onRenderSuccess, so getAdView returns null
 * until a listener is attached and a render succeeds. Bidding outcomes are forwarded through a
 * BiddingHelper that is created on first use around the allianceAd handle.
 */
package com.seldenix.ssp.multi.ad.core.custom.youtui;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.draw.SADrawAd;
import com.seldenix.ssp.ad.api.draw.SADrawAdInteractionListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdLoadListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdVideoListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.DrawAdAdapter;

import bidding.BiddingHelper;

import partner.AdPartner;

import app.core.util.DisplayUtils;
import app.core.util.SdkLogger;

@SDKKeepV2
public class YouTuiDrawAdAdapter extends DrawAdAdapter {

    /**
     * SDK handle created anew by each loadAd call. Both listener setters require it to be
     * non-null, and it is handed to BiddingHelper.
     */
    public SAAllianceAd allianceAd;
    /**
     * Stays null until onDrawAdLoad delivers a non-null ad, so isReady, render and getEcpm all
     * depend on a successful load.
     */
    public SADrawAd drawAd;
    /**
     * Built on the first bid notification and reused afterwards, so it stays bound to whichever
     * allianceAd was current at that moment.
     */
    public BiddingHelper biddingHelper;
    public LoadListener loadListener;
    /**
     * Set only inside onRenderSuccess and returned by getAdView.
     */
    public View adView;

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 sceneV2) {
        // Without a listener there is nowhere to report the outcome, so no request is made at all.
        if (loadListener == null) {
            return;
        }
        int aw = sceneV2.getExpressViewWidth();
        int ah = sceneV2.getExpressViewHeight();
        // Clamp the requested size to the screen size
        if (context != null) {
            // For example, a scene asking for width 400 with DisplayUtils.getScreenWidthDp
            // returning 360 is sent as 360, while a request of 300 passes through unchanged. With
            // a null context no clamping happens.
            if (aw > DisplayUtils.getScreenWidthDp(context)) {
                aw = DisplayUtils.getScreenWidthDp(context);
            }
            if (ah > DisplayUtils.getScreenHeightDp(context)) {
                ah = DisplayUtils.getScreenHeightDp(context);
            }
        }
        SdkLogger.logDebugObject("YouTuiDrawAdAdapter", "sceneV2.getExpressViewWidth():" + aw);
        SdkLogger.logDebugObject("YouTuiDrawAdAdapter", "sceneV2.getExpressViewHeight():" + ah);
        // The same clamped size serves as both the image and the express-view acceptance size, and
        // exactly one ad is requested.
        SAAllianceAdParams sAAllianceAdParams = new SAAllianceAdParams();
        sAAllianceAdParams.setImageAcceptedWidth(aw);
        sAAllianceAdParams.setImageAcceptedHeight(ah);
        sAAllianceAdParams.setExpressViewAcceptedWidth(aw);
        sAAllianceAdParams.setExpressViewAcceptedHeight(ah);
        sAAllianceAdParams.setAdCount(1);
        sAAllianceAdParams.setPosId(sceneV2.getPosId());
        sAAllianceAdParams.setMute(sceneV2.isVideoMuted());
        sAAllianceAdParams.setEnableShake(sceneV2.isEnableShake());
        // Any handle from an earlier load is replaced here.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null);
        allianceAd.loadSADrawAd(sAAllianceAdParams, new SADrawAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Clearing the handle on error makes later calls to either listener setter return
                // without attaching anything.
                allianceAd = null;
                loadListener.onLoadFail(code, message);
            }

            @Override
            public void onDrawAdLoad(SADrawAd sadDrawAd) {
                // A success callback without an ad is reported as failure code 8449 with a fixed
                // message, so callers see a single failure path for both cases.
                if (sadDrawAd == null) {
                    loadListener.onLoadFail(8449, "\u8bf7\u6c42\u6210\u529f \u65e0\u5e7f\u544a\u586b\u5145\uff0c\u8bf7\u8054\u7cfb\u6280\u672f\u8fdb\u884c\u6392\u67e5\u3002");
                    return;
                }
                drawAd = sadDrawAd;
                loadListener.onLoadSuccess();
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    @Override
    public boolean isReady() {
        return drawAd != null;
    }

    @Override
    public void render() {
        // Calling before a load is a no-op. The render result comes back through the interaction
        // listener's onRenderSuccess or onRenderFail.
        if (drawAd != null) {
            drawAd.render();
        }
    }

    @Override
    public void setDrawAdInteractionListener(SADrawAdMV2.InteractionListener interactionListener) {
        if (interactionListener == null) {
            return;
        }
        // The listener is attached only after a successful load that also kept allianceAd.
        // Otherwise it is dropped without notice.
        if (drawAd == null || allianceAd == null) {
            return;
        }
        drawAd.setDrawAdInteractionListener(new SADrawAdInteractionListener() {
            @Override
            public void onAdShow() {
                interactionListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                interactionListener.onAdClick();
            }

            @Override
            public void onRenderSuccess(View view) {
                // The view is stored before the callback so that getAdView already returns it
                // inside onAdRenderSuccess.
                adView = view;
                interactionListener.onAdRenderSuccess();
            }

            @Override
            public void onRenderFail(int code, String message) {
                interactionListener.onAdRenderFailure(code, message);
            }
        });
    }

    @Override
    public void setDrawAdVideoListener(SADrawAdMV2.VideoListener videoListener) {
        if (videoListener == null) {
            return;
        }
        if (drawAd == null || allianceAd == null) {
            return;
        }
        // Each SDK video event is logged at error level and relayed one to one, with start and
        // complete renamed to onVideoStart and onVideoEnd. Progress updates are forwarded without
        // logging.
        drawAd.setDrawAdVideoListener(new SADrawAdVideoListener() {
            @Override
            public void onVideoLoad() {
                SdkLogger.logError("YouTuiDrawAdAdapter", "onVideoLoad");
                videoListener.onVideoLoad();
            }

            @Override
            public void onVideoStartPlay() {
                SdkLogger.logError("YouTuiDrawAdAdapter", "onVideoStartPlay");
                videoListener.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                SdkLogger.logError("YouTuiDrawAdAdapter", "onVideoPause");
                videoListener.onVideoPause();
            }

            @Override
            public void onVideoProgressChange(long currentPosition, long duration) {
                videoListener.onVideoProgressChange(currentPosition, duration);
            }

            @Override
            public void onVideoComplete() {
                SdkLogger.logError("YouTuiDrawAdAdapter", "onVideoComplete");
                videoListener.onVideoEnd();
            }

            @Override
            public void onVideoError(int code, String message) {
                SdkLogger.logError("YouTuiDrawAdAdapter", "onVideoError code:" + code + " msg:" + message);
                videoListener.onVideoError(code, message);
            }
        });
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void destroy() {
        // The SDK handle is only dereferenced, while the loaded ad gets its own destroy call.
        if (allianceAd != null) {
            allianceAd = null;
        }
        if (drawAd != null) {
            drawAd.destroy();
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT;
    }

    @Override
    public String getEcpm() {
        // Returns the SDK eCPM as text, or an empty string before a load succeeds.
        if (drawAd != null) {
            return String.valueOf(drawAd.getECPM());
        }
        return "";
    }

    @Override
    public void notifyBiddingWin(float winECpm, CurrencyEnumV2 currencyName, AdnTypeEnumV2 winADNName, HashMap<String, Object> additional) {
        // The win and lose paths share this helper, so whichever notification arrives first fixes
        // the allianceAd it wraps.
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyWin(winECpm, currencyName, winADNName, additional);
    }

    @Override
    public void notifyBiddingLose(float lossECpm, CurrencyEnumV2 currencyName, AdnTypeEnumV2 winADNName, LoseReasonEnumV2 loseReason, HashMap<String, Object> additional) {
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyLose(lossECpm, currencyName, winADNName, loseReason, additional);
    }
}
