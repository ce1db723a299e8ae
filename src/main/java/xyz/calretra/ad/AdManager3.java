/*
 * Exposes one process-wide AdManager3 through a lazily loaded holder class, and returns a new
 * DefaultRuleChecker from createNewImpl as the RuleChecker for the IAbstractManager base.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager3 extends IAbstractManager<RuleChecker> {

    private static class SingletonHolder {
        private static AdManager3 INSTANCE = new AdManager3();
    }

    public static AdManager3 getInstance() {
        return AdManager3.SingletonHolder.INSTANCE;
    }

    /**
     * The check rejects a second construction, for example through reflection, after the holder
     * has made its instance; while the holder is still initializing, INSTANCE is null, so that
     * first call passes.
     */
    private AdManager3() {
        if (SingletonHolder.INSTANCE != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected RuleChecker createNewImpl(Context context) {
        return new DefaultRuleChecker();
    }
}
