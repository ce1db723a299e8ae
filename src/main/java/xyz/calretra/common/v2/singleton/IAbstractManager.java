package xyz.calretra.common.v2.singleton;

import android.content.Context;

/**
 * Base of the SDK's managers: the first getOrCreateImplement call builds the implementation
 * through createNewImpl, every later call returns that same instance.
 */
public abstract class IAbstractManager<T> {

    private volatile T mImplement;

    protected abstract T createNewImpl(Context context);

    public T getOrCreateImplement(Context context) {
        if (mImplement == null) {
            synchronized (this) {
                if (mImplement == null) {
                    mImplement = createNewImpl(context);
                }
            }
        }
        return mImplement;
    }
}
