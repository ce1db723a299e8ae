/*
 * Wraps one native express ad together with the price it was bought at and the adapter that
 * created it, and exposes its view, eCPM and teardown to AMPS. render asks the SDK to draw the ad,
 * then sends each render, exposure, click and close event to both the adapter and the listener set
 * through setAMPSNativeAdExpressListener; either one is skipped when null. The listener field is
 * read only when an event fires, so it only receives events that arrive after it is set.
 */
package com.jt.amps.data;

import android.view.View;

import com.jt.amps.JTCustomInitAdapter;
import com.jt.amps.JTCustomNativeExpressAdapter;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener;
import com.valnolix.ads.core.nativeex.NativeExpressAd;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class JTCustomNativeExpressInfo implements AMPSNativeAdExpressInfo {
    private static final String AMPS_LOG_TAG = JTCustomInitAdapter.getInstance().getNetworkName()+"_NativeExpressAd_";
    private final NativeExpressAd nativeAdData;
    /**
     * Fixed at construction by the caller; getECPM returns it unchanged.
     */
    private final int ecpm;
    private final JTCustomNativeExpressAdapter adapter;
    private AMPSNativeAdExpressListener adExpressListener;
    public JTCustomNativeExpressInfo(NativeExpressAd nativeAdData, int ecpm, JTCustomNativeExpressAdapter adapter) {
        this.nativeAdData = nativeAdData;
        this.adapter = adapter;
        this.ecpm = ecpm;
    }

    @Override
    public void destroy() {
        // A null ad makes destroy a no-op.
        if (nativeAdData == null) {
            return;
        }
        nativeAdData.destroy();
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public View getNativeExpressAdView() {
        if (nativeAdData != null) {
            return nativeAdData.getExpressAdView();
        }
        // Callers get null when there is no ad.
        return null;
    }

    @Override
    public String getRequestId() {
        // Adds nothing and uses the interface's default request id.
        return AMPSNativeAdExpressInfo.super.getRequestId();
    }

    @Override
    public void render() {

        // With no ad, render does nothing and fires no callback at all.
        if (nativeAdData != null) {
            nativeAdData.render(new ValnoLixNativeExpressADListener() {
                @Override
                public void onRenderFail(AdError error) {
                    String errorMsg = error.getMessage();
                    int errorCode = error.getCode();
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdRenderFailed" + "msg : " + errorMsg + " , code : " + errorCode);

                    if (adapter != null) {
                        // A render failure reaches the adapter twice, as a show failure with the
                        // code as text and as a render failure carrying an AMPSError.
                        adapter.onAdShowFailed(String.valueOf(errorCode), errorMsg);
                        adapter.onRenderFail(new AMPSError("" + errorCode, errorMsg));
                    }
                    if (adExpressListener != null) {
                        // The listener gets a null view because nothing was rendered.
                        adExpressListener.onRenderFail(null, errorMsg, errorCode);
                    }
                }

                @Override
                public void onRenderSuccess(View view) {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onRenderSuccess");
                    if (adapter != null) {
                        adapter.onRenderSuccess();
                    }
                    if (adExpressListener != null) {
                        // Uses the ad's own view instead of the callback argument, and reads its
                        // size at this moment; a view that has not been laid out yet reports a
                        // width and height of 0.
                        View adView = getNativeExpressAdView();
                        adExpressListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
                    }
                }

                @Override
                public void onAdPresent() {
                    // SDK exposure is reported as a show to both receivers.
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdExposed");
                    if (adapter != null) {
                        adapter.onAdShow();
                    }
                    if (adExpressListener != null) {
                        adExpressListener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdClicked");
                    if (adapter != null) {
                        adapter.onAdClicked();
                    }
                    if (adExpressListener != null) {
                        adExpressListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed(View view) {
                    AMPSLogUtil.d(AMPS_LOG_TAG, " onAdClosed");
                    if (adapter != null) {
                        // A close is reported to the adapter as a dismiss, while the listener gets
                        // the closed view.
                        adapter.onAdDismiss();
                    }
                    if (adExpressListener != null) {
                        adExpressListener.onAdClosed(view);
                    }
                }
            });
        }
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener adExpressListener) {
        this.adExpressListener = adExpressListener;
    }
}
