/*
 * Process-wide manager whose single instance is created by a holder class on first getInstance and
 * which builds an AdRequestImpl for a given context.
 */
package ads;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdSdkManager extends IAbstractManager {

    // Refuses to create a second instance once the holder is initialized.
    private AdSdkManager() {
        // While the holder initializes, INST is still null, so that first construction passes the
        // check.
        if (SingletonHolder.INST != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static AdSdkManager getInstance() {
        return SingletonHolder.INST;
    }

    @Override
    protected AdRequestImpl createNewImpl(Context context) {
        return new AdRequestImpl(context);
    }

    private static abstract class SingletonHolder {
        private static AdSdkManager INST = new AdSdkManager();
    }
}
