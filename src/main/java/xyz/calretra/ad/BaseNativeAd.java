package xyz.calretra.ad;

import android.content.Context;

/**
 * A native format: the host gets the loaded items through its listener.
 */
public abstract class BaseNativeAd<C extends AdSpec, L extends AdLoadFailedListener> extends BaseAd<C, L> {

    public BaseNativeAd(Context context, C spec) {
        super(context, spec);
    }
}
