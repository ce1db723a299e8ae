package ads;

import android.content.Context;
import android.view.View;

import control.AdConfig;

public interface AdView {

    void show();

    View getExpressView();

    boolean handleEvent(AdConfig config);

    void destroy();

    /**
     * UNIFIED slots get a NativeAdView and every other format gets an ExpressAdRenderer. options
     * must not be null.
     */
    abstract class Factory {
        public static AdView create(Context context, AdSlot2 options) {
            if (options.getAdFormat() == AdFormat.UNIFIED) {
                return new NativeAdView(context, options);
            }
            return new ExpressAdRenderer(context, options);
        }
    }
}
