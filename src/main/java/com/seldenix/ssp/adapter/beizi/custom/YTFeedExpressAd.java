/*
 * Wraps one loaded express feed ad as an AMPS native express ad. Each SDK event is forwarded first
 * to the owning adapter and then to the caller's listener, with each target skipped when null. The
 * forwarding is set up only inside setAMPSNativeAdExpressListener, so render results reach no one
 * unless that method has been called. The rendered view is kept from the render-success event and
 * returned by getNativeExpressAdView.
 */
package com.seldenix.ssp.adapter.beizi.custom;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;

import java.math.BigDecimal;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

public class YTFeedExpressAd implements AMPSNativeAdExpressInfo {
    private SAExpressFeedAdV2 saExpressFeedAd;
    private AMPSNativeAdapter adapter;
    /**
     * Stays null until a render succeeds, so getNativeExpressAdView and the fail and close
     * callbacks can pass null before then.
     */
    private View feedView;
    public YTFeedExpressAd(SAExpressFeedAdV2 saExpressFeedAd, AMPSNativeAdapter adapter) {
        this.saExpressFeedAd = saExpressFeedAd;
        this.adapter = adapter;
    }
    /**
     * Exceptions from the SDK destroy are swallowed. The field is cleared afterwards, so getECPM
     * returns 0 and render and listener setup do nothing.
     */
    @Override public void destroy() {
        try{
            if(saExpressFeedAd != null){
                saExpressFeedAd.destroy();
            }
            saExpressFeedAd = null;
        }catch (Exception e){
        }
    }

    @Override public int getECPM() {
        try{
            if(saExpressFeedAd != null){
                // BigDecimal then intValue truncates, so 8.6 gives 8. A missing ad or a value that
                // cannot be converted returns 0.
                return new BigDecimal(saExpressFeedAd.getECPM()).intValue();
            }
        }catch (Exception e){}
        return 0;
    }

    @Override public View getNativeExpressAdView() {
        return feedView;
    }

    @Override public void render() {
        if(saExpressFeedAd != null){
            saExpressFeedAd.render();
        }
    }

    @Override public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener ampsNativeAdExpressListener) {
        if(saExpressFeedAd != null){
           saExpressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListenerV2() {
               @Override
               public void onRenderSuccess(View view) {
                   feedView = view;
                   if(adapter != null){
                       adapter.onRenderSuccess();
                   }
                   if(ampsNativeAdExpressListener != null){
                       // Both numeric arguments are passed as 0; the view is the one just stored
                       // above.
                       ampsNativeAdExpressListener.onRenderSuccess(getNativeExpressAdView(),0,0);
                   }
               }

               @Override
               public void onRenderFail(int i, String s) {

                   if(adapter != null){
                       // A render failure is reported to the adapter as a show failure, with the
                       // code passed as a string.
                       adapter.onAdShowFailed(String.valueOf(i),s);
                   }
                   if(ampsNativeAdExpressListener != null){
                       ampsNativeAdExpressListener.onRenderFail(feedView,s,i);
                   }
               }

               @Override
               public void onAdShow() {
                   if(adapter != null){
                       adapter.onAdShow();
                   }
                   if(ampsNativeAdExpressListener != null){
                       ampsNativeAdExpressListener.onAdShow();
                   }
               }

               @Override
               public void onAdClick() {
                   if(adapter != null){
                       adapter.onAdClicked();
                   }
                   if(ampsNativeAdExpressListener != null){
                       ampsNativeAdExpressListener.onAdClicked();
                   }
               }

               @Override
               public void onAdClose() {

                   if(adapter != null){
                       adapter.onAdDismiss();
                   }
                   if(ampsNativeAdExpressListener != null){
                       ampsNativeAdExpressListener.onAdClosed(feedView);
                   }
               }
           });
        }
    }
}
