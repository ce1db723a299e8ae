// Stand-in for the FunLink ad SDK (com.fl.saas): a loaded mixed native ad, express (its media view
// is the whole creative, with a close mark) or self-render. After renderAdContainer and prepare,
// a tap on the creative or on the given click and call-to-action views is a click, and the
// container's attachment to a window is the impression.
package com.fl.saas.api.mixNative;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fl.saas.ydsdk.AdBuilder;

public class NativeAd {
    private final boolean express;
    private final int ecpm;
    private final NativeMaterial material;
    private NativeEventListener listener;
    private NativeAdView adView;
    private boolean destroyed;

    public NativeAd(Context context, String key, boolean express, int ecpm) {
        this.express = express;
        this.ecpm = ecpm;
        View media = express
                ? AdBuilder.creative(context, key, v -> clicked(), v -> {
                    AdBuilder.detach(adView);
                    if (listener != null) listener.onAdClose(adView);
                })
                : new FrameLayout(context);
        material = new NativeMaterial(key, media);
    }

    private void clicked() {
        if (listener != null && !destroyed) listener.onAdClicked(adView);
    }

    public boolean isNativeExpress() {
        return express;
    }

    public int getECPM() {
        return ecpm;
    }

    public NativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(NativeAdView adView, View container) {
        this.adView = adView;
    }

    public void prepare(NativePrepareInfo info) {
        if (adView == null) {
            if (listener != null) listener.onAdFailed(null, new com.fl.saas.config.exception.YdError(
                    com.fl.saas.config.exception.YdError.NOT_READY, "no container rendered"));
            return;
        }
        for (View[] views : new View[][]{info.clickViews, info.ctaViews}) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(v -> clicked());
                }
            }
        }
        if (adView.isAttachedToWindow()) {
            impressed();
        } else {
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    impressed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void impressed() {
        if (listener != null && !destroyed) listener.onAdImpressed(adView);
    }

    public void release() {
        destroyed = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
