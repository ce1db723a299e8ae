/*
 * Wraps one Octopus native ad response as an AMPS express ad. It exposes the ad's view and
 * forwards the SDK's exposure, click, close and render-failure events to both the adapter and the
 * caller's listener. Setting a listener registers the SDK event listener and at once reports
 * render success, so it must come after construction and before destroy. After destroy the
 * response is gone: the view getter returns null and setting a listener does nothing.
 */
package xyz.calretra.amps.adapter.oct.data;

import android.view.View;

import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.tool.AMPSLogUtil;

public class OCTNativeAd implements AMPSNativeAdExpressInfo
{
    /**
     * Public and cleared by destroy, so every method checks it for null before use.
     */
    public NativeAdResponse response;
    private final AMPSNativeAdapter adapter;

    public OCTNativeAd(NativeAdResponse response, AMPSNativeAdapter adapter)
    {
        this.response = response;
        this.adapter = adapter;
    }

    @Override
    public void destroy() {
        if(response != null)
        {
            response.destroy();
        }
        // Cleared even when already null, so later view requests and listener registration become
        // no-ops.
        response = null;
    }

    @Override
    public View getNativeExpressAdView() {
        if(response != null)
        {
            return this.response.getNativeView();
        }
        return null;
    }

    @Override
    public void render() {
        // Only notifies the adapter; render success for the listener is reported from
        // setAMPSNativeAdExpressListener instead.
        if(adapter != null)
        {
            adapter.onRender();
        }
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener ampsNativeAdExpressListener) {
        if(response != null)
        {
            response.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onADExposed() {
                    AMPSLogUtil.d("amps_log_tag", " OCTSDK onADExposed");
                    if(adapter != null)
                    {
                        adapter.onAdShow();
                    }
                    if(ampsNativeAdExpressListener != null){
                        ampsNativeAdExpressListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClick");
                    if(adapter != null)
                    {
                        adapter.onAdClicked();
                    }
                    if(ampsNativeAdExpressListener != null){
                        ampsNativeAdExpressListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdClose");
                    if(adapter != null)
                    {
                        adapter.onAdDismiss();
                    }
                    if(ampsNativeAdExpressListener != null){
                        // The view is fetched at close time, so if destroy already ran the
                        // listener receives null.
                        ampsNativeAdExpressListener.onAdClosed(getNativeExpressAdView());
                    }
                }

                @Override
                public void onAdRenderFailed(int errorCode) {
                    AMPSLogUtil.d("amps_log_tag", " OCTSDK onAdRenderFailed code : " + errorCode);
                    if(adapter != null)
                    {
                        // The numeric error code is reused as both code and message, for example 3
                        // becomes the strings "3" and "3".
                        adapter.onAdShowFailed(String.valueOf(errorCode), String.valueOf(errorCode));
                        adapter.onRenderFail(new AMPSError(String.valueOf(errorCode), String.valueOf(errorCode)));
                    }
                    if(ampsNativeAdExpressListener != null){
                        // The listener gets a null view and the code both as text and as the raw
                        // int.
                        ampsNativeAdExpressListener.onRenderFail(null, String.valueOf(errorCode), errorCode);
                    }
                }

            });
            // Success is reported right after registering events, without waiting for any SDK
            // render callback.
            AMPSLogUtil.d("amps_log_tag", " OCTSDK onRenderSuccess");
            if(adapter != null)
            {
                adapter.onRenderSuccess();
            }

            if(ampsNativeAdExpressListener != null){
                // No success reaches the listener when the response has no view; width and height
                // are whatever the view reports at this moment, which is 0 if it has not been laid
                // out yet.
                if(getNativeExpressAdView() != null)
                {
                    ampsNativeAdExpressListener.onRenderSuccess(getNativeExpressAdView(), getNativeExpressAdView().getWidth(), getNativeExpressAdView().getHeight());
                }
            }
        }
    }
}
