package xyz.calretra.ad;

import android.content.Context;

/**
 * Base of the SDK's ad formats: the request spec and the presenter that loads it.
 */
public abstract class BaseAd<C extends AdSpec, L> {

    protected final Context context;
    protected final C adParams;
    private final AdPresenter<C, L> presenter;

    public BaseAd(Context context, C adParams) {
        this.context = context;
        this.adParams = adParams;
        this.presenter = new AdPresenter<>(context, adParams, getAdType());
    }

    protected abstract AdType getAdType();

    public AdPresenter<C, L> getPresenter() {
        return presenter;
    }

    /**
     * Loads unless a load is running; the listener hears the result.
     */
    protected void requestAd(L listener) {
        presenter.setListener(listener);
        if (context != null && presenter.canLoad()) {
            presenter.setLoading(true);
            presenter.request(context);
        }
    }

    public String getRequestSessionID() {
        return presenter.getRequestSessionID();
    }
}
