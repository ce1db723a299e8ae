/*
 * Holds one process-wide AdDbManager through the lazy holder idiom. When the base manager needs a
 * helper, createNewImpl builds a new AdDbHelper for the given context.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * 数据库管理类
 */

public class AdDbManager extends IAbstractManager<AdDbHelper> {
    public static AdDbManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private AdDbManager() {
        if (SingletonHolder.INSTANCE != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
    private static class SingletonHolder {
        private static AdDbManager INSTANCE = new AdDbManager();
    }
    @Override
    protected AdDbHelper createNewImpl(Context context) {
        return new AdDbHelper(context);
    }
}
