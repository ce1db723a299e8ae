/*
 * Adapts an SYFeedExpressAd to the AMPS native express ad interface so AMPS can drive rendering
 * and receive events. The listener setter installs an interaction listener on the wrapped ad that
 * forwards click, close, render-fail and show events, first to the SYFeedAdapter and then to the
 * AMPS listener. render reports a media load, notifies the adapter, builds the view with the
 * stored context and reports success to the stored listener. The listener must therefore be set
 * before render for onRenderSuccess to be delivered. destroy releases the ad and drops the view,
 * after which render produces no view.
 */
package com.sy.adsdk.adadapter.amps.data;

import android.content.Context;
import android.view.View;

import com.sy.adsdk.SYUnstableOuterApi;
import com.sy.adsdk.adadapter.amps.FGAMPSLogs;
import com.sy.adsdk.adadapter.amps.SYFeedAdapter;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYFeedExpressAd;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;

public class SYFeedAdWrapper implements AMPSNativeAdExpressInfo {

    /**
     * destroy sets this to null, and every later use checks for null.
     */
    private SYFeedExpressAd mFeedAd;
    /**
     * This is null until render produces a view and again after destroy; the close callback passes
     * whatever it holds at that moment.
     */
    private View mFeedView;
    private Context mContext;

    private SYFeedAdapter mAdapter;
    /**
     * The value is fixed at construction and getECPM returns it unchanged.
     */
    private int mEcpm;

    /**
     * Only render reads this field; the interaction callbacks use the listener captured when they
     * were installed.
     */
    private AMPSNativeAdExpressListener mListener;

    public SYFeedAdWrapper(Context c, SYFeedAdapter a, SYFeedExpressAd ad, int ecpm){
        mFeedAd = ad;
        mContext = c;
        mAdapter = a;
        mEcpm = ecpm;
    }

    @Override
    public void destroy() {
        try {
            FGAMPSLogs.d("FGAdSDk feed wrapper destroy");
            if(mFeedAd != null){
                mFeedAd.destroy();
            }
            // These are cleared even when the ad was already null, so getNativeExpressAdView
            // returns null afterwards.
            mFeedAd = null;
            mFeedView = null;
        }catch (Throwable ignore){
        }
    }

    @Override
    public int getECPM() {
        return mEcpm;
    }

    @Override
    public View getNativeExpressAdView() {
        if(FGAMPSLogs.debug) {
            FGAMPSLogs.d("FGAdSDk feed wrapper getNativeExpressAdView view=" + mFeedView);
        }
        return mFeedView;
    }

    @Override
    public void render() {
        // This step has its own try block so that a failure while reporting the media load does
        // not stop the rendering below.
        try{
            Map<String, Object> params = new HashMap<>();
            // The flag is true when no context was supplied, and in that case no view is rendered
            // below.
            params.put("containerempty", mContext == null);
            SYUnstableOuterApi.onMediaLoad(mFeedAd, params);
        }catch (Throwable e){
            FGAMPSLogs.e(e);
        }

        try{
            if(mAdapter != null){
                // The adapter learns of the render attempt before the view is built, even if
                // rendering then yields no view.
                mAdapter.onRender();
            }
            if(mFeedAd != null && mContext != null){
                // A null view triggers neither a success nor a failure callback here; failures
                // arrive only through onFeedAdRenderFail.
                mFeedView = mFeedAd.render(mContext);
                if(mFeedView != null && mListener != null){
                    // Width and height are passed as 0.0 rather than measured.
                    mListener.onRenderSuccess(getNativeExpressAdView(), 0.0F, 0.0F);
                }
            }
            if(FGAMPSLogs.debug) {
                FGAMPSLogs.d("FGAdSDk feed wrapper render view=" + mFeedView);
            }
        }catch (Throwable e){
            FGAMPSLogs.e(e);
        }
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener) {
        try{
            // With no ad the listener is not stored, so render cannot report success to it either.
            if(mFeedAd == null){
                return;
            }
            mListener = listener;
            FGAMPSLogs.d(" FGAdSDk loadFeed  setAMPSNativeAdExpressListener");
            // Each callback notifies the adapter before the AMPS listener, and each receiver is
            // skipped only when it is null.
            mFeedAd.setAdInteractionListener(new SYFeedExpressAd.AdInteractionListener() {
                @Override
                public void onFeedAdClick(com.sy.adsdk.api.ad.SYFeedExpressAd ad) {
                    FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdClick");
                    if(mAdapter != null){
                        mAdapter.onAdClicked();
                    }
                    if(listener != null){
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onFeedAdClose(com.sy.adsdk.api.ad.SYFeedExpressAd ad) {
                    FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdClose");
                    if(mAdapter != null){
                        mAdapter.onAdDismiss();
                    }
                    if(listener != null){
                        listener.onAdClosed(mFeedView);
                    }
                }

                @Override
                public void onFeedAdRenderFail(com.sy.adsdk.api.ad.SYFeedExpressAd ad, AdError error) {
                    // Code 0 and an empty message are used when the error is null, so both
                    // receivers still get a call.
                    int code = 0;
                    String message = "";
                    if(error != null){
                        code = error.getCode();
                        message = error.getMessage();
                    }
                    FGAMPSLogs.d(" FGAdSDk loadFeed  onFeedAdRenderFail");
                    if(mAdapter != null){
                        // The adapter hears of a render failure twice: once as a show failure with
                        // the code as text, and once as an AMPSError.
                        mAdapter.onAdShowFailed(String.valueOf(code), message);
                        mAdapter.onRenderFail(new AMPSError(""+code, message));
                    }
                    if(listener!=null){
                        // No view is passed to the AMPS listener on failure.
                        listener.onRenderFail(null, message, code);
                    }
                }

                @Override
                public void onFeedAdShow(com.sy.adsdk.api.ad.SYFeedExpressAd ad) {
                    FGAMPSLogs.d(" FGAdSDk loadFeed onFeedAdShow");
                    if(mAdapter != null){
                        mAdapter.onAdShow();
                    }
                    if(listener != null){
                        listener.onAdShow();
                    }

                }
            });
        }catch (Throwable e){
            FGAMPSLogs.e(e);
        }
    }
}
