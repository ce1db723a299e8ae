package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Holds the one AdCacheManager.
 */
public class AdCacheManagerHolder extends IAbstractManager<AdCacheManager> {

    private static class SingletonHolder {
        private static final AdCacheManagerHolder INSTANCE = new AdCacheManagerHolder();
    }

    public static AdCacheManagerHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AdCacheManagerHolder() {
    }

    @Override
    protected AdCacheManager createNewImpl(Context context) {
        return new AdCacheManager(context);
    }
}
