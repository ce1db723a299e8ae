/*
 * Singleton built lazily by a holder class on first getInstance; createNewImpl supplies a
 * TemplateCache for a context.
 */
package ads;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class AdManager2 extends IAbstractManager {
    
    @Override
    protected TemplateCache createNewImpl(Context context) {
        return new TemplateCache(context);
    }
    
    private abstract static class InstanceHolder {
        private static AdManager2 INSTANCE = new AdManager2();
    }
    
    public static AdManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private AdManager2() {
        // A second construction, after the holder has set INSTANCE, throws.
        if (InstanceHolder.INSTANCE != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
}
