package xyz.calretra.ad;

import android.content.Context;

/**
 * A native format: the host gets the loaded items through its listener.
 */
public abstract class BaseNativeAd<C extends AdSpec, L extends AdLoadFailedListener> extends BaseAd<C, L> {

    public BaseNativeAd(Context context, C spec) {
        super(context, spec);
    }

    /**
     * Loads unless a load is running.
     */
    protected void requestAd(L listener) {
        AdPresenter<C, L> presenter = getPresenter();
        presenter.setListener(listener);
        if (context != null && presenter.canLoad()) {
            presenter.setLoading(true);
            presenter.loadAd(context);
        }
    }

    public String getRequestSessionID() {
        return getPresenter().getRequestSessionID();
    }
}
