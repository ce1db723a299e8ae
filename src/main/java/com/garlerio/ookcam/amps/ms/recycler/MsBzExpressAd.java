/*
 * Wraps one recycler ad item loaded by the SDK as an express-style native ad for the platform.
 * render() builds a container view and binds the SDK item to it. Each SDK interaction callback is
 * then forwarded twice: first to the owning MsBzExpressAdapter, then to the platform listener if
 * one is set. getNativeExpressAdView() returns null until render() has run.
 */
package com.garlerio.ookcam.amps.ms.recycler;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;

public class MsBzExpressAd implements AMPSNativeAdExpressInfo {
    private final Context context;
    private RecyclerAdData adData;
    private AMPSNativeAdExpressListener listener;
    /**
     * Null until render() runs, and each render() replaces it with a new container.
     */
    private RelativeLayout mExpressView;
    private final MsBzExpressAdapter msBzExpressAdapter;

    public MsBzExpressAd(Context context, RecyclerAdData adData, MsBzExpressAdapter msBzExpressAdapter) {
        this.context = context;
        this.adData = adData;
        this.msBzExpressAdapter = msBzExpressAdapter;
    }

    @Override
    public void destroy() {

    }

    /**
     * Parses the SDK's eCPM string as an int. "120" gives 120, while "12.5", an empty string or
     * null throw NumberFormatException, which is caught so the method returns 0.
     */
    @Override
    public int getECPM() {
        if (adData.getData() != null && adData.getData() != null) {
            try {
                return Integer.parseInt(adData.getData().getEcpm());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    @Override
    public View getNativeExpressAdView() {
        return mExpressView;
    }

    /**
     * Success is reported to the adapter and listener as soon as bindAdToView returns, without
     * waiting for any SDK signal; an SDK render failure arrives separately through
     * onAdRenderFailed below.
     */
    @Override
    public void render() {
        if (msBzExpressAdapter != null) {
            msBzExpressAdapter.onRender();
        }
        mExpressView = new RelativeLayout(context);
        List<View> list = new ArrayList<>();
        list.add(mExpressView);
        // Each callback reads listener when the event fires, so a listener set after render()
        // still receives clicks, closes, exposures and render failures.
        adData.bindAdToView(context, mExpressView, list, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (msBzExpressAdapter != null) {
                    msBzExpressAdapter.onAdClicked();
                }
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {

                if (msBzExpressAdapter != null) {
                    msBzExpressAdapter.onAdDismiss();
                }
                if (listener != null) {
                    listener.onAdClosed(getNativeExpressAdView());
                }
            }

            @Override
            public void onAdExposure() {
                if (msBzExpressAdapter != null) {
                    msBzExpressAdapter.onAdShow();
                }
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdRenderFailed() {
                if (msBzExpressAdapter != null) {
                    msBzExpressAdapter.onRenderFail(new AMPSError("-1", "render failed"));
                }
                if (listener != null) {
                    listener.onRenderFail(mExpressView, "render failed", -1);
                }
            }
        });
        if (msBzExpressAdapter != null) {
            msBzExpressAdapter.onRenderSuccess();
        }
        if (listener != null) {
            // The container has not been measured or laid out yet, so its width and height are
            // normally 0 here; only a listener set before render() receives this call.
            View nativeExpressAdView = getNativeExpressAdView();
            listener.onRenderSuccess(nativeExpressAdView, nativeExpressAdView.getWidth(), nativeExpressAdView.getHeight());
        }
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener) {
        this.listener = listener;
    }
}
