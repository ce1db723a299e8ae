/*
 * Wraps one loaded UBiX express ad for the framework, exposing its eCPM, its view and rendering.
 * The eCPM is fixed when the adapter builds the wrapper. render asks the SDK to draw the ad and
 * relays each SDK event to two places: the owning adapter, which reports to the framework, and the
 * caller's listener set through setAMPSNativeAdExpressListener. The listener field is read when
 * each event fires, so a listener set after render still receives the events that follow.
 */
package com.garlerio.ookcam.amps.ubix;

import android.view.View;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class MerakCustomNativeExpressInfo implements AMPSNativeAdExpressInfo {
    private NativeExpressAd ad;
    private AMPSNativeAdExpressListener ampsNativeAdExpressListener;
    private AMPSNativeAdapter adapter;
    /**
     * Chosen by the adapter: its configured eCPM, or the bid price in bidding mode.
     */
    private int ecpm;
    public MerakCustomNativeExpressInfo(NativeExpressAd ad, AMPSNativeAdapter adapter, int ecpm) {
        this.ad = ad;
        this.adapter = adapter;
        this.ecpm = ecpm;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    @Override
    public View getNativeExpressAdView() {
        // With no ad, null is returned instead of a view.
        if(ad != null){
            return ad.getNativeExpressView();
        }
        return null;
    }

    @Override
    public void render() {
        if(ad != null){
            // Each event is forwarded first to the adapter and then to the caller's listener, and
            // each of the two targets is null-checked on its own.
            ad.renderExpressNativeAd(new UBiXNativeExpressInteractionListener() {
                @Override
                public void onAdExposed() {
                    AMPSLogUtil.d("amps_log_tag", " UBiX onAdExposed");
                    if(adapter != null){
                        adapter.onAdShow();
                    }
                    if(ampsNativeAdExpressListener != null){
                        ampsNativeAdExpressListener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked(View view) {
                    AMPSLogUtil.d("amps_log_tag", " UBiX onAdClicked");
                    if(adapter != null){
                        adapter.onAdClicked();
                    }
                    if(ampsNativeAdExpressListener != null){
                        ampsNativeAdExpressListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed() {
                    AMPSLogUtil.d("amps_log_tag", " UBiX  onAdClosed");
                    if(adapter != null){
                        adapter.onAdDismiss();
                    }
                    if(ampsNativeAdExpressListener != null){
                        // The caller's listener receives the ad's current view along with the
                        // close event.
                        ampsNativeAdExpressListener.onAdClosed(getNativeExpressAdView());
                    }
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    AMPSLogUtil.d("amps_log_tag", " UBiX onAdExposeFailed");
                    if(adapter != null){
                        // An exposure failure reaches only the adapter, and the caller's listener
                        // is not told.
                        adapter.onAdShowFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdRenderSucceed(View view) {
                    AMPSLogUtil.d("amps_log_tag", " UBiX onRenderSuccess");
                    if(adapter != null){
                        adapter.onRenderSuccess();
                    }
                    if(ampsNativeAdExpressListener != null){
                        // Width and height are read from the view at the moment the event fires.
                        // On Android they are 0 if the view has not been laid out yet.
                        View nativeAdView = getNativeExpressAdView();
                        ampsNativeAdExpressListener.onRenderSuccess(nativeAdView, nativeAdView.getWidth(), nativeAdView.getHeight());
                    }
                }

                @Override
                public void onAdRenderFailed(AdError adError) {
                    String errorMessage = adError != null ? adError.getErrorMessage() : MerakCustomUtils.defaultErrorMessage;
                    // When the error is null, the code comes from parsing the default code string,
                    // which gives 99999.
                    int errorCode = adError != null ? adError.getErrorCode() : Integer.parseInt(MerakCustomUtils.defaultErrorCode);
                    AMPSLogUtil.d("amps_log_tag", " UBiX onAdRenderFailed" + "msg : " + errorMessage + " , code : " + errorCode);
                    if(adapter != null){
                        // The adapter receives both a show failure and a render failure, in that
                        // order. The caller's listener receives onRenderFail with a null view.
                        adapter.onAdShowFailed(String.valueOf(errorCode), errorMessage);
                        adapter.onRenderFail(new AMPSError(errorCode+"", errorMessage));
                    }
                    if(ampsNativeAdExpressListener != null){
                        ampsNativeAdExpressListener.onRenderFail(null, errorMessage, errorCode);
                    }
                }
            });
        }
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener adExpressListener) {
        this.ampsNativeAdExpressListener = adExpressListener;
    }

    @Override
    public void destroy() {

    }
}
