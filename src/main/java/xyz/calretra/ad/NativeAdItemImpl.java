/*
 * Public native ad item that routes publisher listeners through one private ListenerDispatcher.
 * Each setter stores the publisher's listener in the dispatcher and then registers the dispatcher
 * with the NativeAdRenderer, cast to the matching internal listener type so the right setListener
 * overload is picked. Render results come back through the dispatcher's RenderListener methods and
 * turn into the publisher's renderSuccess and renderFailed calls.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.nativead.INativeInteractiveListener;
import xyz.calretra.ad.publish.ad.nativead.INativeNegativeFeedbackListener;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;
import xyz.calretra.ad.publish.ad.nativead.INativeVideoPlayListener;

public class NativeAdItemImpl extends BasicNativeAd<NativeAdRenderer> implements INativeAdItem {

    public NativeAdItemImpl(AdContext requestContext) {
        // Unpacks the context, bid, ad config and params from the request context for the base
        // class.
        super(requestContext.getContext(), requestContext.getBidModel(), requestContext.getAdConfig(), requestContext.getAdParams());
    }

    @Override
    public void renderAdView(INativeRenderListener listener) {
        // The dispatcher is registered before render is called, so a result reported while render
        // runs already reaches the publisher's listener.
        listenerDispatcher.setRenderListener(listener);
        adItem.setListener((RenderListener) listenerDispatcher);
        adItem.render();
    }

    @Override
    public void setExpressListener(INativeExpressListener listener) {
        listenerDispatcher.setExpressListener2(listener);
        adItem.setListener((ExpressListener) listenerDispatcher);
    }

    @Override
    public void setInteractiveListener(INativeInteractiveListener listener) {
        listenerDispatcher.setInteractiveListener2(listener);
        adItem.setListener((InteractiveListener) listenerDispatcher);
    }

    @Override
    public void setNegativeFeedbackListener(INativeNegativeFeedbackListener listener) {
        listenerDispatcher.setNegativeFeedbackListener2(listener);
        adItem.setListener((NegativeFeedbackListener) listenerDispatcher);
    }

    @Override
    public void setVideoPlayListener(INativeVideoPlayListener listener) {
        listenerDispatcher.setVideoPlayListener2(listener);
        adItem.setListener((VideoPlayListener) listenerDispatcher);
    }

    @Override
    protected NativeAdRenderer createAd(Context context, BidModel bidModel, AdSpec spec, AdRequestContext requestContext) {
        // Builds the renderer for this item through NativeAdRenderer.Factory from the bid, spec
        // and request context.
        return NativeAdRenderer.Factory.create(context, bidModel, spec, requestContext);
    }

    @Override
    public View getExpressView() {
        // Returns null while no renderer exists.
        return adItem != null ? adItem.getExpressView() : null;
    }


    private final ListenerDispatcher listenerDispatcher = new ListenerDispatcher();

    /**
     * Adds the render listener on top of the listener slots inherited from NativeAdListeners.
     */
    private static class ListenerDispatcher extends NativeAdListeners implements RenderListener {
        private INativeRenderListener renderListener;

        private void setRenderListener(INativeRenderListener listener) {
            this.renderListener = listener;
        }

        @Override
        public void onRenderSuccess(View view) {
            if (renderListener != null) {
                renderListener.renderSuccess(view);
            }
        }

        @Override
        public void onRenderFailed(AdError error) {
            // The AdError is not passed on, since the publisher callback takes no arguments; with
            // no render listener set, both outcomes are dropped.
            if (renderListener != null) {
                renderListener.renderFailed();
            }
        }
    }

}
