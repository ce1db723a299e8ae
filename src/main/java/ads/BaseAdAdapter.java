package ads;

import android.content.Context;

import ad.api.AdItemWrapper;
import ad.info.AdInfo;
import ad.model.NativeAdData;
import adview.AdClickListener;
import adview.AdEventListener;
import adview.VideoListener;

/**
 * Wraps one ExpressAd that the subclass builds in the constructor; destroy and info requests go
 * straight to it.
 */
public abstract class BaseAdAdapter implements AdItemWrapper {

    /**
     * Forwards SDK callbacks to the stored listeners and drops any callback whose target is null.
     * setShowListener feeds closed, exposure and shown; setClickListener feeds clicks;
     * setVideoListener feeds the video callbacks.
     */
    protected abstract static class AdListenerAdapter implements InteractionListener2, DislikeListener, VideoCompletionListener {

        private AdEventListener clickListener;

        private AdClickListener videoListener;

        private VideoListener showListener;

        @Override
        public void onAdClicked() {
            if(videoListener != null) videoListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            if(clickListener != null) clickListener.onAdClosed();
        }

        @Override
        public void onAdExposure() {
            if(clickListener != null) clickListener.onAdExposure();
        }

        @Override
        public void onAdShown() {
            if(clickListener != null) clickListener.onAdShown();
        }

        @Override
        public void onVideoPlayCompleted() {
            if(showListener != null) showListener.onVideoPlayCompleted();
        }

        @Override
        public void onVideoError(String message) {
            // VideoListener has no error callback, so the error is dropped.
        }

        @Override
        public void onVideoResume() {
            if(showListener != null) showListener.onVideoResume();
        }

        @Override
        public void onVideoStart() {
            if(showListener != null) showListener.onVideoStart();
        }

        @Override
        public void onVideoPause() {
            if(showListener != null) showListener.onVideoPause();
        }

        public void setShowListener(AdEventListener listener) {
            clickListener = listener;
        }

        public void setClickListener(AdClickListener listener) {
            videoListener = listener;
        }

        public void setVideoListener(VideoListener listener) {
            showListener = listener;
        }
    }



    protected final ExpressAd adImpl;

    public BaseAdAdapter(Context context, NativeAdData adData, AdSlot2 adSlot, AdRequestRecord adContext) {
        // This runs inside the super constructor, so subclass fields are not yet initialised when
        // createAdImpl is called.
        adImpl = createAdImpl(context, adData, adSlot, adContext);
    }

    @Override
    public void destroyAd() {
        if(adImpl != null)
            adImpl.destroyAd();
    }

    @Override
    public AdInfo getAdInfo() {
        return adImpl.getAdInfo();
    }

    protected abstract ExpressAd createAdImpl(Context context, NativeAdData adData, AdSlot2 adSlot, AdRequestRecord adContext);
}
