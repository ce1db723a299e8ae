package xyz.calretra.common.v2.dev;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class DeviceObtainManager extends IAbstractManager<IDeviceInterface> {

    private static class InstanceHolder {
        private static final DeviceObtainManager instance = new DeviceObtainManager();
    }

    private DeviceObtainManager() {
    }

    public static DeviceObtainManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected IDeviceInterface createNewImpl(Context context) {
        return new DeviceObtainImpl(context);
    }
}
