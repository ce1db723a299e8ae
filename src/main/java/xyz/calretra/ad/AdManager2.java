/*
 * Holds the single AdManager2 and, through IAbstractManager, hands out NativeRenderImpl objects
 * built from a Context as TextCallback.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager2 extends IAbstractManager<TextCallback> {

    private AdManager2() {
        // The guard throws if an instance already exists, so the holder's instance stays the only
        // one.
        if (SingletonHolder.INSTANCE != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class SingletonHolder {
        private static AdManager2 INSTANCE = new AdManager2();
    }

    public static AdManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected TextCallback createNewImpl(Context context) {
        return new NativeRenderImpl(context);
    }
}
