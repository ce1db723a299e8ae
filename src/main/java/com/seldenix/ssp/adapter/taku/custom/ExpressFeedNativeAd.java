/*
 * Presents a self-rendering express feed ad to the mediation layer as a native-express ad,
 * forwarding its render, show, click, close and video events to the matching notify methods.
 * bindAd must be called first: it installs both listeners and then starts rendering. Only a
 * successful render stores the view that getAdMediaView returns and isValid checks. The
 * RenderCallback given to bindAd lets the caller learn whether rendering succeeded or failed.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdVideoListenerV2;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class ExpressFeedNativeAd extends CustomNativeAd {

    private SAExpressFeedAdV2 expressAd;

    /**
     * View delivered by onRenderSuccess; it stays null until rendering succeeds.
     */
    private View adView;

    private RenderCallback renderCallback;

    /**
     * The context argument is not kept.
     */
    public ExpressFeedNativeAd(Context context, SAExpressFeedAdV2 expressAd) {
        this.expressAd = expressAd;
    }


    public void bindAd(RenderCallback callback) {
        renderCallback = callback;
        // Both listeners are installed before render() is called at the end of this method, so the
        // render outcome reaches them.
        expressAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListenerV2() {
            @Override
            public void onRenderSuccess(View bannerView) {
                Log.i("YTAdapter", "callback onRenderSuccess");
                adView = bannerView;
                // The callback may be null; render results are then only stored or logged.
                if (callback != null) {
                    callback.onRenderSuccess();
                }
            }


            @Override
            public void onAdShow() {
                Log.e("YtFeedExpressAd", "express onAdShow");
                notifyAdImpression();
            }

            @Override
            public void onAdClick() {
                notifyAdClicked();
            }

            @Override
            public void onAdClose() {
                // Closing the ad is reported to the mediation layer as a dislike click.
                notifyAdDislikeClick();
            }

            @Override
            public void onRenderFail(int errCode, String errMsg) {
                Log.e("YtFeedExpressAd", "onRenderFail: code = " + errCode + ", msg = " + errMsg);
                if (callback != null) {
                    callback.onRenderFail(errCode, errMsg);
                }
            }

        });

        expressAd.setExpressFeedAdVideoListener(new SAExpressFeedAdVideoListenerV2() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoError(int errCode, String errMsg) {
                Log.e("YtFeedExpressAd", "onVideoError: code" + errCode + ", msg = " + errMsg);
                // The numeric error code is passed on as a string; load, pause and resume events
                // below are not forwarded.
                notifyAdVideoVideoPlayFail(String.valueOf(errCode), errMsg);
            }

            @Override
            public void onVideoStartPlay() {
                notifyAdVideoStart();
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoComplete() {
                notifyAdVideoEnd();
            }
        });
        expressAd.render();
    }


    @Override
    public void destroy() {
        super.destroy();
        // The null check and reset make a second destroy call harmless, but after it expressAd is
        // null, so bindAd must not be called again.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {

        Log.i("YTAdapter", "call getAdMediaView");
        View mediaView = adView;
        // The log only warns; null is still returned, leaving the caller with nothing to display.
        if (mediaView == null) {
            Log.e("YtFeedExpressAd", "请检查是否正确调用render()，或load是否完成");
        }

        return adView;
    }

    @Override
    public boolean isValid() {
        Log.i("YTAdapter", "isValid = " + (adView != null));
        // Validity depends only on a rendered view being present.
        return adView != null;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    /**
     * Receives the render outcome forwarded by the interaction listener that bindAd installs.
     */
    interface RenderCallback {
        void onRenderFail(int errCode, String errMsg);

        void onRenderSuccess();
    }
}
