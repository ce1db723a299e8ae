/*
 * Wraps a native ad view that the subclass creates, and exposes destroy and bidding through it.
 * The base constructor calls createAd once and keeps the result in adItem, so every call on this
 * object goes to that one view. The nested NativeAdListeners receives events from the ad view side
 * and forwards each one to the public listener set for it. When no listener is set for an event,
 * the event is dropped.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.ad.nativead.basic.IBasicNativeAdItem;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ad.IBidding;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeNegativeFeedbackListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;

public abstract class BasicNativeAd<T extends NativeAdView2> implements IBasicNativeAdItem {
    /**
     * Final and set once from createAd; destroyAd skips its call when this is null.
     */
    protected final T adItem;


    /**
     * createAd runs from this base constructor, so subclass instance fields are not yet
     * initialized when it executes and it can rely only on its parameters.
     */
    public BasicNativeAd(Context context, BidModel bidModel, AdSpec request, AdRequestContext requestContext) {
        adItem = createAd(context, bidModel, request, requestContext);
    }

    protected abstract T createAd(Context context, BidModel bidModel, AdSpec request, AdRequestContext requestContext);

    @Override
    public void destroyAd() {
        if (adItem != null){
            adItem.destroyAd();
        }
    }

    @Override
    public IBidding getBidding() {
        // Throws NullPointerException if createAd returned null.
        return adItem.getBidding();
    }

    /**
     * Holds up to four optional listeners, and each callback checks only its own field. Events
     * that arrive before the matching setter call are dropped, not queued.
     */
    protected static class NativeAdListeners implements AdInteractionListener, Releasable, AdDislikeListener,
            ExpressListener, InteractiveListener, NegativeFeedbackListener, VideoPlayListener {
        private INativeExpressListener expressListener;

        public void setExpressListener2(INativeExpressListener expressListener) {
            this.expressListener = expressListener;
        }

        private INativeInteractiveListener interactiveListener;
        private INativeVideoPlayListener videoPlayListener;
        private INativeNegativeFeedbackListener negativeFeedbackListener;

        @Override
        public void onAdClosed() {
            if (expressListener != null){
                expressListener.onAdClosed();
            }
        }

        @Override
        public void onAdExposure() {
            if (expressListener != null){
                expressListener.onAdExposure();
            }
        }

        @Override
        public void onAdShown() {
            if (expressListener != null){
                expressListener.onAdShown();
            }
        }

        @Override
        public void onVideoPlay() {
            if (videoPlayListener != null){
                videoPlayListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoPlayCompleted() {
            if (videoPlayListener != null){
                videoPlayListener.onVideoPlayCompleted();
            }
        }

        @Override
        public void onVideoPlayFailed() {
            if (videoPlayListener != null){
                videoPlayListener.onVideoPlayFailed();
            }
        }

        public void setNegativeFeedbackListener2(INativeNegativeFeedbackListener negativeFeedbackListener) {
            this.negativeFeedbackListener = negativeFeedbackListener;
        }

        public void setInteractiveListener2(INativeInteractiveListener interactiveListener) {
            this.interactiveListener = interactiveListener;
        }

        public void setVideoPlayListener2(INativeVideoPlayListener videoPlayListener) {
            this.videoPlayListener = videoPlayListener;
        }

        @Override
        public void release() {
            if (interactiveListener != null){
                interactiveListener.onAdClicked();
            }
        }

        @Override
        public void onNegativeFeedback(String value) {
            // The feedback string is not passed on; only the event itself reaches the listener.
            if (negativeFeedbackListener != null){
                negativeFeedbackListener.onNegativeFeedback();
            }
        }
    }
}
