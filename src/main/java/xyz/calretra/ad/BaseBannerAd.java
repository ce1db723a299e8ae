package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * A banner: loaded like the other formats.
 */
public abstract class BaseBannerAd<C extends AdSpec, L extends IAdListener> extends BaseBiddingAd<C, L> {

    public BaseBannerAd(Context context, C spec) {
        super(context, spec);
    }
}
