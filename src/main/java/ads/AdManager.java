/*
 * Provides one AdManager, created on first use of the holder class, whose createNewImpl tells the
 * base manager to build an AdManagerImpl from a Context.
 */
package ads;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager extends IAbstractManager {

    @Override
    protected ResultCallback createNewImpl(Context context) {
        return new AdManagerImpl(context);
    }

    public static AdManager getInstance() {
        return AdManagerHolder.INSTANCE;
    }

    private abstract static class AdManagerHolder {
        private static AdManager INSTANCE = new AdManager();
    }

    private AdManager() {
        // The holder's own construction runs while INSTANCE is still null; any later construction
        // throws, so only the holder's instance can exist.
        if (AdManagerHolder.INSTANCE != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
}
