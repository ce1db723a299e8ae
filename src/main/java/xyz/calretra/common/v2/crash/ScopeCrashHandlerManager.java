/*
 * Singleton manager whose createNewImpl builds a ScopeCrashHandler from a Context for its
 * IAbstractManager base; getInstance returns the one instance held in a nested class.
 */
package xyz.calretra.common.v2.crash;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class ScopeCrashHandlerManager extends IAbstractManager<IScopeCrashHandler> {
    private ScopeCrashHandlerManager() {
        // While the holder's initializer runs this constructor the field is still null, so the
        // first construction passes; any later call, for example by reflection, finds it set and
        // throws.
        if(InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
    /**
     * The JVM initializes this holder, and so builds the instance, only when getInstance first
     * reads it; class initialization builds it once even across threads.
     */
    private static class InstanceHolder {
        private static ScopeCrashHandlerManager instance = new ScopeCrashHandlerManager();
    }
    @Override
    protected IScopeCrashHandler createNewImpl(Context context) {
        return new ScopeCrashHandler(context);
    }

    public static ScopeCrashHandlerManager getInstance(){
        return ScopeCrashHandlerManager.InstanceHolder.instance;
    }
}
