/*
 * Singleton manager whose createNewImpl supplies a LocationUpdater built from the given context as
 * its ILocationHolder implementation.
 */
package xyz.calretra.common.v2.location;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class LocationManager extends IAbstractManager<ILocationHolder> {


    @Override
    protected ILocationHolder createNewImpl(Context context) {
        // Each call builds a new LocationUpdater.
        return new LocationUpdater(context);
    }

    private static class InstanceHolder {
        private static LocationManager instance = new LocationManager();
    }

    private LocationManager() {
        // Blocks any construction after the holder has created its instance.
        if (LocationManager.InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
    public static LocationManager getInstance() {
        return LocationManager.InstanceHolder.instance;
    }
}
