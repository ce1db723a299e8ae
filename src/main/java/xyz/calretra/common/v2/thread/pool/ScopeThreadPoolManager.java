/*
 * Supplies the process-wide IBaseThreadPool through IAbstractManager, whose createNewImpl here
 * always builds a ScopeThreadPool and ignores the Context. The single manager lives in a lazily
 * loaded holder class.
 */
package xyz.calretra.common.v2.thread.pool;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class ScopeThreadPoolManager extends IAbstractManager<IBaseThreadPool> {

    private static class InstanceHolder {
        private static ScopeThreadPoolManager instance = new ScopeThreadPoolManager();
    }

    private ScopeThreadPoolManager() {
        // Once the holder has created its instance, any further construction, for example through
        // reflection, throws.
        if (ScopeThreadPoolManager.InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected IBaseThreadPool createNewImpl(Context context) {
        return  new ScopeThreadPool();
    }

    public static ScopeThreadPoolManager getInstance(){
        return ScopeThreadPoolManager.InstanceHolder.instance;
    }


}
