/*
 * Process-wide singleton whose createNewImpl builds a DeviceInfoHolder for a Context;
 * DeviceInfoProvider obtains that holder through getOrCreateImplement.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class DeviceManager extends IAbstractManager<DeviceInfoHolder> {

    private static class SingletonHolder {
        private static DeviceManager instance = new DeviceManager();
    }

    public static DeviceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Throws if the holder already has an instance, so only the holder's own initialisation can
     * construct it.
     */
    private DeviceManager() {// 不允许类在外部被实例化
        if (SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected DeviceInfoHolder createNewImpl(Context context) {
        return new DeviceInfoHolder(context);
    }
}
