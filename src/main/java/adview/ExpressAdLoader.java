/*
 * Loader that ties the generic ad controller to the native ad format.
 */
package adview;

import android.content.Context;

import ads.AdControllerBase;
import ads.AdFormat;

public final class ExpressAdLoader extends AdControllerBase {

    public ExpressAdLoader(Context context, NativeAdData nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Fixes the slot type, so every request from this loader is a native ad.
     */
    @Override
    protected AdFormat getAdSlot() {
        return AdFormat.NATIVE;
    }

    /**
     * Narrows the accepted listener type to ExpressAdListener before handing it to the base
     * loader.
     */
    public void loadAd(ExpressAdListener expressAdListener) {
        super.loadAd(expressAdListener);
    }

}
