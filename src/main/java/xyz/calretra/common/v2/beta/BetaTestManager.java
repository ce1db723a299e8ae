/*
 * One shared manager, created when getInstance first loads InstanceHolder; createNewImpl hands the
 * IAbstractManager base a new BetaTestImpl.
 */
package xyz.calretra.common.v2.beta;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class BetaTestManager extends IAbstractManager<IBetaTest> {
    @Override
    protected IBetaTest createNewImpl(Context pContext) {
        return new BetaTestImpl();
    }

    private BetaTestManager() {
        // Rejects any second construction, such as by reflection, once the holder already holds
        // the instance.
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static BetaTestManager getInstance() {
        return BetaTestManager.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static BetaTestManager instance = new BetaTestManager();
    }
}
