package ads;

import android.content.Context;
import android.view.View;

import ad.model.NativeAdData;
import adview.AdClickListener;
import adview.AdEventListener;
import adview.NativeAdView2;
import adview.VideoListener;

/**
 * 广告展示实例
 */
public class ExpressAdAdapter extends BaseAdAdapter implements NativeAdView2 {

    /**
     * Adds render results to the shared listener forwarding.
     */
    private static class RenderListenerAdapter extends AdListenerAdapter implements RenderResultListener{

        private adview.RenderListener renderListener;

        @Override
        public void onRenderFailed(RenderError error) {
            if(renderListener != null)
                renderListener.renderFailed();
        }

        @Override
        public void onRenderSuccess(View view) {
            if(renderListener != null)
                renderListener.renderSuccess(view);
        }

        private void setRenderListener(adview.RenderListener listener) {
            renderListener = listener;
        }
    }

    /**
     * One adapter is registered for every listener kind, so setting one kind keeps the others. It
     * is initialised after the super constructor, so createAdImpl cannot use it.
     */
    private final RenderListenerAdapter listenerAdapter = new RenderListenerAdapter();

    public ExpressAdAdapter(AdAdapterParams params) {
        super(params.getContext(), params.getAdData(), params.getAdSlot(), params.getAdContext());
    }

    @Override
    public void bindVideoListener(VideoListener videoListener) {
        // The target is stored before registering, so callbacks that arrive right after
        // registration find it.
        listenerAdapter.setVideoListener(videoListener);
        ((AdRenderer)adImpl).setVideoListener(listenerAdapter);
    }

    @Override
    public View getExpressView() {
        return adImpl != null ? ((AdRenderer)adImpl).getExpressView() : null;
    }

    @Override
    public void setClickListener(AdClickListener clickListener) {
        listenerAdapter.setClickListener(clickListener);
        ((AdRenderer)adImpl).setClickListener(listenerAdapter);
    }

    @Override
    public void setRenderListener(adview.RenderListener listener) {
        listenerAdapter.setRenderListener(listener);
        ((AdRenderer)adImpl).setRenderListener(listenerAdapter);
        ((AdRenderer)adImpl).render();
    }

    @Override
    public void setShowListener(AdEventListener showListener) {
        listenerAdapter.setShowListener(showListener);
        ((AdRenderer)adImpl).setShowListener(listenerAdapter);
    }

    @Override
    protected AdRenderer createAdImpl(Context context, NativeAdData adData, AdSlot2 adSlot, AdRequestRecord adRecord) {
        return AdRenderer.Factory.create(context, adData, adSlot, adRecord);
    }

}
