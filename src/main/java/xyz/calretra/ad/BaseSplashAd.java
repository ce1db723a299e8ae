package xyz.calretra.ad;

import android.content.Context;
import android.view.ViewGroup;

import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * A splash: loaded first, then shown in the host's container.
 */
public abstract class BaseSplashAd<C extends AdSpec, L extends IAdListener> extends BaseBiddingAd<C, L> {

    private ViewGroup adContainer;

    public BaseSplashAd(Context context, C spec) {
        super(context, spec);
    }

    protected void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * Renders the loaded ad into the container.
     */
    protected void show(Context context) {
        presenter.show(context, adContainer);
    }
}
