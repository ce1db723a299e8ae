/*
 * Singleton that builds a native renderer for a display model and returns null when there is no
 * model.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

public final class AdFactory {

    public static AdFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AdFactory() {
    }

    private AdRenderer createAd(Context context, DisplayModel displayModel, AdRenderer.AdRendererListener listener) {
        return new NativeAdRenderer(context, displayModel, listener);
    }

    /**
     * Each call with a non-null model returns a new NativeAdRenderer, so renderers are never
     * shared between calls.
     */
    public AdRenderer newAd(Context context, DisplayModel displayModel, AdRenderer.AdRendererListener listener) {
        if (displayModel != null) {
            return createAd(context, displayModel, listener);
        }
        return null;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, once and
     * thread-safely, with no locking.
     */
    private static class SingletonHolder {
        private static final AdFactory INSTANCE = new AdFactory();
    }
}
