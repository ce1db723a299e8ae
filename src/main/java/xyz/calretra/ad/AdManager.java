/*
 * Process-wide singleton manager whose createNewImpl builds a StrategyEventManager from a Context
 * for the inherited IAbstractManager logic.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager extends IAbstractManager<StrategyEventManager> {

    private static class SingletonHolder {
        private static AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return AdManager.SingletonHolder.instance;
    }

    /**
     * The check rejects any second construction, such as by reflection; during the holder's own
     * initialisation the field is still null, so that first call passes.
     */
    private AdManager() {// 不允许类在外部被实例化
        if (AdManager.SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected StrategyEventManager createNewImpl(Context context) {
        return new StrategyEventManager(context);
    }
}
