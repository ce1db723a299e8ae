package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Holds the one TemplateCache.
 */
public class RenderModelManager extends IAbstractManager<TemplateCache> {

    private static class SingletonHolder {
        private static final RenderModelManager INSTANCE = new RenderModelManager();
    }

    public static RenderModelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RenderModelManager() {
    }

    @Override
    protected TemplateCache createNewImpl(Context context) {
        return new TemplateCache(context);
    }
}
