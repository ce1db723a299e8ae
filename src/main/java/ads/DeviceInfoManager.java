/*
 * Provides one DeviceInfoManager, created when the holder class is first used; createNewImpl tells
 * the base manager to build a DeviceInfoData from a Context.
 */
package ads;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class DeviceInfoManager extends IAbstractManager {

    @Override
    protected DeviceInfoData createNewImpl(Context context) {
        return new DeviceInfoData(context);
    }

    public static DeviceInfoManager getInstance() {
        return DeviceInfoManagerHolder.INSTANCE;
    }

    private abstract static class DeviceInfoManagerHolder {
        private static DeviceInfoManager INSTANCE = new DeviceInfoManager();
    }

    private DeviceInfoManager() {
        // The holder's construction sees INSTANCE still null; any later construction, after the
        // holder has run, throws.
        if (DeviceInfoManagerHolder.INSTANCE != null) {
            throw new RuntimeException("Singleton ...");
        }
    }
}
