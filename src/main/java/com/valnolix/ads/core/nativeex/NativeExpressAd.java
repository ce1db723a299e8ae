package com.valnolix.ads.core.nativeex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnolix.ads.common.track.event.ExposureEvent;
import com.valnolix.ads.common.utils.DeepLinkHelper;
import com.valnolix.ads.common.utils.ViewVisibilityUtils;
import com.valnolix.ads.common.utils.VisibilityCallback;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.AdErrorCode;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.modle.MaterialData;
import com.valnolix.ads.core.modle.RewardAdBase;
import com.valnolix.ads.core.utils.AdTemplateBuilder;

/**
 * One loaded express ad: render builds its view from the ad's template (14–18), sized to the
 * slot's express width; taps open the ad, the close view (tag jt_express_close) closes it, and the
 * first sight of the view is its exposure.
 */
public final class NativeExpressAd implements IValnoLixBiddingAdData {
    public final Context context;
    public final ValnoLixAdSlot slot;
    public final AdEntry entry;
    public final MaterialData material;
    public FrameLayout expressView;
    public boolean presented;

    public NativeExpressAd(Context context, ValnoLixAdSlot slot, AdEntry entry) {
        this.context = context;
        this.slot = slot;
        this.entry = entry;
        this.material = new MaterialData(entry);
    }

    public void render(final ValnoLixNativeExpressADListener listener) {
        FrameLayout view = null;
        try {
            view = new AdTemplateBuilder(new AdSlotConfig(new RewardAdBase(slot, entry))).createTemplateView(context, entry, slot);
        } catch (Exception e) {
            view = null;
        }
        if (view == null) {
            if (listener != null) {
                listener.onRenderFail(new AdError.Builder().fromAdErrorCode(AdErrorCode.RENDER_FAIL).build());
            }
            return;
        }
        final FrameLayout root = view;
        expressView = root;
        root.getViewTreeObserver().addOnPreDrawListener(new ExpressWidthAdjuster(this, root, slot.getExpressViewWidth()));
        final ExposureEvent event = new ExposureEvent();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.width = root.getWidth();
                event.height = root.getHeight();
                DeepLinkHelper.openDeepLink(v.getContext(), entry, event, null);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        View cta = root.findViewWithTag("jt_express_cta");
        if (cta != null) {
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.performClick();
                }
            });
        }
        View close = root.findViewWithTag("jt_express_close");
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (root.getParent() instanceof ViewGroup) {
                        ((ViewGroup) root.getParent()).removeView(root);
                    }
                    if (listener != null) {
                        listener.onAdClosed(root);
                    }
                }
            });
        }
        ViewVisibilityUtils.observeVisibility(root, new VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean visible, boolean forced) {
                if (visible && !presented) {
                    presented = true;
                    if (listener != null) {
                        listener.onAdPresent();
                    }
                }
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(root);
        }
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void destroy() {
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        expressView = null;
    }

    @Override public long getEcpm() { return material.getEcpm(); }

    @Override public void notifyWin(float price) { material.notifyWin(price); }

    @Override public void notifyLoss(float price, LOSS_REASON reason, String message) { material.notifyLoss(price, reason, message); }
}
