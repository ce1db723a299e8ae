/*
 * Holds the shared device-info implementation, fetched once when the object is built, along with a
 * list of items set later. The list is a raw List. It is null until setItems runs, and getItems
 * returns that same reference.
 */
package ads;

import android.content.Context;

import java.util.List;

import xyz.calretra.common.v2.dev.DeviceObtainManager;
import xyz.calretra.common.v2.dev.IDeviceInterface;

/**
 * 设备信息数据
 * Device information container
 */
public final class DeviceInfoData {
    private final IDeviceInterface deviceInterface;
    private List items;

    DeviceInfoData(Context context) {
        this.deviceInterface = DeviceObtainManager.getInstance().getOrCreateImplement(context);
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public IDeviceInterface getDeviceInterface() {
        return deviceInterface;
    }
}
