/*
 * Base for ad controllers that builds one loader at construction and loads through it by
 * registering a listener, then refreshing.
 */
package ads;

import android.content.Context;

public abstract class AdControllerBase {
    protected Context context;
    protected AdSlot2 adConfig;
    private final FeedAdBase loader;

    public AdControllerBase(Context context, AdSlot2 config) {
        this.context = context;
        adConfig = config;
        // getAdSlot runs inside this constructor, before subclass fields are initialized, so its
        // implementation must not depend on them.
        loader = FeedAdBase.Factory.create(getAdSlot(), context, config);
    }

    protected FeedAdBase getLoader() {
        return loader;
    }

    protected void loadAd(AdLoadListener listener) {
        loader.loadAd(listener);
        loader.refresh();
    }

    protected abstract AdFormat getAdSlot();
}
