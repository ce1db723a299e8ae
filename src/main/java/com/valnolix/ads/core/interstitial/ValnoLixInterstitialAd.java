package com.valnolix.ads.core.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.valnolix.ads.core.FullScreenAd;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdErrorCode;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.ui.widget.BaseExpressLayout;
import com.valnolix.ads.core.ui.widget.CommonExpressLayout;
import com.valnolix.ads.core.ui.widget.ExpressRegionLayout;
import com.valnolix.ads.core.ui.widget.ExpressShakeLayout;

/**
 * An interstitial ad (slot adType 2): the ad's template (8/9/10/13) over a dimmed screen, in a
 * shake, click-region or plain layout by the ad's open way; a tap opens the ad, close dismisses it.
 */
public final class ValnoLixInterstitialAd extends FullScreenAd {
    public final ValnoLixInterstitialListener listener;

    public ValnoLixInterstitialAd(Context context, ValnoLixAdSlot slot, ValnoLixInterstitialListener listener) {
        super(context, slot);
        this.listener = listener;
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(data);
        }
    }

    @Override
    public void onLoadError(AdError error) {
        if (listener != null) {
            listener.onNoAd(error);
        }
    }

    public void show(Activity activity) {
        if (!isValid()) {
            if (listener != null) {
                listener.onShowError(notReady());
            }
            return;
        }
        AdSlotConfig config = newConfig();
        BaseExpressLayout layout;
        int openWay = entry.settings.layout;
        if (openWay == 1) {
            layout = new ExpressShakeLayout(activity, entry, slot, config);
        } else if (openWay == 2) {
            layout = new ExpressRegionLayout(activity, entry, slot, config, true);
        } else {
            layout = new CommonExpressLayout(activity, entry, slot, config);
        }
        if (layout.getAdView() == null || !showOver(activity, layout)) {
            if (listener != null) {
                listener.onShowError(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_FAIL).build());
            }
            return;
        }
        layout.setBackgroundColor(Color.parseColor("#99000000"));
        final AdSlotConfig cfg = config;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cfg.endConfig.handleClick();
            }
        };
        layout.getAdView().setOnClickListener(click);
        if (layout.getHotRegionView() != null) {
            layout.getHotRegionView().setOnClickListener(click);
        }
        if (listener != null) {
            listener.onAdPresent();
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onSkip(int remaining) {
        dismiss();
    }

    @Override
    public void onResult(int result) {
        dismiss();
    }

    private void dismiss() {
        if (shownView == null) {
            return;
        }
        removeShown();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
